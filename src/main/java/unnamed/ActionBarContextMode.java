/*
 * Runs a contextual action mode whose title, subtitle and custom view live on an
 * ActionBarContextView, and forwards lifecycle and menu events to a callback. The title and
 * subtitle getters and setters go straight to the view; the resource-id setters first resolve the
 * string through the stored context. invalidate asks the callback to prepare the menu again, and a
 * selected menu item is handed to the callback's delegate, cast to FutureResult. finish reports
 * destruction to the callback only once.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionBarContextMode extends ActionModeBase implements MenuCallback {
    public Context context;
    public ActionBarContextView contextView;
    public CallTask callback;
    public WeakReference customViewRef;
    public boolean finished;
    public ActionMenu menu;

    @Override
    public final void finish() {
        // This guard makes finish idempotent, so onDestroyMode is reported at most once for each
        // mode instance.
        if (this.finished) {
            return;
        }
        // The flag is set before the callback runs, so a finish call made from inside
        // onDestroyMode returns early.
        this.finished = true;
        this.callback.onDestroyMode(this);
    }

    @Override
    public final View getCustomView() {
        // Only a weak reference is kept, so this returns null when no view was set or after the
        // view has been garbage-collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final ActionMenu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call builds a new inflater from the context view's context, not from the stored
        // context field.
        return new ContextMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.A;
    }

    @Override
    public final boolean onMenuItemSelected(ActionMenu actionMenu, MenuItem menuItem) {
        return ((FutureResult) this.callback.delegate).onItemClicked(this, menuItem);
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // A null view clears the reference instead of wrapping null, which matches the null check
        // in getCustomView.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitleRes(int resId) {
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleRes(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // The hint is stored in the inherited field and is also pushed to the view, so both stay
        // in step.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final void onMenuModeChange(ActionMenu actionMenu) {
        // The callback re-runs its prepare step for the current menu before the overflow is shown.
        invalidate();
        OverflowPresenter presenter = this.contextView.l;
        if (presenter != null) {
            presenter.showOverflow();
        }
    }
}

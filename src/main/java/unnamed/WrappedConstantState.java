/*
 * Drawable constant state whose behavior depends on kind. With kind 0, delegate is another
 * ConstantState, and each new drawable is a WrappedDrawable around a fresh drawable from that
 * state. Any other kind reports no changing configurations and builds a ConstantStateDrawable
 * around this object, or falls back to the platform defaults.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public final int kind;
    public final Object delegate;

    public WrappedConstantState(int kind, Object delegate) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                // Kind 0 forwards to the wrapped state; other kinds report 0, so no configuration
                // change invalidates them.
                return ((Drawable.ConstantState)this.delegate).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                Drawable.ConstantState constantState1 = (Drawable.ConstantState) this.delegate;
                return constantState1.canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                // The inner drawable gets the wrapper's callback, so its invalidation requests go
                // where that callback points.
                WrappedDrawable drawable = new WrappedDrawable(null, 0);
                drawable.drawable = ((Drawable.ConstantState)this.delegate).newDrawable();
                drawable.drawable.setCallback(drawable.callback);
                return drawable;
            default:
                // For other kinds a new ConstantStateDrawable referencing this state is made on
                // each call.
                ConstantStateDrawable defaultConstantStateDrawable = new ConstantStateDrawable(this);
                return defaultConstantStateDrawable;
        }
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0:
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null, 0);
                // Same as the no-argument form, except the resources are handed to the delegate.
                wrappedDrawable.drawable = ((Drawable.ConstantState)this.delegate).newDrawable(resources);
                wrappedDrawable.drawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            default:
                ConstantStateDrawable defaultConstantStateDrawable = new ConstantStateDrawable(this);
                return defaultConstantStateDrawable;
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                WrappedDrawable drawable = new WrappedDrawable(null, 0);
                drawable.drawable = ((Drawable.ConstantState)this.delegate).newDrawable(resources, theme);
                drawable.drawable.setCallback(drawable.callback);
                return drawable;
            default:
                // For other kinds the platform default is used, which in turn calls
                // newDrawable(resources).
                return super.newDrawable(resources, theme);
        }
    }
}

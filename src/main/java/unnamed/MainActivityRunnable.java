/*
 * Moves focus inside a MainActivity. Kind 0 focuses the view whose id is viewId once, guarded by
 * the activity's needsFocusRestore flag. Any other kind treats viewId as an adapter position in
 * the category list and focuses that row's item view.
 */
package unnamed;

import android.view.View;

import com.lanrivik.yorch.MainActivity;

public final class MainActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final int viewId;

    public MainActivityRunnable(
        MainActivity mainActivity, int viewIdParam, int kindParam)  {
        this.kind = kindParam;
        this.activity = mainActivity;
        this.viewId = viewIdParam;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int viewId = this.viewId;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                // A cleared flag or a destroyed activity makes the run do nothing and leaves the
                // flag as it was.
                if (!mainActivity.needsFocusRestore || mainActivity.isDestroyed()) {
                    break;
                }
                View findViewById = mainActivity.findViewById(viewId);
                findViewById.requestFocus();
                mainActivity.needsFocusRestore = false;
                break;
            default:
                RecyclerListView categoryList = mainActivity.categoryList;
                if (categoryList == null) {
                    Checks.throwUninitialized("rvCategories");
                    throw null;
                }
                ViewHolderBase holder = (ViewHolderBase) categoryList.findViewHolderForAdapterPosition(viewId);
                // When no holder exists for that position, nothing is focused.
                View itemView = holder != null ? holder.itemView : null;
                if (itemView != null) {
                    itemView.requestFocus();
                    break;
                } else {
                    break;
                }
        }
    }
}

/*
 * Dialog dismiss listener for MainActivity whose mode decides which dialog reference on the
 * activity is cleared once that dialog is gone.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrivik.yorch.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            // Mode 0 calls cancelSlideshow before dropping mediaDialog; any other mode only drops
            // savedAccountsDialog.
            case 0:
                int flag = MainActivity.DEFAULT_FLAG;
                mainActivity.cancelSlideshow();
                mainActivity.mediaDialog = null;
                return;
            default:
                mainActivity.savedAccountsDialog = null;
                return;
        }
    }
}

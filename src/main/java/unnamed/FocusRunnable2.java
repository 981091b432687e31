/*
 * Moves focus to a view inside a grid item, retrying through posted runnables until focus succeeds
 * or retries run out. Phase 1 checks the index against the saved-account count: out of range, it
 * focuses a side button; in range, it calls b0 on the grid and posts phase 0. Phase 0 looks up the
 * item's view by id and requests focus. On failure it posts phase 1 again with one fewer retry.
 * Each hop passes the two buttons in swapped order.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.lanrivik.yorch.MainActivity;

public final class FocusRunnable2 implements Runnable {
    /**
     * 0 means look up and focus the view; any other value means range check and hand-off. Only the
     * constructor that was used decides it.
     */
    public final int phase;
    public final MainActivity activity;
    public final int index;
    public final tl1 grid;
    public final int retries;
    public final AccountStore direction;
    public final int viewId;
    public final Button leftButton;
    public final Button rightButton;

    public FocusRunnable2(tl1 rv, int index, int viewId, int retries, AccountStore btnDirection, Button btnAboutback, Button btnAboutInfo, MainActivity activity) {
        this.phase = 0;
        this.grid = rv;
        this.index = index;
        this.viewId = viewId;
        this.retries = retries;
        this.direction = btnDirection;
        this.leftButton = btnAboutback;
        this.rightButton = btnAboutInfo;
        this.activity = activity;
    }

    public FocusRunnable2(MainActivity activity, int index, Button buttonBack, Button buttonInfo, tl1 rv, int cardId, int retriesLeft, AccountStore direction) {
        this.phase = 1;
        this.activity = activity;
        this.index = index;
        this.leftButton = buttonBack;
        this.rightButton = buttonInfo;
        this.grid = rv;
        this.viewId = cardId;
        this.retries = retriesLeft;
        this.direction = direction;
    }

    @Override
    public final void run() {
        switch (this.phase) {
            case 0:
                tl1 rv = this.grid;
                int index = this.index;
                // A null holder counts the same as a missing view.
                sl1 vh = rv.D(index);
                int viewId = this.viewId;
                View item = vh != null ? vh.itemView : null;
                View view = null;
                if (item != null) {
                    view = item.findViewById(viewId);
                }
                if (view == null) {
                    int tries = this.retries;
                    AccountStore direction = this.direction;
                    Button btnLeft = this.leftButton;
                    Button btnRight = this.rightButton;
                    // Retries count phase-1 round trips. Starting at 2, phase 0 runs at most three
                    // times (with 2, 1, 0) before the fallback below.
                    if (tries > 0) {
                        // Going back through phase 1 re-reads the account count, so an index that
                        // has fallen out of range ends on a button instead of retrying.
                        rv.post(new FocusRunnable2(this.activity, index, btnRight, btnLeft, rv, viewId, tries - 1, direction));
                        return;
                    }
                    // With no retries left, direction.editMode chooses which button gets focus.
                    if (direction.editMode) {
                        btnLeft.requestFocus();
                        return;
                    } else {
                        btnRight.requestFocus();
                        return;
                    }
                }
                // A view that exists but refuses focus is retried exactly like a missing one.
                if (view.requestFocus()) {
                    return;
                }
                int tries2 = this.retries;
                AccountStore direction2 = this.direction;
                Button btnLeft2 = this.leftButton;
                Button btnRight2 = this.rightButton;
                if (tries2 > 0) {
                    rv.post(new FocusRunnable2(this.activity, index, btnRight2, btnLeft2, rv, viewId, tries2 - 1, direction2));
                    return;
                }
                if (direction2.editMode) {
                    btnLeft2.requestFocus();
                    return;
                } else {
                    btnRight2.requestFocus();
                    return;
                }
            default:
                MainActivity activity = this.activity;
                // The count is reloaded on every run, so the bound reflects the accounts at that
                // moment; with no accounts, every index is out of range.
                int size = SavedAccounts.loadAccounts(activity).size();
                int target = this.index;
                boolean targetInRange = target >= 0 && target < size;
                Button btnLeft3 = this.leftButton;
                Button btnRight3 = this.rightButton;
                if (targetInRange) {
                    tl1 rv2 = this.grid;
                    rv2.b0(target);
                    // The phase-0 constructor takes the buttons in the opposite order, so phase
                    // 0's leftButton is this runnable's rightButton; the retry path swaps them
                    // back.
                    rv2.post(new FocusRunnable2(rv2, target, this.viewId, this.retries, this.direction, btnRight3, btnLeft3, activity));
                    return;
                }
                // An index below the range picks leftButton, and one at or above it picks
                // rightButton. With 3 accounts, -1 focuses leftButton and 3 focuses rightButton.
                if (target < 0) {
                    btnLeft3.requestFocus();
                    return;
                } else {
                    btnRight3.requestFocus();
                    return;
                }
        }
    }
}

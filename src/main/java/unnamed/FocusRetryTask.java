/*
 * Moves keyboard focus to a view inside one row of a RecyclerView of saved accounts, retrying
 * across several passes. Each mode-0 run reloads the saved accounts, scrolls to the position and
 * posts a mode-1 task. That task looks up the row's holder and the view with viewId. If the view
 * can't take focus, it posts a new mode-0 task with one fewer retry. The two buttons take focus
 * when the position is out of range or the retries are spent.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.lanrivik.yorch.LoginActivity;

import java.util.Collection;

// Mode 0 scrolls the list to the item and schedules mode 1, which focuses the item's view
// and falls back to one of the buttons once the retries run out.
public final class FocusRetryTask implements Runnable {
    /**
     * Chosen only by which constructor built the task: 0 scrolls and schedules, any other value
     * looks up and focuses the view.
     */
    public final int mode;
    public final LoginActivity activity;
    public final int position;
    public final Button leftButton;
    public final Button rightButton;
    public final RecyclerView recycler;
    public final int viewId;
    /**
     * Each failed mode-1 attempt posts a mode-0 task with this value minus one, so 2 allows up to
     * three focus attempts before the fallback.
     */
    public final int retries;
    /**
     * Only its editMode flag is read, to pick the fallback button once retries run out.
     */
    public final AccountStore state;

    /**
     * Builds a mode-1 task; mode 0 passes its buttons here in swapped order, so this task's
     * leftButton is the mode-0 task's rightButton.
     */
    public FocusRetryTask(RecyclerView recycler, int position, int viewId, int retries, AccountStore state, Button leftButton, Button rightButton, LoginActivity activity) {
        this.mode = 1;
        this.recycler = recycler;
        this.position = position;
        this.viewId = viewId;
        this.retries = retries;
        this.state = state;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.activity = activity;
    }

    /**
     * Builds a mode-0 task; mode 1 swaps its buttons back when calling this, so every mode-0 run
     * sees them in the caller's original order.
     */
    public FocusRetryTask(LoginActivity activity, int position, Button leftButton, Button rightButton, RecyclerView recycler, int viewId, int retries, AccountStore state) {
        this.mode = 0;
        this.activity = activity;
        this.position = position;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.recycler = recycler;
        this.viewId = viewId;
        this.retries = retries;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;
                Gson gson = SavedAccounts.gson;
                LoginActivity activity = this.activity;
                // Reloaded on each run, so the range check uses the current account count rather
                // than one captured when the task was made.
                Collection loaded = SavedAccounts.loadAccounts(activity);
                int idx = this.position;
                Button addAccountButton = this.leftButton;
                Button loginButton = this.rightButton;
                // Example: with 3 accounts, position 2 scrolls and schedules, -1 focuses
                // leftButton and 3 focuses rightButton; with no accounts, every position of 0 or
                // more goes to rightButton.
                if (idx >= 0 && idx < loaded.size()) {
                    RecyclerView rv = this.recycler;
                    rv.scrollToPosition(idx);
                    rv.post(new FocusRetryTask(rv, idx, this.viewId, this.retries, this.state, loginButton, addAccountButton, activity));
                } else if (idx < 0) {
                    addAccountButton.requestFocus();
                } else {
                    loginButton.requestFocus();
                }
                return;
            }
            default: {
                boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;
                RecyclerView recyclerView2 = this.recycler;
                int idx2 = this.position;
                ViewHolderBase vh = recyclerView2.findViewHolderForPosition(idx2);
                int viewId2 = this.viewId;
                View itemView;
                View v;
                // A missing holder or view counts as a failed attempt, the same as requestFocus
                // returning false.
                if (vh != null && (itemView = vh.itemView) != null) {
                    v = itemView.findViewById(viewId2);
                } else {
                    v = null;
                }
                if (v == null || !v.requestFocus()) {
                    int remaining = this.retries;
                    AccountStore state2 = this.state;
                    Button button2 = this.leftButton;
                    Button button3 = this.rightButton;
                    if (remaining > 0) {
                        // A retry goes back through mode 0, so the list is scrolled to the
                        // position again before the next lookup.
                        recyclerView2.post(new FocusRetryTask(this.activity, idx2, button3, button2, recyclerView2, viewId2, remaining - 1, state2));
                    } else if (state2.editMode) {
                        button2.requestFocus();
                    } else {
                        button3.requestFocus();
                    }
                }
                return;
            }
        }
    }
}

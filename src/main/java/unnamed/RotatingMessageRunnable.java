/*
 * Shows the entries of messages one after another on the login screen. Each run loads the entry at
 * the shared counter through loadPosterImage, advances the counter, and reposts itself on the
 * activity's mainHandler after delayMs.
 */
package unnamed;

import android.view.View;

import com.lanrivik.yorch.LoginActivity;

import java.util.List;

public final class RotatingMessageRunnable implements Runnable {
    public final LoginActivity activity;
    public final List messages;
    public final Counter state;
    public final long delayMs;

    public RotatingMessageRunnable(
        LoginActivity $controller,
        List $frames,
        Counter $state,
        long $delay) {
        this.activity = $controller;
        this.messages = $frames;
        this.state = $state;
        this.delayMs = $delay;
    }

    @Override
    public final void run() {
        boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;
        LoginActivity activity = this.activity;
        // The cycle stops at the first run that finds the activity unusable or genericModal not
        // visible, because such a run does not repost itself.
        if (!activity.isActivityUsable()) {
            return;
        }
        View rc = activity.genericModal;
        if (rc == null) {
            Checks.throwUninitialized("modalGeneric");
            throw null;
        }
        if (rc.getVisibility() != View.VISIBLE) {
            return;
        }
        this.activity.loadPosterImage(
            (String) this.messages.get(this.state.value)
        );

        Counter state2 = this.state;
        // Wraps around: with three entries, value 2 becomes 0.
        state2.value = (state2.value + 1) % this.messages.size();
        // With one entry, it is shown once and not reposted; an empty list already fails in the
        // get call above.
        if (this.messages.size() <= 1) {
            return;
        }
        this.activity.mainHandler.postDelayed(this, this.delayMs);
    }
}

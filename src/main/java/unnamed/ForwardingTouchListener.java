/*
 * Hands a touch that starts on a host view and is dragged out of it to a popup's list view.
 * onTouch switches on isForwarding. While idle it schedules two PressRunnable callbacks on
 * ACTION_DOWN, cancels them on UP or CANCEL, and on a MOVE beyond the slop asks the subclass to
 * startForwarding. While forwarding it maps each event into the list's coordinates and passes it
 * on. Subclasses supply getPopup and startForwarding, and the detach callback resets the state.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * True from a successful startForwarding until the event on which the list stops keeping the
     * gesture; each onTouch reads it first to pick its branch.
     */
    public boolean isForwarding;
    /**
     * Pointer id recorded on ACTION_DOWN and passed to the list with every forwarded event; set to
     * -1 on detach.
     */
    public int activePointerId;
    public final View host;
    /**
     * Both runnables are created lazily on the first ACTION_DOWN and then reused, so reposting and
     * removeCallbacks act on the same instances.
     */
    public PressRunnable pendingLongPress;
    public PressRunnable pendingPress;
    /**
     * Scratch buffer for getLocationOnScreen, filled first with the host's position and then the
     * list's on each forwarded event.
     */
    public final int[] tmpLocation = new int[2];
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;

    public ForwardingTouchListener(View host) {
        this.host = host;

        // Make the host long-clickable and follow its attach state.
        host.setLongClickable(true);
        host.addOnAttachStateChangeListener(this);

        touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();

        // Average the tap and long-press timeouts to get an "extended" long-press time.
        tapTimeout = ViewConfiguration.getTapTimeout();
        // With a tap timeout of 100 ms and a long-press timeout of 500 ms, this stores 300 ms.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    /**
     * A null field means that runnable was never created, so there is nothing to remove.
     */
    public final void cancelScheduledActions() {
        View view = this.host;
        PressRunnable longPress = this.pendingLongPress;
        if (longPress != null) {
            view.removeCallbacks(longPress);
        }
        PressRunnable press = this.pendingPress;
        if (press != null) {
            view.removeCallbacks(press);
        }
    }

    public abstract PopupController getPopup();

    /**
     * The base version returns true, which onTouch reads as "stop forwarding"; a subclass
     * returning false keeps forwarding after the list lets go.
     */
    public boolean dismissPopup() {
        PopupController popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public abstract boolean startForwarding();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean wasForwarding = this.isForwarding;
        View host = this.host;
        boolean forwarding;
        if (wasForwarding) {
            boolean handled = false;
            PopupController popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupListView listView = popup.getListView();
                if (listView != null && listView.isShown()) {
                    // Translate the event from host coordinates into list coordinates.
                    MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(motionEvent);
                    int[] location = this.tmpLocation;
                    host.getLocationOnScreen(location);
                    // Adding the host's screen offset and then subtracting the list's turns
                    // host-local into list-local coordinates: a host at (100, 900), a list at (80,
                    // 400) and a touch at (10, 20) give (30, 520).
                    forwardedEvent.offsetLocation(location[0], location[1]);
                    listView.getLocationOnScreen(location);
                    forwardedEvent.offsetLocation(-location[0], -location[1]);
                    boolean consumed = listView.handleForwardedEvent(forwardedEvent, this.activePointerId);
                    // The copy came from obtainNoHistory and is recycled here, while the original
                    // event stays untouched.
                    forwardedEvent.recycle();
                    int actionMasked = motionEvent.getActionMasked();
                    // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; even when the list consumes
                    // them the gesture is over, so forwarding stops.
                    handled = consumed && actionMasked != 1 && actionMasked != 3;
                }
            }
            // Forwarding continues while the list keeps consuming; otherwise dismissPopup runs
            // and, by returning true, turns forwarding off.
            forwarding = handled || !dismissPopup();
        } else {
            forwarding = false;
            // A disabled host gets no press scheduling or forwarding, and since forwarding was off
            // this call returns false.
            if (host.isEnabled()) {
                int actionMasked = motionEvent.getActionMasked();
                // ACTION_DOWN: pointer index 0 is the first finger, and its id is tracked for the
                // rest of the gesture.
                if (actionMasked == 0) {
                    this.activePointerId = motionEvent.getPointerId(0);
                    if (this.pendingPress == null) {
                        this.pendingPress = new PressRunnable(this, 0);
                    }
                    // Both runnables are posted on the host's queue: the first after the tap
                    // timeout, the second after the averaged long-press time.
                    host.postDelayed(this.pendingPress, this.tapTimeout);
                    if (this.pendingLongPress == null) {
                        this.pendingLongPress = new PressRunnable(this, 1);
                    }
                    host.postDelayed(this.pendingLongPress, this.longPressTimeout);
                } else if (actionMasked == 1 || actionMasked == 3) {
                    cancelScheduledActions();
                } else if (actionMasked == 2) {
                    // ACTION_MOVE: if the tracked pointer is gone from this event,
                    // findPointerIndex is negative and the move is ignored.
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (findPointerIndex >= 0) {
                        float x = motionEvent.getX(findPointerIndex);
                        float y = motionEvent.getY(findPointerIndex);
                        float slop = this.touchSlop;
                        // The bounds are host-local and widened by the slop on every side; for a
                        // 200 px wide host with a 16 px slop, x from -16 up to just under 216
                        // counts as inside.
                        boolean inside = x >= -slop && y >= -slop
                                && x < host.getRight() - host.getLeft() + slop
                                && y < host.getBottom() - host.getTop() + slop;
                        if (!inside) {
                            // The pointer left the host: drop pending presses and try to start forwarding.
                            cancelScheduledActions();
                            // Stops ancestors from intercepting the rest of the gesture away from
                            // the host.
                            host.getParent().requestDisallowInterceptTouchEvent(true);
                            if (startForwarding()) {
                                forwarding = true;
                            }
                        }
                    }
                }
            }
            if (forwarding) {
                // Cancel the host's own touch handling once forwarding starts.
                long now = SystemClock.uptimeMillis();
                // Action 3 is ACTION_CANCEL; passing it to onTouchEvent makes the host drop its
                // own press handling, since later events go to the list.
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                host.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.isForwarding = forwarding;
        // Also true when this call ends forwarding, so the event that closes the gesture is still
        // consumed.
        return forwarding || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.isForwarding = false;
        this.activePointerId = -1;
        PressRunnable press = this.pendingPress;
        if (press != null) {
            this.host.removeCallbacks(press);
        }
    }
}

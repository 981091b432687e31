/*
 * A delegate that refuses all use. Each overridden callback first checks its target for null and
 * then throws IllegalStateException, so only construction succeeds. The constructor passes its
 * three arguments to BaseDelegate unchanged.
 */
package unnamed;

public final class NopTransitionDelegate extends BaseDelegate {
    public NopTransitionDelegate(int i, String str, String str2) {
        super(i, str, str2);
    }

    @Override
    public final IdleState createAnimator(DelegateTarget target) {
        // A null target throws NullPointerException here, before the IllegalStateException below
        // is reached.
        target.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onCaptureEnd(DelegateTarget target) {
        target.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onCaptureStart(DelegateTarget target) {
        target.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPause(DelegateTarget target) {
        target.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onResume(DelegateTarget target) {
        target.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onTransitionEnd(DelegateTarget target) {
        target.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onTransitionStart(DelegateTarget target) {
        target.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}

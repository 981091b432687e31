/*
 * Task whose invoke calls the wrapped ModalLoadHandler and returns the VoidResult singleton.
 */
package unnamed;

import com.lanrivik.yorch.MainActivity;

public final class CallableTask implements Task {
    public final int mode;
    public final ModalLoadHandler handler;

    public CallableTask(ModalLoadHandler modalLoadHandler, int mode) {
        this.mode = mode;
        this.handler = modalLoadHandler;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object unit = VoidResult.INSTANCE;
        ModalLoadHandler coordinatedExecutor = this.handler;
        // Both branches call the handler and return the same value, so the stored mode does not
        // change the outcome.
        switch (mode) {
            case 0:
                int companionId = MainActivity.COMPANION_ID;
                coordinatedExecutor.invoke();
                return unit;
            default:
                int companionId2 = MainActivity.COMPANION_ID;
                coordinatedExecutor.invoke();
                return unit;
        }
    }
}

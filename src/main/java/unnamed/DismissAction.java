/*
 * Wraps a ModalLoadHandler as a Task whose invoke calls the handler and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import com.lanrivik.yorch.LoginActivity;

public final class DismissAction implements Task {

    public final int kind;
    public final ModalLoadHandler target;

    public DismissAction(ModalLoadHandler adapter, int kind) {
        this.kind = kind;
        this.target = adapter;
    }

    @Override
    public Object invoke() {
        int type = this.kind;

        Object ignored = UnitValue.INSTANCE;
        ModalLoadHandler overlay = this.target;
        // Both branches call the handler and return the same unit value, so kind does not change
        // the outcome.
        switch (type) {
            case 0: {
                boolean shouldReset = LoginActivity.pendingSplashReturn;
                ModalLoadHandler temp = overlay;
                temp.invoke();
                return ignored;
            }
            default: {
                boolean isCalled = LoginActivity.pendingSplashReturn;
                ModalLoadHandler secondCheck = overlay;
                secondCheck.invoke();
                return ignored;
            }
        }
    }
}

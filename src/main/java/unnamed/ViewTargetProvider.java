package unnamed;

import android.view.View;

/**
 * Supplies a fixed view as a focus target for KeyEventHandler (like ButtonProvider does for a
 * button). Both modes return the same view.
 */
public final class ViewTargetProvider implements Task {
    public final int mode;
    public final View view;

    public ViewTargetProvider(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return view;
    }
}

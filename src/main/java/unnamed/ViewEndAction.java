package unnamed;

import android.view.View;

/** Runs when a feedback view has faded out: the view leaves the layout (GONE). */
public final class ViewEndAction implements Runnable {
    private final View view;

    public ViewEndAction(View view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}

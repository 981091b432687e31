/*
 * Sets the shared tracker's started flag to true on an ON_START event and to false on ON_STOP;
 * other events leave it unchanged.
 */
package unnamed;

public final class VisibilityObserver implements is0 {
    public final VisibilityState tracker;

    public VisibilityObserver(VisibilityState visibilityState) {
        this.tracker = visibilityState;
    }

    @Override
    public final void j(ls0 owner, ds0 event) {
        ds0 startEvent = ds0.ON_START;
        VisibilityState visibilityState = this.tracker;
        if (event == startEvent) {
            visibilityState.started = true;
        } else if (event == ds0.ON_STOP) {
            visibilityState.started = false;
        }
    }
}

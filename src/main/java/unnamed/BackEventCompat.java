/*
 * Snapshots a platform back gesture's touch point, progress and swipe edge into plain fields
 * through BackEventReader, and prints them in toString.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * The primitive values are read once here, so later changes to the BackEvent are not seen.
     */
    public BackEventCompat(BackEvent backEvent) {
        BackEventReader reader = BackEventReader.INSTANCE;
        this.touchX = reader.getTouchX(backEvent);
        this.touchY = reader.getTouchY(backEvent);
        this.progress = reader.getProgress(backEvent);
        this.swipeEdge = reader.getSwipeEdge(backEvent);
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}

package unnamed;

import androidx.media3.ui.AspectRatioFrameLayout;

/**
 * The aspect modes the VOD player's aspect button cycles through, in declaration order. A
 * positive ratioValue forces that ratio on the player view; 0 keeps the ratio the video reports.
 */
public enum AspectRatio {
    AUTO(AspectRatioFrameLayout.RESIZE_MODE_FIT, 0f, "Auto"),
    WIDE(AspectRatioFrameLayout.RESIZE_MODE_FIT, 16f / 9f, "16:9"),
    STANDARD(AspectRatioFrameLayout.RESIZE_MODE_FIT, 4f / 3f, "4:3"),
    ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, 0f, "Zoom");

    public final int resizeMode;
    public final float ratioValue;
    private final String label;

    AspectRatio(int resizeMode, float ratioValue, String label) {
        this.resizeMode = resizeMode;
        this.ratioValue = ratioValue;
        this.label = label;
    }

    public String label() {
        return label;
    }

    public String getLabel() {
        return label;
    }
}

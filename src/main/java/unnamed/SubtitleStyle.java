package unnamed;

/**
 * The saved subtitle look: indexes into the size, text colour and background option lists
 * (AppUtils.loadSubtitleStyle reads it from the "subtitle_appearance" preferences).
 */
public final class SubtitleStyle {
    public final int textSizeIndex;
    public final int textColorIndex;
    public final int backgroundIndex;

    public SubtitleStyle(int textSizeIndex, int textColorIndex, int backgroundIndex) {
        this.textSizeIndex = textSizeIndex;
        this.textColorIndex = textColorIndex;
        this.backgroundIndex = backgroundIndex;
    }
}

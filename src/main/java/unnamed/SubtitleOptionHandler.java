package unnamed;

import android.content.Context;

/**
 * An option of the subtitle style dialog was chosen: the shared style gets the new index for its
 * row (0 size, 1 text colour, 2 background) and is returned.
 */
public final class SubtitleOptionHandler implements qg0 {
    private final ObjectHolder styleHolder;
    private final int row;

    public SubtitleOptionHandler(ObjectHolder styleHolder, int row) {
        this.styleHolder = styleHolder;
        this.row = row;
    }

    @Override
    public Object a(Object value) {
        int index = ((Number) value).intValue();
        SubtitleStyle style = (SubtitleStyle) styleHolder.value;
        SubtitleStyle updated = new SubtitleStyle(row == 0 ? index : style.textSizeIndex,
                row == 1 ? index : style.textColorIndex, row == 2 ? index : style.backgroundIndex);
        styleHolder.value = updated;
        return updated;
    }

    /** Stores the style where AppUtils.loadSubtitleStyle reads it (for PlayerMenuClickListener.refreshStyle). */
    public static void save(Context context, SubtitleStyle style) {
        context.getSharedPreferences("subtitle_appearance", Context.MODE_PRIVATE).edit()
                .putInt("text_size", style.textSizeIndex)
                .putInt("text_color", style.textColorIndex)
                .putInt("background", style.backgroundIndex)
                .apply();
    }
}

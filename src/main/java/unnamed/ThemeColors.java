/*
 * Static aliases that pass straight through to appcompat's ThemeUtils for resolving theme colour
 * attributes, plus shared single-state arrays for building ColorStateLists.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

/** appcompat's ThemeUtils under the names the app code calls, with the state sets it uses. */
public final class ThemeColors {
    /**
     * A negative attribute in a state spec matches only when that state is absent, so this set
     * selects views that are not enabled.
     */
    public static final int[] DISABLED_STATE = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    /**
     * Matches every state; as the last entry of a ColorStateList it acts as the default colour.
     */
    public static final int[] EMPTY_STATE = new int[0];

    private ThemeColors() {
    }

    public static int getThemeColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }

    public static int getDisabledThemeColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }
}

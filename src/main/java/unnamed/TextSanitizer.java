package unnamed;

import android.os.Build;
import android.text.Html;

public final class TextSanitizer {
    /**
     * Trims the input and returns null for null, blank, "null", "N/A" (case-insensitive) or "-".
     * HTML is decoded only when '<' or '&' appears, so "Tom &amp; Jerry" becomes "Tom & Jerry".
     */
    public static String sanitize(String str) {
        String strSubstring;
        if (str == null || (strSubstring = StringUtils.trim(str).toString()) == null) {
            return null;
        }
        if (strSubstring.length() <= 0) {
            strSubstring = null;
        }
        if (strSubstring == null) {
            return null;
        }
        if (StringUtils.containsChar(strSubstring, '<') || StringUtils.containsChar(strSubstring, '&')) {
            strSubstring = StringUtils.trim((Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(strSubstring, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(strSubstring)).toString()).toString();
        }
        if (StringUtils.isBlank(strSubstring) || strSubstring.equalsIgnoreCase("null") || strSubstring.equalsIgnoreCase("N/A") || strSubstring.equals("-")) {
            return null;
        }
        return strSubstring;
    }
}

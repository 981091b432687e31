package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Title helpers for cache keys and title matching. */
public final class TitleUtils {
    private static final Pattern YEAR = Pattern.compile("(?<!\\d)(19\\d{2}|20\\d{2})(?!\\d)");

    private TitleUtils() {
    }

    /** Lower-case, accent-free title with single spaces (see TitleFilter.normalizeKey). */
    public static String normalize(String title) {
        return TitleFilter.normalizeKey(title);
    }

    /** The last four-digit year (1900-2099) standing alone in the title, or null. */
    public static Integer extractYear(String title) {
        if (title == null) {
            return null;
        }
        Matcher matcher = YEAR.matcher(title);
        Integer year = null;
        while (matcher.find()) {
            year = Integer.valueOf(matcher.group(1));
        }
        return year;
    }
}

package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the year a title carries, for cache keys of titles that have no separate year.
 */
public final class TitleUtils {
    private static final Pattern YEAR = Pattern.compile("(?<!\\d)(19\\d{2}|20\\d{2})(?!\\d)");

    private TitleUtils() {
    }

    /**
     * The last standalone year from 1900 to 2099 in the title: "Dune (2021)" gives 2021 and
     * "Blade Runner 2049 (2017)" gives 2017. Null when there is none.
     */
    public static Integer extractYear(String title) {
        if (title == null) {
            return null;
        }
        Integer year = null;
        Matcher matcher = YEAR.matcher(title);
        while (matcher.find()) {
            year = Integer.valueOf(matcher.group(1));
        }
        return year;
    }
}

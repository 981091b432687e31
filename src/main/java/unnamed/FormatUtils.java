package unnamed;

import java.util.Locale;

/** Short texts of the cinema cards and details: the rating and the years a series ran. */
public final class FormatUtils {
    /** Matches anything that is not part of a number, so "7,4/10" reads as 7.4. */
    public static final ContentFilterInstance instance = new ContentFilterInstance("[^0-9.]");

    private FormatUtils() {
    }

    /** The first positive rating of the two, with one decimal ("7.4"); null when neither is. */
    public static String formatRating(String rating, String fallback) {
        String first = format(parse(rating));
        return first != null ? first : format(parse(fallback));
    }

    public static String formatRating(Double score, String fallback) {
        String first = format(score);
        return first != null ? first : format(parse(fallback));
    }

    /** "2019" for a series that started in 2019, "2019 – 2023" when it last aired in another year. */
    public static String formatSubtitle(String firstAirDate, String lastAirDate) {
        String first = year(firstAirDate);
        String last = year(lastAirDate);
        if (first == null) {
            return last;
        }
        return last == null || last.equals(first) ? first : first + " – " + last;
    }

    private static Double parse(String text) {
        if (text == null) {
            return null;
        }
        String number = instance.replaceIn(text.replace(',', '.').split("/", 2)[0], "");
        try {
            return number.isEmpty() ? null : Double.valueOf(number);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(Double value) {
        if (value == null || value.isNaN() || value <= 0.0) {
            return null;
        }
        return String.format(Locale.US, "%.1f", value);
    }

    private static String year(String date) {
        return date != null && date.length() >= 4 ? date.substring(0, 4) : null;
    }
}

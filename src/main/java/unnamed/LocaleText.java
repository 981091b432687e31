package unnamed;

import java.util.Locale;

/** Lower-casing under a given locale (String.lowercase(locale)); see Strings. */
public final class LocaleText extends Strings {
    private LocaleText() {
    }

    public static String convertCase(Locale locale, String s, Locale unused) {
        return s.toLowerCase(locale);
    }
}

/*
 * Wraps a list of locales behind a delegate chosen by API level; equality, hashing and text all
 * come from that delegate.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY = forLocales();
    public final LocaleListDelegate delegate;

    public LocaleListCompat(LocaleListDelegate delegate) {
        this.delegate = delegate;
    }

    public static LocaleListCompat forLocales(Locale... locales) {
        // On API 24 and up the platform LocaleList backs the list; earlier versions keep the plain
        // Locale array.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = LocaleApi24.createLocaleList(locales);
            return new LocaleListCompat(new LocaleListWrapper(list));
        }
        return new LocaleListCompat(new LocaleArrayDelegate(locales));
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        // Null and empty input share the EMPTY instance instead of building a new list.
        if (tags == null || tags.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps trailing empty pieces, so "en,fr," yields three entries, not two.
        String[] tagArray = tags.split(",", -1);
        Locale[] result = new Locale[tagArray.length];
        for (int i = 0; i < result.length; i++) {
            int sentinel = LocaleHelper.SENTINEL;
            result[i] = Locale.forLanguageTag(tagArray[i]);
        }
        return forLocales(result);
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof LocaleListCompat) && delegate.equals(((LocaleListCompat) other).delegate);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}

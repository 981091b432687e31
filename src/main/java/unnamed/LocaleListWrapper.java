/*
 * Adapts an Android LocaleList to the LocaleListSource interface and passes each query straight to
 * the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListSource {
    public final LocaleList localeList;

    /**
     * The argument is cast to LocaleList, so any other type throws ClassCastException at
     * construction.
     */
    public LocaleListWrapper(Object obj) {
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        LocaleList localeList = this.localeList;
        // Compares the other source's underlying list with this one through ObjectUtils.areEqual.
        // The argument is cast, so it must be a LocaleListSource.
        return ObjectUtils.areEqual(((LocaleListSource) obj).getLocaleList(), localeList);
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final String getLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}

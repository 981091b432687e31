package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * TitleFilter's lazy keyword lists, as normalizeKey keys without repeats: kind 2 from the adult
 * keywords, kind 3 from the adult keywords with the "Fake ..." titles.
 */
public final class IndexedSupplier implements Task {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        List<?> source = kind == 2 ? TitleFilter.adultKeywords : TitleFilter.adultKeywordsWithFake;
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        for (Object keyword : source) {
            keys.add(TitleFilter.normalizeKey((String) keyword));
        }
        return new ArrayList<>(keys);
    }
}

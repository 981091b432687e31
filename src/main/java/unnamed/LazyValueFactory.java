/*
 * Builds normalized title values for a TitleEntry on demand, where the index chosen at
 * construction decides whether a list of variants or a single string is returned.
 */
package unnamed;

import java.util.ArrayList;

public final class LazyValueFactory implements Task {
    public final int index;
    public final TitleEntry source;

    public LazyValueFactory(TitleEntry source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        TitleEntry source = this.source;
        switch (this.index) {
            // Index 0 normalizes every title variant, e.g. two variants yield a two-element list
            // in the parser's order.
            case 0: {
                Iterable<String> parts = TitleParser.INSTANCE.titleVariants(source.info.title);
                ArrayList results = new ArrayList(ListUtils.sizeOrDefault(parts));
                for (String part : parts) {
                    results.add(TitleUtils.normalize(part));
                }
                // Callers get a read-only list and cannot alter the cached result.
                return java.util.Collections.unmodifiableList(results);
            }
            // Any index other than 0 returns just the normalized main title.
            default: {
                return TitleUtils.normalize(source.info.title);
            }
        }
    }
}

/*
 * ViewModelBase subclass holding an insertion-ordered map of entries.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryMap extends ViewModelBase {
    public final LinkedHashMap entries = new LinkedHashMap();
}

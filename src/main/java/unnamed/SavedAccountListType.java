package unnamed;

import java.util.List;

/** Type of the stored saved-accounts list. */
public final class SavedAccountListType extends JsonTypeToken<List<SavedAccount>> {
}

package unnamed;

import java.util.List;

/** Type of the stored history and favourites lists. */
public final class HistoryListToken extends JsonTypeToken<List<HistoryItem>> {
}

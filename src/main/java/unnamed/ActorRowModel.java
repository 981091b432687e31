package unnamed;

import java.util.List;

/** One band of the My list / history panel: a content type and its entries (HistoryItem). */
public final class ActorRowModel {
    public final StreamType kind;
    public final List items;

    public ActorRowModel(StreamType kind, List items) {
        this.kind = kind;
        this.items = items;
    }
}

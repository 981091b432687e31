package unnamed;

import java.util.List;

/** Gson type of the episode list handed to the player as JSON. */
public final class EpisodeListType extends TypeToken2<List<Episode>> {
}

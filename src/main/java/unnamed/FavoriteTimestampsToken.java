package unnamed;

import java.util.Map;

/** Type of the stored favourite-channel timestamps: channel id to the time it was added. */
public final class FavoriteTimestampsToken extends JsonTypeToken<Map<String, Long>> {
}

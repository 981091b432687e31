package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Series info asked for by a Continue watching card whose saved episode has no still yet: the
 * episode stills are stored for the profile (so later cards need no lookup) and, while the card
 * still shows this entry, its artwork becomes the saved episode's still.
 */
public final class SeriesStillCallback implements Callback<SeriesInfoResponse> {
    public CinemaCardHolder holder;
    public CinemaBrowseView parent;
    public String serverId;
    public ContentEntry entry;
    public CatalogTile tile;

    @Override
    public void onResponse(Call<SeriesInfoResponse> call, Response<SeriesInfoResponse> response) {
        if (holder.pendingCall != call) {
            return;
        }
        holder.pendingCall = null;
        SeriesInfoResponse body = response.body();
        Map episodes = body != null ? body.getEpisodes() : null;
        if (episodes == null) {
            return;
        }
        Map<String, String> images = new LinkedHashMap<>();
        String still = null;
        for (Object season : episodes.values()) {
            if (season == null) {
                continue;
            }
            for (Object item : (List) season) {
                EpisodeItem episode = (EpisodeItem) item;
                if (episode == null || episode.getId() == null) {
                    continue;
                }
                String image = episode.getInfo() != null ? episode.getInfo().getImage() : null;
                images.put(episode.getId(), image);
                if (episode.getId().equals(entry.stream)) {
                    still = image;
                }
            }
        }
        FavoritesStore.saveEpisodeImages(parent.getContext(), entry.source.getId(), images, serverId);
        if (still != null && !StringUtils.isBlank(still)) {
            CinemaCardHolder.loadArtwork(tile, entry, parent, holder, still);
        }
    }

    @Override
    public void onFailure(Call<SeriesInfoResponse> call, Throwable t) {
        if (holder.pendingCall == call) {
            holder.pendingCall = null;
        }
    }
}

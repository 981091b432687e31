/*
 * Gson-mapped reply that holds series info and episode lists grouped under string keys, with
 * equality, hash and text form over both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class SeriesInfoResponse {
    @SerializedName("info")
    private SeriesInfo info;
    @SerializedName("episodes")
    private Map<String, List<EpisodeItem>> episodes;

    /**
     * Returns the stored map itself as a raw Map, so callers see the same instance Gson built.
     */
    public final Map getEpisodes() {
        return this.episodes;
    }

    public final SeriesInfo getInfo() {
        return this.info;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SeriesInfoResponse)) {
            return false;
        }
        SeriesInfoResponse other = (SeriesInfoResponse) object;
        return Util.areEqual(this.info, other.info) && Util.areEqual(this.episodes, other.episodes);
    }

    public final int hashCode() {
        int n = this.info == null ? 0 : this.info.hashCode();
        int n2 = this.episodes != null ? this.episodes.hashCode() : 0;
        // A null field counts as 0, so a reply with neither field set hashes to 0.
        return n * 31 + n2;
    }

    public final String toString() {
        return "SeriesInfoResponse(info=" + this.info + ", episodes=" + this.episodes + ")";
    }
}

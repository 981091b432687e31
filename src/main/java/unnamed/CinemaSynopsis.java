/*
 * Holds one synopsis record filled by Gson: a TMDB id read from any of four JSON key spellings
 * through StringJsonAdapter, a backdrop path list read through StringListAdapter, and three
 * free-text fields (plot, overview, description). The getters return the stored fields directly.
 * equals, hashCode and toString all cover the same five fields, so two records are equal exactly
 * when every field compares equal through ObjectUtils.equal.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class CinemaSynopsis {
    /**
     * Gson reads the primary key "tmdb_id" and also accepts "tmdb", "tmdbId" and "tmdb_ID". The
     * value passes through StringJsonAdapter instead of default string handling.
     */
    @SerializedName(alternate = {"tmdb", "tmdbId", "tmdb_ID"}, value = "tmdb_id")
    @JsonAdapter(StringJsonAdapter.class)
    private String tmdbId;

    @SerializedName("backdrop_path")
    @JsonAdapter(StringListAdapter.class)
    private List<String> backdrops;

    private String plot;
    private String overview;
    private String description;

    /**
     * Returns the stored list itself as a raw List, not a copy, so a caller that modifies it also
     * changes this record and its hash code.
     */
    public final List getBackdropPaths() {
        return this.backdrops;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getOverview() {
        return this.overview;
    }

    public final String getPlot() {
        return this.plot;
    }

    public final String getTmdbId() {
        return this.tmdbId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CinemaSynopsis)) {
            return false;
        } else {
            CinemaSynopsis other = (CinemaSynopsis) o;

            // Fields are compared in the same order the hash is built, and the first mismatch
            // returns false.
            if (!ObjectUtils.equal(this.plot, other.plot)) {
                return false;
            } else if (!ObjectUtils.equal(this.overview, other.overview)) {
                return false;
            } else if (!ObjectUtils.equal(this.description, other.description)) {
                return false;
            } else if (!ObjectUtils.equal(this.tmdbId, other.tmdbId)) {
                return false;
            } else if (!ObjectUtils.equal(this.backdrops, other.backdrops)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The local names do not match what they hold: plot ends up as the backdrops hash, and the
        // others are running totals. The result is the usual 31-polynomial
        // (((p*31+o)*31+d)*31+t)*31+b, with each null field counted as 0. For example, when all
        // fields are null the hash is 0.
        int plot = 0;
        int overview = ((this.plot == null ? 0 : this.plot.hashCode()) * 31) + (this.overview == null ? 0 : this.overview.hashCode());
        int description = ((overview * 31) + (this.description == null ? 0 : this.description.hashCode()));
        int tmdbId = ((description * 31) + (this.tmdbId == null ? 0 : this.tmdbId.hashCode()));

        if (this.backdrops != null) {
            plot = this.backdrops.hashCode();
        }

        return ((tmdbId * 31) + plot);
    }

    @Override
    public final String toString() {
        String plot = this.plot;
        String overview = this.overview;
        String description = this.description;
        String tmdbId = this.tmdbId;
        List backdrops = this.backdrops;
        // The printed prefix is CinemaSynopsisInfo, not the class name.
        StringBuilder sb = new StringBuilder("CinemaSynopsisInfo(plot=");
        sb.append(plot);
        sb.append(", overview=");
        sb.append(overview);
        sb.append(", description=");
        // Appends the description value, the tmdbId label and value, and the backdrops label in
        // one call, keeping the name=value sequence.
        Strings.appendAll(sb, description, ", tmdbId=", tmdbId, ", backdrops=");
        sb.append(backdrops);
        sb.append(")");
        return sb.toString();
    }
}

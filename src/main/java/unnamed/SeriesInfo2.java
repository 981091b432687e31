/*
 * Holds one series as Gson reads it from the provider, with each field reachable through a getter,
 * a short accessor for the repository or the names the kids rows expect. equals and hashCode cover
 * only the eleven constructor fields. plot, topRank and releaseDate are left out, so two entries
 * that differ only in those fields are equal.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * One series of the provider's series list (get_series), also rebuilt from series_streams. Only
 * name is required; every other reference field may be null.
 */
public final class SeriesInfo2 {
   /**
    * Each SerializedName maps a camelCase field to the provider's snake_case JSON key.
    */
   @SerializedName("name")
   private final String name;
   @SerializedName("series_id")
   private final int seriesId;
   @SerializedName("cover")
   private final String cover;
   /**
    * This value is read through StringListAdapter rather than through Gson's default list
    * handling.
    */
   @SerializedName("backdrop_path")
   @JsonAdapter(StringListAdapter.class)
   private final List<String> backdropPath;
   @SerializedName("category_id")
   private final String categoryId;
   @SerializedName("added")
   private final String added;
   @SerializedName("category_name")
   private final String categoryName;
   @SerializedName("last_modified")
   private final String lastModified;
   @SerializedName("rating")
   private final String rating;
   @SerializedName("rating_5based")
   private final String rating5Based;
   /**
    * Gson fills this field from whichever of the four keys the reply carries, and keeps it as a
    * string.
    */
   @SerializedName(value = "tmdb_id", alternate = {"tmdb", "tmdbId", "tmdb_ID"})
   private final String tmdbId;

   public SeriesInfo2(String name, int seriesId, String cover, List<String> backdropPath, String categoryId, String added,
                      String categoryName, String lastModified, String rating, String rating5Based, String tmdbId) {
      // A null name fails here with a NullPointerException whose message is name.
      this.name = Objects.requireNonNull(name, "name");
      this.seriesId = seriesId;
      this.cover = cover;
      this.backdropPath = backdropPath;
      this.categoryId = categoryId;
      this.added = added;
      this.categoryName = categoryName;
      this.lastModified = lastModified;
      this.rating = rating;
      this.rating5Based = rating5Based;
      this.tmdbId = tmdbId;
   }

   public String getName() {
      return name;
   }

   public int getSeriesId() {
      return seriesId;
   }

   public String getCover() {
      return cover;
   }

   public List<String> getBackdropPath() {
      return backdropPath;
   }

   public String getCategoryId() {
      return categoryId;
   }

   public String getAdded() {
      return added;
   }

   public String getCategoryName() {
      return categoryName;
   }

   public String getLastModified() {
      return lastModified;
   }

   public String getRating() {
      return rating;
   }

   public String getRating5Based() {
      return rating5Based;
   }

   public String getTmdbId() {
      return tmdbId;
   }

   // Short forms used by the repository.
   public String name() {
      return name;
   }

   public int seriesId() {
      return seriesId;
   }

   public String categoryId() {
      return categoryId;
   }

   public String categoryName() {
      return categoryName;
   }

   public String lastModified() {
      return lastModified;
   }

   // Names the kids rows use: title, poster, id and the category the item opens in.
   public String getTitle() {
      return name;
   }

   /**
    * The poster is the cover field; backdropPath is not used for it.
    */
   public String getPosterUrl() {
      return cover;
   }

   /**
    * Returns the same value as getSeriesId and seriesId(), so all three names read one field.
    */
   public int getId() {
      return seriesId;
   }

   public String getContainer() {
      return categoryId;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof SeriesInfo2)) {
         return false;
      }
      SeriesInfo2 other = (SeriesInfo2) obj;
      // Compares the int id and the required name directly, then each nullable field with
      // Objects.equals, so two nulls count as a match.
      return seriesId == other.seriesId && name.equals(other.name) && Objects.equals(cover, other.cover)
            && Objects.equals(backdropPath, other.backdropPath) && Objects.equals(categoryId, other.categoryId)
            && Objects.equals(added, other.added) && Objects.equals(categoryName, other.categoryName)
            && Objects.equals(lastModified, other.lastModified) && Objects.equals(rating, other.rating)
            && Objects.equals(rating5Based, other.rating5Based) && Objects.equals(tmdbId, other.tmdbId);
   }

   @Override
   public int hashCode() {
      // Hashes exactly the eleven fields that equals compares, so equal entries always get the
      // same hash.
      return Objects.hash(name, seriesId, cover, backdropPath, categoryId, added, categoryName, lastModified, rating,
            rating5Based, tmdbId);
   }

    // ---- kt2: fields the cinema browser reads (absent from a list reply: null) ----
    @SerializedName("plot")
    private String plot;

    /**
     * Kept as the text that was received; nothing in this class parses it into a number.
     */
    @SerializedName("top_rank")
    private String topRank;

    /** The synopsis, when the list reply carries one. */
    public final String getPlot() {
        return this.plot;
    }

    /** The panel's position in its top list, as text. */
    public final String getTopRank() {
        return this.topRank;
    }

    /** The first air date as the list reply sends it (releaseDate); null when absent. */
    @SerializedName("releaseDate")
    private String releaseDate;

    /**
     * Filled only from the releaseDate key; no other field here falls back to it.
     */
    public final String getReleaseDate() {
        return this.releaseDate;
    }
}

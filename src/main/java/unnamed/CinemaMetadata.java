package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** TMDB details of a movie or series as the detail screens show them. */
public final class CinemaMetadata {
   @SerializedName("id")
   private int id;
   @SerializedName("overview")
   private String overview;
   @SerializedName("backdrop_path")
   private String backdropPath;
   @SerializedName("vote_average")
   private Double voteAverage;
   @SerializedName("release_date")
   private String releaseDate;
   @SerializedName("first_air_date")
   private String firstAirDate;
   @SerializedName("runtime")
   private Integer runtime;
   @SerializedName("genres")
   private List<Genre> genres;
   @SerializedName("credits")
   private CinemaCredits credits;
   @SerializedName("images")
   private TmdbImages images;

   public int getId() {
      return id;
   }

   public String getOverview() {
      return overview;
   }

   public String getBackdropPath() {
      return backdropPath;
   }

   public Double getVoteAverage() {
      return voteAverage;
   }

   public String getReleaseDate() {
      return releaseDate;
   }

   public String getFirstAirDate() {
      return firstAirDate;
   }

   public Integer getRuntime() {
      return runtime;
   }

   public List<Genre> getGenres() {
      return genres;
   }

   public CinemaCredits getCredits() {
      return credits;
   }

   public TmdbImages getImages() {
      return images;
   }

   /** The release (or first air) year, e.g. "2019" from "2019-05-03"; null when TMDB gives no date. */
   public String getYear() {
      String date = releaseDate != null && !releaseDate.isEmpty() ? releaseDate : firstAirDate;
      return date != null && date.length() >= 4 ? date.substring(0, 4) : null;
   }
}

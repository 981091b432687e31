package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/** The info block of one episode in get_series_info: image, plot and running time. */
public final class EpisodeDetail {
   @SerializedName(value = "movie_image", alternate = {"cover_big", "cover"})
   private String image;
   @SerializedName("plot")
   private String plot;
   /** Running time as text, e.g. "00:42:10". */
   @SerializedName("duration")
   @JsonAdapter(StringAdapter.class)
   private String duration;
   @SerializedName("duration_secs")
   @JsonAdapter(IntValueAdapter.class)
   private Integer durationSecs;

   public String getImage() {
      return image;
   }

   public String getCover() {
      return image;
   }

   public String getPlot() {
      return plot;
   }

   public String getDuration() {
      return duration;
   }

   public Integer getDurationSecs() {
      return durationSecs;
   }
}

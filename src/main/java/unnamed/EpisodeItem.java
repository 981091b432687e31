/*
 * Gson fills these fields from one episode object of the get_series_info answer. The id goes
 * through StringAdapter, and the number fields go through IntValueAdapter. Several getters come in
 * pairs that return the same field under two names.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/** One episode of get_series_info: its stream id, number, title, file extension, season and info. */
public final class EpisodeItem {
   @SerializedName("id")
   @JsonAdapter(StringAdapter.class)
   private String id;
   /**
    * The boxed Integer stays null when the answer leaves the field out, so callers must check it
    * before unboxing.
    */
   @SerializedName("episode_num")
   @JsonAdapter(IntValueAdapter.class)
   private Integer episodeNum;
   @SerializedName("title")
   private String title;
   @SerializedName("container_extension")
   private String extension;
   @SerializedName("season")
   @JsonAdapter(IntValueAdapter.class)
   private Integer season;
   /**
    * This is a nested object and is null when the episode has no info block, so callers of
    * getInfo() must check it.
    */
   @SerializedName("info")
   private EpisodeDetail info;

   public String getId() {
      return id;
   }

   public String getEpisodeId() {
      return id;
   }

   public Integer getEpisodeNum() {
      return episodeNum;
   }

   public Integer getEpisodeNumber() {
      return episodeNum;
   }

   public String getTitle() {
      return title;
   }

   public String getExtension() {
      return extension;
   }

   public String getContainerExtension() {
      return extension;
   }

   public Integer getSeason() {
      return season;
   }

   public EpisodeDetail getInfo() {
      return info;
   }
}

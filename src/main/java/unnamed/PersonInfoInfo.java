package unnamed;

import com.google.gson.annotations.SerializedName;

/** One title a TMDB person appeared in: id, kind (movie/tv), title or name, poster and role. */
public final class PersonInfoInfo {
   @SerializedName("id")
   private int id;
   @SerializedName("media_type")
   private String mediaType;
   @SerializedName(value = "title", alternate = {"name"})
   private String title;
   @SerializedName("poster_path")
   private String posterPath;
   @SerializedName("character")
   private String character;

   public int getId() {
      return id;
   }

   public String getMediaType() {
      return mediaType;
   }

   public String getTitle() {
      return title;
   }

   public String getPosterPath() {
      return posterPath;
   }

   public String getCharacter() {
      return character;
   }
}

package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A TMDB title credited to a person (a known_for / credits entry): id, kind, poster, the role
 * played and the release (movies) or first air (series) date.
 */
public class CreditInfo {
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
    @SerializedName(value = "release_date", alternate = {"first_air_date"})
    private String date;

    public int getId() {
        return id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTitle() {
        return title;
    }

    /** The TMDB poster path, e.g. "/abc.jpg". */
    public String getFilePath() {
        return posterPath;
    }

    /** The role played, shown under the title. */
    public String getLabel() {
        return character;
    }

    /** "yyyy-MM-dd" or null. */
    public String getDate() {
        return date;
    }
}

package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One cast entry of a title: from the TMDB credits (id, name, character, photo) or only a name
 * from the provider's actor list, then without id and photo.
 */
public final class CastMember {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("character")
    private String character;
    @SerializedName("profile_path")
    private String profilePath;

    public CastMember(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCharacter() {
        return character;
    }

    public String getProfilePath() {
        return profilePath;
    }

    /** The w185 photo URL, null when TMDB has no photo. */
    public String getPhoto() {
        return TmdbClient.buildImageUrl(profilePath, "w185");
    }
}

package unnamed;

import com.google.gson.annotations.SerializedName;

/** One translation of a TMDB title: its language and country codes and the translated texts. */
public final class TmdbTranslationSet {
    @SerializedName("iso_639_1")
    private String language;
    @SerializedName("iso_3166_1")
    private String country;
    @SerializedName("data")
    private TmdbTranslationData translationData;

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public TmdbTranslationData getTranslationData() {
        return translationData;
    }
}

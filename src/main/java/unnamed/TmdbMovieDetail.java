/*
 * Gson model of a TMDB details answer. Movie answers fill title and original_title, and tv answers
 * fill name and original_name, so the other pair stays null. The nested types give the shape of
 * the appended translations block.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** TMDB details of a movie or tv title with its alternative titles and translations appended. */
public final class TmdbMovieDetail {
    /**
     * Stays 0 when the JSON has no id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("original_title")
    private String originalTitle;
    @SerializedName("name")
    private String name;
    @SerializedName("original_name")
    private String originalName;
    /**
     * Null unless alternative titles were appended to the request.
     */
    @SerializedName("alternative_titles")
    private TmdbAlternativeTitles alternativeTitles;
    /**
     * TMDB nests the list one level down, as translations.translations, which is why the
     * Translations wrapper exists.
     */
    @SerializedName("translations")
    private Translations translations;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public TmdbAlternativeTitles getAlternativeTitles() {
        return alternativeTitles;
    }

    public Translations getTranslations() {
        return translations;
    }

    public static final class AlternativeTitle {
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static final class Translations {
        @SerializedName("translations")
        private List<Translation> translations;

        public List<Translation> getTranslations() {
            return translations;
        }
    }

    /**
     * Only the translated data is mapped; any other fields of an entry are dropped.
     */
    public static final class Translation {
        @SerializedName("data")
        private TmdbTranslationData data;

        public TmdbTranslationData getData() {
            return data;
        }
    }
}

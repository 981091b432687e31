package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The translations of a TMDB title ({type}/{id}/translations). */
public final class TmdbSearchResponse {
    @SerializedName("translations")
    private List<TmdbTranslationSet> results;

    public List<TmdbTranslationSet> getResults() {
        return results;
    }
}

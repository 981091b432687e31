/*
 * Retrofit callback that enriches a FeaturedItem for the main activity's banner before it is
 * shown. The constructor used sets the mode: mode 0 merges a movie or series details response into
 * the item, keeping the item's own values where the response has none, and mode 1 picks one
 * translation from a search response and applies its title and overview. Each path ends in
 * MainActivity.addBannerItem or, in mode 0 when the overview stays short,
 * MainActivity.fetchBannerDetails.
 */
package unnamed;

import com.lanrivik.yorch.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.SequencesKt;

public final class SearchResultCallback implements retrofit2.Callback {
    /**
     * Set by the constructor: argument order (source, activity) gives 0 and (activity, source)
     * gives 1.
     */
    public final int mode;
    public final MainActivity activity;
    public final FeaturedItem source;

    public SearchResultCallback(FeaturedItem source, MainActivity activity) {
        this.mode = 0;
        this.source = source;
        this.activity = activity;
    }

    public SearchResultCallback(MainActivity activity, FeaturedItem source) {
        this.mode = 1;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response apiResponse) {
        FeaturedItem featuredItem;
        int mode = this.mode;
        String str = "";
        MainActivity activity = this.activity;
        FeaturedItem source = this.source;
        switch (mode) {
            case 0:
                // A body that is neither details type, including a null body, leaves the item
                // unchanged.
                Object obj = apiResponse.body();
                if (obj instanceof MovieDetailsResponse) {
                    MovieDetailsResponse movieDetailsResponse = (MovieDetailsResponse) obj;
                    FeaturedItem source2 = this.source;
                    String title = movieDetailsResponse.getTitle();
                    // A blank title counts as missing, so the source title is kept.
                    if (StringUtils.isNullOrBlank(title)) {
                        title = null;
                    }
                    if (title == null) {
                        title = source2.getTitle();
                    }
                    String releaseDate = movieDetailsResponse.getReleaseDate();
                    // Release date falls back only when null, so a blank date from the response is
                    // still taken.
                    if (releaseDate == null) {
                        releaseDate = source2.getReleaseDate();
                    }
                    Iterable genres = movieDetailsResponse.getGenres();
                    List<String> list = null;
                    // Null or blank genre names are dropped; a non-null genres list always
                    // replaces the source's, even when filtering leaves it empty, e.g. [" "] gives
                    // [].
                    if (genres != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Genre genreItem : (Iterable<Genre>) genres) {
                            String name = genreItem.getName();
                            if (name == null || StringUtils.isNullOrBlank(name)) {
                                name = null;
                            }
                            if (name != null) {
                                arrayList.add(name);
                            }
                        }
                        list = arrayList;
                    }
                    if (list == null) {
                        list = source2.getGenres();
                    }
                    String overview = movieDetailsResponse.getOverview();
                    // A blank overview counts as missing and the source overview is used.
                    if (overview != null && StringUtils.isNullOrBlank(overview)) {
                        overview = null;
                    }
                    if (overview == null) {
                        overview = source2.getOverview();
                    }
                    featuredItem = FeaturedItem.copy(source2, title, releaseDate, list, overview, 27);
                } else if (obj instanceof SeriesDetailsResponse) {
                    // Series details are merged field by field the same way as movie details.
                    SeriesDetailsResponse seriesDetailsResponse = (SeriesDetailsResponse) obj;
                    FeaturedItem source3 = this.source;
                    String title2 = seriesDetailsResponse.getTitle();
                    if (StringUtils.isNullOrBlank(title2)) {
                        title2 = null;
                    }
                    if (title2 == null) {
                        title2 = source3.getTitle();
                    }
                    String releaseDate2 = seriesDetailsResponse.getReleaseDate();
                    if (releaseDate2 == null) {
                        releaseDate2 = source3.getReleaseDate();
                    }
                    Iterable genres2 = seriesDetailsResponse.getGenres();
                    List<String> list2 = null;
                    if (genres2 != null) {
                        ArrayList arrayList2 = new ArrayList();
                        for (Genre genreItem2 : (Iterable<Genre>) genres2) {
                            String name2 = genreItem2.getName();
                            if (name2 == null || StringUtils.isNullOrBlank(name2)) {
                                name2 = null;
                            }
                            if (name2 != null) {
                                arrayList2.add(name2);
                            }
                        }
                        list2 = arrayList2;
                    }
                    if (list2 == null) {
                        list2 = source3.getGenres();
                    }
                    String overview2 = seriesDetailsResponse.getOverview();
                    if (overview2 != null && StringUtils.isNullOrBlank(overview2)) {
                        overview2 = null;
                    }
                    if (overview2 == null) {
                        overview2 = source3.getOverview();
                    }
                    featuredItem = FeaturedItem.copy(source3, title2, releaseDate2, list2, overview2, 27);
                } else {
                    featuredItem = this.source;
                }
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                String overview3 = featuredItem.getOverview();
                // A null overview is treated as the empty string.
                String strTrim = overview3 != null ? StringUtils.trim(overview3).toString() : null;
                if (strTrim != null) {
                    str = strTrim;
                }
                // Example: a trimmed overview of 50 characters, or a blank one, sends the item to
                // fetchBannerDetails with the original source; one of 120 characters goes straight
                // to addBannerItem.
                if (!(!StringUtils.isNullOrBlank(str)) || str.length() < 80) {
                    MainActivity.fetchBannerDetails(activity, this.source, featuredItem);
                    return;
                } else {
                    MainActivity.addBannerItem(featuredItem, activity);
                    return;
                }
            default:
                TmdbTranslationData tmdbTranslationData = null;
                // A null body or empty results leave the source unchanged.
                TmdbSearchResponse tmdbSearchResponse = (TmdbSearchResponse) apiResponse.body();
                Collection results = tmdbSearchResponse != null ? tmdbSearchResponse.getResults() : null;
                int defaultFlag2 = MainActivity.DEFAULT_FLAG;
                if (results != null && (!results.isEmpty())) {
                    // Keeps results passing FunctionDispatcher(8), sorts them with a CountryFilter
                    // over the codes MX, AR, CO, CL, PE, VE, US, ES, maps them with
                    // FunctionDispatcher(9) dropping nulls, and takes the first.
                    tmdbTranslationData = (TmdbTranslationData) SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.sortedWith(new FilteringSequence(CollectionsKt.asSequence(results), true, new FunctionDispatcher(8)), new CountryFilter(4, CollectionUtils.listOf(new String[]{"MX", "AR", "CO", "CL", "PE", "VE", "US", "ES"}))), new FunctionDispatcher(9)));
                }
                FeaturedItem featuredItemCopy = source;
                if (tmdbTranslationData != null) {
                    String titleEs = tmdbTranslationData.getTitle();
                    if (titleEs != null) {
                        // A null or blank translated title falls back to the source title.
                        if (StringUtils.isNullOrBlank(titleEs)) {
                            titleEs = null;
                        }
                        if (titleEs == null) {
                            titleEs = source.getTitle();
                        }
                    } else {
                        titleEs = source.getTitle();
                    }
                    String overview4 = source.getOverview();
                    String strTrim2 = overview4 != null ? StringUtils.trim(overview4).toString() : null;
                    if (strTrim2 == null) {
                        strTrim2 = "";
                    }
                    String overviewEs = tmdbTranslationData.getOverview();
                    String strTrim3 = overviewEs != null ? StringUtils.trim(overviewEs).toString() : null;
                    if (strTrim3 != null) {
                        str = strTrim3;
                    }
                    // The longer trimmed overview wins: a 40-character source and a 120-character
                    // translation give the translation; if the translation is not longer, the
                    // source stays unless it is blank, in which case a non-blank translation or
                    // null is used.
                    if (str.length() > strTrim2.length()) {
                        strTrim2 = str;
                    } else if (StringUtils.isNullOrBlank(strTrim2)) {
                        strTrim2 = StringUtils.isNullOrBlank(str) ? null : str;
                    }
                    featuredItemCopy = FeaturedItem.copy(source, titleEs, null, null, strTrim2, 123);
                }
                MainActivity.addBannerItem(featuredItemCopy, activity);
                return;
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable th) {
        // On failure, mode 0 still asks for banner details with the source as both items, and mode
        // 1 adds the source unchanged.
        int mode = this.mode;
        MainActivity activity = this.activity;
        FeaturedItem source = this.source;
        switch (mode) {
            case 0:
                MainActivity.fetchBannerDetails(activity, source, source);
                break;
            default:
                MainActivity.addBannerItem(source, activity);
                break;
        }
    }
}

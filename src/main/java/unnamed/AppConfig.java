package unnamed;

import com.lanrivik.yorch.UnitVApp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the app: the UI language, the panel's remote settings (sections shown, user
 * agent, support number, events URL, news banners; cached in XTREAM_PREFS by AppUtils) and the
 * catalogue of the signed-in account (categories, streams, counts, per-category caches).
 * The state is static, so {@link AppSettings} and {@link LocaleSettings}, thin subclasses, reach
 * the same fields. A value callers know under two names has one field plus an alias method.
 */
public class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;

    /** Current UI language, "en" or "es" (APP_LANGUAGE prefs, applied by SettingsStore). */
    public static String language = "es";

    // ---- remote settings of the panel (get_config) ----
    public static boolean showTops = true;
    public static boolean showTv = true;
    public static boolean showHighlights = true;
    public static boolean showMovies = true;
    public static boolean showSeries = true;
    public static boolean showKids = true;
    public static boolean showExplore = true;
    public static String userAgent;
    public static String supportWhatsapp;
    public static String eventsUrl;
    public static String newsBannerUrl;
    public static List<String> newsBannerUrls = Collections.emptyList();
    public static int newsBannerIntervalSeconds = 8;

    // ---- catalogue of the signed-in account ----
    public static List<Category> liveCategories = Collections.emptyList();
    public static List<Category> vodCategories = Collections.emptyList();
    public static List<Category> seriesCategories = Collections.emptyList();
    public static List<LiveStream> liveStreams = Collections.emptyList();
    public static List<VodStream> vodStreams = Collections.emptyList();
    public static List<SeriesInfo2> seriesStreams = Collections.emptyList();
    public static List<VodStream> recentVod = Collections.emptyList();
    public static List<SeriesInfo2> recentSeries = Collections.emptyList();
    public static List<VodStream> recentItems = Collections.emptyList();
    public static List<VodStream> recentItemsCache = Collections.emptyList();
    public static List<VodStream> secondaryItems = Collections.emptyList();
    /** True while vodStreams holds the full VOD list. */
    public static boolean vodLoaded;
    /** True while seriesStreams holds the full series list. */
    public static boolean seriesLoaded;
    /** True once the catalogue of the account is loaded or restored from Room. */
    public static boolean catalogReady;
    public static CatalogCounts summary = CatalogCounts.EMPTY;
    public static boolean loading;
    public static boolean syncing;

    // ---- per-category caches (CatalogRepository2.putInVodCache / putInSeriesCache) ----
    public static final Map<String, List<VodStream>> vodCache = new LinkedHashMap<>();
    public static int vodCacheSize;
    public static final Map<String, List<SeriesInfo2>> seriesCache = new LinkedHashMap<>();
    public static int seriesCacheSize;

    protected AppConfig() {
    }

    /** The news carousel: the banner list, or the single banner when there is no list. */
    public static List<String> getNewsItems() {
        if (!newsBannerUrls.isEmpty() || newsBannerUrl == null || newsBannerUrl.trim().isEmpty()) {
            return newsBannerUrls;
        }
        return Collections.singletonList(newsBannerUrl);
    }

    public static List<String> getNewsBannerUrls() {
        return newsBannerUrls;
    }

    public static List<String> currentNewsBannerUrls() {
        return newsBannerUrls;
    }

    // ---- sections enabled by the panel ----
    public static boolean isLiveEnabled() {
        return showTv;
    }

    public static boolean liveEnabled() {
        return showTv;
    }

    public static boolean isLiveTvEnabled() {
        return showTv;
    }

    public static boolean hasLiveAccess() {
        return showTv;
    }

    public static boolean showLive() {
        return showTv;
    }

    public static boolean needsLive() {
        return showTv;
    }

    public static boolean liveActionsEnabled() {
        return showTv;
    }

    public static boolean isEpgCatchupEnabled() {
        return showTv;
    }

    public static boolean isVodEnabled() {
        return showMovies;
    }

    public static boolean vodEnabled() {
        return showMovies;
    }

    public static boolean moviesEnabled() {
        return showMovies;
    }

    public static boolean isMoviesEnabled() {
        return showMovies;
    }

    public static boolean isMovieEnabled() {
        return showMovies;
    }

    public static boolean hasMovieAccess() {
        return showMovies;
    }

    public static boolean hasMovies() {
        return showMovies;
    }

    public static boolean showMovies() {
        return showMovies;
    }

    public static boolean needsMovies() {
        return showMovies;
    }

    public static boolean movieActionsEnabled() {
        return showMovies;
    }

    public static boolean isMovieGuideEnabled() {
        return showMovies;
    }

    public static boolean isSeriesEnabled() {
        return showSeries;
    }

    public static boolean seriesEnabled() {
        return showSeries;
    }

    public static boolean hasSeriesAccess() {
        return showSeries;
    }

    public static boolean hasSeries() {
        return showSeries;
    }

    public static boolean showSeries() {
        return showSeries;
    }

    public static boolean needsSeries() {
        return showSeries;
    }

    public static boolean seriesActionsEnabled() {
        return showSeries;
    }

    public static boolean isSeriesGuideEnabled() {
        return showSeries;
    }

    /** The highlights (featured) section; its rows are drawn from the VOD lists. */
    public static boolean catalogEnabled() {
        return showHighlights;
    }

    public static boolean featuredEnabled() {
        return showHighlights;
    }

    public static boolean isTopRankingsEnabled() {
        return showTops;
    }

    public static boolean hasCinema() {
        return showExplore;
    }

    /**
     * The panel's TOP flag, the one config flag kept outside the section flags: the home screen
     * notes it and rebuilds when a config fetch or the settings screen changed it.
     */
    public static boolean isFlagEnabled() {
        return showTops;
    }

    public static boolean isSyncEnabled() {
        return showTops;
    }

    /** The grids' sort order as the browse view stores it (CATALOG_DISPLAY "category_sort"). */
    public static SortOrder getSortOrder() {
        String name = AppContainer.instance().getApplicationContext().getSharedPreferences("CATALOG_DISPLAY", 0)
                .getString("category_sort", null);
        try {
            return name != null ? SortOrder.valueOf(name) : SortOrder.RECENTLY_ADDED;
        } catch (IllegalArgumentException e) {
            return SortOrder.RECENTLY_ADDED;
        }
    }

    public static boolean isReady() {
        return catalogReady;
    }

    public static boolean isConfigured() {
        return catalogReady;
    }

    /** The player's lookups by id: m() the VOD list, o() the series list. */
    public static List<VodStream> m() {
        return vodStreams;
    }

    public static List<SeriesInfo2> o() {
        return seriesStreams;
    }

    // ---- per-category caches ----
    public static List<VodStream> cachedVod(String categoryId) {
        synchronized (INSTANCE) {
            return vodCache.get(categoryId.trim());
        }
    }

    public static List<SeriesInfo2> cachedSeries(String categoryId) {
        synchronized (INSTANCE) {
            return seriesCache.get(categoryId.trim());
        }
    }

    public static List<VodStream> getCachedMovies(String categoryId) {
        return cachedVod(categoryId);
    }

    public static List<SeriesInfo2> getCachedSeries(String categoryId) {
        return cachedSeries(categoryId);
    }

    public static void invalidateCaches() {
        synchronized (INSTANCE) {
            vodCache.clear();
            vodCacheSize = 0;
            seriesCache.clear();
            seriesCacheSize = 0;
        }
    }

    /** Forgets the catalogue of the previous account (profile switch, new login). */
    public static void clear() {
        invalidateCaches();
        liveCategories = Collections.emptyList();
        vodCategories = Collections.emptyList();
        seriesCategories = Collections.emptyList();
        liveStreams = Collections.emptyList();
        vodStreams = Collections.emptyList();
        seriesStreams = Collections.emptyList();
        recentVod = Collections.emptyList();
        recentSeries = Collections.emptyList();
        recentItems = Collections.emptyList();
        recentItemsCache = Collections.emptyList();
        secondaryItems = Collections.emptyList();
        vodLoaded = false;
        seriesLoaded = false;
        catalogReady = false;
        summary = CatalogCounts.EMPTY;
        loading = false;
        syncing = false;
    }

    public static void clearAll() {
        clear();
    }

    /** Start of a content load: a clean catalogue and the cached panel settings back in memory. */
    public static void load() {
        clear();
        AppUtils.loadPrefs(UnitVApp.instance);
    }

    // ---- kt2: members the Kotlin callers use ----
    /** The actor source ServerConfig falls back to: the credits cast, or the top actors without credits. */
    public static final String fallbackWithCredits = "credits";
    public static final String fallbackWithoutCredits = "topActors";

    /** True while locked categories stay hidden: no category was unlocked with the PIN this session. */
    public static boolean isFiltered() {
        return NetworkChecker.unlockedCategories.isEmpty();
    }

    /** Fills the recent VOD and series lists from the full lists still in memory (before they are released). */
    public static void preloadCatalogs() {
        synchronized (INSTANCE) {
            if (recentVod.isEmpty() && !vodStreams.isEmpty()) {
                recentVod = CatalogRepository2.Companion.takeRecentVod(8, vodStreams);
            }
            if (recentSeries.isEmpty() && !seriesStreams.isEmpty()) {
                recentSeries = CatalogRepository2.Companion.takeRecentSeries(8, seriesStreams);
            }
        }
    }

    /**
     * Version of the loaded catalogue: every load or clear replaces the lists and the counts, so
     * their identities change with the content.
     */
    public static String contentVersion() {
        return Integer.toHexString(System.identityHashCode(summary)) + ":" + Integer.toHexString(System.identityHashCode(liveStreams))
                + ":" + Integer.toHexString(System.identityHashCode(vodStreams)) + ":" + Integer.toHexString(System.identityHashCode(seriesStreams))
                + ":" + catalogReady;
    }
}

/*
 * Shows the series of one category in a five-column grid beside a category list, with a search box
 * and a path line that gives the section and its counts. onCreate reads the stored credentials,
 * builds the category list and picks a starting category. loadCategory then fills loadedSeries
 * from the cache, a background loader or the catalog API, and applyLoadedSeries accepts only the
 * reply that matches the current requestId. searchSeries runs a cancellable coroutine held in
 * loadJob. refreshSeriesList picks loaded, remote or locally filtered series, sorts them into
 * displayedSeries, redraws the adapter and re-runs updatePathText.
 */
package com.lanrivik.yorch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import unnamed.ActivityCallback;
import unnamed.AppConfig;
import unnamed.AppContainer;
import unnamed.AppLocale;
import unnamed.BackgroundTasks;
import kotlinx.coroutines.Job;
import unnamed.CatalogCounts;
import unnamed.CatalogRepository2;
import unnamed.Category;
import unnamed.CategoryList;
import unnamed.CategoryLockAction;
import unnamed.CollectionUtils;
import unnamed.CoroutineUtils;
import unnamed.CoroutineUtilsKt;
import unnamed.DimensionResolver;
import unnamed.EditorActionHandler;
import unnamed.EmptyItemList;
import unnamed.FocusListener;
import unnamed.FocusRunnable;
import unnamed.KeyHandler;
import unnamed.LazyValue;
import unnamed.ListUtils;
import kotlinx.coroutines.Job;
import unnamed.Localizer;
import unnamed.LockManager;
import unnamed.RecentlyAddedLoader;
import unnamed.RecentlyAddedCallback;
import unnamed.SearchTextWatcher;
import unnamed.SeriesAdapter;
import unnamed.SeriesCategoryTask;
import unnamed.SeriesInfo;
import unnamed.SeriesLoadCoroutine;
import unnamed.KidsMovieAdapter;
import unnamed.SortMenuClickListener;
import unnamed.SortOrder;
import unnamed.StreamType;
import unnamed.StringUtils;
import unnamed.ThrowHelper;
import unnamed.TimestampUtils;
import unnamed.TitleFilter;
import unnamed.TvRecyclerView;
import unnamed.AppUtils;
import unnamed.SettingsStore;
import unnamed.ViewContext;

public final class SeriesCategoryActivity extends ViewContext {
    public static final int DEFAULT_INDEX;
    public TvRecyclerView rvCategories;
    public TvRecyclerView rvSeries;
    public TextView tvPath;
    public AppCompatEditText etSearch;
    public ProgressBar progressBar;
    /**
     * Set before a category load and cleared by refreshSeriesList, so the runnable on rvSeries is
     * posted once per category change rather than on every refresh.
     */
    public boolean scrollPending;
    public Job loadJob;
    /**
     * Incremented by each loadCategory call that does not short-circuit; each reply carries the
     * value its load started with, so only the newest reply is applied.
     */
    public int requestId;
    public String categoryId = "0";
    public String categoryName = AppLocale.language.equals("en") ? "Categories" : "Categorias";
    public SortOrder sortOrder = SortOrder.RECENTLY_ADDED;
    /**
     * Holds the series of loadedCategoryId; both start empty, so the first loadCategory call never
     * takes the short-circuit.
     */
    public List loadedSeries;
    public String loadedCategoryId;
    public final ArrayList displayedSeries;
    public final LazyValue seriesAdapter;
    public String searchQuery;
    /**
     * Reset to the empty list whenever a category load or a blank search starts; while a query is
     * active and this list is non-empty, refreshSeriesList shows it instead of filtering locally.
     */
    public List remoteResults;
    /**
     * Holds the trimmed ids of categories whose names pass TitleFilter.isAdultName, filled in
     * onCreate in list order; searches made from any category outside this set leave out series
     * belonging to these ids.
     */
    public final LinkedHashSet nonEmptyCategoryIds;
    public final CatalogRepository2 apiClient;
    public String dnsHost;
    public String username;
    public String password;

    static {
        DEFAULT_INDEX = 0;
    }

    public SeriesCategoryActivity() {
        loadedSeries = EmptyItemList.INSTANCE;
        loadedCategoryId = "";
        displayedSeries = new ArrayList<>();
        seriesAdapter = new LazyValue(new SeriesCategoryTask(this, 0));
        searchQuery = "";
        remoteResults = EmptyItemList.INSTANCE;
        nonEmptyCategoryIds = new LinkedHashSet<>();
        UnitVApp app = UnitVApp.instance;
        apiClient = AppContainer.get().catalogApi();
        dnsHost = "";
        username = "";
        password = "";
    }

    /**
     * Returns null while AppConfig.summary is not ready. The recently-added entry is capped at 30,
     * so 45 series give 30 and 12 give 12. Any other id is trimmed and looked up, and an id with
     * no entry counts as 0.
     */
    public static Integer countForCategory(String id) {
        CatalogCounts counts = AppConfig.summary;
        if (!counts.ready) {
            return null;
        }
        if (Objects.equals(id, "__recently_added__")) {
            int total = counts.seriesTotal;
            return total > 30 ? 30 : total;
        }
        Integer count = (Integer) counts.seriesCategoryCounts.get(StringUtils.trim(id).toString());
        return count != null ? count.intValue() : 0;
    }

    /**
     * The request argument is the number the load started under; if loadCategory has since moved
     * requestId from 3 to 4, a late reply for 3 is dropped and the spinner is left unchanged.
     */
    public final void applyLoadedSeries(String id, List series, int request) {
        // Ignore results of outdated requests or for a category that is no longer selected
        if (!isFinishing() && !isDestroyed() && request == requestId && Objects.equals(id, categoryId)) {
            progressBar.setVisibility(8);
            loadedCategoryId = id;
            loadedSeries = series;
            refreshSeriesList(false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The type is fixed to SERIES, so only the series check is reachable; when series are
        // disabled the screen closes before any view is built.
        StreamType streamType = StreamType.SERIES;
        boolean enabled;
        switch (streamType) {
            case LIVE:
                enabled = AppConfig.isLiveEnabled();
                break;
            case VOD:
                enabled = AppConfig.isVodEnabled();
                break;
            case SERIES:
                enabled = AppConfig.isSeriesEnabled();
                break;
            default:
                ThrowHelper.throwUnsupported();
                return;
        }
        if (!enabled) {
            finish();
            return;
        }
        // 128 is the window flag that keeps the screen on while this screen is shown.
        getWindow().addFlags(128);
        SettingsStore.loadPrefs(this);
        setContentView(R.layout.activity_series_category);
        AppUtils.loadImageInto(this, R.id.series_category_bg, R.drawable.yorchflix_background);
        // Missing credentials become empty strings, because every API request below passes these
        // three values unchanged.
        SharedPreferences sharedPreferences = getSharedPreferences("XTREAM_PREFS", 0);
        String dns = sharedPreferences.getString("DNS", "");
        dnsHost = dns == null ? "" : dns;
        String user = sharedPreferences.getString("USER", "");
        username = user == null ? "" : user;
        String pass = sharedPreferences.getString("PASS", "");
        password = pass != null ? pass : "";
        rvCategories = (TvRecyclerView) findViewById(R.id.rv_series_categories_list);
        rvSeries = (TvRecyclerView) findViewById(R.id.rv_series_list);
        tvPath = (TextView) findViewById(R.id.tv_series_category_path);
        etSearch = (AppCompatEditText) findViewById(R.id.et_series_search);
        // The spinner is created in code and appended to the grid's parent layout, and it stays
        // hidden until a load starts while the grid is empty.
        progressBar = new ProgressBar(this);
        ViewParent parent = rvSeries.getParent();
        ViewGroup group = (ViewGroup) parent;
        group.addView(progressBar);
        progressBar.setVisibility(8);
        findViewById(R.id.btn_back_series).setOnClickListener(new SortMenuClickListener(this, 0));
        findViewById(R.id.btn_sort_series).setOnClickListener(new SortMenuClickListener(this, 1));
        etSearch.setOnClickListener(new SortMenuClickListener(this, 2));
        etSearch.setOnFocusChangeListener(new FocusListener(6, this));
        etSearch.setOnKeyListener(new unnamed.SearchKeyListener(6, this));
        etSearch.setOnEditorActionListener(new EditorActionHandler(this, 1));
        etSearch.addTextChangedListener(new SearchTextWatcher(this, 2));
        // Missing extras fall back to id "0" and the localized "Categories" label.
        String idExtra = getIntent().getStringExtra("CATEGORY_ID");
        if (idExtra == null) {
            idExtra = "0";
        }
        String nameExtra = getIntent().getStringExtra("CATEGORY_NAME");
        if (nameExtra == null) {
            if (AppLocale.language.equals("en")) {
                nameExtra = "Categories";
            } else {
                nameExtra = "Categorias";
            }
        }
        categoryName = nameExtra;
        CategoryList categories = CollectionUtils.toCategoryList(AppConfig.seriesCategories);
        nonEmptyCategoryIds.clear();
        // Remember the ids of the categories that match the title filter
        ListIterator iterator = categories.listIterator(0);
        while (iterator.hasNext()) {
            Category category = (Category) iterator.next();
            String id = StringUtils.trim(category.getCategoryId()).toString();
            if (id.length() > 0) {
                if (TitleFilter.isAdultName(category.getCategoryName())) {
                    nonEmptyCategoryIds.add(id);
                }
            }
        }
        rvCategories.setLayoutManager(new LinearLayoutManager(this));
        rvCategories.setAdapter(new SeriesAdapter(this, categories, new DimensionResolver(8, this), 4));
        // The requested name decides how the start category is chosen. If it passes
        // TitleFilter.isAdultName, the category with the requested id is preferred, then the first
        // whose name passes. Otherwise the first category with a non-blank id is taken, then the
        // first item; with ids "", "7" and "9", "7" is chosen.
        Category selected = null;
        if (!categories.isEmpty()) {
            if (TitleFilter.isAdultName(nameExtra)) {
                ListIterator byId = categories.listIterator(0);
                while (byId.hasNext()) {
                    Category category = (Category) byId.next();
                    if (Objects.equals(category.getCategoryId(), idExtra)) {
                        selected = category;
                        break;
                    }
                }
                if (selected == null) {
                    ListIterator byName = categories.listIterator(0);
                    while (byName.hasNext()) {
                        Category category = (Category) byName.next();
                        if (TitleFilter.isAdultName(category.getCategoryName())) {
                            selected = category;
                            break;
                        }
                    }
                }
            } else {
                ListIterator nonBlank = categories.listIterator(0);
                while (nonBlank.hasNext()) {
                    Category category = (Category) nonBlank.next();
                    if (!StringUtils.isBlank(category.getCategoryId())) {
                        selected = category;
                        break;
                    }
                }
                if (selected == null) {
                    selected = (Category) ListUtils.firstItem(categories);
                }
            }
        }
        // A chosen category is handed to LockManager together with two callbacks instead of being
        // loaded here; when the category list is empty, the requested id is loaded directly with a
        // scroll pending.
        if (selected != null) {
            LockManager.runIfUnlockedWithDefaults(this, StreamType.SERIES, selected.getCategoryId(), null,
                    new SeriesCategoryTask(this, 1), new CategoryLockAction(this, selected, 1), 8);
        } else {
            categoryId = idExtra;
            updatePathText();
            scrollPending = true;
            loadCategory(categoryId);
        }
        // The grid uses the lazily created seriesAdapter, the same instance that refreshSeriesList
        // notifies after each change.
        rvSeries.setLayoutManager(new GridLayoutManager(this, 5));
        rvSeries.setAdapter((KidsMovieAdapter) seriesAdapter.getValue());
        // The background task in the lifecycle scope is started only when the catalog summary is
        // not ready yet.
        if (AppConfig.summary.ready) {
            return;
        }
        CoroutineUtils.launch(Localizer.lifecycleScope(this), null, new BackgroundTasks(this, null, 6), 3);
    }

    @Override
    public final void onDestroy() {
        // Cancels any running search job together with the activity.
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onDestroy();
    }

    /**
     * Picks the source in this order: with no query, loadedSeries; with a query, remoteResults
     * when non-empty; otherwise a local name match over AppConfig.seriesStreams once they are
     * loaded, or else nothing. forceScroll posts the focus runnable even when no scroll is
     * pending.
     */
    public final void refreshSeriesList(boolean forceScroll) {
        String query = StringUtils.trim(searchQuery).toString();
        List list;
        if (StringUtils.isBlank(query)) {
            list = loadedSeries;
        } else if (!remoteResults.isEmpty()) {
            list = remoteResults;
        } else if (AppConfig.seriesLoaded) {
            Iterable seriesInfos = AppConfig.seriesStreams;
            ArrayList matches = new ArrayList<>();
            for (Object item : seriesInfos) {
                unnamed.SeriesInfo2 info = (unnamed.SeriesInfo2) item;
                if (StringUtils.contains(info.getName(), query, true)) {
                    // Outside a filtered category, series of filtered categories are left out
                    if (!nonEmptyCategoryIds.contains(categoryId)) {
                        // A series whose category id is null or blank stays in the results. With
                        // the set {"12"} and category "5" open, a match in "12" is skipped; with
                        // "12" open, every match is kept.
                        String seriesCategoryId = info.getCategoryId();
                        String trimmed;
                        if (seriesCategoryId != null) {
                            trimmed = StringUtils.trim(seriesCategoryId).toString();
                        } else {
                            trimmed = null;
                        }
                        if (trimmed == null) {
                            trimmed = "";
                        }
                        if (trimmed.length() != 0 && nonEmptyCategoryIds.contains(trimmed)) {
                            continue;
                        }
                    }
                    matches.add(item);
                }
            }
            list = matches;
        } else {
            list = EmptyItemList.INSTANCE;
        }
        // The chosen list is sorted by sortOrder and copied into displayedSeries, and the adapter
        // is then told that the whole data set changed.
        displayedSeries.clear();
        displayedSeries.addAll(TimestampUtils.sortDescending(list, sortOrder));
        ((KidsMovieAdapter) seriesAdapter.getValue()).notifyDataSetChanged();
        updatePathText();
        if (!scrollPending && !forceScroll) {
            return;
        }
        // The flag is cleared before posting, so a later refresh without forceScroll does not
        // scroll again.
        scrollPending = false;
        rvSeries.post(new FocusRunnable(this, 0));
    }

    /**
     * Hides the keyboard only when the system service is an InputMethodManager; otherwise it does
     * nothing.
     */
    public final void hideKeyboard() {
        Object systemService = getSystemService("input_method");
        InputMethodManager manager;
        if (systemService instanceof InputMethodManager) {
            manager = (InputMethodManager) systemService;
        } else {
            manager = null;
        }
        if (manager != null) {
            manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    public final void loadCategory(String id) {
        // When the same category is already loaded, is non-empty and no search is active, the list
        // is redisplayed with a forced scroll, and the network and the request counter are
        // skipped.
        if (Objects.equals(loadedCategoryId, id) && !loadedSeries.isEmpty() && StringUtils.isBlank(searchQuery)) {
            refreshSeriesList(true);
            return;
        }
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        remoteResults = EmptyItemList.INSTANCE;
        // Bumping requestId makes every reply still in flight stale for applyLoadedSeries.
        int request = requestId + 1;
        requestId = request;
        // The spinner shows only when the grid is empty (0 is VISIBLE, 8 is GONE), so old results
        // stay on screen during a reload.
        boolean empty = displayedSeries.isEmpty();
        if (Objects.equals(id, "__recently_added__")) {
            // Recently added uses RecentlyAddedLoader over the loaded stream list when that list
            // has items; otherwise it asks the API for category "0" with a callback that carries
            // this request number.
            if (AppConfig.seriesLoaded && !AppConfig.seriesStreams.isEmpty()) {
                progressBar.setVisibility(empty ? 0 : 8);
                CoroutineUtils.launch(Localizer.lifecycleScope(this), null, new RecentlyAddedLoader(this, request, null, 1), 3);
                return;
            }
            progressBar.setVisibility(empty ? 0 : 8);
            apiClient.getSeriesByCategory(dnsHost, username, password, "0", new RecentlyAddedCallback(this, request));
            return;
        }
        // A cache hit is applied at once with the new request number, so it passes the staleness
        // check as long as id is still categoryId.
        List cached = AppConfig.INSTANCE.getCachedSeries(id);
        if (cached != null) {
            applyLoadedSeries(id, cached, request);
            return;
        }
        progressBar.setVisibility(empty ? 0 : 8);
        apiClient.getSeriesByCategory(dnsHost, username, password, id, new ActivityCallback(this, id, request, 2));
    }

    public final void selectCategory(Category category) {
        // While a query is active the search is rerun instead of a load, since its filter flag
        // depends on which category is open.
        categoryId = category.getCategoryId();
        categoryName = category.getCategoryName();
        updatePathText();
        if (StringUtils.isBlank(searchQuery)) {
            scrollPending = true;
            loadCategory(categoryId);
            return;
        }
        searchSeries(searchQuery);
    }

    public final void updatePathText() {
        CatalogCounts counts = AppConfig.summary;
        Integer total = counts.seriesTotal;
        // The series total is passed to withCount only once the summary is ready; before that null
        // is passed.
        String seriesLabel = CoroutineUtilsKt.withCount("Series", !counts.ready ? null : total);
        String section;
        if (StringUtils.isBlank(searchQuery)) {
            section = TitleFilter.normalizeCategory(categoryName);
        } else {
            section = AppLocale.language.equals("en") ? "Search" : "Buscar";
        }
        // Outside a search the section count comes from countForCategory; during a search it is
        // the number of series shown, so displayedSeries must be filled before this runs.
        Integer count = StringUtils.isBlank(searchQuery) ? countForCategory(categoryId) : Integer.valueOf(displayedSeries.size());
        tvPath.setText(seriesLabel + " > " + CoroutineUtilsKt.withCount(section, count));
    }

    public final void searchSeries(String query) {
        String trimmed = StringUtils.trim(query).toString();
        // An empty query clears the remote results, then reloads the open category when
        // loadedSeries belongs to another category, or else redisplays the list with a scroll.
        if (trimmed.length() == 0) {
            remoteResults = EmptyItemList.INSTANCE;
            if (!Objects.equals(loadedCategoryId, categoryId)) {
                scrollPending = true;
                loadCategory(categoryId);
                return;
            }
            refreshSeriesList(true);
            return;
        }
        // Each new query cancels the previous search job. The new job gets the trimmed query and
        // whether the open category is in nonEmptyCategoryIds, and it is stored in loadJob so the
        // next query can cancel it.
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        boolean contains = nonEmptyCategoryIds.contains(categoryId);
        loadJob = CoroutineUtils.launch(Localizer.lifecycleScope(this), null, new SeriesLoadCoroutine(this, trimmed, contains, null, 1), 3);
    }
}

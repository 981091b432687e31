/*
 * Runs the movie browser: a vertical category list beside a five-column movie grid, plus a path
 * label and a search box. onCreate reads the saved connection settings and marks the categories
 * whose names TitleFilter.isAdultName accepts. It then picks a starting category and either passes
 * it through LockManager or loads it directly. loadCategory increments requestId and gets movies
 * from the cache, from RecentlyAddedLoader or from apiClient. applyMovies discards any result
 * whose request id or category no longer matches. refreshMovies then chooses the category list,
 * the search results or a local filter of AppConfig.vodStreams, sorts it into displayedItems,
 * redraws the grid and updates the path label.
 */
package com.lanrivik.yorch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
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

import unnamed.ThrowHelper;
import unnamed.ActivityCallback;
import unnamed.StringUtils;
import unnamed.SeriesAdapter;
import unnamed.ActivityAction;
import unnamed.MovieCategoryFocusTask;
import kotlinx.coroutines.Job;
import unnamed.CategoryAction;
import unnamed.CategoryList;
import unnamed.MoviesCallback;
import unnamed.AppLocale;
import unnamed.Category;
import unnamed.SortMenuClickListener;
import unnamed.BackgroundTasks;
import unnamed.ListUtils;
import unnamed.EditorActionHandler;
import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.SettingsStore;
import unnamed.VodStream;
import unnamed.AppConfig;
import unnamed.MovieCategoryAdapter;
import unnamed.StreamType;
import unnamed.FocusChangeHandler;
import unnamed.DimensionResolver;
import unnamed.CoroutineUtils;
import unnamed.RecentlyAddedLoader;
import unnamed.Checks;
import kotlinx.coroutines.Job;
import kotlin.collections.EmptyList;
import unnamed.MovieCategoryLoader;
import unnamed.SearchTextWatcher;
import unnamed.TitleFilter;
import unnamed.ViewContext;
import unnamed.KeyHandler;
import unnamed.TimestampUtils;
import unnamed.CatalogRecyclerView;
import unnamed.SortOrder;
import unnamed.Localizer;
import unnamed.CatalogCounts;
import unnamed.CatalogRepository2;
import unnamed.PosterHelper;
import unnamed.LazyValue;
import unnamed.LockManager;
import unnamed.CoroutineUtilsKt;

public final class MovieCategoryActivity extends ViewContext {
    public static final int DEFAULT_INDEX = 0;
    public CatalogRecyclerView rvCategories;
    public CatalogRecyclerView rvMovies;
    public TextView tvPath;
    public AppCompatEditText etSearch;
    public ProgressBar progressBar;
    /**
     * When true, the next refreshMovies posts a focus task to rvMovies and clears the flag, so
     * focus moves only after a load the user asked for.
     */
    public boolean pendingRefresh;
    /**
     * Only the search coroutine is stored here; loadCategory, searchMovies and onDestroy cancel it
     * before starting new work or tearing down.
     */
    public Job searchJob;
    /**
     * Incremented by each loadCategory call that does not take the already-loaded shortcut;
     * applyMovies ignores results carrying an older value.
     */
    public int requestId;
    public String categoryId = "0";
    public String categoryName = AppLocale.language.equals("en") ? "Categories" : "Categorias";
    public SortOrder sortOrder = SortOrder.RECENTLY_ADDED;
    /**
     * Movies last applied for loadedCategoryId, unfiltered by search; refreshMovies shows them
     * while the query is blank.
     */
    public List movies;
    /**
     * Starts empty, so the first loadCategory never takes the already-loaded shortcut.
     */
    public String loadedCategoryId;
    /**
     * Backing list for the movie grid; refreshMovies clears and refills it in place instead of
     * assigning a new list.
     */
    public final ArrayList displayedItems;
    /**
     * Holds the movie adapter, built by ActivityAction(this, 0) on first getValue and cast to
     * MovieCategoryAdapter where used.
     */
    public final LazyValue adapter$delegate;
    public String searchQuery;
    public List searchResults;
    /**
     * Trimmed ids of categories whose names TitleFilter.isAdultName accepts, rebuilt in onCreate;
     * the local search and the search loader use it to decide whether matches from those
     * categories are shown.
     */
    public final LinkedHashSet nonEmptyCategoryIds;
    /**
     * Taken once from AppContainer when the activity is constructed, before onCreate fills in the
     * credentials passed to it.
     */
    public final CatalogRepository2 apiClient;
    public String dns;
    public String username;
    public String password;

    /**
     * Both movies and searchResults start as the shared EmptyList instance; the credentials stay
     * empty until onCreate reads preferences.
     */
    public MovieCategoryActivity() {
        EmptyList listEmptyList = EmptyList.INSTANCE;
        this.movies = listEmptyList;
        this.loadedCategoryId = "";
        this.displayedItems = new ArrayList();
        this.adapter$delegate = new LazyValue(new ActivityAction(this, 0));
        this.searchQuery = "";
        this.searchResults = listEmptyList;
        this.nonEmptyCategoryIds = new LinkedHashSet();
        this.apiClient = AppContainer.getInstance().getCatalogRepository();
        this.dns = "";
        this.username = "";
        this.password = "";
    }

    /**
     * Returns null while the summary is not loaded, so the path shows no count yet. For the
     * recently-added pseudo-category the movie total is capped at 30: a total of 120 gives 30, a
     * total of 12 gives 12. Any id missing from the count map gives 0.
     */
    public static Integer getCategoryCount(String categoryId) {
        CatalogCounts catalog = AppConfig.summary;
        if (!catalog.loaded) {
            return null;
        }
        if (Checks.areEqual(categoryId, "__recently_added__")) {
            int total = catalog.movieTotal;
            return total > 30 ? 30 : total;
        }
        // Ids are trimmed before lookup, so " 15 " and "15" read the same entry.
        Integer num = (Integer) catalog.movieCategoryCounts.get(StringUtils.trim(categoryId).toString());
        return num != null ? num.intValue() : 0;
    }

    /**
     * Delivers a loaded movie list. It is dropped if the activity is finishing or destroyed, or if
     * it is stale. Example: the user opens category A (requestId 5), then B (requestId 6); when
     * A's list arrives with 5 it fails the check and the grid keeps waiting for B.
     */
    public final void applyMovies(String categoryId, List result, int currentRequestId) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (currentRequestId != this.requestId || !Checks.areEqual(categoryId, this.categoryId)) {
            return;
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        // The spinner is hidden only for the current request, so a stale result cannot hide the
        // spinner of a newer load.
        progressBar.setVisibility(View.GONE);
        this.loadedCategoryId = categoryId;
        this.movies = result;
        // Passes false so focus moves only if pendingRefresh was set by the code that started this
        // load.
        refreshMovies(false);
    }

    @Override
    public final void onDestroy() {
        // Stops a running search so it does not deliver results to a destroyed activity.
        Job loadingJob = this.searchJob;
        if (loadingJob != null) {
            loadingJob.cancel(null);
        }
        super.onDestroy();
    }

    public final void refreshMovies(boolean forceFocus) {
        List items;
        // The query is trimmed first, so a query of only spaces counts as blank and shows the
        // category's movies.
        String query = StringUtils.trim(this.searchQuery).toString();
        if (StringUtils.isBlank(query)) {
            items = this.movies;
        } else if (!this.searchResults.isEmpty()) {
            items = this.searchResults;
        } else if (AppConfig.vodLoaded) {
            Iterable vodStreams = AppConfig.vodStreams;
            ArrayList arrayList = new ArrayList();
            for (Object element : vodStreams) {
                VodStream movie = (VodStream) element;
                if (StringUtils.containsIgnoreCase(movie.getName(), query, true)) {
                    // Outside a flagged category, matches from flagged categories are left out
                    boolean zContains = this.nonEmptyCategoryIds.contains(this.categoryId);
                    String catId = movie.getCategoryId();
                    String movieCatId = catId != null ? StringUtils.trim(catId).toString() : null;
                    if (movieCatId == null) {
                        movieCatId = "";
                    }
                    // A match is kept when it has no category id, when the current category is
                    // itself flagged, or when its own category is not flagged. Example: browsing
                    // unflagged category "12", a match from flagged "99" is dropped; browsing
                    // "99", it is kept.
                    if (movieCatId.length() == 0 || zContains || !this.nonEmptyCategoryIds.contains(movieCatId)) {
                        arrayList.add(element);
                    }
                }
            }
            items = arrayList;
        } else {
            items = EmptyList.INSTANCE;
        }
        List sorted = items;
        this.displayedItems.clear();
        // Sorted according to sortOrder before display, so changing sortOrder and calling
        // refreshMovies again reorders the grid.
        this.displayedItems.addAll(TimestampUtils.sortAscending(sorted, this.sortOrder));
        ((MovieCategoryAdapter) this.adapter$delegate.getValue()).notifyDataSetChanged();
        // Runs after displayedItems is refilled, because during a search updatePath shows its size
        // as the count.
        updatePath();
        if (this.pendingRefresh || forceFocus) {
            this.pendingRefresh = false;
            CatalogRecyclerView recyclerView = this.rvMovies;
            if (recyclerView != null) {
                // Posted to rvMovies' message queue rather than run at once, so the focus task
                // runs after the current pass has finished.
                recyclerView.post(new MovieCategoryFocusTask(this, 0));
            } else {
                Checks.throwUninitialized("rvMovies");
                throw null;
            }
        }
    }

    /**
     * Returns silently if the input method service is unavailable; otherwise it closes the soft
     * keyboard attached to the search field's window.
     */
    public final void hideKeyboard() {
        Object systemService = getSystemService("input_method");
        InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (imm == null) {
            return;
        }
        AppCompatEditText editText = this.etSearch;
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            Checks.throwUninitialized("etSearch");
            throw null;
        }
    }

    public final void loadCategory(String category) {
        // Shortcut when the requested category is already loaded, not empty and no search is
        // active. It re-renders with focus and does not touch requestId, so any request still in
        // flight stays current.
        if (Checks.areEqual(this.loadedCategoryId, category) && !this.movies.isEmpty() && StringUtils.isBlank(this.searchQuery)) {
            refreshMovies(true);
            return;
        }
        Job loadingJob = this.searchJob;
        if (loadingJob != null) {
            loadingJob.cancel(null);
        }
        // Clears old search results so refreshMovies does not keep showing them once the category
        // list arrives.
        this.searchResults = EmptyList.INSTANCE;
        int i = this.requestId + 1;
        this.requestId = i;
        // The spinner appears only when the grid is empty; if old items are shown they stay
        // visible and the spinner stays hidden until the new list replaces them.
        boolean showSpinnerImmediately = this.displayedItems.isEmpty();
        if (Checks.areEqual(category, "__recently_added__")) {
            // When the full VOD catalog is already in memory, the recently-added list is built by
            // a coroutine. Otherwise the list for category "0" is requested from apiClient with
            // MoviesCallback.
            if (AppConfig.vodLoaded && !AppConfig.vodStreams.isEmpty()) {
                ProgressBar progressBar = this.progressBar;
                if (progressBar == null) {
                    Checks.throwUninitialized("progressBar");
                    throw null;
                }
                progressBar.setVisibility(showSpinnerImmediately ? View.VISIBLE : View.GONE);
                CoroutineUtils.launch(Localizer.scopeOf(this), null, new RecentlyAddedLoader(this, i, null, 0), 3);
                return;
            }
            ProgressBar progressBar2 = this.progressBar;
            if (progressBar2 == null) {
                Checks.throwUninitialized("progressBar");
                throw null;
            }
            progressBar2.setVisibility(showSpinnerImmediately ? View.VISIBLE : View.GONE);
            this.apiClient.getVodStreamsByCategory(this.dns, this.username, this.password, "0", new MoviesCallback(this, i, 0));
            return;
        }
        List cachedMovies = AppConfig.INSTANCE.getCachedMovies(category);
        // A cache hit is applied at once with the new request id, so it passes applyMovies' stale
        // check and no spinner is shown.
        if (cachedMovies != null) {
            applyMovies(category, cachedMovies, i);
            return;
        }
        ProgressBar progressBar3 = this.progressBar;
        if (progressBar3 == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        progressBar3.setVisibility(showSpinnerImmediately ? View.VISIBLE : View.GONE);
        // The callback is given both the category and the request id of this call.
        this.apiClient.getVodStreamsByCategory(this.dns, this.username, this.password, category, new ActivityCallback(this, category, i, 1));
    }

    /**
     * The path is updated first so the label changes before any data arrives. With a search active
     * the search is run again instead, because the current category's flagged status changes which
     * matches are shown.
     */
    public final void onCategorySelected(Category category) {
        this.categoryId = category.getCategoryId();
        this.categoryName = category.getCategoryName();
        updatePath();
        if (StringUtils.isBlank(this.searchQuery)) {
            this.pendingRefresh = true;
            loadCategory(this.categoryId);
        } else {
            searchMovies(this.searchQuery);
        }
    }

    /**
     * The root label carries the movie total only once the summary is loaded. The leaf label is
     * the normalized category name when not searching, and "Search" or "Buscar" by language when
     * searching. The leaf count comes from getCategoryCount when not searching and from
     * displayedItems' size when searching, so during a search it follows what is actually shown.
     */
    public final void updatePath() {
        CatalogCounts catalog = AppConfig.summary;
        Integer total = catalog.movieTotal;
        String rootPath = CoroutineUtilsKt.formatCount("Peliculas", !catalog.loaded ? null : total);
        String str = "Buscar";
        if (StringUtils.isBlank(this.searchQuery)) {
            str = TitleFilter.normalizeCategory(this.categoryName);
        } else if (AppLocale.language.equals("en")) {
            str = "Search";
        }
        String leafLabel = str;
        Integer leafCount = StringUtils.isBlank(this.searchQuery) ? getCategoryCount(this.categoryId) : Integer.valueOf(this.displayedItems.size());
        TextView textView = this.tvPath;
        if (textView != null) {
            textView.setText(rootPath + " > " + CoroutineUtilsKt.formatCount(leafLabel, leafCount));
        } else {
            Checks.throwUninitialized("tvPath");
            throw null;
        }
    }

    public final void searchMovies(String query) {
        String normalized = StringUtils.trim(query).toString();
        // An empty or all-space query ends the search. If the loaded list belongs to another
        // category, for example because the user switched category while searching, that category
        // is reloaded; otherwise the loaded list is shown again with focus.
        if (normalized.length() == 0) {
            this.searchResults = EmptyList.INSTANCE;
            if (!Checks.areEqual(this.loadedCategoryId, this.categoryId)) {
                this.pendingRefresh = true;
                loadCategory(this.categoryId);
                return;
            }
            refreshMovies(true);
        } else {
            Job loadingJob = this.searchJob;
            if (loadingJob != null) {
                loadingJob.cancel(null);
            }
            // Captured at launch, so the loader uses the flagged status of the category current
            // when the search started.
            boolean inFlaggedCategory = this.nonEmptyCategoryIds.contains(this.categoryId);
            // Only the search job is stored in searchJob; requestId is not changed, so a category
            // load already in flight can still apply.
            this.searchJob = CoroutineUtils.launch(Localizer.scopeOf(this), null, new MovieCategoryLoader(this, normalized, inFlaggedCategory, null, 1), 3);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Category selectedCategory;
        Object next2;
        super.onCreate(savedInstanceState);
        StreamType streamType = StreamType.VOD;
        boolean sectionAvailable;
        // The stream type is fixed to VOD, so only the VOD switch decides whether the screen stays
        // open; if VOD is disabled the activity finishes before inflating any layout.
        switch (streamType) {
            case LIVE:
                sectionAvailable = AppConfig.isLiveEnabled();
                break;
            case VOD:
                sectionAvailable = AppConfig.isVodEnabled();
                break;
            case SERIES:
                sectionAvailable = AppConfig.isSeriesEnabled();
                break;
            default:
                unnamed.Branches.throwUnsupported();
                return;
        }
        if (!sectionAvailable) {
            finish();
            return;
        }
        // Keeps the display awake while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SettingsStore.loadPrefs(this);
        this.setContentView(R.layout.activity_movie_category);
        AppUtils.loadImageInto(this, R.id.movie_category_bg, R.drawable.yorchflix_background);
        // Missing or null preference values become empty strings, so apiClient never receives null
        // credentials.
        SharedPreferences prefs = getSharedPreferences("XTREAM_PREFS", 0);
        String strS = prefs.getString("DNS", "");
        if (strS == null) {
            strS = "";
        }
        this.dns = strS;
        String strS2 = prefs.getString("USER", "");
        if (strS2 == null) {
            strS2 = "";
        }
        this.username = strS2;
        String strS3 = prefs.getString("PASS", "");
        if (strS3 == null) {
            strS3 = "";
        }
        this.password = strS3;
        // setContentView must run before these lookups or findViewById returns null.
        View viewFindViewById = findViewById(R.id.rv_movie_categories);
        this.rvCategories = (CatalogRecyclerView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.rv_movie_list);
        this.rvMovies = (CatalogRecyclerView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.tv_movie_category_path);
        this.tvPath = (TextView) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.et_movie_search);
        this.etSearch = (AppCompatEditText) viewFindViewById4;
        // The spinner is created in code and appended to rvMovies' parent, which is cast to
        // ViewGroup; it starts hidden.
        this.progressBar = new ProgressBar(this);
        CatalogRecyclerView rvMovies = this.rvMovies;
        if (rvMovies == null) {
            Checks.throwUninitialized("rvMovies");
            throw null;
        }
        ViewParent parent = rvMovies.getParent();
        ViewGroup moviesParent = (ViewGroup) parent;
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        moviesParent.addView(progressBar);
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        progressBar2.setVisibility(View.GONE);
        findViewById(R.id.btn_back_movies).setOnClickListener(new SortMenuClickListener(this, 0));
        findViewById(R.id.btn_sort_movies).setOnClickListener(new SortMenuClickListener(this, 1));
        AppCompatEditText editText = this.etSearch;
        if (editText == null) {
            Checks.throwUninitialized("etSearch");
            throw null;
        }
        editText.setOnClickListener(new SortMenuClickListener(this, 2));
        AppCompatEditText editText2 = this.etSearch;
        if (editText2 == null) {
            Checks.throwUninitialized("etSearch");
            throw null;
        }
        // Closes the soft keyboard whenever the search field loses focus.
        editText2.setOnFocusChangeListener((view, hasFocus) -> { if (!hasFocus) hideKeyboard(); });
        AppCompatEditText editText3 = this.etSearch;
        if (editText3 == null) {
            Checks.throwUninitialized("etSearch");
            throw null;
        }
        editText3.setOnKeyListener(new unnamed.SearchKeyListener(4, this));
        AppCompatEditText editText4 = this.etSearch;
        if (editText4 == null) {
            Checks.throwUninitialized("etSearch");
            throw null;
        }
        editText4.setOnEditorActionListener(new EditorActionHandler(this, 0));
        AppCompatEditText editText5 = this.etSearch;
        if (editText5 == null) {
            Checks.throwUninitialized("etSearch");
            throw null;
        }
        editText5.addTextChangedListener(new SearchTextWatcher(this, 0));
        String stringExtra = getIntent().getStringExtra("CATEGORY_ID");
        // A missing category extra falls back to "0", and a missing name to the localized
        // "Categories" label.
        String id = stringExtra == null ? "0" : stringExtra;
        String stringExtra2 = getIntent().getStringExtra("CATEGORY_NAME");
        this.categoryName = stringExtra2 == null ? AppLocale.language.equals("en") ? "Categories" : "Categorias" : stringExtra2;
        CategoryList cats = PosterHelper.recentlyAddedFirst(AppConfig.vodCategories);
        // Cleared before rebuilding; categories with blank ids are never added.
        this.nonEmptyCategoryIds.clear();
        ListIterator it = cats.listIterator(0);
        while (it.hasNext()) {
            Category cat = (Category) it.next();
            String id2 = StringUtils.trim(cat.getCategoryId()).toString();
            if (id2.length() > 0) {
                if (TitleFilter.isAdultName(cat.getCategoryName())) {
                    this.nonEmptyCategoryIds.add(id2);
                }
            }
        }
        CatalogRecyclerView recyclerView = this.rvCategories;
        if (recyclerView == null) {
            Checks.throwUninitialized("rvCategories");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        CatalogRecyclerView recyclerView2 = this.rvCategories;
        if (recyclerView2 == null) {
            Checks.throwUninitialized("rvCategories");
            throw null;
        }
        // The category list gets its adapter after nonEmptyCategoryIds is filled.
        recyclerView2.setAdapter(new SeriesAdapter(this, cats, new DimensionResolver(5, this), 3));
        if (!cats.isEmpty()) {
            // When the requested name is flagged, the category with the requested id wins, else
            // the first flagged one. Otherwise the first category with a non-blank id is chosen,
            // or the first entry if all ids are blank; in that case the requested id plays no
            // part.
            if (TitleFilter.isAdultName(this.categoryName)) {
                // Prefer the requested category, else the first flagged one
                next2 = null;
                ListIterator it2 = cats.listIterator(0);
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (Checks.areEqual(((Category) next).getCategoryId(), id)) {
                        next2 = next;
                        break;
                    }
                }
                selectedCategory = (Category) next2;
                if (selectedCategory == null) {
                    Object next3 = null;
                    ListIterator it3 = cats.listIterator(0);
                    while (it3.hasNext()) {
                        Object next = it3.next();
                        if (TitleFilter.isAdultName(((Category) next).getCategoryName())) {
                            next3 = next;
                            break;
                        }
                    }
                    selectedCategory = (Category) next3;
                }
            } else {
                next2 = null;
                ListIterator it4 = cats.listIterator(0);
                while (it4.hasNext()) {
                    Object next = it4.next();
                    if (!StringUtils.isBlank(((Category) next).getCategoryId())) {
                        next2 = next;
                        break;
                    }
                }
                Category category = (Category) next2;
                if (category == null) {
                    category = (Category) ListUtils.first(cats);
                }
                selectedCategory = category;
            }
        } else {
            selectedCategory = null;
        }
        if (selectedCategory != null) {
            // The chosen category's id is checked through LockManager for VOD, with both
            // ActivityAction(this, 1) and a CategoryAction carrying the chosen category handed
            // over as the actions to run.
            LockManager.runIfUnlockedWithDefaults(this, StreamType.VOD, selectedCategory.getCategoryId(), null, new ActivityAction(this, 1), new CategoryAction(this, selectedCategory, 1), 8);
        } else {
            // With no category available, the intent's id is loaded directly with focus requested.
            this.categoryId = id;
            updatePath();
            this.pendingRefresh = true;
            loadCategory(this.categoryId);
        }
        CatalogRecyclerView recyclerView3 = this.rvMovies;
        if (recyclerView3 == null) {
            Checks.throwUninitialized("rvMovies");
            throw null;
        }
        // The grid gets its layout manager and adapter after the first load starts; a synchronous
        // cache hit has already filled displayedItems by this point.
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 5));
        CatalogRecyclerView recyclerView4 = this.rvMovies;
        if (recyclerView4 == null) {
            Checks.throwUninitialized("rvMovies");
            throw null;
        }
        recyclerView4.setAdapter((MovieCategoryAdapter) this.adapter$delegate.getValue());
        // Once the summary is loaded nothing more is needed; otherwise BackgroundTasks is launched
        // in the activity's scope, and path counts stay blank until the summary reports loaded.
        if (AppConfig.summary.loaded) {
            return;
        }
        CoroutineUtils.launch(Localizer.scopeOf(this), null, new BackgroundTasks(this, null, 4), 3);
    }
}

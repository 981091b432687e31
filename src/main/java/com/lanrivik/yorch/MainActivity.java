/*
 * Runs the home screen of a live-TV and on-demand client. It reads the server address and login
 * from the XTREAM_PREFS preferences and wires each button to MainActivityClickListener by an
 * action code. It then swaps the visible panel as tabs are picked, through selectTab and
 * showSelectedTabContent. The live tab keeps categoryItems and channelItems, filters them by
 * category id and plays the chosen channel in one ExoPlayer kept in FavoritesStore, so other
 * screens can reuse it. The explore tab reads the stored weekly trending lists into a rotating
 * banner. The news, support and sports dialogs fetch the panel config first when their data is
 * empty. Every posted step goes through mainHandler, so onPause and onDestroy can drop them.
 */
package com.lanrivik.yorch;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.*;

/**
 * Home screen. It holds the state the helper classes read and write (tabs, live categories and
 * channels with the preview player, explore banner, my list, dialogs) and the steps they call.
 * Most flows are driven by MainActivityClickListener (actions), MainActivityHandler (results)
 * and MainActivityTask2 (posted steps).
 */
public final class MainActivity extends ViewContext {
    /** Companion markers read by the helpers; they carry no state. */
    public static final int DEFAULT_FLAG = 0;
    public static final int COMPANION_ID = 0;
    public static final int FLAGS = 0;
    public static final int stateFlags = 0;

    /**
     * The order matters: visibleTabIds reports tabs in this order and ensureValidTab falls back to
     * the first visible one. Every id must exist in the layout, because onCreate and selectTab
     * call findViewById on each id without a null check.
     */
    private static final int[] TAB_IDS = {R.id.tab_live, R.id.tab_highlights, R.id.tab_movies, R.id.tab_series,
            R.id.tab_kids_container, R.id.tab_my_list, R.id.tab_explore};

    /**
     * Every ticker and posted step in this class goes through this main-thread handler, so onPause
     * can remove the tickers one by one and onDestroy can clear them all at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CatalogRepository2 apiClient = AppContainer.getInstance().getCatalogRepository();
    /**
     * dns, username and password are filled in onCreate from the preferences; they default to ""
     * when nothing is stored. They build every API call and the live stream URL in tuneChannel.
     */
    public String dns = "";
    public String username = "";
    public String password = "";

    /**
     * The live tab is the starting tab; ensureValidTab moves it to the first visible tab when the
     * panel config hides live.
     */
    public int activeTabId = R.id.tab_live;
    public boolean pendingUpdate;
    /**
     * Guards reloadContent against a second run; the failure path of the reload resets it.
     */
    public boolean reloadInProgress;
    public boolean skipAutoFocus;
    public boolean needsFocusRestore;
    /**
     * Read and cleared once in onResume; when set, the settings result is applied instead of the
     * date check.
     */
    public boolean returnedFromSettings;
    public boolean windowHidden;
    /**
     * "0" stands for all channels except the hidden ones and "-1" for favourites; any other value
     * is matched against a channel's category id.
     */
    public String selectedCategoryId = "0";
    public final ArrayList<Category> categoryItems = new ArrayList<>();
    public final ArrayList<LiveStream> channelItems = new ArrayList<>();
    /**
     * Filled by buildAdultCategoryIds from the category names; buildHiddenChannelIds reads it, so
     * it must be rebuilt first.
     */
    private final Set<String> adultCategoryIds = new HashSet<>();
    /**
     * Stream ids of channels whose category is adult; filterChannelsByCategory leaves them out of
     * the "0" list only.
     */
    private final Set<Integer> hiddenChannelIds = new HashSet<>();
    /**
     * Maps a stream id to its 1-based position in channelItems. The same map instance goes to the
     * channel adapter at construction and on each submitChannels.
     */
    private final Map<Integer, Integer> channelNumbers = new HashMap<>();
    /**
     * The yyyy-MM-dd date that refreshOnDateChange last saw; it stays empty until the first call.
     */
    private String backgroundDay = "";

    public RecyclerView categoryList;
    public RecyclerView channelList;
    public ChannelAdapter channelAdapter;
    private EpgController epgController;
    public LiveStream lastLiveChannel;
    public View playerLoadingView;
    private PlayerView playerView;
    private TextView selectedCategoryText;
    private RecyclerView kidsGrid;
    /**
     * Runs the suspend loaders behind the my-list, kids and counts steps (loadSaved, loadKids,
     * loadCounts).
     */
    private final MainActivityCoroutine homeJobs = new MainActivityCoroutine(this);

    public CinemaBrowseView cinemaBrowseView;
    /**
     * Returned as-is by getSectionViews, so callers share and change this very map; insertion
     * order is kept.
     */
    public final LinkedHashMap<Object, CinemaBrowseView> cinemaViewsByKey = new LinkedHashMap<>();
    public ContentListPanel personalLibraryView;
    public Runnable catalogRefreshRunnable;
    public View tabLoadingOverlay;
    public FadingView tabLoadingPresentation;
    /**
     * Cleared by hideTabLoading together with the overlay.
     */
    public Object pendingTabLoad;

    public View exploreLayout;
    public ImageView exploreBannerImage;
    public TextView exploreBannerTitle;
    public TextView exploreBannerOverview;
    public FeaturedItem exploreBanner;
    /**
     * Once non-empty, loadExploreBanner skips the download and only restarts the rotation.
     */
    public List exploreBannerItems = new ArrayList();
    public int exploreBannerIndex;
    /**
     * Set before the trending download starts; while true, loadExploreBanner returns at once so
     * two downloads never overlap.
     */
    public boolean exploreBannerLoading;
    /**
     * Banner items by media type key; addBannerItem replaces an entry with the same key.
     */
    public final LinkedHashMap exploreBannerMap = new LinkedHashMap();
    /**
     * Removed in onPause and on every tab change; loadExploreBanner runs it directly to restart
     * the rotation.
     */
    public final MainTicker bannerRotateRunnable = new MainTicker(this, 1);
    public final List fallbackItems = new ArrayList();
    public final List emptyItems = new ArrayList();
    public View modalDetails;
    public View watchButton;
    /**
     * Set by showModalDetails and cleared by hideModalDetails.
     */
    public String modalMediaKey;
    public String selectedMediaKey;

    /**
     * Holds at most one dialog: showMediaDialog dismisses the previous one before building a new
     * one.
     */
    public Dialog mediaDialog;
    public Dialog savedAccountsDialog;
    /**
     * The pending slideshow step of the media dialog; it is null when nothing rotates.
     */
    private ImageLoadRetry slideshowRunnable;

    public TextView loadingSpeedText;
    /**
     * Received-bytes and time snapshot taken in onResume, just before speedTicker first runs.
     */
    public long startRxBytes;
    public long startTimeMillis;
    /**
     * The tickers are removed in onPause; autoRefreshTask is posted 60 s after each
     * scheduleAutoRefresh call.
     */
    private final MainTicker clockTicker = new MainTicker(this, 3);
    private final MainTicker speedTicker = new MainTicker(this, 4);
    private final MainActivityTask2 autoRefreshTask = new MainActivityTask2(this, 4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(128);
        setContentView(R.layout.activity_main);
        // A missing login reads as empty strings here; the other screens that handle login act on
        // that.
        SharedPreferences prefs = getSharedPreferences("XTREAM_PREFS", 0);
        dns = prefs.getString("DNS", "");
        username = prefs.getString("USER", "");
        password = prefs.getString("PASS", "");

        categoryList = findViewById(R.id.rv_categories);
        channelList = findViewById(R.id.rv_channels);
        selectedCategoryText = findViewById(R.id.tv_selected_category);
        kidsGrid = findViewById(R.id.rv_kids_grid);
        // The kids grid lays titles out in five columns.
        kidsGrid.setLayoutManager(new GridLayoutManager(this, 5));
        playerView = findViewById(R.id.player_view);
        playerLoadingView = findViewById(R.id.player_loading);
        loadingSpeedText = findViewById(R.id.tv_loading_speed);
        exploreLayout = findViewById(R.id.explore_layout);
        exploreBannerImage = findViewById(R.id.iv_explore_banner);
        exploreBannerTitle = findViewById(R.id.tv_explore_banner_title);
        exploreBannerOverview = findViewById(R.id.tv_explore_banner_overview);
        modalDetails = findViewById(R.id.modal_details);
        watchButton = findViewById(R.id.btn_modal_watch);
        tabLoadingOverlay = findViewById(R.id.tab_loading_overlay);
        // Wraps the loading overlay; reloadContent switches it to its updating look.
        tabLoadingPresentation = new FadingView(tabLoadingOverlay, false);

        // Both browse panels are built in code and added to their containers;
        // showSelectedTabContent toggles their visibility.
        cinemaBrowseView = new CinemaBrowseView(this);
        ((FrameLayout) findViewById(R.id.cinema_browse_container)).addView(cinemaBrowseView);
        personalLibraryView = new ContentListPanel(this, true, null);
        ((FrameLayout) findViewById(R.id.personal_library_container)).addView(personalLibraryView);

        // A channel tap goes to handler kind 4 and a favourite toggle to kind 5. The adapter
        // receives channelNumbers itself, so rebuilding that map changes the numbers it shows.
        MainActivityHandler onChannel = new MainActivityHandler(this, 4);
        MainActivityHandler onFavorite = new MainActivityHandler(this, 5);
        channelAdapter = new ChannelAdapter(new ArrayList(), channelNumbers, channel -> onChannel.onResult(channel),
                channel -> onFavorite.onResult(channel), new MainActionTask(this, 6), true, null, null, new MainActionTask(this, 10), 256);
        channelList.setAdapter(channelAdapter);

        // Each pair is a view id and the action code MainActivityClickListener runs for it. Code
        // 15 is kept for the tabs. Code 23 is also given to the add button of the saved-accounts
        // dialog.
        int[][] actions = {{R.id.btn_settings, 0}, {R.id.btn_multiscreen, 1}, {R.id.tab_search, 2}, {R.id.btn_account, 3},
                {R.id.btn_series_categories, 4}, {R.id.btn_novelas, 5}, {R.id.btn_catchup, 6}, {R.id.btn_netflix, 7},
                {R.id.btn_live_categories, 8}, {R.id.btn_last_channel, 9}, {R.id.btn_movie_categories, 10},
                {R.id.btn_catchup_guide, 11}, {R.id.btn_releases, 12}, {R.id.btn_cinema, 13}, {R.id.btn_adult, 14},
                {R.id.iv_reload, 16}, {R.id.btn_explore_details, 17}, {R.id.btn_news, 18}, {R.id.btn_support, 19},
                {R.id.btn_sports, 20}, {R.id.btn_search, 21}, {R.id.btn_history, 22}, {R.id.btn_logout, 23},
                {R.id.btn_modal_close, 24}, {R.id.btn_profiles, 25}, {R.id.modal_details, 26}};
        // A view missing from the layout is skipped, so the table may list buttons that some
        // layouts lack.
        for (int[] a : actions) {
            View v = findViewById(a[0]);
            if (v != null) v.setOnClickListener(new MainActivityClickListener(this, a[1]));
        }
        // Every tab shares click code 15 and gets a KeyHandler that knows its own id.
        for (int id : TAB_IDS) {
            View tab = findViewById(id);
            tab.setOnClickListener(new MainActivityClickListener(this, 15));
            tab.setOnKeyListener(new KeyHandler(this, id, 1));
        }
        // The search tab is not in TAB_IDS, so its key handler is set here on its own.
        findViewById(R.id.tab_search).setOnKeyListener(new KeyHandler(this, R.id.tab_search, 1));
        // A tap on the preview opens the current channel full-screen.
        findViewById(R.id.player_container).setOnClickListener(v -> playCurrentChannel(false, true, false));

        // The order matters: ensureValidTab must hide disabled sections before selectTab, or a
        // hidden live tab could be selected. The three posted steps run after onCreate returns, in
        // the order 2, 8, 5.
        applyBackgrounds();
        loadCatalogCounts();
        ensureValidTab();
        selectTab(findViewById(activeTabId));
        mainHandler.post(new MainActivityTask2(this, 2));
        mainHandler.post(new MainActivityTask2(this, 8));
        mainHandler.post(new MainActivityTask2(this, 5));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in playChannelFromIntent, see this new
        // intent and not the one that started the activity.
        setIntent(intent);
        // The same step 5 as in onCreate handles the new intent.
        mainHandler.post(new MainActivityTask2(this, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        windowHidden = false;
        // These snapshots are the baseline for the loading-speed ticker that starts on the next
        // line.
        startRxBytes = TrafficStats.getTotalRxBytes();
        startTimeMillis = System.currentTimeMillis();
        clockTicker.run();
        speedTicker.run();
        // A settings return is applied once and takes the place of the date check; otherwise the
        // tab content is rebuilt only when the calendar day changed since the last check.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            mainHandler.post(new DispatchRunnable(this, AppConfig.isFlagEnabled(), 2));
        } else if (refreshOnDateChange()) {
            showSelectedTabContent();
        }
        mainHandler.post(new MainActivityTask2(this, 7));
        // Step 6 waits 300 ms, after step 7 and the first layout pass.
        mainHandler.postDelayed(new MainActivityTask2(this, 6), 300L);
        // Restarts the 60 s auto-refresh countdown each time the screen comes back.
        scheduleAutoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All four repeating steps stop while paused; onResume starts the tickers again and
        // reschedules the refresh.
        mainHandler.removeCallbacks(clockTicker);
        mainHandler.removeCallbacks(speedTicker);
        mainHandler.removeCallbacks(bannerRotateRunnable);
        mainHandler.removeCallbacks(autoRefreshTask);
        ExoPlayer player = FavoritesStore.sharedPlayer;
        // The shared player pauses unless FavoritesStore.active is set; the player itself stays
        // alive in FavoritesStore.
        if (player != null && !FavoritesStore.active) player.pause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on the handler, posted steps included.
        mainHandler.removeCallbacksAndMessages(null);
        cancelSlideshow();
        // Detaching the view leaves the shared player in FavoritesStore without a link to this
        // destroyed view; the player is not released here.
        if (playerView != null) playerView.setPlayer(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the details modal, then returns to the live tab, and only from the
        // live tab asks to exit (MainActionTask kind 4 on confirm).
        if (modalDetails != null && modalDetails.getVisibility() == View.VISIBLE) {
            hideModalDetails();
        } else if (activeTabId != R.id.tab_live) {
            selectTab(findViewById(R.id.tab_live));
        } else {
            FavoritesStore.showConfirmDialog(this, AppLocale.language.equals("en") ? "Exit?" : "¿Salir?",
                    AppLocale.language.equals("en") ? "Do you want to close the app?" : "¿Deseas cerrar la aplicación?",
                    AppLocale.language.equals("en") ? "Exit" : "Salir", new MainActionTask(this, 4));
        }
    }

    public boolean isAlive() {
        return isActivityAlive();
    }

    public int getSelectedTabId() {
        return activeTabId;
    }

    // ---------------------------------------------------------------- tabs

    public List<Integer> visibleTabIds() {
        // Only VISIBLE tabs count; GONE and INVISIBLE tabs are left out, and the result follows
        // TAB_IDS order.
        List<Integer> ids = new ArrayList<>();
        for (int id : TAB_IDS) {
            View v = findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) ids.add(id);
        }
        return ids;
    }

    /** Hides the tabs of sections the panel config switched off. */
    public void ensureValidTab() {
        // Only these four tabs depend on the config; kids, my list and explore keep whatever
        // visibility they have.
        findViewById(R.id.tab_live).setVisibility(AppConfig.liveEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tab_movies).setVisibility(AppConfig.moviesEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tab_series).setVisibility(AppConfig.seriesEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tab_highlights).setVisibility(AppConfig.featuredEnabled() ? View.VISIBLE : View.GONE);
        List<Integer> visible = visibleTabIds();
        // Example: with live switched off and highlights on, visible starts with tab_highlights,
        // so that becomes the active tab. With no tab visible, activeTabId is left unchanged.
        if (!visible.contains(activeTabId) && !visible.isEmpty()) activeTabId = visible.get(0);
    }

    public void onTabSelected(View tab) {
        selectTab(tab);
    }

    public void selectTab(View tab) {
        // The tab must be non-null; its id becomes the active tab, and exactly that id in TAB_IDS
        // is marked selected.
        activeTabId = tab.getId();
        for (int id : TAB_IDS) findViewById(id).setSelected(id == activeTabId);
        showSelectedTabContent();
    }

    /** Shows the panel of the active tab and loads its content. */
    public void showSelectedTabContent() {
        // Every panel is hidden first and only the active tab's panel is shown again, so switching
        // tabs never leaves two panels visible.
        boolean live = activeTabId == R.id.tab_live;
        findViewById(R.id.live_panel).setVisibility(live ? View.VISIBLE : View.GONE);
        cinemaBrowseView.setVisibility(View.GONE);
        personalLibraryView.setVisibility(View.GONE);
        kidsGrid.setVisibility(View.GONE);
        exploreLayout.setVisibility(View.GONE);
        // The banner rotation stops on every tab change; only the explore branch restarts it,
        // through loadExploreBanner.
        mainHandler.removeCallbacks(bannerRotateRunnable);
        if (live) {
            // The live content is loaded by posted step 3, not inline.
            mainHandler.post(new MainActivityTask2(this, 3));
        } else if (activeTabId == R.id.tab_highlights) {
            loadHighlightsTab();
        } else if (activeTabId == R.id.tab_movies) {
            openSection(NavigationSection.MOVIES);
        } else if (activeTabId == R.id.tab_series) {
            openSection(NavigationSection.SERIES);
        } else if (activeTabId == R.id.tab_my_list) {
            showMyList();
        } else if (activeTabId == R.id.tab_kids_container) {
            loadKidsContent();
        } else if (activeTabId == R.id.tab_explore) {
            exploreLayout.setVisibility(View.VISIBLE);
            loadExploreBanner();
        }
    }

    /** The highlights tab: the counts and the TOP caches load first (TabLoadSuspendLambda), then the section opens. */
    private void loadHighlightsTab() {
        tabLoadingOverlay.setVisibility(View.VISIBLE);
        // The launch returns its job so the completion handler below can follow it.
        Job job = CoroutineUtils.launch(Localizer.scopeOf(this), null, (scope, continuation) -> BackgroundTasksKt.loadHighlights(this,
                new TabLoadSuspendLambda(this), (kotlin.coroutines.Continuation) continuation), 1);
        // The completion handler runs on success, failure or cancellation alike, so the overlay is
        // always hidden. The section opens only if the user is still on highlights and the
        // activity is not finishing.
        job.invokeOnCompletion(cause -> {
            runOnUiThread(() -> {
                hideTabLoading();
                if (activeTabId == R.id.tab_highlights && !isFinishing()) openSection(NavigationSection.HOME);
            });
            return Unit.INSTANCE;
        });
    }

    public void showLivePanel() {
        findViewById(R.id.live_panel).setVisibility(View.VISIBLE);
    }

    public void openSection(NavigationSection section) {
        cinemaBrowseView.setVisibility(View.VISIBLE);
        // Both card callbacks route to openCatalogItem, so either kind of card opens details the
        // same way.
        cinemaBrowseView.openTab(section, apiClient, dns, username, password, Localizer.getMacAddress(this),
                item -> { openCatalogItem(item); return Unit.INSTANCE; },
                item -> { openCatalogItem(item); return Unit.INSTANCE; },
                false, new FixedBuffer(8));
    }

    /** A cinema card opens the movie or series details. */
    private void openCatalogItem(Object item) {
        // A tile is unwrapped first; when a tile carries both, the movie wins over the series.
        // Items of any other type are ignored.
        if (item instanceof CatalogTile) {
            CatalogTile tile = (CatalogTile) item;
            item = tile.getVod() != null ? tile.getVod() : tile.getSeries();
        }
        if (item instanceof VodStream) {
            openMovieDetails2((VodStream) item);
        } else if (item instanceof SeriesInfo2) {
            SeriesInfo2 series = (SeriesInfo2) item;
            // The series screen gets its id, name, cover and category as extras.
            startActivity(new Intent(this, SeriesDetailsActivity.class).putExtra("SERIES_ID", series.getSeriesId())
                    .putExtra("SERIES_NAME", series.getName()).putExtra("SERIES_COVER", series.getCover())
                    .putExtra("CATEGORY_ID", series.getCategoryId()));
        }
    }

    public void showMyList() {
        personalLibraryView.setVisibility(View.VISIBLE);
        // The overlay is shown before the launch; this method does not hide it.
        tabLoadingOverlay.setVisibility(View.VISIBLE);
        CoroutineUtils.launch(Localizer.scopeOf(this), null, (scope, continuation) -> homeJobs.loadSaved((kotlin.coroutines.Continuation) continuation), 1);
    }

    /** The kids tab: MainActivityCoroutine.loadKids fetches the kids titles into the kids grid. */
    public void loadKidsContent() {
        kidsGrid.setVisibility(View.VISIBLE);
        CoroutineUtils.launch(Localizer.scopeOf(this), null, (scope, continuation) -> homeJobs.loadKids((kotlin.coroutines.Continuation) continuation), 1);
    }

    /** The kids tab's grid: the kids titles MainActivityCoroutine.loadKids fetched; a title opens its details. */
    public void bindKidsGrid(List<VodStream> titles) {
        // The titles are copied into a new list, so later changes to the caller's list do not
        // reach the adapter.
        kidsGrid.setAdapter(new MovieCategoryAdapter(this, new ArrayList<>(titles)));
    }

    public void hideTabLoading() {
        pendingTabLoad = null;
        tabLoadingOverlay.setVisibility(View.GONE);
    }

    public void focusLiveCategories() {
        selectTab(findViewById(R.id.tab_live));
        focusSelectedCategory();
    }

    public boolean handleDownKey() {
        if (activeTabId == R.id.tab_live) {
            // Down from the tab bar goes to the panel of the active tab. It always returns true,
            // so the key is always consumed.
            findViewById(R.id.btn_select_category).requestFocus();
        } else if (activeTabId == R.id.tab_my_list) {
            personalLibraryView.requestFocus();
        } else if (activeTabId == R.id.tab_explore) {
            findViewById(R.id.btn_explore_details).requestFocus();
        } else {
            cinemaBrowseView.requestFocus();
        }
        return true;
    }

    /** Day and night shades of the home background; the hour is read again on every refresh. */
    public void applyBackgrounds() {
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        // Hours 7 through 18 give the day shade. For example, at 18:59 the hour is 18 (day), and
        // at 19:00 it is 19 (night).
        findViewById(R.id.main_root).setBackgroundColor(hour >= 7 && hour < 19 ? 0xFF141A24 : 0xFF07090D);
    }

    /** True once per calendar day, so content that depends on the date is rebuilt. */
    public boolean refreshOnDateChange() {
        // Locale.US keeps the date digits ASCII, so the string comparison stays stable.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(backgroundDay)) return false;
        // The first call only records the day and returns false. Example: "" then "D1" gives
        // false, "D1" again gives false, and "D2" gives true.
        boolean first = backgroundDay.isEmpty();
        backgroundDay = today;
        return !first;
    }

    /** Labels of the explore tab and its details button in the app language. */
    public void setExploreIcons() {
        boolean en = AppLocale.language.equals("en");
        ((TextView) findViewById(R.id.tab_explore)).setText(en ? "Explore" : "Explorar");
        ((TextView) findViewById(R.id.btn_explore_details)).setText(en ? "Details" : "Detalles");
    }

    public void scheduleAutoRefresh() {
        // Removing first keeps at most one pending refresh; each call restarts the full 60 s wait.
        mainHandler.removeCallbacks(autoRefreshTask);
        mainHandler.postDelayed(autoRefreshTask, 60000L);
    }

    // ---------------------------------------------------------------- live tab

    public void loadCatalog(boolean showLoading, Task onDone) {
        if (showLoading) tabLoadingOverlay.setVisibility(View.VISIBLE);
        // Counts the two outstanding requests; an array is used because the lambda can only
        // capture an effectively final variable.
        final int[] pending = {2};
        Runnable done = () -> {
            // Each callback runs done on the UI thread, so the decrements do not race. Only the
            // second one hides the overlay and calls onDone. If either request never calls back,
            // onDone never runs.
            if (--pending[0] == 0) {
                if (showLoading) hideTabLoading();
                if (onDone != null) onDone.invoke();
            }
        };
        MainActivityHandler categories = new MainActivityHandler(this, 1);
        MainActivityHandler channels = new MainActivityHandler(this, 2);
        apiClient.getLiveCategories(dns, username, password, list -> {
            // The handlers get the list on whichever thread the repository calls back on; only
            // done is moved to the UI thread.
            categories.onResult(list);
            runOnUiThread(done);
            return Unit.INSTANCE;
        });
        apiClient.getLiveStreams(dns, username, password, list -> {
            channels.onResult(list);
            runOnUiThread(done);
            return Unit.INSTANCE;
        });
    }

    /** Full catalogue download again (live, movies, series), then the views are rebuilt. */
    public void reloadContent() {
        if (reloadInProgress) return;
        reloadInProgress = true;
        // The reload button stays disabled until the reload resets it.
        findViewById(R.id.iv_reload).setEnabled(false);
        tabLoadingOverlay.setVisibility(View.VISIBLE);
        tabLoadingPresentation.showUpdating();
        // The cache is cleared before the IO download starts, so refreshIfStale fetches fresh
        // data.
        apiClient.clearCache(this);
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> apiClient.refreshIfStale(dns, username, password, cached -> Unit.INSTANCE,
                        (done, total) -> {
                            // Each progress report (done of total) updates the loading overlay
                            // through TabLoadRunnable on the UI thread.
                            runOnUiThread(new TabLoadRunnable(this, done, total, null));
                            return Unit.INSTANCE;
                        }, continuation));
        job.invokeOnCompletion(cause -> {
            // On failure the flag, button and overlay are reset first; this runnable is queued
            // before step 15, so it runs first. Success goes to step 14.
            if (cause != null) runOnUiThread(() -> {
                reloadInProgress = false;
                findViewById(R.id.iv_reload).setEnabled(true);
                hideTabLoading();
            });
            runOnUiThread(new MainActivityTask2(this, cause == null ? 14 : 15));
            return Unit.INSTANCE;
        });
    }

    /** Shows the catalogue counts MainActivityCoroutine.loadCounts stored (AppConfig.summary). */
    public void updateCatalogCounts() {
        TextView counts = findViewById(R.id.tv_catalog_counts);
        if (counts != null) {
            CatalogCounts summary = AppConfig.summary;
            // Example: counts of 1200 live, 5400 movies and 800 series show as "1200 · 5400 ·
            // 800".
            counts.setText(summary.live + " · " + summary.vod + " · " + summary.series);
        }
    }

    /** Loads the stored catalogue counts, then shows them (MainActivityCoroutine.loadCounts). */
    public void loadCatalogCounts() {
        CoroutineUtils.launch(Localizer.scopeOf(this), null, (scope, continuation) -> homeJobs.loadCounts((kotlin.coroutines.Continuation) continuation), 1);
    }

    public RecyclerView getRvCategories() {
        return categoryList;
    }

    public TextView getTvSelectedCategory() {
        return selectedCategoryText;
    }

    public void buildAdultCategoryIds() {
        adultCategoryIds.clear();
        for (Category c : categoryItems) {
            if (TitleFilter.isAdultName(c.getCategoryName())) adultCategoryIds.add(c.getCategoryId());
        }
    }

    /** Channels of adult categories stay out of "All channels" and favourites. */
    public void buildHiddenChannelIds() {
        hiddenChannelIds.clear();
        for (LiveStream s : channelItems) {
            // Relies on adultCategoryIds being current, so buildAdultCategoryIds must run before
            // this.
            if (adultCategoryIds.contains(s.getCategoryId())) hiddenChannelIds.add(s.getStreamId());
        }
    }

    public void buildChannelNumbers() {
        channelNumbers.clear();
        int n = 1;
        // Numbers follow list order from 1. Example: stream ids 7, 3, 9 map to 7→1, 3→2, 9→3. A
        // repeated id keeps its later position.
        for (LiveStream s : channelItems) channelNumbers.put(s.getStreamId(), n++);
    }

    public boolean isChannelLocked(LiveStream channel) {
        // The lock is decided by the channel's category only.
        return LockManager.INSTANCE.isLocked(this, StreamType.LIVE, channel.getCategoryId(), null);
    }

    /** The live category list's adapter. */
    private CallbackHolder categoryAdapter;

    public void setupCategoryAdapter() {
        MainActivityHandler onCategory = new MainActivityHandler(this, 3);
        // A category tap goes to handler kind 3; the current selectedCategoryId is marked as
        // selected from the start.
        categoryAdapter = new CallbackHolder(categoryItems, selectedCategoryId, null, category -> onCategory.onResult(category), 4);
        categoryList.setAdapter(categoryAdapter);
    }

    /** The name of the live category categoryId (the id itself when it is not listed). */
    public String showSelectedTabContent(String categoryId) {
        // The last matching entry wins. Ids that are not listed, such as "0" or "-1", are returned
        // unchanged, so "0" returns "0".
        String name = categoryId;
        for (Category c : categoryItems) {
            if (categoryId.equals(c.getCategoryId())) name = c.getCategoryName();
        }
        return name;
    }

    public List<LiveStream> filterChannelsByCategory(String categoryId) {
        List<LiveStream> out = new ArrayList<>();
        // Favourites come from FavoritesStore in the order it returns them; hidden channels are
        // not filtered out of this branch.
        if ("-1".equals(categoryId)) {
            for (Object o : FavoritesStore.favoritesOf(this, channelItems)) out.add((LiveStream) o);
            return out;
        }
        for (LiveStream s : channelItems) {
            // "0" keeps every channel whose stream id is not hidden; any other id needs an exact
            // category match. The result is always a new list, empty when nothing matches.
            if ("0".equals(categoryId) ? !hiddenChannelIds.contains(s.getStreamId()) : categoryId.equals(s.getCategoryId())) out.add(s);
        }
        return out;
    }

    public void selectCategory(String categoryId) {
        // The selection, the label and the highlighted row change before the lock check. A locked
        // category therefore shows as selected while the channel list keeps its old content until
        // the PIN is entered.
        selectedCategoryId = categoryId;
        FavoritesStore.selectedCategory = categoryId;
        String name = showSelectedTabContent(categoryId);
        selectedCategoryText.setText(name);
        if (categoryAdapter != null) categoryAdapter.setSelected(categoryId);
        // A locked category asks for the PIN; once unlocked for the session, ActionTask kind 4
        // selects it again and the channels are shown.
        if (NetworkChecker.INSTANCE.isLockActive(this, StreamType.LIVE, categoryId, null)) {
            LockManager.runIfUnlockedWithDefaults(this, StreamType.LIVE, categoryId, name, new MainActivityTask(this, false, false), new ActionTask(this, 4, categoryId), 16);
            return;
        }
        channelAdapter.submitChannels(filterChannelsByCategory(categoryId), channelNumbers);
        // Step 0 is the same step focusChannelList posts.
        mainHandler.post(new MainActivityTask2(this, 0));
    }

    public void focusSelectedCategory() {
        int pos = 0;
        // Takes the last row with the selected id; when no row matches, the first row is used.
        for (int i = 0; i < categoryItems.size(); i++) {
            if (selectedCategoryId.equals(categoryItems.get(i).getCategoryId())) pos = i;
        }
        // Scrolling first makes the row exist before the posted runnable moves focus to it.
        categoryList.scrollToPosition(pos);
        categoryList.post(new MainActivityRunnable(this, pos, 1));
    }

    public void focusChannelList() {
        mainHandler.post(new MainActivityTask2(this, 0));
    }

    public void refreshLiveViews() {
        // The category adapter is created lazily, only once categories are present.
        if (categoryList.getAdapter() == null && !categoryItems.isEmpty()) setupCategoryAdapter();
        channelAdapter.submitChannels(filterChannelsByCategory(selectedCategoryId), channelNumbers);
    }

    /** Plays the channel in the preview player; with requestFocus the list follows it. */
    public void tuneChannel(LiveStream channel, boolean requestFocus) {
        ExoPlayer player = FavoritesStore.sharedPlayer;
        // The player is created once and stored in FavoritesStore; the listener is added only at
        // creation, so reuse never adds it twice.
        if (player == null) {
            player = CommonUtils.createPlayer(this, (HttpClient) AppContainer.getInstance().getNetwork().fallbackIds, "MainActivity", false);
            FavoritesStore.sharedPlayer = player;
            player.addListener(new PlayerListenerAdapter(1, this));
        }
        playerView.setPlayer(player);
        FavoritesStore.currentChannel = channel;
        lastLiveChannel = channel;
        // The saved id lets resumeLastChannel find this channel after a restart.
        getSharedPreferences("XTREAM_PREFS", 0).edit().putInt("LAST_LIVE_STREAM_ID", channel.getStreamId()).apply();
        // Example: dns "D", user "u", password "p" and stream 42 give "D/live/u/p/42.ts".
        player.setMediaItem(MediaItem.fromUri(dns + "/live/" + username + "/" + password + "/" + channel.getStreamId() + ".ts"));
        player.prepare();
        player.play();
        channelAdapter.setSelectedId(channel.getStreamId());
        loadGuide(channel.getStreamId());
        if (requestFocus) focusChannelList();
    }

    /** The tuned channel's short EPG in its row, refreshed every 30 s while it stays tuned (RatingCacheRefresher.refreshGuide). */
    private void loadGuide(int streamId) {
        // The controller is created once through MainActionTask kind 2 and reused for every
        // channel.
        if (epgController == null) epgController = (EpgController) new MainActionTask(this, 2).execute();
        epgController.currentChannel = streamId;
        // Cancelling the previous updater keeps one guide refresh running, always for the channel
        // tuned last.
        if (epgController.updater != null) epgController.updater.cancel(null);
        XtreamApi api = apiClient.getProvider(dns);
        epgController.updater = CoroutineUtils.launch(Localizer.scopeOf(this), null, (scope, continuation) -> RatingCacheRefresherKt.refreshGuide(epgController,
                streamId, api, username, password, scope, (kotlin.coroutines.Continuation) continuation), 1);
    }

    /** Opens the channel in the full-screen live player. */
    public void playLiveChannel(LiveStream channel) {
        // The channel is recorded before the player screen starts, so playCurrentChannel can
        // resume it afterwards.
        FavoritesStore.currentChannel = channel;
        lastLiveChannel = channel;
        startActivity(new Intent(this, TvPlayerActivity.class).putExtra("STREAM_ID", channel.getStreamId()));
    }

    /** Resumes the current channel: in the preview, or full-screen when fullScreen is set. */
    public void playCurrentChannel(boolean resumeOnly, boolean fullScreen, boolean restart) {
        // FavoritesStore's current channel wins over lastLiveChannel; with neither, nothing
        // happens.
        LiveStream channel = FavoritesStore.currentChannel != null ? FavoritesStore.currentChannel : lastLiveChannel;
        if (channel == null) return;
        // fullScreen overrides the other flags, as in the preview tap, which passes (false, true,
        // false).
        if (fullScreen) {
            playLiveChannel(channel);
            return;
        }
        ExoPlayer player = FavoritesStore.sharedPlayer;
        // A missing player or restart tunes again from the start; otherwise the existing player is
        // re-attached and only resumed when resumeOnly is set.
        if (player == null || restart) {
            tuneChannel(channel, false);
        } else {
            playerView.setPlayer(player);
            if (resumeOnly) player.play();
        }
    }

    /**
     * Tunes the channel last watched (the current one, else the saved id) if it is still listed
     * and not locked. The shown category is kept when it contains the channel, else "All
     * channels" is selected. mask is the default-argument mask of the callers (unused here).
     */
    public static boolean resumeLastChannel(MainActivity activity, boolean requestFocus, int mask) {
        // -1 when no id was saved; a current channel in FavoritesStore overrides the saved id.
        int savedId = activity.getSharedPreferences("XTREAM_PREFS", 0).getInt("LAST_LIVE_STREAM_ID", -1);
        LiveStream current = FavoritesStore.currentChannel;
        if (current != null) savedId = current.getStreamId();
        for (LiveStream s : activity.channelItems) {
            // A locked match is skipped, so the method returns false unless another entry with the
            // same id is unlocked.
            if (s.getStreamId() == savedId && !activity.isChannelLocked(s)) {
                // Example: saved channel in category "12" while "5" is shown makes the list switch
                // to "0" before tuning.
                if (!activity.filterChannelsByCategory(activity.selectedCategoryId).contains(s)) activity.selectCategory("0");
                activity.tuneChannel(s, requestFocus);
                return true;
            }
        }
        return false;
    }

    public void playChannelFromIntent() {
        int id = getIntent().getIntExtra("PLAY_CHANNEL_ID", -1);
        // Negative means the extra is absent.
        if (id < 0) return;
        // The extra is removed before searching, so later calls with this intent do nothing, even
        // when the id is not in channelItems.
        getIntent().removeExtra("PLAY_CHANNEL_ID");
        for (LiveStream s : channelItems) {
            if (s.getStreamId() == id) {
                selectTab(findViewById(R.id.tab_live));
                tuneChannel(s, true);
                return;
            }
        }
    }

    public void openMovieDetails2(VodStream stream) {
        // The movie details screen gets the stream id, name, icon, category and container
        // extension as extras.
        startActivity(new Intent(this, MovieDetailsActivity.class).putExtra("STREAM_ID", stream.getStreamId())
                .putExtra("MOVIE_NAME", stream.getName()).putExtra("STREAM_ICON", stream.getStreamIcon())
                .putExtra("CATEGORY_ID", stream.getCategoryId()).putExtra("CONTAINER", stream.getContainerExtension()));
    }

    /**
     * The "Catchup · Categorías" dialog: CatchupChannelsLoader lists the channels that keep an
     * archive by category (CatchupUiUpdater mode 0); a category lists its channels (CatchupBinder).
     * Close (or back) returns from a category to the categories, else closes the dialog. Both catch-up
     * buttons open it at the categories: fromLiveChannel is not read.
     */
    public void showCatchupDialog(boolean fromLiveChannel) {
        View root = getLayoutInflater().inflate(R.layout.dialog_catchup, null);
        TextView title = root.findViewById(R.id.tv_catchup_title);
        TextView status = root.findViewById(R.id.tv_catchup_status);
        TextView close = root.findViewById(R.id.btn_catchup_close);
        ChannelListView list = root.findViewById(R.id.rv_catchup_list);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        title.setText(AppLocale.language.equals("en") ? "Catchup · Categories" : "Catchup · Categorías");
        status.setText(AppLocale.language.equals("en") ? "Loading channels…" : "Cargando canales…");
        OptionsDialog dialog = new OptionsDialog(this);
        dialog.setContentView(root);
        // Both holders start empty and are filled by CatchupChannelsLoader with the renderer and
        // the open category.
        ObjectHolder render = new ObjectHolder(0);
        ObjectHolder category = new ObjectHolder(0);
        Runnable back = () -> {
            // Back returns to the categories only while a category id (an Integer) is open and a
            // renderer exists; otherwise it closes the dialog.
            if (category.value instanceof Integer && render.value != null) {
                ((CatchupUiUpdater) render.value).a(category.value);
            } else {
                dialog.dismiss();
            }
        };
        close.setOnClickListener(v -> back.run());
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // BACK is consumed on both down and up but acts only on up, so one press runs back
            // once.
            if (keyCode != android.view.KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) back.run();
            return true;
        });
        dialog.show();
        Job job = CoroutineUtils.launch(Localizer.scopeOf(this), null, (scope, continuation) -> CatchupChannelsLoaderKt.CatchupChannelsLoader(render, status,
                dns, username, password, category, title, close, this, list, dialog, (kotlin.coroutines.Continuation) continuation), 1);
        // Dismissing the dialog cancels the loader so it stops filling a closed dialog.
        dialog.setOnDismissListener(d -> job.cancel(null));
    }

    // ---------------------------------------------------------------- explore banner and modal

    /** The banner rotates the weekly TMDB trending movies and series. */
    public void loadExploreBanner() {
        if (exploreBannerLoading) return;
        if (!exploreBannerItems.isEmpty()) {
            // Removing before running keeps a single rotation chain when the banner is already
            // loaded.
            mainHandler.removeCallbacks(bannerRotateRunnable);
            bannerRotateRunnable.run();
            return;
        }
        exploreBannerLoading = true;
        // The language tag follows the app language: en-US for English, es-MX otherwise.
        String key = AppLocale.language.equals("en") ? "en-US" : "es-MX";
        List<FeaturedItem> items = new ArrayList<>();
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new WeeklyTopLoader(false, this, key).load((kotlin.coroutines.Continuation) continuation));
        // The series list loads only after the movie list finishes. Both completion handlers run
        // even on failure, so whatever lists are stored are still read.
        job.invokeOnCompletion(c -> {
            Job series = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new WeeklyTopLoader(true, this, key).load((kotlin.coroutines.Continuation) continuation));
            series.invokeOnCompletion(c2 -> {
                // Both lists are read from the preferences file the loaders use, under the keys
                // "movies" and "series"; a missing key adds nothing.
                SharedPreferences prefs = getSharedPreferences("yorchflix_weekly_top", 0);
                addFeatured(items, prefs.getString("movies", null), MediaType.MOVIE);
                addFeatured(items, prefs.getString("series", null), MediaType.TV);
                // The list is built on an IO thread and handed to the UI thread through
                // DeferredAction2 kind 1.
                runOnUiThread(new DeferredAction2(this, this, items, 1));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private static void addFeatured(List<FeaturedItem> out, String json, MediaType type) {
        if (json == null) return;
        try {
            JsonArray results = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("results");
            for (JsonElement e : results) {
                JsonObject o = e.getAsJsonObject();
                String backdrop = str(o, "backdrop_path");
                // Entries without a backdrop are skipped, since the banner shows the backdrop.
                if (backdrop == null) continue;
                // Series use name and first_air_date; movies use title and release_date. Genres
                // start empty.
                String title = str(o, type == MediaType.TV ? "name" : "title");
                String date = str(o, type == MediaType.TV ? "first_air_date" : "release_date");
                // A missing id throws; the catch below ends the loop, but items added before the
                // failure stay in out.
                out.add(new FeaturedItem(o.get("id").getAsInt(), type, title, backdrop, str(o, "poster_path"), date, new ArrayList<>(), str(o, "overview")));
            }
        } catch (RuntimeException ignored) {
            // A malformed cache entry shows no banner items.
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // A missing field or JSON null gives null. An object or array makes Gson's getAsString
        // throw, which addFeatured catches.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public void showBanner(FeaturedItem item) {
        exploreBannerTitle.setText(item.getTitle());
        // A null overview shows as an empty text.
        exploreBannerOverview.setText(item.getOverview() != null ? item.getOverview() : "");
        Glide.with(this).load(TmdbClient.buildImageUrl(item.getBackdropPath(), "w1280")).into(exploreBannerImage);
    }

    public void showModalDetails(FeaturedItem item) {
        modalMediaKey = item.getMediaTypeKey();
        ((TextView) findViewById(R.id.tv_modal_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_modal_overview)).setText(item.getOverview() != null ? item.getOverview() : "");
        ((TextView) findViewById(R.id.tv_modal_meta)).setText((item.getReleaseDate() != null ? item.getReleaseDate() + "  " : "") + (item.getGenres() != null ? String.join(", ", item.getGenres()) : ""));
        Glide.with(this).load(TmdbClient.buildImageUrl(item.getPosterPath(), "w780")).into((ImageView) findViewById(R.id.iv_modal_poster));
        // The listener is replaced each time, so Watch always acts on the last item shown.
        watchButton.setOnClickListener(v -> watchFeatured(item));
    }

    /** Opens the provider's movie or series of the banner title, found by TMDB id in the login's TOP (the catalogue lists are not kept in memory). */
    private void watchFeatured(FeaturedItem item) {
        boolean series = item.getMediaType() == MediaType.TV;
        // The TOP cache is keyed by this login's server, user and password; a missing cache is
        // treated as empty.
        List top = CinemaTopCache.load(this, CatalogRepository.Companion.buildCacheKey(dns, username, password), series);
        for (Object o : top != null ? top : new ArrayList<>()) {
            CatalogTile tile = (CatalogTile) o;
            // TMDB ids are compared as strings. Series tiles use getSerieitem and movie tiles use
            // getVoditem; the first match opens.
            if (String.valueOf(item.getId()).equals(series ? tile.getSerieitem().getTmdbId() : tile.getVoditem().getTmdbId())) {
                openCatalogItem(tile);
                return;
            }
        }
        // When no tile matches, a toast in the app language says so.
        Toast.makeText(this, AppLocale.language.equals("en") ? "Not available in your catalogue" : "No disponible en tu catálogo", Toast.LENGTH_SHORT).show();
    }

    public void hideModalDetails() {
        modalMediaKey = null;
        modalDetails.setVisibility(View.GONE);
        // Focus goes back to the details button that opened the modal.
        findViewById(R.id.btn_explore_details).requestFocus();
    }

    /** Fetches the localized TMDB details of the banner item, then stores it in the banner map. */
    public void fetchLocalizedDetails(FeaturedItem item) {
        String type = item.getMediaType() == MediaType.TV ? "tv" : "movie";
        // The call is asynchronous; SearchResultCallback receives the item and this activity.
        TmdbClient.api.details(type, item.getId(), AppLocale.language.equals("en") ? "en-US" : "es-MX").enqueue(new SearchResultCallback(item, this));
    }

    /** Second try: the Spanish translations of the item, when the overview is still short. */
    public static void fetchBannerDetails(MainActivity activity, FeaturedItem source, FeaturedItem current) {
        String type = current.getMediaType() == MediaType.TV ? "tv" : "movie";
        // The translations request is asynchronous as well and reports to SearchResultCallback.
        TmdbClient.api.translations(type, current.getId()).enqueue(new SearchResultCallback(activity, current));
    }

    public static void addBannerItem(FeaturedItem item, MainActivity activity) {
        // This may run off the UI thread: only the map update happens here, and the view update is
        // posted through DeferredAction2 kind 0.
        activity.exploreBannerMap.put(item.getMediaTypeKey(), item);
        activity.runOnUiThread(new DeferredAction2(activity, activity, item, 0));
    }

    // ---------------------------------------------------------------- news, support, sports

    /** Panel news images in a full-screen dialog that rotates them. */
    public void showNewsDialog(boolean afterConfigFetch) {
        List items = AppConfig.getNewsItems();
        // afterConfigFetch stops a second fetch: when false, an empty list fetches config and runs
        // MainActionTask 18; when true, it only shows a toast.
        if (items.isEmpty()) {
            if (afterConfigFetch) {
                Toast.makeText(this, AppLocale.language.equals("en") ? "There are no updates at the moment" : "No hay novedades en este momento", Toast.LENGTH_SHORT).show();
            } else {
                fetchConfigThen(new MainActionTask(this, 18));
            }
            return;
        }
        // A close button and the panel's images in turn, each shown for its interval.
        showMediaDialog(AppLocale.language.equals("en") ? "Home and promotions" : "Inicio y promociones",
                new MediaDialogStyle(Localizer.clamp(AppConfig.newsBannerIntervalSeconds, 1, 120), 0x40, items));
    }

    public void showSupportDialog(boolean afterConfigFetch) {
        // A null or blank number counts as missing and follows the same fetch-or-toast rule as the
        // news.
        String number = AppConfig.supportWhatsapp != null ? AppConfig.supportWhatsapp.trim() : "";
        if (number.isEmpty()) {
            if (afterConfigFetch) {
                Toast.makeText(this, AppLocale.language.equals("en") ? "Support is currently unavailable" : "Soporte no disponible en este momento", Toast.LENGTH_SHORT).show();
            } else {
                fetchConfigThen(new MainActionTask(this, 0));
            }
            return;
        }
        // A close button and no slideshow: the image is the QR code.
        ImageView image = showMediaDialog(AppLocale.language.equals("en") ? "WhatsApp support" : "Soporte por WhatsApp", new MediaDialogStyle(0, 0xC0, null));
        image.setBackgroundColor(-1);
        // The QR image comes from a public QR service and encodes a WhatsApp link to the number.
        Glide.with(this).load("https://api.qrserver.com/v1/create-qr-code/?size=600x600&data=https://wa.me/" + number).into(image);
    }

    public void showSportsGuide(boolean afterConfigFetch) {
        // A blank events URL fetches the config once, then shows a toast when it is still blank.
        String url = AppConfig.eventsUrl != null ? AppConfig.eventsUrl.trim() : "";
        if (url.isEmpty()) {
            if (afterConfigFetch) {
                Toast.makeText(this, AppLocale.language.equals("en") ? "Event schedule unavailable" : "Programacion de eventos no disponible", Toast.LENGTH_SHORT).show();
            } else {
                fetchConfigThen(new MainActionTask(this, 1));
            }
            return;
        }
        // The events screen receives the trimmed URL as an extra.
        startActivity(new Intent(this, EventsActivity.class).putExtra("URL", url));
    }

    private void fetchConfigThen(MainActionTask task) {
        apiClient.fetchConfig(config -> {
            // The task runs on the UI thread after every fetch callback, whatever config came
            // back.
            runOnUiThread(task::execute);
            return Unit.INSTANCE;
        });
    }

    /** A full-screen image dialog in the given style (close button, slideshow of its URLs at its interval). */
    private ImageView showMediaDialog(String title, MediaDialogStyle style) {
        // Cancelling and dismissing first keeps one media dialog and one slideshow at a time.
        cancelSlideshow();
        if (mediaDialog != null) mediaDialog.dismiss();
        View content = getLayoutInflater().inflate(R.layout.dialog_main_media, null);
        ((TextView) content.findViewById(R.id.tv_media_title)).setText(title);
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        // Closing the media dialog stops its slideshow.
        dialog.setOnDismissListener(d -> {
            cancelSlideshow();
            // The identity check stops a late dismiss of an older dialog from clearing the newer
            // reference.
            if (mediaDialog == d) mediaDialog = null;
        });
        View close = content.findViewById(R.id.btn_media_close);
        close.setOnClickListener(v -> dialog.dismiss());
        close.setVisibility(style.showCloseButton ? View.VISIBLE : View.GONE);
        mediaDialog = dialog;
        dialog.show();
        close.requestFocus();
        ImageView image = content.findViewById(R.id.iv_media_content);
        List urls = style.slideshowUrls;
        Counter counter = new Counter();
        // Example: an 8-second interval gives an 8000 ms delay between slides.
        long delay = 1000L * style.slideshowIntervalSeconds;
        // The first image shows at once from index 0; rotation is scheduled only with more than
        // one URL.
        showRotatingImage(counter, urls, this, image, null, 0);
        if (urls.size() > 1) {
            slideshowRunnable = new ImageLoadRetry(this, counter, urls, delay, image, null);
            mainHandler.postDelayed(slideshowRunnable, delay);
        }
        // The image view is returned so callers can style it, as the support dialog does for its
        // QR code.
        return image;
    }

    public static void showRotatingImage(Counter counter, List items, MainActivity activity, ImageView imageView, SlideTarget target, int index) {
        // With an empty list nothing loads and the counter stays as it was.
        if (items.isEmpty()) return;
        // The index wraps around the list. Example: index 5 with 3 URLs shows item 2, and
        // counter.value keeps 2 for the next step.
        counter.value = index % items.size();
        // A given target receives the slide; otherwise it loads straight into the view.
        if (target != null) {
            Glide.with(activity).load((String) items.get(counter.value)).into(target);
        } else {
            Glide.with(activity).load((String) items.get(counter.value)).into(imageView);
        }
    }

    public void cancelSlideshow() {
        // Calling it again is harmless: the field is null after the first call.
        if (slideshowRunnable != null) mainHandler.removeCallbacks(slideshowRunnable);
        slideshowRunnable = null;
    }

    // ---------------------------------------------------------------- account

    public void showExpiryNotice() {
        long expiry = getSharedPreferences("XTREAM_PREFS", 0).getLong("ACCOUNT_EXPIRY_MS", 0L);
        TextView notice = findViewById(R.id.tv_expiry_notice);
        // Whole days, cut down by integer division. Example: 2.9 days left shows 2. No stored
        // expiry gives -1, so the notice is hidden.
        long days = expiry > 0 ? (expiry - System.currentTimeMillis()) / 86400000L : -1;
        // Only 0 to 7 days show the notice. Less than a day past the expiry still divides to 0 and
        // shows "0 days".
        if (days < 0 || days > 7) {
            notice.setVisibility(View.GONE);
            return;
        }
        notice.setText(AppLocale.language.equals("en") ? "Your account expires in " + days + " days" : "Tu cuenta vence en " + days + " días");
        notice.setVisibility(View.VISIBLE);
    }

    public void logout() {
        SharedPreferences.Editor edit = getSharedPreferences("XTREAM_PREFS", 0).edit();
        // The server address stays stored; only the user, password and expiry are removed.
        edit.remove("USER").remove("PASS").remove("ACCOUNT_EXPIRY_MS").apply();
        FavoritesStore.reset();
        // The login screen opens in manual mode with flags that start a new task in place of this
        // one, and this activity finishes.
        startActivity(new Intent(this, LoginActivity.class).putExtra("force_manual_login", true).setFlags(268468224));
        finish();
    }

    /** The saved credentials of this session are dropped so the next start asks for a login. */
    public void promptSavedLogin() {
        // Only the AUTO_LOGIN flag is written here; USER and PASS stay stored.
        getSharedPreferences("XTREAM_PREFS", 0).edit().putBoolean("AUTO_LOGIN", false).apply();
    }

    public void requireLogin() {
        // Logs out only when SavedAccounts reports no stored credentials.
        if (!SavedAccounts.hasCredentials(this)) logout();
    }

    public boolean matchesSavedAccount(SavedAccount account) {
        // Usernames are compared trimmed and case-sensitive; server addresses are trimmed and have
        // trailing '/' removed, so "host/" matches "host".
        return username.trim().equals(account.getUsername().trim())
                && StringUtils.trimEnd(dns.trim(), '/').equals(StringUtils.trimEnd(account.getDns().trim(), '/'));
    }

    public static void refreshProfileIcon(ProfileAvatarView avatar, MainActivity activity, ProfileLoadCallback callback) {
        ImageView icon = activity.findViewById(R.id.btn_profiles);
        if (icon != null) {
            // The profile button shows the edited avatar: its symbol on its colour.
            icon.setImageResource(avatar.avatarResId);
            GradientDrawable background = new GradientDrawable();
            background.setColor(avatar.colorValue);
            // 18 dp turned into pixels; at density 2 the radius is 36 px.
            background.setCornerRadius(18f * activity.getResources().getDisplayMetrics().density);
            icon.setBackground(background);
        }
        // The callback runs whether or not the icon exists.
        callback.call();
    }

    /** Reloads the saved profiles into the adapter, then hands the list to after. */
    public void setProfiles(CarouselHolder adapter, TextView emptyText, SuspendFunction1 after) {
        // The accounts are read from storage each time, so edits made in the dialog show up.
        List items = SavedAccounts.loadAccounts(this);
        adapter.items = items;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        after.a(items);
    }

    /** Profile switcher: the saved accounts of this device, with manage mode. */
    public void showSavedAccountsDialog() {
        View root = getLayoutInflater().inflate(R.layout.layout_saved_accounts_dialog, null);
        ProfileListView list = root.findViewById(R.id.rv_saved_accounts);
        TextView emptyText = root.findViewById(R.id.tv_empty_saved_accounts);
        TextView selectedText = root.findViewById(R.id.tv_selected_saved_account);
        Button manage = root.findViewById(R.id.btn_manage_saved_accounts);
        Button add = root.findViewById(R.id.btn_add_saved_account);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        ObjectHolder selection = new ObjectHolder(0);
        // The last saved account that matches the current login is preselected.
        for (SavedAccount a : SavedAccounts.loadAccounts(this)) {
            if (matchesSavedAccount(a)) selection.value = a;
        }
        AccountStore store = new AccountStore();
        ObjectHolder adapterHolder = new ObjectHolder(0);
        // The callbacks get adapterHolder before the adapter exists; it is filled right after, so
        // they can reach the adapter later.
        CarouselHolder adapter = new CarouselHolder(this, new MainActivityHandler(this, 6),
                new AccountDialogCallback(this, adapterHolder, emptyText, selection, root, store, selectedText, manage, add, list, 0),
                new AccountDialogCallback(this, adapterHolder, emptyText, selection, root, store, selectedText, manage, add, list, 1),
                new ProfileSelectionHandler(selection, root, store, selectedText, manage, 1),
                new LoginClickListener(store, list, this, add, manage, 1));
        adapterHolder.value = adapter;
        list.setAdapter(adapter);
        setProfiles(adapter, emptyText, new ServerListUpdater(manage, this, selection, list, root, store, selectedText, add, 1));
        manage.setOnClickListener(new ActivityClickListener(store, manage, adapterHolder, root, selectedText, selection, this, add, list));
        add.setOnClickListener(new MainActivityClickListener(this, 23));
        // A dialog already open is dismissed, so only one profile switcher shows.
        if (savedAccountsDialog != null) savedAccountsDialog.dismiss();
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            // Clears the field only when this dialog is still the current one.
            if (savedAccountsDialog == d) savedAccountsDialog = null;
        });
        savedAccountsDialog = dialog;
        dialog.show();
        // The window is made transparent and full-size after show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The dialog always opens outside edit mode, which also sets its texts.
        setManageMode(store, adapterHolder, root, selectedText, selection, manage, false);
        SavedAccount selected = (SavedAccount) selection.value;
        // Focus goes to the preselected profile, or to the first one when none matches.
        focusSavedAccount(this, store, manage, add, list, selected != null ? selected.getId() : null);
    }

    public static void updateProfileDialogTexts(View root, AccountStore store, TextView selectedText, ProfileState selection, Button manage) {
        boolean en = AppLocale.language.equals("en");
        ((TextView) root.findViewById(R.id.profiles_heading)).setText(store.editMode ? (en ? "Manage your profiles" : "Personaliza tus perfiles") : (en ? "Who is watching?" : "¿Quién va a ver?"));
        SavedAccount selected = (SavedAccount) selection.value;
        selectedText.setText(store.editMode ? (en ? "Use the profile icons to edit or delete." : "Elige el lápiz para editar o la papelera para eliminar.")
                : selected != null ? (en ? "Selected profile: " : "Perfil seleccionado: ") + selected.getUsername()
                : (en ? "Select a profile to sign in." : "Selecciona un perfil para entrar."));
        manage.setText(store.editMode ? (en ? "Done" : "Listo") : (en ? "Edit profiles" : "Editar perfiles"));
    }

    public static void setManageMode(AccountStore store, ObjectHolder adapterHolder, View root, TextView selectedText, ObjectHolder selection, Button manage, boolean editMode) {
        // The store and the adapter keep the same edit flag; the full rebind redraws every row in
        // the new mode.
        store.editMode = editMode;
        CarouselHolder adapter = (CarouselHolder) adapterHolder.value;
        adapter.editMode = editMode;
        adapter.notifyDataSetChanged();
        updateProfileDialogTexts(root, store, selectedText, selection, manage);
    }

    /** Focuses the account with accountId (or the first one); without accounts a button. */
    public static void focusSavedAccount(MainActivity activity, AccountStore store, Button manage, Button add, androidx.recyclerview.widget.RecyclerView list, String accountId) {
        List<SavedAccount> accounts = SavedAccounts.loadAccounts(activity);
        // Defaults to the first account when any exist and -1 when none; a matching id overrides.
        // A null accountId matches nothing, so the first account is used.
        int index = accounts.isEmpty() ? -1 : 0;
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getId().equals(accountId)) index = i;
        }
        if (index < 0) {
            (store.editMode ? manage : add).requestFocus();
            return;
        }
        int target = store.editMode ? R.id.btn_saved_account_edit : R.id.layout_saved_account_profile;
        // Focus moves after the list lays out, to the edit button in edit mode or to the profile
        // card otherwise.
        list.post(new FocusRunnable2(activity, index, add, manage, (tl1) list, target, 6, store));
    }

    public static void onProfileFocusChanged(androidx.recyclerview.widget.RecyclerView list, int oldPosition, int newPosition, int flags, AccountStore store, Button first, Button second, MainActivity activity) {
        // Negative positions, such as RecyclerView's no-position value, are ignored.
        if (newPosition >= 0) list.post(new FocusRunnable2(activity, newPosition, first, second, (tl1) list, store.editMode ? R.id.btn_saved_account_edit : R.id.layout_saved_account_profile, 6, store));
    }

    // ---- kt2: members CategoryLoadJob uses ----
    /** The browse views of the sections, by NavigationSection. */
    public LinkedHashMap<Object, CinemaBrowseView> getSectionViews() {
        return cinemaViewsByKey;
    }

    public void openMovieDetails(CatalogTile tile) {
        // Movie and series requests both go through openCatalogItem, so the tile's content decides
        // which screen opens.
        openCatalogItem(tile);
    }

    public void openSeriesDetails(CatalogTile tile) {
        openCatalogItem(tile);
    }

    /** Creates the shared preview player once and attaches it to the preview view. */
    public void ensurePlayer() {
        ExoPlayer player = FavoritesStore.sharedPlayer;
        if (player == null) {
            player = CommonUtils.createPlayer(this, (HttpClient) AppContainer.getInstance().getNetwork().httpClient, "MainActivity", false);
            FavoritesStore.sharedPlayer = player;
            player.addListener(new PlayerListenerAdapter(1, this));
        }
        // The view is re-bound only when it holds another player, so an unchanged binding is left
        // alone.
        if (playerView.getPlayer() != player) playerView.setPlayer(player);
    }
}

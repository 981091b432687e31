/*
 * Builds and runs a TV browse screen for a movie and series catalogue. A backdrop with title,
 * synopsis and a meta line sits above horizontal rails, a full-screen category page carries a sort
 * button, and a side category menu opens from a small handle. openTab resets state, builds the
 * category list from AppConfig and launches the catalogue loader; refresh and loadPendingItems
 * rebuild rails from pendingItems; showDetails fills the hero area and starts the detail jobs.
 * setNavigationInset recomputes every size and margin and is re-run after each visibility change,
 * because the margins depend on menuOpen and pageState. Jobs live in fields and are cancelled
 * before being replaced, and transitionToken is bumped on every menu open or close and handed to
 * the posted and layout-time focus tasks.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrivik.yorch.BoundedTvRecyclerView
import com.lanrivik.yorch.R
import java.util.Objects
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * hostContext is both the Android context of the view and the owner passed to the coroutine scope,
 * lock prompts, image loads and the rail and grid child views.
 */
class CinemaBrowseView(@JvmField val hostContext: HostActivity) : FrameLayout(hostContext) {
    /**
     * tab and tabId change together: openTab maps HOME, MOVIES and SERIES onto their tab ids.
     */
    var tab = NavigationSection.HOME
    var tabId = R.id.tab_highlights
    /**
     * Rebuilt in each full openTab. It stays empty on HOME, because the source list there is
     * emptyList().
     */
    @JvmField var categories: List<Category> = emptyList()
    /**
     * Counts for the current tab only. setCatalogCounts swaps this map in only when it differs
     * from the incoming one.
     */
    @JvmField var categoryCounts: Map<String, Int> = emptyMap()
    /**
     * Starts from a placeholder inset of 70 dp before any real inset is known; init replaces it
     * through setNavigationInset.
     */
    @JvmField var layoutMetrics = Dimensions.computeDimensions(
        resources.configuration.fontScale,
        resources.configuration.screenHeightDp,
        70
    )
    /**
     * Account key built from server, username and password; openTab compares it to detect a
     * different login, and the catalogue fetches page by it.
     */
    var currentKey = ""
    var settingsFlag: Boolean = AppConfig.isFiltered()
    /**
     * Colon-joined form of the four section flags. It is compared as a string in openTab, so
     * flipping any one flag forces a full reload instead of a refresh.
     */
    var settingsSnapshot: String =
        "${AppConfig.liveEnabled()}:${AppConfig.featuredEnabled()}:${AppConfig.moviesEnabled()}:${AppConfig.seriesEnabled()}"
    /**
     * The select callbacks are replaced on every openTab call, including the cached path, so they
     * always belong to the latest caller.
     */
    @JvmField var onSelect: (CatalogTile) -> Unit = { }
    @JvmField var onSeriesSelect: (CatalogTile) -> Unit = { }

    val backdropView = WallpaperImageView(Objects.requireNonNull(context)).apply {
        scaleType = ImageView.ScaleType.MATRIX
        id = R.id.cinema_browse_backdrop
    }
    val logoView = ImageView(context).apply {
        id = R.id.cinema_browse_logo
        scaleType = ImageView.ScaleType.FIT_START
        visibility = View.GONE
    }
    val titleView = PosterHelper.createTextViewDefault(
        context,
        Localizer.localize("Tu próxima historia", "Your next story"),
        34,
        16
    ).apply {
        id = R.id.cinema_browse_title
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
    val synopsisView = PosterHelper.createTextViewDefault(context, "", 13, 24).apply {
        id = R.id.cinema_browse_synopsis
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(0xFFD0D0D6.toInt())
    }
    val metaView = PosterHelper.createTextViewDefault(context, "", 11, 16).apply {
        setTextColor(0xFFB5C8D3.toInt())
    }

    val detailsColumn = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dp(42), dp(24), dp(30), dp(10))
    }
    val posterFrame = FrameLayout(context)

    val loadingView = PosterHelper.createTextViewDefault(
        context,
        Localizer.localize("Cargando tu catálogo…", "Loading your library…"),
        15,
        24
    ).apply {
        setPadding(dp(40), dp(10), dp(30), 0)
    }

    /**
     * The rail list gets count, row-update and focus callbacks bound to this view, plus
     * openCategories so it can open the side menu itself.
     */
    val railsView = CinemaRailView(
        hostContext,
        CatalogCountFetch(this, null, 1),
        RowUpdater(this, 0),
        RowUpdater(this, 1),
        Callback2(this, 0),
        ::openCategories
    )
    /**
     * Mirrors the stored sort preference; refresh and selectCategory re-read it from
     * CATALOG_DISPLAY.
     */
    @JvmField var sortOrder = SortOrder.RECENTLY_ADDED

    val sortButton = PosterHelper.createButtonDefault(
        context,
        Localizer.localize("Ordenar", "Sort"),
        R.id.cinema_category_sort,
        8
    ).apply {
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_category_sort, 0, 0, 0)
        compoundDrawablePadding = dp(8)
        setBackgroundResource(R.drawable.yorchflix_vod_action)
        setOnClickListener(ViewClickListener(this@CinemaBrowseView, 1))
        setOnKeyListener(SortKeyListener(2, this@CinemaBrowseView))
    }
    val categoryOverlay = FrameLayout(context).apply {
        setBackgroundColor(0xFF07151E.toInt())
        visibility = View.GONE
    }
    val categoryLabel = PosterHelper.createTextViewDefault(context, "", 18, 16).apply {
        id = R.id.cinema_category_label
        setPadding(dp(40), dp(14), dp(205), 0)
    }
    /**
     * The category page grid shown inside categoryOverlay; setCategory loads a category into it
     * and cancelLoading stops that load.
     */
    @JvmField val drawerView = CinemaCategoryGridView(
        hostContext,
        FrameRefreshCoroutine(this, null),
        Callback2(this, 1),
        ::openCategories,
        Callback2(this, 2),
        DimensionResolver(1, this)
    )
    val drawerPanel = LinearLayout(context).apply {
        id = R.id.cinema_category_drawer
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        setBackgroundColor(0xFA0B1D28.toInt())
        setPadding(dp(16), dp(16), dp(12), dp(20))
    }
    /**
     * The side menu list; position 0 is a head row above the categories, so category i sits at
     * position i + 1.
     */
    val categoryList = BoundedTvRecyclerView(Objects.requireNonNull(context)).apply {
        id = R.id.cinema_category_menu
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        itemAnimator = null
        isFocusable = false
    }
    val menuHandle = PosterHelper.createButtonDefault(
        context,
        "‹",
        R.id.cinema_category_handle,
        8
    ).apply {
        contentDescription = Localizer.localize("Categorías", "Categories")
        setPadding(0, 0, 0, 0)
        gravity = Gravity.CENTER
        setOnClickListener(ViewClickListener(this@CinemaBrowseView, 0))
    }

    /**
     * Created once per full openTab for the current server and credentials.
     */
    var activeRequest: AppHelper? = null
    var synopsis: String? = null
    var pendingMenuClose = false
    /**
     * Rail row and scroll column saved when the menu opens from the rails; handleBack restores it
     * and then clears it.
     */
    var pendingFocus: Selection2? = null
    var tabLoaded = false
    /**
     * While false, showDetails only updates the text and backdrop and starts no detail jobs.
     * openTab sets it to !animate and refresh sets it to true.
     */
    @JvmField var loadPending = false
    /**
     * Base rails of the loaded section; null until the catalogue loader stores them, which is what
     * contentReady reports.
     */
    var pendingItems: ArrayList<Rail>? = null
    var homeState: CatalogSession? = null
    var recentJob: Job? = null
    var catalogJob: Job? = null
    var detailJob: Job? = null
    var extrasJob: Job? = null
    @JvmField var currentItem: CatalogTile? = null
    var detailsShown = false
    var pageState: Category? = null
    @JvmField var cachedCount: Int? = null
    @JvmField var cachedTotal: Int? = null
    var menuOpen = false
    /**
     * Incremented on each openCategories and closeDrawer; focusCurrentCategory and the close task
     * receive its value at the time they were scheduled.
     */
    var transitionToken = 0
    /**
     * Last positive inset in pixels; zero until init sets it, so an earlier onSizeChanged cannot
     * apply metrics.
     */
    private var navigationInset = 0

    /**
     * FrameLayout draws children in the order they are added: backdrop, scrim, hero column, rails,
     * category overlay, loading text, side menu, then the handle on top.
     */
    init {
        setBackgroundColor(0xFF07151E.toInt())
        addView(backdropView, LayoutParams(-1, -1))
        addView(ScrimView(Objects.requireNonNull(context)), LayoutParams(-1, -1))

        posterFrame.addView(
            titleView,
            LayoutParams(-1, -2, Gravity.CENTER_VERTICAL)
        )
        posterFrame.addView(logoView, LayoutParams(dp(300), -1))
        detailsColumn.addView(
            posterFrame,
            LinearLayout.LayoutParams(dp(490), dp(116))
        )
        detailsColumn.addView(
            synopsisView,
            LinearLayout.LayoutParams(dp(590), dp(38)).apply { topMargin = dp(5) }
        )
        detailsColumn.addView(
            metaView,
            LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) }
        )
        addView(detailsColumn, LayoutParams(-1, dp(234)))
        addView(railsView, LayoutParams(-1, -1))

        categoryOverlay.addView(categoryLabel, LayoutParams(-1, dp(52)))
        categoryOverlay.addView(
            sortButton,
            LayoutParams(dp(170), dp(40), Gravity.TOP or Gravity.END).apply {
                topMargin = dp(6)
                marginEnd = dp(30)
            }
        )
        categoryOverlay.addView(drawerView, LayoutParams(-1, -1).apply { topMargin = dp(55) })
        addView(categoryOverlay, LayoutParams(-1, -1))
        addView(loadingView, LayoutParams(-1, dp(80)))

        drawerPanel.addView(
            PosterHelper.createTextViewDefault(context, Localizer.localize("CATEGORÍAS", "CATEGORIES"), 12, 16),
            LinearLayout.LayoutParams(-1, dp(32))
        )
        drawerPanel.addView(
            categoryList,
            LinearLayout.LayoutParams(-1, 0, 1f)
        )
        addView(drawerPanel, LayoutParams(dp(220), -1))
        addView(menuHandle, LayoutParams(dp(23), dp(36), Gravity.LEFT))
        // The initial inset is 70 dp on screens at least 850 dp wide and 118 dp otherwise; it is
        // converted to pixels here.
        setNavigationInset(dp(if (resources.configuration.screenWidthDp >= 850) 70 else 118))
    }

    /**
     * True once the loader has stored the base rails, even if the list it stored is empty.
     */
    val contentReady: Boolean
        get() = pendingItems != null

    /**
     * Only a real height change re-runs the layout maths, because heightDp in setNavigationInset
     * depends on the measured height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > 0 && h != oldh) {
            setNavigationInset(navigationInset)
        }
    }

    /**
     * Recomputes Dimensions from font scale, view height and inset, then resizes the hero text
     * block and moves every panel. The inset is applied as a top margin below the navigation, and
     * the menu width as a left margin. Values of zero or less are ignored and the previous inset
     * is kept.
     */
    fun setNavigationInset(inset: Int) {
        if (inset <= 0) {
            return
        }
        navigationInset = inset
        // Uses the measured height once the view is laid out, and the configuration's screen
        // height before that.
        val heightDp = if (height > 0) (height / resources.displayMetrics.density).toInt() else resources.configuration.screenHeightDp
        val insetDp = (inset / resources.displayMetrics.density).toInt()
        layoutMetrics = Dimensions.computeDimensions(resources.configuration.fontScale, heightDp, insetDp)
        railsView.setSizing(layoutMetrics)
        // Hero sizes scale against a 240 dp reference; for example, heroHeight 300 gives a scale
        // of 1.25 and a top padding of dp(30).
        val scale = (layoutMetrics.heroHeight / 240f)
        detailsColumn.setPadding(
            dp(42),
            dp((24f * scale).toInt()),
            dp(30),
            dp(4)
        )
        detailsColumn.updateLayoutParams<LayoutParams> { height = dp(layoutMetrics.heroHeight) }
        // The synopsis box holds exactly two lines plus 4 dp, matching its maxLines of 2.
        val synopsisHeight = synopsisView.lineHeight * 2 + dp(4)
        // Space left for the title/logo once synopsis and meta line are placed
        val textHeight = dp(layoutMetrics.heroHeight) - detailsColumn.paddingTop - detailsColumn.paddingBottom - synopsisHeight - dp(5) - metaView.lineHeight - dp((scale * 12f).toInt() + 4)
        // The title and logo frame takes the smaller of the space left over and 116 dp times
        // scale, but never less than 40 dp. At scale 1.25 the cap is dp(145); if only dp(30) were
        // left, the frame would still be dp(40).
        posterFrame.updateLayoutParams<LinearLayout.LayoutParams> {
            height = min(textHeight, dp((116f * scale).toInt())).coerceAtLeast(dp(40))
        }
        synopsisView.updateLayoutParams<LinearLayout.LayoutParams> { height = synopsisHeight }
        metaView.updateLayoutParams<LinearLayout.LayoutParams> { topMargin = dp((scale * 12f).toInt()) }
        // The title grows with the hero but never shrinks below 24 sp; at scale 1.25 it becomes
        // 42.5.
        titleView.textSize = max(24f, 34f * scale)
        // When the menu is open, 220 dp of left margin pushes every content panel to the right of
        // the drawer, which has the same width.
        val railWidth = if (menuOpen) dp(220) else 0
        detailsColumn.setMargins(inset, railWidth)
        // Rails start below the hero area; the arguments to setMargins are (top, left).
        railsView.setMargins(dp(layoutMetrics.heroHeight) + inset, railWidth)
        categoryOverlay.setMargins(inset, railWidth)
        drawerPanel.setMargins(inset, 0)
        // The loading text sits under the hero on the rail page, but only 60 dp below the inset on
        // a category page.
        loadingView.setMargins(
            dp(if (pageState == null) layoutMetrics.heroHeight else 60) + inset,
            railWidth
        )
        // The handle sits 5 dp above the rail top and always at the left edge.
        menuHandle.setMargins(dp(layoutMetrics.heroHeight - 5) + inset, 0)
    }

    /**
     * Shows a section for an account. If this same tab, account key, filter flag and section flags
     * are already loaded, it only swaps in the callbacks and refreshes. Otherwise it cancels all
     * work, resets the state and panels, rebuilds categories and launches CinemaCatalogLoader.
     * onComplete is not used in this body.
     */
    fun openTab(
        tab: NavigationSection,
        repository: CatalogRepository2,
        server: String,
        username: String,
        password: String,
        macAddress: String,
        onSelect: (CatalogTile) -> Unit,
        onSeriesSelect: (CatalogTile) -> Unit,
        animate: Boolean,
        onComplete: Task
    ) {
        val cacheKey = AppContainer.instance.catalogRepository().buildCacheKey(server, username, password)
        // The check needs all five conditions; reload clears tabLoaded to bypass it.
        if (tabLoaded && this.tab == tab && currentKey == cacheKey && settingsFlag == AppConfig.isFiltered() &&
            settingsSnapshot == "${AppConfig.liveEnabled()}:${AppConfig.featuredEnabled()}:${AppConfig.moviesEnabled()}:${AppConfig.seriesEnabled()}"
        ) {
            this.onSelect = onSelect
            this.onSeriesSelect = onSeriesSelect
            refresh()
            return
        }
        // Running jobs are cancelled before the fields are reset, so an old job cannot write into
        // the new tab's state.
        cancelJobs()
        settingsSnapshot =
            "${AppConfig.liveEnabled()}:${AppConfig.featuredEnabled()}:${AppConfig.moviesEnabled()}:${AppConfig.seriesEnabled()}"
        settingsFlag = AppConfig.isFiltered()
        this.tab = tab
        this.onSelect = onSelect
        this.onSeriesSelect = onSeriesSelect
        pendingItems = null
        homeState = null
        tabLoaded = true
        // An animated open defers the detail jobs until refresh sets loadPending.
        loadPending = !animate
        detailsShown = false

        tabId = when (tab) {
            NavigationSection.HOME -> R.id.tab_highlights
            NavigationSection.MOVIES -> R.id.tab_movies
            NavigationSection.SERIES -> R.id.tab_series
        }

        currentKey = cacheKey
        activeRequest = AppHelper(Objects.requireNonNull(context), AppContainer.get().getHelper().createSecondaryApi(server), currentKey, username, password)
        pageState = null
        pendingFocus = null
        menuOpen = false

        drawerPanel.visibility = View.GONE
        categoryOverlay.visibility = View.GONE
        backdropView.visibility = View.VISIBLE
        detailsColumn.visibility = View.VISIBLE
        railsView.visibility = View.VISIBLE
        // The handle and side menu exist only for the movie and series tabs.
        menuHandle.visibility = if (tab != NavigationSection.HOME) View.VISIBLE else View.GONE
        // Blank ids and the id "0" are dropped, and distinctBy keeps the first category with each
        // id. For example, ids [5, "", 0, 5, 7] give [5, 7] before recentlyAddedFirst reorders
        // them.
        categories = sequence<Category> {
            val source = when (tab) {
                NavigationSection.MOVIES -> AppConfig.vodCategories
                NavigationSection.SERIES -> AppConfig.seriesCategories
                NavigationSection.HOME -> emptyList()
            }
            val filtered = source.filter { !it.categoryId.isBlank() && it.categoryId != "0" }
            val unique = filtered.distinctBy { it.categoryId }
            if (tab == NavigationSection.HOME) {
                yieldAll(unique)
            } else {
                yieldAll(PosterHelper.recentlyAddedFirst(unique))
            }
        }.toList()
        // A fresh adapter per load, so the list redraws from the new categories.
        categoryList.adapter = RowPagerAdapter(this, 1)
        setNavigationInset(navigationInset)
        // Counts are cleared before setCatalogCounts, so the compare against cachedCount cannot
        // skip the stored summary.
        cachedCount = null
        cachedTotal = null
        categoryCounts = emptyMap()
        setCatalogCounts(AppConfig.summary)
        // Empties the rails at once so no rows from the previous tab remain while the loader runs.
        railsView.setRails(emptyList())
        loadingView.text = if (AppLocale.language == "en") "Loading your library…" else "Cargando tu catálogo…"
        loadingView.visibility = View.VISIBLE
        // The start time is handed to the loader together with the tab, account details and
        // repository.
        val requestStarted = SystemClock.elapsedRealtime()
        catalogJob = Localizer.scopeFor(hostContext).launch(block = CinemaCatalogLoader(tab, this, requestStarted, repository, server, username, password, macAddress, null))
    }

    /**
     * Rebuilds rails from the stored base rails. It does nothing until pendingItems exists or
     * while the catalogue job is still active, and any earlier rebuild job is cancelled first.
     */
    fun loadPendingItems() {
        val items = pendingItems ?: return
        if (catalogJob?.isActive == true) {
            return
        }
        recentJob?.cancel(null)
        recentJob = Localizer.scopeFor(hostContext).launch(block = SplashContentLoader(this, null, items))
    }

    /**
     * Re-applies settings to an already loaded tab. If a category page is open and the stored sort
     * changed, the page reloads with the new order. Counts redraw and the focused title is
     * re-shown; keepDetails keeps its text when details were already shown.
     */
    fun refresh() {
        val session = pageState
        if (session != null && sortOrder != readSortOrder()) {
            sortOrder = readSortOrder()
            drawerView.setCategory(session)
        }
        loadPending = true
        // Clearing homeState makes the next rail build read history and progress again.
        homeState = null
        categoryList.adapter?.notifyDataSetChanged()
        currentItem?.let { showDetails(this, it, keepDetails = detailsShown) }
        loadPendingItems()
    }

    /**
     * A missing key falls back to RECENTLY_ADDED, and an unknown stored name makes valueOf throw,
     * which runCatching also turns into RECENTLY_ADDED.
     */
    fun readSortOrder(): SortOrder = runCatching {
        SortOrder.valueOf(
            context.getSharedPreferences("CATALOG_DISPLAY", Context.MODE_PRIVATE)
                .getString("category_sort", SortOrder.RECENTLY_ADDED.name)!!
        )
    }.getOrDefault(SortOrder.RECENTLY_ADDED)

    /**
     * Returns to the rail page: the menu closes without animation, the category page is dropped,
     * rail scroll offsets are cleared and the list scrolls back to the first rail.
     */
    fun reset() {
        clearSelection()
        pageState = null
        pendingFocus = null
        categoryList.adapter?.notifyDataSetChanged()
        backdropView.visibility = View.VISIBLE
        drawerView.cancelLoading()
        categoryOverlay.visibility = View.GONE
        detailsColumn.visibility = View.VISIBLE
        railsView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        railsView.pendingIndex = null
        railsView.cancelPendingFocus()
        railsView.scrollOffsets.clear()
        railsView.selectedIndex = 0
        railsView.railLayoutManager.scrollToPositionWithOffset(0, 0)
        // When the first rail has items, its first item is focused and passed with the next two
        // items of that rail; an empty first rail skips this.
        railsView.rails.firstOrNull()?.items?.firstOrNull()?.let { item ->
            railsView.railBinderSecondary.onFocus(item, railsView.rails.first().items.drop(1).take(2))
        }
        setNavigationInset(navigationInset)
    }

    /**
     * null returns to the rails and a category opens its page. A locked category is handed to
     * LockManager.runIfUnlocked with the category, and nothing else changes here.
     */
    fun selectCategory(category: Category?) {
        if (category != null && LockManager.isLocked(context, currentKind(), category.categoryId, null)) {
            LockManager.runIfUnlocked(
                hostContext,
                currentKind(),
                category.categoryId,
                null, null, ActionTask(this, 1, category)
            )
            return
        }
        pageState = category
        categoryList.adapter?.notifyDataSetChanged()
        // The backdrop is hidden on a category page because the overlay paints its own background.
        backdropView.visibility = if (category == null) View.VISIBLE else View.GONE
        // Detail work for the previously focused title is stopped on either path.
        detailJob?.cancel(null)
        extrasJob?.cancel(null)
        val activeRails = railsView
        val activeDetails = detailsColumn
        val activeOverlay = categoryOverlay
        val activeDrawer = drawerView
        if (category == null) {
            activeDrawer.cancelLoading()
            activeOverlay.visibility = View.GONE
            activeDetails.visibility = View.VISIBLE
            activeRails.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        } else {
            categoryLabel.text = category.categoryName
            activeOverlay.visibility = View.VISIBLE
            activeDetails.visibility = View.GONE
            activeRails.visibility = View.GONE
            // The sort is read before setCategory so the page loads in the stored order.
            sortOrder = readSortOrder()
            activeDrawer.setCategory(category)
        }
        // Re-run because loadingView's top margin depends on pageState.
        setNavigationInset(navigationInset)
        focusCurrentCategory()
    }

    /**
     * Applies a stored catalogue summary to the menu counts. It skips summaries that are not
     * loaded yet, the HOME tab, and summaries whose total and per-category map equal what is
     * shown.
     */
    fun setCatalogCounts(counts: CatalogCounts) {
        if (!counts.loaded || tab == NavigationSection.HOME) {
            return
        }
        val total = if (tab == NavigationSection.MOVIES) counts.movieTotal else counts.seriesTotal
        val perCategory = if (tab == NavigationSection.MOVIES) counts.movieCategoryCounts else counts.seriesCategoryCounts
        if (cachedCount == total && perCategory == categoryCounts) {
            return
        }
        cachedCount = total
        categoryCounts = perCategory
        // Redraws the head row plus every category row, which is categories.size + 1 positions.
        categoryList.adapter?.notifyItemRangeChanged(0, categories.size + 1)
    }

    /**
     * Opens the side menu and returns false on HOME so the caller can handle the key. The rail
     * position is saved only when coming straight from the rails, not from a category page or an
     * open menu. Pending focus in rails and grid is cancelled, and their descendants are blocked
     * so D-pad focus stays in the menu.
     */
    fun openCategories(): Boolean {
        if (tab == NavigationSection.HOME) {
            return false
        }
        transitionToken++
        val activeState = pageState
        if (activeState == null && !menuOpen) {
            val index = railsView.selectedIndex
            // A rail without a stored offset is saved with column 0.
            pendingFocus = Selection2(index, railsView.scrollOffsets[index] ?: 0)
        }
        railsView.pendingIndex = null
        railsView.cancelPendingFocus()
        drawerView.focusPending = false
        drawerView.focusRunner.cancel()
        drawerView.cancelPendingFocus()
        railsView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        drawerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        menuOpen = true
        drawerPanel.visibility = View.VISIBLE
        menuHandle.visibility = View.GONE
        setNavigationInset(navigationInset)
        drawerView.setDrawerOpen(true)
        focusCurrentCategory()
        return true
    }

    /**
     * Hides the menu and lets the rails and grid take focus again; the new token goes to the
     * posted close task when animate is true.
     */
    fun closeDrawer(animate: Boolean) {
        val token = ++transitionToken
        railsView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        drawerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        drawerPanel.clearFocus()
        menuOpen = false
        drawerPanel.visibility = View.GONE
        menuHandle.visibility = if (tab != NavigationSection.HOME) View.VISIBLE else View.GONE
        setNavigationInset(navigationInset)
        drawerView.setDrawerOpen(false)
        if (animate) {
            post(DrawerCloseTask(token, 2, this))
        }
    }

    /**
     * Drops every pending focus request and closes the menu without animation.
     */
    fun clearSelection() {
        pendingMenuClose = false
        railsView.pendingIndex = null
        railsView.cancelPendingFocus()
        drawerView.focusPending = false
        drawerView.focusRunner.cancel()
        drawerView.cancelPendingFocus()
        closeDrawer(animate = false)
    }

    /**
     * Back is consumed in each case. An open menu pulls focus back into the list, a category page
     * restores focus in its grid, an empty rail list sets pendingMenuClose, and otherwise the
     * result of selecting a rail is returned.
     */
    fun handleBack(): Boolean {
        return when {
            menuOpen -> {
                focusCurrentCategory()
                true
            }
            pageState != null -> {
                drawerView.restoreFocus()
                true
            }
            railsView.railCount == 0 -> {
                pendingMenuClose = true
                true
            }
            else -> {
                // Restores the rail and column saved by openCategories, once. The row is clamped
                // to the rail range, and an empty list clamps it to 0.
                val focus = pendingFocus
                if (focus != null) {
                    pendingFocus = null
                    val offsets = railsView.scrollOffsets
                    offsets[focus.row] = focus.column
                    railsView.selectRail(focus.row.coerceIn(0, (railsView.rails.size - 1).coerceAtLeast(0)))
                } else {
                    railsView.selectRail(railsView.selectedIndex.coerceIn(0, (railsView.rails.size - 1).coerceAtLeast(0)))
                }
            }
        }
    }

    /**
     * Focuses the menu row for the open category, or the head row when none is open. When that row
     * has no view yet, the list scrolls to it and a layout listener receives the index and the
     * token read at call time.
     */
    fun focusCurrentCategory() {
        val token = transitionToken
        if (!menuOpen) {
            return
        }
        val activeState = pageState
        // Position 0 is the list head; a found category sits one row below its index
        val index = if (activeState != null) {
            categories.indexOfFirst { it.categoryId == activeState.categoryId } + 1
        } else {
            0
        }
        val holder = categoryList.findViewHolderForAdapterPosition(index)
        if (holder?.itemView?.requestFocus() == true) {
            return
        }
        categoryList.scrollToPosition(index)
        categoryList.addOnLayoutChangeListener(FocusOnLayoutChange(this, token, index))
    }

    /**
     * Every tab except SERIES, HOME included, counts as VOD for lock checks.
     */
    fun currentKind(): StreamType = if (tab == NavigationSection.SERIES) StreamType.SERIES else StreamType.VOD

    /**
     * Loads the image at w1280 size, decoded at up to 1280×720 and centred; DiskCacheStrategy.ALL
     * caches both source and result, and a 160 ms cross-fade replaces the previous image.
     */
    fun loadBackdrop(url: String) {
        com.bumptech.glide.Glide.with(hostContext).load(PosterHelper.tmdbImageUrl(url, "w1280"))
            .override(1280, 720)
            .fitCenter()
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(160))
            .into(backdropView)
    }

    /**
     * Applies fetched metadata only if the same item is still focused, so a late result for an
     * earlier title is ignored. A null sanitised overview leaves the current synopsis, and a
     * missing backdrop keeps the cover image.
     */
    fun applyDetailInfo(item: CatalogTile, info: CinemaMetadata) {
        if (currentItem?.id != item.id) {
            return
        }
        TextSanitizer.sanitize(info.overview)?.let {
            synopsis = it
            synopsisView.text = it
        }
        TmdbClient.buildImageUrl(info.backdropPath, "w1280")?.let(::loadBackdrop)
        ParallaxHelper.applyLogo(hostContext, logoView, titleView, info)
    }

    /**
     * Stops all work for the current tab. currentItem is cleared so the next showDetails for the
     * same tile is not short-circuited.
     */
    fun cancelJobs() {
        catalogJob?.cancel(null)
        recentJob?.cancel(null)
        detailJob?.cancel(null)
        extrasJob?.cancel(null)
        railsView.releaseActiveHolders()
        drawerView.cancelLoading()
        currentItem = null
    }

    /**
     * Truncates toward zero: at density 1.5, dp(5) gives 7, not 8.
     */
    fun dp(value: Int): Int {
        return (context.resources.displayMetrics.density * value).toInt()
    }

    companion object {
        @JvmField
        val NONE = 0

        @JvmStatic
        fun View.setMargins(top: Int, left: Int) {
            val params = layoutParams as FrameLayout.LayoutParams
            if (params.topMargin == top && params.leftMargin == left) {
                return
            }
            params.topMargin = top
            params.leftMargin = left
            layoutParams = params
        }

        @JvmStatic
        fun matchesTab(browseView: CinemaBrowseView, item: HistoryItem): Boolean = when (item.type) {
            StreamType.VOD -> browseView.tab != NavigationSection.SERIES && AppConfig.moviesEnabled()
            StreamType.SERIES -> browseView.tab != NavigationSection.MOVIES && AppConfig.seriesEnabled()
            else -> false
        }

        /**
         * The first backdrop becomes the cover, and topRank is parsed as an integer; a non-numeric
         * rank gives null.
         */
        @JvmStatic
        fun seriesToItem(series: SeriesInfo2): CatalogTile {
            return CatalogTile(
                id = series.id,
                title = series.name,
                cover = series.backdrops?.firstOrNull(),
                plot = series.plot,
                serieitem = series,
                rank = series.topRank?.toIntOrNull(),
            )
        }

        @JvmStatic
        fun vodToItem(vod: VodStream): CatalogTile {
            return CatalogTile(
                id = vod.id,
                title = vod.name,
                cover = vod.backdrops?.firstOrNull(),
                plot = vod.plot,
                voditem = vod,
                rank = vod.topRank?.toIntOrNull(),
            )
        }

        /**
         * Builds continue watching and favourites from the profile's preferences. History entries
         * that are locked, have no saved progress key, or are barely started or almost finished
         * are dropped. The newest 30 are kept before the tab filter, so fewer than 30 can remain.
         */
        @JvmStatic
        fun buildHomeState(browseView: CinemaBrowseView): CatalogSession {
            val context = browseView.context
            // Both preference files are per profile, so each profile has its own progress and
            // history.
            val progress = context.getSharedPreferences("playback_progress_v1_" + DeviceInfo.getProfileKey(context), Context.MODE_PRIVATE)
            val historyPrefs = context.getSharedPreferences("APP_HISTORY_PREFS_" + DeviceInfo.getProfileKey(context), Context.MODE_PRIVATE)
            val historyJson = historyPrefs.getString("history_list", null)
            // No stored JSON means no history; the parsed list is cast without a check.
            val history: List<HistoryItem> = if (historyJson == null) {
                emptyList()
            } else {
                val token: TypeToken2<*> = object : TypeToken2<List<HistoryItem>>() {}
                JsonCodec().fromJson(historyJson, token.type) as List<HistoryItem>
            }
            val entries = history.mapNotNull { entry ->
                if (LockManager.isDefaultLocked(entry.type, entry.categoryId, entry.name) ||
                    LockManager.isLockSaved(context, entry.type, entry.categoryId, entry.name)
                ) {
                    return@mapNotNull null
                }

                // A series resumes at its last episode. Without a stored episode id, contentId is
                // null and the entry is dropped.
                val episodeId = if (entry.type == StreamType.SERIES) {
                    progress.getString(MediaKeys.seriesKey(entry.streamId), null)
                } else {
                    null
                }

                val contentId = when (entry.type) {
                    StreamType.VOD -> MediaKeys.vodKey(entry.streamId)
                    StreamType.SERIES -> episodeId?.let { MediaKeys.episodeKey(entry.streamId, it) }
                    else -> null
                } ?: return@mapNotNull null

                val progressMs = progress.getLong(contentId, 0L)
                // The duration default is not positive, so a missing duration disables the
                // near-end test and only the 10-second floor applies.
                val totalMs = progress.getLong(MediaKeys.durationKey(contentId), -9223372036854775807L)
                // A series flagged pending for this content is kept whatever its position.
                val restartable = entry.type == StreamType.SERIES && progress.getBoolean("pending_$contentId", false)

                // Leave out titles barely started or practically finished
                if (!restartable && (progressMs < 10_000L || totalMs > 0L && progressMs >= totalMs - minOf(totalMs / 20L, 600_000L))) {
                    // For a 1-hour title (3,600,000 ms), the tail is min(180,000, 600,000), so
                    // positions from 3,420,000 ms are dropped. For 4 hours the tail is capped at
                    // 600,000 ms.
                    return@mapNotNull null
                }

                // The saved update time overrides the history timestamp and drives the sort below.
                val timestamp = progress.getLong("updated_$contentId", entry.timestamp)
                // A season below 0 and an episode of 0 or less count as unknown.
                val seasonNumber = progress.getInt("season_$contentId", -1).takeIf { it >= 0 }
                val episodeNumber = progress.getInt("episode_$contentId", 0).takeIf { it > 0 }
                val thumbnail = progress.getString("image_$contentId", null)?.takeIf { !it.isBlank() }
                ContentEntry(
                    entry = entry.createTitleSlug(timestamp),
                    positionMs = progressMs,
                    totalMs = totalMs,
                    episodeId = episodeId,
                    seasonNum = seasonNumber,
                    episodeNum = episodeNumber,
                    finished = restartable,
                    thumbnail = thumbnail,
                    explicitThumbnail = progress.contains("image_$contentId"),
                )
            }
            val continueWatching = entries.sortedByDescending { it.entry.timestamp }.take(30)
                .filter { matchesTab(browseView, it.entry) }
            val favoritesJson = browseView.context
                .getSharedPreferences("APP_HISTORY_PREFS_" + DeviceInfo.getProfileKey(browseView.context), Context.MODE_PRIVATE)
                .getString("favorites_list", null)
            // Favourites come from the same history preference file under another key; they are
            // filtered by tab first and then capped at 30.
            val favoriteItems: List<HistoryItem> = if (favoritesJson != null) {
                val token: TypeToken2<*> = object : TypeToken2<List<HistoryItem>>() {}
                JsonCodec().fromJson(favoritesJson, token.type) as List<HistoryItem>
            } else {
                emptyList()
            }
            val favorites = favoriteItems.filter { matchesTab(browseView, it) }
            return CatalogSession(
                continueWatching = continueWatching,
                favorites = favorites.take(30),
            )
        }

        /**
         * Collects up to 30 unlocked titles from repository pages of 200 for the current account;
         * resolve chooses series over movies. Titles keep their first-seen order, and a repeated
         * id keeps its first tile. Only when the first page comes back empty does it use the
         * in-memory streams, sorted recently-added first.
         */
        @JvmStatic
        suspend fun fetchCatalogItems(browseView: CinemaBrowseView, resolve: Boolean): List<CatalogTile> {
            val repository = AppContainer.instance.catalogRepository()
            val kind = if (resolve) StreamType.SERIES else StreamType.VOD
            val byId = LinkedHashMap<Int, CatalogTile>()
            var offset = 0

            // Paging continues while fewer than 30 titles are kept. If a full page of 200 is all
            // locked, nothing is kept and the next page at offset 200 is read.
            while (byId.size < 30) {
                val page = if (resolve) {
                    repository.fetchSeriesPage(browseView.currentKey, 200, offset).map { seriesToItem(it) }
                } else {
                    repository.fetchVodPage(browseView.currentKey, 200, offset).map { vodToItem(it) }
                }
                if (page.isEmpty()) {
                    break
                }
                page.asSequence()
                    .filterNot { item -> LockManager.isDefaultLocked(kind, item.serieitem?.categoryId ?: item.voditem?.categoryId, item.title) }
                    .filterNot { item -> LockManager.isLockSaved(browseView.context, kind, item.serieitem?.categoryId ?: item.voditem?.categoryId, item.title) }
                    .forEach { item ->
                        byId.putIfAbsent(item.id, item)
                    }
                offset += page.size
                // A short page is the last one, so no further request is made.
                if (page.size < 200) {
                    break
                }
            }

            // offset stays 0 only when the very first page was empty; pages that returned only
            // locked titles do not trigger the fallback.
            if (offset == 0) {
                val fallback = if (resolve) {
                    TimestampUtils.sortSeries(AppConfig.seriesStreams, SortOrder.RECENTLY_ADDED).map { seriesToItem(it) }
                } else {
                    TimestampUtils.sortVod(AppConfig.vodStreams, SortOrder.RECENTLY_ADDED).map { vodToItem(it) }
                }
                fallback.asSequence()
                    .filterNot { item -> LockManager.isDefaultLocked(kind, item.serieitem?.categoryId ?: item.voditem?.categoryId, item.title) }
                    .filterNot { item -> LockManager.isLockSaved(browseView.context, kind, item.serieitem?.categoryId ?: item.voditem?.categoryId, item.title) }
                    .take(30)
                    .forEach { item ->
                        byId.putIfAbsent(item.id, item)
                    }
            }

            return byId.values.take(30)
        }

        /**
         * Shows a tile in the hero area. If it is already the current item and its detail job
         * exists and is not cancelled, even a finished one, nothing happens. Otherwise the
         * previous detail jobs are cancelled; unless keepDetails is set, the text, meta line and
         * backdrop are rebuilt; detail and extras jobs start only when loadPending is true.
         */
        @JvmStatic
        fun showDetails(browseView: CinemaBrowseView, item: CatalogTile, list: List<CatalogTile> = emptyList(), keepDetails: Boolean = false) {
            val backdropView = browseView.backdropView
            val titleView = browseView.titleView
            val logoView = browseView.logoView
            val host = browseView.hostContext

            if (browseView.currentItem == item) {
                val job = browseView.detailJob
                if (job != null && !job.isCancelled) {
                    return
                }
            }

            // Set before the jobs start so applyDetailInfo can tell whether their results are
            // still current.
            browseView.currentItem = item
            browseView.detailJob?.cancel(null)
            browseView.extrasJob?.cancel(null)

            if (!keepDetails) {
                browseView.detailsShown = true
                com.bumptech.glide.Glide.with(host).clear(logoView)
                logoView.visibility = View.GONE
                titleView.visibility = View.VISIBLE
                titleView.text = TitleParser.titleVariants(item.title).firstOrNull() ?: item.title
                browseView.synopsis = TextSanitizer.sanitize(item.plot)
                // With no usable plot, a loading message stays until applyDetailInfo supplies an
                // overview.
                browseView.synopsisView.text = browseView.synopsis ?: if (AppLocale.language == "en") "Loading synopsis…" else "Cargando sinopsis…"

                // Joins the kind, an optional star rating and an optional top rank; missing parts
                // are skipped, not left blank.
                browseView.metaView.text = listOfNotNull(
                    if (item.serieitem != null) {
                        if (AppLocale.language == "en") "SERIES" else "SERIE"
                    } else {
                        if (AppLocale.language == "en") "MOVIE" else "PELÍCULA"
                    },
                    FormatUtils.formatRating(item.score, item.voditem?.rating ?: item.serieitem?.rating)?.let { "★ $it" },
                    item.rank?.let { rank ->
                        if (AppLocale.language == "en") "TOP ${rank.toInt()} ON Streamora" else "TOP ${rank.toInt()} EN Streamora"
                    }
                ).joinToString("    ·    ")

                // The old backdrop is cleared first, so a tile without a cover shows no stale
                // image.
                com.bumptech.glide.Glide.with(host).clear(backdropView)
                backdropView.setImageDrawable(null)
                item.cover?.let(browseView::loadBackdrop)

                // Metadata already available for this title is applied at once; otherwise the
                // synopsis job fetches it later.
                TmdbClient.repository.fetchDetails(item.title, item.serieitem != null)
                    ?.let { browseView.applyDetailInfo(item, it) }
            }

            // Even without the jobs, the tile above was still set as current and drawn.
            if (!browseView.loadPending) {
                return
            }
            browseView.detailJob = Localizer.scopeFor(host).launch(block = SynopsisLoader(browseView, item, null))
            browseView.extrasJob = Localizer.scopeFor(host).launch(block = ActorLoadCoroutine(browseView, null, list))
        }
    }

    // ---- kt2: members the Java callers use ----
    fun getHostContext(): HostActivity = hostContext

    fun getDrawerView(): CinemaCategoryGridView = drawerView

    fun getOnSelect(): (CatalogTile) -> Unit = onSelect

    fun getSortOrder(): SortOrder = sortOrder

    /** Reopens the loaded tab from scratch with the home screen's stored login (after a catalogue reload). */
    fun reload() {
        // Works only when hosted by MainActivity and does nothing otherwise. Clearing tabLoaded
        // makes openTab skip its cached path and load from scratch without animation.
        val host = hostContext as? com.lanrivik.yorch.MainActivity ?: return
        tabLoaded = false
        openTab(tab, host.apiClient, host.dns, host.username, host.password, Localizer.getMacAddress(host), onSelect, onSeriesSelect, false, FixedBuffer(8))
    }
}

// Members the cinema browse code reaches under the names it uses; each is joined to the member
// doing the work or built from it.

/** The catalogue id of a movie. */
val VodStream.id: Int
    get() = streamId

/** The backdrop images of a movie, largest first as the provider lists them. */
@Suppress("UNCHECKED_CAST")
val VodStream.backdrops: List<String>?
    get() = backdropPath as List<String>?

/** The catalogue id of a series. */
val SeriesInfo2.id: Int
    get() = seriesId

/**
 * The series backdrop list is passed through as is.
 */
val SeriesInfo2.backdrops: List<String>?
    get() = backdropPath

/** The TMDB details of a card when they were already loaded in this run; null while they are still missing. */
val CatalogTile.details: CinemaMetadata?
    get() = TmdbClient.repository.fetchDetails(title, isSeries)

/** The base rails of the loaded section, before the watching and favourite rails are added. */
var CinemaBrowseView.rails: ArrayList<Rail>?
    get() = pendingItems
    set(value) {
        pendingItems = value
    }

/** The home state (continue watching, favourites) read from the saved progress and history. */
fun CinemaBrowseView.buildHomeState(): CatalogSession = CinemaBrowseView.buildHomeState(this)

/** The rails to show (HomeRowsBuilder): continue watching and My list placed among the base rails, hidden and locked titles left out. */
suspend fun CinemaBrowseView.buildRails(state: CatalogSession, rows: List<*>): List<Rail> = HomeRowsBuilder(state, this, rows.filterIsInstance<Rail>())()

/** The same rail list under the name the catalog loader uses. */
suspend fun CinemaBrowseView.filterRows(state: CatalogSession, rows: List<*>): List<Rail> = buildRails(state, rows)

/** Title counts of the view's account (total and per category), read from the Room catalogue. */
suspend fun CinemaBrowseView.loadCatalogCounts(mode: NavigationSection): CatalogCounts =
    AppContainer.instance.catalogRepository().loadCatalogSummary(currentKey)

/** The TOP 10 rails of the section (ContentLoader.loadSeriesPair). */
@Suppress("UNCHECKED_CAST")
suspend fun CinemaBrowseView.loadTopTen(
    recentMovies: List<CatalogTile>,
    server: String,
    username: String,
    password: String,
    macAddress: String,
    recentSeries: List<CatalogTile>,
) = loadSeriesPair(recentMovies, this, server, username, password, macAddress, recentSeries) as Pair<List<CatalogTile>, List<CatalogTile>>

/** Closes the category menu and returns focus to the content. */
fun CinemaBrowseView.closeMenu() = closeDrawer(true)

/** Shows new rails, keeping each rail's scroll position where the rail stays. */
fun CinemaRailView.submitRows(rows: List<Rail>) = updateRails(rows)

/** The newest movies and series (30 each) for the sections that show them (ContentLoader.loadCatalogItems). */
@Suppress("UNCHECKED_CAST")
suspend fun CatalogRepository2.loadRecentlyAdded(
    mode: NavigationSection,
    browse: CinemaBrowseView,
    server: String,
    username: String,
    password: String,
) = loadCatalogItems(mode, browse, this, server, username, password) as Pair<List<CatalogTile>, List<CatalogTile>>

/** The catalogue id of the stream a history entry points at. */
val HistoryItem.streamId: Int
    get() = id

/** Waits for a browse view's first catalogue load. */
class CatalogReadiness(private val browse: CinemaBrowseView) {
    /**
     * True once the section's rails are built and its catalogue job has ended; false when the
     * lifecycle is destroyed first. Checked every 100 ms.
     */
    suspend fun awaitReady(lifecycle: androidx.lifecycle.Lifecycle): Boolean {
        // Polls every 100 ms until the rails are stored and the catalogue job is not active, or
        // until the lifecycle is destroyed.
        while (true) {
            if (lifecycle.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) return false
            // A null catalogJob counts as finished.
            if (browse.contentReady && browse.catalogJob?.isActive != true) return true
            kotlinx.coroutines.delay(100L)
        }
    }
}

/** The readiness of this section's catalogue. */
val CinemaBrowseView.catalogReady: CatalogReadiness
    get() = CatalogReadiness(this)

/** The recently added pseudo-category's count follows the titles it lists (its row in the category list is redrawn). */
fun CinemaBrowseView.updateRecentlyAdded(items: List<CatalogTile>) {
    // Stored as the total of the row at menu position 1, and only that row is redrawn.
    cachedTotal = items.size
    categoryList.adapter?.notifyItemChanged(1)
}

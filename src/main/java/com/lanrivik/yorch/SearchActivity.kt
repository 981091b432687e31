/*
 * Runs a library search screen driven by an on-screen key grid: key clicks edit a text field that
 * cannot take focus, and its text watcher calls search on every change. search cancels the
 * previous job, increments searchCounter and launches a SearchResultsCoroutine with that request
 * id, the query and whether the keyboard's search key started it. searchLibrary scans live streams
 * held in AppSettings, asks the repository for movies and series, and drops items that isExcluded
 * flags. blockedCategoryIds must be loaded before results are built. onResume recomputes the
 * filter buttons, the blocked categories and the search only when the settings state string
 * differs from the one stored by updateFilterButtons.
 */
package com.lanrivik.yorch

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.AppContainer
import unnamed.AppSettings
import unnamed.ViewContext
import unnamed.ChannelListView
import unnamed.TitleFilter
import unnamed.SearchItem as ResultItem
import unnamed.ResultRow
import unnamed.ResultsSpanSizeLookup
import unnamed.SearchResultsCoroutine
import unnamed.RowPagerAdapter
import unnamed.StreamType
import kotlin.coroutines.coroutineContext

class SearchActivity : ViewContext() {
    lateinit var etSearch: EditText
    lateinit var rvResults: ChannelListView
    lateinit var tvTotal: TextView
    private lateinit var keyboardGrid: GridLayout
    private lateinit var btnRefresh: View
    lateinit var resultsAdapter: RowPagerAdapter
    private lateinit var btnKeyToggle: TextView
    lateinit var searchKeyView: TextView
    /**
     * Keyboard TextViews other than the toggle, search and space keys, in grid child order; index
     * i gets label i from the active label list.
     */
    private lateinit var characterKeyViews: ArrayList<TextView>
    /**
     * Null means all sections; "live", "movies" or "series" limits searchLibrary to one section,
     * and updateFilterButtons resets it to null when that section is disabled.
     */
    @JvmField var filter: String? = null
    private var searchJob: Job? = null
    /**
     * Each search takes the incremented value as its requestId, so only the newest launch holds
     * the current counter value.
     */
    var searchCounter = 0
    /**
     * Set by the keyboard search key and kept true until an empty query or a successful
     * focusResults clears it; focusResults sets it again when there are no results but the text is
     * not blank.
     */
    var searchPending = false
    var lastKeyTime = 0L
    @JvmField var symbolKeysShown = false
    val results = ArrayList<ResultItem>()
    @JvmField val items = ArrayList<ResultRow>()
    /**
     * Trimmed category ids whose names TitleFilter.isAdultName flags; the set stores each id once
     * even if several lists repeat it.
     */
    private val blockedCategoryIds = LinkedHashSet<String>()
    private var dns = ""
    private var username = ""
    private var password = ""
    /**
     * Built from the content version and the three section flags, in the same format onResume
     * builds, so equal strings mean nothing relevant changed.
     */
    private var lastFilterState: String = ""

    companion object {
        /**
         * 27 labels, A to Z plus Ñ; symbolKeys also has 27, so both sets fill the same keys.
         */
        @JvmField val alphabetKeys: ArrayList<String> = ArrayList(('A'..'Z').map { it.toString() } + "Ñ")
        private val symbolKeys: List<String> = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@", "#", "$", "%", "&", "*", "-", "_", "/", "?", "!", "(", ")", ".", ",", ":", "+")
    }

    // Each section (live, movies, series) contributes at most 150 results.
    suspend fun searchLibrary(query: String): ArrayList<ResultItem> {
        val found = ArrayList<ResultItem>(150)
        val context = coroutineContext
        // Offset where the current section's results begin, so found.size - sectionStart counts
        // only that section; with 150 live hits, the movie loop starts at sectionStart = 150 and
        // may add up to 150 more.
        var sectionStart = 0
        // Any filter value other than movies or series, including null, keeps the live section.
        if (AppSettings.isLiveEnabled() && filter != "movies" && filter != "series") {
            val channels = AppSettings.liveStreams
            var index = 0
            while (index < channels.size && found.size - sectionStart < 150) {
                // Checks cancellation at indexes 0, 256, 512 and so on; a newer search cancels
                // this job, and ensureActive then throws so the stale scan stops early.
                if (index % 256 == 0) {
                    context.ensureActive()
                }
                val channel = channels[index]
                val name = channel.name ?: if (AppConfig.language == "en") "Unknown channel" else "Canal desconocido"
                // Live streams are matched here by case-insensitive substring, while movies and
                // series get the query passed to the repository and only go through exclusion
                // below.
                if (name.contains(query, ignoreCase = true) && !isExcluded(name, channel.categoryId)) {
                    found.add(ResultItem(channel.streamId, name, channel.streamIcon, StreamType.LIVE, null, channel.categoryId))
                }
                index++
            }
        }
        sectionStart = found.size
        if (AppSettings.isMoviesEnabled() && filter != "series" && filter != "live") {
            // The repository receives the stored credentials, the query and a limit of 150.
            val movies = AppContainer.get().repository().searchMovies(dns, username, password, query, 150, false)
            var index = 0
            while (index < movies.size && found.size - sectionStart < 150) {
                if (index % 256 == 0) {
                    context.ensureActive()
                }
                val movie = movies[index]
                val name = movie.name ?: if (AppConfig.language == "en") "Unknown movie" else "Pelicula desconocida"
                if (!isExcluded(name, movie.categoryId)) {
                    found.add(ResultItem(movie.streamId, name, movie.streamIcon, StreamType.VOD, movie.containerExtension, movie.categoryId))
                }
                index++
            }
        }
        sectionStart = found.size
        // Returns early so the series block needs no extra nesting; the condition mirrors the live
        // and movie checks above.
        if (!AppSettings.isSeriesEnabled() || filter == "movies" || filter == "live") {
            return found
        }
        val seriesList = AppContainer.get().repository().searchSeries(dns, username, password, query, 150, false)
        var index = 0
        while (index < seriesList.size && found.size - sectionStart < 150) {
            if (index % 256 == 0) {
                context.ensureActive()
            }
            val series = seriesList[index]
            val name = series.name ?: if (AppConfig.language == "en") "Unknown series" else "Serie desconocida"
            if (!isExcluded(name, series.categoryId)) {
                found.add(ResultItem(series.seriesId, name, series.cover, StreamType.SERIES, null, series.categoryId))
            }
            index++
        }
        return found
    }

    /**
     * Null or an unrecognised value counts as available, so the all filter is never hidden; known
     * values map to a StreamType and then to that section's enabled flag.
     */
    private fun isFilterAvailable(value: String?): Boolean {
        val type = when (value) {
            "live" -> StreamType.LIVE
            "series" -> StreamType.SERIES
            "movies" -> StreamType.VOD
            else -> return true
        }
        return when (type) {
            StreamType.LIVE -> AppSettings.isLiveEnabled()
            StreamType.VOD -> AppSettings.isMoviesEnabled()
            StreamType.SERIES -> AppSettings.isSeriesEnabled()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The initialized check is needed because key events can arrive before onCreate assigns
        // keyboardGrid; only action 0 events while the grid holds focus stamp the time.
        if (event.action == 0 && ::keyboardGrid.isInitialized && keyboardGrid.hasFocus()) {
            lastKeyTime = SystemClock.uptimeMillis()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        etSearch = findViewById(R.id.et_search)
        rvResults = findViewById(R.id.rv_search_results)
        tvTotal = findViewById(R.id.tv_total_results)
        keyboardGrid = findViewById(R.id.keyboard_grid)
        btnRefresh = findViewById(R.id.btn_refresh)
        btnKeyToggle = findViewById(R.id.btn_key_toggle)
        searchKeyView = findViewById(R.id.btn_key_search)
        val spaceView: TextView = findViewById(R.id.btn_key_space)
        val clearView: ImageView = findViewById(R.id.btn_key_clear_all)
        val backspaceView: ImageView = findViewById(R.id.btn_key_backspace)
        filter = intent.getStringExtra("search_filter")
        val prefs = getSharedPreferences("XTREAM_PREFS", 0)
        dns = prefs.getString("DNS", "") ?: ""
        username = prefs.getString("USER", "") ?: ""
        password = prefs.getString("PASS", "") ?: ""
        // Four spans per row, with ResultsSpanSizeLookup deciding how many each position takes.
        rvResults.layoutManager = GridLayoutManager(this, 4).apply { spanSizeLookup = ResultsSpanSizeLookup(this@SearchActivity) }
        rvResults.setHasFixedSize(true)
        rvResults.itemAnimator = null
        resultsAdapter = RowPagerAdapter(this, 5)
        rvResults.adapter = resultsAdapter
        window.setSoftInputMode(3)
        // The field only displays text: no soft keyboard, focus, cursor or selection, so the key
        // grid is the only way to edit it.
        etSearch.setShowSoftInputOnFocus(false)
        etSearch.isFocusable = false
        etSearch.isFocusableInTouchMode = false
        etSearch.isCursorVisible = false
        etSearch.isLongClickable = false
        etSearch.setTextIsSelectable(false)
        // Loaded before the first search so exclusion already applies to the first results.
        loadBlockedCategories()
        characterKeyViews = (0 until keyboardGrid.childCount).map { keyboardGrid.getChildAt(it) }
            .filterIsInstance<TextView>()
            .filterTo(ArrayList()) { it.id != R.id.btn_key_toggle && it.id != R.id.btn_key_search && it.id != R.id.btn_key_space }
        updateKeyLabels()
        for (index in 0 until keyboardGrid.childCount) {
            val keyView = keyboardGrid.getChildAt(index)
            // One listener per child that switches on its id; the else branch appends the key's
            // current label, so toggling the labels changes what a key types.
            keyView.setOnClickListener {
                when (keyView.id) {
                    R.id.btn_key_toggle -> {
                        symbolKeysShown = !symbolKeysShown
                        updateKeyLabels()
                    }
                    // The only call that passes fromKeyboard = true.
                    R.id.btn_key_search -> search(etSearch.text.toString(), true)
                    R.id.btn_key_space -> appendToSearch(" ")
                    // Clearing the text fires the text watcher, which searches with an empty query
                    // and empties the results.
                    R.id.btn_key_clear_all -> etSearch.setText("")
                    R.id.btn_key_backspace -> {
                        val text = etSearch.text
                        if (text.isNotEmpty()) {
                            // Deleting from the Editable also fires the watcher, so each backspace
                            // re-runs the search.
                            text.delete(text.length - 1, text.length)
                        }
                    }
                    else -> if (keyView is TextView) appendToSearch(keyView.text.toString())
                }
            }
        }
        btnRefresh.isFocusable = true
        btnRefresh.isClickable = true
        btnRefresh.setOnKeyListener { _, keyCode, event ->
            if (event.action == 0 && (keyCode == 23 || keyCode == 96)) {
                search(etSearch.text.toString(), false)
                true
            } else {
                false
            }
        }
        for (index in 0 until keyboardGrid.childCount) {
            keyboardGrid.getChildAt(index).setOnKeyListener { view, keyCode, event ->
                // Leaving the keyboard downwards moves focus to the results.
                if (event.action == 0 && keyCode == 20 && view.focusSearch(View.FOCUS_DOWN)?.parent !== keyboardGrid) {
                    focusResults()
                } else {
                    false
                }
            }
        }
        // Runs before the first search so an unavailable intent filter is already reset to null.
        updateFilterButtons()
        // Shows the prompt and empty results; the watcher is registered afterwards, so this is the
        // only search at startup.
        search("", false)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                search(s?.toString().orEmpty(), false)
            }
        })
        btnRefresh.setOnClickListener { search(etSearch.text.toString(), false) }
        // Posted so the first key requests focus after the grid has been laid out.
        keyboardGrid.post { keyboardGrid.getChildAt(0)?.requestFocus() }
    }

    override fun onDestroy() {
        // Stops a running search; lifecycleScope would also cancel it as the activity is
        // destroyed.
        searchJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Must use the same format as updateFilterButtons, otherwise the strings would never match
        // and every resume would search again.
        val currentState = "${AppSettings.contentVersion()}:${AppSettings.isLiveEnabled()}:${AppSettings.isMoviesEnabled()}:${AppSettings.isSeriesEnabled()}"
        if (lastFilterState != currentState) {
            updateFilterButtons()
            loadBlockedCategories()
            search(etSearch.text.toString(), false)
        }
    }

    fun appendToSearch(character: String) {
        etSearch.append(character)
        // Keeps the cursor at the end so the next append lands after the new character.
        etSearch.setSelection(etSearch.text.length)
    }

    fun updateKeyLabels() {
        val labels = if (symbolKeysShown) symbolKeys else alphabetKeys
        for ((index, keyView) in characterKeyViews.withIndex()) {
            keyView.text = labels.getOrNull(index) ?: ""
        }
        // The toggle shows the name of the other label set, so "123" is shown while letters are
        // active.
        btnKeyToggle.text = if (symbolKeysShown) "ABC" else "123"
    }

    fun updateFilterButtons() {
        lastFilterState = "${AppSettings.contentVersion()}:${AppSettings.isLiveEnabled()}:${AppSettings.isMoviesEnabled()}:${AppSettings.isSeriesEnabled()}"
        val filters = listOf<Pair<Int, String?>>(
            R.id.search_filter_all to null,
            R.id.search_filter_live to "live",
            R.id.search_filter_movies to "movies",
            R.id.search_filter_series to "series"
        )
        // A filter whose section was disabled is dropped before the buttons' selected state is
        // set.
        if (!isFilterAvailable(filter)) {
            filter = null
        }
        val visibleFilters = filters.filter { isFilterAvailable(it.second) }
        filters.forEach { (id, filterValue) ->
            val button = findViewById<View>(id)
            button.visibility = if (isFilterAvailable(filterValue)) 0 else 8
            button.isFocusable = isFilterAvailable(filterValue)
            button.isSelected = filter == filterValue
            // A click stores its value and calls updateFilterButtons again, which reassigns every
            // listener and refreshes which button is selected.
            button.setOnClickListener {
                filter = filterValue
                updateFilterButtons()
                search(etSearch.text.toString(), false)
            }
        }
        for (index in visibleFilters.indices) {
            val id = visibleFilters[index].first
            val button = findViewById<View>(id)
            // Left and right focus moves only between visible buttons, and the ends point to
            // themselves; with movies disabled, live goes left to all and right to series, and
            // series goes right to itself.
            button.nextFocusLeftId = visibleFilters.getOrNull(index - 1)?.first ?: id
            button.nextFocusRightId = visibleFilters.getOrNull(index + 1)?.first ?: id
            button.setOnKeyListener { view, keyCode, event ->
                if (event.action == 0 && (keyCode == 23 || keyCode == 96)) {
                    view.performClick()
                    true
                } else {
                    false
                }
            }
        }
    }

    // Items with a category id are filtered by category, otherwise by their title.
    fun isExcluded(name: String, categoryId: String?): Boolean {
        // A blank or whitespace-only id counts as missing, so the title check applies instead.
        val normalizedId = categoryId?.trim().orEmpty()
        return if (normalizedId.isNotEmpty()) normalizedId in blockedCategoryIds else TitleFilter.isExtendedAdult(name)
    }

    fun search(query: String, fromKeyboard: Boolean) {
        // Non-keyboard searches stamp the time here; keyboard key-downs are stamped in
        // dispatchKeyEvent.
        if (!fromKeyboard) {
            lastKeyTime = SystemClock.uptimeMillis()
        }
        val normalizedQuery = query.trim()
        // The flag stays set until cleared, so a later watcher search does not reset a pending
        // keyboard search.
        searchPending = searchPending || fromKeyboard
        searchJob?.cancel()
        // Incremented before the empty check, so an empty query also changes the counter value
        // that a running job was started with.
        val requestId = ++searchCounter
        // A query of only spaces trims to empty and clears results without launching a job.
        if (normalizedQuery.isEmpty()) {
            results.clear()
            items.clear()
            resultsAdapter.notifyDataSetChanged()
            tvTotal.text = if (AppConfig.language == "en") "Type to search your library" else "Escribe para buscar en tu biblioteca"
            searchPending = false
            return
        }
        tvTotal.text = if (AppConfig.language == "en") "Searching…" else "Buscando..."
        // The job is kept in searchJob so the next search or onDestroy can cancel it.
        searchJob = lifecycleScope.launch {
            SearchResultsCoroutine(fromKeyboard, this@SearchActivity, requestId, normalizedQuery).collectResults(this)
        }
    }

    fun loadBlockedCategories() {
        blockedCategoryIds.clear()
        // Categories from all three sections are checked regardless of which filter is active.
        val categories = AppSettings.liveCategories + AppSettings.vodCategories + AppSettings.seriesCategories
        categories.forEach {
            if (TitleFilter.isAdultName(it.categoryName)) {
                val id = it.categoryId.trim()
                if (id.isNotEmpty()) {
                    blockedCategoryIds += id
                }
            }
        }
        tvTotal.text = if (AppConfig.language == "en") "Type to search your library" else "Escribe para buscar en tu biblioteca"
    }

    fun focusResults(): Boolean {
        // Returns false so the caller leaves the key event unhandled and focus is not moved to an
        // empty list.
        if (results.isEmpty()) {
            searchPending = !etSearch.text.isNullOrBlank()
            return false
        }
        rvResults.scrollToPosition(0)
        rvResults.requestFocus()
        // Posted so the first child exists after scrolling back to position 0 before it takes
        // focus.
        rvResults.post { rvResults.getChildAt(0)?.requestFocus() }
        searchPending = false
        return true
    }
}

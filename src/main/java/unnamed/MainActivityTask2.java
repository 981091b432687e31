/*
 * Runs one of many MainActivity UI and catalog tasks, chosen by the mode passed at construction,
 * so one class can be posted to the activity's handler for each. Many cases first check that the
 * activity is neither finishing nor destroyed, since they may run after a delay. Some modes chain:
 * mode 1 posts mode 2 after 350 ms, and mode 8 posts mode 10 after 350 ms. The tasks read and
 * write activity fields such as the credentials, the selected category and the active tab,
 * together with shared AppConfig catalog state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.UnitVApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MainActivityTask2 implements Runnable {
    /**
     * Picks the branch in run: 0 to 15 each have a case, and any other value runs the default tab
     * refresh.
     */
    public final int mode;
    public final MainActivity activity;

    public MainActivityTask2(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            // Scrolls the channel list to the channel now playing, else to the last live channel;
            // a set pendingUpdate skips this lookup and passes a null id, and the flag is cleared
            // after one use.
            case 0:
                Integer streamId = null;
                if (!activity.pendingUpdate) {
                    LiveStream streamToPlay = FavoritesStore.currentChannel;
                    if (streamToPlay == null) {
                        streamToPlay = activity.lastLiveChannel;
                        if (streamToPlay != null) {
                            streamId = streamToPlay.getStreamId();
                        }
                    } else {
                        streamId = streamToPlay.getStreamId();
                    }
                }
                activity.pendingUpdate = false;
                ChannelAdapter channelAdapter = activity.channelAdapter;
                // Without a stored adapter, the list's own adapter is used only when it is a
                // ChannelAdapter; otherwise the list just takes focus.
                if (channelAdapter == null) {
                    RecyclerView recyclerView = activity.channelList;
                    if (recyclerView == null) {
                        ResultKt.throwUninitialized("rvChannels");
                        throw null;
                    }
                    RecyclerAdapterBase adapter = recyclerView.getAdapter();
                    channelAdapter = adapter instanceof ChannelAdapter ? (ChannelAdapter) adapter : null;
                }
                if (channelAdapter != null) {
                    RecyclerView recyclerView2 = activity.channelList;
                    if (recyclerView2 == null) {
                        ResultKt.throwUninitialized("rvChannels");
                        throw null;
                    }
                    channelAdapter.scrollToChannel(recyclerView2, streamId);
                } else {
                    RecyclerView recyclerView3 = activity.channelList;
                    if (recyclerView3 == null) {
                        ResultKt.throwUninitialized("rvChannels");
                        throw null;
                    }
                    recyclerView3.requestFocus();
                }
                break;

            case 1:
                // Defers the catalog load by posting mode 2 after 350 ms.
                activity.mainHandler.postDelayed(new MainActivityTask2(activity, 2), 350L);
                break;

            case 2:
                activity.loadCatalog(false, null);
                break;

            case 3:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Only on the live tab: resumeLastChannel is tried first, and when it returns
                    // false the first channel of the selected category is tuned, with a blank
                    // category counting as "0".
                    if (activity.activeTabId == R.id.tab_live) {
                        activity.showLivePanel();
                        activity.refreshLiveViews();
                        if (!MainActivity.resumeLastChannel(activity, true, 2)) {
                            String str = activity.selectedCategoryId;
                            if (StringUtils.isNullOrBlank(str)) {
                                str = "0";
                            }
                            LiveStream streamToPlay = (LiveStream) ListUtils.firstOrNull(activity.filterChannelsByCategory(str));
                            if (streamToPlay != null) {
                                activity.tuneChannel(streamToPlay, false);
                            }
                        }
                    }
                }
                break;

            case 4:
                if (!activity.isFinishing() && !activity.isDestroyed() && AppConfig.catalogReady && !StringUtils.isNullOrBlank(activity.dns) && !StringUtils.isNullOrBlank(activity.username) && !activity.reloadInProgress) {
                    CatalogRepository2 apiClient = activity.apiClient;
                    String host = activity.dns;
                    String user = activity.username;
                    String pass = activity.password;
                    // The getClass calls throw a NullPointerException if the client or any
                    // credential is null.
                    apiClient.getClass();
                    host.getClass();
                    user.getClass();
                    pass.getClass();
                    UnitVApp instance = UnitVApp.instance;
                    Context applicationContext = AppContainer.getInstance().getApplicationContext();
                    long lastUpdate = apiClient.getLastCacheUpdate(applicationContext, host, user, pass);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Refresh when there is no cache yet or it is older than the configured number of days (1..5)
                    if (lastUpdate <= 0L || (currentTimeMillis - lastUpdate) >= Localizer.clamp(applicationContext.getSharedPreferences("CONTENT_AUTO_REFRESH_PREFS", 0).getInt("INTERVAL_DAYS", 1), 1, 5) * 86400000L) {
                        // Example: INTERVAL_DAYS 3 gives 3 × 86,400,000 = 259,200,000 ms, so a
                        // cache updated two days ago is kept and one four days old is reloaded; a
                        // stored 9 is clamped to 5 days.
                        activity.reloadContent();
                    }
                }
                break;

            case 5:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.playChannelFromIntent();
                }
                break;

            case 6:
                // Replays the current channel, only while the live tab is active.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.activeTabId == R.id.tab_live) {
                    activity.playCurrentChannel(true, false, false);
                }
                break;

            case 7:
                // skipAutoFocus is set before the MAC address check is sent, so this check runs
                // once while the flag stays set; the reply goes to MainActivityHandler mode 7.
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.skipAutoFocus && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.skipAutoFocus = true;
                    activity.apiClient.checkMacAddressCallback(Localizer.getMacAddress(activity), new MainActivityHandler(activity, 7));
                }
                break;

            case 8:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.promptSavedLogin();
                    // The profile_selected intent extra marks the profile as already chosen in
                    // AppContainer.
                    if (activity.getIntent().getBooleanExtra("profile_selected", false)) {
                        UnitVApp instance2 = UnitVApp.instance;
                        AppContainer.getInstance().profileSelected = true;
                    }
                    UnitVApp instance3 = UnitVApp.instance;
                    // On the first pass without a chosen profile, it is marked chosen, and the
                    // saved-accounts dialog opens only when more than one account is stored.
                    if (!AppContainer.getInstance().profileSelected) {
                        AppContainer.getInstance().profileSelected = true;
                        Object gson = SavedAccounts.gson;
                        if (SavedAccounts.loadAccounts(activity).size() > 1) {
                            activity.showSavedAccountsDialog();
                        }
                    }
                    // Mode 10 follows 350 ms later to check the device and load data.
                    activity.mainHandler.postDelayed(new MainActivityTask2(activity, 10), 350L);
                }
                break;

            case 9:
                View currentFocus = activity.getCurrentFocus();
                // Focus moves to the live tab only when nothing has focus or focus sits on the
                // root or the player container.
                if (currentFocus == null || currentFocus.getId() == R.id.main_root || currentFocus.getId() == R.id.player_container) {
                    activity.findViewById(R.id.tab_live).requestFocus();
                }
                break;

            case 10:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    CatalogRepository2 catalogRepository2 = activity.apiClient;
                    if (!StringUtils.isNullOrBlank(activity.dns) && !StringUtils.isNullOrBlank(activity.username) && !StringUtils.isNullOrBlank(activity.password)) {
                        String macAddress = Localizer.getMacAddress(activity);
                        String trim = StringUtils.trim(activity.username).toString();
                        String trim2 = StringUtils.trim(activity.dns).toString();
                        catalogRepository2.checkMacAddress(macAddress, (kotlin.jvm.functions.Function1) new TaskRunnable2(activity, macAddress, trim, StringUtils.trimEnd(trim2, '/'), 2));
                    } else {
                        activity.loadCatalog(false, null);
                    }
                    // Config is fetched separately, with the current sync setting, whenever all
                    // three credentials are present.
                    if (!StringUtils.isNullOrBlank(activity.dns) && !StringUtils.isNullOrBlank(activity.username) && !StringUtils.isNullOrBlank(activity.password)) {
                        AppConfig instance5 = AppConfig.INSTANCE;
                        boolean isSyncEnabled = AppConfig.isSyncEnabled();
                        catalogRepository2.fetchConfig(new ConfigCallback(activity, isSyncEnabled));
                    }
                }
                break;

            case 11:
                activity.buildAdultCategoryIds();
                ArrayList arrayList = activity.channelItems;
                // Hidden channel ids and the last-channel resume are skipped while the channel
                // list is empty, but the category adapter is set up either way.
                if (!arrayList.isEmpty()) {
                    activity.buildHiddenChannelIds();
                }
                activity.setupCategoryAdapter();
                if (!arrayList.isEmpty()) {
                    MainActivity.resumeLastChannel(activity, false, 6);
                }
                break;

            case 12:
                // The pending refresh reference is cleared before the checks, so it is reset even
                // when the checks stop the load.
                activity.catalogRefreshRunnable = null;
                if (!activity.isFinishing() && !activity.isDestroyed() && !StringUtils.isNullOrBlank(activity.dns) && !StringUtils.isNullOrBlank(activity.username) && !StringUtils.isNullOrBlank(activity.password)) {
                    CatalogRepository2 catalogRepository22 = activity.apiClient;
                    String host3 = activity.dns;
                    String user3 = activity.username;
                    String pass2 = activity.password;
                    catalogRepository22.getClass();
                    host3.getClass();
                    user3.getClass();
                    pass2.getClass();
                    if (!StringUtils.isNullOrBlank(host3) && !StringUtils.isNullOrBlank(user3) && !StringUtils.isNullOrBlank(pass2)) {
                        AppConfig instance6 = AppConfig.INSTANCE;
                        boolean needsLoad = AppConfig.needsMovies();
                        boolean needsSeries = AppConfig.needsSeries();
                        boolean needsLive = AppConfig.needsLive();
                        // Start a background load only when an enabled section is still empty and nothing is loading
                        if ((needsLoad || needsSeries || needsLive) && !AppConfig.loading && !AppConfig.syncing
                                && (needsLoad && AppConfig.vodStreams.isEmpty() || needsSeries && AppConfig.seriesStreams.isEmpty() || needsLive && AppConfig.liveStreams.isEmpty())
                                && !catalogRepository22.loaded) {
                            // loaded is set before the launch so later runs skip it; the load runs
                            // on the IO dispatcher with the three section flags and the
                            // credentials.
                            catalogRepository22.loaded = true;
                            CoroutineUtils.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, new CatalogRefreshTask(needsLoad, catalogRepository22, needsSeries, needsLive, host3, user3, pass2, null), 3);
                        }
                    }
                }
                break;

            case 13:
                activity.buildAdultCategoryIds();
                activity.buildChannelNumbers();
                activity.buildHiddenChannelIds();
                // If no last channel resumes, category "0" is selected and its first channel
                // tuned; playChannelFromIntent then runs in either case.
                if (!MainActivity.resumeLastChannel(activity, true, 6)) {
                    activity.selectCategory("0");
                    LiveStream streamToPlay = (LiveStream) ListUtils.firstOrNull(activity.filterChannelsByCategory("0"));
                    if (streamToPlay != null) {
                        activity.tuneChannel(streamToPlay, true);
                    }
                }
                activity.playChannelFromIntent();
                break;

            case 14:
                // Re-enables the reload control and hides tab loading whether or not the catalog
                // came back ready.
                activity.reloadInProgress = false;
                activity.findViewById(R.id.iv_reload).setEnabled(true);
                activity.hideTabLoading();
                ArrayList arrayList2 = activity.channelItems;
                ArrayList arrayList3 = activity.categoryItems;
                if (AppConfig.catalogReady) {
                    for (CinemaBrowseView browseView : (Collection<CinemaBrowseView>) activity.cinemaViewsByKey.values()) {
                        browseView.setTabLoaded(false);
                        browseView.reload();
                    }
                    activity.updateCatalogCounts();
                    String str2 = activity.selectedCategoryId;
                    // Categories are rebuilt as Favorites "-1" and All channels "0" followed by
                    // the live categories, before buildAdultCategoryIds and setupCategoryAdapter
                    // read them; channels are refilled before numbers and hidden ids are built.
                    arrayList3.clear();
                    arrayList3.add(new Category("-1", AppLocale.language.equals("en") ? "Favorites" : "Favoritos"));
                    arrayList3.add(new Category("0", AppLocale.language.equals("en") ? "All channels" : "Todos los canales"));
                    arrayList3.addAll(AppConfig.liveCategories);
                    activity.buildAdultCategoryIds();
                    activity.setupCategoryAdapter();
                    arrayList2.clear();
                    arrayList2.addAll(AppConfig.liveStreams);
                    activity.buildChannelNumbers();
                    activity.buildHiddenChannelIds();
                    boolean found = false;
                    // Example: if the previous category "12" is gone after the reload, found stays
                    // false and "0" is selected; an empty previous id skips the search.
                    if (str2.length() > 0 && arrayList3 != null && !arrayList3.isEmpty()) {
                        Iterator it2 = arrayList3.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            if (ResultKt.areEqual(((Category) it2.next()).getCategoryId(), str2)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        activity.selectCategory(str2);
                    } else {
                        activity.selectedCategoryId = "0";
                        activity.selectCategory("0");
                    }
                    // Reopens the content of whichever tab is active so it shows the new catalog.
                    if (activity.activeTabId == R.id.tab_movies) {
                        activity.openSection(NavigationSection.MOVIES);
                    } else if (activity.activeTabId == R.id.tab_series) {
                        activity.openSection(NavigationSection.SERIES);
                    } else if (activity.activeTabId == R.id.tab_my_list) {
                        activity.showMyList();
                    } else if (activity.activeTabId == R.id.tab_kids_container) {
                        activity.loadKidsContent();
                    } else if (activity.activeTabId == R.id.tab_highlights) {
                        activity.openSection(NavigationSection.HOME);
                    } else if (activity.activeTabId == R.id.tab_explore) {
                        activity.loadExploreBanner();
                    }
                    activity.scheduleAutoRefresh();
                }
                CinemaBrowseView cinemaBrowseView = activity.cinemaBrowseView;
                // The browse view is reset and config fetched afterwards, with the reply going to
                // MainActivityHandler mode 8; an unset cinemaBrowse view ends in an error.
                if (cinemaBrowseView != null) {
                    cinemaBrowseView.reset();
                    activity.apiClient.fetchConfig(new MainActivityHandler(activity, 8));
                    break;
                } else {
                    ResultKt.throwUninitialized("cinemaBrowse");
                    throw null;
                }

            case 15:
                // Shows a refresh-failure toast in English or Spanish, depending on
                // AppLocale.language.
                CoroutineUtils2.makeText(activity, AppLocale.language.equals("en") ? "Could not refresh. Check your connection." : "Error al actualizar. Verifica la conexion.", 0).show();
                break;

            default:
                // Default mode: refreshes backgrounds, redraws the selected tab when
                // refreshOnDateChange returns true, then makes sure the active tab is valid and
                // selects its view again.
                activity.applyBackgrounds();
                if (activity.refreshOnDateChange()) {
                    activity.showSelectedTabContent();
                }
                activity.ensureValidTab();
                View view = activity.findViewById(activity.activeTabId);
                // getClass throws if the active tab id matches no view.
                view.getClass();
                activity.selectTab(view);
                break;
        }
    }
}

/*
 * Full-screen live TV activity that plays channels through an ExoPlayer shared with the rest of
 * the app, held in static FavoritesStore fields, and layers a channel browser, an options panel, a
 * channel-change banner and a typed-number display over the video. onCreate binds the views and
 * reuses or creates the shared player. loadCachedData then fills the catalog from FavoritesStore's
 * cached catalog, from AppConfig's lists, or from CatalogRepository2 requests whose
 * LiveLoadCallback carries the start stream id, and the access$ helpers install the results.
 * Channel changes go through playChannel, which checks LockManager, sets the media item, refreshes
 * the now-playing views and requests the short EPG that access$updateEpgPanel later draws. Remote
 * keys are handled in dispatchKeyEvent only while both overlays are hidden. Delayed tasks on the
 * main-thread handler hide the overlays, the banner and the typed number.
 */
package com.lanrivik.yorch;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActionTask;
import unnamed.AppConfig;
import unnamed.AppContainer;
import unnamed.AppLocale;
import unnamed.ArrayUtils;
import unnamed.AttachStateListener;
import unnamed.CallbackHolder;
import unnamed.CatalogRepository2;
import unnamed.Category;
import unnamed.ChannelAdapter;
import unnamed.ChannelCheckTask;
import unnamed.ChannelPlayTask;
import unnamed.ChannelSwitchCallback;
import unnamed.ChannelZapTask;
import unnamed.CollectionUtils;
import unnamed.ListUtils;
import unnamed.CommonUtils;
import androidx.media3.common.Format;
import unnamed.EditorActionHandler;
import unnamed.EmptyItems;
import unnamed.EpgItem;
import unnamed.EpgSummary;
import unnamed.ProgramEntry;
import unnamed.FavoritesStore;
import unnamed.FocusListener;
import unnamed.Formatter;
import com.google.common.collect.ImmutableList;
import unnamed.HttpClient;
import com.bumptech.glide.RequestBuilder;
import unnamed.ImageScaleMode;
import unnamed.IndexedCallback;
import kotlin.collections.IntIterator;
import unnamed.IntParser;
import unnamed.KeyComparator;
import unnamed.KeyListenerAdapter;
import unnamed.LiveStream;
import unnamed.LiveTvOverlayCatalog;
import unnamed.LiveLoadCallback;
import unnamed.Localizer;
import unnamed.LockManager;
import unnamed.MapUtils;
import androidx.media3.common.MediaItem;
import kotlin.Pair;
import unnamed.PlayerBinding;
import unnamed.PlayerEventHandler;
import unnamed.PlayerListenerAdapter;
import unnamed.RecyclerAdapterBase;
import unnamed.RecyclerListView;
import unnamed.RecyclerScrollRunnable;
import unnamed.RowPagerAdapter;
import unnamed.SearchTextWatcher;
import unnamed.StreamType;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.SurfaceCallback;
import unnamed.TitleFilter;
import unnamed.ToastHelper;
import androidx.media3.common.Tracks;
import unnamed.TvPlayerClickListener;
import unnamed.TvPlayerRunnable;
import unnamed.TvPlayerTask;
import unnamed.ViewContext;

/**
 * Per-activity view and catalog state. The current channel, the selected category, the shared
 * player, the attached PlayerView and the cached catalog are static FavoritesStore fields, so they
 * outlive this activity and are read back on the next start.
 */
public final class TvPlayerActivity extends ViewContext {
    public static final int CLASS_FLAG = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int STATE_FLAG = 0;
    public static final int ZERO_FLAG = 0;
    /**
     * Added to the shared player in onCreate and removed in onDestroy. The reference is kept
     * because the player outlives the activity, and only this exact instance can be removed from
     * it.
     */
    public PlayerListenerAdapter playbackListener;
    /**
     * Stream whose short EPG was last requested. Together with lastZapTime it decides, in
     * loadStreamInfo and on the DOWN key, whether a new request is needed or one made within the
     * last 60 seconds is enough.
     */
    public Integer lastStreamId;
    public ExoPlayer player;
    public long lastZapTime;
    public PlayerView playerView;
    public View overlayLayout;
    public View playerOptionsLayout;
    public View searchFieldContainer;
    /**
     * Device-wide received-byte total read from TrafficStats at the end of onCreate. With
     * speedStartTime it is the starting point for a later reading.
     */
    public long rxBytesAtStart;
    public EditText etFullChannelSearch;
    public long speedStartTime;
    public RecyclerListView rvCategories;
    /**
     * Whether the player was set to play when onPause paused it. onResume restarts playback only
     * when this is true, then clears it.
     */
    public boolean wasPlayingOnPause;
    public RecyclerListView rvChannels;
    /**
     * Set at the start of finish(), before super.finish(), so that onPause sees the activity
     * leaving even if isFinishing() is not yet true, and keeps the shared player playing.
     */
    public boolean finishing;
    /**
     * Set at the start of loadCachedData and never cleared in this class. The catalog is therefore
     * filled at most once, however often showOverlay or the retry task call it.
     */
    public boolean categoriesLoaded;
    public TextView tvFullClock;
    public TextView tvFullSpeed;
    public TextView tvChannelZapNumber;
    public View playerChannelChangeBanner;
    public ImageView ivPlayerChannelChangeLogo;
    public TextView tvPlayerChannelChangeName;
    public TextView tvCategoryTitle;
    public ImageView ivPlayerChannelLogo;
    public TextView tvPlayerChannelMeta;
    public TextView tvPlayerChannelName;
    public TextView tvPlayerNowTitle;
    public TextView tvPlayerNowTime;
    public TextView tvPlayerNextTitle;
    public TextView tvPlayerNextTime;
    public ProgressBar progressPlayerNow;
    public View playerEpgSummary;
    public TextView btnFullFavorites;
    public TextView btnFullChannelList;
    public ImageView btnPlayerChannels;
    public ImageView btnPlayerAudio;
    public ImageView btnPlayerAspect;
    public ImageView btnPlayerFavorite;
    /**
     * Adapter of the channel list. Its channels list is what is on screen, and zapByStep steps
     * through it while a search is active.
     */
    public ChannelAdapter channelAdapter;
    /**
     * Catalog, stream and short-EPG requests all go through this repository. It is called with
     * dnsHost, username and password.
     */
    public final CatalogRepository2 xtreamApi = AppContainer.getInstance().getCatalogRepository();
    /**
     * Server host and credentials, read from the XTREAM_PREFS preferences in onCreate. A missing
     * value becomes an empty string.
     */
    public String dnsHost = "";
    public String username = "";
    public String password = "";
    /**
     * Full channel catalog in server order. Its order defines the channel numbers that
     * access$applyChannelList assigns and that number entry uses.
     */
    public final ArrayList allChannels = new ArrayList();
    /**
     * Categories as shown. When built from AppConfig, it starts with the pseudo entries "-1"
     * (favorites) and "0" (all channels).
     */
    public final ArrayList categories = new ArrayList();
    /**
     * Channels of the selected category with locked ones removed, as built by filterChannels.
     * Without a search, this is the list that zapByStep steps through.
     */
    public List visibleChannels;
    /**
     * Maps stream id to channel number; channelsByNumber below is the reverse map. Both start
     * empty and are replaced whole, never changed in place.
     */
    public Map channelNumbers;
    public Map channelsByNumber;
    /**
     * Category ids (trimmed) whose category name TitleFilter.isAdultName accepts, or the cached
     * catalog's adultCategoryIds. isFavorite tests membership here, and playChannelIfAllowed sends
     * channels of such categories through LockManager.
     */
    public final LinkedHashSet favoriteIds = new LinkedHashSet();
    /**
     * Stream ids whose category is in favoriteIds or whose name TitleFilter.isExtendedAdult
     * accepts. It is rebuilt by rebuildBlockedIds or copied from the cached catalog.
     */
    public final HashSet blockedIds = new HashSet();
    /**
     * "0" means all channels and "-1" means favorites; any other value is a real category id.
     * selectCategory also writes it to FavoritesStore.selectedCategory.
     */
    public String selectedCategory = "0";
    public String searchQuery = "";
    /**
     * Every timer of this screen is posted to this main-looper handler. onDestroy removes all of
     * them at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These tasks are created once in the constructor. Handler.removeCallbacks only matches the
     * same Runnable instance, so reusing these fields is what lets each restart cancel the earlier
     * post.
     */
    public final TvPlayerTask hideOverlayRunnable;
    public final TvPlayerTask hideZapRunnable;
    public final TvPlayerTask clearZapRunnable;
    public final TvPlayerTask hideBannerRunnable;
    /**
     * Digits typed on the remote while the overlays are hidden. Only the last four are kept, and
     * commitZapNumber and cancelZap clear it.
     */
    public String zapInput = "";
    public List epgList;
    /**
     * Number of entries asked for in fetchShortEpg. The panel built by access$updateEpgPanel shows
     * at most 12 of them.
     */
    public final int epgMaxItems = 18;
    /**
     * Stream id from the launching intent's STREAM_ID extra, or -1 when absent. It is handed to
     * the catalog callbacks and to access$applyChannelList.
     */
    public int startStreamId = -1;
    public final TvPlayerTask retryLoadRunnable;
    /**
     * Starting resize mode of the player view; onCreate applies its code.
     */
    public ImageScaleMode resizeMode;

    /**
     * Shares the one empty-list instance for the visible channels and the EPG. Builds each timer
     * task once, with its own task number, so the handler can later cancel exactly that instance.
     */
    public TvPlayerActivity() {
        List emptyList = EmptyItems.INSTANCE;
        this.visibleChannels = emptyList;
        this.channelsByNumber = this.channelNumbers = kotlin.collections.MapsKt.emptyMap();
        this.hideOverlayRunnable = new TvPlayerTask(this, 3);
        this.hideZapRunnable = new TvPlayerTask(this, 4);
        this.clearZapRunnable = new TvPlayerTask(this, 5);
        this.hideBannerRunnable = new TvPlayerTask(this, 6);
        this.epgList = emptyList;
        this.retryLoadRunnable = new TvPlayerTask(this, 7);
        this.resizeMode = ImageScaleMode.FIT;
    }

    /**
     * Times are in seconds since the epoch, so they are multiplied by 1000. They are shown as
     * HH:mm in the default locale and time zone, for example "20:00 - 21:30". If either end is
     * null, the result is an empty string.
     */
    public static String formatTimeRange(Long start, Long end) {
        if (start != null && end != null) {
            DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return format.format(new Date(start.longValue() * 1000L)) + " - "
                    + format.format(new Date(end.longValue() * 1000L));
        }
        return "";
    }

    /**
     * Installs the category list adapter from the categories field. It is called once the
     * categories exist, whether from AppConfig in loadCachedData or, by its access$ name, from
     * outside this class.
     */
    public static final void access$populateCategoryAdapter(TvPlayerActivity tvPlayerActivity) {
        RecyclerListView recyclerView = tvPlayerActivity.rvCategories;
        if (recyclerView == null) {
            CommonUtils.throwUninitialized("rvCategories");
            throw null;
        }
        ArrayList arrayList = tvPlayerActivity.categories;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            Category category = (Category) obj;
            // The favorites ("-1") and all-channels ("0") pseudo entries are left out of the list,
            // because the btnFullFavorites and btnFullChannelList buttons select them instead.
            if (!CommonUtils.areEqual(category.getCategoryId(), "-1") && !CommonUtils.areEqual(category.getCategoryId(), "0")) {
                arrayList2.add(obj);
            }
        }
        // The current real-category filter is passed in so that the highlight matches
        // selectedCategory; the pseudo ids give null here. updateCategoryButtons then syncs the
        // two pseudo buttons.
        recyclerView.setAdapter(new CallbackHolder(arrayList2, tvPlayerActivity.getCategoryFilter(), null, new PlayerEventHandler(tvPlayerActivity, 3), 4));
        tvPlayerActivity.updateCategoryButtons();
    }

    /**
     * Numbers the catalog, pushes the numbers to the adapter and starts playback. For allChannels
     * [A (id 501), B (id 77)], channelNumbers becomes {501: 1, 77: 2} and channelsByNumber becomes
     * {1: A, 2: B}. The argument is the stream id to start with.
     */
    public static final void access$applyChannelList(TvPlayerActivity tvPlayerActivity, int i) {
        ArrayList arrayList = tvPlayerActivity.allChannels;
        // channel numbers start at 1 and follow the list order
        ArrayList numberPairs = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList));
        int size = arrayList.size();
        int index = 0;
        int position = 0;
        while (position < size) {
            Object item = arrayList.get(position);
            position++;
            int number = index + 1;
            // Guard for an index that has wrapped past Integer.MAX_VALUE. It throws instead of
            // handing out negative numbers.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            numberPairs.add(new Pair(Integer.valueOf(((LiveStream) item).getStreamId()), Integer.valueOf(number)));
            index = number;
        }
        tvPlayerActivity.channelNumbers = MapUtils.toMap(numberPairs);
        ArrayList channelPairs = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList));
        int size1 = arrayList.size();
        int index1 = 0;
        int position1 = 0;
        while (position1 < size1) {
            Object item = arrayList.get(position1);
            position1++;
            int number = index1 + 1;
            if (index1 < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            channelPairs.add(new Pair(Integer.valueOf(number), (LiveStream) item));
            index1 = number;
        }
        tvPlayerActivity.channelsByNumber = MapUtils.toMap(channelPairs);
        ChannelAdapter channelAdapter = tvPlayerActivity.channelAdapter;
        if (channelAdapter == null) {
            CommonUtils.throwUninitialized("channelAdapter");
            throw null;
        }
        // The adapter reads labels from the same map that updateNowPlaying and commitZapNumber
        // use, so the list, the info bar and number entry show the same numbers.
        channelAdapter.channelLabels = tvPlayerActivity.channelNumbers;
        channelAdapter.notifyChanged();
        // Looks for the requested start stream. If it is absent, obj stays null.
        Object obj = null;
        int size2 = arrayList.size();
        int position2 = 0;
        while (position2 < size2) {
            Object next = arrayList.get(position2);
            position2++;
            if (((LiveStream) next).getStreamId() == i) {
                obj = next;
                break;
            }
        }
        // playChannelIfAllowed prefers FavoritesStore.currentChannel over obj, so a channel
        // already playing wins over the requested id. If neither exists, or no category can be
        // found, it falls back to all channels and plays the first visible one without forcing a
        // reload.
        if (!tvPlayerActivity.playChannelIfAllowed((LiveStream) obj, true)) {
            tvPlayerActivity.selectCategory("0");
            LiveStream liveStream2 = (LiveStream) ListUtils.firstOrNull(tvPlayerActivity.visibleChannels);
            if (liveStream2 != null) {
                tvPlayerActivity.playChannel(liveStream2, false, false);
            }
        }
    }

    /**
     * Returns the pair (program airing now, program after it). Every time is compared in seconds
     * since the epoch against the clock, after the list is sorted with KeyComparator(23). An empty
     * list gives (null, null).
     */
    public static Pair findCurrentAndNext(List list) {
        ProgramEntry programEntry;
        ProgramEntry programEntry2;
        List list2 = ListUtils.sortedWith(list, new KeyComparator(23));
        if (list2.isEmpty()) {
            return new Pair(null, null);
        }
        long currentTimeMillis = System.currentTimeMillis() / 1000L;
        Iterator it = list2.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            ProgramEntry programEntry3 = (ProgramEntry) it.next();
            Long startTime = programEntry3.getStartTime();
            Long endTime = programEntry3.getEndTime();
            // The interval is half-open: a program from 1000 to 1600 is current at 1000 and at
            // 1599, but not at 1600.
            if (startTime != null && endTime != null && startTime.longValue() <= currentTimeMillis && currentTimeMillis < endTime.longValue()) {
                break;
            }
            i++;
        }
        if (i >= 0) {
            programEntry = (ProgramEntry) list2.get(i);
            // The next program is simply the following entry in sorted order, even if there is a
            // gap before it starts. It is null when the current program is the last entry.
            programEntry2 = (ProgramEntry) ListUtils.firstOrNull(ListUtils.drop(list2, i + 1));
        } else {
            // nothing airing now: take the first upcoming program, else the last one
            Iterator it2 = list2.iterator();
            int i2 = 0;
            while (true) {
                if (!it2.hasNext()) {
                    i2 = -1;
                    break;
                }
                Long startTime2 = ((ProgramEntry) it2.next()).getStartTime();
                if (startTime2 != null && startTime2.longValue() > currentTimeMillis) {
                    break;
                }
                i2++;
            }
            if (i2 >= 0) {
                return new Pair(null, (ProgramEntry) list2.get(i2));
            }
            // Every program has already started and none is airing, so the last entry is returned
            // as the current one and there is no next one.
            return new Pair(ListUtils.lastOrNull(list2), null);
        }
        return new Pair(programEntry, programEntry2);
    }

    /**
     * Draws a schedule panel from the program list: a now row with a progress bar, a next row, and
     * a list of up to 12 rows. The second progress bar is hidden once data arrives; textView5 is
     * shown instead of the list when nothing is left.
     */
    public static final void access$updateEpgPanel(TvPlayerActivity tvPlayerActivity, TextView textView, TextView textView2, ProgressBar progressBar, TextView textView3, TextView textView4, ProgressBar progressBar2, RecyclerListView recyclerView, TextView textView5, RowPagerAdapter rowAdapter, List list) {
        List list2;
        Pair currentAndNext = findCurrentAndNext(list);
        ProgramEntry programEntry = (ProgramEntry) currentAndNext.getFirst();
        ProgramEntry programEntry2 = (ProgramEntry) currentAndNext.getSecond();
        EpgSummary epgInfo = programEntry != null ? toEpgInfo(programEntry) : null;
        EpgSummary epgInfo2 = programEntry2 != null ? toEpgInfo(programEntry2) : null;
        // The list rows are sorted with KeyComparator(22), while the now/next highlight is worked
        // out below from the same entries sorted with KeyComparator(23).
        List list3 = ListUtils.sortedWith(list, new KeyComparator(22));
        if (list3.isEmpty()) {
            list2 = EmptyItems.INSTANCE;
        } else {
            // These two entries mark the current and next rows. They are compared with equals, so
            // the highlight depends on ProgramEntry equality.
            Pair currentAndNext2 = findCurrentAndNext(list3);
            ProgramEntry programEntry3 = (ProgramEntry) currentAndNext2.getFirst();
            ProgramEntry programEntry4 = (ProgramEntry) currentAndNext2.getSecond();
            long currentTimeMillis = System.currentTimeMillis() / 1000L;
            Iterator it = list3.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                Long endTime = ((ProgramEntry) it.next()).getEndTime();
                // The first row is the first program that has not yet ended. Its end time is
                // compared with >=, so a program ending exactly now is still listed.
                if (endTime != null && endTime.longValue() >= currentTimeMillis) {
                    break;
                }
                i++;
            }
            // If every program has ended, i is -1 and the drop below starts at the last entry, so
            // one row is shown. For 20 entries with the first 3 ended, rows 4 through 15 are
            // shown.
            Integer valueOf = Integer.valueOf(i);
            if (i < 0) {
                valueOf = null;
            }
            // up to 12 programs starting with the first one that has not ended yet
            Iterable<ProgramEntry> take = (Iterable<ProgramEntry>) ListUtils.take(ListUtils.drop(list3, valueOf != null ? valueOf.intValue() : list3.size() - 1), 12);
            ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(take));
            for (ProgramEntry programEntry5 : take) {
                // Each row gets a decoded title, or a localized "Untitled" text, plus its time
                // range, its decoded description, and flags for whether it is the current or the
                // next program.
                arrayList.add(new EpgItem(decodeOrDefault(programEntry5.getTitle(), AppLocale.language.equals("en") ? "Untitled" : "Sin titulo"), formatTimeRange(programEntry5.getStartTime(), programEntry5.getEndTime()), decodeOrDefault(programEntry5.getDescription(), ""), programEntry5.equals(programEntry3), programEntry5.equals(programEntry4)));
            }
            list2 = arrayList;
        }
        if (epgInfo == null) {
            textView.setText(AppLocale.language.equals("en") ? "Schedule unavailable" : "Programacion no disponible");
            textView2.setText("");
            progressBar.setProgress(0);
        } else {
            textView.setText(epgInfo.title);
            textView2.setText(epgInfo.time);
            progressBar.setProgress(progressPercent(epgInfo));
        }
        if (epgInfo2 == null) {
            textView3.setText(AppLocale.language.equals("en") ? "No information about the next program" : "Sin datos del siguiente programa");
            textView4.setText("");
        } else {
            textView3.setText(epgInfo2.title);
            textView4.setText(epgInfo2.time);
        }
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, following the Android constants.
        progressBar2.setVisibility(8);
        if (list2.isEmpty()) {
            recyclerView.setVisibility(8);
            textView5.setVisibility(0);
            return;
        }
        // The adapter's backing list is changed in place and then announced. This assumes the
        // adapter was built with an ArrayList source; any other list type would fail this cast.
        ArrayList arrayList2 = (ArrayList) rowAdapter.source;
        arrayList2.clear();
        arrayList2.addAll(list2);
        rowAdapter.notifyChanged();
        textView5.setVisibility(8);
        recyclerView.setVisibility(0);
        // Posted so that the scroll runs after the new rows have been laid out.
        recyclerView.post(new RecyclerScrollRunnable(recyclerView, 1));
    }

    /**
     * Keeps the raw start and end times next to the formatted text, so that progressPercent can
     * compute progress later.
     */
    public static EpgSummary toEpgInfo(ProgramEntry programEntry) {
        return new EpgSummary(decodeOrDefault(programEntry.getTitle(), AppLocale.language.equals("en") ? "Untitled" : "Sin titulo"), formatTimeRange(programEntry.getStartTime(), programEntry.getEndTime()), programEntry.getStartTime(), programEntry.getEndTime());
    }

    /**
     * Gives the shared player to this activity's PlayerView. It does nothing once the activity is
     * finishing or destroyed. It runs from onCreate when the surface is ready and the view is
     * attached, or later through the surface or attach-state callbacks.
     */
    public static final void access$attachPlayerView(TvPlayerActivity tvPlayerActivity) {
        if (tvPlayerActivity.isFinishing() || tvPlayerActivity.isDestroyed()) {
            return;
        }
        Reference reference = FavoritesStore.attachedPlayerView;
        PlayerView playerView2 = reference != null ? (PlayerView) reference.get() : null;
        PlayerView playerView3 = tvPlayerActivity.playerView;
        if (playerView3 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        // Another live view still shows the player. PlayerView.switchTargetView moves the player
        // from that view to this one instead of leaving two views bound to it.
        if (playerView2 != null && playerView2 != playerView3) {
            ExoPlayer exoPlayer = tvPlayerActivity.player;
            if (exoPlayer == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            PlayerView.switchTargetView(exoPlayer, playerView2, playerView3);
        } else {
            ExoPlayer exoPlayer2 = tvPlayerActivity.player;
            if (exoPlayer2 == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            // Setting the same player again is skipped, so an already bound view is not reset.
            if (playerView3.getPlayer() != exoPlayer2) {
                PlayerView playerView4 = tvPlayerActivity.playerView;
                if (playerView4 == null) {
                    CommonUtils.throwUninitialized("playerView");
                    throw null;
                }
                playerView4.setPlayer(exoPlayer2);
            }
        }
        PlayerView playerView5 = tvPlayerActivity.playerView;
        if (playerView5 != null) {
            // The view is recorded weakly, so a destroyed activity's view can be collected.
            // finish() and onDestroy compare against this reference.
            FavoritesStore.attachedPlayerView = new WeakReference<>(playerView5);
        } else {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
    }

    /** Builds a readable label for an audio track from its label, language and codec. */
    public static String describeAudioTrack(Format format, int index) {
        String label = format.label;
        String trimmedLabel = label != null ? StringUtils.trim(label).toString() : null;
        if (trimmedLabel == null) {
            trimmedLabel = "";
        }
        String languageName = null;
        String language = format.language;
        if (language != null) {
            String trimmedLanguage = StringUtils.trim(language).toString();
            // An empty tag or "und" (ISO 639 for undetermined) counts as no language.
            if (trimmedLanguage.length() <= 0 || trimmedLanguage.equalsIgnoreCase("und")) {
                trimmedLanguage = null;
            }
            if (trimmedLanguage != null) {
                Locale locale = Locale.US;
                // Only the primary subtag is matched, so "en-US" maps the same as "en". The names
                // are fixed Spanish words and do not follow AppLocale.
                String code = Strings.lowercase(locale, StringUtils.substringBefore(trimmedLanguage, '-'), locale);
                switch (code) {
                    case "de":
                        languageName = "Aleman";
                        break;
                    case "en":
                        languageName = "Ingles";
                        break;
                    case "es":
                        languageName = "Espanol";
                        break;
                    case "fr":
                        languageName = "Frances";
                        break;
                    case "it":
                        languageName = "Italiano";
                        break;
                    case "pt":
                        languageName = "Portugues";
                        break;
                    default:
                        // Any other tag is shown whole in upper case, for example "ja-JP" becomes
                        // "JA-JP".
                        languageName = trimmedLanguage.toUpperCase(locale);
                        break;
                }
            }
        }
        if (languageName == null) {
            languageName = "";
        }
        String codec = "";
        String codecs = format.codecs;
        if (codecs != null) {
            // Only the first codec of a comma list is kept. For "mp4a.40.2,avc1" it becomes
            // "MP4A.40.2".
            codec = StringUtils.trim(StringUtils.substringBefore(codecs, ',')).toString().toUpperCase(Locale.US);
        }
        LinkedHashSet parts = new LinkedHashSet();
        if (trimmedLabel.length() > 0) {
            parts.add(trimmedLabel);
        }
        // The language is skipped when the label already contains it, ignoring case. This avoids
        // labels such as "Ingles - Ingles".
        if (languageName.length() > 0 && !StringUtils.contains(trimmedLabel, languageName, true)) {
            parts.add(languageName);
        }
        // The codec appears only when neither a label nor a language was added. With label "Main",
        // language "en-US" and codecs "mp4a.40.2" the result is "Main - Ingles"; with no label,
        // language "und" and codecs "ac-3" it is "AC-3".
        if (codec.length() > 0 && parts.isEmpty()) {
            parts.add(codec);
        }
        String joined = ListUtils.joinToString(parts, " - ", null, null, null, 62);
        // When nothing at all is known, the text comes from Formatter.numbered with the 1-based
        // track index passed in and the "Audio " prefix.
        return joined.length() == 0 ? Formatter.numbered(index, "Audio ") : joined;
    }

    /** Progress of the program in thousandths, clamped to the 0..1000 range. */
    public static int progressPercent(EpgSummary epgSummary) {
        Long start = epgSummary.startTime;
        if (start != null) {
            long startValue = start;
            Long end = epgSummary.endTime;
            if (end != null) {
                long endValue = end;
                if (endValue > startValue) {
                    // Times are in seconds. For start 1000, end 4600 and a clock of 1900, the
                    // ratio is 900 / 3600 = 0.25, so the result is 250. An end at or before the
                    // start gives 0, which avoids dividing by zero or by a negative span.
                    double ratio = (double) (System.currentTimeMillis() / 1000L - startValue) / (endValue - startValue);
                    if (ratio < 0.0) {
                        ratio = 0.0;
                    } else if (ratio > 1.0) {
                        ratio = 1.0;
                    }
                    return (int) (ratio * 1000.0);
                }
            }
        }
        return 0;
    }

    /** Decodes Base64 EPG text; falls back to the raw text or to the default when empty. */
    public static String decodeOrDefault(String str, String fallback) {
        String trimmed = str != null ? StringUtils.trim(str).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return fallback;
        }
        try {
            // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes decode throw, and the
            // catch below then keeps the raw text.
            byte[] bytes = Base64.decode(trimmed, 0);
            String decoded = StringUtils.trim(new String(bytes, java.nio.charset.StandardCharsets.UTF_8)).toString();
            // A value that decodes to blank text falls back to the trimmed raw input, not to the
            // default.
            if (decoded.length() != 0) {
                return decoded;
            }
        } catch (Exception e) {
            // not Base64: the text is used as it is
        }
        return trimmed;
    }

    /**
     * "-1" gives the favorites title. "0", and any id not found among the categories, give the
     * all-channels title. A known id gives its name passed through TitleFilter.normalizeCategory.
     */
    public final String categoryTitle(String str) {
        String str2 = "Todos los canales";
        if (CommonUtils.areEqual(str, "-1")) {
            return AppLocale.language.equals("en") ? "Favorites" : "Favoritos";
        }
        if (!CommonUtils.areEqual(str, "0")) {
            Iterator it = this.categories.iterator();
            while (it.hasNext()) {
                Category category = (Category) it.next();
                if (CommonUtils.areEqual(category.getCategoryId(), str)) {
                    return TitleFilter.normalizeCategory(category.getCategoryName());
                }
            }
            if (AppLocale.language.equals("en")) {
                str2 = "All channels";
            }
            return str2;
        }
        if (AppLocale.language.equals("en")) {
            str2 = "All channels";
        }
        return str2;
    }

    /**
     * Returns the selected category only when it is a real one. It is null for the pseudo "-1" and
     * "0" ids, so the category list then highlights nothing.
     */
    public final String getCategoryFilter() {
        String str = this.selectedCategory;
        if (!CommonUtils.areEqual(str, "-1") && !CommonUtils.areEqual(str, "0")) {
            return str;
        }
        return null;
    }

    /**
     * Closes the soft keyboard opened for the search field. The window token comes from that
     * field, so it must already be bound.
     */
    public final void hideKeyboard() {
        Object systemService = getSystemService("input_method");
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            EditText editText = this.etFullChannelSearch;
            if (editText != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } else {
                CommonUtils.throwUninitialized("etFullChannelSearch");
                throw null;
            }
        }
    }

    /** Keeps the player's own controller hidden: the channel overlay is the app's control surface. */
    public final void hidePlayerControls() {
        // Checked for null because this can be reached before onCreate has bound the view.
        if (this.playerView != null) {
            this.playerView.hideController();
        }
    }

    /** The first frame of a channel is on screen: the player's own controller stays hidden. */
    public final void onFirstFrameRendered() {
        hidePlayerControls();
    }

    /**
     * Hides the channel browser and the options panel, drops any typed digits and returns focus to
     * the player. With true it also cancels the pending auto-hide; zapToChannel hides the panels
     * by hand instead, so the typed number stays visible.
     */
    public final void hideOverlays(boolean z) {
        hideKeyboard();
        View view = this.overlayLayout;
        if (view == null) {
            CommonUtils.throwUninitialized("overlayLayout");
            throw null;
        }
        view.setVisibility(8);
        View view2 = this.playerOptionsLayout;
        if (view2 == null) {
            CommonUtils.throwUninitialized("playerOptionsLayout");
            throw null;
        }
        view2.setVisibility(8);
        cancelZap();
        if (z) {
            this.handler.removeCallbacks(this.hideOverlayRunnable);
        }
        requestOverlayFocus();
    }

    /**
     * Tests a category id against favoriteIds after trimming. Null and blank ids never match.
     */
    public final boolean isFavorite(String str) {
        String trim;
        if (str != null) {
            trim = StringUtils.trim(str).toString();
        } else {
            trim = null;
        }
        if (trim == null) {
            trim = "";
        }
        return trim.length() > 0 && this.favoriteIds.contains(trim);
    }

    /**
     * A null stream never needs a PIN. Otherwise LockManager decides from the category id and the
     * channel name for live streams.
     */
    public final boolean requiresPin(LiveStream liveStream) {
        return liveStream != null && LockManager.INSTANCE.isLocked(this, StreamType.LIVE, liveStream.getCategoryId(), liveStream.getName());
    }

    /**
     * A null or blank icon URL is passed to Glide as a null model, so the fallback drawable is
     * shown. The placeholder, error and fallback drawables are the same resource, so every failure
     * looks the same.
     */
    public final void loadLogo(ImageView imageView, String str) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(str == null || StringUtils.isBlank(str) ? null : str)
                .placeholder(R.drawable.bg_channel_logo_placeholder))
                .error(R.drawable.bg_channel_logo_placeholder))
                .fallback(R.drawable.bg_channel_logo_placeholder)).fitCenter()).into(imageView);
    }

    /**
     * Handles a click in the channel list. Locked channels are handed to LockManager with
     * ActionTask 10 and nothing else happens here.
     */
    public final void onChannelClick(LiveStream liveStream) {
        if (LockManager.INSTANCE.isLocked(this, StreamType.LIVE, liveStream.getCategoryId(), liveStream.getName())) {
            LockManager.runIfUnlockedWithDefaults(this, StreamType.LIVE, liveStream.getCategoryId(), liveStream.getName(), null, new ActionTask(this, 10, liveStream), 16);
            return;
        }
        LiveStream liveStream2 = FavoritesStore.currentChannel;
        // Clicking the channel that is already playing only reselects it and closes the browser;
        // the stream is not restarted.
        if (liveStream2 != null && liveStream2.getStreamId() == liveStream.getStreamId()) {
            ChannelAdapter channelAdapter = this.channelAdapter;
            if (channelAdapter != null) {
                channelAdapter.setSelectedId(Integer.valueOf(liveStream.getStreamId()));
                hideOverlays(true);
                return;
            } else {
                CommonUtils.throwUninitialized("channelAdapter");
                throw null;
            }
        }
        // Forces a reload without the banner. While a search is active, the category follows the
        // chosen channel so that the list matches when the search is cleared. requestPlayerFocus
        // then restarts the 10-second auto-hide.
        playChannel(liveStream, true, false);
        if (!StringUtils.isBlank(this.searchQuery)) {
            updateCategoryForChannel(liveStream);
        }
        requestPlayerFocus();
    }

    /**
     * Used for remote zapping. The boolean is true for number entry, which always moves the
     * category to the channel; step zapping moves it only while a search is active.
     */
    public final void zapToChannel(LiveStream liveStream, boolean z) {
        if (LockManager.INSTANCE.isLocked(this, StreamType.LIVE, liveStream.getCategoryId(), liveStream.getName())) {
            LockManager.runIfUnlockedWithDefaults(this, StreamType.LIVE, liveStream.getCategoryId(), liveStream.getName(), null, new ChannelZapTask(this, liveStream, z, 1), 16);
            return;
        }
        // Hides the panels without calling cancelZap. commitZapNumber writes the confirmed number
        // into tvChannelZapNumber right after this call and depends on that view staying visible.
        hideKeyboard();
        View view = this.overlayLayout;
        if (view == null) {
            CommonUtils.throwUninitialized("overlayLayout");
            throw null;
        }
        view.setVisibility(8);
        View view2 = this.playerOptionsLayout;
        if (view2 == null) {
            CommonUtils.throwUninitialized("playerOptionsLayout");
            throw null;
        }
        view2.setVisibility(8);
        this.handler.removeCallbacks(this.hideOverlayRunnable);
        playChannel(liveStream, true, true);
        if (z) {
            updateCategoryForChannel(liveStream);
        } else if (!StringUtils.isBlank(this.searchQuery)) {
            updateCategoryForChannel(liveStream);
        }
    }

    /**
     * Starts a channel. The first boolean forces a fresh media item; the second shows the
     * channel-change banner for 2200 ms. Locked channels are deferred through LockManager with
     * ChannelPlayTask, which carries both flags.
     */
    public final void playChannel(LiveStream liveStream, boolean z, boolean z1) {
        if (LockManager.INSTANCE.isLocked(this, StreamType.LIVE, liveStream.getCategoryId(), liveStream.getName())) {
            LockManager.runIfUnlockedWithDefaults(this, StreamType.LIVE, liveStream.getCategoryId(), liveStream.getName(), null, new ChannelPlayTask(this, liveStream, z, z1), 16);
            return;
        }
        // keep the running playback when the same channel is already loaded in the shared player
        boolean resume = false;
        if (!z) {
            ExoPlayer sharedPlayer = FavoritesStore.sharedPlayer;
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            // Playback is reused only if the activity's player is the shared one, it already plays
            // this stream id, and it has a media item. Otherwise the stream is loaded again.
            if (sharedPlayer == exoPlayer) {
                LiveStream current = FavoritesStore.currentChannel;
                if (current != null && current.getStreamId() == liveStream.getStreamId()) {
                    ExoPlayer exoPlayer1 = this.player;
                    if (exoPlayer1 == null) {
                        CommonUtils.throwUninitialized("player");
                        throw null;
                    }
                    resume = ((ExoPlayer) exoPlayer1).getCurrentMediaItem() != null;
                }
            }
        }
        FavoritesStore.currentChannel = liveStream;
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter == null) {
            CommonUtils.throwUninitialized("channelAdapter");
            throw null;
        }
        channelAdapter.setSelectedId(Integer.valueOf(liveStream.getStreamId()));
        updateFavoriteButton(liveStream);
        updateNowPlaying(liveStream);
        // Removing hideBannerRunnable before posting it again means that fast zapping keeps the
        // banner up for 2200 ms after the last change.
        if (z1) {
            updateNowPlaying(liveStream);
            this.handler.removeCallbacks(this.hideBannerRunnable);
            View view = this.playerChannelChangeBanner;
            if (view == null) {
                CommonUtils.throwUninitialized("playerChannelChangeBanner");
                throw null;
            }
            view.setVisibility(0);
            this.handler.postDelayed(this.hideBannerRunnable, 2200L);
        }
        // Reuse path: playback continues and the audio button is updated from the tracks already
        // known.
        if (resume) {
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            ((ExoPlayer) exoPlayer).setPlayWhenReady(true);
            ExoPlayer exoPlayer1 = this.player;
            if (exoPlayer1 == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            Tracks currentTrackGroups = ((ExoPlayer) exoPlayer1).getCurrentTracks();
            updateAudioLabel(currentTrackGroups);
        } else {
            ImageView audioButton = this.btnPlayerAudio;
            if (audioButton == null) {
                CommonUtils.throwUninitialized("btnPlayerAudio");
                throw null;
            }
            // The audio description is reset to plain "Audio" until the new stream reports its
            // tracks.
            audioButton.setContentDescription("Audio");
            // The URL is dnsHost followed by /live/, then the username, password and stream id as
            // path segments, ending in .ts. Credentials that are empty still produce a URL.
            String url = this.dnsHost + "/live/" + this.username + "/" + this.password + "/" + liveStream.getStreamId() + ".ts";
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            MediaItem mediaItem = MediaItem.fromUri(url);
            ((ExoPlayer) exoPlayer).setMediaItem(mediaItem);
            ExoPlayer exoPlayer1 = this.player;
            if (exoPlayer1 == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            ((ExoPlayer) exoPlayer1).prepare();
            ExoPlayer exoPlayer2 = this.player;
            if (exoPlayer2 == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            ((ExoPlayer) exoPlayer2).setPlayWhenReady(true);
        }
        // The EPG is always fetched on a channel start, bypassing the one-minute reuse in
        // loadStreamInfo.
        loadStreamInfo(liveStream.getStreamId(), true);
    }

    /**
     * Rebuilds blockedIds from allChannels. A stream is added when its category id is in
     * favoriteIds or when TitleFilter.isExtendedAdult accepts its name. favoriteIds should be
     * rebuilt first, because this reads it.
     */
    public final void rebuildBlockedIds() {
        this.blockedIds.clear();
        Iterator it = this.allChannels.iterator();
        while (it.hasNext()) {
            LiveStream liveStream = (LiveStream) it.next();
            if (!isFavorite(liveStream.getCategoryId())) {
                if (!TitleFilter.isExtendedAdult(liveStream.getName())) {
                    continue;
                }
            }
            this.blockedIds.add(liveStream.getStreamId());
        }
    }

    /**
     * Collects trimmed category ids whose names TitleFilter.isAdultName accepts, from both the
     * displayed categories and AppConfig.liveCategories. The set merges the duplicates, and blank
     * ids are skipped.
     */
    public final void rebuildFavoriteIds() {
        this.favoriteIds.clear();
        Iterator it = this.categories.iterator();
        while (it.hasNext()) {
            Category category = (Category) it.next();
            String obj = StringUtils.trim(category.getCategoryId()).toString();
            if (obj.length() > 0 && TitleFilter.isAdultName(category.getCategoryName())) {
                this.favoriteIds.add(obj);
            }
        }
        for (Category category2 : (List<Category>) AppConfig.liveCategories) {
            String obj = StringUtils.trim(category2.getCategoryId()).toString();
            if (obj.length() > 0 && TitleFilter.isAdultName(category2.getCategoryName())) {
                this.favoriteIds.add(obj);
            }
        }
    }

    /**
     * Fills the now/next rows of the info bar. A null now program shows the localized "Schedule
     * unavailable" text with progress 0; a null next program shows the "No information" text with
     * an empty time.
     */
    public final void showNowNext(EpgSummary epgSummary, EpgSummary epgSummary2) {
        TextView textView = this.tvPlayerNowTitle;
        if (textView == null) {
            CommonUtils.throwUninitialized("tvPlayerNowTitle");
            throw null;
        }
        TextView textView2 = this.tvPlayerNowTime;
        ProgressBar progressBar = this.progressPlayerNow;
        if (epgSummary == null) {
            textView.setText(AppLocale.language.equals("en") ? "Schedule unavailable" : "Programacion no disponible");
            if (textView2 == null) {
                CommonUtils.throwUninitialized("tvPlayerNowTime");
                throw null;
            }
            textView2.setText("");
            if (progressBar == null) {
                CommonUtils.throwUninitialized("progressPlayerNow");
                throw null;
            }
            progressBar.setProgress(0);
        } else {
            textView.setText(epgSummary.title);
            if (textView2 == null) {
                CommonUtils.throwUninitialized("tvPlayerNowTime");
                throw null;
            }
            textView2.setText(epgSummary.time);
            if (progressBar == null) {
                CommonUtils.throwUninitialized("progressPlayerNow");
                throw null;
            }
            progressBar.setProgress(progressPercent(epgSummary));
        }
        TextView textView4 = this.tvPlayerNextTitle;
        if (textView4 == null) {
            CommonUtils.throwUninitialized("tvPlayerNextTitle");
            throw null;
        }
        if (epgSummary2 == null) {
            textView4.setText(AppLocale.language.equals("en") ? "No information about the next program" : "Sin datos del siguiente programa");
            TextView textView5 = this.tvPlayerNextTime;
            if (textView5 == null) {
                CommonUtils.throwUninitialized("tvPlayerNextTime");
                throw null;
            }
            textView5.setText("");
            return;
        }
        textView4.setText(epgSummary2.title);
        TextView textView6 = this.tvPlayerNextTime;
        if (textView6 == null) {
            CommonUtils.throwUninitialized("tvPlayerNextTime");
            throw null;
        }
        textView6.setText(epgSummary2.time);
    }

    /**
     * Placeholder shown while a short EPG request is in flight: a searching text, an empty time,
     * the next-row "no information" text and zero progress.
     */
    public final void showLoadingEpg() {
        TextView textView = this.tvPlayerNowTitle;
        if (textView != null) {
            textView.setText(AppLocale.language.equals("en") ? "Finding programs\u2026" : "Buscando programacion...");
            TextView textView2 = this.tvPlayerNowTime;
            if (textView2 != null) {
                textView2.setText("");
                TextView textView3 = this.tvPlayerNextTitle;
                if (textView3 != null) {
                    textView3.setText(AppLocale.language.equals("en") ? "No information about the next program" : "Sin datos del siguiente programa");
                    TextView textView4 = this.tvPlayerNextTime;
                    if (textView4 != null) {
                        textView4.setText("");
                        ProgressBar progressBar = this.progressPlayerNow;
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        } else {
                            CommonUtils.throwUninitialized("progressPlayerNow");
                            throw null;
                        }
                    } else {
                        CommonUtils.throwUninitialized("tvPlayerNextTime");
                        throw null;
                    }
                } else {
                    CommonUtils.throwUninitialized("tvPlayerNextTitle");
                    throw null;
                }
            } else {
                CommonUtils.throwUninitialized("tvPlayerNowTime");
                throw null;
            }
        } else {
            CommonUtils.throwUninitialized("tvPlayerNowTitle");
            throw null;
        }
    }

    /** Restarts the timer that hides the overlays. */
    public final void requestPlayerFocus() {
        this.handler.removeCallbacks(this.hideOverlayRunnable);
        // Removing the task before posting it again keeps only one pending hide, 10 seconds after
        // the latest call.
        this.handler.postDelayed(this.hideOverlayRunnable, 10000L);
    }

    /**
     * Clears the typed digits, cancels both of their timers and hides the number. Every path that
     * opens or closes a panel calls this.
     */
    public final void cancelZap() {
        this.zapInput = "";
        this.handler.removeCallbacks(this.hideZapRunnable);
        this.handler.removeCallbacks(this.clearZapRunnable);
        TextView textView = this.tvChannelZapNumber;
        if (textView != null) {
            textView.setVisibility(8);
        } else {
            CommonUtils.throwUninitialized("tvChannelZapNumber");
            throw null;
        }
    }

    /**
     * Works out which category to show for the current channel, or for the given one when none is
     * playing, and then runs ChannelCheckTask. It returns false only when there is no channel or
     * no category can be found.
     */
    public final boolean playChannelIfAllowed(LiveStream liveStream, boolean z) {
        LiveStream liveStream2 = FavoritesStore.currentChannel;
        if (liveStream2 == null) {
            liveStream2 = liveStream;
        }
        if (liveStream2 == null) {
            return false;
        }
        // The starting point is the category stored in FavoritesStore, which was saved by an
        // earlier selectCategory or updateCategoryForChannel.
        String trim = StringUtils.trim(FavoritesStore.selectedCategory).toString();
        if (CommonUtils.areEqual(trim, "-1")) {
            List favorites = FavoritesStore.favoritesOf(this, this.allChannels);
            ArrayList favoriteStreamIds = new ArrayList(ListUtils.collectionSizeOrDefault(favorites));
            for (LiveStream favorite : (Iterable<LiveStream>) favorites) {
                favoriteStreamIds.add(Integer.valueOf(favorite.getStreamId()));
            }
            // Favorites stay selected only if the channel is a favorite stream. Otherwise the
            // channel's own trimmed category is used, or "0" when that is blank or null.
            if (ListUtils.toSet(favoriteStreamIds).contains(Integer.valueOf(liveStream2.getStreamId()))) {
                trim = "-1";
            } else {
                String categoryId = liveStream2.getCategoryId();
                if (categoryId != null) {
                    trim = StringUtils.trim(categoryId).toString();
                    if (trim != null) {
                        if (trim.length() <= 0) {
                            trim = null;
                        }
                        if (trim == null) {
                            trim = "0";
                        }
                    } else {
                        trim = "0";
                    }
                } else {
                    trim = "0";
                }
            }
        } else if (trim.length() <= 0) {
            String categoryId2 = liveStream2.getCategoryId();
            if (categoryId2 != null) {
                trim = StringUtils.trim(categoryId2).toString();
                if (trim == null || trim.length() <= 0) {
                    trim = null;
                }
            } else {
                trim = null;
            }
        }
        if (trim == null) {
            return false;
        }
        ChannelCheckTask channelCheckTask = new ChannelCheckTask(this, trim, z, liveStream2);
        // Channels in a favoriteIds category, or channels needing a PIN, run the task only after
        // LockManager unlocks them. ChannelSwitchCallback is passed for the other outcome, and in
        // both cases true is returned at once.
        if (!isFavorite(trim) && !requiresPin(liveStream2)) {
            channelCheckTask.execute();
            return true;
        }
        LockManager.INSTANCE.runIfUnlocked(this, StreamType.LIVE, liveStream2.getCategoryId(), liveStream2.getName(), new ChannelSwitchCallback(this, z, 1), new IndexedCallback(13, channelCheckTask));
        return true;
    }

    /**
     * True only when both the channel browser and the options panel are GONE. Remote digits and
     * arrows act on the player only in that state.
     */
    public final boolean isOverlayHidden() {
        View view = this.overlayLayout;
        if (view != null) {
            if (view.getVisibility() == 8) {
                View view2 = this.playerOptionsLayout;
                if (view2 != null) {
                    if (view2.getVisibility() == 8) {
                        return true;
                    }
                    return false;
                }
                CommonUtils.throwUninitialized("playerOptionsLayout");
                throw null;
            }
            return false;
        }
        CommonUtils.throwUninitialized("overlayLayout");
        throw null;
    }

    /**
     * Posted to the search field's message queue, so task 12 runs after the current layout and
     * input handling.
     */
    public final void focusSearch() {
        EditText editText = this.etFullChannelSearch;
        if (editText != null) {
            editText.post(new TvPlayerTask(this, 12));
        } else {
            CommonUtils.throwUninitialized("etFullChannelSearch");
            throw null;
        }
    }

    /**
     * Opens the channel browser. It first makes sure the catalog is loaded, hides the zap number,
     * the banner and the options panel, then fades the browser in over 180 ms.
     */
    public final void showOverlay() {
        loadCachedData();
        cancelZap();
        this.handler.removeCallbacks(this.hideBannerRunnable);
        View view = this.playerChannelChangeBanner;
        if (view == null) {
            CommonUtils.throwUninitialized("playerChannelChangeBanner");
            throw null;
        }
        view.setVisibility(8);
        View view2 = this.playerOptionsLayout;
        if (view2 != null) {
            view2.setVisibility(8);
            View view3 = this.overlayLayout;
            if (view3 == null) {
                CommonUtils.throwUninitialized("overlayLayout");
                throw null;
            }
            // Any running fade is cancelled and alpha is reset to 0 before the view is shown.
            // Without this, a fade that is still running could leave the browser half transparent.
            view3.animate().cancel();
            View view4 = this.overlayLayout;
            if (view4 == null) {
                CommonUtils.throwUninitialized("overlayLayout");
                throw null;
            }
            view4.setAlpha(0.0f);
            View view5 = this.overlayLayout;
            if (view5 == null) {
                CommonUtils.throwUninitialized("overlayLayout");
                throw null;
            }
            view5.setVisibility(0);
            View view6 = this.overlayLayout;
            if (view6 == null) {
                CommonUtils.throwUninitialized("overlayLayout");
                throw null;
            }
            view6.animate().alpha(1.0f).setDuration(180L).start();
            updateChannelCount();
            requestPlayerFocus();
            scrollToPlayingChannel();
            View view7 = this.overlayLayout;
            if (view7 != null) {
                // Task 1 is posted so it runs after the browser has been laid out and scrolled to
                // the playing channel.
                view7.post(new TvPlayerTask(this, 1));
            } else {
                CommonUtils.throwUninitialized("overlayLayout");
                throw null;
            }
        } else {
            CommonUtils.throwUninitialized("playerOptionsLayout");
            throw null;
        }
    }

    /** Fills the catalog from the shared cache, the saved lists, or the server. Runs once. */
    public final void loadCachedData() {
        if (this.categoriesLoaded || isFinishing() || isDestroyed()) {
            return;
        }
        // The flag is set before any work, so the retry task, or showOverlay arriving while
        // requests are pending, does not start a second load.
        this.categoriesLoaded = true;
        this.handler.removeCallbacks(this.retryLoadRunnable);
        // Cached path: the whole catalog prepared earlier is copied, including numbers, blocked
        // streams and the visible list, so no numbering or filtering is redone.
        LiveTvOverlayCatalog liveTvOverlayCatalog = FavoritesStore.cachedCatalog;
        ArrayList arrayList = this.allChannels;
        ArrayList arrayList2 = this.categories;
        if (liveTvOverlayCatalog != null) {
            arrayList2.clear();
            arrayList2.addAll(liveTvOverlayCatalog.categories);
            arrayList.clear();
            arrayList.addAll(liveTvOverlayCatalog.channels);
            this.favoriteIds.clear();
            this.favoriteIds.addAll(liveTvOverlayCatalog.adultCategoryIds);
            this.blockedIds.clear();
            this.blockedIds.addAll(liveTvOverlayCatalog.restrictedStreamIds);
            this.channelNumbers = liveTvOverlayCatalog.channelNumbers;
            this.channelsByNumber = liveTvOverlayCatalog.channelsByNumber;
            RecyclerListView recyclerView = this.rvCategories;
            if (recyclerView == null) {
                CommonUtils.throwUninitialized("rvCategories");
                throw null;
            }
            ArrayList arrayList3 = new ArrayList();
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Category category = (Category) next;
                if (!CommonUtils.areEqual(category.getCategoryId(), "-1") && !CommonUtils.areEqual(category.getCategoryId(), "0")) {
                    arrayList3.add(next);
                }
            }
            recyclerView.setAdapter(new CallbackHolder(arrayList3, getCategoryFilter(), null, new PlayerEventHandler(this, 1), 4));
            // The category comes from FavoritesStore, so the browser reopens on the category the
            // user last chose.
            String category = this.selectedCategory = FavoritesStore.selectedCategory;
            this.visibleChannels = liveTvOverlayCatalog.visibleChannels;
            TextView textView = this.tvCategoryTitle;
            if (textView == null) {
                CommonUtils.throwUninitialized("tvCategoryTitle");
                throw null;
            }
            textView.setText(categoryTitle(category));
            updateCategoryButtons();
            ChannelAdapter channelAdapter2 = this.channelAdapter;
            if (channelAdapter2 == null) {
                CommonUtils.throwUninitialized("channelAdapter");
                throw null;
            }
            channelAdapter2.submitChannels(this.visibleChannels, this.channelNumbers);
            ChannelAdapter channelAdapter3 = this.channelAdapter;
            if (channelAdapter3 == null) {
                CommonUtils.throwUninitialized("channelAdapter");
                throw null;
            }
            LiveStream liveStream = FavoritesStore.currentChannel;
            channelAdapter3.setSelectedId(liveStream != null ? Integer.valueOf(liveStream.getStreamId()) : null);
            return;
        }
        // No cached catalog: AppConfig's lists are used when present. Categories and channels are
        // handled separately, so either one can come from memory while the other is requested from
        // the server.
        int streamId = this.startStreamId;
        boolean categoriesReady;
        if (!AppConfig.liveCategories.isEmpty()) {
            arrayList2.clear();
            // The two pseudo categories are put first, ahead of the server categories.
            // categoryTitle, filterChannels and the category buttons give them their meaning.
            arrayList2.add(new Category("-1", AppLocale.language.equals("en") ? "Favorites" : "Favoritos"));
            arrayList2.add(new Category("0", AppLocale.language.equals("en") ? "All channels" : "Todos los canales"));
            arrayList2.addAll(AppConfig.liveCategories);
            rebuildFavoriteIds();
            access$populateCategoryAdapter(this);
            categoriesReady = true;
        } else {
            categoriesReady = false;
        }
        boolean channelsReady;
        if (!AppConfig.liveStreams.isEmpty()) {
            arrayList.clear();
            arrayList.addAll(AppConfig.liveStreams);
            // Blocked streams depend on favoriteIds, which is rebuilt above when categories were
            // available.
            rebuildBlockedIds();
            access$applyChannelList(this, streamId);
            channelsReady = true;
        } else {
            channelsReady = false;
        }
        // Only the missing parts are requested. LiveLoadCallback kinds 0 and 1 receive categories
        // and streams and carry startStreamId so playback can start once they arrive.
        CatalogRepository2 repo = this.xtreamApi;
        if (!categoriesReady) {
            repo.getLiveCategories(this.dnsHost, this.username, this.password, new LiveLoadCallback(this, streamId, 0));
        }
        if (!channelsReady) {
            repo.getLiveStreams(this.dnsHost, this.username, this.password, new LiveLoadCallback(this, streamId, 1));
        }
    }

    /**
     * Shows whether the stream is a favorite, from FavoritesStore.getFavoriteIds, which holds
     * favorite stream ids and is not the favoriteIds field. A null stream shows as not a favorite.
     */
    public final void updateFavoriteButton(LiveStream liveStream) {
        boolean z;
        if (liveStream != null) {
            z = FavoritesStore.getFavoriteIds(this).contains(liveStream.getStreamId());
        } else {
            z = false;
        }
        ImageView imageView = this.btnPlayerFavorite;
        if (imageView == null) {
            CommonUtils.throwUninitialized("btnPlayerFavorite");
            throw null;
        }
        imageView.setImageResource(z ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        ImageView imageView2 = this.btnPlayerFavorite;
        if (imageView2 == null) {
            CommonUtils.throwUninitialized("btnPlayerFavorite");
            throw null;
        }
        // A favorite is tinted amber; otherwise the tint is -1, which as an ARGB int is opaque
        // white.
        imageView2.setImageTintList(ColorStateList.valueOf(z ? Color.parseColor("#FFD54F") : -1));
        ImageView imageView3 = this.btnPlayerFavorite;
        if (imageView3 == null) {
            CommonUtils.throwUninitialized("btnPlayerFavorite");
            throw null;
        }
        imageView3.setContentDescription(z ? AppLocale.language.equals("en") ? "Remove favorite" : "Quitar favorito"
                : AppLocale.language.equals("en") ? "Add favorite" : "Agregar favorito");
    }

    /**
     * Marks the favorites or all-channels button as selected for the pseudo ids. The category list
     * highlights the real category, or nothing when getCategoryFilter returns null.
     */
    public final void updateCategoryButtons() {
        TextView view = this.btnFullFavorites;
        CallbackHolder adapter = null;
        if (view != null) {
            view.setSelected(CommonUtils.areEqual(this.selectedCategory, "-1"));
            TextView view2 = this.btnFullChannelList;
            if (view2 != null) {
                view2.setSelected(CommonUtils.areEqual(this.selectedCategory, "0"));
                RecyclerListView recyclerView = this.rvCategories;
                if (recyclerView == null) {
                    CommonUtils.throwUninitialized("rvCategories");
                    throw null;
                }
                androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                if (adapter2 instanceof CallbackHolder) {
                    adapter = (CallbackHolder) adapter2;
                }
                if (adapter != null) {
                    adapter.setSelected(getCategoryFilter());
                    return;
                }
                return;
            }
            CommonUtils.throwUninitialized("btnFullChannelList");
            throw null;
        }
        CommonUtils.throwUninitialized("btnFullFavorites");
        throw null;
    }

    /**
     * The search container looks selected while the query is not blank or while the search field
     * has focus.
     */
    public final void updateSearchFocus() {
        View view = this.searchFieldContainer;
        if (view != null) {
            boolean z = true;
            if (StringUtils.isBlank(this.searchQuery)) {
                EditText editText = this.etFullChannelSearch;
                if (editText != null) {
                    if (!editText.hasFocus()) {
                        z = false;
                    }
                } else {
                    CommonUtils.throwUninitialized("etFullChannelSearch");
                    throw null;
                }
            }
            view.setSelected(z);
            return;
        }
        CommonUtils.throwUninitialized("searchFieldContainer");
        throw null;
    }

    /**
     * Moves the browser to a category that contains the channel. "All channels" is kept as it is;
     * favorites are kept when the channel is a favorite stream. Otherwise the channel's category
     * is used, or "0" when it has none.
     */
    public final void updateCategoryForChannel(LiveStream liveStream) {
        String str;
        String obj;
        if (!CommonUtils.areEqual(this.selectedCategory, "0")) {
            if (CommonUtils.areEqual(this.selectedCategory, "-1") && FavoritesStore.getFavoriteIds(this).contains(liveStream.getStreamId())) {
                str = "-1";
            } else {
                String categoryId = liveStream.getCategoryId();
                if (categoryId != null) {
                    obj = StringUtils.trim(categoryId).toString();
                } else {
                    obj = null;
                }
                if (obj == null) {
                    obj = "";
                }
                if (obj.length() > 0) {
                    str = obj;
                } else {
                    str = "0";
                }
            }
        } else {
            str = "0";
        }
        // Only a real change goes through selectCategory, which may ask for a PIN and rebuilds the
        // list. An unchanged value is just written back to FavoritesStore.
        if (!CommonUtils.areEqual(str, this.selectedCategory)) {
            selectCategory(str);
        } else {
            FavoritesStore.selectedCategory = str;
        }
    }

    /**
     * Handles remote keys while the video is shown without panels. Digits build a channel number;
     * arrows, OK and the channel keys zap or open a panel. Anything not handled goes to the
     * default dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Action 0 is KeyEvent.ACTION_DOWN, so each press counts once. While a panel is open, keys
        // go to the normal focus handling and onKeyDown.
        if (keyEvent.getAction() == 0 && isOverlayHidden()) {
            int keyCode = keyEvent.getKeyCode();
            boolean handled = false;
            Integer num;
            // digit keys of the top row (7..16) and of the numeric keypad (144..153)
            switch (keyCode) {
                case 7:
                case 144:
                    num = 0;
                    break;
                case 8:
                case 145:
                    num = 1;
                    break;
                case 9:
                case 146:
                    num = 2;
                    break;
                case 10:
                case 147:
                    num = 3;
                    break;
                case 11:
                case 148:
                    num = 4;
                    break;
                case 12:
                case 149:
                    num = 5;
                    break;
                case 13:
                case 150:
                    num = 6;
                    break;
                case 14:
                case 151:
                    num = 7;
                    break;
                case 15:
                case 152:
                    num = 8;
                    break;
                case 16:
                case 153:
                    num = 9;
                    break;
                default:
                    num = null;
                    break;
            }
            if (num != null) {
                int intValue = num.intValue();
                // Only the last four digits are kept. Typing 1, 2, 3, 4, 5 leaves "2345".
                String input = this.zapInput = StringUtils.takeLast(4, this.zapInput + intValue);
                TextView textView = this.tvChannelZapNumber;
                if (textView == null) {
                    CommonUtils.throwUninitialized("tvChannelZapNumber");
                    throw null;
                }
                String str = "Canal ".concat(input);
                String str2 = Strings.concat("Channel ", this.zapInput);
                textView.setText(AppLocale.language.equals("en") ? str2 : str);
                TextView textView2 = this.tvChannelZapNumber;
                if (textView2 == null) {
                    CommonUtils.throwUninitialized("tvChannelZapNumber");
                    throw null;
                }
                textView2.setVisibility(0);
                this.handler.removeCallbacks(this.hideZapRunnable);
                this.handler.removeCallbacks(this.clearZapRunnable);
                // Each digit restarts the 1300 ms hideZapRunnable. The number is not looked up
                // here; that happens in commitZapNumber.
                this.handler.postDelayed(this.hideZapRunnable, 1300L);
                handled = true;
            } else {
                switch (keyCode) {
                    // DPAD_UP opens the channel browser.
                    case 19:
                        showOverlay();
                        handled = true;
                        break;
                    // DPAD_DOWN opens the options panel. It hides the banner and the browser,
                    // refreshes the favorite star, the audio label and the now-playing info, then
                    // focuses the channels button.
                    case 20: {
                        cancelZap();
                        this.handler.removeCallbacks(this.hideBannerRunnable);
                        View view = this.playerChannelChangeBanner;
                        if (view == null) {
                            CommonUtils.throwUninitialized("playerChannelChangeBanner");
                            throw null;
                        }
                        view.setVisibility(8);
                        View view2 = this.overlayLayout;
                        if (view2 == null) {
                            CommonUtils.throwUninitialized("overlayLayout");
                            throw null;
                        }
                        view2.setVisibility(8);
                        View view3 = this.playerOptionsLayout;
                        if (view3 == null) {
                            CommonUtils.throwUninitialized("playerOptionsLayout");
                            throw null;
                        }
                        view3.setVisibility(0);
                        updateFavoriteButton(FavoritesStore.currentChannel);
                        ExoPlayer exoPlayer = this.player;
                        if (exoPlayer == null) {
                            CommonUtils.throwUninitialized("player");
                            throw null;
                        }
                        Tracks currentTrackGroups = ((ExoPlayer) exoPlayer).getCurrentTracks();
                        updateAudioLabel(currentTrackGroups);
                        LiveStream liveStream = FavoritesStore.currentChannel;
                        if (liveStream != null) {
                            updateNowPlaying(liveStream);
                            int streamId = liveStream.getStreamId();
                            Integer lastId = this.lastStreamId;
                            boolean refresh = false;
                            // Forced refresh when there is no earlier request, the stream changed,
                            // or at least 60 000 ms have passed since lastZapTime. Otherwise
                            // loadStreamInfo keeps the data already shown.
                            if (lastId == null || lastId.intValue() != streamId
                                    || System.currentTimeMillis() - this.lastZapTime >= 60000L) {
                                refresh = true;
                            }
                            loadStreamInfo(streamId, refresh);
                        }
                        requestPlayerFocus();
                        ImageView view4 = this.btnPlayerChannels;
                        if (view4 == null) {
                            CommonUtils.throwUninitialized("btnPlayerChannels");
                            throw null;
                        }
                        view4.requestFocus();
                        View view5 = this.playerOptionsLayout;
                        if (view5 == null) {
                            CommonUtils.throwUninitialized("playerOptionsLayout");
                            throw null;
                        }
                        view5.post(new TvPlayerTask(this, 2));
                        handled = true;
                        break;
                    }
                    // DPAD_LEFT and DPAD_RIGHT step through the list. They count as handled only
                    // if the list was not empty.
                    case 21:
                        handled = zapByStep(-1);
                        break;
                    case 22:
                        handled = zapByStep(1);
                        break;
                    // DPAD_CENTER, ENTER and NUMPAD_ENTER confirm typed digits. With no digits
                    // pending they open the browser.
                    case 23:
                    case 66:
                    case 160:
                        if (!StringUtils.isBlank(this.zapInput)) {
                            commitZapNumber();
                        } else {
                            showOverlay();
                        }
                        handled = true;
                        break;
                    // CHANNEL_UP moves forward one channel and CHANNEL_DOWN back one.
                    case 166:
                        handled = zapByStep(1);
                        break;
                    case 167:
                        handled = zapByStep(-1);
                        break;
                    default:
                        break;
                }
            }
            if (handled) {
                return true;
            }
        }
        // Keys not handled above, and every key while a panel is open, take the default path,
        // which includes onKeyDown.
        return super.dispatchKeyEvent(keyEvent);
    }

    /** Shows the selected audio track of the first audio group on the audio button. */
    public final void updateAudioLabel(Tracks trackGroups) {
        ImmutableList groups = trackGroups.getGroups();
        int size = groups.size();
        int i = 0;
        String label = null;
        while (label == null) {
            if (i >= size) {
                break;
            }
            Tracks.Group trackGroupInfo = (Tracks.Group) groups.get(i);
            i++;
            // Type 1 is C.TRACK_TYPE_AUDIO in Media3. Audio groups with no selected track are
            // skipped, and the loop stops at the first label found.
            if (trackGroupInfo.getType() == 1) {
                Iterator it = Localizer.range(0, trackGroupInfo.length).iterator();
                Integer selectedIndex = null;
                while (true) {
                    IntIterator intIterator = (IntIterator) it;
                    if (!intIterator.hasNext()) {
                        break;
                    }
                    Object next = intIterator.next();
                    int trackIndex = ((Number) next).intValue();
                    if (trackGroupInfo.isTrackSelected(trackIndex)) {
                        selectedIndex = (Integer) next;
                        break;
                    }
                }
                if (selectedIndex != null) {
                    int index = selectedIndex.intValue();
                    Format format = trackGroupInfo.getTrackFormat(index);
                    // The index passed on is 1-based, so the first track of a group is numbered 1
                    // in the fallback label.
                    label = describeAudioTrack(format, index + 1);
                }
            }
        }
        ImageView view = this.btnPlayerAudio;
        if (view != null) {
            view.setContentDescription(label != null ? "Audio: ".concat(label) : "Audio");
        } else {
            CommonUtils.throwUninitialized("btnPlayerAudio");
            throw null;
        }
    }

    @Override
    public final void finish() {
        this.finishing = true;
        FavoritesStore.active = false;
        FavoritesStore.stopped = true;
        ExoPlayer exoPlayer = this.player;
        // The shared player keeps playing after this activity closes. It is moved to the view
        // stored in FavoritesStore.pendingPlayerView and recorded as the attached view, but only
        // if both that view and the shared player still exist.
        if (exoPlayer != null) {
            ((ExoPlayer) exoPlayer).setPlayWhenReady(true);
            // hand the shared player back to the view that was showing it before
            Reference reference = FavoritesStore.pendingPlayerView;
            if (reference != null) {
                PlayerView playerView = (PlayerView) reference.get();
                if (playerView != null) {
                    ExoPlayer exoPlayer2 = FavoritesStore.sharedPlayer;
                    if (exoPlayer2 != null) {
                        Reference reference2 = FavoritesStore.attachedPlayerView;
                        PlayerView.switchTargetView(exoPlayer2, reference2 != null ? (PlayerView) reference2.get() : null, playerView);
                        FavoritesStore.attachedPlayerView = new WeakReference<>(playerView);
                    }
                }
            }
        }
        // The content is made invisible (4 is View.INVISIBLE) and the window background
        // transparent. Together with the zero transition below, this keeps the last video frame
        // from flashing when the screen closes.
        View findViewById = findViewById(android.R.id.content);
        if (findViewById != null) {
            findViewById.setVisibility(4);
        }
        getWindow().getDecorView().setBackgroundColor(0);
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void updateChannelCount() {
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter != null) {
            // The count is grouped by reversing the digits, cutting them into threes, joining with
            // '.' and reversing again: 12345 becomes "54321", then "543" and "21", then "543.21",
            // then "12.345". Only 1 takes the singular word; 0 takes the plural and also shows the
            // empty view.
            int size = channelAdapter.channels.size();
            // the count is written with '.' between groups of three digits
            ((TextView) findViewById(R.id.tv_browser_count)).setText(StringUtils.reversed(ListUtils.joinToString(StringUtils.chunked(3, StringUtils.reversed(String.valueOf(Math.max(size, 0))).toString()), ".", null, null, null, 62)).toString() + " "
                    + (size == 1 ? AppLocale.language.equals("en") ? "channel" : "canal" : AppLocale.language.equals("en") ? "channels" : "canales"));
            findViewById(R.id.tv_browser_empty).setVisibility(size == 0 ? 0 : 8);
            return;
        }
        CommonUtils.throwUninitialized("channelAdapter");
        throw null;
    }

    /**
     * Switches the browser to a category. A locked category is deferred through LockManager with
     * ActionTask 11. Otherwise the field and FavoritesStore are updated, the channels are filtered
     * again and the title, buttons and list are refreshed.
     */
    public final void selectCategory(String str) {
        if (LockManager.INSTANCE.isLocked(this, StreamType.LIVE, str, null)) {
            LockManager.runIfUnlockedWithDefaults(this, StreamType.LIVE, str, null, null, new ActionTask(this, 11, str), 24);
            return;
        }
        this.selectedCategory = str;
        FavoritesStore.selectedCategory = str;
        this.visibleChannels = filterChannels(str);
        TextView textView = this.tvCategoryTitle;
        if (textView != null) {
            textView.setText(categoryTitle(str));
            updateCategoryButtons();
            refreshChannelList();
            return;
        }
        CommonUtils.throwUninitialized("tvCategoryTitle");
        throw null;
    }

    /** Shows the category's channels, or the search results over all unlocked channels. */
    public final void refreshChannelList() {
        List list;
        String trim = StringUtils.trim(this.searchQuery).toString();
        if (trim.length() == 0) {
            list = this.visibleChannels;
        } else {
            // A search ignores the selected category and looks through all channels, leaving out
            // those that need a PIN.
            ArrayList unlocked = new ArrayList();
            list = unlocked;
            ArrayList arrayList = this.allChannels;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object item = arrayList.get(i);
                i++;
                if (!requiresPin((LiveStream) item)) {
                    unlocked.add(item);
                }
            }
        }
        if (trim.length() != 0) {
            ArrayList matches = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                String name = ((LiveStream) item).getName();
                if (name == null) {
                    name = "";
                }
                // Names are matched as a case-insensitive substring; a null name is treated as
                // empty and matches nothing.
                if (StringUtils.contains(name, trim, true)) {
                    matches.add(item);
                }
            }
            list = matches;
        }
        LiveStream liveStream = FavoritesStore.currentChannel;
        Integer num = null;
        // The playing channel is highlighted only if it is in the shown list; otherwise the
        // selection is cleared with null.
        if (liveStream != null) {
            int streamId = liveStream.getStreamId();
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (((LiveStream) it.next()).getStreamId() == streamId) {
                        num = Integer.valueOf(streamId);
                        break;
                    }
                }
            }
        }
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter != null) {
            channelAdapter.channels = list;
            channelAdapter.notifyChanged();
            ChannelAdapter channelAdapter2 = this.channelAdapter;
            if (channelAdapter2 != null) {
                channelAdapter2.setSelectedId(num);
                updateChannelCount();
                return;
            }
            CommonUtils.throwUninitialized("channelAdapter");
            throw null;
        }
        CommonUtils.throwUninitialized("channelAdapter");
        throw null;
    }

    /**
     * Sets up the screen in a fixed order. Views and listeners are bound first, then the shared
     * player is obtained and attached to the view, the catalog is loaded or scheduled, and the
     * recurring tasks are started.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the display stays on
        // during playback.
        getWindow().addFlags(128);
        setContentView(R.layout.activity_tv_player);
        SharedPreferences prefs = getSharedPreferences("XTREAM_PREFS", 0);
        String dns = prefs.getString("DNS", "");
        this.dnsHost = dns == null ? "" : dns;
        String user = prefs.getString("USER", "");
        this.username = user == null ? "" : user;
        String pass = prefs.getString("PASS", "");
        this.password = pass != null ? pass : "";
        // -1 means no stream was requested. access$applyChannelList then finds no match and falls
        // back to the current channel or the first visible one.
        this.startStreamId = getIntent().getIntExtra("STREAM_ID", -1);
        PlayerView playerView2 = (PlayerView) findViewById(R.id.player_view);
        this.playerView = playerView2;
        // The last frame stays on screen while the player is reset for a new channel, instead of
        // going black between streams.
        playerView2.setKeepContentOnPlayerReset(true);
        PlayerView playerView3 = this.playerView;
        if (playerView3 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        playerView3.setFocusable(true);
        PlayerView playerView4 = this.playerView;
        if (playerView4 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        playerView4.setFocusableInTouchMode(true);
        PlayerView playerView5 = this.playerView;
        if (playerView5 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        playerView5.setResizeMode(this.resizeMode.code);
        this.overlayLayout = findViewById(R.id.overlay_layout);
        this.playerOptionsLayout = findViewById(R.id.player_options_layout);
        this.searchFieldContainer = findViewById(R.id.search_field_container);
        this.etFullChannelSearch = (EditText) findViewById(R.id.et_full_channel_search);
        this.rvCategories = (RecyclerListView) findViewById(R.id.rv_full_categories);
        this.rvChannels = (RecyclerListView) findViewById(R.id.rv_full_channels);
        this.tvFullClock = (TextView) findViewById(R.id.tv_full_clock);
        this.tvFullSpeed = (TextView) findViewById(R.id.tv_full_speed);
        this.tvChannelZapNumber = (TextView) findViewById(R.id.tv_channel_zap_number);
        this.playerChannelChangeBanner = findViewById(R.id.player_channel_change_banner);
        this.ivPlayerChannelChangeLogo = (ImageView) findViewById(R.id.iv_player_channel_change_logo);
        this.tvPlayerChannelChangeName = (TextView) findViewById(R.id.tv_player_channel_change_name);
        this.tvCategoryTitle = (TextView) findViewById(R.id.tv_category_title);
        this.ivPlayerChannelLogo = (ImageView) findViewById(R.id.iv_player_channel_logo);
        this.tvPlayerChannelMeta = (TextView) findViewById(R.id.tv_player_channel_meta);
        this.tvPlayerChannelName = (TextView) findViewById(R.id.tv_player_channel_name);
        this.tvPlayerNowTitle = (TextView) findViewById(R.id.tv_player_now_title);
        this.tvPlayerNowTime = (TextView) findViewById(R.id.tv_player_now_time);
        this.tvPlayerNextTitle = (TextView) findViewById(R.id.tv_player_next_title);
        this.tvPlayerNextTime = (TextView) findViewById(R.id.tv_player_next_time);
        this.progressPlayerNow = (ProgressBar) findViewById(R.id.progress_player_now);
        this.playerEpgSummary = findViewById(R.id.player_epg_summary);
        this.btnFullFavorites = (TextView) findViewById(R.id.btn_full_favorites);
        this.btnFullChannelList = (TextView) findViewById(R.id.menu_channel_list);
        this.btnPlayerChannels = (ImageView) findViewById(R.id.btn_player_channels);
        this.btnPlayerAudio = (ImageView) findViewById(R.id.btn_player_audio);
        this.btnPlayerAspect = (ImageView) findViewById(R.id.btn_player_aspect);
        this.btnPlayerFavorite = (ImageView) findViewById(R.id.btn_player_favorite);
        RecyclerListView recyclerView = this.rvCategories;
        if (recyclerView == null) {
            CommonUtils.throwUninitialized("rvCategories");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        RecyclerListView recyclerView2 = this.rvChannels;
        if (recyclerView2 == null) {
            CommonUtils.throwUninitialized("rvChannels");
            throw null;
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 1, false));
        PlayerEventHandler clickHandler = new PlayerEventHandler(this, 0);
        PlayerEventHandler focusHandler = new PlayerEventHandler(this, 2);
        IndexedCallback indexedCallback = new IndexedCallback(14, this);
        // The adapter starts empty and is filled once the catalog arrives. clickHandler and
        // focusHandler are PlayerEventHandler kinds 0 and 2, and they call back into this
        // activity.
        ChannelAdapter channelAdapter2 = this.channelAdapter = new ChannelAdapter(EmptyItems.INSTANCE, null, clickHandler, focusHandler, null, true, null, indexedCallback, null, 1234);
        RecyclerListView recyclerView3 = this.rvChannels;
        if (recyclerView3 == null) {
            CommonUtils.throwUninitialized("rvChannels");
            throw null;
        }
        recyclerView3.setAdapter(channelAdapter2);
        View view = this.overlayLayout;
        if (view == null) {
            CommonUtils.throwUninitialized("overlayLayout");
            throw null;
        }
        // All panels start hidden, so remote keys go to dispatchKeyEvent's zap handling until a
        // panel is opened.
        view.setVisibility(8);
        View view2 = this.playerOptionsLayout;
        if (view2 == null) {
            CommonUtils.throwUninitialized("playerOptionsLayout");
            throw null;
        }
        view2.setVisibility(8);
        View view3 = this.playerChannelChangeBanner;
        if (view3 == null) {
            CommonUtils.throwUninitialized("playerChannelChangeBanner");
            throw null;
        }
        view3.setVisibility(8);
        PlayerView playerView6 = this.playerView;
        if (playerView6 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        playerView6.setOnClickListener(new TvPlayerClickListener(this, 5));
        ImageView view4 = this.btnPlayerChannels;
        if (view4 == null) {
            CommonUtils.throwUninitialized("btnPlayerChannels");
            throw null;
        }
        view4.setOnClickListener(new TvPlayerClickListener(this, 6));
        ImageView view5 = this.btnPlayerAudio;
        if (view5 == null) {
            CommonUtils.throwUninitialized("btnPlayerAudio");
            throw null;
        }
        view5.setOnClickListener(new TvPlayerClickListener(this, 7));
        ImageView view6 = this.btnPlayerAspect;
        if (view6 == null) {
            CommonUtils.throwUninitialized("btnPlayerAspect");
            throw null;
        }
        view6.setOnClickListener(new TvPlayerClickListener(this, 8));
        View view7 = this.playerEpgSummary;
        if (view7 == null) {
            CommonUtils.throwUninitialized("playerEpgSummary");
            throw null;
        }
        view7.setOnClickListener(new TvPlayerClickListener(this, 9));
        View view8 = this.playerEpgSummary;
        if (view8 == null) {
            CommonUtils.throwUninitialized("playerEpgSummary");
            throw null;
        }
        view8.setOnFocusChangeListener(new FocusListener(this, 0));
        ImageView view9 = this.btnPlayerFavorite;
        if (view9 == null) {
            CommonUtils.throwUninitialized("btnPlayerFavorite");
            throw null;
        }
        view9.setOnClickListener(new TvPlayerClickListener(this, 0));
        View view10 = this.searchFieldContainer;
        if (view10 == null) {
            CommonUtils.throwUninitialized("searchFieldContainer");
            throw null;
        }
        view10.setOnClickListener(new TvPlayerClickListener(this, 2));
        EditText editText = this.etFullChannelSearch;
        if (editText == null) {
            CommonUtils.throwUninitialized("etFullChannelSearch");
            throw null;
        }
        editText.setOnClickListener(new TvPlayerClickListener(this, 3));
        EditText editText2 = this.etFullChannelSearch;
        if (editText2 == null) {
            CommonUtils.throwUninitialized("etFullChannelSearch");
            throw null;
        }
        editText2.setOnFocusChangeListener(new FocusListener(this, 1));
        EditText editText3 = this.etFullChannelSearch;
        if (editText3 == null) {
            CommonUtils.throwUninitialized("etFullChannelSearch");
            throw null;
        }
        editText3.setOnEditorActionListener(new EditorActionHandler(this, 2));
        EditText editText4 = this.etFullChannelSearch;
        if (editText4 == null) {
            CommonUtils.throwUninitialized("etFullChannelSearch");
            throw null;
        }
        editText4.setOnKeyListener(new KeyListenerAdapter(8, this));
        EditText editText5 = this.etFullChannelSearch;
        if (editText5 == null) {
            CommonUtils.throwUninitialized("etFullChannelSearch");
            throw null;
        }
        editText5.addTextChangedListener(new SearchTextWatcher(this, 3));
        TextView view11 = this.btnFullFavorites;
        if (view11 == null) {
            CommonUtils.throwUninitialized("btnFullFavorites");
            throw null;
        }
        view11.setOnClickListener(new TvPlayerClickListener(this, 1));
        TextView view12 = this.btnFullChannelList;
        if (view12 == null) {
            CommonUtils.throwUninitialized("btnFullChannelList");
            throw null;
        }
        view12.setOnClickListener(new TvPlayerClickListener(this, 4));
        // Button states and the EPG placeholder are set before any data, so nothing stale shows
        // while the catalog and EPG load.
        updateSearchFocus();
        updateCategoryButtons();
        showLoadingEpg();
        // reuse the player shared with the rest of the app, or create it
        ExoPlayer exoPlayer2 = FavoritesStore.sharedPlayer;
        // The player is created only when no shared one exists, using the network client from
        // AppContainer.
        if (exoPlayer2 == null) {
            exoPlayer2 = CommonUtils.createPlayer(this, (HttpClient) AppContainer.getInstance().getNetwork().fallbackIds, "TvPlayerActivity", false);
        }
        this.player = exoPlayer2;
        // A new player replaces the shared one. Any previous PlayerBinding is released first, then
        // the new player gets its own binding and a shared listener.
        if (FavoritesStore.sharedPlayer != exoPlayer2) {
            PlayerBinding playerBinding = FavoritesStore.playerBinding;
            if (playerBinding != null) {
                playerBinding.release();
            }
            FavoritesStore.sharedPlayer = exoPlayer2;
            IndexedCallback bindingCallback = new IndexedCallback(7, exoPlayer2);
            FavoritesStore.playerBinding = new PlayerBinding(exoPlayer2, bindingCallback);
            PlayerListenerAdapter sharedListener = new PlayerListenerAdapter(0, exoPlayer2);
            ((ExoPlayer) exoPlayer2).addListener(sharedListener);
        }
        PlayerView playerView7 = this.playerView;
        if (playerView7 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        View videoSurfaceView = playerView7.getVideoSurfaceView();
        SurfaceView surfaceView;
        if (videoSurfaceView instanceof SurfaceView) {
            surfaceView = (SurfaceView) videoSurfaceView;
        } else {
            surfaceView = null;
        }
        // If the video surface is not yet valid, attaching waits for the SurfaceCallback.
        // Otherwise it happens now, or on window attach when the view is not yet attached.
        if (surfaceView != null && !surfaceView.getHolder().getSurface().isValid()) {
            surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        } else {
            PlayerView playerView8 = this.playerView;
            if (playerView8 == null) {
                CommonUtils.throwUninitialized("playerView");
                throw null;
            }
            if (playerView8.isAttachedToWindow()) {
                access$attachPlayerView(this);
            } else {
                PlayerView playerView9 = this.playerView;
                if (playerView9 == null) {
                    CommonUtils.throwUninitialized("playerView");
                    throw null;
                }
                playerView9.addOnAttachStateChangeListener(new AttachStateListener(2, this));
            }
        }
        // The per-activity listener is kept in a field so that onDestroy can remove it from the
        // shared player.
        PlayerListenerAdapter playerListenerAdapter = this.playbackListener = new PlayerListenerAdapter(2, this);
        ExoPlayer exoPlayer3 = this.player;
        if (exoPlayer3 == null) {
            CommonUtils.throwUninitialized("player");
            throw null;
        }
        ((ExoPlayer) exoPlayer3).addListener(playerListenerAdapter);
        ExoPlayer exoPlayer4 = this.player;
        if (exoPlayer4 == null) {
            CommonUtils.throwUninitialized("player");
            throw null;
        }
        Tracks currentTrackGroups = ((ExoPlayer) exoPlayer4).getCurrentTracks();
        updateAudioLabel(currentTrackGroups);
        // FavoritesStore.active is set here and cleared in finish(), and in onDestroy when this
        // view was still the attached one.
        FavoritesStore.active = true;
        LiveStream liveStream = FavoritesStore.currentChannel;
        if (liveStream != null) {
            updateNowPlaying(liveStream);
            updateFavoriteButton(liveStream);
        }
        // Without a cached catalog, loading waits 1500 ms through retryLoadRunnable; showOverlay
        // can also trigger it earlier.
        if (FavoritesStore.cachedCatalog != null) {
            loadCachedData();
        } else {
            this.handler.postDelayed(this.retryLoadRunnable, 1500L);
        }
        overridePendingTransition(0, 0);
        this.handler.post(new TvPlayerRunnable(this, 0));
        // Records the received-byte total and the time as the starting point for TvPlayerRunnable
        // 1, which runs 2000 ms later.
        this.rxBytesAtStart = TrafficStats.getTotalRxBytes();
        this.speedStartTime = System.currentTimeMillis();
        this.handler.postDelayed(new TvPlayerRunnable(this, 1), 2000L);
    }

    /**
     * Cleans up without releasing the shared player, which stays in FavoritesStore for other
     * screens.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // hide timers and the recurring tasks.
        this.handler.removeCallbacksAndMessages(null);
        PlayerListenerAdapter playerListenerAdapter = this.playbackListener;
        if (playerListenerAdapter != null) {
            ExoPlayer exoPlayer2 = this.player;
            if (exoPlayer2 == null) {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
            ((ExoPlayer) exoPlayer2).removeListener(playerListenerAdapter);
        }
        PlayerView playerView2 = this.playerView;
        if (playerView2 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        Object attachedPlayer = playerView2.getPlayer();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            CommonUtils.throwUninitialized("player");
            throw null;
        }
        // The view is detached only if it still holds this player. switchTargetView may already
        // have moved the player to another view.
        if (attachedPlayer == exoPlayer) {
            PlayerView playerView3 = this.playerView;
            if (playerView3 == null) {
                CommonUtils.throwUninitialized("playerView");
                throw null;
            }
            playerView3.setPlayer(null);
        }
        Reference reference = FavoritesStore.attachedPlayerView;
        PlayerView playerView4 = reference != null ? (PlayerView) reference.get() : null;
        PlayerView playerView5 = this.playerView;
        if (playerView5 == null) {
            CommonUtils.throwUninitialized("playerView");
            throw null;
        }
        // Playback is marked inactive only if this activity's view was still the attached one. If
        // finish() has moved the player elsewhere, the flag is left alone.
        if (playerView4 == playerView5) {
            FavoritesStore.active = false;
        }
    }

    /**
     * Keys reach this method when dispatchKeyEvent did not handle them. While either panel is
     * visible, any key restarts the auto-hide timer, and BACK (key code 4) closes the panels
     * instead of leaving the screen.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        View view = this.playerOptionsLayout;
        if (view != null) {
            if (view.getVisibility() != 0) {
                if (!isOverlayHidden()) {
                    requestPlayerFocus();
                    if (i == 4) {
                        hideOverlays(true);
                        return true;
                    }
                }
                return super.onKeyDown(i, keyEvent);
            }
            requestPlayerFocus();
            if (i == 4) {
                hideOverlays(true);
                return true;
            }
            return super.onKeyDown(i, keyEvent);
        }
        CommonUtils.throwUninitialized("playerOptionsLayout");
        throw null;
    }

    /**
     * When leaving for good, the shared player keeps playing so that playback continues where
     * finish() moved it. Otherwise playback pauses and the earlier play state is stored for
     * onResume.
     */
    @Override
    public final void onPause() {
        if (this.player != null) {
            if (this.finishing || isFinishing()) {
                this.wasPlayingOnPause = false;
                ExoPlayer exoPlayer = this.player;
                if (exoPlayer != null) {
                    ((ExoPlayer) exoPlayer).setPlayWhenReady(true);
                } else {
                    CommonUtils.throwUninitialized("player");
                    throw null;
                }
            } else {
                ExoPlayer exoPlayer2 = this.player;
                if (exoPlayer2 != null) {
                    this.wasPlayingOnPause = ((ExoPlayer) exoPlayer2).getPlayWhenReady();
                    ExoPlayer exoPlayer3 = this.player;
                    if (exoPlayer3 != null) {
                        ((ExoPlayer) exoPlayer3).setPlayWhenReady(false);
                    } else {
                        CommonUtils.throwUninitialized("player");
                        throw null;
                    }
                } else {
                    CommonUtils.throwUninitialized("player");
                    throw null;
                }
            }
        }
        super.onPause();
    }

    /**
     * Restarts playback only if onPause paused it, then returns focus to the player when no panel
     * is open.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.wasPlayingOnPause && this.player != null) {
            this.wasPlayingOnPause = false;
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer != null) {
                ((ExoPlayer) exoPlayer).setPlayWhenReady(true);
            } else {
                CommonUtils.throwUninitialized("player");
                throw null;
            }
        }
        requestOverlayFocus();
    }

    /**
     * Focus returns to the player whenever the window regains focus, for example after a dialog or
     * the keyboard closes.
     */
    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            requestOverlayFocus();
        }
    }

    /**
     * Fills the info bar and the banner for a stream: a meta line such as "Channel 12  |  Sports",
     * the name, and the logo in both places. Without a number, the bare word "Channel" or "Canal"
     * is used.
     */
    public final void updateNowPlaying(LiveStream liveStream) {
        String str;
        String str2;
        Number number = (Integer) this.channelNumbers.get(Integer.valueOf(liveStream.getStreamId()));
        if (number != null) {
            int intValue = number.intValue();
            str = Formatter.numbered(intValue, "Canal ");
            str2 = Formatter.numbered(intValue, "Channel ");
            if (AppLocale.language.equals("en")) {
                str = str2;
            }
        } else {
            str2 = AppLocale.language.equals("en") ? "Channel" : "Canal";
            str = str2;
        }
        String categoryId = liveStream.getCategoryId();
        String categoryName = null;
        if (categoryId != null) {
            String trim = StringUtils.trim(categoryId).toString();
            // A blank id or "0" has no category to show.
            if (trim.length() <= 0 || trim.equals("0")) {
                trim = null;
            }
            if (trim != null) {
                categoryName = categoryTitle(trim);
                // An id that is not known resolves to the all-channels title in categoryTitle, so
                // that title is dropped as well, leaving only the channel number.
                if (StringUtils.isBlank(categoryName) || categoryName.equals(AppLocale.language.equals("en") ? "All channels" : "Todos los canales")) {
                    categoryName = null;
                }
            }
        }
        TextView textView = this.tvPlayerChannelMeta;
        if (textView != null) {
            textView.setText(ListUtils.joinToString(ArrayUtils.filterNotNull(new String[]{str, categoryName}), "  |  ", null, null, null, 62));
            TextView textView2 = this.tvPlayerChannelName;
            if (textView2 != null) {
                textView2.setText(liveStream.getName());
                TextView textView3 = this.tvPlayerChannelChangeName;
                if (textView3 != null) {
                    textView3.setText(liveStream.getName());
                    String streamIcon = liveStream.getStreamIcon();
                    ImageView imageView = this.ivPlayerChannelLogo;
                    if (imageView != null) {
                        loadLogo(imageView, streamIcon);
                        String streamIcon2 = liveStream.getStreamIcon();
                        ImageView imageView2 = this.ivPlayerChannelChangeLogo;
                        if (imageView2 != null) {
                            loadLogo(imageView2, streamIcon2);
                            return;
                        } else {
                            CommonUtils.throwUninitialized("ivPlayerChannelChangeLogo");
                            throw null;
                        }
                    }
                    CommonUtils.throwUninitialized("ivPlayerChannelLogo");
                    throw null;
                }
                CommonUtils.throwUninitialized("tvPlayerChannelChangeName");
                throw null;
            }
            CommonUtils.throwUninitialized("tvPlayerChannelName");
            throw null;
        }
        CommonUtils.throwUninitialized("tvPlayerChannelMeta");
        throw null;
    }

    /** Moves to the next or previous channel of the current list, wrapping around. */
    public final boolean zapByStep(int i) {
        List list;
        // Without a search, the category's visible channels are stepped through. During a search,
        // the results shown in the adapter are used instead.
        if (StringUtils.isBlank(StringUtils.trim(this.searchQuery).toString())) {
            list = this.visibleChannels;
        } else {
            ChannelAdapter channelAdapter = this.channelAdapter;
            if (channelAdapter != null) {
                list = channelAdapter.channels;
            } else {
                CommonUtils.throwUninitialized("channelAdapter");
                throw null;
            }
        }
        // An empty list returns false, so the key falls through to the default handling.
        if (list.isEmpty()) {
            return false;
        }
        cancelZap();
        LiveStream liveStream = FavoritesStore.currentChannel;
        Integer currentId = liveStream != null ? Integer.valueOf(liveStream.getStreamId()) : null;
        Iterator it = list.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            }
            int streamId = ((LiveStream) it.next()).getStreamId();
            if (currentId != null && streamId == currentId.intValue()) {
                break;
            }
            i2++;
        }
        // The double modulo keeps the index in range for negative steps. With 5 channels, stepping
        // +1 from index 4 gives (5 % 5 + 5) % 5 = 0, and -1 from index 0 gives (-1 % 5 + 5) % 5 =
        // 4. When the current channel is not in the list, +1 picks the first and -1 the last.
        int size = i2 == -1 ? i >= 0 ? 0 : list.size() - 1 : (((i2 + i) % list.size()) + list.size()) % list.size();
        zapToChannel((LiveStream) list.get(size), false);
        return true;
    }

    /**
     * Looks up the typed number in channelsByNumber, which numbers the whole catalog, not the
     * visible list. Digits that do not parse just hide the display.
     */
    public final void commitZapNumber() {
        this.handler.removeCallbacks(this.hideZapRunnable);
        Integer intOrNull = IntParser.toIntOrNull(this.zapInput);
        this.zapInput = "";
        if (intOrNull == null) {
            this.handler.removeCallbacks(this.clearZapRunnable);
            TextView textView = this.tvChannelZapNumber;
            if (textView != null) {
                textView.setVisibility(8);
                return;
            } else {
                CommonUtils.throwUninitialized("tvChannelZapNumber");
                throw null;
            }
        }
        // An unknown number shows "unavailable" for 1100 ms and a toast naming the number.
        LiveStream liveStream = (LiveStream) this.channelsByNumber.get(intOrNull);
        if (liveStream == null) {
            TextView textView2 = this.tvChannelZapNumber;
            if (textView2 != null) {
                textView2.setText(AppLocale.language.equals("en") ? "Channel unavailable" : "Canal no disponible");
                this.handler.removeCallbacks(this.clearZapRunnable);
                this.handler.postDelayed(this.clearZapRunnable, 1100L);
                String str = "Canal " + intOrNull + " no disponible";
                String str2 = "Channel " + intOrNull + " unavailable";
                ToastHelper.makeText(this, AppLocale.language.equals("en") ? str2 : str, 0).show();
                return;
            }
            CommonUtils.throwUninitialized("tvChannelZapNumber");
            throw null;
        }
        // A found channel is zapped to with the category following it. The number then stays
        // visible for 900 ms until clearZapRunnable runs.
        zapToChannel(liveStream, true);
        TextView textView3 = this.tvChannelZapNumber;
        if (textView3 != null) {
            String str3 = "Canal " + intOrNull;
            String str4 = "Channel " + intOrNull;
            textView3.setText(AppLocale.language.equals("en") ? str4 : str3);
            this.handler.removeCallbacks(this.clearZapRunnable);
            this.handler.postDelayed(this.clearZapRunnable, 900L);
            return;
        }
        CommonUtils.throwUninitialized("tvChannelZapNumber");
        throw null;
    }

    /** Requests the short EPG; unless forced, skips the same stream fetched within the last minute. */
    public final void loadStreamInfo(int i, boolean z) {
        if (!z) {
            Integer num = this.lastStreamId;
            if (num != null && num.intValue() == i && System.currentTimeMillis() - this.lastZapTime < 60000L) {
                return;
            }
        }
        Integer num2 = this.lastStreamId;
        // The old schedule is dropped only when the stream changes. A forced refresh of the same
        // stream keeps epgList until the answer arrives.
        boolean z2 = num2 == null || num2.intValue() != i;
        this.lastStreamId = Integer.valueOf(i);
        if (z2) {
            this.epgList = EmptyItems.INSTANCE;
        }
        showLoadingEpg();
        // The answer arrives through LiveLoadCallback kind 2 with the stream id, so it can be
        // matched to the stream it was requested for.
        this.xtreamApi.fetchShortEpg(this.dnsHost, this.username, this.password, i, this.epgMaxItems, new LiveLoadCallback(this, i, 2));
    }

    /**
     * Builds the visible list for a category id: "-1" gives the favorites from FavoritesStore, "0"
     * gives the whole catalog, and other ids give the channels whose trimmed category id is equal.
     * Channels needing a PIN are then removed, and a new list is always returned.
     */
    public final ArrayList filterChannels(String str) {
        String obj2;
        List list;
        String trim = StringUtils.trim(str).toString();
        if (CommonUtils.areEqual(trim, "-1")) {
            list = FavoritesStore.favoritesOf(this, this.allChannels);
        } else if (CommonUtils.areEqual(trim, "0")) {
            list = this.allChannels;
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object obj3 : this.allChannels) {
                String categoryId = ((LiveStream) obj3).getCategoryId();
                if (categoryId != null) {
                    obj2 = StringUtils.trim(categoryId).toString();
                } else {
                    obj2 = null;
                }
                if (CommonUtils.areEqual(obj2, trim)) {
                    arrayList.add(obj3);
                }
            }
            list = arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj4 : list) {
            if (!requiresPin((LiveStream) obj4)) {
                arrayList2.add(obj4);
            }
        }
        return arrayList2;
    }

    /**
     * The adapter scrolls to the playing stream, or gets null when there is none. Task 8 is posted
     * so it runs after that scroll has been laid out.
     */
    public final void scrollToPlayingChannel() {
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter != null) {
            RecyclerListView recyclerView = this.rvChannels;
            if (recyclerView != null) {
                LiveStream liveStream = FavoritesStore.currentChannel;
                channelAdapter.scrollToChannel(recyclerView, liveStream != null ? Integer.valueOf(liveStream.getStreamId()) : null);
                RecyclerListView recyclerView2 = this.rvChannels;
                if (recyclerView2 != null) {
                    recyclerView2.post(new TvPlayerTask(this, 8));
                    return;
                } else {
                    CommonUtils.throwUninitialized("rvChannels");
                    throw null;
                }
            }
            CommonUtils.throwUninitialized("rvChannels");
            throw null;
        }
        CommonUtils.throwUninitialized("channelAdapter");
        throw null;
    }

    /** Gives focus back to the player view when no overlay is showing. */
    public final void requestOverlayFocus() {
        View view = this.overlayLayout;
        if (view == null) {
            CommonUtils.throwUninitialized("overlayLayout");
            throw null;
        }
        if (view.getVisibility() == 8) {
            View view2 = this.playerOptionsLayout;
            if (view2 == null) {
                CommonUtils.throwUninitialized("playerOptionsLayout");
                throw null;
            }
            if (view2.getVisibility() == 8) {
                // The player view only takes focus while the activity is alive. Task 0 is posted
                // in either case once both panels are hidden.
                if (!isFinishing() && !isDestroyed()) {
                    PlayerView playerView2 = this.playerView;
                    if (playerView2 == null) {
                        CommonUtils.throwUninitialized("playerView");
                        throw null;
                    }
                    playerView2.requestFocus();
                }
                PlayerView playerView3 = this.playerView;
                if (playerView3 == null) {
                    CommonUtils.throwUninitialized("playerView");
                    throw null;
                }
                playerView3.post(new TvPlayerTask(this, 0));
            }
        }
    }
}

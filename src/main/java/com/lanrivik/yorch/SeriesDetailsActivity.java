/*
 * Shows the details screen for one series and starts its episodes in PlayerActivity. onCreate
 * reads saved server credentials and intent extras, wires the views, and hides the content until a
 * lock check decides. loadSeriesInfo enqueues the series-info request, and its callback gets the
 * id and title captured at request time. Choosing an episode builds a stream URL from dns, user,
 * pass, episode id and extension, and launchPlayer sends that URL, a start position, a history
 * item and the ordered episode list to the player. Large lists go through a cache file instead of
 * the intent. onActivityResult and onResume then re-sync episodeId, the visible season and the
 * continue-watching controls, whose resume point comes from per-profile playback preferences.
 */
package com.lanrivik.yorch;

import retrofit2.Call;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.StringUtils;
import unnamed.SeriesAdapter;
import unnamed.Pager;
import kotlinx.coroutines.Job;
import unnamed.ResumeAnchor;
import unnamed.AppConfig;
import unnamed.ResumePoint;
import unnamed.AppState;
import unnamed.EpisodeItem;
import unnamed.DeviceInfo;
import unnamed.ListUtils;
import unnamed.TaskRunnable;
import unnamed.EpisodeDetail;
import unnamed.AppContainer;
import unnamed.HistoryItem;
import unnamed.AppUtils;
import unnamed.TitleDetailsView;
import unnamed.StreamType;
import unnamed.FunctionDispatcher;
import kotlin.collections.EmptyList;
import unnamed.AccountEditorBinder;
import unnamed.FocusChangeHandler;
import unnamed.MapUtils;
import unnamed.BackPressHandler;
import unnamed.ComplexColor;
import unnamed.JsonMapper;
import kotlin.Pair;
import unnamed.SeriesDetailsClickListener;
import unnamed.FixedBuffer;
import unnamed.SeriesDetailsRunnable;
import unnamed.ViewContext;
import unnamed.CinemaDetailPresenter;
import unnamed.SeriesDetailsHandler;
import unnamed.tl1;
import unnamed.SeriesDetailsClickListener2;
import unnamed.ReversibleList;
import unnamed.UnlockedAction;
import unnamed.Localizer;
import unnamed.SeriesDetailsAction;
import unnamed.CatalogRepository2;
import unnamed.PosterHelper;
import unnamed.Formatter;
import unnamed.LazyValue;
import unnamed.CoroutineUtils2;
import unnamed.LockManager;
import unnamed.CoroutineUtilsKt;
import unnamed.EpisodeRef;
import unnamed.Episode;

/**
 * Selection and playback state lives in these fields, and the methods below read and write it in
 * turn; episodeId and videoUrl change together in selectEpisode, playEpisode and onActivityResult.
 */
public final class SeriesDetailsActivity extends ViewContext {

    public static final int ZERO_VALUE = 0;
    public PlayerView playerView;
    public ProgressBar miniLoadingBar;
    public ImageView placeholderView, playIconView;
    public Job episodeLoader;
    public TextView tvTitle, tvRating, tvSubtitle, tvSeasonCount, tvGenres, tvDirector, tvSynopsis;
    public NestedScrollView detailsScroll;
    public View cardPlayer;
    /**
     * Set by launchPlayer and cleared only in onResume; while it is true launchPlayer returns at
     * once, so a second press cannot start a second player before this screen resumes.
     */
    public boolean playbackStarted;
    public TextView btnFullScreen, btnContinueWatching;

    /**
     * Both start empty; launchPlayer will not start while either is blank, and updateNextButton
     * hides the next button while either is empty.
     */
    public String videoUrl = "", episodeId = "";
    /**
     * dns, user and pass come from preferences in onCreate and are joined into every stream URL as
     * dns/series/user/pass/id.ext.
     */
    public String dns = "", user = "", pass = "", seriesCover, categoryId;

    public tl1 rvSeasons, rvEpisodes, rvSuggested;
    /**
     * Flat episode list searched by id when resuming, playing first, finding the next episode and
     * building the player payload; it starts as the empty list.
     */
    public List<EpisodeItem> episodeItems = EmptyList.INSTANCE;

    /**
     * Stays -1 when the intent has no SERIES_ID; findResumePoint returns null for any id of zero
     * or below.
     */
    public int seriesId = -1;

    public String selectedSeason;
    public final ArrayList<String> seasonKeys = new ArrayList<>();

    /**
     * Empty until episodes load; while empty, findResumePoint returns null and the one-time
     * first-resume step in updateContinueWatching waits.
     */
    public Map<String, List<EpisodeItem>> episodesBySeason = java.util.Collections.emptyMap();
    public boolean inMyList;
    public TextView btnFavorite;
    /**
     * progressPoller is posted here on the main thread by onResume and removed in onPause and
     * onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable progressPoller = new TaskRunnable(15, this);
    public final CatalogRepository2 api = AppContainer.get().getCatalogRepository();
    /**
     * Kept so a new request or onDestroy can cancel the one in flight.
     */
    public Call infoCall;
    public String searchText = "";

    public View continueWatchingContainer;
    public ProgressBar continueWatchingProgress;

    /**
     * Cleared the first time updateContinueWatching runs with episodes loaded, so the
     * continue-watching runnable is posted at most once per activity.
     */
    public boolean firstResume = true;
    public final LazyValue seasonScroll = new LazyValue(new SeriesDetailsAction(this, 1));
    public final LazyValue episodeScroll = new LazyValue(new SeriesDetailsAction(this, 2));

    /**
     * Ordered episode references with season and episode numbers; they set the order of the player
     * list and of the newest-first scan in findResumePoint.
     */
    public List<EpisodeRef> episodeRefs = EmptyList.INSTANCE;

    // Temporadas recortadas, sin vacías ni duplicadas, y ordenadas
    public static List<String> sortSeasonKeys(Set<String> seasons) {
        // Each season name is trimmed first, so " 2 " and "2" become the same key later.
        ArrayList<String> trimmed = new ArrayList<>(ListUtils.sizeOrDefault(seasons));
        for (String season : seasons) {
            trimmed.add(StringUtils.trim(season).toString());
        }
        // Drops names that were empty or whitespace only before trimming.
        ArrayList<String> nonEmpty = new ArrayList<>();
        for (String season : trimmed) {
            if (season.length() > 0) nonEmpty.add(season);
        }
        // Example: {" 2", "1", " ", "2 "} trims to "2", "1", "", "2"; the empty one is dropped,
        // toSet merges the two "2", and the result is sorted by the comparator built from the two
        // key functions.
        return ListUtils.sortedWith(ListUtils.toList(ListUtils.toSet(nonEmpty)),
                Localizer.compareBy((kotlin.jvm.functions.Function1) new FunctionDispatcher(27), (kotlin.jvm.functions.Function1) new FunctionDispatcher(28)));
    }

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        // Registered before any other setup, so this observer sees every later lifecycle event of
        // the activity.
        PlaybackProgressCheckpoint checkpoint = new PlaybackProgressCheckpoint(new FixedBuffer(17, this), new SeriesDetailsAction(this, 3));
        getLifecycle().addObserver(checkpoint);
        // 1. Sin animaciones de transición
        getWindow().setWindowAnimations(0);
        overridePendingTransition(0, 0);
        // On API 34 and above the open transition is also cleared through the newer per-activity
        // call.
        if (Build.VERSION.SDK_INT >= 34) overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
        // 2. Mantenemos la pantalla encendida
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 3. Vista principal
        setContentView(new TitleDetailsView(this, true));

        // Server address and credentials are read once here; a later change in preferences is not
        // seen until the activity is created again.
        SharedPreferences p = getSharedPreferences("XTREAM_PREFS", MODE_PRIVATE);
        String storedDns = p.getString("DNS", "");
        // The null guards keep dns, user and pass non-null, so URL building never inserts the word
        // null for them.
        dns = storedDns == null ? "" : storedDns;
        String storedUser = p.getString("USER", "");
        user = storedUser == null ? "" : storedUser;
        String storedPass = p.getString("PASS", "");
        pass = storedPass == null ? "" : storedPass;

        playerView = findViewById(R.id.mini_player_view);
        // Subtitle style is applied to the view before any player is attached to it.
        AppUtils.applySavedSubtitleStyle(playerView);
        placeholderView = findViewById(R.id.iv_player_placeholder);
        playIconView = findViewById(R.id.iv_play_icon_center);
        miniLoadingBar = findViewById(R.id.pb_mini_loading);

        ImageView ivBgWallpaper = findViewById(R.id.iv_bg_wallpaper);
        tvTitle = findViewById(R.id.tv_title);
        tvRating = findViewById(R.id.tv_rating);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvSeasonCount = findViewById(R.id.tv_season_count);
        tvGenres = findViewById(R.id.tv_genres_list);
        tvDirector = findViewById(R.id.tv_director);
        TextView tvCast = findViewById(R.id.tv_cast);
        TextView btnCastToggle = findViewById(R.id.btn_cast_toggle);
        tvSynopsis = findViewById(R.id.tv_synopsis);
        detailsScroll = findViewById(R.id.details_scroll);
        cardPlayer = findViewById(R.id.card_player);
        btnFullScreen = findViewById(R.id.btn_full_screen);
        btnContinueWatching = findViewById(R.id.btn_continue_watching);
        continueWatchingContainer = findViewById(R.id.layout_continue_watching);
        continueWatchingProgress = findViewById(R.id.progress_continue_watching);
        btnFavorite = findViewById(R.id.btn_favorite);
        rvSeasons = findViewById(R.id.rv_seasons);
        rvEpisodes = findViewById(R.id.rv_episodes);

        rvSuggested = findViewById(R.id.rv_suggested);

        rvSeasons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvEpisodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSuggested.setLayoutManager(new TvRowLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // When the row itself takes focus it hands focus to its first child, so D-pad navigation
        // lands on an item; an empty row keeps the focus.
        rvSuggested.setOnFocusChangeListener((view, hasFocus) -> { if (hasFocus && rvSuggested.getChildCount() > 0) rvSuggested.getChildAt(0).requestFocus(); });


        // The player card takes neither clicks nor focus, so D-pad focus moves past it to the
        // buttons.
        cardPlayer.setClickable(false); cardPlayer.setFocusable(false);

        btnFullScreen.setOnClickListener(new SeriesDetailsClickListener(this, 1));
        btnContinueWatching.setOnClickListener(new SeriesDetailsClickListener(this, 0));
        findViewById(R.id.btn_next_episode).setOnClickListener(new SeriesDetailsClickListener(this, 2));
        btnFavorite.setOnClickListener(new SeriesDetailsClickListener(this, 3));
        // Posted so it runs after the first layout pass of the button.
        btnFullScreen.post(new SeriesDetailsRunnable(this, 0));

        // The inline player stays hidden; playback runs in PlayerActivity.
        playerView.setVisibility(View.GONE);

        findViewById(R.id.btn_episodes).setOnClickListener(new SeriesDetailsClickListener(this, 4));
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 5));

        // ================= CAPTURA DE DATOS =================
        seriesId = getIntent().getIntExtra("SERIES_ID", -1);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        String name = getIntent().getStringExtra("SERIES_NAME");
        if (name == null) name = "";
        seriesCover = getIntent().getStringExtra("SERIES_COVER");
        // Read before updateFavoriteButton so the first label matches the stored favourite state.
        inMyList = CoroutineUtils2.isFavorite(this, seriesId, StreamType.SERIES);
        updateFavoriteButton();

        // Ocultamos la vista temporalmente mientras se verifica el bloqueo.
        View content = findViewById(android.R.id.content);
        // INVISIBLE keeps the layout measured while hidden; the content view is handed to the
        // unlocked action below.
        content.setVisibility(View.INVISIBLE);

        LockManager.INSTANCE.runIfUnlocked(this, StreamType.SERIES, categoryId, name,
                new SeriesDetailsAction(this, 4), new UnlockedAction(content, this, name, 3));
    }

    // Sin efecto: solo consulta el ID del episodio actual
    public final void flushPlayback() {
        if (seriesId > 0) {
            episodeId.length();
        }
    }

    @Override public final void onPause() {
        // Stops the poller so it does not keep running while the screen is in the background.
        super.onPause(); handler.removeCallbacks(progressPoller); flushPlayback();
    }
    @Override public final void onStop() { flushPlayback(); super.onStop(); }
    @Override public final void onDestroy() {
        // Cancels the pending request and episode loader so their results are not delivered after
        // destruction.
        if (infoCall != null) infoCall.cancel();
        if (episodeLoader != null) episodeLoader.cancel(null);
        handler.removeCallbacks(progressPoller);
        flushPlayback();
        // Detaches any player from the view before the activity goes away.
        if (playerView.getPlayer() != null) playerView.setPlayer(null);
        AppState.miniPlayerRef = null;
        super.onDestroy();
    }

    @Override public final void onResume() {
        // Must be read before resumePending is reset below; it is true only after a launchPlayer
        // call while the episode grid is visible.
        boolean gridWasVisible = resumePending && findViewById(R.id.cinema_episodes).getVisibility() == View.VISIBLE;
        // Clearing playbackStarted allows the next launch; removing before posting keeps a single
        // poller queued.
        super.onResume(); playbackStarted = false; handler.removeCallbacks(progressPoller); handler.post(progressPoller);

        Reference miniPlayer = AppState.miniPlayerRef;
        if (miniPlayer != null) miniPlayer.get();
        resumePending = false;

        // Progress may have changed in the player, so the resume button and progress bar are
        // recomputed.
        updateContinueWatching();

        // Solo pedir actualización visual (sin recrear adaptadores)
        if (rvEpisodes.getAdapter() != null) rvEpisodes.getAdapter().notifyChanged();
        if (gridWasVisible) {
            getSeasonScroll().reset();
            getEpisodeScroll().reset();

            // Buscamos la temporada que contiene el episodio actual
            Map.Entry<String, List<EpisodeItem>> epEntry = null;
            // Finds the season holding the current episodeId; the first match in map order wins.
            for (Map.Entry<String, List<EpisodeItem>> entry : episodesBySeason.entrySet()) {
                for (EpisodeItem ep : entry.getValue()) {
                    if (Objects.equals(ep.getId(), episodeId)) {
                        epEntry = entry;
                        break;
                    }
                }
                if (epEntry != null) break;
            }
            String epSeason = epEntry != null ? epEntry.getKey() : null;

            // Example: if episode "e7" sits in season "2" while season "1" is shown,
            // showSeason("2") swaps the episode list before focus is restored.
            if (epSeason != null && !epSeason.equals(selectedSeason)) {
                showSeason(epSeason);
            }

            // Posted so it runs after the adapter set by showSeason has been applied.
            rvEpisodes.post(new SeriesDetailsRunnable(this, 4));

        }
    }

    public final CinemaDetailPresenter getSessionStore() {
        return (CinemaDetailPresenter) sessionStoreLazy.getValue();
    }
    /**
     * The presenter is built only on the first getSessionStore call.
     */
    public final LazyValue sessionStoreLazy = new LazyValue(new SeriesDetailsAction(this, 0));

    public final void loadSeriesInfo() {
        // The id and title at request time go to the callback together with the response.
        int targetId = seriesId;
        CharSequence title = tvTitle.getText();
        String targetName = title != null ? title.toString() : null;
        if (targetName == null) targetName = "";
        // An earlier request and loader are cancelled first, so retries do not stack.
        if (infoCall != null) infoCall.cancel();
        if (episodeLoader != null) episodeLoader.cancel(null);
        // Non-clickable loading message; showLoadFailure later turns the same view into a
        // clickable retry.
        showEmptyMessage(AppConfig.language.equals("en") ? "Loading episodes…" : "Cargando episodios…", false);

        infoCall = api.forHost(dns).getSeriesInfo(user, pass, "get_series_info", seriesId);
        // Sets a 15-second timeout for the whole call, counted from enqueue to the end of the
        // response.
        infoCall.timeout().timeout(15L, TimeUnit.SECONDS);

        // Runs asynchronously; the episode maps are filled by this callback, not by this method.
        infoCall.enqueue(new ComplexColor(this, targetId, targetName, 7));
    }

    public static final void bindSeasonAdapter(SeriesDetailsActivity activity) {
        // The season list is backed by seasonKeys and uses a handler built with index 1.
        activity.rvSeasons.setAdapter(new SeriesAdapter(activity, activity.seasonKeys, new SeriesDetailsHandler(activity, 1)));
    }

    public final void showSeason(String season) {
        Pager scroll = getEpisodeScroll();
        // Resets the episode pager and scrolls to the top before the adapter is replaced, so the
        // new season starts at its first row.
        scroll.reset();
        scroll.position = 0;
        scroll.view.scrollToPosition(0);
        selectedSeason = season;

        List<EpisodeItem> list = episodesBySeason.get(season);
        // A season with no entry shows an empty list.
        if (list == null) list = EmptyList.INSTANCE;

        rvEpisodes.setAdapter(new SeriesAdapter(this, list, new SeriesDetailsHandler(this, 0), 5));
    }

    public final void showEmptyMessage(String message, boolean clickable) {
        TextView tv = findViewById(R.id.cinema_episode_empty);
        tv.setText(message);
        tv.setVisibility(View.VISIBLE);
        // Only the retry state is focusable and clickable; the loading state takes no focus.
        tv.setFocusable(clickable);
        tv.setClickable(clickable);

        tv.setBackground(clickable
                ? PosterHelper.buttonBackground(8, this, false) : null);

        tv.setPadding(16, 8, 16, 8);
        // The listener is set in both states and gets the flag, so a non-clickable message is not
        // treated as a retry.
        tv.setOnClickListener(new SeriesDetailsClickListener2(clickable, this));
    }

    public static final void showLoadFailure(SeriesDetailsActivity activity) {
        // The synopsis is replaced only while it still shows the loading placeholder in the
        // current language, so a story that already loaded is kept.
        if (activity.tvSynopsis.getText().toString().equals(AppConfig.language.equals("en") ? "Loading story…" : "Cargando la historia…"))
            activity.tvSynopsis.setText(AppConfig.language.equals("en") ? "Information is currently unavailable." : "Información no disponible por el momento.");
        activity.showEmptyMessage(AppConfig.language.equals("en") ? "Could not load episodes. Retry" : "No se pudieron cargar los episodios. Reintentar", true);
    }

    public final void playFirstEpisode() {
        EpisodeItem firstEp = (EpisodeItem) ListUtils.firstOrNull(episodeItems);
        String id = firstEp != null ? firstEp.getId() : null;

        // A missing or blank first id shows a toast, and nothing is saved or launched.
        if (id == null || StringUtils.isBlank(id)) {
            CoroutineUtils2.makeToast(this, AppConfig.language.equals("en") ? "No episodes available" : "No hay episodios disponibles", Toast.LENGTH_SHORT).show();
            return;
        }

        flushPlayback();
        // Guardamos la lista de IDs llamando al guardián centralizado
        ArrayList<String> ids = new ArrayList<>();
        for (EpisodeItem item : episodeItems) {
            if (item.getId() != null) ids.add(item.getId());
        }
        AppState.saveEpisodeOrder(this, seriesId, ids);

        selectEpisode(firstEp);

        updateContinueWatching();

        // Starts at 0 ms without a resume prompt.
        launchPlayer(0, true);
    }

    public final void resumePlayback() {
        ResumePoint resume = findResumePoint();
        // With no resume point, playback falls back to the first episode.
        if (resume == null) {
            updateContinueWatching();
            playFirstEpisode();
            return;
        }
        EpisodeItem target = null;
        for (EpisodeItem e : episodeItems) {
            if (Objects.equals(e.getId(), resume.episodeId)) {
                target = e;
                break;
            }
        }
        // If the resume id is not in the current list, the button is refreshed and nothing plays.
        if (target == null) {
            updateContinueWatching();
            return;
        }
        selectEpisode(target);
        launchPlayer(resume.position, true);
    }

    public final void playEpisode(EpisodeItem ep) {
        // Si el episodio no tiene ID, usamos string vacío.
        String newEpisodeId = ep.getId() != null ? ep.getId() : "";
        // flushPlayback runs only when switching to a different episode.
        if (!episodeId.equals(newEpisodeId)) {
            flushPlayback();
        }

        this.episodeId = newEpisodeId;
        // The URL uses the id as given, untrimmed; example: dns D, user U, pass P, id 42 and no
        // extension give D/series/U/P/42.mp4.
        videoUrl = dns + "/series/" + user + "/" + pass + "/" + ep.getId() + "." + (ep.getExtension() != null ? ep.getExtension() : "mp4");
        updateNextButton();

        // Starts at 0 ms and lets the player offer its resume prompt.
        launchPlayer(0, false);
    }

    public final void launchPlayer(long startPositionMs, boolean resumeWithoutPrompt) {
        // Returns without side effects while a launch is in progress, while the activity is
        // ending, or while no episode is selected.
        if (playbackStarted || isFinishing() || isDestroyed() || StringUtils.isBlank(videoUrl) || StringUtils.isBlank(episodeId)) return;
        // Both flags are set before the intent is sent; onResume clears one and reads the other.
        playbackStarted = true; resumePending = true;
        ArrayList<Pair> idPairs = new ArrayList<>();
        for (EpisodeItem item : episodeItems) {
            // Ids are trimmed, and blank ones are left out of the lookup map.
            String id = item.getId() != null ? StringUtils.trim(item.getId()).toString() : null;
            id = id != null && id.length() > 0 ? id : null;
            if (id != null) idPairs.add(new Pair(id, item));
        }
        Map<String, EpisodeItem> byId = MapUtils.toMap(idPairs);

        ArrayList<Episode> playerEpisodes = new ArrayList<>();
        // The player list follows episodeRefs order; a ref with no matching item is dropped.
        for (EpisodeRef ref : episodeRefs) {
            EpisodeItem item = byId.get(ref.getId());
            if (item == null) continue;
            String ext = item.getExtension() != null ? StringUtils.trim(item.getExtension()).toString() : null;
            // A missing or blank extension defaults to mp4.
            if (ext == null || ext.length() <= 0) ext = "mp4";
            playerEpisodes.add(new Episode(
                    ref.getId(),
                    ext,
                    ref.getSeasonNumber(), ref.getEpisodeNumber(),
                    item.getTitle() != null ? item.getTitle() : "",
                    item.getInfo() != null ? item.getInfo().getImage() != null ? item.getInfo().getImage() : "" : "",
                    item.getInfo() != null ? item.getInfo().getPlot() != null ? item.getInfo().getPlot() : "" : "",
                    item.getInfo() != null ? item.getInfo().getDuration() != null ? item.getInfo().getDuration() : "" : ""));
        }

        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("START_POSITION", startPositionMs);
        intent.putExtra("RESUME_WITHOUT_PROMPT", resumeWithoutPrompt);
        intent.putExtra("MEDIA_TITLE", tvTitle.getText().toString());
        intent.putExtra("HISTORY_ITEM", new JsonMapper().h(new HistoryItem(seriesId, tvTitle.getText().toString(), seriesCover, StreamType.SERIES, 0L, null, categoryId, 48)));
        intent.putExtra("SERIES_ID", seriesId);
        intent.putExtra("EPISODE_ID", episodeId);
        String episodesJson = new JsonMapper().h(playerEpisodes);
        // Payloads under 100,000 UTF-8 bytes go inline; larger ones go to a file, since intent
        // extras are limited by the binder transaction size.
        if (episodesJson.getBytes(StandardCharsets.UTF_8).length < 100_000) {
            intent.putExtra("SERIES_EPISODES_JSON", episodesJson);
        } else {
            // 1. Limpiamos archivos de más de un día
            File tempDir = new File(getCacheDir(), "episode_payloads");
            tempDir.mkdirs();
            File[] oldFiles = tempDir.listFiles();
            if (oldFiles != null) {
                for (File oldFile : oldFiles) {
                    // Deletes payload files older than one day (86,400,000 ms) before writing a
                    // new one.
                    if (System.currentTimeMillis() - oldFile.lastModified() > 24L * 60L * 60L * 1000L) {
                        oldFile.delete();
                    }
                }
            }

            // 2. Escribimos los episodios en un archivo temporal
            File tempFile;
            try {
                // createTempFile gives each launch its own file name.
                tempFile = File.createTempFile("episodes-", ".json", tempDir);
            } catch (IOException e) {
                // The IOException is rethrown unchanged as an unchecked throw.
                throw sneakyThrow(e);
            }
            kotlin.io.FilesKt.writeText(tempFile, episodesJson, StandardCharsets.UTF_8);
            // Only the bare file name goes in the intent, relative to the episode_payloads cache
            // folder.
            intent.putExtra("SERIES_EPISODES_FILE", tempFile.getName());
        }
        // Request code 214 is matched in onActivityResult.
        startActivityForResult(intent, 214);
    }

    /**
     * Set by launchPlayer and cleared in onResume.
     */
    public boolean resumePending;

    // ── Player Actions ─────────────────────────────────────────────────────────
    @Override public final void onActivityResult(int rc, int rs, Intent d) {
        super.onActivityResult(rc, rs, d);
        // Only OK results for request 214 are handled; other results leave the selection as it
        // was.
        if (rc == 214 && rs == RESULT_OK) {
            String id = d != null ? d.getStringExtra("EPISODE_ID") : null;
            EpisodeItem ep = null;
            for (EpisodeItem e : episodeItems) {
                if (Objects.equals(e.getId(), id)) {
                    ep = e;
                    break;
                }
            }
            if (ep != null) {
                // episodeId and videoUrl change only when the returned id is in episodeItems; the
                // assignment inside the URL expression updates episodeId first.
                videoUrl = dns + "/series/" + user + "/" + pass + "/" + (episodeId = id != null ? id : "") + "." + (ep.getExtension() != null ? ep.getExtension() : "mp4");
            }
        }
    }
    public final void updateNextButton() {
        View btn = findViewById(R.id.btn_next_episode);
        if (videoUrl.isEmpty() || episodeId.isEmpty()) { btn.setVisibility(View.GONE); return; }

        int i = -1;
        for (int j = 0; j < episodeItems.size(); j++) {
            if (Objects.equals(episodeItems.get(j).getId(), episodeId)) { i = j; break; }
        }
        // Hidden when the current episode is missing or last; example: with 10 items, index 8
        // shows the button and index 9 hides it.
        if (i < 0 || i >= episodeItems.size() - 1) { btn.setVisibility(View.GONE); return; }

        btn.setVisibility(View.VISIBLE);
    }

    // ── Continue Watching ──────────────────────────────────────────────────────
    public final ResumePoint findResumePoint() {
        // No resume point without a positive series id or loaded episodes.
        if (seriesId <= 0 || episodesBySeason.isEmpty()) return null;
        List<EpisodeRef> refs = episodeRefs;
        // Antes de buscar, fijamos la lista actual en el guardián
        AppState.syncEpisodeRefs(this, seriesId, refs);
        // Progress is stored per profile, in a preferences file named from the profile key.
        SharedPreferences prefs = getSharedPreferences("playback_progress_v1_".concat(DeviceInfo.getProfileKey(this)), MODE_PRIVATE);

        String lastWatchedId = prefs.getString(AppState.keySeriesLastEpisode(seriesId), null);

        if (lastWatchedId != null) {
            String lp = AppState.keyEpisodePosition(seriesId, lastWatchedId);
            long pos = prefs.getLong(lp, 0);
            // Defaults to Long.MIN_VALUE + 1 when no duration is stored, so the finished check
            // below is skipped.
            long dur = prefs.getLong(AppState.keyDuration(lp), -9223372036854775807L);

            if (dur > 0) {
                // Threshold is 5% of the duration, capped at 10 minutes; a 40-minute episode
                // (2,400,000 ms) counts as finished from 2,280,000 ms, and a 4-hour one uses the
                // 600,000 ms cap.
                long threshold = Math.min(dur / 20, 10 * 60 * 1000);
                if (pos >= dur - threshold) {
                    // Si viene terminado, se registra en el guardián y se vuelve a leer el último episodio
                    AppState.saveProgress(this, seriesId, lastWatchedId, pos, dur, null, null);
                    // The last-episode key is read again, because saveProgress has just recorded
                    // the finished position.
                    lastWatchedId = prefs.getString(AppState.keySeriesLastEpisode(seriesId), null);
                }
            }
        }
        EpisodeRef ref = null;
        for (EpisodeRef r : refs) {
            if (Objects.equals(r.getId(), lastWatchedId)) {
                ref = r;
                break;
            }
        }

        // A pending flag on the last episode gives a resume point at position 0 for that episode.
        if (ref != null && prefs.getBoolean("pending_".concat(AppState.keyEpisodePosition(seriesId, ref.getId())), false)) {
            return new ResumePoint(ref.getSeasonNumber(), ref.getEpisodeNumber(), 0, ref.getId());
        }
        // When a series anchor key is stored, no resume point is offered.
        if (prefs.contains("series_anchor_" + seriesId)) return null;
        ResumeAnchor anchor = new ResumeAnchor(seriesId, prefs);

        if (refs.isEmpty()) return null;

        ResumePoint direct = null;

        if (lastWatchedId != null) {
            // A last id that is blank after trimming is ignored.
            String finalTrim = StringUtils.trim(lastWatchedId).toString();
            if (finalTrim.length() <= 0) finalTrim = null;
            if (finalTrim != null) {
                EpisodeRef r = null;
                for (EpisodeRef candidate : refs) {
                    if (Objects.equals(candidate.getId(), finalTrim)) {
                        r = candidate;
                        break;
                    }
                }

                if (r != null) direct = anchor.pointFor(r);
            }
        }

        if (direct != null) return direct;

        // Recorremos los episodios del último al primero
        ListIterator reversed = refs.listIterator(refs.size());
        while (reversed.hasPrevious()) {
            ResumePoint p = anchor.pointFor((EpisodeRef) reversed.previous());
            if (p != null) return p;
        }

        return null;
    }

    public final void updateContinueWatching() {
        // Returns early while the views are not bound yet.
        if (btnContinueWatching == null) return;
        ResumePoint resume = findResumePoint();

        // 1. TEXTO Y ESTILO DEL BOTÓN PRINCIPAL (REPRODUCIR)
        btnFullScreen.setText(resume != null ? (AppConfig.language.equals("en") ? "Start from the beginning" : "Empezar desde el principio") : (AppConfig.language.equals("en") ? "▶  Play" : "▶  Reproducir"));
        // The last argument marks the style used when there is nothing to resume.
        btnFullScreen.setBackground(PosterHelper.buttonBackground(
                24,
                this,
                resume == null
        ));

        // 2. MANEJO DE VISIBILIDAD DEL CONTENEDOR DE PROGRESO
        continueWatchingContainer.setVisibility(resume != null ? View.VISIBLE : View.GONE);

        if (firstResume && !episodesBySeason.isEmpty()) {
            firstResume = false;

            if (resume != null) {
                btnContinueWatching.post(new SeriesDetailsRunnable(this, 1));
            }
        }

        if (resume != null) {
            String rId = resume.episodeId;
            int rS = resume.season, rE = resume.episode;
            long rPos = resume.position;

            // Texto del botón
            btnContinueWatching.setText(rPos == 0
                    ? (AppConfig.language.equals("en")
                    ? Formatter.concat(rS, rE, "▶  Next · S", " E")
                    : Formatter.concat(rS, rE, "▶  Siguiente · T", " E"))
                    : (AppConfig.language.equals("en")
                    ? Formatter.concat(rS, rE, "▶  Resume S", " E")
                    : Formatter.concat(rS, rE, "▶  Reanudar T", " E")));

            // Calcular progreso
            String key = "series_" + seriesId + "_" + StringUtils.trim(rId).toString();
            EpisodeItem pe = null;
            for (EpisodeItem e : episodeItems) {
                if (Objects.equals(e.getId(), rId)) {
                    pe = e;
                    break;
                }
            }
            EpisodeDetail info = pe != null ? pe.getInfo() : null;
            // Duración guardada; si no hay, la del episodio
            long storedDur = AppState.getSavedDuration(this, key);
            // Uses the stored duration when it is positive, otherwise the duration parsed from the
            // episode info.
            long safeDur = storedDur > 0 ? storedDur
                    : AccountEditorBinder.parseDurationMs(info != null ? info.getDuration() : null, info != null ? info.getDurationSecs() : null);

            continueWatchingProgress.setProgress(AppState.progressPercent(rPos, safeDur));
        }
    }

    public final void updateFavoriteButton() {

        // Clears all four compound drawables, so the label text alone shows the state.
        btnFavorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        btnFavorite.setText(inMyList ? (AppConfig.language.equals("en") ? "✓  In my list" : "✓  En mi lista") : (AppConfig.language.equals("en") ? "＋  My list" : "＋  Mi lista"));
    }

    public final void selectEpisode(EpisodeItem episodeItem) {
        // The trimmed id is stored, so URL and next-button lookups use it without surrounding
        // spaces.
        episodeId = episodeItem.getId() != null ? StringUtils.trim(episodeItem.getId()).toString() : "";
        if (episodeId == null || episodeId.isEmpty()) episodeId = "";

        videoUrl = dns + "/series/" + user + "/" + pass + "/" + episodeId + "."
                + (episodeItem.getExtension() != null ? episodeItem.getExtension() : "mp4");

        updateNextButton();
        // The adapter is refreshed so the list can show the new selection.
        if (rvEpisodes.getAdapter() != null) rvEpisodes.getAdapter().notifyChanged();
    }

    public final int dpToPx(int value) {
        float density = getResources().getDisplayMetrics().density;
        // Truncates toward zero; example: 10 dp at density 2.75 gives 27.5, which becomes 27 px.
        return (int) (value * density);
    }

    public final Pager getEpisodeScroll() { return (Pager) episodeScroll.getValue(); }

    public final Pager getSeasonScroll() { return (Pager) seasonScroll.getValue(); }

    // Relanza la excepción original sin envolverla
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at runtime, so a checked exception escapes without
        // being declared; the return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

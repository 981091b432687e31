/*
 * Shows the details of one VOD title and hands playback to PlayerActivity. onCreate binds the
 * views, reads the server credentials from the "XTREAM_PREFS" preferences and the title's data
 * from the intent extras, and reads the favorite state. It then keeps the content invisible until
 * LockManager.checkAccess runs one of its two callbacks. The saved resume position under
 * MediaKeys.vodKey(streamId) decides what the buttons offer: at 10000 ms or more the Resume row
 * appears and the main button turns into "start from the beginning". Every playback method does
 * nothing unless streamId is positive and videoUrl is not blank, and resumeLaunched lets only one
 * player launch happen per visit.
 */
package com.lanrivik.yorch;

import retrofit2.Call;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;

import java.lang.ref.Reference;

import unnamed.AppConfig;
import unnamed.AppContainer;
import unnamed.AppLocale;
import unnamed.AppUtils;
import unnamed.Category;
import unnamed.CatalogRepository2;
import unnamed.CinemaDetailPresenter;
import unnamed.ComplexColorInflater;
import unnamed.ContentFilterInstance;
import unnamed.CoroutineUtils2;
import unnamed.FavoritesStore;
import unnamed.FixedBuffer;
import unnamed.Gson;
import unnamed.HistoryItem;
import unnamed.LazyHolder;
import unnamed.LockManager;
import unnamed.MediaKeys;
import unnamed.PosterHelper;
import unnamed.RecyclerView;
import unnamed.ResultKt;
import unnamed.StreamType;
import unnamed.StringUtils;
import unnamed.TitleDetailsView;
import unnamed.TitleFilter;
import unnamed.ViewContext;
import unnamed.MovieDetailsAction;
import unnamed.ButtonClickListener;
import unnamed.FocusListener;
import unnamed.PostRunnable;
import unnamed.UnlockedAction;

public final class MovieDetailsActivity extends ViewContext {
    public static final int NONE = 0;

    public PlayerView playerView;
    public ImageView placeholderImage;
    public ImageView playIconCenter;
    public ProgressBar miniLoading;
    public TextView tvTitle;
    public TextView tvRating;
    public TextView tvSubtitle;
    public TextView tvGenresList;
    public TextView tvDirector;
    public TextView tvSynopsis;
    public NestedScrollView detailsScroll;
    public View cardPlayer;
    public TextView btnFullScreen;
    public TextView btnContinueWatching;
    public View continueWatchingContainer;
    public ProgressBar continueWatchingProgress;
    public RecyclerView rvSuggested;
    public TextView btnFavorite;
    /**
     * Set in onCreate from CoroutineUtils2.isFavorite and shown on screen only through
     * updateFavoriteButton.
     */
    public boolean isInFavorites;
    public String streamIcon;
    /**
     * Used by updateContinueWatching when no duration is stored for this title; it stays 0 unless
     * assigned elsewhere.
     */
    public long fallbackDuration;
    /**
     * Cancelled in onDestroy when non-null, so a pending call does not complete after the screen
     * is gone.
     */
    public Call activeTask;
    /**
     * Set by launchPlayer and cleared in onResume, so repeated presses before returning from the
     * player start it only once.
     */
    public boolean resumeLaunched;
    /**
     * Built on first access from MovieDetailsAction(this, 0); read through presenter().
     */
    public final LazyHolder presenterLazy;
    public final CatalogRepository2 appComponent;
    /**
     * -1 means no id was passed; every playback method requires a value above zero.
     */
    public int streamId;
    public String videoUrl;
    public String dns;
    public String username;
    public String password;
    public String movieName;
    public String containerExtension;
    public String categoryId;
    /**
     * Lets updateContinueWatching post its PostRunnable on the resume button only on its first
     * call.
     */
    public boolean firstLoad;

    public MovieDetailsActivity() {
        presenterLazy = new LazyHolder(new MovieDetailsAction(this, 0));
        UnitVApp app = UnitVApp.instance;
        appComponent = AppContainer.get().catalogRepository();
        streamId = -1;
        videoUrl = "";
        dns = "";
        username = "";
        password = "";
        movieName = "";
        containerExtension = "mp4";
        categoryId = "";
        firstLoad = true;
    }

    /**
     * The first call creates the presenter through the lazy holder, and later calls return that
     * same instance.
     */
    public final CinemaDetailPresenter presenter() {
        return (CinemaDetailPresenter) presenterLazy.getValue();
    }

    /**
     * Swaps the synopsis text for an "unavailable" message only while it still shows the loading
     * hint in the current language, so a synopsis that has already loaded is left alone. For
     * example, with language "en" and text "Loading story…" it becomes "Information is currently
     * unavailable.", while a Spanish hint under "en" is not matched. It fails through
     * ResultKt.fail if tvSynopsis has not been bound by onCreate yet.
     */
    public static final void showSynopsisUnavailableIfLoading(MovieDetailsActivity activity) {
        TextView synopsisTextView = activity.tvSynopsis;
        if (synopsisTextView == null) {
            ResultKt.fail("tvSynopsis");
            throw null;
        }

        String currentText = synopsisTextView.getText().toString();

        String movieStoryHint = AppLocale.language.equals("en") ? "Loading story…" : "Cargando la historia…";

        if (ResultKt.areEqual(currentText, movieStoryHint)) {
            TextView synopsisTextView2 = activity.tvSynopsis;
            if (synopsisTextView2 == null) {
                ResultKt.fail("tvSynopsis");
                throw null;
            }
            synopsisTextView2.setText(AppLocale.language.equals("en")
                    ? "Information is currently unavailable."
                    : "Información no disponible por el momento.");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The checkpoint is registered as a lifecycle observer, so its two FixedBuffer callbacks
        // follow this activity's lifecycle events.
        PlaybackProgressCheckpoint checkpoint = new PlaybackProgressCheckpoint(new FixedBuffer(13, this), new FixedBuffer(14, this));
        getLifecycle().addObserver(checkpoint);

        // Opening animations are turned off: the window animation, the pending transition, and on
        // API 34 and above the activity transition as well.
        getWindow().setWindowAnimations(0);
        overridePendingTransition(0, 0);

        if (Build.VERSION.SDK_INT >= 34) overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TitleDetailsView layout = new TitleDetailsView(this, false);
        setContentView(layout);

        // A missing key yields "" through the default, and the null checks also turn a stored null
        // into "", so the fields are never null.
        SharedPreferences prefs = getSharedPreferences("XTREAM_PREFS", MODE_PRIVATE);
        String dnsRaw = prefs.getString("DNS", "");
        this.dns = dnsRaw != null ? dnsRaw : "";
        String userRaw = prefs.getString("USER", "");
        this.username = userRaw != null ? userRaw : "";
        String passRaw = prefs.getString("PASS", "");
        this.password = passRaw != null ? passRaw : "";

        final View _v = findViewById(R.id.mini_player_view);
        this.playerView = (PlayerView) _v;
        AppUtils.applySavedSubtitleStyle(playerView);

        View placeholderTemp = findViewById(R.id.iv_player_placeholder);
        this.placeholderImage = (ImageView) placeholderTemp;

        View playIconTemp = findViewById(R.id.iv_play_icon_center);
        this.playIconCenter = (ImageView) playIconTemp;

        View miniLoadingTemp = findViewById(R.id.pb_mini_loading);
        this.miniLoading = (ProgressBar) miniLoadingTemp;

        View wallpaperTemp = findViewById(R.id.iv_bg_wallpaper);
        ImageView ivBgWallpaper = (ImageView) wallpaperTemp;

        View titleTemp = findViewById(R.id.tv_title);
        this.tvTitle = (TextView) titleTemp;

        View ratingTemp = findViewById(R.id.tv_rating);
        this.tvRating = (TextView) ratingTemp;

        View subtitleTemp = findViewById(R.id.tv_subtitle);
        this.tvSubtitle = (TextView) subtitleTemp;

        View genresTemp = findViewById(R.id.tv_genres_list);
        this.tvGenresList = (TextView) genresTemp;

        View directorTemp = findViewById(R.id.tv_director);
        this.tvDirector = (TextView) directorTemp;

        View castTemp = findViewById(R.id.tv_cast);
        TextView tvCast = (TextView) castTemp;

        View castToggleTemp = findViewById(R.id.btn_cast_toggle);
        TextView btnCastToggle = (TextView) castToggleTemp;

        View synopsisTemp = findViewById(R.id.tv_synopsis);
        this.tvSynopsis = (TextView) synopsisTemp;

        View scrollTemp = findViewById(R.id.details_scroll);
        this.detailsScroll = (NestedScrollView) scrollTemp;

        View cardPlayerTemp = findViewById(R.id.card_player);
        this.cardPlayer = cardPlayerTemp;

        View btnFullTemp = findViewById(R.id.btn_full_screen);
        this.btnFullScreen = (TextView) btnFullTemp;

        View btnContinueTemp = findViewById(R.id.btn_continue_watching);
        this.btnContinueWatching = (TextView) btnContinueTemp;
        
        View continueContainerTemp = findViewById(R.id.layout_continue_watching);
        this.continueWatchingContainer = continueContainerTemp;
        
        View continueProgressTemp = findViewById(R.id.progress_continue_watching);
        this.continueWatchingProgress = (ProgressBar) continueProgressTemp;

        View rvTemp = findViewById(R.id.rv_suggested);
        this.rvSuggested = (RecyclerView) rvTemp;
        
        View btnFavTemp = findViewById(R.id.btn_favorite);
        this.btnFavorite = (TextView) btnFavTemp;

        // The player card itself takes neither clicks nor focus; playback is started from the
        // buttons below.
        cardPlayer.setClickable(false);
        cardPlayer.setFocusable(false);

        this.btnFullScreen.setOnClickListener(new ButtonClickListener(this, 1));
        this.btnContinueWatching.setOnClickListener(new ButtonClickListener(this, 2));

        this.rvSuggested.setOnFocusChangeListener(new FocusListener(4, this));
        this.btnFavorite.setOnClickListener(new ButtonClickListener(this, 0));

        // Posted so that it runs after the first layout pass of the buttons.
        this.btnFullScreen.post(new PostRunnable(this, 0));

        this.playerView.setVisibility(View.GONE);

        // Without the extra the id stays -1, which leaves the playback methods inert.
        streamId = getIntent().getIntExtra("STREAM_ID", -1);

        String name = getIntent().getStringExtra("MOVIE_NAME");
        if (name == null) {
            name = "";
        }

        String icon = getIntent().getStringExtra("STREAM_ICON");
        streamIcon = icon;

        String container = getIntent().getStringExtra("CONTAINER");
        // A missing CONTAINER extra keeps the "mp4" default.
        containerExtension = container != null ? container : "mp4";

        String catId = getIntent().getStringExtra("CATEGORY_ID");
        this.categoryId = catId != null ? catId : "";

        if (categoryId.length() != 0) {
            Category cat = null;
            for (Category c : AppConfig.vodCategories) {
                if (ResultKt.areEqual(c.getCategoryId(), categoryId)) {
                    cat = c;
                    break;
                }
            }
            if (cat != null) {
                ContentFilterInstance filter = TitleFilter.nonAlnumRegex;
                if (TitleFilter.isAdultName(cat.getCategoryName())) {
                    // An adult category is locked by its id in checkAccess below.
                }
            }
        }

        // Read before updateFavoriteButton so that the first label already matches the stored
        // state.
        isInFavorites = CoroutineUtils2.isFavorite(this, streamId, StreamType.VOD);
        updateFavoriteButton();

        final View contentView = findViewById(android.R.id.content);
        // Hidden until the access check resolves; the view is handed to UnlockedAction along with
        // the title name.
        contentView.setVisibility(View.INVISIBLE);

        // Receives the category id and name, plus two callbacks: MovieDetailsAction(this, 1) and
        // UnlockedAction.
        LockManager.INSTANCE.checkAccess(this, StreamType.VOD, this.categoryId, name,
                new MovieDetailsAction(this, 1), new UnlockedAction(contentView, this, name, 0));
    }

    @Override
    public final void onDestroy() {
        Call task = this.activeTask;
        if (task != null) {
            task.cancel();
        }
        // Detaches any player from the view before the activity is torn down.
        if (playerView.getPlayer() != null) {
            playerView.setPlayer(null);
        }
        // Clears the shared static reference so it holds nothing from this screen after
        // destruction.
        ComplexColorInflater.themeRef = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-arms launchPlayer after returning, for example from PlayerActivity.
        this.resumeLaunched = false;
        Reference ref = ComplexColorInflater.themeRef;
        if (ref != null) {
            PlayerView pvCache = (PlayerView) ref.get();
        }
        if (-1 == this.streamId) {
            "".equals(this.videoUrl);
        }
        // Refreshes the resume row, since the stored position may have changed while another
        // screen was in front.
        updateContinueWatching();
    }

    /**
     * Chooses between resuming and restarting based on the stored position. A position of 125000
     * ms goes to launchPlayer(125000); a position of 4000 ms refreshes the buttons and restarts
     * through playFromStart.
     */
    public final void resumePlayback() {
        if (this.streamId <= 0 || StringUtils.isBlank(this.videoUrl)) return;

        long savedPos = FavoritesStore.getResumePosition(this, MediaKeys.vodKey(this.streamId));

        // Positions under ten seconds count as not started.
        if (savedPos >= 10000L) {
            launchPlayer(Long.valueOf(savedPos));
        } else {
            updateContinueWatching();
            playFromStart();
        }
    }

    /**
     * Returns early if a launch already happened this visit, if the activity is finishing or
     * destroyed, or if there is no URL or valid id. Otherwise it starts PlayerActivity with the
     * URL, the start position, the title, and a HistoryItem serialized to JSON with Gson.
     */
    public final void launchPlayer(Long startPos) {
        if (this.resumeLaunched || isFinishing() || isDestroyed() || StringUtils.isBlank(this.videoUrl) || this.streamId <= 0) {
            return;
        }

        // Set before startActivity so that a second call during the transition is rejected.
        this.resumeLaunched = true;

        Intent playerIntent = new Intent(this, PlayerActivity.class);
        playerIntent.putExtra("VIDEO_URL", this.videoUrl);
        playerIntent.putExtra("START_POSITION", startPos.longValue());
        // Asks the player to start at START_POSITION without asking the user first.
        playerIntent.putExtra("RESUME_WITHOUT_PROMPT", true);
        playerIntent.putExtra("MEDIA_TITLE", tvTitle.getText().toString());

        Gson gson = new Gson();

        HistoryItem historyItem = new HistoryItem(
                this.streamId,
                tvTitle.getText().toString(),
                this.streamIcon,
                StreamType.VOD,
                0L,
                this.containerExtension,
                this.categoryId,
                16);

        String jsonParam = gson.toJson(historyItem);

        playerIntent.putExtra("HISTORY_ITEM", jsonParam);
        playerIntent.putExtra("VOD_STREAM_ID", this.streamId);

        startActivity(playerIntent);
    }

    /**
     * Deletes the saved progress before refreshing, so updateContinueWatching sees no progress,
     * hides the Resume row and resets the main button; it then launches at position 0.
     */
    public final void playFromStart() {
        if (this.streamId <= 0 || StringUtils.isBlank(this.videoUrl)) return;

        FavoritesStore.removeProgress(this, MediaKeys.vodKey(this.streamId));

        updateContinueWatching();
        launchPlayer(0L);
    }

    public final void updateFavoriteButton() {
        // Removes any compound drawables; the check mark or plus sign is part of the text instead.
        btnFavorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        btnFavorite.setText(isInFavorites
                ? (AppLocale.language.equals("en") ? "✓  In my list" : "✓  En mi lista")
                : (AppLocale.language.equals("en") ? "＋  My list" : "＋  Mi lista"));
    }

    /**
     * Redraws both playback buttons from the stored position; it does nothing before the views are
     * bound or without a valid id. For example, with 90000 ms saved the main button reads "Start
     * from the beginning", the Resume row shows the formatted time, and the bar uses the stored
     * duration, or fallbackDuration when the stored value is 0 or less.
     */
    public final void updateContinueWatching() {
        if (this.btnContinueWatching == null || this.streamId <= 0) return;

        long savedPos = FavoritesStore.getResumePosition(this, MediaKeys.vodKey(this.streamId));

        // Applies the same 10-second threshold as resumePlayback, so the buttons and the resume
        // decision always agree.
        boolean hasProgress = savedPos >= 10000L;

        btnFullScreen.setText(hasProgress
                ? (AppLocale.language.equals("en") ? "Start from the beginning" : "Empezar desde el principio")
                : (AppLocale.language.equals("en") ? "▶  Play" : "▶  Reproducir"));

        // The background flag is true only when there is no saved progress.
        btnFullScreen.setBackground(PosterHelper.buttonBackground(24, this, !hasProgress));

        continueWatchingContainer.setVisibility(hasProgress ? View.VISIBLE : View.GONE);

        // firstLoad is cleared on the first call whether or not progress exists, so the posted
        // runnable can only ever be queued from that first call.
        if (this.firstLoad) {
            this.firstLoad = false;
            if (hasProgress) {
                this.btnContinueWatching.post(new PostRunnable(this, 2));
            }
        }

        if (hasProgress) {
            String timeText = FavoritesStore.formatTime(savedPos);

            String labelText = AppLocale.language.equals("en") ? "Resume · " + timeText : "Reanudar · " + timeText;
            btnContinueWatching.setText(labelText);

            long dur = FavoritesStore.getSavedDuration(this, MediaKeys.vodKey(this.streamId));

            // Falls back to the known duration when none is stored.
            long finalDur = dur > 0L ? dur : this.fallbackDuration;

            // The percentage comes from FavoritesStore.progressPercent using the saved position
            // and the chosen duration.
            continueWatchingProgress.setProgress(FavoritesStore.progressPercent(savedPos, finalDur));
        }
    }
}

/*
 * Runs full-screen playback of a video or series episode on a remote-driven TV interface, using
 * one ExoPlayer created in onCreate and released in onDestroy. onCreate reads server credentials,
 * intent extras and an optional episode list, picks a playback key and resume position, then
 * prepares the player; playEpisode later swaps the media item in place for another episode of the
 * same list. dispatchKeyEvent turns center, down, left and right keys into play/pause, control
 * focus and 10-second seeks. Shared flags such as seekKeyCode, pendingKeyCode, resumeRequired,
 * skipSavePosition and switchingEpisode decide what each key, lifecycle callback and progress save
 * may do. saveProgress runs on pause, stop, destroy and before each episode switch, while
 * updateNextEpisodeButton and updateTrackButtons refresh controls from player state.
 */
package com.lanrivik.yorch;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.CommonUtils;
import androidx.media3.exoplayer.ExoPlayer;
import unnamed.MediaKeys;
import unnamed.StringUtils;
import unnamed.DispatchTask;
import unnamed.DispatchRunnable;
import androidx.media3.common.Format;
import unnamed.PlaybackCallback;
import unnamed.EpisodePickerView;
import unnamed.AppConfig;
import unnamed.PlayerControlsSetup;
import java.util.Set;
import unnamed.FavoritesStore;
import unnamed.TypeToken2;
import unnamed.DeviceInfo;
import unnamed.ListUtils;
import unnamed.SeriesInfo2;
import unnamed.AppServices;
import unnamed.HistoryItem;
import unnamed.CollectionUtils;
import androidx.media3.common.Tracks;
import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.CollectionUtils3;
import unnamed.VodStream;
import unnamed.PlaybackDiagnostics;
import unnamed.AppSettings;
import unnamed.HttpClient;
import unnamed.OptionPickListener;
import com.google.common.collect.ImmutableList;
import unnamed.StreamType;
import unnamed.NextEpisodeListener;
import unnamed.ResultUtils;
import unnamed.ShowListener;
import unnamed.EmptyValues;
import androidx.media3.common.TrackSelectionOverride;
import unnamed.WatchHistoryRecorder;
import unnamed.OptionItem;
import unnamed.TrackChangeEvent2;
import unnamed.MapUtils;
import unnamed.BackPressCallback;
import unnamed.PlayerEventListener;
import unnamed.Gson;
import androidx.media3.common.TrackSelectionParameters;
import unnamed.SeasonClickListener;
import unnamed.PlayerTickTask;
import unnamed.SuspendFunction1;
import unnamed.EpisodeListType;
import androidx.media3.common.MediaItem;
import unnamed.ViewContext;
import unnamed.ApiCallAwaiter;
import unnamed.AspectRatio;
import unnamed.StringBuilderAppender;
import unnamed.ProgressUpdateListener;
import unnamed.SpinnerDrawable;
import unnamed.LanguageUtils;
import unnamed.EpisodeSummary;
import unnamed.Episode;
import unnamed.DismissListener;

/**
 * All playback state is held in public fields, and helper objects built with this
 * (PlayerControlsSetup, PlayerTickTask, DispatchRunnable, listeners) receive the activity itself.
 */
public final class PlayerActivity extends ViewContext {

    /**
     * Playback rates from half speed to double speed in steps of 0.25.
     */
    public static final List SPEED_OPTIONS = CollectionUtils.P(
            new Float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f}
    );

    public View pendingFocusView;
    public ExoPlayer player;
    public AspectRatioPlayerView playerView;
    public ProgressBar loadingIndicator;
    public NextEpisodeButton nextEpisodeButton;
    public TextView playbackTitleView;

    public View aspectButton;
    public AspectRatio aspectMode = AspectRatio.AUTO;
    public View qualityButton;
    public View subtitleButton;
    public View audioButton;
    public View speedButton;

    public PopupWindow popupWindow;
    public int popupSelectedIndex;
    public View defaultFocusView;

    public EpisodePickerView overlayView;

    /**
     * Key code of the left or right key driving the current seek, or 0 when none; dispatchKeyEvent
     * uses it to consume auto-repeat downs of that key, and cancelSeek resets it.
     */
    public int seekKeyCode;
    public long seekStartMillis;
    /**
     * When true, cancelSeek also sends the time bar a center key down and restores the 10-second
     * step and the saved controller timeout.
     */
    public boolean seekActive;
    /**
     * Set at the start of a key seek and cleared at once unless the seek left the player
     * buffering.
     */
    public boolean isSeeking;
    public int savedControllerTimeoutMs;

    public PlayerEventListener playerListener;
    /**
     * True only while the next-episode button is shown with a running countdown, as decided by
     * updateNextEpisodeButton.
     */
    public boolean nextEpisodePending;
    /**
     * Key whose down event toggled playback; every further event with that code is consumed until
     * its up event clears it, so the framework never receives the rest of that press. onPause
     * resets it to 0.
     */
    public int pendingKeyCode;
    /**
     * Key under which resume positions are read and saved; null when neither a VOD id nor a series
     * id with an episode id was supplied, and saveProgress then writes nothing.
     */
    public String playbackKey;
    public String episodeId;

    /**
     * resumeRequired, resumeOffered and skipSavePosition are set together when a resume prompt is
     * due; while resumeRequired or skipSavePosition holds, saveProgress writes nothing and center
     * keys do not toggle playback, and skipSavePosition also stops onResume from starting
     * playback.
     */
    public boolean resumeRequired;
    public boolean resumeOffered;
    /**
     * Stored position offered by the resume prompt, or 0 when no prompt is due.
     */
    public long resumePositionMs;
    public boolean skipSavePosition;
    public boolean keyTimerActive;
    /**
     * Blocks playEpisode from re-entering and makes saveProgress skip while the media item is
     * being replaced.
     */
    public boolean switchingEpisode;
    /**
     * True between onResume and onPause; the countdown progress animates only while it holds.
     */
    public boolean windowVisible;

    /**
     * Main-thread handler for seek stepping and feedback hiding; onDestroy clears all of its
     * callbacks in one call.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final PlayerControlsSetup hideSeekFeedbackTask = new PlayerControlsSetup(this, 0);
    public final PlayerTickTask seekStepRunnable = new PlayerTickTask(this, 1);
    public final PlayerControlsSetup hideModeFeedbackRunnable = new PlayerControlsSetup(this, 1);
    /**
     * Separate main-thread handler for the periodic refresh and the ended task, each removed one
     * by one.
     */
    public final Handler controlsHandler = new Handler(Looper.getMainLooper());
    public final PlayerTickTask refreshRunnable = new PlayerTickTask(this, 0);
    public final Handler keyTimeoutHandler = new Handler(Looper.getMainLooper());
    public final PlayerControlsSetup keyTimeoutRunnable = new PlayerControlsSetup(this, 2);

    /**
     * Server base, user and password from XTREAM_PREFS, joined in playEpisode to build episode
     * URLs; each stays an empty string when unset.
     */
    public String serverBase = "";
    public String username = "";
    public String password = "";
    /**
     * Episode list decoded from the intent; while it is empty, currentEpisodeIndex returns -1 and
     * no next-episode button is offered.
     */
    public List episodes = EmptyValues.i;
    /**
     * -1 unless SERIES_ID is passed; only values above 0 turn on series progress keys,
     * next-episode handling and series history entries.
     */
    public int seriesId = -1;
    public String mediaTitle = "";
    public final PlayerControlsSetup endedRunnable = new PlayerControlsSetup(this, 3);
    /**
     * Only its resizeMode and ratioValue are used, applied to the player view in onCreate.
     */
    public AspectRatio displayConfig = AspectRatio.AUTO;

    /**
     * Static helper so callbacks can refresh the title header from the current playerView.d()
     * value.
     */
    public static void refreshTitleVisibility(PlayerActivity activity) {
        boolean isControlsVisible = activity.playerView.d();
        activity.updateTitleVisibility(isControlsVisible);
    }

    /**
     * Drops the decimal part only for whole numbers: 2.0f gives 2x, while 1.75f gives 1.75x.
     */
    public static String formatSpeed(float speed) {
        return ((int) speed) == speed ? ((int) speed) + "x" : speed + "x";
    }

    /**
     * Readies the button for remote focus without the platform focus highlight on API 26 and
     * later, then attaches a SeasonClickListener for the current index only when the list holds at
     * least two episodes, a series id is set and the index passes the CollectionUtils.O bound;
     * otherwise the click listener is removed. It ends with updateNextEpisodeButton so visibility
     * and label match the new state.
     */
    public final void setupNextEpisodeButton() {
        View button = nextEpisodeButton;
        button.setBackgroundTintList(null);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= 26) {
            button.setDefaultFocusHighlightEnabled(false);
        }
        // Raised to the top of its parent's drawing order so it is not hidden by sibling views.
        button.bringToFront();
        int currentIndex = currentEpisodeIndex();
        if (episodes.size() >= 2 && seriesId > 0 && currentIndex >= 0 && currentIndex < CollectionUtils.O(episodes)) {
            nextEpisodeButton.setOnClickListener(new SeasonClickListener(currentIndex, 1, this));
        } else {
            nextEpisodeButton.setOnClickListener(null);
        }
        updateNextEpisodeButton();
    }

    /**
     * Builds a card-style dialog with one button per OptionItem; an empty list shows nothing. A
     * button press runs callback through OptionPickListener with that option's index and the
     * dialog, and dismissal goes through DismissListener with the anchor view.
     */
    public final void showOptionsDialog(String title, ArrayList options, View anchor, SuspendFunction1 callback) {
        if (options.isEmpty()) {
            return;
        }
        LinearLayout frameLayout = new LinearLayout(this);
        frameLayout.setOrientation(1);
        frameLayout.setPadding(dpToPx(24), dpToPx(26), dpToPx(24), dpToPx(24));
        frameLayout.setBackground(getDrawable(com.lanrivik.yorch.R.drawable.yorchflix_dialog_card));
        TextView sectionTitle = new TextView(this);
        // Only AppConfig.language equal to "en" selects English; any other value gets the Spanish
        // text, here and in every other bilingual string in this class.
        sectionTitle.setText(AppConfig.language.equals("en") ? "Nova Stream  ·  PLAYBACK" : "Nova Stream  ·  REPRODUCCIÓN");
        sectionTitle.setTextColor(Color.rgb(255, 83, 96));
        sectionTitle.setTextSize(10f);
        sectionTitle.setPadding(dpToPx(2), 0, 0, dpToPx(14));
        sectionTitle.setLetterSpacing(0.08f);
        frameLayout.addView(sectionTitle);
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextColor(-1);
        textView.setTextSize(25f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(0, 0, 0, dpToPx(12));
        frameLayout.addView(textView);
        TextView instructionText = new TextView(this);
        instructionText.setText(AppConfig.language.equals("en") ? "Choose an option with your remote" : "Elige una opción con el mando");
        instructionText.setTextColor(Color.rgb(163, 163, 179));
        instructionText.setTextSize(12f);
        instructionText.setPadding(0, 0, 0, dpToPx(22));
        frameLayout.addView(instructionText);
        LinearLayout optionsLayout = new LinearLayout(this);
        optionsLayout.setOrientation(1);
        // Buttons are added in the same order as options, so each button's list index equals its
        // option index for the click listeners attached later.
        ArrayList controlButtons = new ArrayList(CollectionUtils3.T(options));
        int optionIndex = 0;
        for (Object option : options) {
            OptionItem optionItem = (OptionItem) option;
            Button optionButton = new Button(this);
            optionButton.setId(View.generateViewId());
            optionButton.setText((optionItem.selected ? "✓   " : "      ") + optionItem.label);
            optionButton.setSelected(optionItem.selected);
            optionButton.setAllCaps(false);
            optionButton.setFocusable(true);
            optionButton.setFocusableInTouchMode(true);
            // 8388627 is Gravity.START combined with CENTER_VERTICAL, so labels sit at the start
            // edge of the row.
            optionButton.setGravity(8388627);
            optionButton.setTextColor(-1);
            optionButton.setTextSize(16f);
            // Disabled options are only dimmed; they stay focusable and clickable, so the callback
            // receives them too.
            if (!optionItem.enabled) {
                optionButton.setAlpha(0.58f);
            }
            optionButton.setPadding(dpToPx(18), 0, dpToPx(18), 0);
            optionButton.setBackground(getDrawable(com.lanrivik.yorch.R.drawable.yorchflix_channel_row));
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, dpToPx(52));
            buttonParams.topMargin = optionIndex == 0 ? 0 : dpToPx(4);
            optionsLayout.addView(optionButton, buttonParams);
            controlButtons.add(optionButton);
            optionIndex++;
        }
        int buttonCount = controlButtons.size();
        int index = 0;
        for (Object item : controlButtons) {
            Button currentButton = (Button) item;
            // Focus ends on itself at both edges: with three buttons the first button's up target
            // is itself and the third button's down target is itself, while left and right always
            // stay on the current button.
            currentButton.setNextFocusUpId(((Button) controlButtons.get(index - 1 < 0 ? 0 : index - 1)).getId());
            int nextIndex = index + 1;
            currentButton.setNextFocusDownId(((Button) controlButtons.get(buttonCount - 1 >= nextIndex ? nextIndex : buttonCount - 1)).getId());
            currentButton.setNextFocusLeftId(currentButton.getId());
            currentButton.setNextFocusRightId(currentButton.getId());
            index = nextIndex;
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFocusable(false);
        scrollView.addView(optionsLayout);
        // Zero height with weight 1 gives the scrolling list whatever height remains below the
        // three header texts.
        frameLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        Dialog dialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(frameLayout);
        Iterator controlIterator = controlButtons.iterator();
        int listenerIndex = 0;
        while (controlIterator.hasNext()) {
            Button button = (Button) controlIterator.next();
            button.setOnClickListener(new OptionPickListener(callback, options, listenerIndex, dialog));
            listenerIndex++;
        }
        dialog.setOnShowListener(new ShowListener(1, controlButtons));
        dialog.setOnDismissListener(new DismissListener(this, anchor, 2));
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Flag 2 is FLAG_DIM_BEHIND, used with the 45% dim amount set next.
            window.addFlags(2);
            window.setDimAmount(0.45f);
            // Width is 420dp capped at screen width minus 48dp; height is 170dp plus 56dp per
            // option for at most eight options, capped at screen height minus 64dp. Three options
            // give 170 + 168 = 338dp, while twelve options are counted as eight, giving 618dp, and
            // the list scrolls.
            window.setLayout(Math.min(dpToPx(420), getResources().getDisplayMetrics().widthPixels - dpToPx(48)), Math.min(dpToPx(170 + 56 * Math.min(options.size(), 8)), getResources().getDisplayMetrics().heightPixels - dpToPx(64)));
            // 8388629 is END with CENTER_VERTICAL, and x then insets the panel 24dp from the end
            // edge.
            window.setGravity(8388629);
            WindowManager.LayoutParams layoutParams2 = window.getAttributes();
            layoutParams2.x = dpToPx(24);
            layoutParams2.y = 0;
            window.setAttributes(layoutParams2);
        }
    }

    /**
     * Enables the subtitle button only when some group of type 3 (text) holds at least one track,
     * then rebuilds the left/right focus chain over the control buttons that are both enabled and
     * visible, so a disabled subtitle button is skipped.
     */
    public final void updateTrackButtons(Tracks data) {
        ImmutableList trackGroups = data.getGroups();
        boolean hasSubtitles = false;
        if (!trackGroups.isEmpty()) {
            for (Object item : trackGroups) {
                Tracks.Group group = (Tracks.Group) item;
                if (group.getType() != 3 || group.length <= 0) {
                    continue;
                }
                hasSubtitles = true;
                break;
            }
        }
        if (subtitleButton != null) {
            subtitleButton.setEnabled(hasSubtitles);
            subtitleButton.setAlpha(hasSubtitles ? 1.0f : 0.45f);
        }
        ArrayList views = ArrayUtils.k0(new View[]{audioButton, subtitleButton, speedButton, qualityButton, aspectButton, defaultFocusView});
        ArrayList activeViews = new ArrayList();
        for (Object view : views) {
            View button = (View) view;
            // Visibility 0 is VISIBLE.
            if (button.isEnabled() && button.getVisibility() == 0) {
                activeViews.add(view);
            }
        }
        int viewCount = activeViews.size();
        int index = 0;
        for (Object item : activeViews) {
            View currentView = (View) item;
            int leftIndex = index - 1;
            if (leftIndex < 0) {
                leftIndex = 0;
            }
            // Both ends of the chain point to themselves, and every chained button's up target is
            // the progress bar.
            currentView.setNextFocusLeftId(((View) activeViews.get(leftIndex)).getId());
            int nextIndex = index + 1;
            currentView.setNextFocusRightId(((View) activeViews.get(viewCount - 1 >= nextIndex ? nextIndex : viewCount - 1)).getId());
            currentView.setNextFocusUpId(com.lanrivik.yorch.R.id.exo_progress);
            index = nextIndex;
        }
        if (hasSubtitles) {
            return;
        }
        // If subtitles disappear while their button has focus, focus moves to the speed button
        // instead of staying on a disabled view.
        boolean isFocused = subtitleButton != null && subtitleButton.hasFocus();
        if (isFocused) {
            View focusView = speedButton;
            if (focusView != null) {
                focusView.requestFocus();
            }
        }
    }

    /**
     * Sets the visibility, label and countdown progress of the next-episode button from the player
     * position. A countdown exists only when 1 to 10000 ms remain of a positive duration,
     * AUTO_NEXT_EPISODE is on in PLAYBACK_SETTINGS, a next episode exists and the player is
     * neither idle (1) nor ended (4). Without a countdown the button can still appear without
     * progress, once the remaining time drops below the threshold computed further down.
     */
    public final void updateNextEpisodeButton() {
        int currentIndex = currentEpisodeIndex();
        // Same episode-position test as setupNextEpisodeButton, but without the two-episode
        // minimum.
        boolean hasNext = seriesId > 0 && currentIndex >= 0 && currentIndex < CollectionUtils.O(episodes);
        ExoPlayer readyPlayer = player;
        Long countdownMs;
        if (readyPlayer != null) {
            ExoPlayer readyPlayer2;
            // A duration of 0 or less, which includes the negative unknown-duration value, yields
            // no countdown.
            if (readyPlayer.getDuration() > 0L) {
                readyPlayer2 = readyPlayer;
            } else {
                readyPlayer2 = null;
            }
            if (readyPlayer2 != null) {
                long remainingTime = readyPlayer2.getDuration() - readyPlayer2.getCurrentPosition();
                // A position past the duration gives a negative remainder, which is floored at 0
                // and then rejected by the range check below.
                countdownMs = remainingTime < 0L ? 0L : remainingTime;
            } else {
                countdownMs = null;
            }
        } else {
            countdownMs = null;
        }
        if (countdownMs == null || !hasNext || !getSharedPreferences("PLAYBACK_SETTINGS", 0).getBoolean("AUTO_NEXT_EPISODE", true)
                || 1L > countdownMs || countdownMs >= 10001L || readyPlayer != null && readyPlayer.getPlaybackState() == 1 || readyPlayer != null && readyPlayer.getPlaybackState() == 4) {
            countdownMs = null;
        }
        boolean shouldShowButton = false;
        // An open episode overlay or a missing player keeps the button hidden whatever time
        // remains.
        if (overlayView == null && readyPlayer != null) {
            if (countdownMs != null) {
                shouldShowButton = true;
            } else {
                long position = readyPlayer.getCurrentPosition();
                long duration = readyPlayer.getDuration();
                if (hasNext && position >= 0L && duration > 0L) {
                    // Show the button near the end: 7% of the duration, kept within 45s..120s and at most a fifth.
                    long threshold = ApiCallAwaiter.m((long) (duration * 0.07), 45000L, 120000L);
                    // Taking the bounds as the comment above states, a 60-minute episode gives 7%
                    // = 252000 ms, held to 120000, and a fifth of 720000, so the button shows in
                    // the last two minutes; a 3-minute clip gives 12600 raised to 45000, but its
                    // fifth, 36000 ms, is smaller and is used.
                    long fifth = duration / 5L;
                    long remaining = duration - position;
                    shouldShowButton = (remaining >= 0L ? remaining : 0L) <= (threshold > fifth ? fifth : threshold);
                }
            }
        }
        nextEpisodePending = shouldShowButton && countdownMs != null;
        // Focus is read before hiding, because a view set to GONE gives up its focus and hasFocus
        // would then report false.
        boolean buttonHasFocus = nextEpisodeButton.hasFocus();
        nextEpisodeButton.setVisibility(shouldShowButton ? 0 : 8);
        NextEpisodeButton button = nextEpisodeButton;
        if (!shouldShowButton) {
            countdownMs = null;
        }
        // Progress animates only while the activity is in the foreground, the button is shown and
        // the player is playing; in every other case the value is set directly.
        boolean animate = shouldShowButton && windowVisible && readyPlayer != null && readyPlayer.isPlaying();
        boolean wasCountingDown = button.showProgress;
        button.showProgress = countdownMs != null;
        String label;
        if (countdownMs != null) {
            // Seconds round up: 2500 ms left gives (2500 + 999) / 1000 = 3, passed with bounds 1
            // and 10 before formatting.
            long seconds = ApiCallAwaiter.m((countdownMs + 999L) / 1000L, 1L, 10L);
            label = button.getContext()
                    .getString(com.lanrivik.yorch.R.string.next_episode_countdown, Integer.valueOf((int) seconds));
        } else {
            label = button.getContext().getString(com.lanrivik.yorch.R.string.ui_26f98729475e);
        }
        if (!ResultUtils.b(button.getText().toString(), label)) {
            button.setText(label);
        }
        button.setContentDescription(label);
        // Any earlier animator is cancelled first, so at most one animator drives the button's
        // progress.
        ValueAnimator runningAnimator = button.progressAnimator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        button.progressAnimator = null;
        float progress = 0.0f;
        if (countdownMs != null) {
            // Progress fills as time runs out: 2500 ms left gives 1 - 0.25 = 0.75, and results
            // outside 0 to 1 are held at the nearest edge.
            float fraction = 1.0f - countdownMs / 10000.0f;
            if (!(fraction < 0.0f)) {
                progress = fraction > 1.0f ? 1.0f : fraction;
            }
        }
        if (animate && wasCountingDown && button.showProgress) {
            float currentProgress = button.progress;
            // A small forward step such as 0.70 to 0.75 animates over 200 ms; a backward move or a
            // jump of 0.1 or more, as after a seek, is applied at once.
            if (progress >= currentProgress && progress - currentProgress < 0.1f) {
                ValueAnimator progressAnimator = ValueAnimator.ofFloat(currentProgress, progress);
                progressAnimator.setDuration(200L);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new ProgressUpdateListener(2, button));
                progressAnimator.start();
                button.progressAnimator = progressAnimator;
            } else {
                button.progress = progress;
                button.invalidate();
            }
        } else {
            button.progress = progress;
            button.invalidate();
        }
        if (shouldShowButton) {
            nextEpisodeButton.bringToFront();
        }
        // If the button had focus when it was hidden, focus goes back to the player view.
        if (!shouldShowButton && buttonHasFocus) {
            playerView.requestFocus();
        }
        boolean controllerVisible = playerView.d();
        // The value of playerView.d() is read now and handed to DispatchRunnable, which runs on a
        // later pass of the main looper.
        nextEpisodeButton.post(new DispatchRunnable(this, controllerVisible, 3));
    }

    /**
     * Finds the current episode by id and adds season and episode numbers only when both are
     * positive, so mediaTitle "Show" with season 2 episode 5 becomes "Show · T2 E5", and other
     * titles stay plain.
     */
    public final void updatePlaybackTitle() {
        String currentEpisodeId = this.episodeId;
        Episode currentEpisode = null;
        if (currentEpisodeId != null) {
            for (Object item : episodes) {
                Episode episode = (Episode) item;
                if (ResultUtils.b(episode.getId(), currentEpisodeId)) {
                    currentEpisode = episode;
                    break;
                }
            }
        }
        TextView view = playbackTitleView;
        String baseTitle = mediaTitle;
        String displayTitle = StringUtils.X0(baseTitle).toString();
        if (currentEpisode != null && currentEpisode.getSeasonNumber() > 0 && currentEpisode.getEpisodeNumber() > 0) {
            displayTitle = displayTitle + " · T" + currentEpisode.getSeasonNumber() + " E" + currentEpisode.getEpisodeNumber();
        }
        view.setText(displayTitle);
    }

    /**
     * Shows the header when a title exists and the player is not buffering (state 2), except while
     * isControlsVisible is false and the player is playing; with no player the state counts as
     * idle (1), so a title stays visible.
     */
    public final void updateTitleVisibility(boolean isControlsVisible) {
        boolean showHeader;
        int state = player != null ? player.getPlaybackState() : 1;
        boolean hasTitle = !StringUtils.L0(mediaTitle);
        boolean isBuffering = state == 2;
        if (hasTitle && !isBuffering) {
            boolean controlsHidden = !isControlsVisible;
            showHeader = !(controlsHidden && player != null && player.isPlaying());
        } else {
            showHeader = false;
        }
        playbackTitleView.setVisibility(showHeader ? 0 : 8);
    }

    /**
     * The visible text is set only when the speed button is a TextView, while the spoken
     * description is set for any non-null button.
     */
    public final void updateSpeedLabel(float speed) {
        View view = speedButton;
        TextView textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            String speedText = formatSpeed(speed);
            textView.setText(speedText);
        }
        if (speedButton != null) {
            String speedText2 = formatSpeed(speed);
            String contentDescription = "Velocidad · " + speedText2;
            String speedText3 = formatSpeed(speed);
            String englishDescription = "Speed · " + speedText3;
            boolean isEnglish = AppConfig.language.equals("en");
            String finalDescription = isEnglish ? englishDescription : contentDescription;
            speedButton.setContentDescription(finalDescription);
        }
    }

    /**
     * Handles remote keys in a fixed order: the rest of a play/pause press is consumed first, then
     * center or enter toggles playback, and, when no overlay is open, down reveals the controls
     * while left and right seek in 10-second steps. Events not consumed go to the framework, after
     * any key down other than back cancels the key timer.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // A repeated down of the pending key falls through to the final return true and is
        // consumed as well.
        if (event.getKeyCode() == pendingKeyCode) {
            if (event.getAction() == 1) {
                pendingKeyCode = 0;
                return true;
            }
        } else {
            // Key codes 23, 66 and 160 are DPAD_CENTER, ENTER and NUMPAD_ENTER.
            boolean isDPadCenter = event.getKeyCode() == 23 || event.getKeyCode() == 66 || event.getKeyCode() == 160;
            View currentFocus = getCurrentFocus();
            boolean isPlayerFocused = currentFocus == null || currentFocus == playerView || currentFocus.getId() == com.lanrivik.yorch.R.id.exo_play_pause;
            boolean canTogglePlayback;
            // No toggling while the episode overlay or a popup is showing or a resume prompt is
            // pending; otherwise it applies when playerView.d() is false and the next-episode
            // button lacks focus, or when the player view or the play/pause button holds focus.
            if (overlayView == null && (popupWindow == null || !popupWindow.isShowing()) && !skipSavePosition && !resumeRequired) {
                canTogglePlayback = (!playerView.d() && !nextEpisodeButton.hasFocus()) || isPlayerFocused;
            } else {
                canTogglePlayback = false;
            }
            // Only the first down of a press counts; auto-repeats go on to the checks below.
            if (isDPadCenter && event.getAction() == 0 && event.getRepeatCount() == 0 && canTogglePlayback) {
                if (player != null) {
                    pendingKeyCode = event.getKeyCode();
                    cancelKeyTimer();
                    cancelSeek();
                    // An ended player (state 4) is restarted from position 0 instead of paused, so
                    // pressing center on the end screen plays again.
                    if (player.getPlayWhenReady() && player.getPlaybackState() != 4) {
                        player.setPlayWhenReady(false);
                    } else {
                        if (player.getPlaybackState() == 4) {
                            player.seekTo(0L);
                        }
                        player.setPlayWhenReady(true);
                    }
                    playerView.j();
                    View playPauseButton = playerView.findViewById(com.lanrivik.yorch.R.id.exo_play_pause);
                    if (playPauseButton != null) {
                        playPauseButton.requestFocus();
                        return true;
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
            if (overlayView != null) {
                return super.dispatchKeyEvent(event);
            }
            // Key 20 is DPAD_DOWN; while playerView.d() is false every event of it is consumed,
            // and the first down also calls playerView.j() and moves focus to the audio button.
            if (event.getKeyCode() == 20 && !playerView.d()) {
                if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                    cancelSeek();
                    playerView.j();
                    if (audioButton != null) {
                        audioButton.requestFocus();
                        return true;
                    }
                    return true;
                }
                return true;
            }
            // A down of any other key ends a running seek before normal handling.
            if (event.getKeyCode() != 22 && event.getKeyCode() != 21) {
                if (event.getAction() == 0) {
                    cancelSeek();
                }
            } else {
                // Keys 21 and 22 are DPAD_LEFT and DPAD_RIGHT. Releasing the key that started the
                // seek ends it, and its repeats are consumed so holding the key does not add jumps
                // here; further steps come from seekStepRunnable.
                if (event.getAction() == 1 && seekKeyCode == event.getKeyCode()) {
                    cancelSeek();
                    return true;
                }
                if (event.getAction() == 0) {
                    if (seekKeyCode == event.getKeyCode()) {
                        return true;
                    }
                    View progressView = playerView.findViewById(com.lanrivik.yorch.R.id.exo_progress);
                    boolean isProgressFocused = progressView != null && progressView.hasFocus();
                    // A new seek starts when another seek key is active, when playerView.d() is
                    // false, or when the progress bar holds focus; with other controls focused the
                    // key falls through to move focus.
                    if (seekKeyCode != 0 || !playerView.d() || isProgressFocused) {
                        cancelSeek();
                        int keyCode = event.getKeyCode();
                        ExoPlayer activePlayer = player;
                        if (activePlayer == null) {
                            return true;
                        }
                        // Media that is not seekable or lacks a positive duration cannot be sought
                        // and shows a notice for 1.6 seconds instead.
                        if (activePlayer.isCurrentMediaItemSeekable() && activePlayer.getDuration() > 0L) {
                            cancelKeyTimer();
                            seekKeyCode = keyCode;
                            seekStartMillis = SystemClock.uptimeMillis();
                            // Right (22) moves forward and left moves back; from 95000 ms a left
                            // press targets 85000 ms, and the target goes to seekTo with 0 and the
                            // duration as bounds.
                            long seekOffsetMs = keyCode == 22 ? 10000L : -10000L;
                            isSeeking = true;
                            loadingIndicator.setVisibility(8);
                            boolean isForward = seekOffsetMs > 0;
                            TextView seekFeedbackView = findViewById(com.lanrivik.yorch.R.id.vod_seek_feedback);
                            // The earlier hide task and animation are cancelled first, so rapid
                            // presses restart the feedback instead of letting it fade midway.
                            uiHandler.removeCallbacks(hideSeekFeedbackTask);
                            seekFeedbackView.animate().cancel();
                            seekFeedbackView.animate().withEndAction(null);
                            ViewGroup.LayoutParams layoutParams = seekFeedbackView.getLayoutParams();
                            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                            // 8388613 and 8388611 are END and START, combined with 16 for
                            // CENTER_VERTICAL, so the text appears on the side the seek moves
                            // toward.
                            frameLayoutParams.gravity = (isForward ? 8388613 : 8388611) | 16;
                            seekFeedbackView.setLayoutParams(frameLayoutParams);
                            String label = (isForward ?
                                    AppConfig.language.equals("en") ? "+10 sec  ››" : "+10 seg  ››" :
                                    AppConfig.language.equals("en") ? "‹‹  −10 sec" : "‹‹  −10 seg"
                            );
                            seekFeedbackView.setText(label);
                            seekFeedbackView.setVisibility(0);
                            seekFeedbackView.setAlpha(0.4f);
                            seekFeedbackView.setScaleX(0.85f);
                            seekFeedbackView.setScaleY(0.85f);
                            seekFeedbackView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
                            uiHandler.postDelayed(hideSeekFeedbackTask, 650L);
                            long target = activePlayer.getCurrentPosition() + seekOffsetMs;
                            activePlayer.seekTo(ApiCallAwaiter.m(target, 0L, activePlayer.getDuration()));
                            if (activePlayer.getPlaybackState() != 2) {
                                isSeeking = false;
                            }
                            // A step task is queued 220 ms later; cancelSeek removes it when the
                            // key is released or another key is pressed.
                            uiHandler.postDelayed(seekStepRunnable, 220L);
                            return true;
                        }
                        String message = AppConfig.language.equals("en") ? "Seeking is not available for this content yet" : "Este contenido aún no permite desplazarse";
                        TextView modeFeedbackView = findViewById(com.lanrivik.yorch.R.id.vod_mode_feedback);
                        modeFeedbackView.setText(message);
                        modeFeedbackView.setVisibility(0);
                        uiHandler.removeCallbacks(hideModeFeedbackRunnable);
                        uiHandler.postDelayed(hideModeFeedbackRunnable, 1600L);
                        return true;
                    }
                }
            }
            // Key 4 is BACK, which leaves the key timer running.
            if (event.getAction() == 0 && event.getKeyCode() != 4) {
                cancelKeyTimer();
            }
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * Builds picker entries for one track type from the player's current groups, type 1 getting
     * audio-style labels and any other type text-style labels, optionally headed by an Off entry
     * that is selected when the type is in disabledTrackTypes. Each track becomes a
     * TrackChangeEvent2 holding its override and its selection and support state, and labels that
     * repeat are numbered per occurrence at the end.
     */
    public final ArrayList buildTrackOptions(int trackType, boolean isDisabledTrack) {
        TrackSelectionParameters trackOverrides;
        Set selectedTracks;
        Tracks trackGroups;
        ArrayList options = new ArrayList();
        if (isDisabledTrack) {
            String trackName = AppConfig.language.equals("en") ? "Off" : "Desactivados";
            boolean disabledTracks = player != null && (trackOverrides = player.getTrackSelectionParameters()) != null && (selectedTracks = trackOverrides.disabledTrackTypes) != null && selectedTracks.contains(trackType);
            options.add(new TrackChangeEvent2(trackName, null, disabledTracks, true));
        }
        if (player != null && (trackGroups = player.getCurrentTracks()) != null) {
            ImmutableList trackGroupsInfo = trackGroups.getGroups();
            if (trackGroupsInfo != null) {
                ArrayList filteredGroups = new ArrayList();
                for (Object item : trackGroupsInfo) {
                    if (((Tracks.Group) item).getType() == trackType) {
                        filteredGroups.add(item);
                    }
                }
                for (Object item : filteredGroups) {
                    Tracks.Group group = (Tracks.Group) item;
                    androidx.media3.common.TrackGroup mediaTrackGroup = group.getMediaTrackGroup();
                    int trackGroupLength = group.length;
                    for (int trackIndex = 0; trackIndex < trackGroupLength; trackIndex++) {
                        boolean isTrackSupported = group.isTrackSupported(trackIndex, true);
                        Format format = group.getTrackFormat(trackIndex);
                        String mimeType = format.sampleMimeType;
                        String codecs = format.codecs;
                        int trackFlags = format.roleFlags;
                        String language = format.language;
                        String label = format.label;
                        // Counts the tracks added so far, leaving out the Off entry whose override
                        // is null, so fallback names start at 1: a third audio track with no
                        // usable metadata is numbered 3.
                        int optionCount = 0;
                        for (Object option : options) {
                            if (((TrackChangeEvent2) option).override != null) {
                                optionCount++;
                            }
                        }
                        int newTrackNumber = optionCount + 1;
                        String generatedLabel;
                        if (trackType == 1) {
                            int surroundChannels = format.channelCount;
                            // The insertion-ordered set drops repeated parts, so a display label
                            // equal to the language name appears only once.
                            LinkedHashSet labelParts = new LinkedHashSet();
                            String cleanLanguage = LanguageUtils.normalizeWhitespace(language);
                            String displayLabel = LanguageUtils.languageDisplayName(label, cleanLanguage);
                            if (displayLabel != null) {
                                labelParts.add(displayLabel);
                            }
                            LanguageUtils.addLanguage(labelParts, cleanLanguage);
                            for (Object part : LanguageUtils.flagLabels(trackFlags, false)) {
                                labelParts.add(part);
                            }
                            // Channel counts map to names: 1 Mono, 2 Stereo, 6 or 7 "5.1", 8
                            // "7.1", and other counts from 3 to 32 as "N channels"; 0, negatives
                            // and 33 or more add nothing. The 6 or 7 test comes first, so 7 reads
                            // as 5.1 while 5 reads as 5 channels.
                            String surroundLabel = surroundChannels == 1 ? "Mono" :
                                    surroundChannels == 2 ?
                                            (AppConfig.language.equals("en") ? "Stereo" : "Estéreo") :
                                            (surroundChannels == 6 || surroundChannels == 7) ? "5.1" :
                                                    surroundChannels == 8 ? "7.1" :
                                                            (3 <= surroundChannels && surroundChannels < 33) ?
                                                                    (surroundChannels + " " + (AppConfig.language.equals("en") ? "channels" : "canales")) :
                                                                    null;
                            if (surroundLabel != null) {
                                labelParts.add(surroundLabel);
                            }
                            String formatLabel = LanguageUtils.codecName(codecs, mimeType, false);
                            if (formatLabel != null) {
                                // The audio codec name is added only when nothing else described
                                // the track.
                                if (!labelParts.isEmpty()) {
                                    formatLabel = null;
                                }
                                if (formatLabel != null) {
                                    labelParts.add(formatLabel);
                                }
                            }
                            generatedLabel = ListUtils.e0(labelParts, " · ", null, null, null, 62);
                            if (StringUtils.L0(generatedLabel)) {
                                generatedLabel = StringBuilderAppender.i(newTrackNumber, "Audio ");
                            }
                        } else {
                            int selectionFlagValue = format.selectionFlags;
                            LinkedHashSet labelParts2 = new LinkedHashSet();
                            String cleanLanguage2 = LanguageUtils.normalizeWhitespace(language);
                            String displayLabel2 = LanguageUtils.languageDisplayName(label, cleanLanguage2);
                            if (displayLabel2 != null) {
                                labelParts2.add(displayLabel2);
                            }
                            LanguageUtils.addLanguage(labelParts2, cleanLanguage2);
                            // Bit 2 of selectionFlags marks a forced track and bit 1 a default
                            // track.
                            if ((selectionFlagValue & 2) != 0) {
                                labelParts2.add(AppConfig.language.equals("en") ? "Forced" : "Forzados");
                            }
                            if ((selectionFlagValue & 1) != 0) {
                                labelParts2.add(AppConfig.language.equals("en") ? "Default" : "Predeterminado");
                            }
                            for (Object part : LanguageUtils.flagLabels(trackFlags, true)) {
                                labelParts2.add(part);
                            }
                            // Text tracks always get the codec name when one is known, and
                            // unsupported ones are marked as such.
                            String formatLabel2 = LanguageUtils.codecName(codecs, mimeType, true);
                            if (formatLabel2 != null) {
                                labelParts2.add(formatLabel2);
                            }
                            if (!isTrackSupported) {
                                labelParts2.add(AppConfig.language.equals("en") ? "Unsupported" : "No compatible");
                            }
                            generatedLabel = ListUtils.e0(labelParts2, " · ", null, null, null, 62);
                            if (StringUtils.L0(generatedLabel)) {
                                generatedLabel = StringBuilderAppender.i(newTrackNumber, "Subtítulo ");
                                String englishLabel = StringBuilderAppender.i(newTrackNumber, "Subtitle ");
                                if (AppConfig.language.equals("en")) {
                                    generatedLabel = englishLabel;
                                }
                            }
                        }
                        // Each override selects exactly one track index within its group.
                        TrackSelectionOverride selectedTrack = new TrackSelectionOverride(mediaTrackGroup, trackIndex);
                        boolean isTrackSelected = group.isTrackSelected(trackIndex);
                        options.add(new TrackChangeEvent2(generatedLabel, selectedTrack, isTrackSelected, isTrackSupported));
                    }
                }
            }
        }
        List languageFlag = LanguageUtils.SPANISH_ALIASES;
        // Number tracks whose labels repeat (case-insensitive), skipping the "Off" entry.
        Iterable trackEvents = ListUtils.Y(options, isDisabledTrack ? 1 : 0);
        int eventCount = CollectionUtils3.T(trackEvents);
        ArrayList eventLabels = new ArrayList(eventCount);
        for (Object event : trackEvents) {
            eventLabels.add(((TrackChangeEvent2) event).label);
        }
        // Counts are keyed by the label lower-cased in Locale.ROOT, so case is ignored: labels
        // English, Spanish, english become "English · Track 1", "Spanish" and "english · Track 2"
        // in English, or "· Pista" otherwise.
        LinkedHashMap<String, Integer> labelCounts = new LinkedHashMap<>(); for (Object label : eventLabels) labelCounts.merge(((String) label).toLowerCase(Locale.ROOT), 1, Integer::sum);
        LinkedHashMap labelCountCache = new LinkedHashMap();
        int labelCount = CollectionUtils3.T(eventLabels);
        ArrayList uniqueLabels = new ArrayList(labelCount);
        for (Object item3 : eventLabels) {
            String eventLabel = (String) item3;
            Locale rootLocale = Locale.ROOT;
            String labelKey = eventLabel.toLowerCase(rootLocale);
            Object labelCount2 = labelCounts.get(labelKey);
            if ((labelCount2 != null ? ((Integer) labelCount2).intValue() : 0) > 1) {
                Object labelCount3 = labelCountCache.get(labelKey);
                int labelOccurrence = (labelCount3 != null ? ((Integer) labelCount3).intValue() : 0) + 1;
                labelCountCache.put(labelKey, labelOccurrence);
                String uniqueLabel = eventLabel + " · Pista " + labelOccurrence;
                String localizedTrackLabel = eventLabel + " · Track " + labelOccurrence;
                eventLabel = AppConfig.language.equals("en") ? localizedTrackLabel : uniqueLabel;
            }
            uniqueLabels.add(eventLabel);
        }
        int optionCount2 = CollectionUtils3.T(options);
        ArrayList mappedOptions = new ArrayList(optionCount2);
        int itemIndex = 0;
        for (Object option : options) {
            TrackChangeEvent2 trackOption = (TrackChangeEvent2) option;
            // The Off entry, when present, sits at index 0 and is kept unchanged; every later
            // entry takes the label one position earlier in uniqueLabels, which matches only
            // because trackEvents skipped that same single entry.
            int uniqueLabelIndex = itemIndex - (isDisabledTrack ? 1 : 0);
            if (itemIndex >= (isDisabledTrack ? 1 : 0)) {
                String localizedLabel = (String) uniqueLabels.get(uniqueLabelIndex);
                TrackSelectionOverride selectedTrack = trackOption.override;
                boolean isTrackSelected = trackOption.selected;
                boolean isTrackSupported = trackOption.supported;
                trackOption = new TrackChangeEvent2(localizedLabel, selectedTrack, isTrackSelected, isTrackSupported);
            }
            mappedOptions.add(trackOption);
            itemIndex++;
        }
        return mappedOptions;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String intentPlaybackTitle;
        super.onCreate(savedInstanceState);
        PlaybackCallback positionCallback = new PlaybackCallback(this, 2);
        PlaybackCallback saveCallback = new PlaybackCallback(this, 3);
        PlaybackProgressCheckpoint playerStateCheckpoint = new PlaybackProgressCheckpoint(positionCallback, saveCallback);
        getLifecycle().addObserver(playerStateCheckpoint);
        // Flag 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake while this activity is
        // shown.
        getWindow().addFlags(128);
        setContentView(com.lanrivik.yorch.R.layout.activity_player);
        View findViewById = findViewById(com.lanrivik.yorch.R.id.player_view);
        playerView = (AspectRatioPlayerView) findViewById;
        playerView.setResizeModeAndRatio(displayConfig.resizeMode, displayConfig.ratioValue);
        View findViewById2 = findViewById(com.lanrivik.yorch.R.id.loading);
        loadingIndicator = (ProgressBar) findViewById2;
        loadingIndicator.setIndeterminateDrawable(new SpinnerDrawable());
        View findViewById3 = findViewById(com.lanrivik.yorch.R.id.btn_next_episode);
        nextEpisodeButton = (NextEpisodeButton) findViewById3;
        View findViewById4 = findViewById(com.lanrivik.yorch.R.id.tv_playback_title);
        playbackTitleView = (TextView) findViewById4;
        playbackTitleView.bringToFront();
        AppUtils.applySavedSubtitleStyle(playerView);
        playerView.post(new PlayerControlsSetup(this, 4));
        SharedPreferences sharedPreferences = getSharedPreferences("XTREAM_PREFS", 0);
        String dnsValue = sharedPreferences.getString("DNS", "");
        // The DNS value, after StringUtils.Y0 with '/', becomes the prefix playEpisode puts before
        // "/series/"; missing preferences fall back to empty strings.
        serverBase = StringUtils.Y0(dnsValue != null ? dnsValue : "", '/');
        String userValue = sharedPreferences.getString("USER", "");
        username = userValue != null ? userValue : "";
        String passwordValue = sharedPreferences.getString("PASS", "");
        password = passwordValue != null ? passwordValue : "";
        String videoUrl = getIntent().getStringExtra("VIDEO_URL");
        videoUrl = videoUrl != null ? videoUrl : "";
        long startPosition = getIntent().getLongExtra("START_POSITION", 0L);
        boolean resumeWithoutPrompt = getIntent().getBooleanExtra("RESUME_WITHOUT_PROMPT", false);
        int vodStreamId = getIntent().getIntExtra("VOD_STREAM_ID", -1);
        seriesId = getIntent().getIntExtra("SERIES_ID", -1);
        episodeId = getIntent().getStringExtra("EPISODE_ID");
        Intent intent = getIntent();
        String episodesFile = intent.getStringExtra("SERIES_EPISODES_FILE");
        String episodesJson;
        if (episodesFile == null) {
            episodesJson = intent.getStringExtra("SERIES_EPISODES_JSON");
        } else {
            // Only plain payload file names are read from the cache folder.
            Pattern pattern = Pattern.compile("episodes-[a-zA-Z0-9-]+\\.json");
            if (!pattern.matcher(episodesFile).matches()) {
                episodesJson = null;
            } else {
                String payload;
                try {
                    // Any read failure, such as a missing file, yields null, and the episode list
                    // then stays empty.
                    File payloadDir = new File(getCacheDir(), "episode_payloads");
                    payload = (String) kotlin.io.FilesKt.readText(new File(payloadDir, episodesFile), kotlin.text.Charsets.UTF_8);
                } catch (Throwable e) {
                    payload = null;
                }
                episodesJson = payload;
            }
        }
        // Blank payloads are ignored, and a JSON null decodes to null, which is replaced by the
        // empty list.
        if (episodesJson != null && !StringUtils.L0(episodesJson)) {
            TypeToken2 token2 = new EpisodeListType();
            Gson gson = new Gson();
            Object loadedEpisodes = gson.d(episodesJson, token2.b);
            List list = (List) loadedEpisodes;
            if (list == null) {
                list = EmptyValues.i;
            }
            episodes = list;
        }
        ArrayList episodeSummaries = new ArrayList(CollectionUtils3.T(episodes));
        for (Object item : episodes) {
            Episode episode = (Episode) item;
            episodeSummaries.add(new EpisodeSummary(episode.getSeason(), episode.getEpisodeNumber(), episode.getId()));
        }
        // Order and still images are stored for the series id whatever the list size, an empty
        // list included.
        FavoritesStore.saveEpisodeOrder(this, seriesId, episodeSummaries);
        int mapCapacity = MapUtils.S(CollectionUtils3.T(episodes));
        // Capacity is at least 16; each id maps to its still path, and a repeated id keeps its
        // first position with the last path.
        Map episodeMap = new LinkedHashMap(mapCapacity < 16 ? 16 : mapCapacity);
        for (Object item : episodes) {
            Episode episode = (Episode) item;
            episodeMap.put(episode.getId(), episode.getStillPath());
        }
        FavoritesStore.saveEpisodeImages(this, seriesId, episodeMap, DeviceInfo.getProfileKey(this));
        String intentTitle = getIntent().getStringExtra("MEDIA_TITLE");
        if (intentTitle != null) {
            intentPlaybackTitle = StringUtils.X0(intentTitle).toString();
        } else {
            intentPlaybackTitle = null;
        }
        mediaTitle = intentPlaybackTitle != null ? intentPlaybackTitle : "";
        updatePlaybackTitle();
        PlaybackDiagnostics.INSTANCE.logMedia("PlayerActivity", mediaTitle, videoUrl);
        String key;
        // A VOD id wins over a series id, and a series without an episode id gets no key and so no
        // saved progress.
        if (vodStreamId > 0) {
            key = StringBuilderAppender.i(vodStreamId, "vod_");
        } else if (seriesId > 0) {
            String episodeIdValue = episodeId;
            key = (episodeIdValue != null && !StringUtils.L0(episodeIdValue))
                    ? "series_" + seriesId + "_" + StringUtils.X0(episodeIdValue).toString() : null;
        } else {
            key = null;
        }
        playbackKey = key;
        // The larger of the stored position and START_POSITION is used. With 95000 ms stored and
        // no start extra the result is 95000, which at 10 s or more prompts unless
        // RESUME_WITHOUT_PROMPT is set; with that flag the player seeks straight to 95000 and
        // plays.
        long resumePosition = Math.max(key != null ? FavoritesStore.getResumePosition(this, key) : 0L, startPosition);
        boolean promptResume = !resumeWithoutPrompt && playbackKey != null && resumePosition >= 10000L;
        resumeRequired = promptResume;
        resumeOffered = promptResume;
        resumePositionMs = promptResume ? resumePosition : 0L;
        skipSavePosition = promptResume;
        // While prompting, the player starts paused from 0 and the offered position lives only in
        // resumePositionMs; a negative start extra is reset to 0 as well.
        if (promptResume || resumePosition < 0L) {
            resumePosition = 0L;
        }
        setupNextEpisodeButton();
        if (vodStreamId > 0 && !StringUtils.L0(videoUrl)) {
            getIntent().getBooleanExtra("USE_SHARED_VOD_PLAYER", false);
        }
        if (seriesId > 0) {
            String episodeIdValue2 = episodeId;
            if (episodeIdValue2 != null && !StringUtils.L0(episodeIdValue2) && !StringUtils.L0(videoUrl)) {
                getIntent().getBooleanExtra("USE_SHARED_SERIES_PLAYER", false);
            }
        }
        UnitVApp application = UnitVApp.instance;
        player = CommonUtils.createPlayer(
                this,
                (HttpClient) AppServices.a().d().fallbackIds,
                "PlayerActivity",
                true
        );
        ExoPlayer activePlayer = player;
        playerView.setPlayer(activePlayer);
        AppUtils.applySavedSubtitleStyle(playerView);
        isSeeking = false;
        boolean isBuffering = activePlayer.getPlaybackState() == 2;
        loadingIndicator.setVisibility(isBuffering ? 0 : 8);
        // Any listener from an earlier setup is removed first so events are not delivered twice.
        PlayerEventListener existingListener = this.playerListener;
        if (existingListener != null) {
            activePlayer.removeListener(existingListener);
        }
        PlayerEventListener newListener = new PlayerEventListener(this, activePlayer);
        this.playerListener = newListener;
        activePlayer.addListener(newListener);
        // History is recorded here only when the new player already reports playing.
        if (activePlayer.isPlaying()) {
            recordHistory(activePlayer);
        }
        Tracks tracks = activePlayer.getCurrentTracks();
        updateTrackButtons(tracks);
        updateNextEpisodeButton();
        PlayerActivity.refreshTitleVisibility(this);
        // The item is set, positioned and prepared in that order, and playWhenReady stays false
        // while the resume prompt is pending.
        activePlayer.setMediaItem(MediaItem.fromUri(videoUrl));
        if (!promptResume && resumePosition > 0L) {
            activePlayer.seekTo(resumePosition);
        }
        activePlayer.prepare();
        activePlayer.setPlayWhenReady(!promptResume);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));
        playerView.setControllerVisibilityListener(new NextEpisodeListener(this));
        PlayerActivity.refreshTitleVisibility(this);
    }

    /**
     * Tears down in dependency order: pending tasks and the popup first, then progress is saved
     * while the player still exists, then the listener is detached, the view is unbound only if it
     * still shows this player, and the player is released and cleared.
     */
    @Override
    public final void onDestroy() {
        controlsHandler.removeCallbacks(endedRunnable);
        if (popupWindow != null) {
            // The dismiss listener is removed before dismissing so no dismissal callback runs
            // during teardown.
            popupWindow.setOnDismissListener(null);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        uiHandler.removeCallbacksAndMessages(null);
        View seekFeedbackView = findViewById(com.lanrivik.yorch.R.id.vod_seek_feedback);
        seekFeedbackView.animate().cancel();
        controlsHandler.removeCallbacks(refreshRunnable);
        cancelKeyTimer();
        saveProgress();
        PlayerEventListener eventListener = playerListener;
        if (eventListener != null && player != null) {
            player.removeListener(eventListener);
        }
        if (playerView.getPlayer() == player) {
            playerView.setPlayer(null);
        }
        ExoPlayer playerRef = player;
        if (playerRef != null) {
            playerRef.release();
        }
        player = null;
        super.onDestroy();
    }

    /**
     * Pauses playback and saves progress when the activity leaves the foreground; the countdown
     * animator, ended task, refresh task and any held seek are stopped first so nothing keeps
     * updating the interface in the background.
     */
    @Override
    public final void onPause() {
        windowVisible = false;
        pendingKeyCode = 0;
        NextEpisodeButton button = nextEpisodeButton;
        ValueAnimator animator = button.progressAnimator;
        if (animator != null) {
            animator.cancel();
        }
        button.progressAnimator = null;
        controlsHandler.removeCallbacks(endedRunnable);
        cancelSeek();
        super.onPause();
        controlsHandler.removeCallbacks(refreshRunnable);
        isFinishing();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        saveProgress();
        PlayerActivity.refreshTitleVisibility(this);
    }

    /**
     * Restarts the refresh task, removing it first so only one copy is queued, posts the ended
     * task again if playback had finished, and resumes playback unless skipSavePosition is still
     * set by a pending resume prompt.
     */
    @Override
    public final void onResume() {
        super.onResume();
        windowVisible = true;
        controlsHandler.removeCallbacks(refreshRunnable);
        controlsHandler.post(refreshRunnable);
        if (player != null && player.getPlaybackState() == 4) {
            controlsHandler.post(endedRunnable);
        }
        if (!skipSavePosition && player != null) {
            player.setPlayWhenReady(true);
        }
        PlayerActivity.refreshTitleVisibility(this);
    }

    @Override
    public final void onStop() {
        // Saves again at stop, on top of the save already done in onPause.
        saveProgress();
        super.onStop();
    }

    /**
     * Losing window focus ends a held seek, since its key-up may go to another window; regaining
     * focus delivers any view stored by setPendingFocusView.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            cancelSeek();
        }
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && playerView != null) {
            focusPendingView();
        }
    }

    /**
     * Clears the flag and removes keyTimeoutRunnable; it has no effect when nothing is pending.
     */
    public final void cancelKeyTimer() {
        keyTimerActive = false;
        keyTimeoutHandler.removeCallbacks(keyTimeoutRunnable);
    }

    /**
     * Detaches the episode overlay from whatever parent holds it and turns the player controller
     * back on; with restoreFocus it also calls playerView.j() and moves focus to defaultFocusView.
     */
    public final void closeOverlay(boolean restoreFocus) {
        View overlay = overlayView;
        if (overlay != null) {
            ViewParent parent = overlay.getParent();
            ViewGroup view = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (view != null) {
                view.removeView(overlay);
            }
        }
        this.overlayView = null;
        playerView.setUseController(true);
        if (restoreFocus) {
            playerView.j();
            View focusView = defaultFocusView;
            if (focusView != null) {
                focusView.requestFocus();
                return;
            }
        }
    }

    /**
     * Truncates toward zero: at density 1.5, 24 dp gives 36 px and 5 dp gives 7 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Does nothing unless a seek key is recorded; otherwise it removes the step task and, if
     * seekActive, sends the time bar a DPAD_CENTER key down, sets its key step back to 10 s and
     * restores the controller timeout kept in savedControllerTimeoutMs.
     */
    public final void cancelSeek() {
        if (seekKeyCode != 0) {
            seekKeyCode = 0;
            uiHandler.removeCallbacks(seekStepRunnable);
            if (seekActive) {
                seekActive = false;
                isSeeking = false;
                DefaultTimeBar timeBar = playerView.findViewById(com.lanrivik.yorch.R.id.exo_progress);
                if (timeBar != null) {
                    timeBar.onKeyDown(23, new KeyEvent(0, 23));
                    timeBar.setKeyTimeIncrement(10000L);
                }
                playerView.setControllerShowTimeoutMs(savedControllerTimeoutMs);
            }
        }
    }

    /**
     * Linear search by id, returning -1 when episodeId is null or not in the list; duplicate ids
     * resolve to the first match.
     */
    public final int currentEpisodeIndex() {
        String currentEpisodeId = episodeId;
        if (currentEpisodeId == null) {
            return -1;
        }
        int index = 0;
        for (Object item : episodes) {
            if (ResultUtils.b(((Episode) item).getId(), currentEpisodeId)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Switches the existing player to another episode of the loaded list without creating a new
     * player; an out-of-range index, a switch already under way or a missing player returns
     * without change.
     */
    public final void playEpisode(int episodeIndex, boolean resumeIfSaved) {
        if (episodeIndex < 0 || episodeIndex >= episodes.size() || switchingEpisode) {
            return;
        }
        ExoPlayer readyPlayer = player;
        if (readyPlayer == null) {
            return;
        }
        controlsHandler.removeCallbacks(endedRunnable);
        cancelSeek();
        // The outgoing episode is saved before switchingEpisode is set, because saveProgress skips
        // while that flag holds.
        saveProgress();
        switchingEpisode = true;
        try {
            // Clearing skipSavePosition here and the resume flags below lets the new episode save
            // progress and react to keys even if a prompt was pending for the last one.
            skipSavePosition = false;
            Episode episode = (Episode) episodes.get(episodeIndex);
            episodeId = episode.getId();
            // RESULT_OK (-1) sends the newest episode id back to the calling activity.
            setResult(-1, new Intent().putExtra("EPISODE_ID", episode.getId()));
            updatePlaybackTitle();
            playbackKey = MediaKeys.episodeKey(seriesId, episode.getId());
            String base = serverBase;
            String user = username;
            String pass = password;
            String currentEpisodeId = episode.getId();
            String extension = episode.getExtension();
            String episodeFilename = StringUtils.L0(extension) ? "mp4" : extension;
            // URL form is base/series/user/pass/id.ext with ext defaulting to mp4 when blank, so
            // episode 812 with extension mkv ends in /812.mkv.
            String episodeUrl = base + "/series/" + user + "/" + pass + "/" + currentEpisodeId + "." + episodeFilename;
            PlaybackDiagnostics.INSTANCE.logMedia("PlayerActivityNextEpisode", mediaTitle, episodeUrl);
            String key = playbackKey;
            long resumePosition = FavoritesStore.getResumePosition(this, key);
            // Resumes only when asked to and at least 10 s are stored; 8000 ms stored starts from
            // 0.
            boolean resumeEpisode = resumeIfSaved && resumePosition >= 10000L;
            resumeRequired = false;
            resumeOffered = false;
            // Stopping and clearing before setMediaItem drops the old item before the new one is
            // loaded.
            readyPlayer.stop();
            readyPlayer.clearMediaItems();
            readyPlayer.setMediaItem(MediaItem.fromUri(episodeUrl));
            if (resumeEpisode) {
                readyPlayer.seekTo(resumePosition);
            } else {
                readyPlayer.seekTo(0L);
            }
            readyPlayer.prepare();
            readyPlayer.setPlayWhenReady(true);
            setupNextEpisodeButton();
        } finally {
            switchingEpisode = false;
        }
    }

    /**
     * Prefers a HistoryItem passed as JSON in HISTORY_ITEM, treating unreadable JSON as absent.
     * Otherwise it looks up the series or VOD entry by id in the AppSettings lists, falls back to
     * an entry built from mediaTitle, and records nothing when neither id is positive.
     */
    public final void recordHistory(ExoPlayer exoplayer) {
        String historyData = getIntent().getStringExtra("HISTORY_ITEM");
        HistoryItem historyItem = null;
        if (historyData != null) {
            try {
                historyItem = (HistoryItem) new Gson().c(historyData, HistoryItem.class);
            } catch (Throwable e) {
                historyItem = null;
            }
        }
        if (historyItem == null) {
            int vodStreamId = getIntent().getIntExtra("VOD_STREAM_ID", -1);
            // The series id is tested before the VOD id here, the reverse of the playback-key
            // order in onCreate.
            if (seriesId > 0) {
                SeriesInfo2 seriesInfo = null;
                for (Object item : AppSettings.a.o()) {
                    if (((SeriesInfo2) item).getSeriesId() == seriesId) {
                        seriesInfo = (SeriesInfo2) item;
                        break;
                    }
                }
                if (seriesInfo != null) {
                    historyItem = new HistoryItem(seriesInfo.getSeriesId(), seriesInfo.getName(), seriesInfo.getCover(), StreamType.SERIES, 0L, null, seriesInfo.getCategoryId(), 48);
                } else {
                    historyItem = new HistoryItem(seriesId, mediaTitle, null, StreamType.SERIES, 0L, null, null, 112);
                }
            } else if (vodStreamId > 0) {
                VodStream vodItem = null;
                for (Object item : AppSettings.a.m()) {
                    if (((VodStream) item).getStreamId() == vodStreamId) {
                        vodItem = (VodStream) item;
                        break;
                    }
                }
                if (vodItem != null) {
                    historyItem = new HistoryItem(vodItem.getStreamId(), vodItem.getName(), vodItem.getStreamIcon(), StreamType.VOD, 0L, vodItem.getContainerExtension(), vodItem.getCategoryId(), 16);
                } else {
                    historyItem = new HistoryItem(vodStreamId, mediaTitle, null, StreamType.VOD, 0L, null, null, 112);
                }
            }
        }
        if (historyItem != null) {
            WatchHistoryRecorder.record(this, exoplayer, historyItem);
        }
    }

    /**
     * Uses the stored view once, calls playerView.j(), makes the target focusable in touch mode
     * and posts DispatchTask with it for a later looper pass.
     */
    public final void focusPendingView() {
        View focusTarget = pendingFocusView;
        if (focusTarget == null) {
            return;
        }
        pendingFocusView = null;
        playerView.j();
        focusTarget.setFocusableInTouchMode(true);
        focusTarget.post(new DispatchTask(this, 19, focusTarget));
    }

    /**
     * Focuses now if the window has focus; otherwise onWindowFocusChanged delivers the stored view
     * later.
     */
    public final void setPendingFocusView(View view) {
        pendingFocusView = view;
        if (hasWindowFocus()) {
            focusPendingView();
        }
    }

    /**
     * Writes nothing during an episode switch, without a player, key or media item, while idle, or
     * while a resume prompt is pending, so an unanswered prompt cannot replace the stored position
     * with the paused start at 0. Series episodes are saved with season and episode numbers, which
     * are null when the id is not in the list; everything else is saved by key with position and
     * duration.
     */
    public final void saveProgress() {
        if (switchingEpisode) return;
        ExoPlayer exoplayer = player;
        if (exoplayer == null) return;
        String playbackKeyValue = playbackKey;
        if (playbackKeyValue == null || exoplayer.getCurrentMediaItem() == null ||
                exoplayer.getPlaybackState() == 1 || skipSavePosition || resumeRequired) return;
        String episodeStoredId = this.episodeId;
        if (seriesId > 0 && episodeStoredId != null && !StringUtils.L0(episodeStoredId)) {
            int seriesIdValue = seriesId;
            long position = exoplayer.getCurrentPosition();
            long totalDuration = exoplayer.getDuration();
            Episode storedEpisode = null;
            for (Object item : episodes) {
                if (ResultUtils.b(((Episode) item).getId(), episodeStoredId)) {
                    storedEpisode = (Episode) item;
                    break;
                }
            }
            Integer seasonNumber = storedEpisode != null ? Integer.valueOf(storedEpisode.getSeasonNumber()) : null;
            Integer episodeNumber = storedEpisode != null ? Integer.valueOf(storedEpisode.getEpisodeNumber()) : null;
            FavoritesStore.saveEpisodeProgress(this, seriesIdValue, episodeStoredId, position, totalDuration, seasonNumber, episodeNumber);
            return;
        }
        FavoritesStore.saveProgress(this, playbackKeyValue, exoplayer.getCurrentPosition(), exoplayer.getDuration());
    }
}

/*
 * Runs one of five deferred tasks on a PlayerActivity, chosen by action: fading out the seek
 * feedback, hiding the mode feedback, clearing keyTimerActive, advancing to the next series
 * episode after playback ends, or wiring up the VOD control buttons. The wiring branch finds each
 * button under playerView, attaches a click listener and stores the button back on the activity.
 * It then chains horizontal focus among the visible buttons, configures the progress bar and
 * refreshes the track buttons. Each lookup first checks that playerView is set.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

import com.lanrivik.yorch.PlayerActivity;
import com.lanrivik.yorch.R;

import java.util.ArrayList;
import java.util.List;

public final class PlayerControlsSetup implements Runnable {
    /**
     * 0 fades the seek feedback, 1 hides the mode feedback, 2 resets the key timer and 3 tries
     * auto-next; any other value runs the control setup.
     */
    public final int action;
    public final PlayerActivity activity;

    public PlayerControlsSetup(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        PlayerActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    List items = PlayerActivity.SPEED_OPTIONS;
                    View view = activity.findViewById(R.id.vod_seek_feedback);
                    // Fades the view's alpha to 0 over 180 ms. Any follow-up is done by
                    // ViewEndAction kind 5 once the fade finishes.
                    view.animate().alpha(0.0F).setDuration(180L).withEndAction(new ViewEndAction(view, 5)).start();
                    return;
                }
            case 1:
                {
                    List items = PlayerActivity.SPEED_OPTIONS;
                    activity.findViewById(R.id.vod_mode_feedback).setVisibility(8);
                    return;
                }
            case 2:
                activity.keyTimerActive = false;
                return;
            case 3:
                {
                    // Advance to the next episode once playback has ended
                    ExoPlayer player = activity.player;
                    int index = activity.currentEpisodeIndex();
                    // Every condition must hold. The window is visible and the activity alive, no
                    // resume or episode switch is pending, and the player exists and has ended
                    // (state 4) with playWhenReady still on. The AUTO_NEXT_EPISODE setting is on
                    // (a missing setting counts as on), the content is a series, and the current
                    // episode is not the last. With 5 episodes, index 3 advances to 4, while index
                    // 4 and index -1 do nothing.
                    if (activity.windowVisible && !activity.isFinishing() && !activity.isDestroyed()
                            && !activity.resumeRequired && !activity.switchingEpisode && player != null
                            && player.getPlaybackState() == 4
                            && player.getPlayWhenReady()
                            && activity.getSharedPreferences("PLAYBACK_SETTINGS", 0).getBoolean("AUTO_NEXT_EPISODE", true)
                            && activity.seriesId > 0 && index >= 0 && index < CollectionUtils.lastIndex(activity.episodes)) {
                        // The overlay and popup are closed before the switch, so neither stays
                        // over the new episode.
                        activity.closeOverlay(false);
                        PopupWindow window = activity.popupWindow;
                        if (window != null) {
                            window.dismiss();
                        }
                        activity.playEpisode(index + 1, false);
                        View playerView = activity.playerView;
                        if (playerView == null) {
                            // An unset playerView goes to PropertyChecks.throwUninitialized. If
                            // that returns, throw null raises a NullPointerException, so the lines
                            // below never see a null view.
                            PropertyChecks.throwUninitialized("playerView");
                            throw null;
                        }
                        playerView.requestFocus();
                    }
                    return;
                }
            default:
                {
                    View root = activity.playerView;
                    if (root == null) {
                        PropertyChecks.throwUninitialized("playerView");
                        throw null;
                    }
                    View audioButton = root.findViewById(R.id.vod_audio);
                    audioButton.setOnClickListener(new PlayerMenuClickListener(activity, 0));
                    activity.audioButton = audioButton;
                    root = activity.playerView;
                    if (root == null) {
                        PropertyChecks.throwUninitialized("playerView");
                        throw null;
                    }
                    View subtitlesButton = root.findViewById(R.id.vod_subtitles);
                    subtitlesButton.setOnClickListener(new PlayerMenuClickListener(activity, 1));
                    activity.subtitleButton = subtitlesButton;
                    root = activity.playerView;
                    if (root == null) {
                        PropertyChecks.throwUninitialized("playerView");
                        throw null;
                    }
                    View subtitleStyleButton = root.findViewById(R.id.vod_subtitle_style);
                    subtitleStyleButton.setOnClickListener(new PlayerMenuClickListener(activity, 2));
                    // The subtitle-style button is stored in the activity's qualityButton field
                    // and appears under that name in the focus list below.
                    activity.qualityButton = subtitleStyleButton;
                    root = activity.playerView;
                    if (root == null) {
                        PropertyChecks.throwUninitialized("playerView");
                        throw null;
                    }
                    View speedView = root.findViewById(R.id.vod_speed);
                    TextView speedButton = (TextView) speedView;
                    ExoPlayer player = activity.player;
                    PlaybackParameters params;
                    float speed;
                    // Without a player or playback parameters, the label shows the normal speed
                    // 1.0.
                    if (player != null && (params = player.getPlaybackParameters()) != null) {
                        speed = params.speed;
                    } else {
                        speed = 1.0F;
                    }
                    activity.updateSpeedLabel(speed);
                    speedButton.setOnClickListener(new PlayerMenuClickListener(activity, 3));
                    activity.speedButton = speedView;
                    root = activity.playerView;
                    if (root == null) {
                        PropertyChecks.throwUninitialized("playerView");
                        throw null;
                    }
                    View aspectButton = root.findViewById(R.id.vod_aspect);
                    String spanish = StringConcat.concat("Aspecto: ", activity.aspectMode.getLabel(), ". Cambiar aspecto");
                    String english = StringConcat.concat("Aspect ratio: ", activity.aspectMode.getLabel(), ". Change aspect ratio");
                    // The description is English only when AppLocale.language is exactly "en";
                    // every other language gets the Spanish text. It includes the current aspect
                    // mode's label.
                    aspectButton.setContentDescription(AppLocale.language.equals("en") ? english : spanish);
                    aspectButton.setOnClickListener(new ClickActionListener(activity, 19, aspectButton));
                    activity.aspectButton = aspectButton;
                    root = activity.playerView;
                    if (root == null) {
                        PropertyChecks.throwUninitialized("playerView");
                        throw null;
                    }
                    View episodesView = root.findViewById(R.id.vod_episodes);
                    TextView episodesButton = (TextView) episodesView;
                    // The episodes button is GONE (8) when there are no episodes, which also drops
                    // it from the focus chain built below.
                    episodesButton.setVisibility(!activity.episodes.isEmpty() ? 0 : 8);
                    episodesButton.setText(AppLocale.language.equals("en") ? "View Episodes" : "Ver Episodios");
                    episodesButton.setOnClickListener(new PlayerMenuClickListener(activity, 4));
                    // The episodes button is recorded as the activity's default focus view.
                    activity.defaultFocusView = episodesView;
                    // This list sets the left-to-right focus order: audio, subtitles, speed,
                    // aspect, subtitle style (qualityButton), episodes. Only views whose
                    // visibility is VISIBLE (0) at this moment take part.
                    ArrayList buttons = ArrayUtils.toArrayList(new View[]{activity.audioButton, activity.subtitleButton,
                            activity.speedButton, activity.aspectButton, activity.qualityButton, episodesView});
                    ArrayList visible = new ArrayList<>();
                    int buttonCount = buttons.size();
                    int position = 0;
                    while (position < buttonCount) {
                        Object item = buttons.get(position);
                        position++;
                        if (((View) item).getVisibility() == 0) {
                            visible.add(item);
                        }
                    }
                    // Chain horizontal D-pad focus between the visible buttons
                    int visibleCount = visible.size();
                    int index = 0;
                    int cursor = 0;
                    while (cursor < visibleCount) {
                        Object item = visible.get(cursor);
                        cursor++;
                        int next = index + 1;
                        // index counts up from 0, so it can only be negative after int overflow,
                        // which this check reports.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        View button = (View) item;
                        // Neighbours are clamped at both ends, so the first button's left and the
                        // last button's right point to themselves. With visible A, B, C: A goes
                        // left to A and right to B, B to A and C, C to B and C. Down points to the
                        // button itself.
                        int left = index - 1;
                        if (left < 0) {
                            left = 0;
                        }
                        button.setNextFocusLeftId(((View) visible.get(left)).getId());
                        int right = visible.size() - 1;
                        if (next <= right) {
                            right = next;
                        }
                        button.setNextFocusRightId(((View) visible.get(right)).getId());
                        button.setNextFocusDownId(button.getId());
                        // The default focus highlight is turned off only on API 26 and above.
                        if (Build.VERSION.SDK_INT >= 26) {
                            button.setDefaultFocusHighlightEnabled(false);
                        }
                        index = next;
                    }
                    root = activity.playerView;
                    if (root == null) {
                        PropertyChecks.throwUninitialized("playerView");
                        throw null;
                    }
                    DefaultTimeBar bar = (DefaultTimeBar) root.findViewById(R.id.exo_progress);
                    if (bar != null) {
                        // Each D-pad step on the progress bar moves playback by 10000 ms, that is
                        // 10 seconds. The played portion gets a fixed color.
                        bar.setKeyTimeIncrement(10000L);
                        bar.setPlayedColor(-1703918);
                    }
                    player = activity.player;
                    if (player != null) {
                        // Track buttons are refreshed from the current tracks only when a player
                        // exists.
                        Tracks tracks = player.getCurrentTracks();
                        if (tracks != null) {
                            activity.updateTrackButtons(tracks);
                        }
                    }
                    return;
                }
        }
    }
}

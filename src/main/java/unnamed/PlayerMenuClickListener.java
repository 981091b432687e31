/*
 * Handles clicks on the player's menu buttons, with type choosing the action: 0 the audio track
 * list, 1 the subtitle track list, 2 a subtitle style dialog, 3 a playback speed popup, and any
 * other value an episode picker given the next episode's id. The two track cases build OptionItem
 * lists and pass them to the activity's options dialog together with a TrackSelectionHandler. The
 * style dialog keeps the current SubtitleStyle in one ObjectHolder, which every option click, the
 * reset button and refreshStyle share; refreshStyle reapplies and saves the style after each
 * change. The speed popup lists the speeds in reverse order and saves the controller timeout on
 * the activity before setting it to 0.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.lanrivik.yorch.AspectRatioPlayerView;
import com.lanrivik.yorch.PlayerActivity;
import com.lanrivik.yorch.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerMenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 3 pick a menu, and any other value opens the episode
     * picker.
     */
    public final int type;
    public final PlayerActivity activity;

    public PlayerMenuClickListener(PlayerActivity playerActivity, int type) {
        this.type = type;
        this.activity = playerActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                ExoPlayer player = activity.player;
                if (player != null) {
                    // If the list is empty there is no audio track to offer, so a toast in the
                    // current language replaces the dialog and focus is queued for the audio
                    // button.
                    ArrayList<TrackChangeEvent2> tracks = activity.buildTrackOptions(1, false);
                    if (tracks.isEmpty()) {
                        CoroutineUtils2.makeToast(activity, AppLocale.language.equals("en") ? "No audio tracks detected for this content" : "Este contenido no tiene pistas de audio detectadas", 0).show();
                        activity.setPendingFocusView(activity.audioButton);
                    } else {
                        String title = AppLocale.language.equals("en") ? "Audio language" : "Idioma de audio";
                        // Sized from the track list; each OptionItem keeps the track object with
                        // its label and its selected and supported flags, in list order.
                        ArrayList<OptionItem> items = new ArrayList<>(ListUtils.sizeOrDefault(tracks));
                        for (TrackChangeEvent2 track : tracks) {
                            items.add(new OptionItem(track, track.label, track.selected, track.supported));
                        }
                        // The handler is built with 0 here and with 1 in the subtitle case.
                        activity.showOptionsDialog(title, items, activity.audioButton, new TrackSelectionHandler(player, activity, 0));
                    }
                }
                return;
            }
            case 1: {
                ExoPlayer player = activity.player;
                if (player != null) {
                    ArrayList<TrackChangeEvent2> tracks = activity.buildTrackOptions(3, true);
                    // A single entry means only the "off" option is available.
                    if (tracks.size() == 1) {
                        CoroutineUtils2.makeToast(activity, AppLocale.language.equals("en") ? "This content has no subtitles" : "Este contenido no tiene subt\u00edtulos", 0).show();
                        activity.setPendingFocusView(activity.subtitleButton);
                    } else {
                        String title = AppLocale.language.equals("en") ? "Available subtitles" : "Subt\u00edtulos disponibles";
                        ArrayList<OptionItem> items = new ArrayList<>(ListUtils.sizeOrDefault(tracks));
                        for (TrackChangeEvent2 track : tracks) {
                            items.add(new OptionItem(track, track.label, track.selected, track.supported));
                        }
                        activity.showOptionsDialog(title, items, activity.subtitleButton, new TrackSelectionHandler(player, activity, 1));
                    }
                }
                return;
            }
            case 2: {
                PlayerView playerView = activity.playerView;
                if (playerView == null) {
                    // The call below is given the missing field's name. If it returns, throw null raises a
                    // NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // The player controls are hidden before the dialog opens over the video.
                PlayerView controller = playerView;
                if (controller != null) {
                    controller.hideController();
                }
                AspectRatioPlayerView aspectPlayerView = activity.playerView;
                if (aspectPlayerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // Handed to the dialog's dismiss listener near the end of this case.
                PlayerActivityAction onDismiss = new PlayerActivityAction(activity, 0);
                // A shared mutable cell: the three row handlers, the reset listener and
                // refreshStyle all receive this one holder, so each works on the latest style. It
                // starts from the style AppUtils.loadSubtitleStyle loads.
                ObjectHolder styleHolder = new ObjectHolder(0);
                styleHolder.value = AppUtils.loadSubtitleStyle(activity);
                Dialog dialog = new Dialog(activity);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                LinearLayout linearLayout = new LinearLayout(activity);
                // Orientation 1 is vertical: title, hint, preview, three option rows and the
                // button bar stack from top to bottom.
                linearLayout.setOrientation(1);
                linearLayout.setPadding(Localizer.dp(activity, 24), Localizer.dp(activity, 18), Localizer.dp(activity, 24), Localizer.dp(activity, 18));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(-15718862);
                gradientDrawable.setCornerRadius(Localizer.dp(activity, 22));
                gradientDrawable.setStroke(Localizer.dp(activity, 1), -12888475);
                linearLayout.setBackground(gradientDrawable);
                linearLayout.addView(PosterHelper.createText(activity, Localizer.localized("Subt\u00edtulos", "Subtitles"), 23, 16));
                TextView hintText = PosterHelper.createText(activity, Localizer.localized("Elige c\u00f3mo quieres leerlos. Los cambios se aplican al instante.", "Choose how to read them. Changes apply instantly."), 12, 24);
                hintText.setTextColor(-4863789);
                linearLayout.addView(hintText);
                FrameLayout frameLayout = new FrameLayout(activity);
                GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-12500646, -15263961});
                gradientDrawable2.setCornerRadius(Localizer.dp(activity, 12));
                frameLayout.setBackground(gradientDrawable2);
                TextView previewText = PosterHelper.createText(activity, Localizer.localized("Cada historia merece ser contada.", "Every story deserves to be told."), 20, 16);
                // The preview gets a fixed resource id, and refreshStyle restyles it after every
                // change.
                previewText.setId(R.id.tv_subtitle_style_preview);
                // Gravity 17 is CENTER.
                previewText.setGravity(17);
                previewText.setPadding(Localizer.dp(activity, 12), Localizer.dp(activity, 4), Localizer.dp(activity, 12), Localizer.dp(activity, 4));
                // -2 is WRAP_CONTENT, so the preview text sits centred inside the gradient box.
                frameLayout.addView(previewText, new FrameLayout.LayoutParams(-2, -2, 17));
                // -1 is MATCH_PARENT: the box spans the dialog width at a fixed 78dp height.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, Localizer.dp(activity, 78));
                layoutParams2.topMargin = Localizer.dp(activity, 14);
                layoutParams2.bottomMargin = Localizer.dp(activity, 12);
                linearLayout.addView(frameLayout, layoutParams2);
                // One list of option views per row, filled by addOptionRow.
                ArrayList rows = new ArrayList();
                TextView resetButton = PosterHelper.createText(activity, Localizer.localized("Restablecer", "Reset"), 14, 16);
                TextView doneButton = PosterHelper.createText(activity, Localizer.localized("Listo", "Done"), 14, 16);
                String sizeTitle = Localizer.localized("TAMA\u00d1O", "SIZE");
                List sizeOptions = CollectionUtils.arrayToList(new String[]{Localizer.localized("Peque\u00f1o", "Small"), "Normal", Localizer.localized("Grande", "Large"), Localizer.localized("Muy grande", "Extra large")});
                SubtitleOptionHandler sizeHandler = new SubtitleOptionHandler(styleHolder, 0);
                // Rows are added in the order size, colour, background, with handler modes 0, 1
                // and 2. refreshStyle marks selections by this same row order, so reordering these
                // calls would highlight the wrong options.
                addOptionRow(linearLayout, activity, rows, previewText, styleHolder, aspectPlayerView, sizeTitle, sizeOptions, sizeHandler);
                addOptionRow(linearLayout, activity, rows, previewText, styleHolder, aspectPlayerView, Localizer.localized("COLOR DEL TEXTO", "TEXT COLOR"), CollectionUtils.arrayToList(new String[]{Localizer.localized("Blanco", "White"), Localizer.localized("Amarillo", "Yellow"), Localizer.localized("Celeste", "Light blue"), Localizer.localized("Verde", "Green")}), new SubtitleOptionHandler(styleHolder, 1));
                addOptionRow(linearLayout, activity, rows, previewText, styleHolder, aspectPlayerView, Localizer.localized("FONDO", "BACKGROUND"), CollectionUtils.arrayToList(new String[]{Localizer.localized("Negro", "Black"), Localizer.localized("Sin fondo", "None"), Localizer.localized("Azul", "Blue"), Localizer.localized("Blanco", "White")}), new SubtitleOptionHandler(styleHolder, 2));
                LinearLayout buttonBar = new LinearLayout(activity);
                // 8388613 is Gravity.END, which pushes both buttons to the trailing edge.
                buttonBar.setGravity(8388613);
                // Both buttons get generated ids here; the fixed resource ids below replace them
                // before any focus link reads them.
                for (TextView next : (List<TextView>) CollectionUtils.arrayToList(new TextView[]{resetButton, doneButton})) {
                    next.setId(View.generateViewId());
                    next.setFocusable(true);
                    next.setGravity(17);
                    next.setBackgroundResource(R.drawable.yorchflix_vod_action);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(Localizer.dp(activity, 146), Localizer.dp(activity, 42));
                    layoutParams3.setMarginStart(Localizer.dp(activity, 10));
                    buttonBar.addView(next, layoutParams3);
                }
                resetButton.setId(R.id.btn_subtitle_style_reset);
                doneButton.setId(R.id.btn_subtitle_style_close);
                // Reset receives the same holder, preview, player view and rows as the option
                // clicks, so it can redraw all of them.
                resetButton.setOnClickListener(new ResetStyleClickListener(styleHolder, activity, previewText, aspectPlayerView, rows));
                doneButton.setOnClickListener(new DismissClickListener(dialog, 8));
                linearLayout.addView(buttonBar);
                // Link D-pad focus between neighbouring options; the last row leads down to the buttons.
                for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                    List<TextView> row = (List<TextView>) rows.get(rowIndex);
                    int column = 0;
                    for (TextView option : row) {
                        // For a four-option row at column 3: left goes to column 2, right clamps
                        // to column 3 itself, up goes to column 3 of the previous row (or itself
                        // in row 0), and down goes to column 3 of the next row.
                        option.setNextFocusLeftId(row.get(column - 1 < 0 ? 0 : column - 1).getId());
                        int right = row.size() - 1;
                        if (column + 1 <= right) {
                            right = column + 1;
                        }
                        option.setNextFocusRightId(row.get(right).getId());
                        option.setNextFocusUpId(rowIndex == 0 ? option.getId() : ((List<TextView>) rows.get(rowIndex - 1)).get(column).getId());
                        // From the last row, columns 0 and 1 go down to Reset and columns 2 and 3
                        // go down to Done. Moving up or down by column index needs each
                        // neighbouring row to be at least as long, which holds because every row
                        // has four options.
                        option.setNextFocusDownId((rowIndex == rows.size() - 1 ? column < 2 ? resetButton : doneButton : ((List<TextView>) rows.get(rowIndex + 1)).get(column)).getId());
                        column++;
                    }
                }
                // Edges that lead nowhere point back to the button itself, so D-pad presses there
                // keep the focus where it is.
                resetButton.setNextFocusLeftId(resetButton.getId());
                resetButton.setNextFocusRightId(doneButton.getId());
                resetButton.setNextFocusDownId(resetButton.getId());
                // Up from Reset lands on the second option of the last row and up from Done on the
                // fourth, so the last row needs at least four options.
                resetButton.setNextFocusUpId(((TextView) ((List) ListUtils.lastItem(rows)).get(1)).getId());
                doneButton.setNextFocusLeftId(resetButton.getId());
                doneButton.setNextFocusRightId(doneButton.getId());
                doneButton.setNextFocusDownId(doneButton.getId());
                doneButton.setNextFocusUpId(((TextView) ((List) ListUtils.lastItem(rows)).get(3)).getId());
                dialog.setContentView(linearLayout);
                // The dismiss listener is built with the action created at the start of this case.
                dialog.setOnDismissListener(new DismissHandler(3, onDismiss));
                Window window = dialog.getWindow();
                if (window != null) {
                    // 1024 is FLAG_FULLSCREEN, added before show so the dialog's window hides the
                    // status bar.
                    window.addFlags(1024);
                }
                dialog.show();
                // Layout is set after show. The transparent window background lets the rounded
                // gradient shape show through. The width is the smaller of 690dp and the screen
                // width less 40dp: at density 2 on a 1280 px screen that is min(1380, 1200) = 1200
                // px, and the height wraps.
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawableResource(android.R.color.transparent);
                    window2.setLayout(Math.min(Localizer.dp(activity, 690), activity.getResources().getDisplayMetrics().widthPixels - Localizer.dp(activity, 40)), -2);
                    // 2 is FLAG_DIM_BEHIND; together with the 0.7 dim amount it darkens the player
                    // behind the dialog.
                    window2.addFlags(2);
                    window2.setDimAmount(0.7f);
                }
                // Applies the loaded style once, so the preview and selections match before any
                // change; then focus moves to the size option at the stored size index.
                refreshStyle(styleHolder, activity, previewText, aspectPlayerView, rows);
                ((TextView) ((List) ListUtils.firstItem(rows)).get(((SubtitleStyle) styleHolder.value).textSizeIndex)).requestFocus();
                return;
            }
            case 3: {
                ExoPlayer player = activity.player;
                if (player != null) {
                    // An open popup stored on the activity is dismissed first, so a repeated click
                    // replaces it instead of stacking a second one.
                    PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    float currentSpeed = player.getPlaybackParameters().speed;
                    // speeds is a reversed view of SPEED_OPTIONS, and the iterator below walks
                    // SPEED_OPTIONS from its end. The i-th option built therefore matches
                    // speeds.get(i), which the click listeners below rely on.
                    List speeds = kotlin.collections.CollectionsKt.asReversed(PlayerActivity.SPEED_OPTIONS);
                    LinearLayout speedLayout = new LinearLayout(activity);
                    speedLayout.setOrientation(1);
                    speedLayout.setPadding(activity.dpToPx(8), activity.dpToPx(8), activity.dpToPx(8), activity.dpToPx(8));
                    speedLayout.setBackground(activity.getDrawable(R.drawable.yorchflix_dialog_card));
                    ArrayList<TextView> options = new ArrayList<>(ListUtils.sizeOrDefault(speeds));
                    ListIterator iterator = PlayerActivity.SPEED_OPTIONS.listIterator(PlayerActivity.SPEED_OPTIONS.size());
                    int index = 0;
                    while (true) {
                        ListIterator speedIterator = iterator;
                        if (!speedIterator.hasPrevious()) {
                            break;
                        }
                        float speed = ((Number) speedIterator.previous()).floatValue();
                        TextView option = new TextView(activity);
                        option.setId(View.generateViewId());
                        option.setText(PlayerActivity.formatSpeed(speed));
                        option.setGravity(17);
                        option.setTextColor(-1);
                        option.setTextSize(14.0f);
                        float difference = speed - currentSpeed;
                        // A speed within 0.01 of the current one counts as equal, which absorbs
                        // float rounding; that option is bold and selected.
                        option.setTypeface(Math.abs(difference) < 0.01f ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                        option.setSelected(Math.abs(difference) < 0.01f);
                        option.setFocusable(true);
                        option.setFocusableInTouchMode(true);
                        option.setClickable(true);
                        option.setBackground(activity.getDrawable(R.drawable.yorchflix_channel_row));
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(activity.dpToPx(80), activity.dpToPx(38));
                        layoutParams4.topMargin = index == 0 ? 0 : activity.dpToPx(2);
                        speedLayout.addView(option, layoutParams4);
                        options.add(option);
                        index++;
                    }
                    // Vertical focus chain; left and right stay on the same option.
                    for (int i = 0; i < options.size(); i++) {
                        TextView option = options.get(i);
                        option.setNextFocusUpId(options.get(i - 1 < 0 ? 0 : i - 1).getId());
                        int below = options.size() - 1;
                        if (i + 1 <= below) {
                            below = i + 1;
                        }
                        option.setNextFocusDownId(options.get(below).getId());
                        option.setNextFocusLeftId(option.getId());
                        option.setNextFocusRightId(option.getId());
                    }
                    int popupWidth = activity.dpToPx(96);
                    // Each row is 38dp, 16dp covers the 8dp padding at top and bottom, and 2dp
                    // separates the rows. Six speeds give 6 × 38 + 16 = 244, plus 5 × 2 = 254dp.
                    // The 96dp width is the 80dp option plus 16dp of padding.
                    int rowsHeight = speeds.size() * 38 + 16;
                    int popupHeight = activity.dpToPx((speeds.size() - 1) * 2 + rowsHeight);
                    // The final argument makes the popup focusable, so D-pad keys reach its
                    // options.
                    PopupWindow popupWindow2 = new PopupWindow(speedLayout, popupWidth, popupHeight, true);
                    // The transparent drawable leaves the look to the card background, and with
                    // outside touches enabled a tap outside the popup dismisses it.
                    popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow2.setOutsideTouchable(true);
                    popupWindow2.setElevation(activity.dpToPx(12));
                    // Stored so the next click can dismiss it.
                    activity.popupWindow = popupWindow2;
                    for (int i = 0; i < options.size(); i++) {
                        options.get(i).setOnClickListener(new SpeedOptionClickListener(speeds, i, player, activity, popupWindow2));
                    }
                    popupWindow2.setOnDismissListener(new SpeedPopupDismissListener(activity, popupWindow2));
                    View anchor = activity.speedButton;
                    if (anchor == null) {
                        return;
                    }
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    PlayerView playerView = activity.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // The current controller timeout is saved on the activity before it is set to
                    // 0 below.
                    activity.savedControllerTimeoutMs = playerView.getControllerShowTimeoutMs();
                    PlayerView playerView2 = activity.playerView;
                    if (playerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // Keep the controller visible while the popup is open.
                    playerView2.setControllerShowTimeoutMs(0);
                    AspectRatioPlayerView parentView = activity.playerView;
                    if (parentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // Center the popup above the anchor, kept inside the screen edge.
                    int x = location[0] + (anchor.getWidth() - popupWidth) / 2;
                    // At density 2, a 60 px wide anchor at x 500 with a 192 px popup gives 500 +
                    // (60 − 192) / 2 = 434. x is then raised to at least 8dp, and y, placed 8dp
                    // above the anchor, is raised to at least 8dp.
                    int minX = activity.dpToPx(8);
                    if (x < minX) {
                        x = minX;
                    }
                    int y = location[1] - popupHeight - activity.dpToPx(8);
                    int minY = activity.dpToPx(8);
                    // Gravity 0 makes x and y offsets from the top-left of the window that holds
                    // parentView.
                    popupWindow2.showAtLocation(parentView, 0, x, y < minY ? minY : y);
                    // Focus goes to the option matching the current speed; if none matched, it
                    // goes to the last option, which is the first entry of SPEED_OPTIONS.
                    TextView selected = null;
                    for (TextView option : options) {
                        if (option.isSelected()) {
                            selected = option;
                            break;
                        }
                    }
                    if (selected != null) {
                        selected.requestFocus();
                        return;
                    }
                    ((TextView) ListUtils.lastItem(options)).requestFocus();
                }
                return;
            }
            default: {
                List episodes = activity.episodes;
                // The picker opens only when ListUtils.itemAtOrNull yields an episode for the
                // index after the current one.
                Episode episode = (Episode) ListUtils.itemAtOrNull(activity.currentEpisodeIndex() + 1, episodes);
                if (episode != null) {
                    // The title, the controller and the next-episode button are hidden, so the
                    // picker overlay is the only thing over the video.
                    activity.updateTitleVisibility(false);
                    PlayerView playerView = activity.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    playerView.setUseController(false);
                    View nextEpisodeButton = activity.nextEpisodeButton;
                    if (nextEpisodeButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnNextEpisode");
                        throw null;
                    }
                    nextEpisodeButton.setVisibility(8);
                    // The picker is added to the content root at full width and 304dp high,
                    // anchored at the bottom (gravity 80 is BOTTOM).
                    EpisodePickerView episodePickerView = new EpisodePickerView(activity, activity.episodes, episode.getId(), new PlayerActivityAction(activity, 1), new DimensionResolver(6, activity));
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(episodePickerView, new FrameLayout.LayoutParams(-1, (int) (activity.getResources().getDisplayMetrics().density * 304.0f), 80));
                    // Kept on the activity as its overlay; then the next-episode button state is
                    // refreshed and the list scrolls to its selected item.
                    activity.overlayView = episodePickerView;
                    activity.updateNextEpisodeButton();
                    episodePickerView.scrollToSelected();
                }
                return;
            }
        }
    }

    /**
     * One row of the subtitle style dialog: its title, then its options side by side. Choosing an
     * option hands its index to the row's handler and refreshes the style. The row's option views
     * are added to rows for the focus links.
     */
    public static void addOptionRow(LinearLayout container, PlayerActivity activity, ArrayList rows, TextView preview,
                                    ObjectHolder styleHolder, AspectRatioPlayerView playerView, String title,
                                    List<String> options, SubtitleOptionHandler handler) {
        TextView titleView = PosterHelper.createText(activity, title, 12, 16);
        titleView.setTextColor(-4863789);
        container.addView(titleView);
        LinearLayout rowLayout = new LinearLayout(activity);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        ArrayList<TextView> row = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            // A final copy of i for the lambda, so each option reports its own column.
            final int index = i;
            TextView option = PosterHelper.createText(activity, options.get(i), 14, 16);
            option.setId(View.generateViewId());
            option.setFocusable(true);
            option.setGravity(17);
            option.setBackgroundResource(R.drawable.yorchflix_vod_action);
            // The lambda reads rows only when clicked, so rows added after this one are refreshed
            // too.
            option.setOnClickListener(v -> {
                handler.a(index);
                refreshStyle(styleHolder, activity, preview, playerView, rows);
            });
            // Zero width with weight 1 splits the row width equally among the options.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Localizer.dp(activity, 40), 1.0f);
            params.setMarginEnd(Localizer.dp(activity, 8));
            rowLayout.addView(option, params);
            row.add(option);
        }
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        rowParams.topMargin = Localizer.dp(activity, 6);
        rowParams.bottomMargin = Localizer.dp(activity, 12);
        container.addView(rowLayout, rowParams);
        // The row is appended last, so its position in rows equals the order of the calls.
        rows.add(row);
    }

    /**
     * Shows the current style: the preview takes its size, colour and background, the player's
     * subtitles take it, it is stored, and each row marks its chosen option as selected.
     */
    public static void refreshStyle(ObjectHolder styleHolder, PlayerActivity activity, TextView preview,
                                    AspectRatioPlayerView playerView, ArrayList rows) {
        SubtitleStyle style = (SubtitleStyle) styleHolder.value;
        // The preview's 20sp is scaled by the chosen fraction over Normal's: a fraction of 0.08
        // gives 20 × 0.08 / 0.0533 ≈ 30sp. Each index passes through AppUtils.clampIndex with its
        // list's size before the lookup.
        List<TextSizeOption> sizes = AppUtils.subtitleSizeOptions();
        List<ColorOption> colors = AppUtils.colorOptions();
        List<ColorOption> backgrounds = AppUtils.backgroundOptions();
        // Normal (0.0533 of the view height) keeps the preview's 20sp.
        preview.setTextSize(20.0f * sizes.get(AppUtils.clampIndex(style.textSizeIndex, sizes.size())).fraction / 0.0533f);
        preview.setTextColor(colors.get(AppUtils.clampIndex(style.textColorIndex, colors.size())).color);
        preview.setBackgroundColor(backgrounds.get(AppUtils.clampIndex(style.backgroundIndex, backgrounds.size())).color);
        AppUtils.applySubtitleStyle(playerView, style);
        SubtitleOptionHandler.save(activity, style);
        // In row order (size, colour, background), matching the order in which addOptionRow was
        // called.
        int[] chosen = {style.textSizeIndex, style.textColorIndex, style.backgroundIndex};
        // Bounded by both sizes, so the loop never reads past chosen. In each row only the option
        // whose index equals the chosen value is selected; an index outside the row leaves none
        // selected.
        for (int r = 0; r < rows.size() && r < chosen.length; r++) {
            List<TextView> row = (List<TextView>) rows.get(r);
            for (int i = 0; i < row.size(); i++) {
                row.get(i).setSelected(i == chosen[r]);
            }
        }
    }
}

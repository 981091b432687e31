/*
 * Handles clicks for many TvPlayerActivity controls; the action code fixed at construction picks
 * the behaviour. The actions are: toggling the current channel's favorite status, switching to
 * category "-1" or "0", focusing search, toggling or showing the overlay, choosing an audio track,
 * choosing an aspect ratio, and opening the program guide. Each branch reads and changes the
 * activity's fields directly, and the favorite and guide branches also depend on the shared
 * FavoritesStore.currentChannel. Every dialog branch first removes the pending hideOverlayRunnable
 * and attaches a PlayerDismissListener with its own code. User messages are English when
 * AppLocale.language is "en" and Spanish otherwise.
 */
package unnamed;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import com.google.common.collect.ImmutableList;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.TvPlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TvPlayerClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 8 have their own cases, with 2 and 3 sharing one. Every other value opens the
     * guide in the default branch.
     */
    public final int action;
    public final TvPlayerActivity activity;

    public TvPlayerClickListener(TvPlayerActivity tvPlayerActivity, int action) {
        this.action = action;
        this.activity = tvPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int flagCase0 = TvPlayerActivity.CLASS_FLAG;
                LiveStream liveStream = FavoritesStore.currentChannel;
                TvPlayerActivity tvPlayerActivity = this.activity;
                // With no current channel, only the toast is shown and the favorites stay
                // unchanged.
                if (liveStream == null) {
                    CoroutineUtils2.makeToast(tvPlayerActivity, AppLocale.language.equals("en") ? "Select a channel to add it to favorites" : "No hay canal activo para favoritos", 0).show();
                } else {
                    // The toggle happens first, so the refreshed button, the list and the
                    // membership check below all see the new state.
                    FavoritesStore.toggle(tvPlayerActivity, liveStream.getStreamId());
                    tvPlayerActivity.updateFavoriteButton(liveStream);
                    // When the selected category is "-1", it is selected again so its list is
                    // rebuilt. In any other category only the existing rows are redrawn through
                    // notifyChanged.
                    if (Intrinsics.areEqual(tvPlayerActivity.selectedCategory, "-1")) {
                        tvPlayerActivity.selectCategory("-1");
                    } else {
                        RecyclerListView recyclerView = tvPlayerActivity.rvChannels;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvChannels");
                            throw null;
                        }
                        RecyclerAdapterBase adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyChanged();
                        }
                    }
                    // The membership check runs after the toggle, so true means the channel was
                    // just added and false means it was just removed.
                    boolean contains = FavoritesStore.getFavoriteIds(tvPlayerActivity).contains(Integer.valueOf(liveStream.getStreamId()));
                    CharSequence word = contains ? AppLocale.language.equals("en") ? "Channel added to favorites" : "Canal agregado a favoritos" : AppLocale.language.equals("en") ? "Channel removed from favorites" : "Canal quitado de favoritos";
                    CoroutineUtils2.makeToast(tvPlayerActivity, word, 0).show();
                    tvPlayerActivity.requestPlayerFocus();
                }
                break;
            case 1:
                int flagCase1 = TvPlayerActivity.CLASS_FLAG;
                // The keyboard is hidden before the category changes, and focus goes back to the
                // player afterwards.
                this.activity.hideKeyboard();
                this.activity.selectCategory("-1");
                this.activity.requestPlayerFocus();
                break;
            case 2:
            case 3:
                int flagCase2 = TvPlayerActivity.CLASS_FLAG;
                this.activity.focusSearch();
                break;
            case 4:
                int flagCase4 = TvPlayerActivity.CLASS_FLAG;
                this.activity.hideKeyboard();
                this.activity.selectCategory("0");
                this.activity.requestPlayerFocus();
                break;
            case 5:
                View view2 = this.activity.overlayLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayLayout");
                    throw null;
                }
                // The overlay is shown only when both overlayLayout and playerOptionsLayout are
                // GONE (8). If either one is visible, hideOverlays(true) runs instead, so repeated
                // clicks toggle the overlay.
                if (view2.getVisibility() == 8) {
                    View view3 = this.activity.playerOptionsLayout;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerOptionsLayout");
                        throw null;
                    }
                    if (view3.getVisibility() == 8) {
                        this.activity.showOverlay();
                        break;
                    }
                }
                this.activity.hideOverlays(true);
                break;
            case 6:
                int flagCase6 = TvPlayerActivity.CLASS_FLAG;
                this.activity.showOverlay();
                break;
            case 7:
                int flagCase7 = TvPlayerActivity.CLASS_FLAG;
                // Collects an AudioTrackOption for every supported track across all audio groups.
                // Each option carries its label, the override that selects it, and whether it is
                // currently selected.
                ArrayList arrayList = new ArrayList();
                ExoPlayer exoPlayer = this.activity.player;
                if (exoPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                ImmutableList trackGroups = exoPlayer.getCurrentTracks().getGroups();
                Objects.requireNonNull(trackGroups);
                ArrayList arrayList2 = new ArrayList();
                int size = trackGroups.size();
                // Keep only the audio track groups.
                for (int groupIndex = 0; groupIndex < size; groupIndex++) {
                    Tracks.Group trackGroupInfo = (Tracks.Group) trackGroups.get(groupIndex);
                    if (trackGroupInfo.getType() == 1) {
                        arrayList2.add(trackGroupInfo);
                    }
                }
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    Tracks.Group trackGroupInfo2 = (Tracks.Group) it.next();
                    TrackGroup trackGroup = trackGroupInfo2.getMediaTrackGroup();
                    Objects.requireNonNull(trackGroup);
                    int trackCount = trackGroupInfo2.length;
                    for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                        // Passing true for allowExceedsCapabilities counts tracks as supported
                        // even when they exceed the device's reported capabilities.
                        if (trackGroupInfo2.isTrackSupported(trackIndex, true)) {
                            Format format = trackGroupInfo2.getTrackFormat(trackIndex);
                            // The number passed is the track's 1-based position in the combined
                            // list, so numbering continues across groups. For example, groups with
                            // 2 and 1 supported tracks give 1, 2 and 3.
                            String describeAudioTrack = TvPlayerActivity.describeAudioTrack(format, arrayList.size() + 1);
                            TrackSelectionOverride trackOverride = new TrackSelectionOverride(trackGroup, trackIndex);
                            boolean selected = trackGroupInfo2.isTrackSelected(trackIndex);
                            arrayList.add(new AudioTrackOption(describeAudioTrack, trackOverride, selected));
                        }
                    }
                }
                // unit stays null only when no supported audio track was found, and that case
                // leads to the toast below. A single track gets its own toast and no dialog.
                Object unit = null;
                if (!arrayList.isEmpty()) {
                    if (arrayList.size() == 1) {
                        CoroutineUtils2.makeToast(this.activity, AppLocale.language.equals("en") ? "This channel offers only one audio track" : "Este canal solo ofrece una pista de audio", 0).show();
                    } else {
                        // Removing the pending auto-hide keeps the overlay from being hidden
                        // behind the open dialog.
                        this.activity.handler.removeCallbacks(this.activity.hideOverlayRunnable);
                        int capacity = ListUtils.initialCapacity(arrayList);
                        ArrayList arrayList3 = new ArrayList(capacity);
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            arrayList3.add(((AudioTrackOption) it2.next()).label);
                        }
                        Object[] array = arrayList3.toArray(new String[0]);
                        Iterator it3 = arrayList.iterator();
                        // Finds the position of the first option marked selected, or -1 if none
                        // is, then clamps -1 to 0. With [A, B*, C] the result is 1; with no
                        // selection it is 0.
                        int selectedIndex = 0;
                        while (true) {
                            if (!it3.hasNext()) {
                                selectedIndex = -1;
                                break;
                            } else if (((AudioTrackOption) it3.next()).selected) {
                                break;
                            } else {
                                selectedIndex++;
                            }
                        }
                        if (selectedIndex < 0) {
                            selectedIndex = 0;
                        }
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity).setTitle(AppLocale.language.equals("en") ? "Select audio" : "Seleccionar audio");
                        // The listener is given arrayList, so a checked position maps directly to
                        // the override stored at that index.
                        alertBuilder.setSingleChoiceItems((CharSequence[]) array, selectedIndex, new DialogClickListener(this.activity, 2, arrayList));
                        alertBuilder.setNegativeButton(AppLocale.language.equals("en") ? "Cancel" : "Cancelar", null);
                        AlertDialog create = alertBuilder.create();
                        create.setOnDismissListener(new PlayerDismissListener(this.activity, 0));
                        create.show();
                        // The choice list takes focus so D-pad navigation starts inside the
                        // dialog.
                        View listView = create.getListView();
                        if (listView != null) {
                            listView.requestFocus();
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    CoroutineUtils2.makeToast(this.activity, AppLocale.language.equals("en") ? "No audio tracks detected for this channel" : "Este canal no tiene pistas de audio detectadas", 0).show();
                    break;
                }
                break;
            case 8:
                this.activity.handler.removeCallbacks(this.activity.hideOverlayRunnable);
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.layout_player_aspect_ratio_dialog, null);
                // Each pair links a scale mode to its button. The same iterable is used to attach
                // click listeners below and is then passed to the show listener.
                Iterable aspectButtons = CollectionUtils.listOf(new Pair[]{new Pair(ImageScaleMode.FIT, inflate.findViewById(R.id.btn_aspect_fit)), new Pair(ImageScaleMode.ZOOM, inflate.findViewById(R.id.btn_aspect_zoom)), new Pair(ImageScaleMode.STRETCH, inflate.findViewById(R.id.btn_aspect_stretch)), new Pair(ImageScaleMode.FIXED_HEIGHT, inflate.findViewById(R.id.btn_aspect_fixed_height))});
                Dialog dialog = new Dialog(this.activity);
                // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                Iterator it4 = aspectButtons.iterator();
                while (it4.hasNext()) {
                    Pair pair2 = (Pair) it4.next();
                    ImageScaleMode imageScaleMode = (ImageScaleMode) pair2.getFirst();
                    Button button = (Button) pair2.getSecond();
                    // Each button gets its own listener, carrying its mode and the dialog.
                    button.setOnClickListener(new ExpandClickListener(this.activity, imageScaleMode, dialog, 3));
                }
                dialog.setContentView(inflate);
                dialog.setOnShowListener(new AspectDialogShowListener(aspectButtons, 1, this.activity));
                dialog.setOnDismissListener(new PlayerDismissListener(this.activity, 1));
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    TvPlayerActivity tvPlayerActivity2 = this.activity;
                    // The background is made transparent, and clearing flag 2 (FLAG_DIM_BEHIND)
                    // keeps the player behind the dialog undimmed.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.clearFlags(2);
                    // The width is 440 dp converted to pixels, so density 2.0 gives 880 px. -2 is
                    // WRAP_CONTENT for the height.
                    window.setLayout((int) (440 * tvPlayerActivity2.getResources().getDisplayMetrics().density), -2);
                    // 8388693 is Gravity.BOTTOM | Gravity.END, so x and y below are offsets of 24
                    // dp and 92 dp from the bottom-end corner.
                    window.setGravity(8388693);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.x = (int) (24 * tvPlayerActivity2.getResources().getDisplayMetrics().density);
                    attributes.y = (int) (92 * tvPlayerActivity2.getResources().getDisplayMetrics().density);
                    window.setAttributes(attributes);
                    break;
                }
                break;
            default:
                LiveStream liveStream2 = FavoritesStore.currentChannel;
                TvPlayerActivity tvPlayerActivity3 = this.activity;
                // With no current channel, only a toast is shown and no dialog is built.
                if (liveStream2 == null) {
                    int flagDefault = TvPlayerActivity.CLASS_FLAG;
                    CoroutineUtils2.makeToast(tvPlayerActivity3, AppLocale.language.equals("en") ? "Select a channel to view its guide" : "No hay canal activo para mostrar la guia", 0).show();
                    break;
                } else {
                    tvPlayerActivity3.handler.removeCallbacks(tvPlayerActivity3.hideOverlayRunnable);
                    View inflate2 = LayoutInflater.from(tvPlayerActivity3).inflate(R.layout.dialog_tv_player_epg_guide, null);
                    ImageView imageView = (ImageView) inflate2.findViewById(R.id.iv_dialog_epg_logo);
                    TextView textView = (TextView) inflate2.findViewById(R.id.tv_dialog_epg_channel_name);
                    TextView textView2 = (TextView) inflate2.findViewById(R.id.tv_dialog_epg_channel_meta);
                    TextView textView3 = (TextView) inflate2.findViewById(R.id.tv_dialog_epg_current_title);
                    TextView textView4 = (TextView) inflate2.findViewById(R.id.tv_dialog_epg_current_time);
                    TextView textView5 = (TextView) inflate2.findViewById(R.id.tv_dialog_epg_next_title);
                    TextView textView6 = (TextView) inflate2.findViewById(R.id.tv_dialog_epg_next_time);
                    ProgressBar progressBar = (ProgressBar) inflate2.findViewById(R.id.progress_dialog_epg_current);
                    ProgressBar progressBar2 = (ProgressBar) inflate2.findViewById(R.id.progress_dialog_epg_loading);
                    TextView textView7 = (TextView) inflate2.findViewById(R.id.tv_dialog_epg_empty);
                    tl1 recyclerView2 = (tl1) inflate2.findViewById(R.id.rv_dialog_epg);
                    String streamIcon = liveStream2.getStreamIcon();
                    // getClass() throws NullPointerException if the logo view is missing from the
                    // inflated layout.
                    imageView.getClass();
                    tvPlayerActivity3.loadLogo(imageView, streamIcon);
                    textView.setText(liveStream2.getName());
                    TextView textView8 = tvPlayerActivity3.tvPlayerChannelMeta;
                    if (textView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvPlayerChannelMeta");
                        throw null;
                    }
                    // The meta line is copied from the player's own meta text view, which must
                    // already be initialised.
                    textView2.setText(textView8.getText());
                    RowPagerAdapter rowPagerAdapter = new RowPagerAdapter();
                    // Orientation 1 is vertical, not reversed.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 1, false));
                    recyclerView2.setAdapter(rowPagerAdapter);
                    AlertDialog create2 = new AlertDialog.Builder(tvPlayerActivity3).setView(inflate2).create();
                    create2.setOnDismissListener(new PlayerDismissListener(tvPlayerActivity3, 2));
                    create2.show();
                    Window window2 = create2.getWindow();
                    if (window2 != null) {
                        window2.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    Window window3 = create2.getWindow();
                    if (window3 != null) {
                        // The dialog takes 94% of the screen width and 92% of its height. On a
                        // 1920x1080 display that is 1804x993 px after truncation.
                        window3.setLayout((int) (tvPlayerActivity3.getResources().getDisplayMetrics().widthPixels * 0.94f), (int) (tvPlayerActivity3.getResources().getDisplayMetrics().heightPixels * 0.92f));
                    }
                    // Reuse the cached guide only when it belongs to the current channel.
                    Integer num = tvPlayerActivity3.lastStreamId;
                    // An empty cached list also falls back to EmptyItems.INSTANCE, so the loading
                    // state below is shown.
                    List epgItems = (num == null || num.intValue() != liveStream2.getStreamId() || tvPlayerActivity3.epgList.isEmpty()) ? EmptyItems.INSTANCE : tvPlayerActivity3.epgList;
                    if (!epgItems.isEmpty()) {
                        // Cached entries are displayed right away, while a fresh request is still
                        // sent below.
                        TvPlayerActivity.access$updateEpgPanel(tvPlayerActivity3, textView3, textView4, progressBar, textView5, textView6, progressBar2, recyclerView2, textView7, rowPagerAdapter, epgItems);
                    } else {
                        // With nothing to show, the loading bar becomes VISIBLE (0) and the list
                        // and empty message are set to GONE (8).
                        progressBar2.setVisibility(0);
                        recyclerView2.setVisibility(8);
                        textView7.setVisibility(8);
                    }
                    // The request is sent on both paths. CatchupUiUpdater is given the dialog, the
                    // channel and every panel view.
                    tvPlayerActivity3.xtreamApi.requestEpg(tvPlayerActivity3.dnsHost, tvPlayerActivity3.username, tvPlayerActivity3.password, liveStream2.getStreamId(), tvPlayerActivity3.epgMaxItems, new CatchupUiUpdater(tvPlayerActivity3, create2, liveStream2, textView3, textView4, progressBar, textView5, textView6, progressBar2, recyclerView2, textView7, rowPagerAdapter));
                    break;
                }
        }
    }
}

/*
 * Handles a choice in a slot's dialog in the multi-screen activity. Choice 0 toggles fullscreen.
 * If no slot is fullscreen, it snapshots the board's constraints, hides the header and hint, hides
 * every other slot, stretches this slot over the whole board, and makes it the only focusable,
 * playing and audio slot. If a slot is already fullscreen, it calls exitFullscreen instead. Any
 * other choice opens the channel picker for the slot. The activity's board, slots, chrome views
 * and players are shared state that this listener reads and rewrites.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintSet;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.MultiScreenActivity;
import com.lanrivik.yorch.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries the slot index it was created with; onClick acts on that slot and uses the dialog item
 * index only to choose the action.
 */
public final class SlotClickListener implements DialogInterface.OnClickListener {
    public final MultiScreenActivity activity;
    public final int slotIndex;

    public SlotClickListener(MultiScreenActivity activity, int slotIndex) {
        this.activity = activity;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MultiScreenActivity multiScreenActivity = this.activity;
        int i2 = this.slotIndex;
        if (i == 0) {
            // A null fullscreenSlot means no slot is fullscreen, so this branch enters fullscreen;
            // a set value skips down to exitFullscreen.
            Integer num = multiScreenActivity.fullscreenSlot;
            if (num == null) {
                if (num != null) {
                    return;
                }
                // This snapshot is taken before any change and stored in savedConstraints. The
                // edits go into a second builder made below, so this one keeps the board's
                // constraints as they were.
                ConstraintSetBuilder constraintSetData = new ConstraintSetBuilder();
                ConstraintLayout constraintLayout = multiScreenActivity.board;
                if (constraintLayout == null) {
                    // Fails with an uninitialized-property error if the board has not been set
                    // yet; the same pattern guards each late-set view and the slots list below.
                    ResultKt.throwUninitializedProperty("board");
                    throw null;
                }
                constraintSetData.copyFrom(constraintLayout);
                multiScreenActivity.savedConstraints = constraintSetData;
                // Recorded before the layout changes, so the next choice of item 0 on any slot
                // takes the exitFullscreen path.
                multiScreenActivity.fullscreenSlot = i2;
                View view = multiScreenActivity.chromeHeader;
                if (view == null) {
                    ResultKt.throwUninitializedProperty("chromeHeader");
                    throw null;
                }
                // 8 is View.GONE: the header and hint leave the layout entirely instead of only
                // becoming invisible, so their space goes to the board.
                view.setVisibility(8);
                View view2 = multiScreenActivity.chromeHint;
                if (view2 == null) {
                    ResultKt.throwUninitializedProperty("chromeHint");
                    throw null;
                }
                view2.setVisibility(8);
                // Zero padding on the root lets the board, and so the stretched slot, use the
                // root's whole area.
                multiScreenActivity.findViewById(R.id.multiscreen_root).setPadding(0, 0, 0, 0);
                List<PlayerHolder> list = multiScreenActivity.slots;
                if (list == null) {
                    ResultKt.throwUninitializedProperty("slots");
                    throw null;
                }
                // The holder is fetched by index, so slotIndex must lie within the slots list or
                // this throws.
                PlayerHolder playerHolder = list.get(i2);
                // A working copy of the board's current constraints; every fullscreen edit goes
                // here and reaches the views together through applyTo.
                ConstraintSetBuilder constraintSetData2 = new ConstraintSetBuilder();
                ConstraintLayout constraintLayout2 = multiScreenActivity.board;
                if (constraintLayout2 == null) {
                    ResultKt.throwUninitializedProperty("board");
                    throw null;
                }
                constraintSetData2.copyFrom(constraintLayout2);
                List<PlayerHolder> list2 = multiScreenActivity.slots;
                if (list2 == null) {
                    ResultKt.throwUninitializedProperty("slots");
                    throw null;
                }
                int i3 = 0;
                // Every slot except the chosen one is set to INVISIBLE (4): it keeps its place in
                // the constraint layout but is not drawn.
                for (Object next : list2) {
                    int i4 = i3 + 1;
                    if (i3 < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    } else if (i3 != i2) {
                        constraintSetData2.setVisibility(((PlayerHolder) next).container.getId(), 4);
                    }
                    i3 = i4;
                }
                // The chosen slot's container and audio icon are used both in the constraint edits
                // and in the visibility changes further down.
                FrameLayout frameLayout = playerHolder.container;
                ImageView imageView = playerHolder.audioState;
                // Drops all of the chosen slot's existing constraints, so links from its grid cell
                // cannot hold it in place.
                constraintSetData2.clear(frameLayout.getId());
                // A size of 0 is match-constraints in ConstraintSet, so together with the parent
                // links set below the slot spans the board.
                constraintSetData2.get(frameLayout.getId()).layout.mWidth = 0;
                constraintSetData2.get(frameLayout.getId()).layout.mHeight = 0;
                // Attach the chosen slot to the parent on every side
                for (Object side : CollectionUtils.listOf(new Integer[]{6, 7, 3, 4})) {
                    // The values are ConstraintSet sides: 6 start, 7 end, 3 top and 4 bottom,
                    // matching the fields each case assigns.
                    int intValue2 = ((Number) side).intValue();
                    int id = frameLayout.getId();
                    ConstraintSet.Constraint key2 = constraintSetData2.get(id);
                    // With no constraint entry for the id, nothing is set for this side and the
                    // loop moves on.
                    if (key2 != null) {
                        ConstraintSet.Layout barrierData = key2.layout;
                        // For each listed side, the branch that runs links that side to the same
                        // side of the parent, id 0, and resets the competing link to -1, meaning
                        // unset.
                        switch (intValue2) {
                            case 1:
                                if (intValue2 != 1) {
                                    if (intValue2 != 2) {
                                        String substring = ConstraintSetBuilder.sideToString(intValue2);
                                        Logger2.invalidSide(substring, "left to ");
                                        return;
                                    } else {
                                        barrierData.leftToRight = 0;
                                        barrierData.leftToLeft = -1;
                                        continue;
                                    }
                                } else {
                                    barrierData.leftToLeft = 0;
                                    barrierData.leftToRight = -1;
                                    continue;
                                }
                            case 2:
                                if (intValue2 != 1) {
                                    if (intValue2 != 2) {
                                        String substring2 = ConstraintSetBuilder.sideToString(intValue2);
                                        Logger2.invalidSide(substring2, "right to ");
                                        return;
                                    } else {
                                        barrierData.rightToRight = 0;
                                        barrierData.rightToLeft = -1;
                                        continue;
                                    }
                                } else {
                                    barrierData.rightToLeft = 0;
                                    barrierData.rightToRight = -1;
                                    continue;
                                }
                            case 3:
                                if (intValue2 != 3) {
                                    if (intValue2 != 4) {
                                        String substring3 = ConstraintSetBuilder.sideToString(intValue2);
                                        Logger2.invalidSide(substring3, "right to ");
                                        return;
                                    } else {
                                        barrierData.topToBottom = 0;
                                        barrierData.topToTop = -1;
                                        barrierData.baselineToBaseline = -1;
                                        barrierData.baselineToTop = -1;
                                        barrierData.baselineToBottom = -1;
                                        continue;
                                    }
                                } else {
                                    // Top is linked to the parent's top, and the baseline links
                                    // are reset so only top and bottom place the slot vertically.
                                    barrierData.topToTop = 0;
                                    barrierData.topToBottom = -1;
                                    barrierData.baselineToBaseline = -1;
                                    barrierData.baselineToTop = -1;
                                    barrierData.baselineToBottom = -1;
                                    continue;
                                }
                            case 4:
                                if (intValue2 != 4) {
                                    if (intValue2 != 3) {
                                        String substring4 = ConstraintSetBuilder.sideToString(intValue2);
                                        Logger2.invalidSide(substring4, "right to ");
                                        return;
                                    } else {
                                        barrierData.bottomToTop = 0;
                                        barrierData.bottomToBottom = -1;
                                        barrierData.baselineToBaseline = -1;
                                        barrierData.baselineToTop = -1;
                                        barrierData.baselineToBottom = -1;
                                        continue;
                                    }
                                } else {
                                    // Bottom is linked to the parent's bottom; with the top link
                                    // and height 0 the slot fills the board vertically.
                                    barrierData.bottomToBottom = 0;
                                    barrierData.bottomToTop = -1;
                                    barrierData.baselineToBaseline = -1;
                                    barrierData.baselineToTop = -1;
                                    barrierData.baselineToBottom = -1;
                                    continue;
                                }
                            case 5:
                                if (intValue2 != 5) {
                                    if (intValue2 != 3) {
                                        if (intValue2 != 4) {
                                            String substring5 = ConstraintSetBuilder.sideToString(intValue2);
                                            Logger2.invalidSide(substring5, "right to ");
                                            return;
                                        } else {
                                            barrierData.baselineToBottom = 0;
                                            barrierData.bottomToBottom = -1;
                                            barrierData.bottomToTop = -1;
                                            barrierData.topToTop = -1;
                                            barrierData.topToBottom = -1;
                                            continue;
                                        }
                                    } else {
                                        barrierData.baselineToTop = 0;
                                        barrierData.bottomToBottom = -1;
                                        barrierData.bottomToTop = -1;
                                        barrierData.topToTop = -1;
                                        barrierData.topToBottom = -1;
                                        continue;
                                    }
                                } else {
                                    barrierData.baselineToBaseline = 0;
                                    barrierData.bottomToBottom = -1;
                                    barrierData.bottomToTop = -1;
                                    barrierData.topToTop = -1;
                                    barrierData.topToBottom = -1;
                                    continue;
                                }
                            case 6:
                                if (intValue2 != 6) {
                                    if (intValue2 != 7) {
                                        String substring6 = ConstraintSetBuilder.sideToString(intValue2);
                                        Logger2.invalidSide(substring6, "right to ");
                                        return;
                                    } else {
                                        barrierData.startToEnd = 0;
                                        barrierData.startToStart = -1;
                                        continue;
                                    }
                                } else {
                                    // Start is linked to the parent's start, and startToEnd is
                                    // reset so only one start link remains.
                                    barrierData.startToStart = 0;
                                    barrierData.startToEnd = -1;
                                    continue;
                                }
                            case 7:
                                if (intValue2 != 7) {
                                    if (intValue2 != 6) {
                                        String substring7 = ConstraintSetBuilder.sideToString(intValue2);
                                        Logger2.invalidSide(substring7, "right to ");
                                        return;
                                    } else {
                                        barrierData.endToStart = 0;
                                        barrierData.endToEnd = -1;
                                        continue;
                                    }
                                } else {
                                    // End is linked to the parent's end; with the start link and
                                    // width 0 the slot fills the board horizontally.
                                    barrierData.endToEnd = 0;
                                    barrierData.endToStart = -1;
                                    continue;
                                }
                            default:
                                throw new IllegalArgumentException(ConstraintSetBuilder.sideToString(intValue2) + " to " + ConstraintSetBuilder.sideToString(intValue2) + " unknown");
                        }
                    }
                }
                ConstraintLayout constraintLayout3 = multiScreenActivity.board;
                if (constraintLayout3 != null) {
                    // Applies every edit to the board's children in one step.
                    constraintSetData2.applyTo(constraintLayout3);
                    // Leaves no stored constraint set on the board, so the next layout pass,
                    // requested right after, uses only the parameters that applyTo just wrote.
                    constraintLayout3.setConstraintSet(null);
                    constraintLayout3.requestLayout();
                    List<PlayerHolder> list3 = multiScreenActivity.slots;
                    if (list3 != null) {
                        int i5 = 0;
                        for (Object next2 : list3) {
                            int i6 = i5 + 1;
                            if (i5 >= 0) {
                                PlayerHolder playerHolder2 = (PlayerHolder) next2;
                                // Only the fullscreen slot stays focusable, so focus cannot land
                                // on a hidden slot.
                                playerHolder2.container.setFocusable(i5 == i2);
                                i5 = i6;
                            } else {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                        }
                        // The slot's foreground overlay, label and audio icon are removed, so
                        // nothing is drawn over the player.
                        frameLayout.setForeground(null);
                        playerHolder.label.setVisibility(8);
                        imageView.setVisibility(8);
                        // players maps slot index to player. The player whose key equals this slot
                        // keeps playWhenReady set, while every other entry gets false and pauses;
                        // slots without an entry are not touched.
                        for (Map.Entry next3 : (Iterable<Map.Entry>) multiScreenActivity.players.entrySet()) {
                            ((ExoPlayer) next3.getValue()).setPlayWhenReady(((Number) next3.getKey()).intValue() == i2);
                        }
                        // Audio goes to the same slot that keeps playing.
                        multiScreenActivity.setAudioSlot(i2);
                        imageView.setVisibility(8);
                        // Focus moves to the fullscreen slot, the only focusable one left.
                        frameLayout.requestFocus();
                        return;
                    }
                    ResultKt.throwUninitializedProperty("slots");
                    throw null;
                }
                ResultKt.throwUninitializedProperty("board");
                throw null;
            }
            // A slot is already fullscreen, so item 0 leaves fullscreen whichever slot's dialog
            // the click came from.
            multiScreenActivity.exitFullscreen();
            return;
        }
        // Any item other than 0 opens the channel picker for this listener's slot.
        multiScreenActivity.showChannelPicker(i2);
    }
}

/*
 * Handles a dialog click in one of three ways chosen by kind, with first and second holding the
 * objects that branch needs. Kind 0 dismisses a dialog and runs a task. Kind 1 stores a refresh
 * interval picked from a settings list. Any other kind switches the player's audio to the picked
 * option. In kind 1 and the default branch, the clicked index i selects the entry from second.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.SettingsActivity;
import com.lanrivik.yorch.TvPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {

        public final int kind;
        public final Object first;
        public final Object second;

        public DialogClickListener(Object first, int kind, Object second) {
            this.kind = kind;
            this.first = first;
            this.second = second;
        }


        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // first and second are cast according to kind, so a listener built with mismatched
            // objects throws ClassCastException when clicked.
            switch(this.kind) {
                // Dismisses first, so the task runs with the dialog already closed.
                case 0:
                    ((Dialog) this.first).dismiss();
                    ((Task)this.second).run();
                    return;
                case 1:
                    SettingsActivity settingsActivity = (SettingsActivity) this.first;
                    List list = (List)this.second;
                    int n = SettingsActivity.DEFAULT_INDEX;

                    // i indexes the list of numbers shown in the dialog. The value is passed
                    // through Localizer.clamp with bounds 1 and 5 before it is stored.
                    int newR = ((Number)list.get(i)).intValue();
                    // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk in the background but
                    // updates the in-memory value at once, so updateRefreshIntervalText can
                    // already read the new value.
                    settingsActivity.getSharedPreferences("CONTENT_AUTO_REFRESH_PREFS", 0)
                            .edit().putInt("INTERVAL_DAYS", Localizer.clamp(newR, 1, 5))
                            .apply();
                    settingsActivity.updateRefreshIntervalText();
                    dialogInterface.dismiss();

                    return;
                // Any kind other than 0 and 1 lands here and expects a TvPlayerActivity and a list
                // of AudioTrackOption.
                default:
                    TvPlayerActivity playerActivity = (TvPlayerActivity) this.first;
                    ArrayList arrayList = (ArrayList)this.second;
                    int n1 = TvPlayerActivity.ZERO_FLAG;

                    AudioTrackOption option = (AudioTrackOption) arrayList.get(i);
                    ExoPlayer exoplayer = playerActivity.player;
                    ExoPlayer impl = exoplayer;
                    // The builder starts from the current parameters, so only the audio type (1)
                    // and the override change.
                    androidx.media3.common.TrackSelectionParameters.Builder builder = impl.getTrackSelectionParameters().buildUpon();
                    builder.setTrackTypeDisabled(1, false);
                    String string = option.label;
                    builder.setOverrideForType(option.override);
                    impl.setTrackSelectionParameters(builder.build());
                    View view = playerActivity.btnPlayerAudio;
                    view.setContentDescription("Audio: ".concat(string));
                    String string2 = "Audio cambiado a ".concat(string);
                    String string3 = "Audio changed to ".concat(string);
                    // Only the exact language value "en" gets the English text; every other value
                    // gets the Spanish text.
                    CoroutineUtils2.makeToast(playerActivity, AppLocale.language.equals("en") ? string3 : string2, 0).show();
                    dialogInterface.dismiss();
                    return;
            }
        }
    }

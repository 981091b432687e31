/*
 * Applies a user's audio choice (kind 0) or text choice (other kinds) to the player. Each path
 * returns early if the choice is already selected, logs it with the playback and buffered
 * positions, and then rebuilds the TrackSelectionParameters: the track type is enabled, overrides
 * of that type are cleared, and the chosen override is added. The result is true when the choice
 * is applied or needs no change, and false when it is refused. Refusal messages are in English or
 * Spanish, depending on AppLocale.language.
 */
package unnamed;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.PlayerActivity;

public final class TrackSelectionHandler implements qg0 {
	
	public final PlayerActivity activity;
	public final ExoPlayer player;
	
	public final int kind;

    public TrackSelectionHandler(ExoPlayer exoPlayerImpl, PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.player = exoPlayerImpl;
        this.activity = playerActivity;
    }
	
	@Override
    public final Object a(Object value) {
    	switch(this.kind) {
    		case 0: {
    			TrackChangeEvent2 event = (TrackChangeEvent2) value;
    			// Already the active track: nothing to change
    			if (event.selected) return true;
    			ExoPlayer impl = this.player;
    			// The position is read first, so the log shows where playback was when the choice
    			// was made.
    			long positionMs = impl.getCurrentPosition();
    			PlaybackDiagnostics.INSTANCE.log("TRACK_CHANGE",
    					"type=audio choice=" + event.label + " posMs=" + positionMs + " bufferedMs=" + impl.getBufferedPosition());
    			// Audio treats a missing override like an unsupported track and refuses it with a
    			// toast, leaving the parameters unchanged.
    			if (!event.supported || event.override == null) {
    				ToastHelper.makeToast(this.activity, AppLocale.language.equals("en") ? "This audio track is not supported by the device"
    						: "Esta pista de audio no es compatible con el dispositivo", 1).show();
    				return false;
    			}
    			TrackSelectionParameters.Builder builder = impl.getTrackSelectionParameters().buildUpon();
    			// Type 1 is audio. Re-enabling it first and clearing its overrides leaves exactly
    			// one audio override.
    			builder.setTrackTypeDisabled(1, false);
    			builder.clearOverridesOfType(1);
    			builder.addOverride(event.override);
    			impl.setTrackSelectionParameters(builder.build());
    			// Only the audio path confirms success with a toast.
    			ToastHelper.makeToast(this.activity, "Audio: ".concat(event.label), 0).show();
    			return true;
    		}
    		default: {
    			TrackChangeEvent2 event = (TrackChangeEvent2) value;
    			// Already the active track: nothing to change
    			if (event.selected) return true;
    			ExoPlayer impl = this.player;
    			long positionMs = impl.getCurrentPosition();
    			PlaybackDiagnostics.INSTANCE.log("TRACK_CHANGE",
    					"type=text choice=" + event.label + " posMs=" + positionMs + " bufferedMs=" + impl.getBufferedPosition());
    			if (event.override == null) {
    				// No override means subtitles off: clear text overrides and disable the text track type
    				TrackSelectionParameters.Builder builder = impl.getTrackSelectionParameters().buildUpon();
    				builder.clearOverridesOfType(3);
    				builder.setTrackTypeDisabled(3, true);
    				impl.setTrackSelectionParameters(builder.build());
    				return true;
    			}
    			// Support is checked only after the null-override case, so turning subtitles off
    			// is never refused.
    			if (!event.supported) {
    				ToastHelper.makeToast(this.activity, AppLocale.language.equals("en")
    						? "The file includes this track, but the player does not support its format."
    						: "La pista est\u00e1 incluida en el archivo, pero su formato no es compatible con ExoPlayer.",
    						1).show();
    				return false;
    			}
    			TrackSelectionParameters.Builder builder = impl.getTrackSelectionParameters().buildUpon();
    			// Type 3 is text; re-enabling it undoes the disable applied when subtitles were
    			// turned off.
    			builder.setTrackTypeDisabled(3, false);
    			builder.clearOverridesOfType(3);
    			builder.addOverride(event.override);
    			impl.setTrackSelectionParameters(builder.build());
    			return true;
    		}
    	}
    }
}

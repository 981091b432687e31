package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.PlayerActivity;

public final class TrackSelectionHandler implements qg0 {
	
	public final PlayerActivity activity;
	public final ExoPlayer player;
	
	public final int kind;

    /**
     * Kind 0 handles audio choices, and any other kind handles text choices.
     */
    public TrackSelectionHandler(ac0 exoPlayerImpl, PlayerActivity playerActivity, int kind) {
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
    			ac0 impl = (ac0) this.player;
    			// The position is read before a0() runs, so the log shows where playback was when
    			// the choice was made.
    			long positionMs = impl.k();
    			impl.a0();
    			PlayerEventLog.INSTANCE.log("TRACK_CHANGE",
    					"type=audio choice=" + event.label + " posMs=" + positionMs + " bufferedMs=" + ba2.U(impl.i0.r));
    			// Audio needs both device support and an override. Otherwise a localized warning
    			// is shown and false tells the caller nothing changed.
    			if (!event.supported || event.override == null) {
    				ToastHelper.makeToast(this.activity, LanguageSettings.code.equals("en") ? "This audio track is not supported by the device"
    						: "Esta pista de audio no es compatible con el dispositivo", 1).show();
    				return false;
    			}
    			i40 builder = new i40(impl.u());
    			// Re-enables the audio type and clears its old overrides before adding the chosen
    			// one, so only that override remains.
    			builder.e(1, false);
    			builder.a(1);
    			builder.c(event.override);
    			impl.S(new j40(builder));
    			ToastHelper.makeToast(this.activity, "Audio: ".concat(event.label), 0).show();
    			return true;
    		}
    		default: {
    			TrackChangeEvent2 event = (TrackChangeEvent2) value;
    			// Already the active track: nothing to change
    			if (event.selected) return true;
    			ac0 impl = (ac0) this.player;
    			long positionMs = impl.k();
    			impl.a0();
    			PlayerEventLog.INSTANCE.log("TRACK_CHANGE",
    					"type=text choice=" + event.label + " posMs=" + positionMs + " bufferedMs=" + ba2.U(impl.i0.r));
    			if (event.override == null) {
    				// No override means subtitles off: clear text overrides and disable the text track type
    				i40 builder = new i40(impl.u());
    				builder.a(3);
    				builder.e(3, true);
    				impl.S(new j40(builder));
    				return true;
    			}
    			// This check comes after the null-override branch, so turning subtitles off works
    			// even when the support flag is false.
    			if (!event.supported) {
    				ToastHelper.makeToast(this.activity, LanguageSettings.code.equals("en")
    						? "The file includes this track, but the player does not support its format."
    						: "La pista est\u00e1 incluida en el archivo, pero su formato no es compatible con ExoPlayer.",
    						1).show();
    				return false;
    			}
    			i40 builder = new i40(impl.u());
    			// Same order as for audio: enable the text type, clear it, then add the single
    			// chosen override.
    			builder.e(3, false);
    			builder.a(3);
    			builder.c(event.override);
    			impl.S(new j40(builder));
    			return true;
    		}
    	}
    }
}

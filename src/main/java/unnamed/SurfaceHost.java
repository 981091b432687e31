package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/** The player's audio renderer listener role: media3's AudioRendererEventListener. */
public interface SurfaceHost extends AudioRendererEventListener {
}

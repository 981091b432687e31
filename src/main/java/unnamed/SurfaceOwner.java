package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

/** The player's video renderer listener role: media3's VideoRendererEventListener. */
public interface SurfaceOwner extends VideoRendererEventListener {
}

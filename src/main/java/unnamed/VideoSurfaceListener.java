/*
 * Keeps the player's video output in step with a TextureView or a SurfaceView. When a surface
 * appears it is handed to the player and size changes are forwarded. When the surface goes away,
 * the player's surface is cleared and its size set to 0x0. SurfaceHolder callbacks touch the
 * surface only when usesSurfaceView is set, but the size reset on destroy happens either way.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceListener implements SurfaceOwner, SurfaceHost, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final ExoPlayerImpl renderer;

    public VideoSurfaceListener(ExoPlayerImpl renderer) {
        this.renderer = renderer;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i2, int i3) {
        Surface surface = new Surface(surfaceTexture);
        ExoPlayerImpl exoPlayerImpl = this.renderer;
        exoPlayerImpl.setVideoSurface(surface);
        // The Surface made here from the texture is also kept in videoSurface, unlike a holder's
        // surface, which is passed straight through.
        exoPlayerImpl.videoSurface = surface;
        exoPlayerImpl.setVideoSize(i2, i3);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        ExoPlayerImpl exoPlayerImpl = this.renderer;
        exoPlayerImpl.setVideoSurface(null);
        exoPlayerImpl.setVideoSize(0, 0);
        // Returning true lets TextureView release the SurfaceTexture, since the player has been
        // detached from it.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i2, int i3) {
        this.renderer.setVideoSize(i2, i3);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i2, int i3, int i4) {
        // Only the width and height are forwarded; the format argument is ignored.
        this.renderer.setVideoSize(i3, i4);
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        ExoPlayerImpl exoPlayerImpl = this.renderer;
        if (exoPlayerImpl.usesSurfaceView) {
            exoPlayerImpl.setVideoSurface(surfaceHolder.getSurface());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        ExoPlayerImpl exoPlayerImpl = this.renderer;
        if (exoPlayerImpl.usesSurfaceView) {
            exoPlayerImpl.setVideoSurface(null);
        }
        exoPlayerImpl.setVideoSize(0, 0);
    }
}

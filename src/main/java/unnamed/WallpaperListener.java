package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Watches the details backdrop load: when it fails, the presenter forgets the URL so the next
 * details bind requests it again; the previous wallpaper stays as the error image.
 */
public final class WallpaperListener implements RequestListener<Drawable> {
    private final CinemaDetailPresenter presenter;
    private final String url;

    public WallpaperListener(CinemaDetailPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (url.equals(presenter.backdropUrl)) {
            presenter.backdropUrl = null;
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}

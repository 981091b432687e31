package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/** The app's name for glide's DrawableImageViewTarget (used to clear a view's pending load). */
public class ImageTarget extends DrawableImageViewTarget {
    public ImageTarget(ImageView view) {
        super(view);
    }
}

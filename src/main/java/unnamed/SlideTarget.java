package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/** Glide target of the rotating media dialog: every slide is loaded into the same ImageView. */
public class SlideTarget extends DrawableImageViewTarget {
    public SlideTarget(ImageView view) {
        super(view);
    }
}

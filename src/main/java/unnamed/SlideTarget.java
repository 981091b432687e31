package unnamed;

import android.widget.ImageView;

/** The glide target a rotating media slide loads into (an ImageTarget on the slide's view). */
public class SlideTarget extends ImageTarget {
    public SlideTarget(ImageView view) {
        super(view);
    }
}

/*
 * Keeps, for each poster ImageView, the last title, kind, favourite flag and image URL bound to
 * it, and can turn them into a spoken description. The binders apply, bindImage and bindTags each
 * just call setPosterTags, so every bind replaces the stored tag. clear drops both the tag and the
 * description.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.WeakHashMap;

/**
 * What a poster ImageView currently shows (title, movie or series, favourite, image URL), kept
 * while the view lives so recycled posters can be told apart; the title also becomes the
 * spoken description.
 */
public final class ImageViewTags {
    /**
     * Weak keys let an entry disappear once its view is otherwise unreachable, so a discarded
     * poster needs no clear call.
     */
    public static final WeakHashMap<ImageView, Tag> tags = new WeakHashMap<>();

    public static final class Tag {
        public final String title;
        public final boolean series;
        public final Boolean favorite;
        public final String imageUrl;
        public final boolean describe;

        Tag(String title, boolean series, Boolean favorite, String imageUrl, boolean describe) {
            this.title = title;
            this.series = series;
            this.favorite = favorite;
            this.imageUrl = imageUrl;
            this.describe = describe;
        }
    }

    private ImageViewTags() {
    }

    public static void setPosterTags(Context context, ImageView view, String title, boolean series, Boolean favorite, String imageUrl, boolean describe) {
        tags.put(view, new Tag(title, series, favorite, imageUrl, describe));
        // The tag is stored even when no description is written, and with describe false or a null
        // title the view keeps whatever description it had. Example: "Dune", series false,
        // favorite TRUE and language "en" give "Dune, movie, in My list". A null or FALSE favorite
        // adds no suffix, and any other language uses the Spanish words.
        if (describe && title != null) {
            boolean en = AppLocale.language.equals("en");
            String kind = series ? (en ? "series" : "serie") : (en ? "movie" : "película");
            String fav = Boolean.TRUE.equals(favorite) ? (en ? ", in My list" : ", en Mi lista") : "";
            view.setContentDescription(title + ", " + kind + fav);
        }
    }

    public static void apply(Context context, ImageView view, String title, boolean series, Boolean favorite, String imageUrl, boolean describe) {
        setPosterTags(context, view, title, series, favorite, imageUrl, describe);
    }

    public static void bindImage(Context context, ImageView view, String title, boolean series, Boolean favorite, String imageUrl, boolean describe) {
        setPosterTags(context, view, title, series, favorite, imageUrl, describe);
    }

    public static void bindTags(Context context, ImageView view, String title, boolean series, Boolean favorite, String imageUrl, boolean describe) {
        setPosterTags(context, view, title, series, favorite, imageUrl, describe);
    }

    public static void clear(ImageView view) {
        tags.remove(view);
        view.setContentDescription(null);
    }
}

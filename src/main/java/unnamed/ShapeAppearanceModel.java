/*
 * Describes a shape by four corner treatments, four corner sizes and four edges. create and
 * fromAttributes read theme attributes into a ShapeBuilder, and each per-corner value falls back
 * to a shared one. toBuilder copies every field into a builder, while isRoundRect and
 * hasRoundedCorners inspect the fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {
    public FavoritesStore topLeftCorner;
    public FavoritesStore topRightCorner;
    public FavoritesStore bottomRightCorner;
    public FavoritesStore bottomLeftCorner;
    public CornerDimension topLeftCornerSize;
    public CornerDimension topRightCornerSize;
    public CornerDimension bottomRightCornerSize;
    public CornerDimension bottomLeftCornerSize;
    public AppUtils topEdge;
    public AppUtils rightEdge;
    public AppUtils bottomEdge;
    public AppUtils leftEdge;

    public static ShapeBuilder create(Context context, int shapeAppearanceResId,
                              int shapeAppearanceOverlayResId, FixedCornerSize defaultCornerSize) {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(context, shapeAppearanceResId);
        // The overlay style is applied with force true, so its values replace those of the base
        // style in the wrapped theme.
        if (shapeAppearanceOverlayResId != 0) {
            contextThemeWrapper
                    .getTheme()
                    .applyStyle(shapeAppearanceOverlayResId, true);
        }
        TypedArray a = contextThemeWrapper.obtainStyledAttributes(StyleableIds.shapeAppearance);
        try {
            // Index 0 is the shared corner family and the default for per-corner indices 3, 4, 2
            // and 1, which are read for top-left, top-right, bottom-right and bottom-left.
            int cornerFamily = a.getInt(0, 0);
            int cornerFamilyTopLeft = a.getInt(3, cornerFamily);
            int cornerFamilyTopRight = a.getInt(4, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(2, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(1, cornerFamily);
            // Sizes cascade the same way: index 5 falls back to defaultCornerSize, and indices 8,
            // 9, 7 and 6 fall back to index 5. Example: if index 5 is 8dp and only index 8 is 50%,
            // top-left gets a PercentCornerSize of 0.5 and the other corners get a FixedCornerSize
            // of 8dp in pixels.
            CornerDimension cornerSize = resolveCornerSize(a, 5, defaultCornerSize);
            CornerDimension cornerSizeTopLeft = resolveCornerSize(a, 8, cornerSize);
            CornerDimension cornerSizeTopRight = resolveCornerSize(a, 9, cornerSize);
            CornerDimension cornerSizeBottomRight = resolveCornerSize(a, 7, cornerSize);
            CornerDimension cornerSizeBottomLeft = resolveCornerSize(a, 6, cornerSize);
            // create assigns no edges.
            ShapeBuilder builder = new ShapeBuilder();
            builder.topLeftCorner = AppLocale.cornerForFamily(cornerFamilyTopLeft);
            builder.topLeftCornerSize = cornerSizeTopLeft;
            builder.topRightCorner = AppLocale.cornerForFamily(cornerFamilyTopRight);
            builder.topRightCornerSize = cornerSizeTopRight;
            builder.bottomRightCorner = AppLocale.cornerForFamily(cornerFamilyBottomRight);
            builder.bottomRightCornerSize = cornerSizeBottomRight;
            builder.bottomLeftCorner = AppLocale.cornerForFamily(cornerFamilyBottomLeft);
            builder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return builder;
        } finally {
            // Recycled in finally so that the TypedArray is returned even when reading throws.
            a.recycle();
        }
    }

    public static ShapeBuilder fromAttributes(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Sizes that are missing at every level fall back to this FixedCornerSize of 0.
        FixedCornerSize defaultCornerSize = new FixedCornerSize(0.0f);
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, StyleableIds.shapeAppearanceRef, defStyleAttr, defStyleRes);
        // Both ids default to 0, and create skips the overlay when its id is 0.
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
        // Recycled before create, which obtains its own TypedArray.
        a.recycle();
        return create(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public static CornerDimension resolveCornerSize(
            TypedArray a, int index, CornerDimension defaultCornerSize) {
        TypedValue value = a.peekValue(index);
        if (value != null) {
            if (value.type == TypedValue.TYPE_DIMENSION) {
                // complexToDimensionPixelSize converts the size to whole pixels using the display
                // metrics, rounding, and gives at least one pixel for a nonzero size.
                return new FixedCornerSize(
                        TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
            } else if (value.type == TypedValue.TYPE_FRACTION) {
                // getFraction with base 1 yields the plain fraction, so 50% becomes 0.5.
                return new PercentCornerSize(value.getFraction(1.0f, 1.0f));
            }
        }
        // Absent attributes, and types other than dimension or fraction such as a plain number,
        // use the default.
        return defaultCornerSize;
    }

    public final boolean hasRoundedCorners() {
        // True only when all four corners are RoundCorner instances, subclasses included.
        return topRightCorner instanceof RoundCorner
                && topLeftCorner instanceof RoundCorner
                && bottomRightCorner instanceof RoundCorner
                && bottomLeftCorner instanceof RoundCorner;
    }

    public final boolean isRoundRect(RectF bounds) {
        // getClass().equals accepts AppUtils itself but not a subclass; a null edge that the check
        // reaches throws NullPointerException.
        boolean isTopEdge = leftEdge.getClass().equals(AppUtils.class)
                && rightEdge.getClass().equals(AppUtils.class)
                && topEdge.getClass().equals(AppUtils.class)
                && bottomEdge.getClass().equals(AppUtils.class);
        float cornerSize = topLeftCornerSize.getSize(bounds);
        // Sizes are compared with exact float equality after each is resolved against bounds.
        boolean cornersEqual =
                topRightCornerSize.getSize(bounds) == cornerSize
                        && bottomLeftCornerSize.getSize(bounds) == cornerSize
                        && bottomRightCornerSize.getSize(bounds) == cornerSize;
        return isTopEdge && cornersEqual && hasRoundedCorners();
    }

    public final ShapeBuilder toBuilder() {
        // The builder receives the same twelve references, so the corner, size and edge objects
        // are shared, not copied.
        ShapeBuilder builder = new ShapeBuilder(0);
        builder.topLeftCorner = topLeftCorner;
        builder.topRightCorner = topRightCorner;
        builder.bottomRightCorner = bottomRightCorner;
        builder.bottomLeftCorner = bottomLeftCorner;
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        builder.topEdge = topEdge;
        builder.rightEdge = rightEdge;
        builder.bottomEdge = bottomEdge;
        builder.leftEdge = leftEdge;
        return builder;
    }

    @Override
    public final String toString() {
        // Lists the four corner sizes clockwise from top-left; corner treatments and edges are not
        // shown.
        return "[" + topLeftCornerSize + ", " + topRightCornerSize + ", " + bottomRightCornerSize + ", " + bottomLeftCornerSize + "]";
    }
}

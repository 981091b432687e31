/*
 * Value wrapper around a platform DisplayCutout whose equality, hash code and string form all come
 * from the wrapped cutout.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    public final DisplayCutout displayCutout;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null) {
            Class otherClass = o.getClass();
            // Requires exactly the same class, then compares the wrapped cutouts; the cutout must
            // be non-null, since equals and hashCode call it directly.
            if (DisplayCutoutCompat.class == otherClass) {
                DisplayCutoutCompat other = (DisplayCutoutCompat)o;
                if (this.displayCutout.equals(other.displayCutout)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.displayCutout + "}";
    }

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        super();
        this.displayCutout = displayCutout;
    }
}

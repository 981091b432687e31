/*
 * Base insets implementation that holds a WindowInsetsHost and answers every query with an empty
 * result. The three getters return the held host and the setters ignore their arguments. Size
 * queries return InsetValues.NONE, there is no cutout, and both flags are false. equals and
 * hashCode use the overridable getters rather than the held host, so two base instances are equal
 * whatever hosts they wrap.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompat {
    public final WindowInsetsHost insets;

    /** Construct a new {@link InsetsCompat} from a {@link WindowInsetsHost}. */
    public InsetsCompat(WindowInsetsHost insets) {
        this.insets = insets;
    }

    public WindowInsetsHost getInsets() {
        return insets;
    }

    public WindowInsetsHost getContentInsets() {
        return insets;
    }

    public WindowInsetsHost getRootInsets() {
        return insets;
    }

    public void setTypeInsets(InsetValues[] typeInsets) {}

    public void setRootInsets(WindowInsetsHost rootInsets) {}

    public void setStableInsets(InsetValues stableInsets) {}

    public void setVisibility(int types) {}

    public InsetValues getSystemInsets() {
        return InsetValues.NONE;
    }

    public InsetValues getMandatory() {
        return InsetValues.NONE;
    }

    /**
     * Ignores all four amounts and always returns the shared CONSUMED host.
     */
    public WindowInsetsHost inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    /**
     * Returns the display cutout if there is one.
     *
     * @return the display cutout or {@code null} if there is none.
     */
    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public boolean hasStableInsets() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void applyTo(View view) {}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat insetsOther = (InsetsCompat) o;
        return hasStableInsets() == insetsOther.hasStableInsets()
                && isConsumed() == insetsOther.isConsumed()
                && Objects.equals(getSystemInsets(), insetsOther.getSystemInsets())
                && Objects.equals(getMandatory(), insetsOther.getMandatory())
                && Objects.equals(getDisplayCutout(), insetsOther.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                hasStableInsets(),
                isConsumed(),
                getSystemInsets(),
                getMandatory(),
                getDisplayCutout());
    }

    public static final WindowInsetsHost CONSUMED;

    // Fully consumed insets, built with the builder for the running API level.
    static {
        final int version = Build.VERSION.SDK_INT;
        // Picks the newest builder the device supports: one each for API 34 and up, 31 to 33, 30
        // and 29, and the base builder below 29. For example, API 32 uses InsetsBuilder31. The
        // chained calls then follow impl through getInsets, getContentInsets and getRootInsets.
        CONSUMED = ((version >= 34) ? new InsetsBuilder34() :
                    (version >= 31) ? new InsetsBuilder31() :
                    (version >= 30) ? new InsetsBuilder30() :
                    (version >= 29) ? new InsetsBuilder29() : new InsetsBuilder())
                    .build().impl.getInsets().impl.getContentInsets().impl.getRootInsets();
    }
}

/*
 * Static pass-throughs with no state of their own: each method returns whatever the library call
 * returns for the same arguments.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

/** Library helpers under the name the app code calls: ContextCompat.getColor, Lists.transform. */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Lists.transform returns a view that applies the function on every read rather than a copied
     * list.
     */
    public static <F, T> List<T> transform(List<F> from, Function<? super F, ? extends T> function) {
        return Lists.transform(from, function);
    }
}

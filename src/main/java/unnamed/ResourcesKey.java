package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Holds a color state list together with a configuration and the hash of a theme.
 */
public final class ResourcesKey {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    /**
     * @param colors the color state list
     * @param configuration the configuration
     * @param theme the theme (can be null, giving a hash of 0)
     */
    public ResourcesKey(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
        this.colors = colors;
        this.configuration = configuration;
        // Only the hash is kept, not the theme. A theme whose hashCode is 0 cannot be told apart
        // from no theme.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}

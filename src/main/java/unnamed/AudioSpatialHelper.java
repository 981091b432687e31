/*
 * Sets an attributes builder so the platform never spatializes audio played with those attributes.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioSpatialHelper {
    public static void disableSpatialization(final AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
    }
}

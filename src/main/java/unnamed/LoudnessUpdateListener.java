/*
 * Loudness update listener that returns each codec parameter bundle unchanged. Its only other step
 * is a cast and getClass() on the owner's logger, which throws if that logger is null.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final CacheBundle owner;

    public LoudnessUpdateListener(CacheBundle cacheBundle) {
        this.owner = cacheBundle;
    }

    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        ((Logger2) this.owner.logger).getClass();
        return bundle;
    }
}

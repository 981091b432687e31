/*
 * Serves several unrelated roles, each selected by a constructor: a connectivity watcher that
 * registers a default-network callback, a check of whether a decoder's audio can be spatialized,
 * and a disk cache editor handle. Other constructors make holders for a lock with arrays, or for
 * matrices with a sample queue. A static helper builds a rotation matrix. Each method casts the
 * fields to its own role's types, so calling it on an instance built for another role throws.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.opengl.Matrix;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

// Each constructor gives the shared fields a different role.
public final class NetworkMonitor implements NetworkCallbackRegistration {
    public final Object handle;
    public Object manager;
    public Object callback;
    public boolean connected;

    /**
     * Fills out with the identity, then sets the X/Z entries from gravity[8] and gravity[10]
     * normalised to unit length, giving a rotation about the Y axis. For example, gravity[8]=0 and
     * gravity[10]=2 give length 2, normX 1 and normY 0, so out stays the identity. If both values
     * are 0, the length is 0 and the entries become NaN.
     */
    public static void setOrientationMatrix(float[] out, float[] gravity) {
        float normX = 0;
        float normY = 0;
        float normZ;
        float norm;
        float length;
        Matrix.setIdentityM(out, 0);
        normZ = gravity[10];
        norm = gravity[8];
        length = (float) Math.sqrt(norm * norm + normZ * normZ);
        normX = normZ / length;
        normY = norm / length;
        out[0] = normX;
        out[2] = normY;
        out[8] = -normY;
        out[10] = normX;
    }

    @Override
    public void unregister() {
        ((ConnectivityManager) ((ManagerProvider) manager).get())
                .unregisterNetworkCallback((NetworkChangeCallback) callback);
    }

    @Override
    public boolean register() {
        // connected is seeded from whether a network is active now, before the callback starts
        // reporting changes.
        connected = ((ConnectivityManager) ((ManagerProvider) manager).get()).getActiveNetwork() != null;
        try {
            ((ConnectivityManager) ((ManagerProvider) manager).get())
                    .registerDefaultNetworkCallback((NetworkChangeCallback) callback);
            return true;
        } catch (RuntimeException e) {
            // A RuntimeException from registration is logged at warning level (5) when loggable,
            // and reported as false instead of propagating.
            boolean isLoggable = Log.isLoggable("ConnectivityMonitor", 5);
            if (isLoggable) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            return false;
        }
    }

    public void abort() throws IOException {
        // Ends this editor's edit on the cache held in callback, with a false success flag.
        DiskCache2.completeEdit((DiskCache2) callback, (NetworkMonitor) this, false);
    }

    /**
     * Maps the decoder's channel count to a mask, then asks the spatializer in handle whether
     * 16-bit PCM with that mask, the sample rate and the route's audio attributes can be
     * spatialized.
     */
    public boolean supportsFormat(AudioRoute paramCompat, Database decoderInfo) {
        String mime = decoderInfo.mimeType;
        int channelCount = decoderInfo.channelCount;

        // Adjust the signalled channel count for formats whose layout differs from it.
        if (Objects.equals(mime, "audio/eac3-joc")) {
            if (channelCount == 16) {
                channelCount = 12;
            }
        } else if (Objects.equals(mime, "audio/iamf")) {
            if (channelCount == -1) {
                channelCount = 6;
            }
        } else if (Objects.equals(mime, "audio/ac4")) {
            if (channelCount == 18 || channelCount == 21) {
                channelCount = 24;
            }
        }
        int channelMask = Constants.channelMaskForCount(channelCount);
        // A count with no known mask ends the check with false.
        if (channelMask == 0) {
            return false;
        }
        AudioFormat.Builder formatBuilder =
                new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(channelMask);
        int sampleRate = decoderInfo.sampleRate;
        // -1 leaves the sample rate unset on the builder.
        if (sampleRate != -1) {
            formatBuilder.setSampleRate(sampleRate);
        }
        AudioAttributes audioAttributes = (AudioAttributes) paramCompat.getAudioAttributes().attributes;
        return ((Spatializer) handle).canBeSpatialized(audioAttributes, formatBuilder.build());
    }

    public File getFile() {
        File dirtyFile;
        // Runs under the cache's monitor, and throws IllegalStateException when this editor is no
        // longer the entry's current editor.
        synchronized ((DiskCache2) callback) {
            CacheEntry cacheEntry = (CacheEntry) handle;
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // For an entry not yet readable, marks value 0 as written in the boolean array held in
            // manager.
            if (!cacheEntry.readable) {
                ((boolean[]) manager)[0] = true;
            }
            // Returns the first dirty file, creating the cache directory first so the caller can
            // write to it.
            dirtyFile = cacheEntry.dirtyFiles[0];
            ((DiskCache2) callback).directory.mkdirs();
        }
        return dirtyFile;
    }

    /**
     * Connectivity role: callback is a NetworkChangeCallback holding this monitor, and manager
     * supplies the ConnectivityManager.
     */
    public NetworkMonitor(ManagerProvider manager, ListenerBroadcaster handle) {
        this.callback = new NetworkChangeCallback(this);
        this.manager = manager;
        this.handle = handle;
    }

    public NetworkMonitor(int size) {
        // Lock role: handle is a ReentrantLock, and manager and callback are arrays of length
        // size.
        this.handle = new ReentrantLock();
        this.manager = new long[size];
        this.callback = new boolean[size];
    }

    public NetworkMonitor(DiskCache2 cache2, CacheEntry cacheEntry) {
        this.callback = cache2;
        this.handle = cacheEntry;
        // Editor role: manager gets one flag per cache value only when the entry is not yet
        // readable; otherwise it is null.
        this.manager = cacheEntry.readable ? null : new boolean[cache2.valueCount];
    }

    public NetworkMonitor(Spatializer handle) {
        this.handle = handle;
        // Here connected is true when the spatializer's immersive audio level is not 0.
        this.connected = handle.getImmersiveAudioLevel() != 0;
    }

    public NetworkMonitor() {
        // handle and manager are 4x4 matrices of 16 floats.
        this.handle = new float[16];
        this.manager = new float[16];
        this.callback = new SampleQueue();
    }
}

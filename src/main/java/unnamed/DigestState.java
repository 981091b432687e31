package unnamed;

/**
 * The app's decoder-fallback state for one playback: enabled lets the device-specific codec
 * selector keep only the software AVC decoders, attempted marks that the one recovery attempt
 * has been made.
 */
public final class DigestState {
    public volatile boolean enabled;
    public volatile boolean attempted;
}

/*
 * Holds semaphore constants: the spin-cycle limit and segment size are read through ConfigReader
 * from kotlinx.coroutines system properties, plus four named ChannelSymbol markers.
 */
package unnamed;

public abstract class SemaphoreConfig {
    public static final int MAX_SPIN_CYCLES = ConfigReader.intProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final ChannelSymbol PERMIT = new ChannelSymbol(6, "PERMIT");
    public static final ChannelSymbol TAKEN = new ChannelSymbol(6, "TAKEN");
    public static final ChannelSymbol BROKEN = new ChannelSymbol(6, "BROKEN");
    public static final ChannelSymbol CANCELLED = new ChannelSymbol(6, "CANCELLED");
    public static final int SEGMENT_SIZE = ConfigReader.intProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}

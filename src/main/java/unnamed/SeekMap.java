/*
 * Seek contract: seekability, duration in microseconds, and seek points for a time.
 */
package unnamed;

public interface SeekMap {
    boolean isSeekable();
    SeekPointPair getSeekPoints(long timeUs);
    long getDurationUs();
}

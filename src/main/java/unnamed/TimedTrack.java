/*
 * Contract for an object that reports readiness and a position and holds a replaceable Track.
 */
package unnamed;

public interface TimedTrack {
    boolean isReady();

    long getPosition();

    Track getTrack();

    void setTrack(final Track p0);
}

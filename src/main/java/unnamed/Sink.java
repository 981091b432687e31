/*
 * Contract for a releasable stage that has a callback, seeking, flushing, and input and output
 * objects.
 */
package unnamed;

public interface Sink {
    void release();

    void setCallback(final SinkCallback p0);

    void seekTo(final long p0);

    Object getOutput();

    Object getInput();

    void flush();
}

/*
 * A mutable per-stream record that pairs a config and a sink with a 64-byte sample buffer, a
 * position and three flags. The position starts at 0 and the flags start as false.
 */
package unnamed;

public final class StreamState {
    public final StreamConfig config;
    public final StreamSink sink;
    public final SampleBuffer buffer;
    public long position;
    public boolean finished;
    public boolean closed;
    public boolean paused;

    public StreamState(StreamConfig config, StreamSink sink) {
        this.config = config;
        this.sink = sink;
        byte[] bytes = new byte[64];
        this.buffer = new SampleBuffer(64, bytes);
    }
}

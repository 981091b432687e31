/*
 * A named task that discards one stream's remaining bytes from the source, writes the value 9 for
 * that stream id through the cache's writer, and then removes the stream from the cache's map.
 */
package unnamed;

import java.io.IOException;

public final class StreamCloser extends NamedRunnable {
    public final DiskCache cache;
    public final int streamId;
    public final Buffer2 source;
    public final int length;

    public StreamCloser(String name,
            DiskCache cache,
            int streamId,
            Buffer2 source,
            int length,
            boolean ignored) {
        super(name, true);
        this.cache = cache;
        this.streamId = streamId;
        this.source = source;
        this.length = length;
    }

    @Override
    public final long execute() {
        try {
            this.cache.settings.getClass();
            this.source.skip(this.length);
            this.cache.writer.write(this.streamId, 9);
            // The removal holds the cache's monitor, so it is serialized with any other code that
            // synchronizes on the cache.
            synchronized (this.cache) {
                this.cache.streams.remove(this.streamId);
            }
        } catch (IOException e) {
        }
        return -1;
    }
}

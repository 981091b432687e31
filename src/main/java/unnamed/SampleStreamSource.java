/*
 * Contract for a sample stream: a readiness check, error reporting, skipping, and reading into a
 * format holder and buffer.
 */
package unnamed;

public interface SampleStreamSource {

    boolean isReady();

    void maybeThrowError();

    int skipData(long l);

    int readData(SampleFormatHolder formatHolder, SampleInputBuffer buffer, int i);
}

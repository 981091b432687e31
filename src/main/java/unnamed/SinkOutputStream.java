/*
 * OutputStream that forwards writes to a Buffer2. close and flush do nothing, so closing this
 * stream leaves the sink open.
 */
package unnamed;

import java.io.OutputStream;

public final class SinkOutputStream extends OutputStream {
    public final Buffer2 sink;

    public SinkOutputStream(Buffer2 Sink) {
        this.sink = Sink;
    }

    @Override // java.io.OutputStream
    public final void close() {
    }

    @Override // java.io.OutputStream
    public final void flush() {
    }

    public final String toString() {
        return this.sink + ".outputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        // A null array is rejected here, before the sink sees it.
        bArr.getClass();
        this.sink.write(bArr, i, i2);
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.sink.writeByte(i);
    }
}

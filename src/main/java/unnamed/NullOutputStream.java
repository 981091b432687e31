/*
 * OutputStream that discards every byte it is given. The array overloads still throw on a null
 * array, and the ranged write also checks its bounds.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        // Passes start, end (offset plus count) and length. Example: offset 2 and count 3 on a
        // 4-byte array give end 5, which exceeds 4.
        CoroutineUtils2.checkPositionIndexes(i, i2 + i, bArr.length);
    }
}

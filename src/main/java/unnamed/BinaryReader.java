/*
 * Contract for reading shorts, ints and byte runs from a binary source, and for skipping ahead.
 */
package unnamed;

public interface BinaryReader {
    short readShort() throws ReadException;

    int readInt() throws ReadException;

    long skip(long count);

    int readBytes(int count, byte[] dest) throws ReadException;
}

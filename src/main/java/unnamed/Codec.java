/*
 * Encodes a byte range, either into a supplied sink or as a returned result; resettable.
 */
package unnamed;

public interface Codec {
    void encodeInto(byte[] data, int offset, int length, xz1 options, aw out);

    mz1 encode(byte[] data, int offset, int length);

    void reset();
}

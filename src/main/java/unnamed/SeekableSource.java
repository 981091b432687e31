/*
 * ByteTarget whose position can also be moved with seek.
 */
package unnamed;

public interface SeekableSource extends ByteTarget {
    void seek(long position);
}

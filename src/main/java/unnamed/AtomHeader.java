/*
 * Holds a type code and a byte size for an eight-byte header. readHeader hands the scratch array
 * and a length of 8 to input, then builds the header from two values read from scratch through the
 * unchecked constructor.
 */
package unnamed;

public final class AtomHeader {
    public final int type;
    public final long size;

    public AtomHeader(int type, long size) {
        this.type = type;
        this.size = size;
        AccountEditorBinder.k(size >= 0);
    }

    public static AtomHeader readHeader(nc0 input, oc1 scratch) {
        input.o(scratch.a, 0, 8);
        scratch.F(0);
        return new AtomHeader(scratch.g(), scratch.k(), false);
    }

    // Does not validate the size
    public AtomHeader(int type, long size, boolean unchecked) {
        this.type = type;
        this.size = size;
    }
}

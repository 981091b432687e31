/*
 * Reads and writes nullable numbers: a token of 9 is consumed and read as null, other values
 * through E; null writes through v, numbers as doubles.
 */
package unnamed;

public class DoubleTypeAdapter extends w62 {
    @Override
    public final Object a(vq0 reader) {
        if (reader.a0() == 9) {
            reader.W();
            return null;
        }
        return reader.E();
    }

    @Override
    public final void b(wq0 writer, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            writer.v();
        } else {
            writer.z(number.doubleValue());
        }
    }
}

/*
 * Layout params that pass both ints to LayoutParamsBase and add a mutable timestamp, which stays 0
 * until set.
 */
package unnamed;

public final class TimestampLayoutParams extends LayoutParamsBase {
    public TimestampLayoutParams(int col, int row) {
        super(col, row);
    }
    public long timestamp;
}

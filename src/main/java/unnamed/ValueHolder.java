/*
 * Mutable holder for an int, a long and an object, with no logic of its own.
 */
package unnamed;

public final class ValueHolder {
    public int intValue;
    public long longValue;
    public Object obj;
}

/*
 * Abstract pooled record with an index, a ready flag and a timestamp; subclasses supply reset and
 * recycle.
 */
package unnamed;

public abstract class PooledRecord extends nf {
    public int index;
    public boolean ready;
    public long timeUs;

    public abstract void reset();

    public abstract void recycle();
}

/*
 * Shares one Resource built with argument 6 across all implementors.
 */
package unnamed;

public interface PoolConstants {
    Resource defaultPool = new Resource(6);
}

/*
 * Contract for a cancellable handle that can also report a value.
 */
package unnamed;

public interface Cancellable2 {
    void cancel();

    Object getValue();
}

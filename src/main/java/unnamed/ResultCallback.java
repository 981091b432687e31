/*
 * A callback that supplies an Operator and accepts one untyped result object.
 */
package unnamed;

public interface ResultCallback<T> {
    Operator getSettings();

    void accept(Object object);
}

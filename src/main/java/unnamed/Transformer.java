/*
 * A single-method hook that maps a Dispatchable to a result under the given CopyOptions.
 */
package unnamed;

public interface Transformer {
    Dispatchable transform(Dispatchable item, CopyOptions config);
}

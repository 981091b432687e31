/*
 * An abstract ApiCallAwaiter subtype that adds no members of its own.
 */
package unnamed;

public abstract class AbstractHelper extends ApiCallAwaiter {
}

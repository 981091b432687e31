/*
 * Abstract subclass of ViewContext that declares no members and adds no behaviour.
 */
package unnamed;

public abstract class AbstractSerializer extends ViewContext {
}

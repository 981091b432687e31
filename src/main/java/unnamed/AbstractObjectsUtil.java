/*
 * Declares an abstract class with no members of its own, adding nothing to its superclass.
 */
package unnamed;

public abstract class AbstractObjectsUtil extends lp0 {
}

/*
 * Predicate deciding whether an item matches, given a FilterContext holder.
 */
package unnamed;

public interface ItemFilter {
    boolean matches(Object item, FilterContext holder);
}

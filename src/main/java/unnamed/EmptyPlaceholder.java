/*
 * A final PlaceholderBase subtype that adds no fields or methods.
 */
package unnamed;

public final class EmptyPlaceholder extends PlaceholderBase {
}

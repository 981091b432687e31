/*
 * Single-method contract that maps one untyped object to another.
 */
package unnamed;

public interface Converter {
    Object convert(final Object p0);
}

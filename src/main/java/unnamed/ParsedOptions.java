/*
 * Mutable holder for an array of names plus required and enabled flags.
 */
package unnamed;

public final class ParsedOptions {
    public String[] names;
    public boolean isRequired;
    public boolean isEnabled;
}

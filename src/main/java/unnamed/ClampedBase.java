/*
 * Abstract subclass of Localizer that adds no members.
 */
package unnamed;

public abstract class ClampedBase extends Localizer {
}

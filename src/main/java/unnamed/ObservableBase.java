/*
 * Abstract subclass of gq0 that declares no members of its own.
 */
package unnamed;

public abstract class ObservableBase extends gq0 {

}

/*
 * Single-method source that returns a DataSource through provide().
 */
package unnamed;

public interface ResultProvider {
    DataSource provide();
}

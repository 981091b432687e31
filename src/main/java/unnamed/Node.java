/*
 * Single-method interface through which one Node attaches another.
 */
package unnamed;

public interface Node {
    void attach(Node node);
}

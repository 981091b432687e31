/*
 * Single-method test that decides whether a MenuEntry is accepted.
 */
package unnamed;

public interface Filter {
    boolean accept(MenuEntry menuEntry);
}

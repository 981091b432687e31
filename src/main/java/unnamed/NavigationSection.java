/*
 * Lists the three top-level sections the app can navigate between.
 */
package unnamed;

public enum NavigationSection {
    HOME,
    MOVIES,
    SERIES
}

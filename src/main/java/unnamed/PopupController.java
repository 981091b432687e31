/*
 * Contract for a popup that can be shown, dismissed, checked for visibility and asked for its list
 * view.
 */
package unnamed;

public interface PopupController {
    boolean isShowing();
    void show();
    void dismiss();
    PopupListView getListView();
}

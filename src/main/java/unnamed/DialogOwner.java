package unnamed;

/** Told by DismissHandler when the dialog it opened has closed. */
public interface DialogOwner {
    void onDismissed();
}

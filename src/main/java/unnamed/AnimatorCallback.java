package unnamed;

/** Owner of a kind-1 TaggedAnimatorListener: told when its animation starts, is cancelled and ends. */
public interface AnimatorCallback {
    void onStart();

    void onCancel();

    void onEnd();
}

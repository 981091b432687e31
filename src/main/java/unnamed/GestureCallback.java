package unnamed;

/** The "remove from History" action a poster's long-press menu offers; invoke runs it. */
public interface GestureCallback extends Task {
}

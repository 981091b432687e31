package unnamed;

/** The same left-edge action as {@link RailImageLoader}, under the name the category grid uses. */
public interface ImageLoader extends RailImageLoader {
    /** invoke() under the name the grid's key handler calls it by. */
    default Object call() {
        return invoke();
    }
}

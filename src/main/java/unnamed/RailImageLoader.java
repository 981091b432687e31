package unnamed;

/**
 * Action a cinema view runs when focus leaves its content to the left (the browse view opens its
 * category menu); true when the action took place.
 */
public interface RailImageLoader {
    boolean invoke();
}

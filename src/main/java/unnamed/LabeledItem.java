package unnamed;

/** An item ordered by its label (KeyComparator kind 3, Z - A). */
public interface LabeledItem {
    String getLabel();
}

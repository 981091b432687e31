package unnamed;

/**
 * Receives the index of an item that changed in a list host.
 */
public abstract class ItemListener {
    public abstract void onItemChanged(ListHost listView, int index);
}

package unnamed;

/** One choice of the player's option dialog: its value, label, whether it is current and usable. */
public final class OptionItem {
    public final Object value;
    public final String label;
    public final boolean selected;
    public final boolean enabled;

    public OptionItem(Object value, String label, boolean selected, boolean enabled) {
        this.value = value;
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
    }
}

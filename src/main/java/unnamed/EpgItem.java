package unnamed;

/** One programme row of the TV player's guide: title, "HH:mm - HH:mm" range, text and the now/next marks. */
public final class EpgItem {
    public final String title;
    public final String startTime;
    public final String description;
    public final boolean current;
    public final boolean next;

    public EpgItem(String title, String startTime, String description, boolean current, boolean next) {
        this.title = title;
        this.startTime = startTime;
        this.description = description;
        this.current = current;
        this.next = next;
    }
}

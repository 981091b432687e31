/*
 * Holds one TrioFirst, one TrioSecond and one TrioThird in final fields. It keeps identity
 * equality because equals is not overridden.
 */
package unnamed;

public final class TrioHolder {
    public final TrioFirst first;
    public final TrioSecond second;
    public final TrioThird third;

    public TrioHolder(TrioFirst first, TrioSecond second, TrioThird third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

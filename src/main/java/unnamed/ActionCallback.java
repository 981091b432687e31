/*
 * Captures the arguments of one of two deferred calls and replays them when a receives its target.
 * Kind 0, set by the (l5, s21, int) constructor, calls m5.B with the position info, media item and
 * index. Kind 1 calls af1.d with the index and both bf1 values.
 */
package unnamed;

public final class ActionCallback implements st0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    public ActionCallback(int index, bf1 first, bf1 second) {
        this.kind = 1;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    public ActionCallback(l5 positionInfo, s21 mediaItem, int index) {
        this.kind = 0;
        this.first = positionInfo;
        this.second = mediaItem;
        this.index = index;
    }

    @Override
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                ((m5) obj).B((l5) this.first, (s21) this.second, this.index);
                return;
            // Any kind other than 0 lands here; getClass on a null target throws
            // NullPointerException before d is called.
            default:
                ((af1) obj).getClass();
                ((af1) obj).d(this.index, (bf1) this.first, (bf1) this.second);
                return;
        }
    }
}

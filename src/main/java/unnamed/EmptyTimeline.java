/*
 * A Timeline that holds nothing: h() and o() return 0, getIndexOfPeriod finds no uid and returns
 * -1, and each lookup by period or window index throws IndexOutOfBoundsException, since no index
 * is valid.
 */
package unnamed;

public final class EmptyTimeline extends Timeline {
    @Override
    public final int h() {
        return 0;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return -1;
    }

    @Override
    public final Config getPeriod(int periodIndex, Config period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int o() {
        return 0;
    }
}

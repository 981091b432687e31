/*
 * Keeps the current track index until c(index, now) reports true for it, then switches to another
 * index. The reason and selection data are fixed at 0 and null, so only the index ever changes.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class FallbackTrackSelection extends BaseTrackSelection {
    public int selectedIndex;

    @Override
    public final void updateSelectedTrack(long j, long j2, long j3, List list, TimelineCursor[] timelineCursorArr) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i = this.selectedIndex;
        int i2 = this.length;
        // A new index is searched for only when c is true for the current one. The search takes
        // the highest index for which c is false. Example: with length 4 and c true for 3 and 2,
        // the index becomes 1.
        if (c(i, elapsedRealtime)) {
            boolean z = false;
            // Search from the last track down to the first
            int i3 = i2 - 1;
            while (true) {
                if (i3 < 0) {
                    break;
                }
                if (!c(i3, elapsedRealtime)) {
                    this.selectedIndex = i3;
                    z = true;
                    break;
                }
                i3--;
            }
            if (z) {
                return;
            }
            // Reached only when c is true for every index, so no track can be chosen.
            ThrowHelper.throwIllegalState();
        }
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    public FallbackTrackSelection(TrackGroup trackGroup, int[] iArr) {
        super(trackGroup, iArr);
    }
}

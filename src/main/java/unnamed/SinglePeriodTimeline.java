/*
 * Describes exactly one window and one period for a single media item, both tied to
 * TimelineUids.PLACEHOLDER. The window is flagged as a placeholder. Every index argument is
 * ignored, and h and o both return 1.
 */
package unnamed;

public final class SinglePeriodTimeline extends Timeline {
    public final MediaItemInfo mediaItem;

    public SinglePeriodTimeline(MediaItemInfo mediaItemInfo) {
        this.mediaItem = mediaItemInfo;
    }

    @Override // unnamed.Timeline
    public final int getIndexOfPeriod(Object obj) {
        // The match is by identity, so only the PLACEHOLDER object itself gets index 0; anything
        // else gets -1.
        return obj == TimelineUids.PLACEHOLDER ? 0 : -1;
    }

    @Override // unnamed.Timeline
    public final Config getPeriod(int i, Config config, boolean z) {
        // When z is false, the id and uid are passed as null. The window index and position are 0
        // and the duration is the fixed constant also used in getWindow.
        config.set(z ? Integer.valueOf(0) : null, z ? TimelineUids.PLACEHOLDER : null, 0, -9223372036854775807L, 0L, AdPlaybackInfo.NONE, true);
        return config;
    }

    @Override // unnamed.Timeline
    public final int h() {
        return 1;
    }

    @Override // unnamed.Timeline
    public final Object getUidOfPeriod(int i) {
        return TimelineUids.PLACEHOLDER;
    }

    @Override // unnamed.Timeline
    public final Window2 getWindow(int i, Window2 window2, long j) {
        window2.set(this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0L);
        window2.isPlaceholder = true;
        return window2;
    }

    @Override // unnamed.Timeline
    public final int o() {
        return 1;
    }
}

/*
 * Combines several sequence loaders, each tagged with a list of track types, into a single loader.
 * The buffered position is the minimum over the children, ignoring any that report Long.MIN_VALUE,
 * and continueLoading keeps advancing the children that lag behind until a whole pass makes no
 * progress. The next load position prefers loaders tagged with track type 1, 2 or 4 and remembers
 * their last value in lastNextLoadPositionUs, which is returned once only other loaders still
 * report a position.
 */
package unnamed;

import java.util.List;

public final class CompositeSequenceableLoader implements SequenceLoader {

    public final ItemList loaders;
    /**
     * Holds the last value taken from loaders tagged 1, 2 or 4; it starts at the unset sentinel
     * and is read when those loaders have no position left.
     */
    public long lastNextLoadPositionUs;

    public CompositeSequenceableLoader(List loaders, List trackTypes) {
        Snapshot builder = ko0.h();
        // loaders and trackTypes are paired by index, so their sizes must match.
        AccountEditorBinder.checkArgument(loaders.size() == trackTypes.size());
        for (int i = 0; i < loaders.size(); i++) {
            builder.add(new TrackTypedLoader((SequenceLoader) loaders.get(i), (List) trackTypes.get(i)));
        }
        this.loaders = builder.build();
        // -9223372036854775807L marks an unset position
        lastNextLoadPositionUs = -9223372036854775807L;
    }

    @Override
    public boolean isLoading() {
        for (int i = 0; i < loaders.size; i++) {
            if (((TrackTypedLoader) loaders.get(i)).loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = Long.MAX_VALUE;
        for (int i = 0; i < loaders.size; i++) {
            SequenceLoader loader = ((TrackTypedLoader) loaders.get(i)).loader;
            long loaderBufferedPositionUs = loader.getBufferedPositionUs();
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
            }
        }
        // Long.MAX_VALUE left over means there are no children or all of them reported
        // Long.MIN_VALUE, and this is passed on as Long.MIN_VALUE; e.g. children at 5000 and
        // Long.MIN_VALUE give 5000.
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public boolean continueLoading(LoadProgress loadingInfo) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        // The pass repeats because loading one child can change the minimum; the loop stops when a
        // pass makes no progress or when every child reports Long.MIN_VALUE.
        do {
            madeProgressThisIteration = false;
            long bufferedPositionUs = getBufferedPositionUs();
            if (bufferedPositionUs == Long.MIN_VALUE) {
                break;
            }
            for (int i = 0; i < loaders.size; i++) {
                SequenceLoader loader = ((TrackTypedLoader) loaders.get(i)).loader;
                long loaderBufferedPositionUs = loader.getBufferedPositionUs();
                boolean isBufferLowEnough = loaderBufferedPositionUs != Long.MIN_VALUE && loaderBufferedPositionUs <= loadingInfo.positionUs;
                // A child loads if it sits at the overall minimum or its buffer is at or behind
                // loadingInfo.positionUs; e.g. with a minimum of 2000 and a position of 3000, a
                // child at 2500 loads and one at 4000 does not.
                if (loaderBufferedPositionUs == bufferedPositionUs || isBufferLowEnough) {
                    madeProgressThisIteration |= loader.continueLoading(loadingInfo);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    @Override
    public long getNextLoadPositionUs() {
        long nextLoadPositionUs = Long.MAX_VALUE;
        long bufferedNextLoadPositionUs = Long.MAX_VALUE;
        for (int i = 0; i < loaders.size; i++) {
            TrackTypedLoader sequenceableLoader = (TrackTypedLoader) loaders.get(i);
            long loaderNextLoadPositionUs = sequenceableLoader.loader.getNextLoadPositionUs();
            // Only tagged loaders feed nextLoadPositionUs, while every loader not at
            // Long.MIN_VALUE feeds bufferedNextLoadPositionUs.
            if ((sequenceableLoader.trackTypes.contains(1) || sequenceableLoader.trackTypes.contains(2)
                    || sequenceableLoader.trackTypes.contains(4)) && loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
            }
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                bufferedNextLoadPositionUs = Math.min(bufferedNextLoadPositionUs, loaderNextLoadPositionUs);
            }
        }
        if (nextLoadPositionUs != Long.MAX_VALUE) {
            lastNextLoadPositionUs = nextLoadPositionUs;
            return nextLoadPositionUs;
        }
        if (bufferedNextLoadPositionUs != Long.MAX_VALUE) {
            // With no tagged position, the remembered tagged value beats the minimum of the
            // others; e.g. a remembered 10000 and others at 12000 returns 10000.
            return lastNextLoadPositionUs != -9223372036854775807L ? lastNextLoadPositionUs : bufferedNextLoadPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        // Calls reevaluateBuffer on each TrackTypedLoader wrapper, not on its inner loader.
        for (int i = 0; i < loaders.size; i++) {
            ((TrackTypedLoader) loaders.get(i)).reevaluateBuffer(positionUs);
        }
    }
}

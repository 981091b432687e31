/*
 * LRU cache whose cost per entry is the Resource's size, with a null value costing 1. It reports
 * removals to the SizeTracker listener and shrinks on memory-trim levels.
 */
package unnamed;

public final class BitmapSizeCache extends LruCacheBase {
    public SizeTracker sizeTracker;

    @Override
    public final int getSize(final Object o) {
        Resource resource = (Resource) o;
        return (resource == null) ? 1 : resource.size();
    }

    @Override
    public final void onEntryRemoved(final Object o, final Object o2) {
        final Digestible key = (Digestible) o;
        final Resource value = (Resource) o2;
        final SizeTracker bitmapPool = this.sizeTracker;
        if (bitmapPool != null && value != null) {
            bitmapPool.listener.onEvicted(value, true);
        }
    }

    /**
     * Levels 40 and above empty the cache, levels 20 to 39 and exactly 15 halve it, and any other
     * level does nothing; for example, maxSize 64 MB at level 20 trims to 32 MB.
     */
    public final void trimToLevel(final int n) {
        if (n >= 40) {
            this.trimToSize(0L);
            return;
        }
        if (n < 20 && n != 15) {
            return;
        }
        final long mSizeConstraint;
        synchronized (this) {
            mSizeConstraint = super.maxSize;
        }
        this.trimToSize(mSizeConstraint / 2L);
    }

    public BitmapSizeCache(final long maxSize) {
        super(maxSize);
    }
}

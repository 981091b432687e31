/*
 * Keeps free lists of BufferSegment objects so byte buffers can be reused. Each bucket is an
 * AtomicReference to a chain of segments, and a thread picks its bucket from its id. recycle
 * pushes a segment and take pops one; each swaps the EMPTY_SEGMENT marker in while it works, so
 * other threads skip that bucket.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final BufferSegment EMPTY_SEGMENT;
    public static final int LOCK_MASK;
    public static final AtomicReference[] hashBuckets;

    static {
        EMPTY_SEGMENT = new BufferSegment(new byte[0], 0, 0, false);
        // The bucket count is the highest power of two not above twice the processor count minus
        // one. With 4 processors, 7 becomes 4 buckets, and thread ids are masked with 3.
        int n = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        LOCK_MASK = n;
        AtomicReference[] buckets = new AtomicReference[n];
        for (int i = 0; i < n; ++i) {
            buckets[i] = new AtomicReference();
        }
        hashBuckets = buckets;
    }

    public static final void recycle(BufferSegment segment) {
        segment.getClass();
        boolean detached = segment.next == null && segment.prev == null;
        if (!detached) {
            Requirements.fail("Failed requirement.");
            return;
        }
        if (segment.shared) {
            return;
        }
        int index = (int)(Thread.currentThread().getId() & (long)(LOCK_MASK - 1));
        AtomicReference atomicReference = hashBuckets[index];
        BufferSegment first = (BufferSegment)atomicReference.getAndSet(EMPTY_SEGMENT);
        // Another thread holds this bucket
        if (first == EMPTY_SEGMENT) {
            return;
        }
        int firstLimit = first != null ? first.limit : 0;
        // The head's limit holds the chain's total size. At 0x10000 bytes the chain is full, so
        // the bucket is restored and the segment is dropped.
        if (firstLimit >= 0x10000) {
            atomicReference.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        // Each pushed segment counts 8192 bytes: an empty bucket gives 8192, the next push 16384,
        // and so on, which caps a chain at eight segments.
        segment.limit = firstLimit + 8192;
        atomicReference.set(segment);
    }

    public static final BufferSegment take() {
        int index = (int)(Thread.currentThread().getId() & (long)(LOCK_MASK - 1));
        AtomicReference atomicReference = hashBuckets[index];
        BufferSegment first = (BufferSegment)atomicReference.getAndSet(EMPTY_SEGMENT);
        // Another thread holds the bucket, so a fresh segment is made instead of waiting.
        if (first == EMPTY_SEGMENT) {
            return new BufferSegment();
        }
        if (first == null) {
            atomicReference.set(null);
            return new BufferSegment();
        }
        atomicReference.set(first.next);
        first.next = null;
        first.limit = 0;
        return first;
    }
}

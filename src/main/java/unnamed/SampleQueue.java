/*
 * Time-ordered ring buffer of timestamp and value pairs, kept in parallel long and Object arrays
 * that double in size when full. add appends at the tail and clears the whole queue when a
 * timestamp is not later than the newest one, so stored times stay strictly increasing. The poll
 * methods take entries from the head while holding the instance lock. Other constructors store
 * float arrays in the same fields, so each instance is built for one of the two layouts.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

// The fields serve several uses; their runtime types depend on the constructor used.
public final class SampleQueue {
    /**
     * Holds a long[] in the default layout and a float[] in the float-array constructors.
     */
    public Object timestamps;
    public Object values;
    public int head;
    /**
     * Entries occupy indexes head through head+size-1, taken modulo the capacity.
     */
    public int size;

    /**
     * Builds a float-layout queue from another one. head becomes one third of the first array's
     * length, and size is remapped: 1 becomes 5, 2 becomes 6, and any other value becomes 4.
     */
    public SampleQueue(SampleQueue sampleQueue) {
        float[] fArr = (float[]) sampleQueue.timestamps;
        this.head = fArr.length / 3;
        this.timestamps = CommonUtil.copyOf(fArr);
        this.values = CommonUtil.copyOf((float[]) sampleQueue.values);
        int i = sampleQueue.size;
        if (i != 1) {
            if (i != 2) {
                this.size = 4;
            } else {
                this.size = 6;
            }
        } else {
            this.size = 5;
        }
    }

    public final synchronized void add(long j, Object obj) {
        if (this.size > 0) {
            // A timestamp at or before the newest entry resets the queue. Example: with head 8,
            // size 2 and capacity 10, the newest entry sits at index (8+2-1)%10 = 9.
            if (j <= ((long[]) this.timestamps)[((this.head + this.size) - 1) % ((Object[]) this.values).length]) {
                clear();
            }
        }
        // Growing first guarantees that the tail index computed next is a free slot.
        grow();
        int i = (this.head + this.size) % ((Object[]) this.values).length;
        ((long[]) this.timestamps)[i] = j;
        ((Object[]) this.values)[i] = obj;
        this.size++;
    }

    public final void clearOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new ClearTask(this));
    }

    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Values are nulled so removed objects are not kept reachable; timestamps stay as they
        // are, since head and size decide which of them are read.
        Arrays.fill((Object[]) this.values, (Object) null);
    }

    public final void grow() {
        int length = ((Object[]) this.values).length;
        // Doubles the capacity and unwraps the ring so that head becomes 0. Example: with capacity
        // 10 and head 7, entries 7..9 move to 0..2 and entries 0..6 move to 3..9.
        if (this.size >= length) {
            int i = length * 2;
            long[] jArr = new long[i];
            Object[] objArr = new Object[i];
            int i2 = length - this.head;
            System.arraycopy((long[]) this.timestamps, this.head, jArr, 0, i2);
            System.arraycopy((Object[]) this.values, this.head, objArr, 0, i2);
            int i3 = this.head;
            if (i3 > 0) {
                System.arraycopy((long[]) this.timestamps, 0, jArr, i2, i3);
                System.arraycopy((Object[]) this.values, 0, objArr, i2, this.head);
            }
            this.timestamps = jArr;
            this.values = objArr;
            this.head = 0;
        }
    }

    /**
     * Removes every entry at or before j and returns the last one removed, or null if none is
     * removed. With z false, the first later entry is also taken when it is strictly closer to j
     * than the last earlier one, or when no earlier entry exists. Example: j 100 with times 90 and
     * 105 returns the value at 105, which is 5 away against 10. This method is not synchronized;
     * pollBefore calls it under the lock.
     */
    public final Object pollUntil(long j, boolean z) {
        Object obj = null;
        long j2 = Long.MAX_VALUE;
        while (this.size > 0) {
            long j3 = j - ((long[]) this.timestamps)[this.head];
            if (j3 < 0 && (z || (-j3) >= j2)) {
                break;
            }
            obj = removeHead();
            j2 = j3;
        }
        return obj;
    }

    public final synchronized Object poll() {
        return this.size == 0 ? null : removeHead();
    }

    public final synchronized Object pollBefore(long j) {
        return pollUntil(j, true);
    }

    public final Object removeHead() {
        // Within this class it is reached only from lock-holding callers that have size > 0.
        // Nulling the slot releases the value.
        CommonUtil.checkState(this.size > 0);
        Object obj = ((Object[]) this.values)[this.head];
        ((Object[]) this.values)[this.head] = null;
        this.head = (this.head + 1) % ((Object[]) this.values).length;
        this.size--;
        return obj;
    }

    public final synchronized int getSize() {
        return this.size;
    }

    public SampleQueue(int i, float[] fArr, float[] fArr2, int i2) {
        this.head = i;
        // Requires the second array to be two thirds the length of the first, for example 6 and 4.
        // The products are compared as longs, so they cannot overflow.
        CommonUtil.checkArgument(((long) fArr.length) * 2 == ((long) fArr2.length) * 3);
        this.timestamps = fArr;
        this.values = fArr2;
        this.size = i2;
    }

    public SampleQueue() {
        // The starting capacity is 10, and grow doubles it as needed.
        this.timestamps = new long[10];
        this.values = new Object[10];
    }

    public SampleQueue(int i) {
    }
}

/*
 * Keeps a bounded window of weighted samples and answers a weighted median. addSample appends an
 * entry and trims weight from the entry at index 0 until the total is at most maxWeight. median
 * walks the cumulative weight until it reaches half the total. sortState records which comparator
 * last sorted the list, so the list is re-sorted only when the method calls alternate. Up to five
 * dropped entries wait in pool for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class PercentileTracker {
    public static final SampleComparator WEIGHT_COMPARATOR = new SampleComparator(11);
    public static final SampleComparator VALUE_COMPARATOR = new SampleComparator(10);
    public int sequence;
    public int totalWeight;
    public int poolSize;
    public final int maxWeight;
    public final ViewMetrics[] pool;
    public final ArrayList samples;
    /**
     * -1 before any sort, 1 after the VALUE_COMPARATOR sort in addSample, 0 after the
     * WEIGHT_COMPARATOR sort in median.
     */
    public int sortState;

    public PercentileTracker(int i) {
        this.maxWeight = i;
        this.pool = new ViewMetrics[5];
        this.samples = new ArrayList();
        this.sortState = -1;
    }

    public final void addSample(int i, float f) {
        int i2 = this.sortState;
        ArrayList arrayList = this.samples;
        if (i2 != 1) {
            Collections.sort(arrayList, VALUE_COMPARATOR);
            this.sortState = 1;
        }
        int i3 = this.poolSize;
        ViewMetrics[] viewMetricsArr = this.pool;
        // Pops a pooled entry when one is free, else allocates a new one.
        ViewMetrics viewMetrics = i3 > 0 ? viewMetricsArr[this.poolSize = i3 - 1] : new ViewMetrics();
        int i4 = this.sequence;
        this.sequence = i4 + 1;
        // width holds the arrival sequence, height the weight and density the value.
        viewMetrics.width = i4;
        viewMetrics.height = i;
        viewMetrics.density = f;
        arrayList.add(viewMetrics);
        this.totalWeight += i;
        while (true) {
            int i5 = this.totalWeight;
            int i6 = this.maxWeight;
            if (i5 <= i6) {
                return;
            }
            // Excess weight to shed: the entry at index 0 is dropped whole if its weight fits
            // within the excess, else shrunk by it. Example: maxWeight 10 and total 13 with a
            // first weight of 2 drops it (total 11), then a first weight of 4 is cut to 3 (total
            // 10).
            int i7 = i5 - i6;
            ViewMetrics viewMetrics2 = (ViewMetrics) arrayList.get(0);
            int i8 = viewMetrics2.height;
            if (i8 <= i7) {
                this.totalWeight -= i8;
                arrayList.remove(0);
                int i9 = this.poolSize;
                // Once all five pool slots are full, further dropped entries are not kept.
                if (i9 < 5) {
                    this.poolSize = i9 + 1;
                    viewMetricsArr[i9] = viewMetrics2;
                }
            } else {
                viewMetrics2.height = i8 - i7;
                this.totalWeight -= i7;
            }
        }
    }

    public final float median() {
        float f;
        int i = this.sortState;
        ArrayList arrayList = this.samples;
        if (i != 0) {
            Collections.sort(arrayList, WEIGHT_COMPARATOR);
            this.sortState = 0;
        }
        // Example: weights 3, 4, 3 (total 10) give a threshold of 5, reached at the second entry
        // (3 + 4 = 7), whose value is returned.
        float f2 = this.totalWeight * 0.5f;
        int size = arrayList.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            ViewMetrics viewMetrics = (ViewMetrics) arrayList.get(i3);
            i2 += viewMetrics.height;
            if (i2 >= f2) {
                return viewMetrics.density;
            }
        }
        // With an empty list the loop never runs, so NaN is returned.
        if (arrayList.isEmpty()) {
            f = Float.NaN;
        } else {
            f = ((ViewMetrics) arrayList.get(arrayList.size() - 1)).density;
        }
        return f;
    }
}

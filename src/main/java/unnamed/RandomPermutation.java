/*
 * Random ordering of indices kept together with its inverse, where inverse[order[i]] == i.
 * withInsertions builds a new, longer permutation: the new indices are shuffled and placed at
 * random gaps, the old ones shift up by the insertion count, and the new instance gets a Random
 * seeded from this one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class RandomPermutation {
    public final int[] inverse;
    public final int[] order;
    public final Random random;

    public RandomPermutation() {
        this(new Random());
    }

    public final RandomPermutation withInsertions(int i) {
        int[] positions = new int[i];
        int[] insertedOrder = new int[i];
        int i2 = 0;
        while (true) {
            int[] order = this.order;
            Random random = this.random;
            if (i2 >= i) {
                Arrays.sort(positions);
                int[] shuffled = new int[order.length + i];
                int i3 = 0;
                int i4 = 0;
                for (int i5 = 0; i5 < this.order.length + i; i5++) {
                    // Takes the next inserted index when the old-entry cursor sits at the next
                    // sorted gap, else copies the next old index. Example: order [0, 1], one
                    // insertion at gap 1 gives [1, 0, 2].
                    if (i3 >= i || i4 != positions[i3]) {
                        int i6 = this.order[i4];
                        shuffled[i5] = i6;
                        if (i6 >= 0) {
                            shuffled[i5] = i6 + i;
                        }
                        i4++;
                    } else {
                        shuffled[i5] = insertedOrder[i3];
                        i3++;
                    }
                }
                // Seeding from this Random makes a chain of insertions reproducible when the first
                // Random is seeded.
                return new RandomPermutation(shuffled, new Random(random.nextLong()));
            }
            // Gaps run from 0 to order.length inclusive, so an insertion can go after the last old
            // index, and equal gaps keep insertions adjacent.
            positions[i2] = random.nextInt(order.length + 1);
            // Inside-out Fisher–Yates shuffle: after step k, insertedOrder holds a uniform random
            // permutation of 0..k.
            int swapIndex = random.nextInt(i2 + 1);
            insertedOrder[i2] = insertedOrder[swapIndex];
            insertedOrder[swapIndex] = i2;
            i2++;
        }
    }

    public RandomPermutation(Random random) {
        this(new int[0], random);
    }

    public RandomPermutation(int[] order, Random random) {
        this.order = order;
        this.random = random;
        this.inverse = new int[order.length];
        for (int i = 0; i < order.length; i++) {
            // order must hold values 0..length-1; any value outside that range throws
            // ArrayIndexOutOfBoundsException.
            this.inverse[order[i]] = i;
        }
    }
}

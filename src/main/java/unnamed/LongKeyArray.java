/*
 * Maps long keys to objects using two parallel arrays kept in ascending key order, and looks keys
 * up by binary search over the first size slots. A slot whose value is Localizer.DELETED counts as
 * empty. While dirty is set, compaction squeezes such slots out, and it runs before the arrays
 * grow, before positional reads and in toString. put appends cheaply when the key exceeds the last
 * one and otherwise defers to insert, which reuses a DELETED slot at the insertion point or shifts
 * the tail right. Capacity grows to the smallest (2^n − 12)/8 that fits.
 */
package unnamed;

import java.util.Arrays;

public final class LongKeyArray implements Cloneable {
    /**
     * Count of occupied slots, DELETED ones included; array slots beyond it are unused capacity.
     */
    public int size;
    /**
     * Ascending within 0..size-1, which the binary searches in get, getOrMinusOne and insert rely
     * on.
     */
    public long[] keys;
    /**
     * When true, values may contain DELETED markers; each compaction pass clears it.
     */
    public boolean dirty;
    public Object[] values;

    public LongKeyArray() {


        // Chooses the first n from 4 with 2^n − 12 ≥ 80: n=7 gives 116, so both arrays start with
        // 116/8 = 14 slots.
        int n2 = 4;
        int n4;
        while (true) {
            n4 = 80;
            if (n2 >= 32) {
                break;
            }

            n4 = (1 << n2) - 12;
            if (80 <= n4) {
                break;
            }

            ++n2;
        }
        final int n5 = n4 / 8;
        this.keys = new long[n5];
        this.values = new Object[n5];
    }

    public final void put(long key, Long value) {
        final int size = this.size;
        // A key not greater than the last stored key could belong anywhere, so the sorted insert
        // handles it; larger keys append at the end.
        if (size != 0 && (key <= this.keys[size - 1])) {
            this.insert(key, value);

        } else {
            if (this.dirty) {

                // Compacting can free room and avoid growing, but it only runs when the arrays are
                // full.
                if (size >= this.keys.length) {
                    // drop deleted entries before growing
                    final Object[] values = this.values;
                    int i = 0;
                    int j = 0;


                    while (i < size) {
                        final Object o = values[i];

                        if (o != Localizer.DELETED) {
                            if (i != j) {
                                this.keys[j] = this.keys[i];
                                values[j] = o;
                                // Nulling the vacated slot drops the reference, so a moved value
                                // is not held in two places.
                                values[i] = null;
                            }
                            ++j;
                        }
                        ++i;

                    }
                    this.dirty = false;
                    this.size = j;

                }
            }


            if (this.size >= this.keys.length) {
                // Grows to the smallest 2^n − 12 bytes, with n from 4, that holds size+1
                // eight-byte entries: at size 14, 120 bytes needs n=8, so 244/8 = 30 slots.
                int byteSize = (this.size + 1) * 8;


                int n2 = 4;
                while (true) {
                    if (n2 >= 32) {
                        break;
                    }

                    final int n3 = (1 << n2) - 12;
                    if (byteSize <= n3) {
                        byteSize = n3;

                        break;

                    }

                    ++n2;
                }
                final int idx = byteSize / 8;


                this.keys = Arrays.copyOf(this.keys, idx);
                this.values = Arrays.copyOf(this.values, idx);
            }

            this.keys[this.size] = key;
            this.values[this.size] = value;
            ++this.size;


        }
    }

    /**
     * Only values are nulled so their objects can be collected; keys and capacity stay, and size 0
     * hides them.
     */
    public final void clear() {

        final int size = this.size;
        final Object[] values = this.values;
        for (int i = 0; i < size; ++i) {
            values[i] = null;
        }

        this.size = 0;
        this.dirty = false;

    }

    @Override
    public final LongKeyArray clone() {
        try {
            final LongKeyArray longKeyArray = (LongKeyArray) super.clone();
            // The arrays are cloned so inserts into the copy don't disturb this instance, but the
            // stored value objects are shared.
            longKeyArray.keys = this.keys.clone();
            longKeyArray.values = this.values.clone();
            return longKeyArray;
        } catch (CloneNotSupportedException e) {
            // Not reached in practice because the class implements Cloneable; rethrow only
            // satisfies the checked-exception rule.
            throw rethrow(e);
        }

    }

    public final Object get(final long n) {


        // Searches only the first size keys; a negative result means the key is absent.
        final int n2 = CoreUtils.binarySearch(this.keys, this.size, n);
        if (n2 >= 0) {

            final Object o = this.values[n2];
            // A DELETED slot reads as missing, without compacting.
            if (o != Localizer.DELETED) {
                return o;
            }
        }
        return null;
    }

    public final Object getOrMinusOne(final long n) {

        // Absent or DELETED keys yield a boxed Long of -1 instead of null.
        final Long n3 = -1L;

        final int n4 = CoreUtils.binarySearch(this.keys, this.size, n);

        if (n4 >= 0) {

            final Object o = this.values[n4];
            if (o != Localizer.DELETED) {
                return o;
            }
        }
        return n3;
    }

    public final void insert(final long n, final Object o) {
        final Object n2 = Localizer.DELETED;


        final int n3 = CoreUtils.binarySearch(this.keys, this.size, n);
        // An existing key is overwritten in place, even if its slot held DELETED.
        if (n3 >= 0) {
            this.values[n3] = o;
        } else {
            int n4 = ~n3;

            // Example: keys [10, 20, 30] with 20's value DELETED; inserting 15 gives insertion
            // point 1, so 15 takes that slot without shifting and order stays 10 < 15 < 30.
            if (n4 < this.size && (this.values[n4] == n2)) {
                this.keys[n4] = n;
                this.values[n4] = o;


            } else {
                if (this.dirty) {

                    if (this.size >= this.keys.length) {
                        final Object[] values = this.values;

                        int i = 0;
                        int n5 = 0;

                        while (i < this.size) {
                            final Object o2 = values[i];
                            if (o2 != n2) {

                                if (i != n5) {

                                    this.keys[n5] = this.keys[i];
                                    values[n5] = o2;
                                    values[i] = null;
                                }
                                ++n5;
                            }
                            ++i;
                        }

                        this.dirty = false;
                        this.size = n5;

                        // Compaction moved entries, so the insertion point is recomputed from a
                        // fresh search.
                        final int j = CoreUtils.binarySearch(this.keys, this.size, n);


                        n4 = ~j;
                    }
                }

                if (this.size >= this.keys.length) {
                    int byteSize = (this.size + 1) * 8;

                    int n6 = 4;
                    while (true) {
                        if (n6 >= 32) {
                            break;
                        }

                        final int n7 = (1 << n6) - 12;
                        if (byteSize <= n7) {
                            byteSize = n7;

                            break;

                        }

                        ++n6;
                    }
                    final int idx = byteSize / 8;


                    this.keys = Arrays.copyOf(this.keys, idx);
                    this.values = Arrays.copyOf(this.values, idx);
                }

                // Example: keys [10, 30], inserting 20 gives insertion point 1 and one entry to
                // shift, so 30 moves to index 2, 20 lands at 1 and size becomes 3.
                final int n8 = (this.size - n4);
                if (n8 != 0) {

                    final long[] keys = this.keys;
                    final int n9 = n4 + 1;


                    // Dereferences keys so a null array fails before arraycopy.
                    keys.getClass();
                    System.arraycopy(keys, n4, keys, n9, n8);

                    ArraysExt.copyRange(n9, n4, this.size, this.values, this.values);
                }

                this.keys[n4] = n;
                this.values[n4] = o;
                ++this.size;


            }
        }
    }


    /**
     * Returns size only after removing DELETED slots, so the count covers live entries alone;
     * toString uses it to detect an empty map.
     */
    public final int compactAndGetSize() {

        if (this.dirty) {

            final int size = this.size;
            final long[] keys = this.keys;
            final Object[] values = this.values;
            final int n = size;
            int i = 0;
            int j = 0;
            while (i < n) {

                final Object o = values[i];
                if (o != Localizer.DELETED) {

                    if (i != j) {

                        keys[j] = keys[i];
                        values[j] = o;
                        values[i] = null;
                    }
                    ++j;
                }
                ++i;

            }

            this.dirty = false;
            this.size = j;

        }
        return this.size;
    }

    public final Object valueAt(final int n) {


        if (n >= 0) {
            final int size = this.size;
            if (n < size) {

                // Positions mean live entries only after compaction, so DELETED slots are squeezed
                // out before indexing.
                if (this.dirty) {

                    final int size2 = this.size;
                    final long[] keys = this.keys;
                    final Object[] values = this.values;
                    int i = 0;
                    int n2 = 0;

                    while (i < size2) {
                        final Object o = values[i];

                        if (o != Localizer.DELETED) {
                            if (i != n2) {
                                keys[n2] = keys[i];
                                values[n2] = o;
                                values[i] = null;

                            }
                            ++n2;

                        }
                        ++i;

                    }


                    this.dirty = false;
                    this.size = n2;

                }
                return this.values[n];
            }
        }
        // An out-of-range index is logged through Logger2 with the index appended, and null is
        // returned instead of throwing.
        final String s = "Expected index to be within 0..size()-1, but was ";

        Logger2.error(StringFormat.concat(n, s));
        return null;
    }

    @Override
    public final String toString() {

        // Compacts first, so arrays holding only DELETED values print {}.
        if (this.compactAndGetSize() <= 0) {
            return "{}";
        }
        // Sized by an estimate of 28 characters per entry.
        final StringBuilder sb = new StringBuilder(this.size * 28);

        sb.append('{');
        final int size = this.size;

        int i = 0;
        while (i < size) {
            if (i > 0) {
                sb.append(", ");
            }
            if (i >= 0) {

                final int size2 = this.size;


                if (i < size2) {

                    if (this.dirty) {

                        final long[] keys = this.keys;
                        final Object[] values = this.values;
                        int j = 0;
                        int n2 = 0;

                        while (j < size2) {
                            final Object o = values[j];
                            if (o != Localizer.DELETED) {


                                if (j != n2) {


                                    keys[n2] = keys[j];
                                    values[n2] = o;
                                    values[j] = null;


                                }
                                ++n2;

                            }
                            ++j;

                        }

                        this.dirty = false;
                        this.size = n2;

                    }


                    // Entries print as key=value separated by ", ", for example {3=a, 7=b}.
                    sb.append(this.keys[i]);
                    sb.append('=');
                    final Object value = this.valueAt(i);
                    if (value != sb) {
                        sb.append(value);
                    } else {
                        sb.append("(this Map)");
                    }
                    ++i;
                    continue;
                }
            }
            final String s = "Expected index to be within 0..size()-1, but was ";
            Logger2.error(StringFormat.concat(i, s));
            return null;
        }

        sb.append('}');
        final String stringBuilder = sb.toString();
        return stringBuilder;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}

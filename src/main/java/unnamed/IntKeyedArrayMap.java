/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, with size counting the
 * slots in use. append writes at the end when the key is above the last one and otherwise defers
 * to insert. insert overwrites a matching key, reuses a slot holding the FavoritesStore.x marker,
 * or shifts the later entries right. Capacity is (2^i - 12) / 4 slots for the smallest i that
 * fits. clone gives the copy its own key and value arrays while sharing the value objects.
 */
package unnamed;

import java.util.Arrays;

public final class IntKeyedArrayMap implements Cloneable {
    public int[] keys;
    public int size;
    public Object[] values;

    public IntKeyedArrayMap() {
        // Yields 13 slots: i=4 gives 4 and i=5 gives 20, both below 40, while i=6 gives 52, and 52
        // / 4 = 13.
        int targetBytes = 40;
        for (int i = 4; i < Integer.SIZE; i++) {
            int candidate = (1 << i) - 12;
            if (40 <= candidate) {
                targetBytes = candidate;
                break;
            }
        }
        int capacity = targetBytes / 4;
        keys = new int[capacity];
        values = new Object[capacity];
    }

    public final void append(int key, Object value) {
        int index = this.size;

        // A key equal to or below the last one must go through insert, so an equal key overwrites
        // instead of duplicating.
        if ((index != 0) && (key <= this.keys[index - 1])) {
            insert(key, value);
            return;
        }

        // Check if we need to grow arrays
        if (index >= this.keys.length) {
            // For a full 13-slot map this needs 56 bytes; 52 is too small and i=7 gives 116, so
            // the arrays grow to 29 slots.
            int targetBytes = (index + 1) * 4;
            for (int i = 4; i < Integer.SIZE; i++) {
                int candidate = (1 << i) - 12;
                if (targetBytes <= candidate) {
                    targetBytes = candidate;
                    break;
                }
            }
            int growSize = targetBytes / 4;
            this.keys = Arrays.copyOf(this.keys, growSize);
            this.values = Arrays.copyOf(this.values, growSize);
        }

        this.keys[index] = key;
        this.values[index] = value;
        this.size = index + 1;
    }

    @Override
    public final IntKeyedArrayMap clone() {
        try {
            Object cloned = super.clone();
            cloned.getClass();
            IntKeyedArrayMap clonedObj = (IntKeyedArrayMap) cloned;

            int[] keysCopy = this.keys;
            clonedObj.keys = (int[]) keysCopy.clone();

            Object[] valuesCopy = this.values;
            clonedObj.values = (Object[]) valuesCopy.clone();

            return clonedObj;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final void insert(int key, Object value) {
        // A non-negative result is the slot of an existing key, and a negative one holds the
        // insertion point as its bitwise complement, so -3 means slot 2.
        int index = lp0.m(size, key, keys);

        if (index >= 0) {
            values[index] = value;
            return;
        }

        int targetIndex = ~index;

        if (targetIndex < size) {
            Object existingValue = values[targetIndex];
            // A marker slot at the insertion point can be taken over without shifting, because the
            // new key already fits between its neighbours there.
            if (existingValue == FavoritesStore.x) {
                keys[targetIndex] = key;
                values[targetIndex] = value;
                return;
            }
        }

        int currentSize = size;
        if (currentSize >= keys.length) {
            int targetBytes = (currentSize + 1) * 4;
            for (int i = 4; i < Integer.SIZE; i++) {
                int candidate = (1 << i) - 12;
                if (targetBytes <= candidate) {
                    targetBytes = candidate;
                    break;
                }
            }
            int growSize = targetBytes / 4;
            this.keys = Arrays.copyOf(keys, growSize);
            this.values = Arrays.copyOf(values, growSize);
        }

        // ia.f0 and ia.g0 receive destination targetIndex + 1, source start targetIndex and end
        // size, for the keys and for the values.
        int elementsToShift = size - targetIndex;
        if (elementsToShift != 0) {
            int[] keysTemp = keys;
            ia.f0(targetIndex + 1, targetIndex, size, keysTemp, keysTemp);

            Object[] valuesTemp = values;
            ia.g0(targetIndex + 1, targetIndex, size, valuesTemp, valuesTemp);
        }

        keys[targetIndex] = key;
        values[targetIndex] = value;
        size++;
    }

    @Override
    public final String toString() {
        if (size <= 0) {
            return "{}";
        } else {
            // Presized at 28 characters per entry to limit buffer regrowth.
            StringBuilder stringBuilder = new StringBuilder(size * 28);
            stringBuilder.append('{');

            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    stringBuilder.append(", ");
                }

                int key = keys[i];
                stringBuilder.append(key);
                stringBuilder.append('=');

                Object value = values[i];
                // A map stored as its own value prints "(this Map)" instead of recursing without
                // end.
                if (value != this) {
                    stringBuilder.append(value);
                } else {
                    stringBuilder.append("(this Map)");
                }
            }

            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, including CloneNotSupportedException, be thrown
     * without a throws clause, and the return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable g) throws T {
        throw (T) g;
    }
}

/*
 * Keeps Bucket objects keyed by int in a SparseArray, creating and storing an empty Bucket the
 * first time a key is requested.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseStore {
    public int count;
    public SparseArray views;
    public Set keys;

    public final Bucket getOrCreate(int key) {
        // views must be assigned before getOrCreate is called.
        SparseArray<Object> sparseArray = this.views;
        Bucket item = (Bucket) sparseArray.get(key);
        if (item == null) {
            item = new Bucket();
            sparseArray.put(key, item);
        }
        return item;
    }
}

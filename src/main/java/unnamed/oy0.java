/*
 * Collects migration objects into a map from migration.a to a TreeMap keyed by migration.b. It
 * logs a warning under the ROOM tag when the same pair is added again.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class oy0 {

    public final LinkedHashMap a;

    // kind 1 keeps insertion order, any other kind keeps access order
    public oy0(int i) {
        switch (i) {
            case 1:
                this.a = new LinkedHashMap();
                return;
            default:
                this.a = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }

    /**
     * A migration with a = 1 and b = 2 lands at key 2 of the TreeMap stored under key 1. A later
     * one with the same pair replaces it after the warning.
     */
    public void a(c92 migration) {
        int i = migration.a;
        int i2 = migration.b;
        Integer valueOf = Integer.valueOf(i);
        LinkedHashMap linkedHashMap = this.a;
        Object obj = linkedHashMap.get(valueOf);
        if (obj == null) {
            obj = new TreeMap();
            linkedHashMap.put(valueOf, obj);
        }
        TreeMap treeMap = (TreeMap) obj;
        if (treeMap.containsKey(Integer.valueOf(i2))) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
        }
        treeMap.put(Integer.valueOf(i2), migration);
    }
}

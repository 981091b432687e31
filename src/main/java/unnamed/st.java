/*
 * Keeps a two-way map between string keys and request codes and routes each result to the callback
 * registered for its key. a delivers a result when the key has a callback and is listed in d, and
 * otherwise parks it in g. b registers a callback, assigns a code if the key has none, and hands
 * over any result already held in f or g.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class st {
    public final HashMap a = new HashMap();

    public final HashMap b = new HashMap();

    public final HashMap c = new HashMap();

    public ArrayList d = new ArrayList();

    public final transient HashMap e = new HashMap();

    public final HashMap f = new HashMap();

    public final Bundle g = new Bundle();

    public final boolean a(int requestCode, int resultCode, Intent intent) {
        // The int is boxed to Integer, matching the Integer keys stored in b.
        String key = (String) this.a.get(requestCode);
        if (key == null) {
            return false;
        }
        q3 entry = (q3) this.e.get(key);
        if (entry != null) {
            of0 callback = entry.a;
            if (this.d.contains(key)) {
                callback.a(entry.b.L(resultCode, intent));
                this.d.remove(key);
                return true;
            }
        }
        // No launched callback: keep the result until one is registered.
        this.f.remove(key);
        this.g.putParcelable(key, new o3(resultCode, intent));
        return true;
    }

    public final b8 b(final String key, final l00 contract, of0 callback) {
        int requestCode;
        Integer existing = (Integer) this.b.get(key);
        if (existing == null) {
            // Pick a random request code above 0xFFFF that is not taken yet.
            yj1 random = yj1.i;
            while (true) {
                // The loop retries until the drawn code is not yet a key of a.
                requestCode = random.b(2147418112) + 65536;
                if (!this.a.containsKey(Integer.valueOf(requestCode))) {
                    break;
                }
                random = yj1.i;
            }
            this.a.put(Integer.valueOf(requestCode), key);
            this.b.put(key, Integer.valueOf(requestCode));
        }
        // Registering a key again replaces its callback and contract but keeps its request code.
        this.e.put(key, new q3(callback, contract));
        HashMap hashMap = this.f;
        if (hashMap.containsKey(key)) {
            Object obj = hashMap.get(key);
            hashMap.remove(key);
            callback.a(obj);
        }
        Bundle bundle = this.g;
        o3 pending = (o3) bundle.getParcelable(key);
        if (pending != null) {
            bundle.remove(key);
            callback.a(contract.L(pending.i, pending.j));
        }
        return new b8(this, 1, key);
    }
}

/*
 * Serves headers given as lists of values per key. On first request it builds a read-only map that
 * joins each key's values with commas. The result is cached with double-checked locking, so the
 * join runs once per instance even under concurrent calls. Equality, hashing and text use only the
 * source map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders
implements HeaderProvider {
    /**
     * Volatile so that a thread which sees a non-null value also sees the fully built map it
     * points to.
     */
    public volatile Map cachedHeaders;
    public final Map headers;

    public LazyHeaders(Map map) {
        // Wraps the given map in a read-only view without copying it.
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override
    public final Map getHeaders() {
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(this.buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    public final HashMap buildHeaders() {
        HashMap hashMap = new HashMap();
        // Values that are empty or null are skipped and the rest are joined by commas; for example
        // a, empty, b becomes a,b. A key whose values are all empty is left out entirely.
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            List values = (List)entry.getValue();
            StringBuilder stringBuilder = new StringBuilder();
            int size = values.size();
            int index = 0;
            while (index < size) {
                String value = ((HeaderValue)values.get(index)).value;
                if (!TextUtils.isEmpty(value)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(',');
                    }
                    stringBuilder.append(value);
                }
                ++index;
            }
            String joined = stringBuilder.toString();
            if (TextUtils.isEmpty(joined)) continue;
            hashMap.put(entry.getKey(), joined);
        }
        return hashMap;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders)object;
            return this.headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LazyHeaders{headers=");
        stringBuilder.append(this.headers);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

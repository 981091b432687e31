/*
 * Wraps one string value and reports the fixed constant 1852994675 as its typeId.
 */
package unnamed;

public final class CacheKey2 implements IdentityHashSource {
    public final String value;

    public CacheKey2(String str) {
        this.value = str;
    }

    @Override // unnamed.IdentityHashSource
    public final int typeId() {
        return 1852994675;
    }
}

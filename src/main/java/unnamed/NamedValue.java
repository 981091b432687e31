/*
 * String key-value pair with value equality; the key is normalized by MediaUtil when the pair is
 * built.
 */
package unnamed;

import java.util.Objects;

public final class NamedValue {

    public final String key;

    public final String value;

    static {
        MediaUtil.fieldKey(0);
        MediaUtil.fieldKey(1);
    }

    public NamedValue(String key, String value) {
        // The key is kept in normalized form.
        this.key = MediaUtil.normalize(key);

        this.value = value;
    }

    @Override
    public final int hashCode() {
        // value must be non-null here, while a null key hashes to 0.
        return this.value.hashCode() * 31 + (this.key != null ? this.key.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        } else if (obj != null && NamedValue.class == obj.getClass()) {

            NamedValue other = (NamedValue) obj;

            if (Objects.equals(this.key, other.key) && Objects.equals(this.value, other.value)) {

                return true;

            }
        }
        return false;

    }
}

/*
 * Holds one mutable value that can be serialized and printed.
 */
package unnamed;

import java.io.Serializable;

public class ProfileState implements Serializable {
    public Object value;

    public ProfileState() {
    }

    public ProfileState(int i) {
    }

    @Override
    public final String toString() {
        // A null value prints as the string "null".
        return String.valueOf(this.value);
    }
}

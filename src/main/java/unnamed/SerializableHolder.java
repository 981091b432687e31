/*
 * SerialBase subclass whose only addition is the Serializable marker.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder extends SerialBase implements Serializable {
}

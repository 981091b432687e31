/*
 * Contract for values that write themselves into a MessageDigest and restate equals and hashCode;
 * UTF_8 is shared for encoding text.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Digestible {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    void updateDigest(MessageDigest digest);

    boolean equals(Object object);

    int hashCode();
}

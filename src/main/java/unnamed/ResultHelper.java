/*
 * Returns the exception carried by a failed kotlin.Result value, or null for any other object,
 * including a success.
 */
package unnamed;
import kotlin.Result;

import java.io.Serializable;

public abstract class ResultHelper implements Serializable {
    public static final Throwable extractThrowable(Object obj) {
        if (obj instanceof Result.Failure) {
            return ((Result.Failure) obj).exception;
        }
        return null;
    }
}

package unnamed;

import java.io.Serializable;

public abstract class ResultHelper implements Serializable {
    /**
     * Returns the exception carried by a `Failure`, and null for any other value.
     */
    public static final Throwable extractThrowable(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}

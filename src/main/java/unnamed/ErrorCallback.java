/*
 * Callback that receives a single Throwable when an error is reported.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Throwable throwable);
}

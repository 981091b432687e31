/*
 * Receives a Retrofit call's outcome: the response on success, the Throwable on failure.
 */
package unnamed;

import retrofit2.Call;

public interface LoadCallback2 {
    void onSuccess(Call call, retrofit2.Response apiResponse);

    void onFailure(Call call, Throwable t);
}

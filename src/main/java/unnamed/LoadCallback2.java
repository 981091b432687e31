package unnamed;

import retrofit2.Call;

/**
 * onSuccess carries the response for the call, and onFailure carries the error raised for it.
 */
public interface LoadCallback2 extends retrofit2.Callback {
    void onSuccess(Call call, retrofit2.Response apiResponse);

    void onFailure(Call call, Throwable t);

    @Override
    default void onResponse(Call call, retrofit2.Response response) {
        onSuccess(call, response);
    }
}

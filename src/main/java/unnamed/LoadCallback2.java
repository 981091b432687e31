package unnamed;

/**
 * onSuccess carries the response for the call, and onFailure carries the error raised for it.
 */
public interface LoadCallback2 {
    void onSuccess(Call2 call, ApiResponse apiResponse);

    void onFailure(Call2 call, Throwable t);
}

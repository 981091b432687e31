package unnamed

import kotlinx.coroutines.delay

// Waits for the service's delay, then repeats the call with the next attempt number.
internal suspend fun ApiService2.retryRegisterUserLogin(
    packageName: String,
    str: String,
    str2: String,
    str3: String,
    str4: String,
    attempt: Int,
    action: (Any?) -> Any?
) {
    // Suspends without blocking the thread, so cancelling the caller also cancels the pending
    // retry.
    delay(timeoutMillis)
    this.registerUserLogin(packageName, str, str2, str3, str4, attempt + 1, action)
}

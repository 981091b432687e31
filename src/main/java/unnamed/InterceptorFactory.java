package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The network manager's interceptors (AppHelper kind 5). Kind 0, shared by all three clients, sends
 * the configured User-Agent. Kind 1 (provider client) and kind 2 (panel client) log failed
 * requests under the manager's tag, naming the client, and pass the failure on.
 */
public final class InterceptorFactory implements Interceptor {
    private final AppHelper manager;
    private final int kind;

    public InterceptorFactory(AppHelper manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (this.kind == 0) {
            // The agent in memory, else the cached or default one (getUserAgent reloads the prefs).
            String userAgent = AppUtils.trimToNull(AppConfig.userAgent);
            if (userAgent == null) {
                userAgent = AppUtils.getUserAgent((Context) this.manager.primary);
            }
            return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build());
        }
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                Log.w((String) this.manager.current, clientName() + " HTTP " + response.code() + " " + request.url().encodedPath());
            }
            return response;
        } catch (IOException e) {
            Log.w((String) this.manager.current, clientName() + " request failed: " + request.url().encodedPath(), e);
            throw e;
        }
    }

    private String clientName() {
        return this.kind == 1 ? "provider" : "panel";
    }
}

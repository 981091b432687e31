/*
 * Runs HTTP requests against a fixed speed-test base URL and hands each successful response to a
 * handler. Every in-flight call is kept in a concurrent set so that cancelAll can abort them from
 * another thread. The volatile stopped flag makes new and pending fetches fail with
 * CancellationException. The client speaks only HTTP/1.1 and does not retry failed connections.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class SpeedTester {
    public final int parallelRequests = 4;
    public final long connectTimeoutMs;
    public final long readTimeoutMs;
    public final long warmupTimeoutMs;
    public final String baseUrl;
    public final HttpClient client;
    public final Set activeCalls;
    public volatile boolean stopped;

    public SpeedTester() {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout = NetUtil.toTimeout(5L);
        builder.readTimeout = NetUtil.toTimeout(5L);
        builder.retryOnConnectionFailure = false;
        builder.protocols(ListBuilders.listOf(Protocol.HTTP_1_1));
        HttpClient raw = new HttpClient(builder);
        this.baseUrl = "https://speed.cloudflare.com/";
        this.client = raw;
        this.connectTimeoutMs = 8000L;
        this.readTimeoutMs = 8000L;
        this.warmupTimeoutMs = 2000L;
        this.activeCalls = Collections.newSetFromMap(new ConcurrentHashMap());
    }

    public final void cancelAll() {
        Set calls = this.activeCalls;
        calls.getClass();
        for (final Object call : calls) {
            ((Call) call).cancel();
        }
    }

    public final void throwIfStopped() {
        if (this.stopped) {
            throw new CancellationException("Speed test stopped");
        }
    }

    public final void fetch(final String path, final long timeoutMs, final RequestBody requestBody, final SuspendFunction1 handler) {
        try {
            this.throwIfStopped();
            final Request.Builder requestBuilder = new Request.Builder();
            String s3 = this.baseUrl + path;
            // The scheme check passes true to Strings.startsWith; a ws: or wss: prefix is swapped
            // for http: or https:.
            if (Strings.startsWith(s3, "ws:", true)) {
                s3 = "http:".concat(s3.substring(3));
            } else if (Strings.startsWith(s3, "wss:", true)) {
                s3 = "https:".concat(s3.substring(4));
            }

            requestBuilder.url(s3);
            // no-store and identity encoding ask for uncached, uncompressed bytes.
            requestBuilder.header("Cache-Control", "no-store");
            requestBuilder.header("Accept-Encoding", "identity");
            if (requestBody != null) {
                // A body switches the request to POST; without one, OkHttp sends a GET.
                requestBuilder.method("POST", requestBody);
            }
            Request build = requestBuilder.build();
            HttpClient client2 = this.client;
            client2.getClass();
            Call call = client2.newCall(build);
            // Timeouts below 100 ms are raised to 100 ms; for example, 40 becomes 100 while 2000
            // stays 2000.
            long timeout = timeoutMs < 100L ? 100L : timeoutMs;
            call.timeout().timeout(timeout, TimeUnit.MILLISECONDS);
            Set calls2 = this.activeCalls;
            calls2.getClass();
            // The call is registered before execute so that cancelAll can reach it while it
            // blocks. The finally block removes it on every outcome.
            calls2.add(call);
            try {
                // Checking again after registration catches a stop that arrives between the first
                // check and the add.
                this.throwIfStopped();
                Response status = call.execute();
                try {
                    if (!status.isSuccessful()) {
                        // Any status code outside 2xx becomes an IOException that carries the
                        // code.
                        throw new IOException("HTTP " + status.code());
                    }
                    handler.accept(status);
                } catch (Throwable t) {
                    // closes the response while keeping the original failure
                    ResultKt.closeSuppressed(status, t);
                    throw t;
                }
                status.close();
            } finally {
                calls2.remove(call);
            }
        } catch (Throwable undeclared) {
            // Checked exceptions are rethrown unchanged without being declared, through the
            // generic cast in sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

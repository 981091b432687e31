package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The settings the app writes before building an HttpClient (a real OkHttpClient). Only the
 * values that were set are passed to okhttp's own builder; everything else keeps okhttp's
 * defaults. Timeouts are in milliseconds, as NetUtil returns them.
 */
public final class HttpClientBuilder {
    public Dispatcher limits;
    public ConnectionPool pool;
    public Integer connectTimeout;
    public Integer readTimeout;
    public Integer writeTimeout;
    /** Whole-call timeout. */
    public Integer timeout;
    public Boolean retryOnFailure;
    public Boolean retryOnConnectionFailure;
    public List<Protocol> protocolList;
    public final List<Interceptor> interceptors = new ArrayList<>();

    public final HttpClientBuilder protocols(List<Protocol> protocols) {
        this.protocolList = protocols;
        return this;
    }

    public final void setProtocols(List<Protocol> protocols) {
        protocols(protocols);
    }

    /** A new okhttp builder carrying the values set here. */
    public final OkHttpClient.Builder toOkHttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (limits != null) builder.dispatcher(limits);
        if (pool != null) builder.connectionPool(pool);
        if (connectTimeout != null) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        if (readTimeout != null) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (writeTimeout != null) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        if (timeout != null) builder.callTimeout(timeout, TimeUnit.MILLISECONDS);
        if (retryOnFailure != null) builder.retryOnConnectionFailure(retryOnFailure);
        if (retryOnConnectionFailure != null) builder.retryOnConnectionFailure(retryOnConnectionFailure);
        if (protocolList != null) builder.protocols(protocolList);
        builder.interceptors().addAll(interceptors);
        return builder;
    }

    public final HttpClient build() {
        return new HttpClient(this);
    }
}

package unnamed;

import okhttp3.OkHttpClient;

/** The app's name for a real OkHttpClient built from an HttpClientBuilder. */
public class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttpBuilder());
    }

    public HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }
}

/*
 * Lets Conscrypt check host names through the platform's default HttpsURLConnection verifier,
 * shared as one stateless INSTANCE.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptDefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final ConscryptDefaultHostnameVerifier INSTANCE = new ConscryptDefaultHostnameVerifier();

    // Checks the host name with the platform's default verifier.
    @Override
    public boolean verify(X509Certificate[] certificates, String hostname, SSLSession session) {
        // The certificate array is not passed on. The default verifier is fetched on every call,
        // so one installed later also applies.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

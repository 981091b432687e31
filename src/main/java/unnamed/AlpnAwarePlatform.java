/*
 * Decides once, when the class loads, whether the runtime supports TLS ALPN. It then uses the
 * standard SSLParameters API to offer a list of protocols and to read back the one that was
 * negotiated. configureTlsExtensions has to run before the handshake for the offered list to
 * count, and getSelectedProtocol is read after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnAwarePlatform extends Platform {
    /**
     * True when the Java specification version parses to 9 or more. When it does not parse, true
     * when SSLSocket has a public no-argument getApplicationProtocol method.
     */
    public static final boolean alpnSupported;

    static {
        Integer version;
        String javaVersion = System.getProperty("java.specification.version");
        if (javaVersion != null) {
            version = IntParser.toIntOrNull(javaVersion);
        } else {
            version = null;
        }
        boolean supported = false;
        if (version != null) {
            // For example, a parsed 11 gives true and a parsed 8 gives false, and no probe runs in
            // either case.
            supported = version >= 9;
        } else {
            // No parsable version: probe for the ALPN accessor instead.
            try {
                SSLSocket.class.getMethod(
                        "getApplicationProtocol",
                        new Class<?>[]{}
                );
                supported = true;
            } catch (NoSuchMethodException ignore) {
            }
        }
        alpnSupported = supported;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List list) {
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        ArrayList arrayList = new ArrayList();
        // HTTP/1.0 is left out of the offered list, and the remaining protocols keep the caller's
        // order.
        for (Object next : list) {
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList protocolNames = new ArrayList(ListUtils.sizeOrDefault(arrayList));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            protocolNames.add(((Protocol) it.next()).protocol);
        }
        // Each Protocol's protocol string becomes one ALPN identifier. The edited parameters take
        // effect only once they are written back with setSSLParameters.
        sslParameters.setApplicationProtocols((String[]) protocolNames.toArray(new String[0]));
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            String alpnSelectedProtocol = sslSocket.getApplicationProtocol();
            // Per JSSE, null means nothing has been negotiated yet and an empty string means ALPN
            // was not used. Both map to null here, as does an implementation that throws
            // UnsupportedOperationException.
            if (alpnSelectedProtocol != null && !alpnSelectedProtocol.equals("")) {
                return alpnSelectedProtocol;
            }
            return null;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }

}

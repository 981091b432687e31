/*
 * Adapts TLS sockets owned by the Conscrypt provider. It reads the negotiated application protocol
 * and, when configuring, turns on session tickets and sets the protocol list. Sockets that
 * Conscrypt does not own are left unchanged and yield null for the protocol.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketSupport implements SslPlatform {
    public static final dv INSTANCE = new dv();

    @Override
    public final boolean isSupported(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public final String getApplicationProtocol(SSLSocket socket) {
        if (isSupported(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        }
        return null;
    }

    @Override
    public final boolean isAvailable() {
        // Availability is read from the static flag cv.d and does not depend on any socket.
        return cv.d;
    }

    @Override
    public final void configure(SSLSocket socket, String hostname, List list) {
        if (isSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true);
            LogUtils logUtils = LogUtils.a;
            List names = h91.h(list);
            // Conscrypt takes the protocol names as a String array, so the list returned by h91.h
            // is copied into one.
            Conscrypt.setApplicationProtocols(socket, (String[]) names.toArray(new String[0]));
        }
    }
}

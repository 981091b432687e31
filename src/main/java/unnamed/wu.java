/*
 * Picks a TLS configuration for an SSLSocket from an ordered list of TlsSpec entries and applies
 * it to the socket. Field b is the index the search resumes from, so repeated calls on one
 * instance try later specs after earlier ones. Field c records whether a compatible spec remains
 * after the chosen one. Field d, read as the fallback flag, makes the socket also enable
 * TLS_FALLBACK_SCSV when supported. A call throws UnknownServiceException once no remaining spec
 * is compatible.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class wu {
    public boolean d;
    public int b;
    public final List a;
    public boolean c;

    /**
     * The list is kept by reference, and a null list throws at getClass().
     */
    public wu(List connectionSpecs) {
        connectionSpecs.getClass();
        this.a = connectionSpecs;
    }

    public final TlsSpec a(SSLSocket sslSocket) throws UnknownServiceException {
        String[] newEnabledCipherSuites;
        String[] newEnabledProtocols;
        TlsSpec connectionSpec = null;
        // The scan starts at b, and on a match b becomes the match's index plus one. Example: with
        // three specs of which only the second is compatible, the first call returns it and sets b
        // to 2, and a second call finds nothing and throws.
        int modeCount = this.b;
        List list = this.a;
        int count = list.size();
        while (true) {
            if (modeCount >= count) {
                break;
            }
            int i3 = modeCount + 1;
            TlsSpec spec = (TlsSpec) list.get(modeCount);
            if (spec.isCompatible(sslSocket)) {
                this.b = i3;
                connectionSpec = spec;
                break;
            }
            modeCount = i3;
        }
        if (connectionSpec == null) {
            boolean fallback = this.d;
            String modes = String.valueOf(list);
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            enabledProtocols.getClass();
            String supportedProtocols = Arrays.toString(enabledProtocols);
            supportedProtocols.getClass();
            // The message reports the fallback flag, the whole spec list and the socket's enabled
            // protocols.
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + fallback
                    + ", modes=" + modes + ", supported protocols=" + supportedProtocols);
        }
        // Looks ahead from the updated b for any further compatible spec and stores the answer in
        // c, which tells callers whether calling again could succeed.
        boolean z = false;
        int i4 = this.b;
        List list2 = this.a;
        int count2 = list2.size();
        while (true) {
            if (i4 >= count2) {
                break;
            }
            int i7 = i4 + 1;
            if (((TlsSpec) list2.get(i4)).isCompatible(sslSocket)) {
                z = true;
                break;
            }
            i4 = i7;
        }
        this.c = z;
        boolean fallback = this.d;
        String[] cipherSuites = connectionSpec.cipherSuites;
        String[] protocols = connectionSpec.tlsVersions;
        // A null suite list in the spec keeps the socket's enabled suites as they are. Otherwise
        // the enabled suites are narrowed by NetUtils.intersect against the spec's list, using
        // CipherSuiteNames.ORDER.
        if (cipherSuites != null) {
            String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
            enabledCipherSuites.getClass();
            newEnabledCipherSuites = NetUtils.intersect(enabledCipherSuites, cipherSuites, CipherSuiteNames.ORDER);
        } else {
            newEnabledCipherSuites = sslSocket.getEnabledCipherSuites();
        }
        if (protocols != null) {
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            enabledProtocols.getClass();
            newEnabledProtocols = NetUtils.intersect(enabledProtocols, protocols, Orders.NATURAL);
        } else {
            newEnabledProtocols = sslSocket.getEnabledProtocols();
        }
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        supportedCipherSuites.getClass();
        NameComparator comparator = CipherSuiteNames.ORDER;
        byte[] candidate = NetUtils.EMPTY_BYTES;
        int j = -1;
        int i8 = 0;
        int i9 = supportedCipherSuites.length;
        // Finds TLS_FALLBACK_SCSV among the supported suites using CipherSuiteNames.ORDER. j stays
        // -1 when it is absent.
        while (i8 < i9) {
            int i10 = i8 + 1;
            if (comparator.compare(supportedCipherSuites[i8], "TLS_FALLBACK_SCSV") == 0) {
                j = i8;
                break;
            } else {
                i8 = i10;
            }
        }
        // With fallback set and the suite supported, the socket's own spelling of that suite is
        // appended as the last element of a copy that is one element longer.
        if (fallback && j != -1) {
            newEnabledCipherSuites.getClass();
            String str = supportedCipherSuites[j];
            str.getClass();
            int length = newEnabledCipherSuites.length;
            newEnabledCipherSuites = Arrays.copyOf(newEnabledCipherSuites, length + 1);
            newEnabledCipherSuites[newEnabledCipherSuites.length - 1] = str;
        }
        // Rebuilds a spec that carries the chosen spec's settings but the narrowed suite and
        // version lists. Both arrays are copied before they are given to the builder.
        TlsSpecBuilder builder = new TlsSpecBuilder(0);
        builder.tls = connectionSpec.tls;
        builder.cipherSuites = cipherSuites;
        builder.tlsVersions = protocols;
        builder.tlsExtensions = connectionSpec.tlsExtensions;
        newEnabledCipherSuites.getClass();
        builder.setCipherSuites((String[]) Arrays.copyOf(newEnabledCipherSuites, newEnabledCipherSuites.length));
        newEnabledProtocols.getClass();
        builder.setTlsVersions((String[]) Arrays.copyOf(newEnabledProtocols, newEnabledProtocols.length));
        TlsSpec tlsSpec = builder.build();
        // The socket is changed only for lists that the built spec reports as non-null.
        if (tlsSpec.tlsVersionList() != null) {
            sslSocket.setEnabledProtocols(tlsSpec.tlsVersions);
        }
        if (tlsSpec.cipherSuiteList() != null) {
            sslSocket.setEnabledCipherSuites(tlsSpec.cipherSuites);
        }
        // Returns the matched entry from the list, not the narrowed spec that was applied to the
        // socket.
        return connectionSpec;
    }
}

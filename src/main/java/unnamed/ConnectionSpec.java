/*
 * Describes which TLS versions and cipher suites a socket connection may use, storing both as name
 * arrays in which null means no restriction. The static initializer builds specs through
 * ConnectionSpecBuilder from CipherSuite and TlsProtocol constants, and publishes MODERN_TLS along
 * with CLEARTEXT, which is built directly with tls false. cipherSuiteList and tlsVersionList turn
 * the names back into typed values. isCompatible tests a spec against an SSLSocket, and equals,
 * hashCode and toString treat every non-TLS spec as one value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {
    public static final ConnectionSpec MODERN_TLS;
    public static final ConnectionSpec CLEARTEXT;

    /**
     * False marks a cleartext spec; then isCompatible always returns false and equals, hashCode
     * and toString ignore the other three fields.
     */
    public final boolean tls;
    public final boolean supportsTlsExtensions;
    /**
     * Either array may be null, meaning every suite or version the socket has enabled is
     * acceptable; isCompatible then skips that check and toString prints [all enabled].
     */
    public final String[] cipherSuiteNames;
    public final String[] tlsVersionNames;

    static {
        CipherSuite[] cipherSuites = new CipherSuite[]{CipherSuite.RESTRICTED_SUITE_1, CipherSuite.RESTRICTED_SUITE_2, CipherSuite.RESTRICTED_SUITE_3, CipherSuite.RESTRICTED_SUITE_4, CipherSuite.RESTRICTED_SUITE_5, CipherSuite.RESTRICTED_SUITE_6, CipherSuite.RESTRICTED_SUITE_7, CipherSuite.RESTRICTED_SUITE_8, CipherSuite.RESTRICTED_SUITE_9};
        CipherSuite[] cipherSuites1 = new CipherSuite[]{CipherSuite.RESTRICTED_SUITE_1, CipherSuite.RESTRICTED_SUITE_2, CipherSuite.RESTRICTED_SUITE_3, CipherSuite.RESTRICTED_SUITE_4, CipherSuite.RESTRICTED_SUITE_5, CipherSuite.RESTRICTED_SUITE_6, CipherSuite.RESTRICTED_SUITE_7, CipherSuite.RESTRICTED_SUITE_8, CipherSuite.RESTRICTED_SUITE_9, CipherSuite.EXTRA_SUITE_1, CipherSuite.EXTRA_SUITE_2, CipherSuite.EXTRA_SUITE_3, CipherSuite.EXTRA_SUITE_4, CipherSuite.EXTRA_SUITE_5, CipherSuite.EXTRA_SUITE_6, CipherSuite.EXTRA_SUITE_7};

        ConnectionSpecBuilder builder1 = new ConnectionSpecBuilder();
        builder1.cipherSuites(Arrays.copyOf(cipherSuites, 9));
        TlsProtocol[] protocols = new TlsProtocol[2];
        protocols[0] = TlsProtocol.TLS_1_3;
        protocols[1] = TlsProtocol.TLS_1_2;
        builder1.tlsVersions(protocols);
        builder1.supportsTlsExtensions = true;
        builder1.build();

        ConnectionSpecBuilder builder2 = new ConnectionSpecBuilder();
        builder2.cipherSuites(Arrays.copyOf(cipherSuites1, 16));
        builder2.tlsVersions(TlsProtocol.TLS_1_3, TlsProtocol.TLS_1_2);
        builder2.supportsTlsExtensions = true;

        // MODERN_TLS takes all 16 entries of cipherSuites1, the nine restricted suites followed by
        // the seven extra ones, allows TLS 1.3 and 1.2, and enables TLS extensions.
        MODERN_TLS = builder2.build();

        ConnectionSpecBuilder builder3 = new ConnectionSpecBuilder();
        builder3.cipherSuites(Arrays.copyOf(cipherSuites1, 16));
        builder3.tlsVersions(TlsProtocol.TLS_1_3, TlsProtocol.TLS_1_2, TlsProtocol.TLS_1_1, TlsProtocol.TLS_1_0);
        builder3.supportsTlsExtensions = true;
        builder3.build();

        // CLEARTEXT bypasses the builder: tls false with both arrays null.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }

    /**
     * The arrays are stored as given, not copied, so a caller that later changes one changes this
     * spec too.
     */
    public ConnectionSpec(boolean tls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuiteNames = cipherSuites;
        this.tlsVersionNames = tlsVersions;
    }

    /**
     * Returns null rather than an empty list when no suite restriction exists; otherwise each name
     * is resolved through CipherSuite.NAME_LOOKUP in array order.
     */
    public final List cipherSuiteList() {
        String[] strArr = cipherSuiteNames;
        if (strArr != null) {
            Collection arrayList = new ArrayList(strArr.length);
            for (String str : strArr) {
                arrayList.add(CipherSuite.NAME_LOOKUP.forName(str));
            }
            return ListUtils.toList(arrayList);
        }
        return null;
    }

    /**
     * A TLS spec passes each of its two checks when its array is null or NetUtil.hasIntersection
     * matches it against the socket's enabled list, using OrderComparators.NATURAL for versions
     * and CipherSuite.NAME_ORDER for suites. The version check runs first, and failing it returns
     * false without looking at suites.
     */
    public final boolean isCompatible(SSLSocket socket) {
        if (!tls) {
            return false;
        }
        String[] tlsVersions = tlsVersionNames;
        if (tlsVersions == null || NetUtil.hasIntersection(tlsVersions, socket.getEnabledProtocols(), OrderComparators.NATURAL)) {
            String[] cipherSuites = cipherSuiteNames;
            return cipherSuites == null
                    || NetUtil.hasIntersection(cipherSuites, socket.getEnabledCipherSuites(), CipherSuite.NAME_ORDER);
        }
        return false;
    }

    public final List tlsVersionList() {
        String[] strArr = tlsVersionNames;
        if (strArr != null) {
            Collection arrayList = new ArrayList(strArr.length);
            for (String str : strArr) {
                arrayList.add(CoroutineUtils.tlsVersionForName(str));
            }
            return ListUtils.toList(arrayList);
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionSpec)) {
            return false;
        } else {
            if (obj == this) {
                return true;
            } else {
                ConnectionSpec connectionSpec = (ConnectionSpec) obj;
                // Two non-TLS specs are equal whatever their other fields hold; TLS specs must
                // match both arrays element by element and the extensions flag.
                if (tls != connectionSpec.tls) {
                    return false;
                } else if (tls) {
                    if (!Arrays.equals(cipherSuiteNames, connectionSpec.cipherSuiteNames) || !Arrays.equals(tlsVersionNames, connectionSpec.tlsVersionNames) || supportsTlsExtensions != connectionSpec.supportsTlsExtensions) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: every non-TLS spec hashes to 17. For TLS, 527 is 17 times 31; with both
        // arrays null and extensions enabled the result is 527 times 31 times 31, which is 506447,
        // plus 0.
        if (tls) {
            int result = (527 + (cipherSuiteNames != null ? Arrays.hashCode(cipherSuiteNames) : 0)) * 31;
            result = (result + (tlsVersionNames != null ? Arrays.hashCode(tlsVersionNames) : 0)) * 31;
            return result + (!supportsTlsExtensions ? 1 : 0);
        }
        return 17;
    }

    @Override
    public final String toString() {
        if (!tls) {
            return "ConnectionSpec()";
        } else {
            List tmp = cipherSuiteList();
            // A null list from either method prints as [all enabled].
            String cipherSuites = Objects.toString(tmp, "[all enabled]");
            tmp = tlsVersionList();
            String tlsVersions = Objects.toString(tmp, "[all enabled]");
            return "ConnectionSpec(cipherSuites=" + cipherSuites + ", tlsVersions=" + tlsVersions + ", supportsTlsExtensions=" + supportsTlsExtensions + ")";
        }
    }
}

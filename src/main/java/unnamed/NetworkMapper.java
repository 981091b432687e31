/*
 * Answers one question about an android Network through the ConnectivityManager it was built with.
 * The answer is returned as Object to fit SuspendFunction1. invoke casts its argument to Network,
 * so any other type throws ClassCastException.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;

/**
 * kind 0 answers whether a network is Wi-Fi or Ethernet. Any other kind gives its link addresses
 * as a sequence.
 */
public final class NetworkMapper implements SuspendFunction1 {
    public final int kind;
    public final ConnectivityManager connectivityManager;

    public NetworkMapper(ConnectivityManager connectivityManager, int kind) {
        this.kind = kind;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ConnectivityManager manager = this.connectivityManager;
        Network network = (Network) obj;
        switch (kind) {
            case 0:
                // A network the manager cannot describe yields null capabilities, which falls
                // through to FALSE.
                NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
                // Wi-Fi or Ethernet transport
                if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3))) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                LinkProperties linkProperties = manager.getLinkProperties(network);
                List<LinkAddress> linkAddresses = linkProperties != null ? linkProperties.getLinkAddresses() : null;
                // Missing link properties and a missing address list both become the empty list,
                // so the caller always receives a sequence and never null.
                List list = linkAddresses == null ? kotlin.collections.EmptyList.INSTANCE : linkAddresses;
                // asSequence gives a lazy view over the list rather than a copy.
                return kotlin.collections.CollectionsKt.asSequence(list);
        }
    }
}

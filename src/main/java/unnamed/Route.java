/*
 * Value type that pairs an address, a proxy and a socket address, and compares and hashes by all
 * three.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

import kotlin.jvm.internal.Intrinsics;

public final class Route {
    public final v4 address;
    public final InetSocketAddress socketAddress;
    public final Proxy proxy;

    public Route(v4 address, Proxy proxy, InetSocketAddress socketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Route) && ((Route) obj).address.equals(this.address) && ((Route) obj).proxy.equals(this.proxy) && Intrinsics.areEqual(((Route) obj).socketAddress, this.socketAddress)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 (17 * 31 = 527), then folds in each field with multiplier 31, in the same
        // field order as equals.
        return ((((this.address.hashCode() + 527) * 31) + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode();
    }

    @Override
    public final String toString() {
        // Only the socket address is printed; the address and proxy are left out.
        return "Route{" + this.socketAddress + "}";
    }
}

/*
 * Forwards connectivity changes to the main thread: onAvailable posts a FlagAction with true and
 * onLost posts one with false, both built from this callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor listener;

    public NetworkChangeCallback(NetworkMonitor listener) {
        this.listener = listener;
    }

    @Override
    public final void onAvailable(Network network) {
        SizeValidator.mainHandler().post(new FlagAction(this, true, 1));
    }

    @Override
    public final void onLost(Network network) {
        SizeValidator.mainHandler().post(new FlagAction(this, false, 1));
    }
}

/*
 * Runs one of three actions on a NetworkMonitor, chosen by the mode given at construction. Mode 0
 * samples the connection state and registers the monitor's receiver for connectivity-change
 * broadcasts. Mode 1 unregisters that receiver. Any other mode re-checks connectivity and, only
 * when the state flipped, posts a ConnectivityNotifier to SizeValidator.f().
 */
package unnamed;

import android.content.IntentFilter;
import android.util.Log;

public final class ConnectivityMonitorTask implements Runnable {
    public final NetworkMonitor monitor;
    public final int mode;

    public ConnectivityMonitorTask(NetworkMonitor monitor, int mode) {
        this.mode = mode;
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        NetworkMonitor monitor = this.monitor;
        switch (this.mode) {
            case 0:
                // The state is sampled before registering, so later re-checks compare against a
                // current baseline rather than a stale one.
                monitor.connected = monitor.checkConnected();
                try {
                    monitor.context.registerReceiver(
                            monitor.receiver,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    monitor.registered = true;
                    return;
                } catch (SecurityException e) {
                    // Level 5 is Log.WARN; the warning is written only when that level is enabled
                    // for this tag.
                    if (Log.isLoggable("ConnectivityMonitor", 5)) {
                        Log.w("ConnectivityMonitor", "Failed to register", e);
                    }
                    // A failed registration leaves registered false, so a later mode 1 run skips
                    // unregisterReceiver instead of unregistering a receiver that was never added.
                    monitor.registered = false;
                    return;
                }
            case 1:
                if (monitor.registered) {
                    // The flag is cleared before unregistering, so a repeated mode 1 run does
                    // nothing.
                    monitor.registered = false;
                    monitor.context.unregisterReceiver(monitor.receiver);
                }
                return;
            default:
                {
                    boolean wasConnected = monitor.connected;
                    monitor.connected = monitor.checkConnected();
                    // Example: wasConnected true and checkConnected() false posts one notifier
                    // carrying false, while repeated broadcasts with no change post nothing.
                    if (wasConnected != monitor.connected) {
                        if (Log.isLoggable("ConnectivityMonitor", 3)) {
                            Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.connected);
                        }
                        ConnectivityNotifier task = new ConnectivityNotifier(monitor, monitor.connected, 2);
                        SizeValidator.f().post(task);
                    }
                    return;
                }
        }
    }
}

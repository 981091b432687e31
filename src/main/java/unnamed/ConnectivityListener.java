/*
 * Connects a ConnectivityCallback to lifecycle hooks by adding it to, and removing it from, the
 * ConnectivityRegistry of the application context. Under the registry's lock, the network
 * registration is switched on when a listener is added while it is off. It is switched off when
 * the last listener leaves. dispose does nothing.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ConnectivityListener implements LifecycleHooks {
    public final Context appContext;
    public final ConnectivityCallback receiver;

    public ConnectivityListener(Context context, ConnectivityCallback connectivityCallback) {
        // The application context is used, so every instance finds the registry through the same
        // context and does not keep a shorter-lived context alive.
        this.appContext = context.getApplicationContext();
        this.receiver = connectivityCallback;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void register() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        ConnectivityCallback callback = this.receiver;
        synchronized (registry) {
            ((HashSet) registry.listeners).add(callback);
            if (!registry.registered && !((HashSet) registry.listeners).isEmpty()) {
                // registered takes the result of register(), so a registration that returns false
                // is tried again on the next register call.
                registry.registered = ((NetworkCallbackRegistration) registry.registration).register();
            }
        }
    }

    @Override
    public final void unregister() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        ConnectivityCallback callback = this.receiver;
        synchronized (registry) {
            ((HashSet) registry.listeners).remove(callback);
            // Removing a callback that is absent does nothing. Registration is torn down only when
            // it is active and the set is now empty.
            if (registry.registered && ((HashSet) registry.listeners).isEmpty()) {
                ((NetworkCallbackRegistration) registry.registration).unregister();
                registry.registered = false;
            }
        }
    }
}

/*
 * Runs a deferred login step in one of two modes, chosen by which constructor built it. Mode 0
 * takes an account sent from a phone through an ActivationController. If the generation is current
 * and the LoginActivity is resumed and idle, it starts activation with a 45 second timeout, and it
 * replies through the DataFetcher whenever it cannot start. Mode 1 opens the splash screen with a
 * payload only while the activity's requestGeneration still matches, so a request overtaken by a
 * newer one is dropped silently.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import android.app.Dialog;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.R;

public final class DeferredLoginRunnable implements Runnable {
    /**
     * 0 for the activation path and 1 for the splash-opening path, fixed by the constructor that
     * ran.
     */
    public final int mode;
    public final int generation;
    public final Object target;
    public final Object extra;
    public final String username;
    public final String serverUrl;

    /**
     * Mode 0: generation is compared with activationController.generation, and extra is the
     * DataFetcher that receives any failure reply.
     */
    public DeferredLoginRunnable(int generation, ActivationController activationController, DataFetcher dataFetcher, String username, String serverUrl) {
        this.mode = 0;
        this.generation = generation;
        this.target = activationController;
        this.extra = dataFetcher;
        this.username = username;
        this.serverUrl = serverUrl;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        Object extra = this.extra;
        int generation = this.generation;
        Object target = this.target;
        switch (mode) {
            case 0:
                ActivationController activationController = (ActivationController) target;
                DataFetcher dataFetcher = (DataFetcher) extra;
                // A stale generation or a host below RESUMED skips straight to the rescan reply at
                // the end of case 0.
                if (generation == activationController.generation && ((LoginActivity) activationController.host).getLifecycle().getCurrentState().compareTo(resumed) >= 0) {
                    TypedRequest typedRequest = (TypedRequest) activationController.listener;
                    String user = this.username;
                    String server = this.serverUrl;
                    LoginActivity loginActivity = (LoginActivity) typedRequest.getBoundReceiver();
                    // Activation starts only when no connection is in progress, no activation
                    // callback is pending and the profile dialog is absent or hidden. Any other
                    // state falls through to the busy reply.
                    if (!loginActivity.connecting && loginActivity.activationCallback == null) {
                        Dialog dialog = loginActivity.profileDialog;
                        if (dialog == null || !dialog.isShowing()) {
                            loginActivity.cancelAutoLogin();
                            loginActivity.macLoginMode = false;
                            loginActivity.suppressDialog = false;
                            loginActivity.activationCallback = dataFetcher;
                            loginActivity.connecting = true;
                            // The bumped requestGeneration tags the timeout and the login step, so
                            // a mode 1 runnable carrying an older generation fails its check.
                            int nextGeneration = loginActivity.requestGeneration + 1;
                            loginActivity.requestGeneration = nextGeneration;
                            ActivationTimeout timeout = new ActivationTimeout(nextGeneration, loginActivity);
                            // 45000 ms is 45 seconds; the same timeout is also kept in
                            // activationTimeout.
                            loginActivity.mainHandler.postDelayed(timeout, 45000L);
                            loginActivity.activationTimeout = timeout;
                            ((TextView) loginActivity.findViewById(R.id.login_activation_status)).setText(LocaleSettings.language.equals("en") ? "Validating the account sent from your phone…" : "Validando la cuenta enviada desde tu celular…");
                            // With no cached credential for this user and server and no current
                            // DNS, remote config is fetched first; otherwise DNS resolution and
                            // login start directly.
                            if (CredentialCache.get(user, server) == null && ((String) loginActivity.dnsStore.currentDns) == null) {
                                loginActivity.fetchRemoteConfig(new LoginTask(nextGeneration, loginActivity, user, server));
                                // break leaves the switch and ends run, so the busy reply below is
                                // not sent after activation has started.
                                break;
                            } else {
                                LoginActivity.resolveDnsAndLogin(nextGeneration, loginActivity, user, server);
                                break;
                            }
                        }
                    }
                    dataFetcher.deliver(new Reply(LocaleSettings.language.equals("en") ? "The TV is busy. Close the profiles or wait until it finishes." : "La TV está ocupada. Cierra los perfiles o espera a que termine."));
                    return;
                }
                dataFetcher.deliver(new Reply(LocaleSettings.language.equals("en") ? "Reopen sign-in on your TV and scan its current QR code." : "Vuelve a abrir el login en la TV y escanea el QR actual."));
                return;
            default:
                LoginActivity activity = (LoginActivity) target;
                String payload = (String) extra;
                String loginUser = this.username;
                String loginServer = this.serverUrl;
                boolean pendingReturn = LoginActivity.pendingSplashReturn;
                if (activity.isActivityUsable() && generation == activity.requestGeneration && activity.getLifecycle().getCurrentState().compareTo(resumed) >= 0) {
                    // Clears the activation state with an empty message before the splash screen
                    // opens.
                    activity.abortActivation("");
                    LoginActivity.openSplashForContentDefaults(activity, loginUser, loginServer, payload, false, 32);
                    return;
                }
                return;
        }
    }

    /**
     * Mode 1: extra is the payload handed to the splash screen, and generation must equal the
     * activity's requestGeneration when this runs.
     */
    public DeferredLoginRunnable(LoginActivity loginActivity, int generation, String username, String serverUrl, String payload) {
        this.mode = 1;
        this.target = loginActivity;
        this.generation = generation;
        this.username = username;
        this.serverUrl = serverUrl;
        this.extra = payload;
    }
}

/*
 * Dispatches login-screen events to LoginActivity by kind: 0 connects with a chosen saved account,
 * 1 and the default kind act on a device activation response, and 2 schedules a follow-up step
 * after a true result. Connection and login work through the activity's own state (connecting,
 * requestGeneration, suppressDialog and deferredFocusTask) and its repository and handler. Each
 * path looks up the server with KeyGen.findServer from the credentials first, and only then takes
 * it from the saved or returned DNS.
 */
package unnamed;

import com.lanrivik.yorch.LoginActivity;

public final class LoginCallback implements OneArgFunction {
    public final int kind;
    public final LoginActivity activity;

    public LoginCallback(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = UnitValue.INSTANCE;
        LoginActivity loginActivity = this.activity;
        switch (this.kind) {
            case 0:
                final SavedAccount profile = (SavedAccount) obj;
                boolean splashPending = LoginActivity.pendingSplashReturn;
                // Calling getClass throws NullPointerException on a null profile before any state
                // changes.
                profile.getClass();
                // While a connection is in progress, further selections are ignored until
                // connecting is cleared.
                if (!loginActivity.connecting) {
                    byte[] keyBytes = KeyGen.keyBytes;
                    String server = KeyGen.findServer(profile.getUsername(), profile.getPassword());
                    if (server == null) {
                        server = profile.getDns();
                    }
                    if (StringUtils.isBlank(server)) {
                        // Any language other than exactly "en" gets the Spanish text, and no
                        // connection is attempted.
                        TimeoutUtils.makeToast(loginActivity, AppConfig.language.equals("en") ? "This account has no saved server address." : "La cuenta no tiene DNS guardado.", 0).show();
                        break;
                    } else {
                        loginActivity.connecting = true;
                        // Each attempt gets the next generation number, so 4 becomes 5, and the
                        // callback is built with that number and the profile.
                        final int generation = loginActivity.requestGeneration + 1;
                        loginActivity.requestGeneration = generation;
                        loginActivity.accountRepository.connect(server, profile.getUsername(), profile.getPassword(), new ActivityCallback(loginActivity, generation, profile));
                    }
                }
                break;
            case 1:
                MacResponse macResponse = (MacResponse) obj;
                boolean splashPending2 = LoginActivity.pendingSplashReturn;
                // A pending delayed task is cancelled and forgotten before the response is
                // handled, even when the activity is no longer usable.
                LoginRunnable loginRunnable = loginActivity.deferredFocusTask;
                if (loginRunnable != null) {
                    loginActivity.mainHandler.removeCallbacks(loginRunnable);
                }
                loginActivity.deferredFocusTask = null;
                if (loginActivity.isActivityUsable()) {
                    if (macResponse != null && macResponse.isActive()) {
                        byte[] keyBytes2 = KeyGen.keyBytes;
                        String server2 = KeyGen.findServer(macResponse.getUsername(), macResponse.getPassword());
                        if (server2 == null) {
                            // A null or blank DNS in the response falls back to dnsStore.currentDns,
                            // which may itself be null.
                            server2 = (macResponse.getDns() == null || StringUtils.isBlank(macResponse.getDns())) ? (String) loginActivity.dnsStore.currentDns : macResponse.getDns();
                        }
                        if (server2 != null && macResponse.getUsername() != null && macResponse.getPassword() != null) {
                            loginActivity.cancelHideTask();
                            // Only an explicit TRUE sets suppressDialog; null or false clears it.
                            loginActivity.suppressDialog = ResultUtils.areEqual(macResponse.getProtectedProfile(), Boolean.TRUE);
                            loginActivity.attemptLogin(server2, macResponse.getUsername(), macResponse.getPassword());
                            break;
                        }
                    }
                    // Reached for a null or inactive response, and for an active one lacking a
                    // server, username or password. A null response gives the verify-failed
                    // message, and macExpired TRUE gives the expiry message; otherwise the
                    // registration notice appears. For example, an active response with a null
                    // password and macExpired null shows the registration notice.
                    loginActivity.abortActivation(macResponse == null ? AppConfig.language.equals("en") ? "Could not verify access. Try again." : "No se pudo comprobar el acceso. Intenta nuevamente." : ResultUtils.areEqual(macResponse.getMacExpired(), Boolean.TRUE) ? AppConfig.language.equals("en") ? "Your access has expired. Contact your provider to renew it." : "Tu acceso ha vencido. Contacta a tu proveedor para renovarlo." : "Solicitud registrada. Comparte la MAC con tu proveedor y pulsa Entrar cuando active tu TV.");
                    break;
                }
                break;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    // A true result schedules LoginRunnable kind 4 on the main handler after 350
                    // ms; false does nothing.
                    loginActivity.mainHandler.postDelayed(new LoginRunnable(4, loginActivity), 350L);
                    break;
                } else {
                    boolean splashPending3 = LoginActivity.pendingSplashReturn;
                    break;
                }
            default:
                // Follows the same login path as kind 1, but skips the usability check, leaves
                // deferredFocusTask alone and shows no abort message when the response falls
                // short.
                MacResponse macResponse2 = (MacResponse) obj;
                boolean splashPending4 = LoginActivity.pendingSplashReturn;
                if (macResponse2 != null && macResponse2.isActive()) {
                    byte[] keyBytes3 = KeyGen.keyBytes;
                    String server3 = KeyGen.findServer(macResponse2.getUsername(), macResponse2.getPassword());
                    if (server3 == null) {
                        server3 = (macResponse2.getDns() == null || StringUtils.isBlank(macResponse2.getDns())) ? (String) loginActivity.dnsStore.currentDns : macResponse2.getDns();
                    }
                    if (server3 != null && macResponse2.getUsername() != null && macResponse2.getPassword() != null) {
                        loginActivity.cancelHideTask();
                        loginActivity.suppressDialog = ResultUtils.areEqual(macResponse2.getProtectedProfile(), Boolean.TRUE);
                        loginActivity.attemptLogin(server3, macResponse2.getUsername(), macResponse2.getPassword());
                    }
                }
                break;
        }
        return unit;
    }
}

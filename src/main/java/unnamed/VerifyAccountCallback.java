/*
 * Handles the login result for one server attempt during activation. Results arriving after the
 * activity became unusable, or from an older request generation, are ignored. An active
 * subscription stores the credentials and expiry in preferences and saves the account. It then
 * logs the user in and either answers the pending activation callback or opens the splash screen.
 * Any other result tries the next server in the list, or aborts activation with a message once the
 * list is exhausted.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrivik.yorch.LoginActivity;

import java.util.List;

public final class VerifyAccountCallback implements qg0 {
    public final LoginActivity activity;
    /**
     * Compared with activity.requestGeneration; any mismatch drops this result without side
     * effects.
     */
    public final int generation;
    public final String dns;
    public final String user;
    public final String pass;
    public final int serverIndex;
    public final List servers;
    /**
     * OR-ed with whether this response arrived when moving to the next server. Once any server has
     * answered, a final failure reports bad credentials rather than a connection failure.
     */
    public final boolean passProtected;

    public VerifyAccountCallback(LoginActivity activity, int generation, String dns, String user, String pass, int serverIndex, List servers, boolean passProtected) {
        this.activity = activity;
        this.generation = generation;
        this.dns = dns;
        this.user = user;
        this.pass = pass;
        this.serverIndex = serverIndex;
        this.servers = servers;
        this.passProtected = passProtected;
    }

    @Override
    public final Object a(Object obj) {
        boolean z;
        LoginResponse loginStatus = (LoginResponse) obj;
        if (!this.activity.isActivityUsable()) {
            return y82.a;
        } else if (this.generation != this.activity.requestGeneration) {
            return y82.a;
        } else {
            if (PosterHelper.isActiveSubscription(loginStatus)) {
                // An active result with a null response or null user info does nothing further and
                // still returns y82.a.
                if (loginStatus != null) {
                    UserInfo userInfo = loginStatus.getUserInfo();
                    if (userInfo != null) {
                        String expDate = userInfo.getExpDate();
                        LoginActivity activity = this.activity;
                        SharedPreferences prefs = activity.getSharedPreferences("XTREAM_PREFS", 0);
                        Long accountExpiry = TimeoutUtils.parseExpiry(expDate);
                        SharedPreferences.Editor edit = prefs.edit();
                        Long providerExpiry = TimeoutUtils.parseExpiry(expDate);
                        // PROVIDER_EXPIRY_MS gets -1 when parseExpiry returns null, whereas
                        // ACCOUNT_EXPIRY_MS below is removed in that case.
                        edit.putLong("PROVIDER_EXPIRY_MS", providerExpiry != null ? providerExpiry.longValue() : -1);
                        edit.putString("DNS", this.dns);
                        edit.putString("USER", this.user);
                        edit.putString("PASS", this.pass);
                        edit.putString("LOGIN_MODE", activity.macLoginMode ? "MAC" : "USER");
                        // Written from activity.suppressDialog, not from this callback's
                        // passProtected field.
                        edit.putBoolean("PASS_PROTECTED", activity.suppressDialog);
                        if (accountExpiry != null) {
                            edit.putLong("ACCOUNT_EXPIRY_MS", accountExpiry);
                        } else {
                            edit.remove("ACCOUNT_EXPIRY_MS");
                        }
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later reads in this process see these values.
                        edit.apply();
                        String expDate2 = userInfo.getExpDate();
                        // Only user/password logins are added to the saved accounts.
                        if (!this.activity.macLoginMode) {
                            SavedAccounts.saveAccount(this.activity, this.user, this.pass, this.dns, "Active", Boolean.TRUE, TimeoutUtils.parseExpiry(expDate2), false);
                        }
                        this.activity.accountRepository.loginUser(Localizer.getMacAddress(this.activity), this.dns, this.user, this.pass, (kotlin.jvm.functions.Function1) new LoginCallback(2, this.activity));
                        // The pending callback and timeout are taken and cleared before replying,
                        // so a later pass finds both null.
                        DataFetcher callback = this.activity.activationCallback;
                        this.activity.activationCallback = null;
                        ActivationTimeout runnable = this.activity.activationTimeout;
                        if (runnable != null) {
                            this.activity.mainHandler.removeCallbacks(runnable);
                        }
                        this.activity.activationTimeout = null;
                        if (callback != null) {
                            callback.deliver(new Reply(true, AppLocale.language.equals("en") ? "Account verified. Your TV is opening Nimbus View. You can close this page." : "Cuenta validada. Tu TV está abriendo Nimbus View. Puedes cerrar esta página.", new VerifiedAccountAction(activity, this.generation, this.dns, this.user, this.pass)));
                        } else {
                            // Without a pending callback, the splash screen is opened directly.
                            LoginActivity.openSplashForContentDefaults(activity, this.dns, this.user, this.pass, false, 56);
                        }
                    }
                }
            } else {
                // z records that a response arrived even though it failed the subscription check.
                if (loginStatus != null) {
                    z = true;
                } else {
                    z = false;
                }
                int serverIndex = this.serverIndex;
                // With three servers, index 0 or 1 moves on to the next one; at index 2 the list
                // is exhausted and activation is aborted.
                if (serverIndex + 1 < this.servers.size()) {
                    this.activity.connectToServer(this.servers, serverIndex + 1, this.user, this.pass, z || this.passProtected);
                } else {
                    // The credentials message is chosen if any server answered or passProtected
                    // was set. Otherwise the connection-failure message is chosen, which has only
                    // one wording.
                    this.activity.abortActivation((z || this.passProtected) ? AppLocale.language.equals("en") ? "Expired account or invalid credentials!" : "Cuenta Vencida o Datos Invalidos!" : "Fallo la conexion con todos los servidores.");
                }
            }
            return y82.a;
        }
    }
}

/*
 * Callback for one login attempt against servers[serverIndex] during splash. On an active
 * subscription it saves the credentials and expiry values to XTREAM_PREFS, posts a
 * SplashNavigationTask and calls SplashStartup.launchStartup. Otherwise it tries the next server
 * and carries forward whether any server answered or reported expiry; after the last server it
 * reports a single LoginError. Nothing is done once the activity is no longer alive.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrivik.yorch.SplashActivity;

import java.util.List;

public final class ProviderLoginCheck implements qg0 {
    public final SplashActivity activity;
    public final String dns;
    public final String user;
    public final String pass;
    public final int serverIndex;
    public final List servers;
    public final boolean anyResponse;
    public final boolean anyExpired;

    public ProviderLoginCheck(SplashActivity splashActivity, String dns, String user, String pass, int serverIndex, List servers, boolean anyResponse, boolean anyExpired) {
        this.activity = splashActivity;
        this.dns = dns;
        this.user = user;
        this.pass = pass;
        this.serverIndex = serverIndex;
        this.servers = servers;
        this.anyResponse = anyResponse;
        this.anyExpired = anyExpired;
    }

    @Override
    public final Object a(Object obj) {
        LoginResponse loginResponse = (LoginResponse) obj;
        int flag = SplashActivity.DEFAULT_FLAG;
        SplashActivity splashActivity = this.activity;
        // The result is dropped if the activity is gone; y82.a is still returned.
        if (splashActivity.isActivityAlive()) {
            boolean isActiveSubscription = PosterHelper.isActiveSubscription(loginResponse);
            String str = this.user;
            String str2 = this.pass;
            if (isActiveSubscription) {
                UserInfo userInfo = loginResponse != null ? loginResponse.getUserInfo() : null;
                // An active subscription without userInfo saves nothing and does not navigate.
                if (userInfo != null) {
                    String expDate = userInfo.getExpDate();
                    SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("XTREAM_PREFS", 0);
                    Long providerExpiry = xe.Y(expDate);

                    Long l2 = splashActivity.startTime;

                    Long accountExpiry = (Long) gs.h0(ia.k0(new Long[]{l2, providerExpiry}));
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    Long providerExpiry2 = xe.Y(expDate);
                    // Provider expiry is stored as -1 when xe.Y yields null for the expiry date.
                    editor.putLong("PROVIDER_EXPIRY_MS", providerExpiry2 != null ? providerExpiry2.longValue() : -1L).putString("DNS", this.dns).putString("USER", str).putString("PASS", str2);
                    // A null accountExpiry removes any earlier ACCOUNT_EXPIRY_MS rather than
                    // leaving a stale value.
                    if (accountExpiry != null) {
                        editor.putLong("ACCOUNT_EXPIRY_MS", accountExpiry.longValue());
                    } else {
                        editor.remove("ACCOUNT_EXPIRY_MS");
                    }
                    // apply() makes the edits visible to later reads in this process at once and
                    // writes them to disk in the background.
                    editor.apply();
                    // Liveness is checked again before navigation is posted to the UI thread;
                    // launchStartup below runs in either case.
                    if (splashActivity.isActivityAlive()) {
                        splashActivity.runOnUiThread(new SplashNavigationTask(splashActivity, splashActivity, 1));
                    }

                    SplashStartup.launchStartup(splashActivity, this.dns, str, str2);
                }
            } else {
                boolean expired = true;
                boolean hadResponse = this.anyResponse;
                // reached is true if this server answered or an earlier one did.
                boolean reached = (loginResponse != null) || hadResponse;
                long now = System.currentTimeMillis();
                if (loginResponse != null) {
                    UserInfo userInfo2 = loginResponse.getUserInfo();
                    Long expiry;
                    // A response counts as expired when it has userInfo and either iz1.y0 matches
                    // its status against "Expired" or its xe.Y expiry is at or before now; a null
                    // response never counts as expired.
                    if (userInfo2 == null || (!iz1.y0(userInfo2.getStatus(), "Expired") && ((expiry = xe.Y(userInfo2.getExpDate())) == null || expiry.longValue() > now))) {
                        expired = false;
                    }
                } else {
                    expired = false;
                }
                int index = this.serverIndex;
                boolean wasExpired = this.anyExpired;
                List list = this.servers;
                // Try the next server, or report the result once all were tried.
                if (index + 1 < list.size()) {
                    // Both flags are sticky: once true, they stay true for every later server.
                    splashActivity.connectToServer(list, index + 1, str, str2, reached || hadResponse, wasExpired || expired);
                } else {
                    // Expiry takes priority, then invalid credentials if any server answered, then
                    // a connection error. For example, a single server that answered with an
                    // inactive, unexpired account gives INVALID_ACCOUNT.
                    splashActivity.handleLoginResult((wasExpired || expired) ? LoginError.EXPIRED_ACCOUNT : (reached || hadResponse) ? LoginError.INVALID_ACCOUNT : LoginError.CONNECTION_ERROR);
                }
            }
        }
        return y82.a;
    }
}

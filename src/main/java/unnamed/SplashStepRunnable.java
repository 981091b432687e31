/*
 * Drives the splash screen in two steps. Mode 0 posts a mode 1 runnable 3 seconds later on the
 * activity's handler. If the activity is still alive, mode 1 copies a single legacy login from
 * XTREAM_PREFS into the saved accounts list, then finishes the splash with whether any saved
 * account exists.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrivik.yorch.SplashActivity;

import java.util.Iterator;
import java.util.List;

public final class SplashStepRunnable implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashStepRunnable(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = this.activity;
                // 3000 ms is 3 seconds; the delayed step checks again that the activity is alive.
                splashActivity.mainHandler.postDelayed(new SplashStepRunnable(splashActivity, 1), 3000L);
                return;
            default:
                int i = SplashActivity.DEFAULT_FLAG;
                SplashActivity splash = this.activity;
                if (splash.isActivityAlive()) {
                    JsonMapper gson = SavedAccounts.gson;
                    // Move the single stored login into the saved accounts list once.
                    migrate:
                    {
                        // Skipped whenever the ACCOUNTS key already exists, even if its list is
                        // empty.
                        if (!splash.getSharedPreferences("SAVED_ACCOUNTS_PREFS", 0).contains("ACCOUNTS")) {
                            SharedPreferences sharedPreferences = splash.getSharedPreferences("XTREAM_PREFS", 0);
                            String str = "";
                            String storedUser = sharedPreferences.getString("USER", "");
                            // Null stored values become empty strings, and the DNS value is passed
                            // through az1.Y0 with '/' so it compares the same way as saved entries
                            // below.
                            String user = az1.X0(storedUser == null ? "" : storedUser).toString();
                            String storedDns = sharedPreferences.getString("DNS", "");
                            String dns = az1.Y0(az1.X0(storedDns == null ? "" : storedDns).toString(), '/');
                            String string = sharedPreferences.getString("PASS", "");
                            if (string != null) {
                                str = string;
                            }
                            // Migration needs a user, a DNS and a password, each checked with
                            // az1.L0.
                            if (!az1.L0(user) && !az1.L0(dns) && !az1.L0(str)) {
                                List accounts = SavedAccounts.loadAccounts(splash);
                                if (!accounts.isEmpty()) {
                                    Iterator it = accounts.iterator();
                                    while (it.hasNext()) {
                                        SavedAccount savedAccount = (SavedAccount) it.next();
                                        // A saved account with the same user and DNS, normalized
                                        // the same way, ends the block without adding a duplicate.
                                        if (iz1.y0(savedAccount.getUsername(), user) && iz1.y0(az1.Y0(az1.X0(savedAccount.getDns()).toString(), '/'), dns)) {
                                            break migrate;
                                        }
                                    }
                                }
                                long expiry = sharedPreferences.getLong("ACCOUNT_EXPIRY_MS", 0L);
                                // A stored expiry of zero or less is passed on as null.
                                Long expiryMs = expiry > 0 ? expiry : null;
                                SavedAccounts.addAccount(splash, user, str, dns, expiryMs, sharedPreferences.getBoolean("PASS_PROTECTED", false), 48);
                            }
                        }
                    }
                    JsonMapper gson2 = SavedAccounts.gson;
                    // Runs after the block whether or not an account was added.
                    SplashActivity.finishWithError(splash, !SavedAccounts.loadAccounts(splash).isEmpty(), null, 10);
                    return;
                }
                return;
        }
    }
}

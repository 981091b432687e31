/*
 * Runs the splash screen's account check as a chain of Tasks, each step building the next with the
 * same host and credentials. Step 0 queues step 1 on the account repository; step 1 shows an
 * activation message and checks the device MAC address, handing step 2 to the callback; any other
 * step shows an account message, resolves candidate servers and either reports a connection error
 * or starts connecting. Every step returns the shared y82.a value.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.SplashActivity;

import java.util.List;

public final class SplashAccountCheck implements Task {
   public final int step;
   public final SplashActivity activity;
   public final String host;
   public final String username;
   public final String password;

   public SplashAccountCheck(SplashActivity activity, String host, String username, String password, int step) {
      this.step = step;
      this.activity = activity;
      this.host = host;
      this.username = username;
      this.password = password;
   }

   @Override
   public final Object invoke() {
      int step = this.step;
      Object done = y82.a;
      switch(step) {
      case 0: {
         int flags = SplashActivity.FLAGS;
         SplashActivity activity = this.activity;
         SplashAccountCheck next = new SplashAccountCheck(activity, this.host, this.username, this.password, 1);
         activity.accountRepository.enqueue(new ActivityAction(activity, 8, next));
         return done;
      }
      case 1: {
         int flags = SplashActivity.FLAGS;
         SplashActivity activity = this.activity;
         SplashAccountCheck next = new SplashAccountCheck(activity, this.host, this.username, this.password, 2);
         String message;
         // Any language other than English gets the Spanish text.
         if (AppConfig.language.equals("en")) {
            message = "Checking your TV activation\u2026";
         } else {
            message = "Verificando la activaci\u00f3n de tu TV\u2026";
         }

         // Only posts UI updates while the activity is alive.
         if (activity.isActivityAlive()) {
            activity.runOnUiThread(new DeferredAction2(activity, activity, message, 3));
         }

         SharedPreferences prefs = activity.getSharedPreferences("XTREAM_PREFS", 0);
         long expiryMs = prefs.getLong("ACCOUNT_EXPIRY_MS", 0L);
         // Cached expiry, or null when none has been stored
         Long expiry;
         // A stored value of 0 or less is treated like no value, so expiry stays null.
         if (prefs.contains("ACCOUNT_EXPIRY_MS") && expiryMs > 0L) {
            expiry = expiryMs;
         } else {
            expiry = null;
         }

         CatalogRepository2 repository = activity.accountRepository;
         int mainFlags = MainActivity.FLAGS;
         // Step 2 is passed inside the callback, so the chain continues from there rather than
         // here.
         repository.checkMacAddressCallback(Localizer.getMacAddress(activity), new SeriesStreamsQuery(activity, expiry, next, 2));
         return done;
      }
      default: {
         int flags = SplashActivity.FLAGS;
         String message;
         if (AppConfig.language.equals("en")) {
            message = "Checking your account\u2026";
         } else {
            message = "Verificando tu cuenta\u2026";
         }

         SplashActivity activity = this.activity;
         if (activity.isActivityAlive()) {
            activity.runOnUiThread(new DeferredAction2(activity, activity, message, 3));
         }

         byte[] key = AccountLookup.key;
         CacheBundle dnsManager = activity.dnsManager;
         String username = this.username;
         String password = this.password;
         List servers = AccountLookup.resolveServers(username, password, this.host, dnsManager);
         // No resolved servers means a connection error is reported without any attempt.
         if (servers.isEmpty()) {
            activity.handleLoginResult(LoginError.CONNECTION_ERROR);
         } else {
            // Connection starts with the first server, index 0, and both trailing flags false.
            activity.connectToServer(servers, 0, username, password, false, false);
         }

         return done;
      }
      }
   }
}

/*
 * Robolectric tests of what happens when the app is started from the launcher. The test resolves
 * whichever activity the manifest declares for MAIN/LAUNCHER in this package, advances the main
 * looper by 3.5 s, and requires that LoginActivity was started with skip_auto_login. Before
 * launching, each test seeds SharedPreferences with a legacy login, with or without an
 * already-written profile list. It then checks the open_saved_accounts extra and the saved
 * accounts that result.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SavedAccount;
import unnamed.SavedAccounts;

/** J1: the brand splash from the launcher migrates the legacy login and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launchAndWait() throws Exception {
        // Limiting the query to this package makes the first match the app's launcher activity.
        // get(0) throws if the manifest declares none.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
        // The matched class name serves both as the intent's component and as the activity class
        // that is built.
        Activity splash = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Runs the main-thread tasks due within 3.5 s, so a delayed start of the login screen
        // fires before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("skip_auto_login", false));
        return next;
    }

    private void legacyLogin() {
        app.getSharedPreferences("XTREAM_PREFS", 0).edit().putString("USER", " demo ").putString("PASS", "demo1234")
                .putString("DNS", "http://127.0.0.1:8080/").putLong("ACCOUNT_EXPIRY_MS", 4102444800000L).apply();
    }

    @Test
    public void legacyLoginBecomesASavedProfileAndTheLoginOpensTheProfiles() throws Exception {
        legacyLogin();
        Intent login = launchAndWait();
        // The default of false means an absent extra fails the check.
        assertTrue(login.getBooleanExtra("open_saved_accounts", false));
        List<?> accounts = SavedAccounts.loadAccounts(app);
        assertEquals(1, accounts.size());
        SavedAccount account = (SavedAccount) accounts.get(0);
        assertEquals("demo", account.getUsername());
        assertEquals("http://127.0.0.1:8080", account.getDns());
    }

    @Test
    public void withoutALegacyLoginTheLoginOpensWithoutProfiles() throws Exception {
        // The default of true means only an explicit false passes.
        assertFalse(launchAndWait().getBooleanExtra("open_saved_accounts", true));
        assertTrue(SavedAccounts.loadAccounts(app).isEmpty());
    }

    @Test
    public void migrationRunsOnlyWhileTheProfileListWasNeverWritten() throws Exception {
        legacyLogin();
        // An empty JSON array written before launch counts as a list that already exists, so the
        // legacy login must not be migrated into it.
        app.getSharedPreferences("SAVED_ACCOUNTS_PREFS", 0).edit().putString("ACCOUNTS", "[]").apply();
        assertFalse(launchAndWait().getBooleanExtra("open_saved_accounts", true));
    }
}

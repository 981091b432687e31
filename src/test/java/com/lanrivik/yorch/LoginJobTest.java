package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J2 and J1b: the login form against the provider stand-in, with no panel set, to the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LoginJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test is a fresh start of the app: its container is built anew, as at a process start. */
    @org.junit.Before
    public void freshContainer() throws Exception {
        java.lang.reflect.Field container = unnamed.AppContainer.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(null, null);
    }

    private LoginActivity submit(String user, String pass) throws Exception {
        // The provider's address is data: the DNS store points at the stand-in.
        unnamed.AppContainer.getInstance().cacheBundle().currentDns = unnamed.StubServers.start().get("provider");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true)).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(pass);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static Intent runUntilStarted(Activity activity, long seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the HTTP worker threads
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static long rows(android.database.sqlite.SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void activeAccountLogsInLoadsTheCatalogueAndOpensHome() throws Exception {
        Intent loading = runUntilStarted(submit("demo", "demo1234"), 20);
        assertNotNull(loading);
        assertEquals(SplashActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("content_loading", loading.getStringExtra("mode"));
        assertEquals("demo", loading.getStringExtra("user"));
        assertEquals(unnamed.StubServers.url("provider"), loading.getStringExtra("dns"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class, loading).setup().get();
        Intent home = runUntilStarted(splash, 30);
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath(unnamed.AppContainer.DATABASE_NAME).getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        for (String table : new String[] {"catalog_categories", "live_streams", "vod_streams", "series_streams", "catalog_sync"}) {
            org.junit.Assert.assertTrue(table, rows(db, table) > 0);
        }
        db.close();
    }

    @Test
    public void expiredAccountStaysOnTheLoginWithTheExpiryMessage() throws Exception {
        LoginActivity login = submit("lapsed", "lapsed1234");
        assertNull(runUntilStarted(login, 8));
        String shown = login.loadingInfoView.getText() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        org.junit.Assert.assertTrue(shown, shown.contains("Cuenta Vencida o Datos Invalidos!"));
    }

    @Test
    public void withThePanelSetTheMacCheckRefusesTheLogin() throws Exception {
        unnamed.StubServers.start();
        System.setProperty(unnamed.AccountConfig.PANEL_URL_PROPERTY, unnamed.StubServers.url("panel"));
        // The repository reads the panel setting once, when the container is built: build it anew.
        java.lang.reflect.Field container = unnamed.AppContainer.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(null, null);
        try {
            LoginActivity login = submit("", "");
            assertNull(runUntilStarted(login, 8));
            String shown = login.loadingInfoView.getText() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            org.junit.Assert.assertTrue(shown, shown.contains("Tu acceso ha vencido."));
        } finally {
            System.clearProperty(unnamed.AccountConfig.PANEL_URL_PROPERTY);
            container.set(null, null);
        }
    }

    @Test
    public void aSavedProfilePickedFromTheDialogLogsIn() throws Exception {
        String provider = unnamed.StubServers.start().get("provider");
        unnamed.SavedAccounts.addAccount(app, "demo", "demo1234", provider, null, false, 48);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("skip_auto_login", true).putExtra("open_saved_accounts", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_saved_accounts);
        list.measure(0, 0);
        list.layout(0, 0, 960, 540);
        list.getChildAt(0).findViewById(R.id.layout_saved_account_profile).performClick();
        Intent loading = runUntilStarted(login, 20);
        assertNotNull(loading);
        assertEquals("content_loading", loading.getStringExtra("mode"));
        assertEquals("demo", loading.getStringExtra("user"));
    }

    @Test
    public void oneEmptyFieldShowsTheCodesMessageAndSendsNothing() throws Exception {
        LoginActivity login = submit("demo", "");
        assertEquals("Completa el usuario y la contraseña.", login.loadingInfoView.getText().toString());
        assertNull(runUntilStarted(login, 2));
    }
}

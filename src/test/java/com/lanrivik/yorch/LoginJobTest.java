/*
 * Drives the login screen, the content-loading splash and the login screen's cards against local
 * stub servers, in a Robolectric TV configuration. Each test starts with the static AppContainer
 * singleton cleared, so settings are read again as at a process start. Tests that edit the stub's
 * shared JSON data save deep copies and put them back in finally, because later tests reuse the
 * same server data. Panel tests set a system property that the container reads when it is built,
 * then clear it and rebuild the container. Results are checked through started intents, the Room
 * database file, static AppConfig and LoginActivity fields, toasts, dialogs and drawn pixels.
 */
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
        // Clears the private static "container" field by reflection, so the next
        // AppContainer.getInstance() builds a new one. A rename of that field breaks every test
        // here.
        java.lang.reflect.Field container = unnamed.AppContainer.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(null, null);
    }

    /**
     * StubServers.start() returns the servers' base URLs by name, and the login is aimed at the
     * "provider" one.
     */
    private LoginActivity submit(String user, String pass) throws Exception {
        // The provider's address is data: the DNS store points at the stand-in.
        return submit(unnamed.StubServers.start().get("provider"), user, pass);
    }

    private LoginActivity submit(String dns, String user, String pass) {
        return LoggedIn.submit(dns, user, pass);
    }

    /**
     * Counts rows with queryNumEntries, so an empty table gives 0.
     */
    private static long rows(android.database.sqlite.SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void activeAccountLogsInLoadsTheCatalogueAndOpensHome() throws Exception {
        // The login gets 20 virtual seconds to start the splash. The intent must carry the
        // content_loading mode, the user and the stub's address.
        Intent loading = LoggedIn.started(submit("demo", "demo1234"), 20);
        assertNotNull(loading);
        assertEquals(SplashActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("content_loading", loading.getStringExtra("mode"));
        assertEquals("demo", loading.getStringExtra("user"));
        assertEquals(unnamed.StubServers.url("provider"), loading.getStringExtra("dns"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class, loading).setup().get();
        Intent home = LoggedIn.started(splash, 30);
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath(unnamed.AppContainer.DATABASE_NAME).getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        // Every catalogue table, including catalog_sync, must hold at least one row after the
        // first full load. The table name is the failure message.
        for (String table : new String[] {"catalog_categories", "live_streams", "vod_streams", "series_streams", "catalog_sync"}) {
            org.junit.Assert.assertTrue(table, rows(db, table) > 0);
        }
        db.close();
    }

    /** The loading splash of intent, run until it starts the next screen. */
    private Intent splash(Intent loading) throws Exception {
        // 30 virtual seconds is the bound. A null result means the splash started nothing in that
        // time.
        return LoggedIn.started(Robolectric.buildActivity(SplashActivity.class, loading).setup().get(), 30);
    }

    /** The refresh interval has passed since the saved catalogue: the next loading splash reloads it in full. */
    private void catalogueOutdated() {
        // A last_update of 1 ms after the epoch is older than any refresh interval, so the next
        // splash reloads in full.
        app.getSharedPreferences("app_cache_unitv_v3", 0).edit().putLong("last_update", 1L).commit();
    }

    /**
     * Returns the first column of the first row as text. It opens the database read-only and
     * closes it even when the query throws.
     */
    private static String query(String sql) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath(unnamed.AppContainer.DATABASE_NAME).getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        try {
            return android.database.DatabaseUtils.stringForQuery(db, sql, null);
        } finally {
            db.close();
        }
    }

    @Test
    public void aReloadWithAnEmptyLiveListKeepsTheChannelsAndReplacesTheMovies() throws Exception {
        unnamed.StubServers.start();
        com.google.gson.JsonObject data = unnamed.StubServers.data().getAsJsonObject("provider");
        // Deep copies, because the stub's JsonObject is live server state, and the finally block
        // must put back exactly what was there.
        com.google.gson.JsonArray live = data.getAsJsonArray("live").deepCopy();
        com.google.gson.JsonArray movies = data.getAsJsonArray("movies").deepCopy();
        try {
            // A name of one space tests the blank-name case. The stored name must become "Canal
            // 1099", built from the id.
            com.google.gson.JsonObject nameless = new com.google.gson.JsonObject(); // a channel the provider lists with a blank name
            nameless.addProperty("id", 1099);
            nameless.addProperty("name", " ");
            nameless.addProperty("category", "1");
            data.getAsJsonArray("live").add(nameless);
            Intent loading = LoggedIn.started(submit("demo", "demo1234"), 20);
            assertNotNull(splash(loading));
            assertEquals("Canal 1099", query("SELECT name FROM live_streams WHERE streamId = 1099"));
            // The first movie's id is read before it is removed, so its single row can be checked
            // and then shown to be gone after the reload.
            String dropped = data.getAsJsonArray("movies").get(0).getAsJsonObject().get("id").getAsString();
            assertEquals("1", query("SELECT COUNT(*) FROM vod_streams WHERE streamId = " + dropped));

            // The provider now lists no live channels and one movie fewer.
            data.add("live", new com.google.gson.JsonArray());
            data.getAsJsonArray("movies").remove(0);
            catalogueOutdated();
            assertEquals(MainActivity.class.getName(), splash(loading).getComponent().getClassName());
            // With N channels saved, the stub served N+1 including the nameless one. The count
            // must stay N+1, showing that an empty live answer did not wipe the stored channels.
            assertEquals(String.valueOf(live.size() + 1), query("SELECT COUNT(*) FROM live_streams"));
            // liveComplete stays 1, so the kept channels still count as a complete live list.
            assertEquals("1", query("SELECT liveComplete FROM catalog_sync"));
            assertEquals("0", query("SELECT COUNT(*) FROM vod_streams WHERE streamId = " + dropped));
            // Movies are replaced by the new answer: one row fewer than the saved copy.
            assertEquals(String.valueOf(movies.size() - 1), query("SELECT COUNT(*) FROM vod_streams"));
        } finally {
            data.add("live", live);
            data.add("movies", movies);
        }
    }

    @Test
    public void aFailedReloadRestoresTheRoomCatalogueAndTheSplashGoesBackWithItsMessage() throws Exception {
        unnamed.StubServers.start();
        com.google.gson.JsonObject data = unnamed.StubServers.data().getAsJsonObject("provider");
        com.google.gson.JsonArray live = data.getAsJsonArray("live").deepCopy();
        try {
            Intent loading = LoggedIn.started(submit("demo", "demo1234"), 20);
            assertNotNull(splash(loading));
            // The provider now fails its live list (a malformed channel breaks its answer).
            data.getAsJsonArray("live").get(0).getAsJsonObject().addProperty("id", "broken");
            catalogueOutdated();
            // Cleared first, so the assertion below can only see a message set by this splash.
            LoginActivity.pendingLoginMessage = null;
            SplashActivity again = Robolectric.buildActivity(SplashActivity.class, loading).setup().get();
            // Task by task (its loading animations outlive it): the splash goes back to the login it came from.
            for (int i = 0; i < 20000 && !again.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Thread.sleep(1);
            }
            org.junit.Assert.assertTrue(again.isFinishing());
            assertEquals("No se pudo cargar el contenido. Selecciona el perfil nuevamente.", LoginActivity.pendingLoginMessage);
            // The full load emptied the lists; the fallback filled them again from Room and set the ready flag.
            org.junit.Assert.assertTrue(unnamed.AppConfig.catalogReady);
            // The saved copy's size is the channel count from before the failure, so the lists
            // must have been refilled from the database.
            assertEquals(live.size(), unnamed.AppConfig.liveStreams.size());
        } finally {
            data.add("live", live);
        }
    }

    @Test
    public void expiredAccountStaysOnTheLoginWithTheExpiryMessage() throws Exception {
        LoginActivity login = submit("lapsed", "lapsed1234");
        assertNull(LoggedIn.started(login, 8));
        // The message may land in the info view or in a toast, so both are joined and searched.
        String shown = login.loadingInfoView.getText() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        org.junit.Assert.assertTrue(shown, shown.contains("Cuenta Vencida o Datos Invalidos!"));
    }

    /** Runs job with the panel setting pointed at the panel stand-in (read when the container is built). */
    private void withPanel(org.junit.function.ThrowingRunnable job) throws Throwable {
        unnamed.StubServers.start();
        // The panel URL must be set before freshContainer(), because the container reads it only
        // when it is built.
        System.setProperty(unnamed.AccountConfig.PANEL_URL_PROPERTY, unnamed.StubServers.url("panel"));
        try {
            freshContainer();
            job.run();
        } finally {
            // Cleared and rebuilt even when job fails, so later tests see no panel.
            System.clearProperty(unnamed.AccountConfig.PANEL_URL_PROPERTY);
            freshContainer();
        }
    }

    @Test
    public void withThePanelSetTheMacCheckRefusesTheLogin() throws Throwable {
        withPanel(() -> {
            // Empty credentials with the panel set lead to the MAC check, which the panel stub
            // refuses.
            LoginActivity login = submit("", "");
            assertNull(LoggedIn.started(login, 8));
            String shown = login.loadingInfoView.getText() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            org.junit.Assert.assertTrue(shown, shown.contains("Tu acceso ha vencido."));
        });
    }

    @Test
    public void withThePanelSetTheLoadingSplashRefusesACredentialsLogin() throws Throwable {
        withPanel(() -> {
            Intent loading = LoggedIn.started(submit("demo", "demo1234"), 20);
            // The provider takes the account; the splash's MAC check then asks the panel, which refuses.
            Activity splash = Robolectric.buildActivity(SplashActivity.class, loading).setup().get();
            // The splash must start nothing in 15 seconds, finish, and leave its refusal for the
            // login screen.
            assertNull(LoggedIn.started(splash, 15));
            org.junit.Assert.assertTrue(splash.isFinishing());
            assertEquals("Cuenta vencida.", LoginActivity.pendingLoginMessage);
        });
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theSupportCardShowsTheQrCodeOfThePanelsSupportNumber() throws Throwable {
        withPanel(() -> {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true)).setup().get();
            login.findViewById(R.id.card_support_login).performClick();
            // Polled up to 100 times (10 virtual seconds) until a QR decodes. A missing code
            // throws NotFoundException, and a drawable with no size fails in createBitmap. Both
            // leave text null and the loop goes on.
            android.widget.ImageView qr = login.genericContentView;
            String text = null;
            for (int i = 0; i < 100 && text == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                android.graphics.drawable.Drawable image = qr.getDrawable();
                try {
                    text = decodeQr(image);
                } catch (com.google.zxing.NotFoundException | RuntimeException notYet) {
                    // the placeholder or the cross-fade is still shown
                }
            }
            assertEquals("https://wa.me/15555550123", text);
        });
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void afterARestartTheNewsCardShowsTheStoredBannersInTurn() throws Throwable {
        withPanel(() -> {
            Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true)).setup();
            // Waits until the panel's two banners are stored, so the second half can rely on the
            // saved settings alone.
            for (int i = 0; i < 100 && unnamed.AppConfig.getNewsItems().size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20); // the panel's get_config stores its two banners
            }
        });
        // A new process without the panel: nothing in memory, the stored settings stay.
        unnamed.AppConfig.newsBannerUrls = java.util.Collections.emptyList();
        unnamed.AppConfig.newsBannerUrl = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true)).setup().get();
        login.findViewById(R.id.card_news_login).performClick();
        // news-1 (#1f5fa8) first, then news-2 (#b5651d) after the stored 8 s interval.
        for (int colour : new int[] {0xff1f5fa8, 0xffb5651d}) {
            // For each expected colour in turn, polls up to 120 times (12 virtual seconds) until
            // the centre pixel matches. The hex strings make a failure readable.
            for (int i = 0; i < 120 && centre(login.genericContentView.getDrawable()) != colour; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(Integer.toHexString(colour), Integer.toHexString(centre(login.genericContentView.getDrawable())));
        }
    }

    private static int centre(android.graphics.drawable.Drawable image) {
        // During a cross-fade the drawable is a LayerDrawable, and its last layer is the picture
        // drawn on top.
        if (image instanceof android.graphics.drawable.LayerDrawable) {
            android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) image;
            image = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        // The image is drawn at 64x36, and pixel (32,18) is its centre.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, 64, 36);
        image.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(32, 18);
    }

    @Test
    public void theEventsCardAndTheEventsScreenLoadThePanelsEventsPage() throws Throwable {
        withPanel(() -> {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true)).setup().get();
            login.findViewById(R.id.card_events_login).performClick();
            String events = unnamed.StubServers.url("panel") + "/events";
            // Stops once the events WebView's last loaded URL is the panel's /events page. That
            // load needs the panel's config first.
            for (int i = 0; i < 100 && !events.equals(shadowOf(login.eventsWebView).getLastLoadedUrl()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20); // the panel's get_config is fetched first
            }
            assertEquals(events, shadowOf(login.eventsWebView).getLastLoadedUrl());
            // As the home's events entry (MainActivity.showSportsGuide) starts the events screen.
            EventsActivity screen = Robolectric.buildActivity(EventsActivity.class,
                    new Intent(app, EventsActivity.class).putExtra("URL", events)).setup().get();
            // EventsActivity must load exactly the URL passed in its "URL" extra.
            assertEquals(events, shadowOf(screen.webView).getLastLoadedUrl());
        });
    }

    @Test
    public void thePhoneActivationsAddressIsTheTvsWifiAddressNotItsCellularOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true)).setup().get();
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.shadows.ShadowConnectivityManager connectivity = shadowOf(manager);
        // Removes Robolectric's default networks, so only the two added below can supply an
        // address.
        connectivity.clearAllNetworks();
        // A cellular network first, then the Wi-Fi one: only Wi-Fi or Ethernet addresses are the TV's LAN address.
        String[] addresses = {"10.20.30.40", "192.168.1.23"};
        int[] transports = {android.net.NetworkCapabilities.TRANSPORT_CELLULAR, android.net.NetworkCapabilities.TRANSPORT_WIFI};
        for (int i = 0; i < 2; i++) {
            // Networks get ids 1 and 2. The legacy NetworkInfo type i is 0 (TYPE_MOBILE) then 1
            // (TYPE_WIFI), matching the transports.
            android.net.Network network = org.robolectric.shadows.ShadowNetwork.newInstance(i + 1);
            connectivity.addNetwork(network, org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, i, 0, true, android.net.NetworkInfo.State.CONNECTED));
            android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transports[i]);
            connectivity.setNetworkCapabilities(network, capabilities);
            android.net.LinkProperties link = new android.net.LinkProperties();
            link.addLinkAddress(new android.net.LinkAddress(java.net.InetAddress.getByName(addresses[i]), 24));
            connectivity.setLinkProperties(network, link);
        }
        // Both networks carry an IPv4 address, so the answer must be chosen by transport: the
        // Wi-Fi one, 192.168.1.23.
        assertEquals("192.168.1.23", new unnamed.ActivationController(login, null).resolveLocalAddress().getHostAddress());
    }

    /**
     * Decodes the drawable's top layer at its intrinsic size. The ARGB pixels go through ZXing's
     * HybridBinarizer to QRCodeReader, which throws NotFoundException when no code is found.
     */
    private static String decodeQr(android.graphics.drawable.Drawable image) throws Exception {
        if (image instanceof android.graphics.drawable.LayerDrawable) {
            android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) image;
            image = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        int w = image.getIntrinsicWidth(), h = image.getIntrinsicHeight();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, w, h);
        image.draw(new android.graphics.Canvas(bitmap));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** The login screen opened on its saved profiles (as the launcher splash opens it), with the profile user/pass picked. */
    private org.robolectric.android.controller.ActivityController<LoginActivity> pickSavedProfile(String user, String pass) throws Exception {
        String provider = unnamed.StubServers.start().get("provider");
        // The account is stored against the stub provider before the login screen opens, so the
        // dialog lists it.
        unnamed.SavedAccounts.addAccount(app, user, pass, provider, null, false, 48);
        org.robolectric.android.controller.ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true).putExtra("open_saved_accounts", true)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_saved_accounts);
        // The dialog's RecyclerView is measured and laid out by hand so it has child views to
        // click.
        list.measure(0, 0);
        list.layout(0, 0, 960, 540);
        // Clicks the profile area of the first card, which starts the login with that profile.
        list.getChildAt(0).findViewById(R.id.layout_saved_account_profile).performClick();
        return login;
    }

    @Test
    public void aSavedProfilePickedFromTheDialogLogsIn() throws Exception {
        // get() gives the LoginActivity that the profile pick drove, and its next started intent
        // is the splash.
        Intent loading = LoggedIn.started(pickSavedProfile("demo", "demo1234").get(), 20);
        assertNotNull(loading);
        assertEquals("content_loading", loading.getStringExtra("mode"));
        assertEquals("demo", loading.getStringExtra("user"));
    }

    /** The profile card of the dialog's list that shows the user name. */
    private static android.view.View card(androidx.recyclerview.widget.RecyclerView list, String user) {
        // Lays the list out again so its children reflect the adapter's current data. Returns null
        // when no card shows user, which the deletion check relies on.
        list.measure(0, 0);
        list.layout(0, 0, 960, 540);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, user, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aProfileEditedAndThenDeletedInTheDialogChangesTheSavedProfiles() throws Exception {
        String provider = unnamed.StubServers.start().get("provider");
        unnamed.SavedAccounts.addAccount(app, "demo", "demo1234", provider, null, false, 48);
        unnamed.SavedAccounts.addAccount(app, "lapsed", "lapsed1234", provider, null, false, 48);
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("skip_auto_login", true).putExtra("open_saved_accounts", true)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_saved_accounts);
        // The card's edit and delete buttons are pressed only after the manage button is clicked.
        dialog.findViewById(R.id.btn_manage_saved_accounts).performClick();
        card(list, "lapsed").findViewById(R.id.btn_saved_account_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog editor = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_saved_account_pass)).setText("renewed1234");
        editor.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        java.util.List<unnamed.SavedAccount> saved = unnamed.SavedAccounts.loadAccounts(app);
        // Both profiles remain after the edit. Only "lapsed" has the new password, and "demo"
        // keeps its own.
        assertEquals(2, saved.size());
        for (unnamed.SavedAccount account : saved) {
            assertEquals(account.getUsername().equals("lapsed") ? "renewed1234" : "demo1234", account.getPassword());
        }

        card(list, "lapsed").findViewById(R.id.btn_saved_account_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        saved = unnamed.SavedAccounts.loadAccounts(app);
        assertEquals(1, saved.size());
        assertEquals("demo", saved.get(0).getUsername());
        // The open dialog's list must drop the deleted card and keep the other.
        assertNull(card(list, "lapsed"));
        assertNotNull(card(list, "demo"));
    }

    @Test
    public void aSavedProfileWhosePasswordChangedIsRefusedOnTheLoginWithItsMessage() throws Exception {
        LoginActivity login = pickSavedProfile("demo", "old-pass").get();
        assertNull(LoggedIn.started(login, 5)); // the provider refuses it before any splash
        assertEquals("Cuenta vencida o datos invalidos.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneEmptyFieldShowsTheCodesMessageAndSendsNothing() throws Exception {
        // An empty password fails the check before any request, so only the message appears and no
        // screen starts.
        LoginActivity login = submit("demo", "");
        assertEquals("Completa el usuario y la contraseña.", login.loadingInfoView.getText().toString());
        assertNull(LoggedIn.started(login, 2));
    }

    @Test
    public void anUnreachableProviderStopsTheLoginAndTheLoadingSplashWithTheirConnectionMessages() throws Exception {
        String closed;
        // Port 0 binds a free loopback port. Closing the socket leaves an address where
        // connections are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closed = "http://127.0.0.1:" + socket.getLocalPort(); // nothing listens there once closed
        }
        LoginActivity login = submit(closed, "demo", "demo1234");
        assertNull(LoggedIn.started(login, 5));
        assertEquals("Fallo la conexion con todos los servidores.", login.loadingInfoView.getText().toString());

        // The loading splash as the home's profile switch starts it (MainActivityHandler case 6), for a profile on that provider.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)
                .putExtra("mode", "content_loading").putExtra("dns", closed).putExtra("user", "demo").putExtra("pass", "demo1234")
                .putExtra("validate_login", true).putExtra("profile_selected", true).putExtra("profile_reused", false)).setup().get();
        // The splash must go back to the login within 10 virtual seconds rather than reach the
        // home screen.
        Intent back = LoggedIn.started(splash, 10);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The connection message is shown by the login screen the splash returns to, so that login
        // is built before the toast is read.
        Robolectric.buildActivity(LoginActivity.class, back).setup();
        assertEquals("No se pudo restaurar la sesion guardada. Ingresa nuevamente.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

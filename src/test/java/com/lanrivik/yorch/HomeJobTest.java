/*
 * Robolectric tests drive the home screen (MainActivity) after a login made through LoggedIn.as,
 * clicking its views and checking the texts its lists show, the activities it starts and what it
 * keeps in shared preferences. Most checks rest on two helpers: pump advances the paused main
 * looper in 100 ms steps while also letting real time pass, until a condition holds, and texts
 * flattens a view tree into "|"-ended strings that row and card search. guide asks the provider's
 * URL from StubServers for its short EPG directly, so assertTuned compares the screen with what
 * the server itself returns. Each test builds its own home, through home() or from the login
 * intent.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J4: the home screen reached by a login, its live tab from the provider stand-in, and its header actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HomeJobTest {

    /**
     * Runs up to seconds*10 rounds, each moving the main looper's clock 100 ms and then sleeping
     * 20 ms of real time, and returns true as soon as until holds after a round, false when the
     * rounds run out. For example pump(10, ...) allows 100 rounds: 10 s of looper time but only
     * about 2 s of wall time plus the queued work. The condition is only tested after a round, so
     * even a condition that is already true costs one step.
     */
    private static boolean pump(int seconds, BooleanSupplier until) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the HTTP worker threads
            if (until.getAsBoolean()) return true;
        }
        return false;
    }

    /** Logs in as the login form does, through the content-loading splash, and opens the home it starts. */
    private MainActivity home() throws Exception {
        // The intent is checked to target MainActivity before the activity is built from it, so a
        // login that lands on another screen fails here rather than in a later lookup.
        Intent home = LoggedIn.as("demo", "demo1234");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // A condition that never holds makes pump run all 10 rounds, so this is a fixed wait of
        // one second of looper time.
        pump(1, () -> false); // its start-up steps (catalogue, config) run
        return main;
    }

    /**
     * A TextView gives its text plus "|" and is not searched further; a ViewGroup joins its
     * children's results in child order; any other view gives "". A row holding "1" and "Harbor
     * News 24" thus yields "1|Harbor News 24|", the shape the assertions match. Hidden views are
     * not skipped.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** A row of a list whose texts contain text. */
    static View row(MainActivity main, int list, String text) {
        // Only the list's direct children are tested, so a whole row comes back; when several rows
        // contain the text the first one wins.
        ViewGroup rows = main.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        // A missing row fails the test at once, with the list's flattened texts in the message to
        // show what was there.
        throw new AssertionError(text + " not in " + texts(rows));
    }

    /** The now and next titles the stand-in's short EPG gives for the channel. */
    private static String[] guide(int streamId) throws Exception {
        // Asks for action get_short_epg with limit=2 and the same credentials as the login, which
        // returns the current and the next programme of the stream.
        java.net.URL url = new java.net.URL(unnamed.StubServers.url("provider")
                + "/player_api.php?username=demo&password=demo1234&action=get_short_epg&limit=2&stream_id=" + streamId);
        // The body is read as UTF-8 and parsed as a JSON object; if epg_listings holds fewer than
        // two entries, listings.get fails below.
        com.google.gson.JsonArray listings = com.google.gson.JsonParser.parseString(new String(url.openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("epg_listings");
        String[] titles = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each title arrives Base64-encoded and is decoded here to a UTF-8 string before it is
            // compared with the screen.
            titles[i] = new String(java.util.Base64.getDecoder().decode(listings.get(i).getAsJsonObject().get("title").getAsString()),
                    java.nio.charset.StandardCharsets.UTF_8);
        }
        return titles;
    }

    private static void assertTuned(MainActivity main, int streamId) throws Exception {
        String[] guide = guide(streamId);
        TextView program = main.findViewById(R.id.tv_current_program);
        // The result of the wait is not checked; if the title never shows, the assertEquals below
        // reports the mismatch with both values.
        pump(10, () -> guide[0].equals(program.getText().toString()));
        // The shared player's current item must be the live URL built from the provider address,
        // the credentials, the stream id and ".ts", which shows the preview really switched
        // streams and not only its labels.
        assertEquals(unnamed.StubServers.url("provider") + "/live/demo/demo1234/" + streamId + ".ts",
                String.valueOf(unnamed.FavoritesStore.sharedPlayer.getCurrentMediaItem().localConfiguration.uri));
        assertEquals(guide[0], program.getText().toString());
        String next = ((TextView) main.findViewById(R.id.live_epg_next)).getText().toString();
        // Only the end of the next label is fixed: whatever precedes the newline is free, and the
        // message shows the label on failure.
        assertTrue(next, next.endsWith("\n" + guide[1]));
    }

    @Test
    public void theLiveTabShowsTheProvidersChannelsAndPlaysTheChosenOne() throws Exception {
        MainActivity main = home();
        assertTuned(main, 1001); // the first channel of "All channels" plays in the preview
        // The catalogue counts stored in Room: channels · movies · series.
        assertEquals("5 · 6 · 3", ((TextView) main.findViewById(R.id.tv_catalog_counts)).getText().toString());
        String categories = texts(main.findViewById(R.id.rv_categories));
        assertTrue(categories, categories.contains("Favoritos|Todos los canales|News|Sports|Kids|"));
        String channels = texts(main.findViewById(R.id.rv_channels));
        assertTrue(channels, channels.startsWith("1|Harbor News 24|") && channels.contains("|2|Valley Report|"));

        row(main, R.id.rv_categories, "Sports").performClick();
        // Gives the click's list update 100 ms of looper time before the channel rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        channels = texts(main.findViewById(R.id.rv_channels));
        assertTrue(channels, channels.contains("Arena Sports 1") && channels.contains("Arena Sports 2") && !channels.contains("Harbor"));
        // The first click on a channel tunes the preview; assertTuned then waits until stream
        // 1003's guide is shown.
        row(main, R.id.rv_channels, "Arena Sports 1").performClick();
        assertTuned(main, 1003);
        row(main, R.id.rv_channels, "Arena Sports 1").performClick(); // the playing channel goes full screen
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1003, full.getIntExtra("STREAM_ID", -1));

        // The header actions open their screens; signing out returns to the login form.
        int[] buttons = {R.id.btn_settings, R.id.tab_search, R.id.btn_history, R.id.btn_logout};
        // Paired with buttons by index. Each getNextStartedActivity call takes the intent off the
        // queue, so each assertion sees only what its own button started.
        Class<?>[] screens = {SettingsActivity.class, SearchActivity.class, HistoryActivity.class, LoginActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Signing out must also ask for the manual login form and finish the home, unlike the
            // other three actions.
            if (screens[i] == LoginActivity.class) {
                assertTrue(started.getBooleanExtra("force_manual_login", false));
                assertTrue(main.isFinishing());
            }
        }
    }

    @Test
    public void aLongPressedChannelIsListedUnderFavouritesAndAllChannelsListsEveryChannel() throws Exception {
        MainActivity main = home();
        // A long press on a channel that is not yet a favourite adds it, confirmed by the toast.
        row(main, R.id.rv_channels, "Valley Report").performLongClick();
        assertEquals("Canal agregado a favoritos", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        row(main, R.id.rv_categories, "Favoritos").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String favourites = texts(main.findViewById(R.id.rv_channels));
        // Under Favoritos the list holds the long-pressed channel first and none of the others
        // checked for.
        assertTrue(favourites, favourites.startsWith("2|Valley Report|") && !favourites.contains("Harbor"));
        row(main, R.id.rv_channels, "Valley Report").performLongClick(); // a second press takes it out again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Canal quitado de favoritos", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!texts(main.findViewById(R.id.rv_channels)).contains("Valley"));
        row(main, R.id.rv_categories, "Todos los canales").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String all = texts(main.findViewById(R.id.rv_channels));
        // The regex asks for the numbered channels 1 to 4 in that order, with anything in between.
        assertTrue(all, all.matches("1\\|Harbor News 24\\|.*2\\|Valley Report\\|.*3\\|Arena Sports 1\\|.*4\\|Arena Sports 2\\|.*"));
    }

    @Test
    public void onceTheSavedExpiryHasPassedTheHomeSignsTheAccountOut() throws Exception {
        Intent home = LoggedIn.as("demo", "demo1234");
        // With no panel the MAC check has no answer: the expiry saved at the login decides.
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("XTREAM_PREFS", 0);
        // commit() writes synchronously, so the past expiry, 1000 ms ago, is stored before
        // MainActivity is built and runs its check.
        prefs.edit().putLong("ACCOUNT_EXPIRY_MS", System.currentTimeMillis() - 1000).commit();
        // LoggedIn.started hands back an intent started by the new home, expected here to be the
        // login form.
        Intent login = LoggedIn.started(Robolectric.buildActivity(MainActivity.class, home).setup().get(), 5);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("force_manual_login", false));
        assertEquals("Cuenta vencida.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A removed USER value shows the account was signed out, not only sent to another screen.
        assertEquals(null, prefs.getString("USER", null));
    }

    @Test
    public void theHomesMyAccountButtonOpensTheAccountScreen() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btn_account).performClick();
        assertEquals(MyAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theKidsTabShowsTheKidsTitlesInItsGrid() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.tab_kids_container).performClick();
        ViewGroup grid = main.findViewById(R.id.rv_kids_grid);
        // The kids grid fills asynchronously after the tab click, so the test waits for its first
        // child.
        assertTrue(pump(10, () -> grid.getChildCount() > 0));
        String titles = texts(grid);
        assertTrue(titles, titles.contains("Owl Island (2018)") && !titles.contains("Copper Lighthouse"));
        row(main, R.id.rv_kids_grid, "Owl Island").performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2006, details.getIntExtra("STREAM_ID", -1));
    }

    @Test
    public void theCatchupButtonListsTheChannelsWithAnArchiveByCategory() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btn_catchup).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The catchup list fills asynchronously; pump waits for at least one category row.
        ViewGroup list = root.findViewById(R.id.rv_catchup_list);
        assertTrue(pump(10, () -> list.getChildCount() > 0));
        assertEquals("Catchup · Categorías", ((TextView) root.findViewById(R.id.tv_catchup_title)).getText().toString());
        assertEquals("2 canales disponibles · Elige una categoría", ((TextView) root.findViewById(R.id.tv_catchup_status)).getText().toString());
        String categories = texts(list);
        assertTrue(categories, categories.contains("News|1 canales con Catchup|") && categories.contains("Sports|1 canales con Catchup|")
                && !categories.contains("Kids"));
        // Child 0 is News, the first category in the list.
        list.getChildAt(0).performClick(); // News: Harbor News 24 keeps 3 days, Valley Report none
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String channels = texts(list);
        assertTrue(channels, channels.contains("Harbor News 24|Últimos 3 días|") && !channels.contains("Valley"));
        list.getChildAt(0).performClick(); // its archive guide: the recorded programmes by day
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The archive guide is a separate dialog whose texts appear only once its programmes load.
        assertTrue(pump(10, () -> texts(guide.getWindow().getDecorView()).contains("Últimos 3 días · Elige un programa")));
        assertTrue(texts(guide.getWindow().getDecorView()).contains("Morning Tide"));
        guide.dismiss();
        // Closing the channel level returns the same list to the categories, so Sports shows
        // again.
        root.findViewById(R.id.btn_catchup_close).performClick(); // back to the categories
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(list).contains("Sports|"));
    }

    @Test
    public void theCatchupDialogTellsWhenTheProviderCannotListItsChannels() throws Exception {
        MainActivity main = home();
        // The address is changed after the home has started, so only the catchup request that
        // follows fails.
        main.dns = "http://127.0.0.1:9"; // nothing listens there
        main.findViewById(R.id.btn_catchup_guide).performClick();
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView status = root.findViewById(R.id.tv_catchup_status);
        assertTrue(pump(10, () -> "No se pudieron cargar los canales con Catchup.".equals(status.getText().toString())));
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.rv_catchup_list)).getChildCount());
    }

    @Test
    public void theHighlightsPutContinueWatchingAfterTheMovieTopAndLeaveOutHiddenTitles() throws Exception {
        Intent home = LoggedIn.as("demo", "demo1234");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The profile key suffixes both preference file names below, so the history and progress
        // written here are the ones this profile's home reads.
        String profile = unnamed.DeviceInfo.getProfileKey(app);
        // Two movies watched for a minute: one of Drama, one of the adult category (Adultos).
        java.util.List<unnamed.HistoryItem> watched = java.util.List.of(
                new unnamed.HistoryItem(2002, "Northbound Freight (2019)", null, unnamed.StreamType.VOD, 2L, "mkv", "10", 16),
                new unnamed.HistoryItem(2005, "Velvet Hours (2020)", null, unnamed.StreamType.VOD, 1L, "mp4", "13", 16));
        // The history is stored as one JSON list under history_list.
        app.getSharedPreferences("APP_HISTORY_PREFS_" + profile, 0).edit().putString("history_list", new unnamed.Gson().toJson(watched)).commit();
        for (int id : new int[]{2002, 2005}) {
            String key = unnamed.MediaKeys.vodKey(id);
            // 60 000 ms watched of 5 700 000 ms, that is one minute of 95, about 1 %.
            app.getSharedPreferences("playback_progress_v1_" + profile, 0).edit().putLong(key, 60_000L)
                    .putLong(unnamed.MediaKeys.durationKey(key), 5_700_000L).commit();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.tab_highlights).performClick();
        unnamed.CinemaRailView rails = main.cinemaBrowseView.getRailsView();
        // More than two rails must exist before the first three labels are checked.
        assertTrue(pump(10, () -> rails.rails.size() > 2));
        StringBuilder labels = new StringBuilder();
        for (unnamed.Rail rail : rails.rails) labels.append(rail.label).append('|');
        assertTrue(labels.toString(), labels.toString().matches("TOP 10 [^|]* · Películas\\|Continuar viendo · Películas\\|TOP 10 [^|]* · Series\\|.*"));
        java.util.List<unnamed.CatalogTile> watching = rails.rails.get(1).items;
        // Only Northbound Freight is kept; Velvet Hours, in category 13, is left out of Continuar
        // viendo.
        assertEquals(1, watching.size());
        assertEquals("Northbound Freight (2019)", watching.get(0).getTitle());
        // The tile's cover is the movie's backdrop image from the provider, not a poster.
        assertEquals(unnamed.StubServers.url("provider") + "/images/movie-backdrop-2002.png", watching.get(0).getCover());
    }

    /** The profile card of the dialog's list that shows the user name. */
    private static View card(androidx.recyclerview.widget.RecyclerView list, String user) {
        // MeasureSpec 0 is UNSPECIFIED with size 0; laying out at 960×540 lets the RecyclerView
        // create its child cards before they are searched. Matching user + "|" avoids hitting a
        // longer name that only starts with user; null means no such card.
        list.measure(0, 0);
        list.layout(0, 0, 960, 540);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(user + "|")) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aProfileIsEditedAndDeletedFromTheHomesProfileDialog() throws Exception {
        MainActivity main = home();
        // A second saved account is added so the edit and delete below can be told apart from the
        // logged-in demo account.
        unnamed.SavedAccounts.addAccount(main, "lapsed", "lapsed1234", unnamed.StubServers.url("provider"), null, false, 48);
        main.findViewById(R.id.btn_profiles).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_saved_accounts);
        dialog.findViewById(R.id.btn_manage_saved_accounts).performClick();
        card(list, "lapsed").findViewById(R.id.btn_saved_account_edit).performClick();
        // Idling shows the editor dialog so it is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog editor = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("lapsed", ((TextView) editor.findViewById(R.id.et_saved_account_user)).getText().toString());
        ((TextView) editor.findViewById(R.id.et_saved_account_pass)).setText("renewed1234");
        editor.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(!editor.isShowing());
        java.util.List<unnamed.SavedAccount> saved = unnamed.SavedAccounts.loadAccounts(main);
        assertEquals(2, saved.size());
        for (unnamed.SavedAccount account : saved) {
            // Both accounts remain, and only the edited one has a new password; demo keeps
            // demo1234.
            assertEquals(account.getUsername().equals("lapsed") ? "renewed1234" : "demo1234", account.getPassword());
        }

        card(list, "lapsed").findViewById(R.id.btn_saved_account_delete).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirmation names the account before anything is removed.
        assertEquals("Deseas eliminar a lapsed?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        saved = unnamed.SavedAccounts.loadAccounts(main);
        assertEquals(1, saved.size());
        assertEquals("demo", saved.get(0).getUsername());
        // The card is gone from the list as well as from the stored accounts.
        assertEquals(null, card(list, "lapsed"));
    }
}

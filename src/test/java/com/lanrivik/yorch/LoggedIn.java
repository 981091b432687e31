package com.lanrivik.yorch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app as a person leaves it after logging in: the login form, then the content-loading splash (as LoginJobTest). */
final class LoggedIn {
    private LoggedIn() {
    }

    /** A fresh app process logs the account in against the provider stand-in with no panel set; returns the intent of the home screen. */
    static Intent as(String user, String pass) throws Exception {
        return started(loading(user, pass), 30);
    }

    /** As as(), up to the content-loading splash that the login starts. */
    static SplashActivity loading(String user, String pass) throws Exception {
        java.lang.reflect.Field container = unnamed.AppContainer.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(null, null);
        // and no player or channel from an earlier run
        unnamed.FavoritesStore.sharedPlayer = null;
        unnamed.FavoritesStore.currentChannel = null;
        unnamed.FavoritesStore.cachedCatalog = null;
        LoginActivity login = submit(unnamed.StubServers.start().get("provider"), user, pass);
        return Robolectric.buildActivity(SplashActivity.class, started(login, 20)).setup().get();
    }

    /** The login form filled in and sent, with the DNS store pointing at dns. */
    static LoginActivity submit(String dns, String user, String pass) {
        unnamed.AppContainer.getInstance().cacheBundle().currentDns = dns;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("skip_auto_login", true)).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(pass);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Pumps the main looper, with real time for the HTTP threads, until the activity starts another one. */
    static Intent started(Activity activity, long seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            pump();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    static void pump() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }
}

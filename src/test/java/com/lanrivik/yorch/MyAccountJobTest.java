package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J15: after a login, the account screen shows the provider's account status; with no panel set, no check_mac is awaited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MyAccountJobTest {
    /** The stand-in's dates: today's midnight in its time zone plus the data's day count of 86,400 s. */
    private static String day(int days) {
        ZoneId zone = ZoneId.of("Europe/Madrid");
        return new SimpleDateFormat("dd/MM/yyyy \u00b7 HH:mm", Locale.getDefault())
                .format(new java.util.Date(LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli() + days * 86400000L));
    }

    @Test
    public void showsTheProvidersAccountStatusAndFinishesWithoutThePanel() throws Exception {
        LoggedIn.as("demo", "demo1234");
        // As the settings' My account entry starts it (SettingsClickListener 0).
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).setup().get();
        String done = "Datos actualizados. Las conexiones corresponden a toda la cuenta.";
        for (int i = 0; i < 100 && !done.contentEquals(account.hintView.getText()); i++) {
            LoggedIn.pump();
        }
        assertEquals(done, account.hintView.getText().toString());
        List<String> cards = new ArrayList<>();
        for (Object value : account.valueViews) {
            cards.add(((TextView) value).getText().toString());
        }
        // Status, expiry date, maximum and active connections, created on, account type.
        assertEquals(List.of("Activa", day(180), "2", "0", day(-240), "Oficial"), cards);
    }
}

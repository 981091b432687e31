package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19: an adult-named category of the catalogue is locked by default and opens only with the parental PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ParentalLockJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks the Adultos row and answers the PIN prompt with pin; returns the titles the grid then shows. */
    private static String enter(MovieCategoryActivity movies, String pin) throws Exception {
        RecyclerView rows = movies.rvCategories;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith("Adultos")) {
                rows.getChildAt(i).performClick();
            }
        }
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.getCurrentFocus()).setText(pin);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 30; i++) {
            LoggedIn.pump();
        }
        StringBuilder shown = new StringBuilder();
        RecyclerView grid = movies.rvMovies;
        for (int c = 0; c < grid.getChildCount(); c++) {
            shown.append(((TextView) grid.getChildAt(c).findViewById(R.id.kids_movie_title)).getText()).append(';');
        }
        return shown.toString();
    }

    @Test
    public void theAdultCategoryAsksForThePinAndOpensOnlyWithTheRightOne() throws Exception {
        LoggedIn.as("demo", "demo1234");
        // As the home screen's movies button (MainActivityClickListener action 10) starts it.
        MovieCategoryActivity movies = Robolectric.buildActivity(MovieCategoryActivity.class, new Intent(app, MovieCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        // "Recently added" lists the whole catalogue (the first commit locks categories, not that list); a wrong PIN keeps the adult category closed.
        String shown = enter(movies, "1234");
        assertEquals("PIN incorrecto", ShadowToast.getTextOfLatestToast());
        assertEquals("Paper Planes Over Lisbon (2026);Uncle Bartholomew's Garden (2022);The Copper Lighthouse (2021);Velvet Hours (2020);Northbound Freight (2019);Owl Island (2018);", shown);
        // PinPrompt's starting PIN (no PIN store is in the first commit).
        assertEquals("Velvet Hours (2020);", enter(movies, "0000"));
        assertEquals("Peliculas (6) > Adultos (1)", movies.tvPath.getText().toString());
    }

    @Test
    public void backOnThePinPromptOfTheAdultButtonsScreenClosesThatScreen() throws Exception {
        LoggedIn.as("demo", "demo1234");
        // As the home's adult button (MainActivityClickListener 14) starts it: on the adult category, which asks for the PIN at once.
        MovieCategoryActivity movies = Robolectric.buildActivity(MovieCategoryActivity.class, new Intent(app, MovieCategoryActivity.class)
                .putExtra("CATEGORY_ID", "13").putExtra("CATEGORY_NAME", "Adultos")).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.onBackPressed();
        LoggedIn.pump();
        assertFalse(prompt.isShowing());
        assertTrue(movies.isFinishing());
    }
}

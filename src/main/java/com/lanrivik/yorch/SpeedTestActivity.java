/*
 * Builds a network speed-test screen in code: a header with title and logo, a subtitle, a panel
 * with a status line, three metric cards (download, upload, latency) and a horizontal progress
 * bar, and start and back buttons. onCreate keeps the status, metric value views, progress bar and
 * start button in public fields so they can be updated after layout. A running test is held as a
 * SpeedTester in testTask plus a coroutine Job in testRunner. cancelTest, onStop and onDestroy
 * each stop both, setting the tester's stopped flag before calling cancelAll.
 */
package com.lanrivik.yorch;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import unnamed.AppLocale;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import unnamed.Localizer;
import unnamed.PosterHelper;
import unnamed.RuntimeChecks;
import unnamed.SpeedTestClickListener;
import unnamed.SpeedTester;
import unnamed.ViewContext;

public final class SpeedTestActivity extends ViewContext {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onDestroy() {
        // Stops the tester and the job but, unlike cancelTest, leaves the fields and the button
        // and status texts as they are.
        SpeedTester tester = this.testTask;
        if (tester != null) {
            tester.stopped = true;
            tester.cancelAll();
        }
        Job runner = this.testRunner;
        if (runner != null) {
            runner.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        Job r = this.testRunner;
        // Only a job that is still active triggers cancelTest, so a finished or absent test leaves
        // its results and texts on screen when the activity stops.
        if (r != null && r.isActive()) {
            cancelTest();
        }
        super.onStop();
    }

    /**
     * The fields are cleared before anything is stopped, so a second call finds nothing to cancel
     * and only rewrites the two texts.
     */
    public final void cancelTest() {
        SpeedTester tester = this.testTask;
        this.testTask = null;

        Job runner = this.testRunner;
        if (runner != null) {
            runner.cancel(null);
        }
        this.testRunner = null;

        if (tester != null) {
            tester.stopped = true;
            tester.cancelAll();
        }

        // startButton is null until onCreate has built the views. Both texts are English only when
        // AppLocale.language is exactly "en", and Spanish for any other value.
        if (this.startButton != null) {
            startButton.setText(AppLocale.language.equals("en") ? "Start test" : "Iniciar prueba");
            statusText.setText(AppLocale.language.equals("en") ? "Test canceled" : "Prueba cancelada");
        }
    }

    /**
     * Coroutine job driving the current test; cancelTest sets it back to null.
     */
    public Job testRunner;
    /**
     * Tester for the current test; its stopped flag is set before cancelAll whenever the test is
     * torn down.
     */
    public SpeedTester testTask;
    public TextView startButton;
    public TextView statusText;
    /**
     * Value views returned by createMetricCard; each starts as an em dash until a result is
     * written.
     */
    public TextView downloadText;
    public TextView uploadText;
    public TextView latencyText;
    /**
     * Horizontal bar with a 0 to 100 range, set up in onCreate.
     */
    public ProgressBar progressBar;

    /**
     * Stacks a label, a large value and a unit vertically in a rounded dark card and appends the
     * card to row. Only the value view is returned; it carries the given id and starts as an em
     * dash. The label and unit views are not kept, so their texts cannot be changed later through
     * this class.
     */
    public static final TextView createMetricCard(SpeedTestActivity act, LinearLayout row, String label, String unit, int id) {
        LinearLayout card = new LinearLayout(act);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(act.dp(12), act.dp(16), act.dp(12), act.dp(16));
        card.setBackground(PosterHelper.roundedRectDefault(act, 0xFF1D1D28, 16, 8));

        TextView labelView = PosterHelper.createTextViewDefault(act, label, 13, 16);
        labelView.setTextColor(0xFFB5C8D3);
        card.addView(labelView);

        // The value view gets a fixed 66dp height so the card keeps its size whatever number is
        // shown.
        TextView valueView = PosterHelper.createTextView(act, "\u2014", 42, true, id);
        valueView.setGravity(Gravity.CENTER);
        valueView.setTextColor(0xFFFF4A50);
        card.addView(valueView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                act.dp(66)
        ));

        TextView unitView = PosterHelper.createTextViewDefault(act, unit, 13, 24);
        unitView.setTextColor(0xFF9DB4C2);
        card.addView(unitView);

        // Zero width with weight 1 makes the three cards split the row evenly; 146dp of height
        // fits inside the 166dp metrics row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, act.dp(146), 1f);
        params.setMargins(act.dp(6), 0, act.dp(6), 0);
        row.addView(card, params);
        return valueView;
    }

    /**
     * A null value gives the same em dash that new cards show. Otherwise it prints one decimal in
     * Spanish format unless the language is "en", so 12.345 becomes "12,3" in Spanish and "12.3"
     * in English.
     */
    public static final String formatValue(Double v) {
        if (v == null) return "—";
        return String.format(new Locale(!AppLocale.language.equals("en") ? "es" : "en"), "%.1f", v);
    }

    /**
     * Scales by screen density and truncates toward zero: at density 1.5, dp(5) gives 7 (7.5 cut
     * down), and at density 2.0, dp(44) gives 88.
     */
    public final int dp(int v) {
        float d = getResources().getDisplayMetrics().density;
        return (int)(v * d);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = this.getString(R.string.speed_test_title);
        // The title comes from a string resource, while the subtitle and the button and card
        // labels go through Localizer with Spanish text first and English second.
        String subtitle = Localizer.localize("Conoce la conexión que llega a tu TV.", "Check the connection reaching your TV.");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(44), dp(28), dp(44), dp(28));
        root.setBackgroundResource(R.drawable.cinema_login_glow);

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = PosterHelper.createTextViewDefault(this, title, 30, 16);
        // Weight 1 lets the title take all the width the logo does not use; the logo has a fixed
        // 150 by 40 dp box on the right.
        header.addView(titleView, new LinearLayout.LayoutParams(0, dp(54), 1f));
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.legaz_logo);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logo.setContentDescription("Vista TV");
        header.addView(logo, new LinearLayout.LayoutParams(dp(150), dp(40)));
        root.addView(header);

        TextView subtitleView = PosterHelper.createTextViewDefault(this, subtitle, 15, 24);
        subtitleView.setTextColor(0xFFB5C8D3);
        root.addView(subtitleView);

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(dp(26), dp(20), dp(26), dp(20));
        panel.setBackground(PosterHelper.roundedRect(this, 0xE6102632, 22, 0xFF315465));

        // The status line starts as "Ready to start" (or its Spanish text) and is kept in
        // statusText, which cancelTest later rewrites.
        TextView status = PosterHelper.createTextView(this, Localizer.localize("Listo para comenzar", "Ready to start"), 18, true, R.id.speed_test_status);
        status.setGravity(Gravity.CENTER);
        this.statusText = status;
        panel.addView(status, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp(38)
        ));

        LinearLayout metrics = new LinearLayout(this);
        metrics.setGravity(Gravity.CENTER);
        // Each call appends one card to metrics and returns that card's value view, so the cards
        // run left to right in the order download, upload, latency.
        this.downloadText = createMetricCard(this, metrics, Localizer.localize("DESCARGA", "DOWNLOAD"), "Mbps", R.id.speed_test_download);
        this.uploadText = createMetricCard(this, metrics, Localizer.localize("SUBIDA", "UPLOAD"), "Mbps", R.id.speed_test_upload);
        this.latencyText = createMetricCard(this, metrics, Localizer.localize("LATENCIA", "LATENCY"), "ms", R.id.speed_test_latency);
        panel.addView(metrics, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp(166)
        ));

        // The horizontal style attribute makes the bar a determinate bar, so setMax(100) and later
        // progress values take effect.
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgressTintList(ColorStateList.valueOf(0xFFE60012));
        bar.setProgressBackgroundTintList(ColorStateList.valueOf(0xFF34343F));
        this.progressBar = bar;
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp(5)
        );
        barParams.topMargin = dp(12);
        barParams.bottomMargin = dp(16);
        panel.addView(bar, barParams);

        // A height of 0 with weight 1 lets the panel fill whatever vertical space the header,
        // subtitle and action row leave.
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
        );
        panelParams.topMargin = dp(20);
        panelParams.bottomMargin = dp(18);
        root.addView(panel, panelParams);

        LinearLayout actions = new LinearLayout(this);
        actions.setGravity(Gravity.CENTER);
        TextView start = PosterHelper.createButton(this, Localizer.localize("Iniciar prueba", "Start test"), R.id.speed_test_start, true);
        View back = PosterHelper.createButtonDefault(this, Localizer.localize("Volver", "Back"), R.id.speed_test_back, 8);
        this.startButton = start;
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(dp(230), dp(48));
        startParams.setMarginEnd(dp(16));
        actions.addView(start, startParams);
        actions.addView(back, new LinearLayout.LayoutParams(dp(160), dp(48)));
        // startButton was assigned a few lines above, so each null check here passes. Focus is
        // wired so that left from start stays on start, right goes to back, left from back returns
        // to start, and right from back stays on back. This keeps D-pad focus inside the two
        // buttons.
        TextView startView = this.startButton;
        if (startView == null) {
            RuntimeChecks.fail("action");
            throw null;
        }
        startView.setNextFocusLeftId(startView.getId());
        TextView startView2 = this.startButton;
        if (startView2 == null) {
            RuntimeChecks.fail("action");
            throw null;
        }
        startView2.setNextFocusRightId(back.getId());
        TextView startView3 = this.startButton;
        if (startView3 == null) {
            RuntimeChecks.fail("action");
            throw null;
        }
        back.setNextFocusLeftId(startView3.getId());
        back.setNextFocusRightId(back.getId());
        TextView startView4 = this.startButton;
        if (startView4 == null) {
            RuntimeChecks.fail("action");
            throw null;
        }
        // Both buttons use the same listener class and are told apart by its second argument, 0
        // for start and 1 for back.
        startView4.setOnClickListener(new SpeedTestClickListener(this, 0));
        back.setOnClickListener(new SpeedTestClickListener(this, 1));
        root.addView(actions);

        setContentView(root);
        // Focus is requested after setContentView so that the start button holds the initial D-pad
        // focus.
        TextView startView5 = this.startButton;
        if (startView5 != null) {
            startView5.requestFocus();
        } else {
            RuntimeChecks.fail("action");
            throw null;
        }
    }
}

/*
 * Lets the user pick a multiview layout. onCreate shows the background image, localizes the title
 * and subtitle, and inserts a red header above them. It then walks a table that maps five card ids
 * to SplitLayout values: each card gets its thumbnail resized to 108 dp, a label giving that
 * layout's channel count, and a ClickActionListener that carries the layout. Finally it posts an
 * Action on the vertical card, which runs after layout.
 */
package com.lanrivik.yorch;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Map;

import unnamed.Action;
import unnamed.AppLocale;
import unnamed.ClickActionListener;
import unnamed.ImageTarget;
import unnamed.MapUtils;
import kotlin.Pair;
import unnamed.PosterHelper;
import com.bumptech.glide.RequestManager;
import unnamed.SplitLayout;
import unnamed.ViewContext;

public final class MultiScreenChooserActivity extends ViewContext {
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_multiscreen_chooser);

        // Glide.with throws for a destroyed activity, so the background is set only while the
        // activity is alive.
        if (!isFinishing() && !isDestroyed()) {
            ImageView bgView = findViewById(R.id.multiscreen_bg);
            if (bgView != null) {
                RequestManager requests = Glide.with(this);
                // Clearing cancels any Glide request still bound to this view, so a late load
                // cannot replace the drawable set below.
                requests.clear(new ImageTarget(bgView));
                bgView.setVisibility(View.VISIBLE);
                bgView.setImageResource(R.drawable.yorchflix_background);
            }
        }

        findViewById(R.id.multiscreen_layout).setVisibility(View.VISIBLE);

        // The scroll view's first child is a LinearLayout whose children 0 and 1 are the title and
        // subtitle. They are read before the header is inserted at index 0, which shifts them
        // down.
        ScrollView scrollView = findViewById(R.id.multiscreen_layout);
        LinearLayout contentLayout = (LinearLayout) scrollView.getChildAt(0);

        TextView tvTitle = (TextView) contentLayout.getChildAt(0);
        tvTitle.setTextSize(30f);

        String titleText = AppLocale.language.equals("en") ? "Multiview" : "Multipantalla";
        tvTitle.setText(titleText);

        TextView tvSubtitle = (TextView) contentLayout.getChildAt(1);
        String subtitleText = AppLocale.language.equals("en")
                ? "Choose how to arrange your channels. Audio follows the selected screen."
                : "Elige cómo quieres ver tus canales. El audio sigue la pantalla seleccionada.";
        tvSubtitle.setText(subtitleText);

        String headerText = AppLocale.language.equals("en") ? "YOUR TV, YOUR WAY" : "TU TV, A TU MANERA";
        TextView headerTv = PosterHelper.createTextView(this, headerText, 11, 16);
        headerTv.setTextColor(0xFFE60012);
        headerTv.setLetterSpacing(0.13f);
        int paddingTop = PosterHelper.dpToPx(headerTv.getContext(), 6);
        int paddingBottom = PosterHelper.dpToPx(headerTv.getContext(), 8);
        headerTv.setPadding(0, paddingTop, 0, paddingBottom);

        // Inserting at index 0 puts the header above the title.
        contentLayout.addView(headerTv, 0);

        // Each card is handled independently, so the order in which the map is walked does not
        // affect the result.
        Map<Integer, SplitLayout> layoutMap = MapUtils.mapOf(
                new Pair<>(R.id.card_multiscreen_vertical,   SplitLayout.VERTICAL_SPLIT),
                new Pair<>(R.id.card_multiscreen_horizontal, SplitLayout.HORIZONTAL_SPLIT),
                new Pair<>(R.id.card_multiscreen_top_wide,   SplitLayout.TOP_WIDE_BOTTOM_TWO),
                new Pair<>(R.id.card_multiscreen_top_two,    SplitLayout.TOP_TWO_BOTTOM_WIDE),
                new Pair<>(R.id.card_multiscreen_grid,       SplitLayout.GRID_FOUR)
        );

        for (Map.Entry<Integer, SplitLayout> entry : layoutMap.entrySet()) {
            int cardId = entry.getKey();
            SplitLayout layout = entry.getValue();

            LinearLayout card = (LinearLayout) findViewById(cardId);
            // The first child of each card is its thumbnail; only its height is changed, to 108
            // dp.
            View thumb = card.getChildAt(0);

            ViewGroup.LayoutParams thumbParams = card.getChildAt(0).getLayoutParams();
            thumbParams.height = PosterHelper.dpToPx(this, 108);
            thumb.setLayoutParams(thumbParams);

            // The text comes from the layout's channelCount; a layout with 4 gives "4 channels at
            // once" in English.
            String label = AppLocale.language.equals("en") ? layout.channelCount + " channels at once" : layout.channelCount + " canales a la vez";
            TextView textView = PosterHelper.createTextView(this, label, 12, 24);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFFB5B5C3);
            int topMargin = PosterHelper.dpToPx(textView.getContext(), 6);
            textView.setPadding(0, topMargin, 0, 0);

            card.addView(textView);
            // The listener carries this card's SplitLayout, so each card opens its own
            // arrangement.
            card.setOnClickListener(new ClickActionListener(this, 12, layout));
        }

        // Posted so that it runs once the cards have been laid out.
        findViewById(R.id.card_multiscreen_vertical).post(new Action(19, this));
    }
}

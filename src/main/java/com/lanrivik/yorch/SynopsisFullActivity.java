/*
 * Shows a full synopsis screen: a title, a meta line and a synopsis taken from the TITLE, META and
 * SYNOPSIS intent extras, with a back button wired to a CloseClickListener. Extras that are
 * missing show as empty text.
 */
package com.lanrivik.yorch;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.CloseClickListener;
import unnamed.ViewContext;

public final class SynopsisFullActivity extends ViewContext {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synopsis_full);

        // Each missing extra is replaced by an empty string, so every setText below receives a
        // non-null value.
        String title = getIntent().getStringExtra("TITLE");
        if (title == null) title = "";
        String synopsis = getIntent().getStringExtra("SYNOPSIS");
        if (synopsis == null) synopsis = "";
        String meta = getIntent().getStringExtra("META");
        if (meta == null) meta = "";

        TextView tvTit = (TextView) findViewById(R.id.tv_full_title);
        tvTit.setText(title);

        TextView tvMeta = (TextView) findViewById(R.id.tv_full_meta);
        tvMeta.setText(meta);

        TextView tvSyn = (TextView) findViewById(R.id.tv_full_synopsis);
        tvSyn.setText(synopsis);

        ((TextView) findViewById(R.id.btn_back_synopsis)).setOnClickListener(new CloseClickListener(11, this));
    }
}

/*
 * Provides a settings list for the player that cannot take focus itself and lets its rows take
 * focus first. It resets through a ScrollResetListener added at construction and posts an
 * AttachedRunnable once attached to a window. Every constructor ends in the three-argument form,
 * which sets the focus rules.
 */
package com.lanrivik.yorch;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.AttachedRunnable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ScrollResetListener;
import unnamed.ScrollingListView;

public final class TvPlayerSettingsList extends ScrollingListView {
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the runnable until after the attach pass has finished.
        post(new AttachedRunnable(this, 0));
    }

    public TvPlayerSettingsList(Context context) {
        this(context, null, 0, 6, null);
    }

    public TvPlayerSettingsList(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    // Bits of mask: 2 drops the attribute set, 4 resets the style attribute
    public TvPlayerSettingsList(Context context, AttributeSet set, int styleAttr, int mask, DefaultConstructorMarker marker) {
        // The one-argument constructor passes mask 6, giving a null attribute set and style 0. The
        // two-argument constructor passes mask 4, keeping the set and using style 0.
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : styleAttr);
    }

    public TvPlayerSettingsList(Context context, AttributeSet set, int styleAttr) {
        super(context, set, styleAttr);
        // With FOCUS_AFTER_DESCENDANTS the list could take focus only when no row wants it, and
        // setFocusable(false) stops even that, so D-pad focus lands on the rows.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(false);
        setFocusableInTouchMode(false);
        
        ScrollResetListener listener = new ScrollResetListener(this);
        addOnScrollListener(listener);
    }
}

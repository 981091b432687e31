package com.lanrivik.yorch;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

public final class TvRowLayoutManager extends LinearLayoutManager {

    public TvRowLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public TvRowLayoutManager(android.content.Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] retArray) {
        super.calculateExtraLayoutSpace(state, retArray);
        // Both entries are raised to at least twice the inner width, never lowered. A negative
        // difference counts as zero.
        int extra = ((getWidth() - getPaddingLeft()) - getPaddingRight()) * 2;
        if (extra < 0) {
            extra = 0;
        }

        retArray[0] = Math.max(retArray[0], extra);
        retArray[1] = Math.max(retArray[1], extra);
    }
}

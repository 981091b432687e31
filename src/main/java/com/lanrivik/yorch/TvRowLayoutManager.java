package com.lanrivik.yorch;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.RecyclerState;

public final class TvRowLayoutManager extends LinearLayoutManager {

    public TvRowLayoutManager(int orientation) {
        // LinearLayoutManager keeps no reference to the context, so none is needed here.
        this(null, orientation, false);
    }

    public TvRowLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final void D0(RecyclerState state, int[] retArray) {
        super.D0(state, retArray);
        // Both entries are raised to at least twice (n − E() − F()), never lowered. A negative
        // difference counts as zero.
        int extra = ((n - E()) - F()) * 2;
        if (extra < 0) {
            extra = 0;
        }

        retArray[0] = Math.max(retArray[0], extra);
        retArray[1] = Math.max(retArray[1], extra);
    }
}

package com.lanrivik.yorch;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.RecyclerState;

public final class TvRowLayoutManager extends LinearLayoutManager {

    public TvRowLayoutManager(int orientation) {
        super(orientation);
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

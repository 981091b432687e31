package com.lanrivik.yorch;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

public final class CinemaRailLayoutManager extends LinearLayoutManager {
   public CinemaRailLayoutManager(int orientation) {
      super(null, orientation, false);
   }

   @Override
   public final boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
      return true;
   }
}

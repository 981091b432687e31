package com.lanrivik.yorch;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.LayoutState;
import unnamed.RecyclerView;

public final class CinemaRailLayoutManager extends LinearLayoutManager {
   public CinemaRailLayoutManager(int orientation) {
      super(orientation);
   }

   @Override
   public final boolean f0(RecyclerView parent, LayoutState state, View child) {
      return true;
   }
}

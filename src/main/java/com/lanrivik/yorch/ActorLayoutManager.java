package com.lanrivik.yorch;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.LayoutState;
import unnamed.RecyclerView;

public final class ActorLayoutManager extends LinearLayoutManager {
   public ActorLayoutManager(int orientation) {
      super(orientation);
   }

   /**
    * Returns true for every child without consulting the inherited behaviour.
    */
   @Override
   public final boolean f0(RecyclerView parent, LayoutState state, View child) {
      return true;
   }
}

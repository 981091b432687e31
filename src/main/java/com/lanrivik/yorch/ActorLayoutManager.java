/*
 * List layout manager whose onRequestChildFocus returns true, so RecyclerView does not scroll a
 * newly focused child into view on its own.
 */
package com.lanrivik.yorch;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

public final class ActorLayoutManager extends LinearLayoutManager {
   public ActorLayoutManager(int orientation) {
      super(null, orientation, false);
   }

   @Override
   public final boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
      return true;
   }
}

/*
 * Screen that hosts a single ContentListPanel built with false and FixedBuffer(15). Initial focus
 * is requested at creation, and the panel refreshes on every resume, including the first one after
 * onCreate.
 */
package com.lanrivik.yorch;

import android.os.Bundle;

import unnamed.ContentListPanel;
import unnamed.FixedBuffer;
import unnamed.ResultKt;
import unnamed.ViewContext;

public final class HistoryActivity extends ViewContext {
   public ContentListPanel library;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ContentListPanel panel = new ContentListPanel(this, false, new FixedBuffer(15));
      this.library = panel;
      this.setContentView(panel);
      panel = this.library;
      if (panel != null) {
         panel.requestInitialFocus();
      } else {
         ResultKt.throwUninitializedProperty("library");
         throw null;
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      ContentListPanel panel = this.library;
      if (panel != null) {
         panel.refresh();
      } else {
         ResultKt.throwUninitializedProperty("library");
         throw null;
      }
   }
}

/*
 * Media3 PlayerView whose video frame can be held to a fixed aspect ratio. It records each ratio
 * the player reports in lastAspectRatio and passes forcedAspectRatio to the base handler instead
 * whenever that value is positive. setResizeModeAndRatio changes mode and ratio together and
 * re-applies at once.
 */
package com.lanrivik.yorch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AspectRatioPlayerView extends PlayerView {
   public float forcedAspectRatio;
   public float lastAspectRatio;

   public AspectRatioPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0, so the
      // one-argument constructor's mask 6 clears both.
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
   }

   public AspectRatioPlayerView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public AspectRatioPlayerView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public AspectRatioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public final void onContentAspectRatioChanged(AspectRatioFrameLayout layout, float aspectRatio) {
      this.lastAspectRatio = aspectRatio;
      // Example: with forcedAspectRatio 0 and a reported ratio of 1.33 the frame uses 1.33; with
      // forcedAspectRatio 2.35 it uses 2.35 whatever is reported.
      Float forced = this.forcedAspectRatio > 0.0F ? this.forcedAspectRatio : null;
      super.onContentAspectRatioChanged(layout, forced != null ? forced : aspectRatio);
   }

   public final void setResizeModeAndRatio(int resizeMode, float aspectRatio) {
      this.setResizeMode(resizeMode);
      this.forcedAspectRatio = aspectRatio;
      AspectRatioFrameLayout layout = (AspectRatioFrameLayout)this.findViewById(R.id.exo_content_frame);
      Float forced = this.forcedAspectRatio > 0.0F ? this.forcedAspectRatio : null;
      // Passing 0 as aspectRatio falls back to the last reported ratio, undoing a forced one
      // without waiting for the player.
      super.onContentAspectRatioChanged(layout, forced != null ? forced : this.lastAspectRatio);
   }

   /** Short name of isControllerFullyVisible, as the activities call it. */
   public final boolean d() {
      return this.isControllerFullyVisible();
   }

   /** Short name of showController, as the activities call it. */
   public final void j() {
      this.showController();
   }
}

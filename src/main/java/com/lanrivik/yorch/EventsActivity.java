/*
 * Full-screen web view that loads the address in the "URL" intent extra and closes at once when
 * the extra is missing or empty. The back key steps through the page history first, and only when
 * none remains does it fall back to the default back handling.
 */
package com.lanrivik.yorch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.AppUtils;
import unnamed.AppWebViewClient;
import unnamed.ResultKt;
import unnamed.ViewContext;

public final class EventsActivity extends ViewContext {
   public WebView webView;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.webView = new WebView(this);
      this.setContentView(this.webView);
      String extraUrl = this.getIntent().getStringExtra("URL");
      String url;
      if (extraUrl == null) {
         url = "";
      } else {
         url = extraUrl;
      }

      WebView view = this.webView;
      if (view == null) {
         ResultKt.throwUninitializedProperty("webView");
         throw null;
      }

      WebSettings settings = view.getSettings();
      // JavaScript and DOM storage are on; wide viewport with overview mode fits the page to the
      // screen width, and pinch zoom works without on-screen zoom buttons.
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      settings.setBuiltInZoomControls(true);
      settings.setDisplayZoomControls(false);
      settings.setUserAgentString(AppUtils.getUserAgent(this));
      view = this.webView;
      if (view == null) {
         ResultKt.throwUninitializedProperty("webView");
         throw null;
      }

      // The client is set before loadUrl, so it already applies to the first page.
      view.setWebViewClient(new AppWebViewClient(0));
      if (url.length() > 0) {
         view = this.webView;
         if (view == null) {
            ResultKt.throwUninitializedProperty("webView");
            throw null;
         } else {
            view.loadUrl(url);
         }
      } else {
         // No address means nothing to show, so the activity ends.
         this.finish();
      }
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // 4 is KEYCODE_BACK.
      if (keyCode == 4) {
         WebView view = this.webView;
         if (view == null) {
            ResultKt.throwUninitializedProperty("webView");
            throw null;
         }

         if (view.canGoBack()) {
            view = this.webView;
            if (view == null) {
               ResultKt.throwUninitializedProperty("webView");
               throw null;
            }

            // Consuming the key here stops the default back action from closing the activity.
            view.goBack();
            return true;
         }
      }

      return super.onKeyDown(keyCode, event);
   }
}

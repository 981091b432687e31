/*
 * Handles clicks on the login screen, using the action code to pick one of nine behaviours. These
 * close the synopsis, generic or events-web modals, open informational panels or the
 * saved-accounts dialog, reset to manual login, or submit the login form. The submit path, action
 * 5, first tries to reuse a matching stored account. It then falls back to MAC-based login when
 * both fields are empty, or to username/password login when both are filled. Each lateinit view is
 * checked before use and raises an uninitialized-property exception while it is still null.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.R;

import java.util.Iterator;

public final class LoginClickListener2 implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;

    public LoginClickListener2(final int action, final LoginActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final LoginActivity activity = this.activity;
        switch (action) {
            // Every code not handled below, including negative values and 8 or above, opens the
            // event schedule with false.
            default: {
                final boolean is_ANDROID_TV = LoginActivity.IS_ANDROID_TV;
                activity.showEventSchedule(false);
                return;
            }
            case 7: {
                final boolean is_ANDROID_TV2 = LoginActivity.IS_ANDROID_TV;
                activity.showHomeAndPromotions(false);
                return;
            }
            case 6: {
                final boolean is_ANDROID_TV3 = LoginActivity.IS_ANDROID_TV;
                activity.showWhatsAppSupport(false);
                return;
            }
            case 5: {
                final Handler mainHandler = activity.mainHandler;
                // While a connection attempt is in progress the whole click is ignored, so
                // repeated presses cannot start a second request.
                if (!activity.connecting) {
                    // Auto-login is cancelled first, so this manual submission replaces any
                    // pending automatic attempt.
                    activity.cancelAutoLogin();
                    // Reusing a stored account is skipped when the launching intent carries
                    // force_manual_login set to true.
                    if (!activity.getIntent().getBooleanExtra("force_manual_login", false)) {
                        final SavedAccounts store = SavedAccounts.store;
                        final Iterator iterator = SavedAccounts.findStoredAccount(activity).iterator();
                        Object next;
                        // Linear search for the first stored account for which
                        // matchesSavedCredentials returns true; next is null when none matches.
                        do {
                            if (!iterator.hasNext()) {
                                next = null;
                                break;
                            }
                            next = iterator.next();
                        } while (!activity.matchesSavedCredentials((SavedAccount) next));
                        final SavedAccount accountForIdentifier = (SavedAccount) next;
                        // A matching stored account is selected as the profile and the typed
                        // fields are never read.
                        if (accountForIdentifier != null) {
                            activity.selectProfile(accountForIdentifier);
                            return;
                        }
                    }
                    // Both fields are trimmed, so input made only of spaces counts as empty.
                    final String strip = StringsKt.trim(((EditText)activity.findViewById(R.id.et_user)).getText().toString()).toString();
                    final String strip2 = StringsKt.trim(((EditText)activity.findViewById(R.id.et_password)).getText().toString()).toString();
                    // When both fields are empty, the identifier comes from the stored value
                    // rather than from the form.
                    if (strip.length() == 0 && strip2.length() == 0) {
                        activity.macLoginMode = true;
                        final int default_FLAG = MainActivity.DEFAULT_FLAG;
                        // If trimming leaves the stored value blank, the untrimmed stored value is
                        // used instead.
                        String s = StringsKt.trim(Localizer.loadStoredValue(activity)).toString();
                        if (StringsKt.isBlank(s)) {
                            s = Localizer.loadStoredValue(activity);
                        }
                        // Set before the request starts, so further clicks hit the connecting
                        // guard above for as long as it stays true.
                        activity.connecting = true;
                        final View progress = activity.loginProgress;
                        if (progress == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progress");
                            throw null;
                        }
                        // 0 is View.VISIBLE, so this shows the progress indicator.
                        progress.setVisibility(0);
                        final TextView tvLoadingInfo = activity.loadingInfoView;
                        if (tvLoadingInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvLoadingInfo");
                            throw null;
                        }
                        String text;
                        // Only the exact code en gets English text, and every other language gets
                        // Spanish; the same rule picks the messages further down.
                        if (AppLocale.language.equals("en")) {
                            text = "Refreshing\u2026";
                        }
                        else {
                            text = "Actualizando...";
                        }
                        tvLoadingInfo.setText(text);
                        // Any earlier delayed task is removed before the new one is posted, so at
                        // most one such task is pending on the main handler. Storing it on the
                        // activity lets the next click remove it.
                        final LoginRunnable deferredFocusTask = activity.deferredFocusTask;
                        if (deferredFocusTask != null) {
                            mainHandler.removeCallbacks(deferredFocusTask);
                        }
                        // The task runs 12000 ms, that is twelve seconds, after the account
                        // request is sent.
                        mainHandler.postDelayed(activity.deferredFocusTask = new LoginRunnable(3, activity), 12000L);
                        // The account lookup uses the stored identifier, and its outcome is
                        // delivered to LoginCallback with code 1.
                        activity.accountRepository.fetchAccount(s, new LoginCallback(1, activity));
                    }
                    else {
                        activity.macLoginMode = false;
                        // Exactly one field is filled, so the user is asked to complete both and
                        // no request is made.
                        if (strip.length() == 0 || strip2.length() == 0) {
                            final TextView tvLoadingInfo2 = activity.loadingInfoView;
                            if (tvLoadingInfo2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingInfo");
                                throw null;
                            }
                            String text2;
                            if (AppLocale.language.equals("en")) {
                                text2 = "Enter your username and password.";
                            }
                            else {
                                text2 = "Completa el usuario y la contrase\u00f1a.";
                            }
                            tvLoadingInfo2.setText(text2);
                        }
                        else {
                            // A derived value takes precedence; only when deriveMacAddress returns
                            // null is the DNS store's current value used.
                            final String deriveMacAddress = KeyGen.deriveMacAddress(strip, strip2);
                            String dns;
                            if ((dns = deriveMacAddress) == null) {
                                dns = (String) activity.dnsStore.currentDns;
                            }
                            // When a value is available, login runs now with suppressDialog
                            // cleared. When none is available, a status message is shown and
                            // remote config is fetched, with LoginStateTask code 2 as the
                            // callback.
                            if (dns != null) {
                                activity.suppressDialog = false;
                                activity.attemptLogin(dns, strip, strip2);
                            }
                            else {
                                final TextView tvLoadingInfo3 = activity.loadingInfoView;
                                if (tvLoadingInfo3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvLoadingInfo");
                                    throw null;
                                }
                                String text3;
                                if (AppLocale.language.equals("en")) {
                                    text3 = "Connecting to your service\u2026";
                                }
                                else {
                                    text3 = "Conectando con tu servicio\u2026";
                                }
                                tvLoadingInfo3.setText(text3);
                                activity.fetchRemoteConfig(new LoginStateTask(2, activity));
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                final boolean is_ANDROID_TV4 = LoginActivity.IS_ANDROID_TV;
                // Auto-login is cancelled before the saved-accounts dialog appears, so the two do
                // not overlap.
                activity.cancelAutoLogin();
                activity.showSavedAccountsDialog();
                return;
            }
            case 3: {
                // Loads about:blank into the events web view first, then hides its modal; 8 is
                // View.GONE.
                final WebView webViewEvents = activity.eventsWebView;
                if (webViewEvents != null) {
                    webViewEvents.loadUrl("about:blank");
                    final View modalWebView = activity.webViewModal;
                    if (modalWebView != null) {
                        modalWebView.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("modalWebView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webViewEvents");
                throw null;
            }
            case 2: {
                final boolean is_ANDROID_TV5 = LoginActivity.IS_ANDROID_TV;
                // The carousel is stopped before the generic modal is hidden.
                activity.stopCarousel();
                final View modalGeneric = activity.genericModal;
                if (modalGeneric != null) {
                    modalGeneric.setVisibility(8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("modalGeneric");
                throw null;
            }
            case 1: {
                // Hides only the synopsis modal, and no other state changes.
                final View modalSynopsis = activity.synopsisModal;
                if (modalSynopsis != null) {
                    modalSynopsis.setVisibility(8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("modalSynopsis");
                throw null;
            }
            case 0: {
                final boolean is_ANDROID_TV6 = LoginActivity.IS_ANDROID_TV;
                activity.resetToManualLogin();
                return;
            }
        }
    }
}

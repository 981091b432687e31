/*
 * Runs in one of two modes chosen by the "mode" extra: a brand splash for "startup" or any other
 * value, and a "content_loading" screen that signs in with the user, pass and dns extras. In
 * loading mode it can collapse CinemaLoadingScreen into a compact logo, pulse and message view. It
 * then checks the credentials and posts a DeferredTask; the other mode posts a SplashStepRunnable
 * instead. Outcomes go through handleLoginResult and leaveWithMessage. leaveWithMessage either
 * finishes back to an existing login, passing state through static fields on LoginActivity, or
 * hands off to a LoginRedirect. connectToServer handles one entry of a server list by index and
 * records its normalized DNS before asking the repository.
 */
package com.lanrivik.yorch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

import unnamed.AppContainer;
import unnamed.AppLocale;
import unnamed.CacheBundle;
import unnamed.CatalogRepository2;
import unnamed.CinemaLoadingScreen;
import unnamed.DeferredAction2;
import unnamed.DeferredTask;
import unnamed.FavoritesStore;
import unnamed.ImageTarget;
import unnamed.KeyGen;
import unnamed.ListUtils;
import unnamed.LoginError;
import unnamed.LoginRedirect;
import unnamed.ProviderLoginCheck;
import unnamed.PulseView;
import unnamed.ResultObserver;
import unnamed.RuntimeChecks;
import unnamed.SettingsStore;
import unnamed.SplashNavigationTask;
import unnamed.SplashStepRunnable;
import unnamed.StringUtils;
import unnamed.ThrowHelper;
import unnamed.ViewContext;

public final class SplashActivity extends ViewContext {
    // Markers the helpers read when they reach this class (no other meaning).
    public static final int DEFAULT_FLAG = 0;
    public static final int FLAGS = DEFAULT_FLAG;
    public static final int STATE_FLAG = DEFAULT_FLAG;
    public boolean loadingFlag;
    public Long startTime;
    /**
     * Set only in "content_loading" mode; onDestroy stops its pulse when it is present.
     */
    public CinemaLoadingScreen loadingPresentation;
    /**
     * Both collaborators are taken from AppContainer when the activity is constructed, before
     * onCreate runs.
     */
    public final CatalogRepository2 accountRepository = AppContainer.instance().catalogRepository();
    public final CacheBundle dnsManager = AppContainer.instance().cacheBundle();
    /**
     * Handler on the main looper; onDestroy removes every callback and message still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced in onCreate by the "mode" extra; a missing extra keeps "startup".
     */
    public String mode = "startup";
    /**
     * When true, leaveWithMessage only finishes this activity instead of redirecting to a login
     * screen.
     */
    public boolean returnToExisting = false;

    // Bits of mask: 2 clears manual, 4 clears existing, 8 drops the message
    public static void finishWithError(SplashActivity activity, boolean existing, String message, int mask) {
        // Example: mask 14 (2, 4 and 8) sends no message with manual false and existing false;
        // mask 6 (2 and 4) keeps the message, again with manual false and existing false. With bit
        // 2 clear, manual is true.
        activity.leaveWithMessage((mask & 8) != 0 ? null : message, (mask & 2) == 0, (mask & 4) != 0 ? false : existing);
    }

    /**
     * Returns early once the activity is finishing or destroyed. Otherwise it clears the
     * background image, cancels any Glide request on the logo so a late image load cannot replace
     * it, and then shows the bundled logo drawable.
     */
    public final void showSplashLogo() {
        if (!isActivityAlive()) {
            return;
        }
        ((ImageView) findViewById(R.id.splash_bg)).setImageDrawable(null);
        int drawableId = R.drawable.legaz_logo;
        if (isFinishing() || isDestroyed()) return;
        ImageView logo = (ImageView) findViewById(R.id.splash_logo);
        if (logo != null) {
            Glide.with(this).clear(new ImageTarget(logo));
            // 0 is View.VISIBLE.
            logo.setVisibility(0);
            logo.setImageResource(drawableId);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsStore.loadPrefs(this);

        String intentMode = getIntent().getStringExtra("mode");
        this.mode = intentMode != null ? intentMode : "startup";
        this.returnToExisting = getIntent().getBooleanExtra("return_to_existing_login", false);
        // Only the exact value "content_loading" selects the loading layout; every other mode uses
        // the brand splash layout.
        setContentView(RuntimeChecks.areEqual(mode, "content_loading") ? R.layout.activity_content_loading : R.layout.activity_brand_splash);

        if (RuntimeChecks.areEqual(mode, "content_loading")) {
            CinemaLoadingScreen screen = new CinemaLoadingScreen(Objects.requireNonNull(findViewById(R.id.splash_root)), true);
            this.loadingPresentation = screen;
            // The compact view is used only when the "profile_reused" extra is true.
            if (getIntent().getBooleanExtra("profile_reused", false)) {
                View backdrop = screen.backdrop;
                TextView messageView = screen.messageText;
                View root = screen.root;
                // Collapse the loading screen to the logo, a pulse and a short message
                if (!screen.compact) {
                    // The compact flag is set first, so this block changes the views at most once
                    // for a given screen. Visibility 8 is View.GONE.
                    screen.compact = true;
                    screen.hideProgress();
                    screen.stopPulse();
                    backdrop.setBackgroundColor(0);
                    screen.posterView.setVisibility(8);
                    screen.metaView.setVisibility(8);
                    screen.progressView.setVisibility(8);
                    screen.titleView.setVisibility(8);
                    screen.subtitleView.setVisibility(8);
                    screen.hintView.setVisibility(8);
                    root.findViewById(R.id.cinema_loading_back).setVisibility(8);
                    screen.footerView.setVisibility(8);
                    backdrop.setVisibility(8);
                    // -1 is MATCH_PARENT and 17 is Gravity.CENTER. The logo, pulse and message are
                    // all centered in this overlay and pushed down by translationY: the pulse by
                    // 88dp and the message by 124dp.
                    ViewGroup overlay = new FrameLayout(root.getContext());
                    ((ViewGroup) backdrop.getParent()).addView(overlay, new ViewGroup.LayoutParams(-1, -1));
                    View logo = root.findViewById(R.id.splash_logo);
                    ((ViewGroup) logo.getParent()).removeView(logo);
                    overlay.addView(logo, new FrameLayout.LayoutParams(
                            root.getResources().getDimensionPixelSize(R.dimen.splash_logo_width),
                            root.getResources().getDimensionPixelSize(R.dimen.splash_logo_height), 17));
                    View pulse = new PulseView(Objects.requireNonNull(root.getContext()));
                    pulse.setTranslationY(CinemaLoadingScreen.dp(screen, 88));
                    overlay.addView(pulse, new FrameLayout.LayoutParams(
                            CinemaLoadingScreen.dp(screen, 120), CinemaLoadingScreen.dp(screen, 24), 17));
                    ((ViewGroup) messageView.getParent()).removeView(messageView);
                    overlay.addView(messageView, new FrameLayout.LayoutParams(-1, CinemaLoadingScreen.dp(screen, 30), 17));
                    messageView.setTranslationY(CinemaLoadingScreen.dp(screen, 124));
                    messageView.setTextSize(13.0F);
                    messageView.setTextColor(0xFF9DB4C2);
                    messageView.setGravity(17);
                    messageView.setText(AppLocale.language.equals("en") ? "Loading..." : "Cargando...");
                }
            }
        }

        // Runs in both modes. In compact mode findViewById still finds the logo after it has been
        // moved into the overlay.
        showSplashLogo();
        getOnBackPressedDispatcher().addCallback(this, new ResultObserver(this, 6));

        // Hides the version text (8 is GONE) and shows the loading container (0 is VISIBLE).
        if (RuntimeChecks.areEqual(mode, "content_loading")) {
            ((TextView) findViewById(R.id.tv_version)).setVisibility(8);
            ((LinearLayout) findViewById(R.id.loading_container)).setVisibility(0);
            String message = AppLocale.language.equals("en") ? "Connecting to your account…" : "Conectando con tu cuenta…";
            if (isActivityAlive()) {
                // The "connecting" message is posted to the UI thread only while the activity is
                // alive.
                runOnUiThread(new DeferredAction2(this, this, message, 3));
            }

            // Missing extras become empty strings so that the blank check below rejects them.
            String user = getIntent().getStringExtra("user");
            if (user == null) user = "";
            String pass = getIntent().getStringExtra("pass");
            if (pass == null) pass = "";

            String intentDns = getIntent().getStringExtra("dns");
            String dns = intentDns != null ? intentDns : "";
            // A non-null result from KeyGen.deriveDns replaces the dns extra.
            String derivedDns = KeyGen.deriveDns(user, pass);
            if (derivedDns != null) dns = derivedDns;

            // If any of the three values is blank, it leaves with mask 14 (no message, manual
            // false, existing false) and returns before any connection is started.
            if (StringUtils.isNullOrBlank(dns) || StringUtils.isNullOrBlank(user) || StringUtils.isNullOrBlank(pass)) {
                finishWithError(this, false, null, 14);
                return;
            }
            // Posting to the root view runs the task on the UI thread after onCreate has returned.
            findViewById(R.id.splash_root).post(new DeferredTask(this, dns, user, pass, 4));
        } else {
            findViewById(R.id.splash_root).post(new SplashStepRunnable(this, 0));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on mainHandler, so none runs
        // against the destroyed activity.
        this.mainHandler.removeCallbacksAndMessages(null);
        CinemaLoadingScreen pres = this.loadingPresentation;
        if (pres != null) {
            pres.stopPulse();
        }
    }

    /**
     * Clears the repository cache and favorites, saves settings, then in XTREAM_PREFS sets
     * LOGIN_MODE to "USER" and removes the expiry and password-protection keys. apply writes
     * asynchronously.
     */
    public final void clearSavedSession() {
        this.accountRepository.clearCache(this);
        FavoritesStore.clear();
        SettingsStore.saveSettings(this);
        SharedPreferences p = getSharedPreferences("XTREAM_PREFS", 0);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("LOGIN_MODE", "USER");
        editor.remove("ACCOUNT_EXPIRY_MS");
        editor.remove("PASS_PROTECTED");
        editor.apply();
    }

    public final void handleLoginResult(LoginError error) {
        // Ordinals 0 and 1 clear the saved session and leave with manual and existing both true.
        // Ordinal 2 keeps the session and leaves through mask 6, which keeps the message and sets
        // both flags false. Any other ordinal throws.
        switch (error.ordinal()) {
            case 0:
                clearSavedSession();
                leaveWithMessage(AppLocale.language.equals("en") ? "Account expired." : "Cuenta vencida.", true, true);
                return;
            case 1:
                clearSavedSession();
                leaveWithMessage(AppLocale.language.equals("en") ? "Expired account or invalid credentials!" : "Cuenta Vencida o Datos Invalidos!", true, true);
                return;
            case 2:
                finishWithError(this, false, AppLocale.language.equals("en") ? "The saved session could not be restored. Sign in again." : "No se pudo restaurar la sesion guardada. Ingresa nuevamente.", 6);
                return;
            default:
                ThrowHelper.throwUnsupported();
                return;
        }
    }

    /** Leaves the content-loading splash for the home screen. */
    public final void openMain() {
        // Runs the navigation task directly on the calling thread rather than posting it.
        new SplashNavigationTask(this, this, 0).run();
    }

    public final boolean isActivityAlive() {
        // True only while the activity is neither finishing nor destroyed.
        return (isFinishing() || isDestroyed()) ? false : true;
    }

    /**
     * With returnToExisting set, manual is ignored. If existing is true, it marks
     * pendingSplashReturn and stores the message only when it is not blank, so a blank message
     * leaves any earlier pending message in place. If existing is false, it clears both fields. It
     * then finishes with no animation. Otherwise it clears both static fields and posts a
     * LoginRedirect, but only while the activity is alive.
     */
    public final void leaveWithMessage(String message, boolean manual, boolean existing) {
        if (this.returnToExisting) {
            if (existing) {
                LoginActivity.pendingSplashReturn = true;
                if (message != null && !StringUtils.isNullOrBlank(message)) {
                    LoginActivity.pendingLoginMessage = message;
                }
            } else {
                LoginActivity.pendingSplashReturn = false;
                LoginActivity.pendingLoginMessage = null;
            }
            overridePendingTransition(0, 0);
            finish();
            return;
        }

        LoginActivity.pendingSplashReturn = false;
        LoginActivity.pendingLoginMessage = null;
        if (isActivityAlive()) {
            runOnUiThread(new LoginRedirect(this, this, manual, existing, message));
        }
    }

    /**
     * Looks up the server at index. When there is none, the flags choose the error: expired wins
     * over invalid, and with neither flag set it is a connection error. So invalid and expired
     * both true gives EXPIRED_ACCOUNT.
     */
    public final void connectToServer(List servers, int index, String user, String pass, boolean invalidAccount, boolean expiredAccount) {
        String dns = (String) ListUtils.getOrNull(index, servers);
        if (dns == null) {
            handleLoginResult(expiredAccount ? LoginError.EXPIRED_ACCOUNT : invalidAccount ? LoginError.INVALID_ACCOUNT : LoginError.CONNECTION_ERROR);
            return;
        }

        CacheBundle cache = this.dnsManager;
        // The normalized DNS is stored in memory and in the CURRENT_DNS preference only when
        // normalizeDns returns non-null. The raw dns string is still what goes to the repository
        // and the callback.
        String normalizedDns = CacheBundle.normalizeDns(dns);
        if (normalizedDns != null) {
            cache.currentDns = normalizedDns;
            ((SharedPreferences) cache.prefs).edit().putString("CURRENT_DNS", (String) cache.currentDns).apply();
        }
        // The callback receives the whole list, the index and both flags along with the
        // credentials.
        ProviderLoginCheck callback = new ProviderLoginCheck(this, dns, user, pass, index, servers, invalidAccount, expiredAccount);
        this.accountRepository.getSeriesInfo(dns, user, pass, (kotlin.jvm.functions.Function1) callback);
    }
}

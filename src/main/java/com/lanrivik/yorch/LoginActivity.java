/*
 * Runs the sign-in screen. On creation it binds the form, the modals and an events WebView, reads
 * the stored login from preferences, may schedule an auto-login one second later, and asks the
 * repository about the device's MAC address and the remote config. A login goes attemptLogin →
 * connectToServer, which picks a server from a list by index and passes the attempt to the
 * repository. abortActivation tears down a running activation and reports a message. Picking a
 * saved profile writes its credentials to preferences and opens the splash screen, setting a
 * static flag that onResume reads and clears. resolveDnsAndLogin ignores calls whose
 * requestGeneration is stale, and pause, destroy and manual reset each bump that counter.
 */
package com.lanrivik.yorch;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AccountStatusCallback;
import unnamed.AccountStore;
import unnamed.ActivationController;
import unnamed.ActivityClickListener;
import unnamed.ActivityListCallback;
import unnamed.AppConfig;
import unnamed.AppContainer;
import unnamed.AppLocale;
import unnamed.AppUtils;
import unnamed.SettingsStore;
import unnamed.BackPressHandler;
import unnamed.ButtonProvider;
import unnamed.CacheBundle;
import unnamed.CarouselHolder;
import unnamed.CatalogRepository2;
import unnamed.ClickHandler;
import unnamed.CoroutineUtils;
import unnamed.CoroutineUtils2;
import unnamed.Counter;
import unnamed.DataFetcher;
import unnamed.DeferredTask;
import unnamed.DeferredAction2;
import unnamed.DialogCancelHandler;
import unnamed.DialogShowListener;
import unnamed.DismissHandler;
import unnamed.DispatchRunnable2;
import unnamed.AppWebViewClient;
import unnamed.FixedBuffer;
import unnamed.FocusRetryTask;
import unnamed.FocusTargetProvider;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.KeyEventHandler;
import unnamed.KeyGen;
import unnamed.ListUtils;
import unnamed.Localizer;
import unnamed.LoginCallback;
import unnamed.LoginClickListener;
import unnamed.LoginClickListener2;
import unnamed.LoginRunnable;
import unnamed.LoginStateTask;
import unnamed.ObjectHolder;
import unnamed.ProfileState;
import unnamed.SuspendFunction1;
import unnamed.PasswordVisibilityListener;
import unnamed.ProfileActionCallback;
import unnamed.ProfileSelectionHandler;
import unnamed.ProfileListView;
import unnamed.Reply;
import unnamed.TaskRunnable;
import unnamed.ResultWrapper;
import unnamed.RotatingMessageRunnable;
import unnamed.SavedAccount;
import unnamed.SavedAccounts;
import unnamed.ServerListUpdater;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.ClickActionListener;
import unnamed.Task;
import unnamed.ActivationTimeout;
import unnamed.TvActivationFlowKt;
import unnamed.TypedRequest;
import unnamed.VerifyAccountCallback;
import unnamed.ViewContext;
import unnamed.ViewTargetProvider;
import unnamed.iz1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonMapper;
import unnamed.qg0;
import unnamed.tl1;

/**
 * Listeners and runnables throughout are built with this instance passed in, and the state they
 * share lives in the public fields below.
 */
public final class LoginActivity extends ViewContext {
    /**
     * Static, so it outlives this activity instance. openSplashForContent sets it, and onResume
     * reads and clears it to tell a return from the splash screen. A forced manual login and
     * resetToManualLogin also clear it.
     */
    public static boolean pendingSplashReturn;
    /**
     * Static message that the next onResume shows as a long toast before clearing it. A forced
     * manual login and resetToManualLogin also clear it.
     */
    public static String pendingLoginMessage;
    // Markers the helpers read when they reach this class (no other meaning).
    public static final boolean IS_ANDROID_TV = true;
    public static final boolean STATE_FLAG = IS_ANDROID_TV;
    /**
     * Auto-login runnable that onCreate posts on mainHandler with a 1000 ms delay. cancelAutoLogin
     * removes it, and every user interaction calls that.
     */
    public DeferredTask autoLoginTask;
    /**
     * Runnable that onDestroy removes from mainHandler before clearing the field.
     */
    public LoginRunnable deferredFocusTask;
    /**
     * Current news-banner rotation. stopCarousel removes it from mainHandler and clears it; this
     * happens before a new rotation starts and on pause.
     */
    public RotatingMessageRunnable carouselTask;
    public ProgressBar loginProgress;
    public TextView loadingInfoView;
    public TextView loginFormTitle;
    public TextView loginFormSubtitle;
    public TextView loginModeHint;
    /**
     * Cancelled on pause and destroy, and restarted with a new generation in onResume.
     */
    public ActivationController credentialSubmitter;
    /**
     * Non-null while an activation is pending. resolveDnsAndLogin does nothing without it, onPause
     * aborts the activation when it is set, and abortActivation clears it before delivering its
     * reply.
     */
    public DataFetcher activationCallback;
    /**
     * Bumped on pause during an activation, on destroy and on manual reset. connectToServer passes
     * the current value along with each request, and resolveDnsAndLogin drops work whose value no
     * longer matches.
     */
    public int requestGeneration;
    /**
     * Timeout runnable on mainHandler; abortActivation removes it and clears the field.
     */
    public ActivationTimeout activationTimeout;
    /**
     * connectToServer sets it and abortActivation and resetToManualLogin clear it. While set,
     * onUserInteraction keeps the hide task and onResume does not reopen the profiles picker.
     */
    public boolean connecting;
    /**
     * onCreate, abortActivation, selectProfile and resetToManualLogin set it to false. While it is
     * set, onResume cancels the hide task and does not reopen the picker.
     */
    public boolean macLoginMode;
    public boolean loginFlag;
    public View synopsisModal;
    public View genericModal;
    public TextView genericTitleView;
    public ImageView genericContentView;
    public TextView genericInfoView;
    public View webViewModal;
    public WebView eventsWebView;
    /**
     * Profiles dialog that is showing. showSavedAccountsDialog replaces it on each call.
     * openSplashForContent only hides its window, so onResume can still dismiss it on return.
     */
    public Dialog profileDialog;
    /**
     * While set, onResume keeps login_root invisible. It comes from the open_saved_accounts extra
     * or from a splash return, and showLoginForm clears it.
     */
    public boolean savedAccountsRequested;
    /**
     * Raised while an earlier profiles dialog is dismissed in showSavedAccountsDialog, onResume
     * and onDestroy. The first two lower it right after the dismissal.
     */
    public boolean suppressDismissCallback;
    /** The MAC login's account is password-protected (panel protected_profile); saved as PASS_PROTECTED. */
    public boolean suppressDialog;
    public final CatalogRepository2 accountRepository;
    public final CacheBundle dnsStore;
    public final Handler mainHandler;
    /**
     * Separate main-thread handler for hideTimeoutTask. onDestroy's removeCallbacksAndMessages on
     * mainHandler does not reach it, so cancelHideTask is called on its own.
     */
    public final Handler timeoutHandler;
    public final TaskRunnable hideTimeoutTask;

    /**
     * Both handlers use the main looper, so everything posted to them runs on the UI thread. The
     * repository and DNS store come from the shared app container.
     */
    public LoginActivity() {
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        UnitVApp app = UnitVApp.instance;
        this.accountRepository = AppContainer.get().getRepository();
        this.dnsStore = AppContainer.get().getDnsStore();
        FixedBuffer e = new FixedBuffer(11);
        new ResultWrapper(e);
        new LinkedHashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        this.hideTimeoutTask = new TaskRunnable(11, this);
    }

    /**
     * Finds the saved profile whose id is str in freshly loaded accounts and focuses its row. A
     * null or unknown id falls back to the first row, and an empty list moves focus to a button
     * instead. Example: with ids [a, b, c], str "b" gives 1 and "z" gives 0. With no accounts the
     * result is -1, which focuses the manage button in edit mode and the add button otherwise.
     */
    public static final void focusSavedProfile(LoginActivity loginActivity, AccountStore accountStore, Button btnEditProfiles, Button btnAddProfile, tl1 recyclerView, String str) {
        JsonMapper gson = SavedAccounts.gson;
        List list = SavedAccounts.loadAccounts(loginActivity);
        int iIntValue;
        found:
        {
            // The labelled block sets iIntValue; break found skips the fallback once a matching id
            // is found.
            if (str != null) {
                Iterator it = list.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        // -1 marks no match, which the null check below turns into the fallback.
                        i = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((SavedAccount) it.next()).getId(), str)) {
                        break;
                    }
                    i++;
                }
                Integer position = i;
                if (i < 0) {
                    position = null;
                }
                if (position != null) {
                    iIntValue = position;
                    break found;
                }
            }
            // Fallback: the first row when any account exists, otherwise -1.
            if (!list.isEmpty()) {
                iIntValue = 0;
            } else {
                iIntValue = -1;
            }
        }
        if (iIntValue < 0) {
            if (accountStore.editMode) {
                btnEditProfiles.requestFocus();
                return;
            }
            btnAddProfile.requestFocus();
            return;
        }
        // The flags 192 equal 0x80 + 0x40, so bit 0x40 is set and the target 0 passed here is
        // replaced by a view id chosen from the edit mode.
        scheduleProfileFocus(recyclerView, iIntValue, 0, 192, accountStore, btnAddProfile, btnEditProfiles, loginActivity);
    }

    /**
     * Chooses which view inside the row gets focus and posts a FocusRetryTask to the list. Posting
     * means the focusing runs later on the UI thread, not during this call.
     */
    public static void scheduleProfileFocus(tl1 recyclerView, int i, int i2, int i3, AccountStore accountStore, Button button, Button button2, LoginActivity loginActivity) {
        // Bit 0x40 of the flags means the focus target was not given and follows the edit mode
        if ((i3 & 64) != 0) {
            if (accountStore.editMode) {
                i2 = R.id.btn_saved_account_edit;
            } else {
                i2 = R.id.layout_saved_account_profile;
            }
        }
        recyclerView.post(new FocusRetryTask(loginActivity, i, button, button2, (unnamed.RecyclerView) recyclerView, i2, 6, accountStore));
    }

    /**
     * Sets the heading, subtitle and manage-button label from the edit mode and the selected
     * account. English is used when the app language is "en", Spanish otherwise. Outside edit mode
     * the subtitle names the selected username, or asks the user to pick a profile when none is
     * selected.
     */
    public static final void updateProfileDialogTexts(View view, AccountStore accountStore, TextView textView, ProfileState objectHolder, Button button) {
        TextView textView2 = (TextView) view.findViewById(R.id.profiles_heading);
        textView2.setText(accountStore.editMode ? AppLocale.language.equals("en") ? "Manage your profiles" : "Personaliza tus perfiles" : AppLocale.language.equals("en") ? "Who is watching?" : "¿Quién va a ver?");
        textView.setText(accountStore.editMode ? AppLocale.language.equals("en") ? "Use the profile icons to edit or delete." : "Elige el lápiz para editar o la papelera para eliminar." : objectHolder.value != null ? AppLocale.language.equals("en") ? Strings.concat("Selected profile: ", objectHolder.value != null ? ((SavedAccount) objectHolder.value).getUsername() : null) : Strings.concat("Perfil seleccionado: ", ((SavedAccount) objectHolder.value).getUsername()) : AppLocale.language.equals("en") ? "Select a profile to sign in." : "Selecciona un perfil para entrar.");
        button.setText(accountStore.editMode ? AppLocale.language.equals("en") ? "Done" : "Listo" : AppLocale.language.equals("en") ? "Edit profiles" : "Editar perfiles");
    }

    /**
     * Stores the edit mode in both the shared AccountStore and the adapter, redraws every row and
     * refreshes the texts. objectHolder must already hold the adapter; otherwise it throws the
     * uninitialised-property exception.
     */
    public static final void setProfileEditMode(AccountStore accountStore, ObjectHolder objectHolder, View view, TextView textView, ObjectHolder objectHolder2, Button button, boolean z) {
        accountStore.editMode = z;
        Object objValue = objectHolder.value;
        if (objValue != null) {
            CarouselHolder carouselHolder = (CarouselHolder) objValue;
            carouselHolder.editMode = z;
            carouselHolder.notifyDataSetChanged();
            updateProfileDialogTexts(view, accountStore, textView, objectHolder2, button);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Acts only if generation i is still current and an activation is pending, so results of
     * cancelled or older activations are dropped. The DNS comes from KeyGen for the user and
     * password, else from the stored current DNS. If both are null, the activation is aborted with
     * a connection message.
     */
    public static final void resolveDnsAndLogin(int i, LoginActivity loginActivity, String str, String str2) {
        if (i == loginActivity.requestGeneration && loginActivity.activationCallback != null) {
            String strResolveDns = KeyGen.resolveDns(str, str2);
            if (strResolveDns == null) {
                strResolveDns = (String) loginActivity.dnsStore.currentDns;
            }
            if (strResolveDns == null) {
                loginActivity.abortActivation(AppLocale.language.equals("en") ? "Could not connect to the service. Try again." : "No se pudo conectar con el servicio. Intenta de nuevo.");
            } else {
                loginActivity.attemptLogin(strResolveDns, str, str2);
            }
        }
    }

    /**
     * Fills defaults from bit flags: bit 8 forces validateLogin to true, bit 16 makes
     * profileSelected false, and profileReused is false. Example: i = 24 with z false gives
     * validateLogin true and profileSelected false. i = 0 keeps z and gives profileSelected true.
     */
    public static void openSplashForContentDefaults(LoginActivity loginActivity, String str, String str2, String str3, boolean z, int i) {
        loginActivity.openSplashForContent(str, str2, str3, (i & 8) != 0 ? true : z, (i & 16) != 0 ? false : true, false);
    }

    /**
     * Tries the server at index. With no server there, the activation is aborted with an
     * expired-account message if credentialsRejected is set, and an all-servers-failed message
     * otherwise. Otherwise the server becomes the current DNS and a series-info request goes out.
     * Its VerifyAccountCallback carries the list, the index, the flag and the generation of this
     * attempt.
     */
    public final void connectToServer(List servers, int index, String user, String pass, boolean credentialsRejected) {
        String server = (String) ListUtils.getOrNull(index, servers);
        if (server == null) {
            String message = credentialsRejected
                    ? (AppLocale.language.equals("en") ? "Expired account or invalid credentials!" : "Cuenta Vencida o Datos Invalidos!")
                    : "Fallo la conexion con todos los servidores.";
            abortActivation(message);
            return;
        }

        // Set before the request, so onUserInteraction and onResume treat the screen as busy while
        // it runs.
        connecting = true;
        CacheBundle storage = dnsStore;
        storage.getClass();
        // Only a URL that normalizes to non-null is stored, both in memory and under CURRENT_DNS
        // in preferences. apply writes it asynchronously.
        String normalizedServer = CacheBundle.normalizeUrl(server);
        if (normalizedServer != null) {
            storage.currentDns = normalizedServer;
            ((SharedPreferences) storage.prefs).edit().putString("CURRENT_DNS", (String) storage.currentDns).apply();
        }

        runOnUiThread(new LoginRunnable(2, this));
        // Captured before the request, so the callback holds the generation of this attempt.
        int generation = requestGeneration;
        VerifyAccountCallback verifyHandler = new VerifyAccountCallback(
                this,
                generation,
                server,
                user,
                pass,
                index,
                servers,
                credentialsRejected
        );
        accountRepository.getSeriesInfo(server, user, pass, (kotlin.jvm.functions.Function1) verifyHandler);
    }

    /**
     * Removes the timeout, then clears the callback field before delivering the reply. A reentrant
     * call therefore finds no callback and cannot deliver twice. The connection and MAC flags are
     * reset, and the UI step with the message and the old callback runs on the UI thread. With no
     * pending callback, no reply is delivered but the UI step still runs.
     */
    public final void abortActivation(String message) {
        ActivationTimeout timeoutRunnable = activationTimeout;
        if (timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
        }
        activationTimeout = null;
        DataFetcher dataFetcher = activationCallback;
        activationCallback = null;
        if (dataFetcher != null) {
            dataFetcher.deliver(new Reply(message));
        }
        connecting = false;
        macLoginMode = false;
        runOnUiThread(new DispatchRunnable2(this, message, dataFetcher, 5));
    }

    /**
     * Returns early while finishing or destroyed. Otherwise it clears savedAccountsRequested,
     * shows the form and hides the spinner. Focus goes to the user field when force_manual_login
     * is set, otherwise to the saved-accounts button. It throws if onCreate has not bound the
     * progress bar yet.
     */
    public final void showLoginForm() {
        if (isFinishing() || isDestroyed()) return;
        savedAccountsRequested = false;
        View viewFindViewById = findViewById(R.id.login_root);
        viewFindViewById.setVisibility(0);
        ProgressBar progressBar = loginProgress;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            (getIntent().getBooleanExtra("force_manual_login", false) ?
                    findViewById(R.id.et_user) : findViewById(R.id.btn_saved_accounts)).requestFocus();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
    }

    /**
     * Width is widthDp scaled by screen density, and height is fixed at 220dp. Example: density
     * 2.0 and 360 give 720 × 440 px. The image's layout params must be LinearLayout params, or the
     * cast throws.
     */
    public final void sizeGenericImage(int widthDp) {
        float f = getResources().getDisplayMetrics().density;
        View view = genericContentView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivGenericContent");
            throw null;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.getClass();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        layoutParams2.width = (int) (((float) widthDp) * f);
        layoutParams2.height = (int) (f * 220.0f);
        view.setLayoutParams(layoutParams2);
    }

    /**
     * Shows the news items in the generic modal. With no items, it shows a toast when
     * showToastOnEmpty is set; otherwise it fetches the remote config with a follow-up task and
     * opens nothing.
     */
    public final void showHomeAndPromotions(boolean showToastOnEmpty) {
        AppConfig appConfig = AppConfig.instance;
        List items = AppConfig.getNewsItems();
        if (items.isEmpty()) {
            if (showToastOnEmpty) {
                CoroutineUtils2.makeToast(this, AppLocale.language.equals("en") ? "There are no updates at the moment" : "No hay novedades en este momento", 0).show();
                return;
            } else {
                fetchRemoteConfig(new LoginStateTask(1, this));
                return;
            }
        }
        TextView textView = genericTitleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenericTitle");
            throw null;
        }
        textView.setText(AppLocale.language.equals("en") ? "Home and promotions" : "Inicio y promociones");
        TextView textView2 = genericInfoView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenericInfo");
            throw null;
        }
        textView2.setText("");
        sizeGenericImage(360);
        ImageView imageView = genericContentView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivGenericContent");
            throw null;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The interval is clamped to 1..120 seconds: 0 becomes 1 s (1000 ms) and 300 becomes 120
        // s.
        int cLAMP = Localizer.clamp(AppConfig.newsBannerIntervalSeconds, 1, 120);
        // Each item is trimmed, blanks are dropped and duplicates removed, so [" a ", "", "a",
        // "b"] becomes ["a", "b"].
        List distinct = new ArrayList();
        for (Object next : items) {
            String strTrim = StringUtils.trim((String) next).toString();
            if (strTrim.length() <= 0) strTrim = null;

            if (strTrim != null) {
                distinct.add(strTrim);
            }
        }
        List list = ListUtils.unmodifiable(ListUtils.distinct(distinct));
        // If every item was blank, the modal still opens but keeps whatever image it already had.
        if (!list.isEmpty()) {
            stopCarousel();
            Counter cCounter = new Counter();
            long delayMillis = 1000L * Localizer.clamp(cLAMP, 1, 120);
            RotatingMessageRunnable rotatingMessageRunnable = new RotatingMessageRunnable(this, list, cCounter, delayMillis);
            carouselTask = rotatingMessageRunnable;
            loadPosterImage((String) ListUtils.first(list));
            // The first item is loaded now. Rotation starts only with two or more items, and the
            // counter starts at 1 so the first tick shows the second item: with 2 items, 1 % 2 =
            // 1.
            if (list.size() > 1) {
                cCounter.value = 1 % list.size();
                mainHandler.postDelayed(rotatingMessageRunnable, delayMillis);
            }
        }
        View view = genericModal;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modalGeneric");
            throw null;
        }
        view.setVisibility(0);
        findViewById(R.id.btn_close_generic_login).requestFocus();
    }

    /**
     * Builds a full-screen dialog that lists saved profiles in a 4-column grid. objectHolder holds
     * the account matching the stored login (the selection), and objectHolder2 holds the adapter.
     * The callbacks are built before the adapter exists, so they receive the holder, not the
     * adapter. The dialog then fills the list, checks the account status, replaces any earlier
     * dialog, turns edit mode off and focuses the matching profile.
     */
    public final void showSavedAccountsDialog() {
        View viewInflate = LayoutInflater.from(this).inflate(R.layout.layout_saved_accounts_dialog, null);
        ProfileListView recyclerView = (ProfileListView) viewInflate.findViewById(R.id.rv_saved_accounts);
        TextView textView = (TextView) viewInflate.findViewById(R.id.tv_empty_saved_accounts);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.tv_selected_saved_account);
        Button buttonFindViewById = (Button) viewInflate.findViewById(R.id.btn_manage_saved_accounts);
        Button buttonFindViewById2 = (Button) viewInflate.findViewById(R.id.btn_add_saved_account);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        ObjectHolder objectHolder = new ObjectHolder(0);
        JsonMapper gson = SavedAccounts.gson;
        // First saved account whose username and DNS match the stored login, or null.
        Iterator it = SavedAccounts.loadAccounts(this).iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (matchesSavedCredentials((SavedAccount) obj)) {
                break;
            }
        }
        objectHolder.value = obj;

        AccountStore accountStore = new AccountStore();
        ObjectHolder objectHolder2 = new ObjectHolder(0);
        CarouselHolder carouselHolder = new CarouselHolder(this, new LoginCallback(0, this), new ProfileActionCallback(this, objectHolder2, textView, objectHolder, viewInflate, accountStore, textView2, buttonFindViewById, buttonFindViewById2, recyclerView, 0), new ProfileActionCallback(this, objectHolder2, textView, objectHolder, viewInflate, accountStore, textView2, buttonFindViewById, buttonFindViewById2, recyclerView, 1), new ProfileSelectionHandler(objectHolder, viewInflate, accountStore, textView2, buttonFindViewById, 0), new LoginClickListener(accountStore, recyclerView, this, buttonFindViewById2, buttonFindViewById, 0));
        objectHolder2.value = carouselHolder;
        recyclerView.setAdapter(carouselHolder);
        Object adapterValue = objectHolder2.value;
        if (adapterValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        CarouselHolder adapter = (CarouselHolder) adapterValue;
        TextView emptyView = textView;
        emptyView.getClass();
        ServerListUpdater adapterReset = new ServerListUpdater(buttonFindViewById, this, objectHolder, recyclerView, viewInflate, accountStore, textView2, buttonFindViewById2, 0);
        // Shows the locally saved list right away. fetchAccountStatus with reloadUsers true then
        // runs the status callback with the same adapter and reset step.
        refreshProfileList(adapter, emptyView, adapterReset);
        AccountStatusCallback verifySubscription = new AccountStatusCallback(this, adapter, emptyView, adapterReset, 1);
        fetchAccountStatus(true, verifySubscription);
        ActivityClickListener manageProfileListener = new ActivityClickListener(accountStore, buttonFindViewById, objectHolder2, viewInflate, textView2, objectHolder, recyclerView, this, buttonFindViewById2);
        buttonFindViewById.setOnClickListener(manageProfileListener);
        LoginClickListener2 addProfileListener = new LoginClickListener2(0, this);
        buttonFindViewById2.setOnClickListener(addProfileListener);
        // Raised only for the old dialog's dismissal, and lowered before the new dialog gets its
        // listeners.
        suppressDismissCallback = true;
        Dialog dialog = profileDialog;
        if (dialog != null) dialog.dismiss();
        suppressDismissCallback = false;
        // Translucent full-screen theme. Cancel, dismiss and show are each handled by a helper
        // bound to this activity.
        Dialog dialog2 = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog2.setContentView(viewInflate);
        dialog2.setCancelable(true);
        dialog2.setOnCancelListener(new DialogCancelHandler(0, this));
        dialog2.setOnDismissListener(new DismissHandler(1, this));
        dialog2.setOnShowListener(new DialogShowListener(this, objectHolder, accountStore, buttonFindViewById, buttonFindViewById2, recyclerView, 0));
        profileDialog = dialog2;
        dialog2.show();
        Dialog dialog3 = profileDialog;
        if (dialog3 != null) {
            Window windowRef = dialog3.getWindow();
            // Transparent background, MATCH_PARENT (-1) in both directions and CENTER gravity
            // (17), applied once show() has set up the window.
            if (windowRef != null) {
                windowRef.setBackgroundDrawable(new ColorDrawable(0));
                windowRef.setLayout(-1, -1);
                windowRef.setGravity(17);
                View decorViewRef = windowRef.getDecorView();
                // Hides the system bars; a swipe shows them for a moment.
                WindowInsetsControllerCompat insets = WindowCompat.getInsetsController(windowRef, decorViewRef);
                insets.hide(WindowInsetsCompat.Type.systemBars());
                insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
        // The dialog starts outside edit mode, and this call also sets its texts.
        setProfileEditMode(accountStore, objectHolder2, viewInflate, textView2, objectHolder, buttonFindViewById, false);
        JsonMapper gsonLookup = SavedAccounts.gson;
        // Accounts are loaded and searched again; the matching id, or null, decides which row gets
        // focus.
        Iterator accountsIt = SavedAccounts.loadAccounts(this).iterator();
        Object foundObject;
        while (true) {
            if (!accountsIt.hasNext()) {
                foundObject = null;
                break;
            }
            foundObject = accountsIt.next();
            if (matchesSavedCredentials((SavedAccount) foundObject)) {
                break;
            }
        }

        SavedAccount foundAccount = (SavedAccount) foundObject;
        focusSavedProfile(this, accountStore, buttonFindViewById, buttonFindViewById2, recyclerView, foundAccount != null ? foundAccount.getId() : null);
    }

    /**
     * Shows a QR image for the configured support number, trimmed, in the generic modal. A missing
     * or blank number gives a toast when showToastOnEmpty is set, and otherwise a config fetch
     * with a follow-up task.
     */
    public final void showWhatsAppSupport(boolean showToastOnEmpty) {
        String supportNumber = AppConfig.supportWhatsapp;
        String numberTrimmed = null;
        if (supportNumber != null) {
            numberTrimmed = StringUtils.trim(supportNumber).toString();
        }

        String number = numberTrimmed == null ? "" : numberTrimmed;
        if (number.length() == 0) {
            if (!showToastOnEmpty) {
                fetchRemoteConfig(new LoginStateTask(0, this));
                return;
            }
            CoroutineUtils2.makeToast(this, AppLocale.language.equals("en") ? "Support is currently unavailable" : "Soporte no disponible en este momento", 0).show();
            return;
        }
        stopCarousel();
        TextView textView = genericTitleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenericTitle");
            throw null;
        }
        textView.setText(AppLocale.language.equals("en") ? "WhatsApp support" : "Soporte por WhatsApp");
        TextView textView2 = genericInfoView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenericInfo");
            throw null;
        }
        textView2.setText(AppLocale.language.equals("en") ? "Scan the QR code or press Down to contact support" : "Escanea el codigo QR o pulsa abajo para hablar con soporte");
        sizeGenericImage(220);
        ImageView imageView = genericContentView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivGenericContent");
            throw null;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 12dp padding and an opaque white background (-1) frame the QR image; at density 3.0 the
        // padding is 36 px.
        int padding = (int) (12.0f * getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setBackgroundColor(-1);
        // The image is requested from a public QR service, encoding a chat link built from the
        // number. The click listener below gets the same number.
        loadPosterImage("https://api.qrserver.com/v1/create-qr-code/?size=600x600&data=https://wa.me/".concat(number));
        imageView.setOnClickListener(new ClickActionListener(this, 7, number));
        View view = genericModal;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modalGeneric");
            throw null;
        }
        view.setVisibility(0);
        findViewById(R.id.btn_close_generic_login).requestFocus();
    }

    /**
     * Removes only the hide runnable from timeoutHandler; callbacks on mainHandler are untouched.
     */
    public final void cancelHideTask() {
        timeoutHandler.removeCallbacks(hideTimeoutTask);
    }

    /**
     * Without a running rotation nothing is removed; the field is cleared either way.
     */
    public final void stopCarousel() {
        RotatingMessageRunnable carousel = carouselTask;
        if (carousel != null) mainHandler.removeCallbacks(carousel);

        carouselTask = null;
    }

    /**
     * Checks the device MAC address with the repository. The reply goes to an ActivityListCallback
     * along with reloadUsers and after, which may be null, as onCreate passes it.
     */
    public final void fetchAccountStatus(boolean reloadUsers, Task after) {
        String macAddress = Localizer.getMacAddress(this);
        ActivityListCallback resultHandler = new ActivityListCallback(this, reloadUsers, after, 0);
        accountRepository.checkMacAddress(macAddress, (kotlin.jvm.functions.Function1) resultHandler);
    }

    /**
     * Switches the form to user login: the user fields and saved-accounts button become visible,
     * the labels follow the language, the MAC address is shown and the hide task is cancelled.
     */
    public final void showLoginFields() {
        findViewById(R.id.layout_user_login).setVisibility(0);
        findViewById(R.id.btn_saved_accounts).setVisibility(0);
        ((Button) findViewById(R.id.btn_login)).setText(AppLocale.language.equals("en") ? "Sign in" : "Entrar");
        ((TextView) findViewById(R.id.cinema_mac)).setText(Localizer.getMacAddress(this));
        TextView textView = loginFormTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLoginFormTitle");
            throw null;
        }
        textView.setText(AppLocale.language.equals("en") ? "Welcome back" : "Bienvenido de nuevo");
        TextView textView2 = loginFormSubtitle;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLoginFormSubtitle");
            throw null;
        }
        textView2.setText(AppLocale.language.equals("en") ? "Choose your next story." : "Elige tu próxima historia.");
        TextView textView3 = loginModeHint;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLoginModeHint");
            throw null;
        }
        textView3.setText(AppLocale.language.equals("en") ? "If your TV is already activated, press Sign in without filling in the fields." : "Si tu TV ya está activada, pulsa Entrar sin completar los campos.");
        cancelHideTask();
    }

    /**
     * Loads saved accounts from storage on each call, replaces the adapter's list and shows the
     * empty text only for an empty list. The same list is then passed to after.
     */
    public final void refreshProfileList(CarouselHolder adapter, TextView emptyText, SuspendFunction1 after) {
        JsonMapper gson = SavedAccounts.gson;
        List items = SavedAccounts.loadAccounts(this);
        adapter.getClass();
        adapter.items = items;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        after.a(items);
    }

    /**
     * Binds views and listeners and configures the events WebView. It then acts on stored
     * preferences and intent extras: it may register the stored login as a saved account, prefill
     * the form, schedule auto-login or hide the form to reopen the profiles picker.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go to BackPressHandler, registered against this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 1));
        SettingsStore.loadPrefs(this);
        setContentView(R.layout.activity_login);
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed when the screen
        // opens.
        getWindow().setSoftInputMode(3);
        View viewRequireViewById = findViewById(R.id.rv_highlights_login);
        viewRequireViewById.getClass();
        ((tl1) viewRequireViewById).setLayoutManager(new TvRowLayoutManager(0));
        View viewRequireViewById2 = findViewById(R.id.modal_synopsis_login);
        viewRequireViewById2.getClass();
        synopsisModal = viewRequireViewById2;
        View viewRequireViewById3 = findViewById(R.id.tv_modal_title_login);
        viewRequireViewById3.getClass();
        TextView textView = (TextView) viewRequireViewById3;
        View viewRequireViewById4 = findViewById(R.id.tv_modal_overview_login);
        viewRequireViewById4.getClass();
        TextView textView2 = (TextView) viewRequireViewById4;
        View viewRequireViewById5 = findViewById(R.id.modal_generic_login);
        viewRequireViewById5.getClass();
        genericModal = viewRequireViewById5;
        View viewRequireViewById6 = findViewById(R.id.tv_generic_title_login);
        viewRequireViewById6.getClass();
        genericTitleView = (TextView) viewRequireViewById6;
        View viewRequireViewById7 = findViewById(R.id.iv_generic_content_login);
        viewRequireViewById7.getClass();
        genericContentView = (ImageView) viewRequireViewById7;
        View viewRequireViewById8 = findViewById(R.id.tv_generic_info_login);
        viewRequireViewById8.getClass();
        genericInfoView = (TextView) viewRequireViewById8;
        View viewRequireViewById9 = findViewById(R.id.modal_webview_events);
        viewRequireViewById9.getClass();
        webViewModal = viewRequireViewById9;
        View viewRequireViewById10 = findViewById(R.id.wv_events_login);
        viewRequireViewById10.getClass();
        WebView webView = (WebView) viewRequireViewById10;
        eventsWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.getClass();
        // JavaScript, DOM storage and database storage are on for the schedule page; file and
        // content access are off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Called through reflection with every failure ignored, so a WebView lacking these setters
        // does not stop setup.
        try {
            settings.getClass().getMethod("setAllowFileAccessFromFileURLs", Boolean.TYPE).invoke(settings, Boolean.FALSE);
            settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE).invoke(settings, Boolean.FALSE);
        } catch (Exception unused) {
        }
        // Compatibility mode lets a secure page load some insecure content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setLoadsImagesAutomatically(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        WebView webView2 = eventsWebView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewEvents");
            throw null;
        }

        cookieManager.setAcceptThirdPartyCookies(webView2, true);
        // -1 is LOAD_DEFAULT.
        settings.setCacheMode(-1);
        settings.setUserAgentString(AppUtils.getUserAgent(this));
        WebView webView3 = eventsWebView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewEvents");
            throw null;
        }

        webView3.setWebViewClient(new AppWebViewClient(1));
        WebView webView4 = eventsWebView;
        if (webView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewEvents");
            throw null;
        }

        webView4.setWebChromeClient(new WebChromeClient());
        WebView webView5 = eventsWebView;
        if (webView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewEvents");
            throw null;
        }

        // 2 is LAYER_TYPE_HARDWARE.
        webView5.setLayerType(2, null);

        View viewRequireViewById11 = findViewById(R.id.login_progress);
        viewRequireViewById11.getClass();
        loginProgress = (ProgressBar) viewRequireViewById11;
        View viewRequireViewById12 = findViewById(R.id.tv_login_form_title);
        viewRequireViewById12.getClass();
        loginFormTitle = (TextView) viewRequireViewById12;
        View viewRequireViewById13 = findViewById(R.id.tv_login_form_subtitle);
        viewRequireViewById13.getClass();
        loginFormSubtitle = (TextView) viewRequireViewById13;
        View viewRequireViewById14 = findViewById(R.id.tv_login_mode_hint);
        viewRequireViewById14.getClass();
        loginModeHint = (TextView) viewRequireViewById14;
        // Info text built in code: white, 13sp, centred, with 12px top padding. It is appended to
        // the progress bar's parent, which must be a LinearLayout or the cast throws.
        TextView textView3 = new TextView(this);
        textView3.setTextColor(-1);
        textView3.setTextSize(13.0f);
        textView3.setGravity(17);
        textView3.setPadding(0, 12, 0, 0);
        loadingInfoView = textView3;
        ProgressBar progressBar = loginProgress;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }

        ViewParent parent = progressBar.getParent();
        parent.getClass();
        LinearLayout parent2 = (LinearLayout) parent;
        TextView textView4 = loadingInfoView;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLoadingInfo");
            throw null;
        }

        parent2.addView(textView4);
        EditText editText = (EditText) findViewById(R.id.et_user);
        EditText editText2 = (EditText) findViewById(R.id.et_password);
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_show_password);
        Button button = (Button) findViewById(R.id.btn_login);
        Button button2 = (Button) findViewById(R.id.btn_saved_accounts);
        editText.getClass();
        // Each control gets a key listener built from two focus providers for its neighbours. This
        // links the user field, password field, show-password box, login button and saved-accounts
        // button. The two ends use FixedBuffer(10) where a neighbour would be.
        FixedBuffer focusPassword = new FixedBuffer(10);
        FocusTargetProvider checkPrev = new FocusTargetProvider(editText2, 0);
        editText.setOnKeyListener(new KeyEventHandler(focusPassword, 4, checkPrev));
        editText2.getClass();
        FocusTargetProvider userPrev = new FocusTargetProvider(editText, 1);
        ViewTargetProvider loginPrev = new ViewTargetProvider(checkBox, 0);
        editText2.setOnKeyListener(new KeyEventHandler(userPrev, 4, loginPrev));
        checkBox.getClass();
        FocusTargetProvider passwordPrev = new FocusTargetProvider(editText2, 1);
        ButtonProvider btnLogin = new ButtonProvider(button, 0);
        checkBox.setOnKeyListener(new KeyEventHandler(passwordPrev, 4, btnLogin));
        button.getClass();
        ViewTargetProvider checkNext = new ViewTargetProvider(checkBox, 1);
        ButtonProvider savedAccount = new ButtonProvider(button2, 0);
        button.setOnKeyListener(new KeyEventHandler(checkNext, 4, savedAccount));
        button2.getClass();
        ButtonProvider btnNext = new ButtonProvider(button, 1);
        FixedBuffer btnSaved = new FixedBuffer(10);
        button2.setOnKeyListener(new KeyEventHandler(btnNext, 4, btnSaved));
        EditText passwordField = (EditText) findViewById(R.id.et_password);
        CheckBox showPasswordCheckbox = (CheckBox) findViewById(R.id.cb_show_password);
        showPasswordCheckbox.setOnCheckedChangeListener(new PasswordVisibilityListener(passwordField));
        ((Button) findViewById(R.id.btn_close_modal_login)).setOnClickListener(new LoginClickListener2(1, this));
        ((Button) findViewById(R.id.btn_close_generic_login)).setOnClickListener(new LoginClickListener2(2, this));
        ((Button) findViewById(R.id.btn_close_webview_events)).setOnClickListener(new LoginClickListener2(3, this));
        ((Button) findViewById(R.id.btn_saved_accounts)).setOnClickListener(new LoginClickListener2(4, this));
        ((Button) findViewById(R.id.btn_login)).setOnClickListener(new LoginClickListener2(5, this));
        findViewById(R.id.card_banner_login).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.card_support_login).setOnClickListener(new LoginClickListener2(6, this));
        findViewById(R.id.card_news_login).setOnClickListener(new LoginClickListener2(7, this));
        findViewById(R.id.card_events_login).setOnClickListener(new LoginClickListener2(8, this));
        // The controller gets a typed reference to this class's submitLocalCredentials; onResume
        // starts its job.
        this.credentialSubmitter = new ActivationController(this, new TypedRequest(3, this, LoginActivity.class, "submitLocalCredentials", "submitLocalCredentials(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V", 0, 0));
        if (isActivityUsable()) {
            runOnUiThread(new DeferredAction2(this, this, false, 12));
        }

        // Stored session keys are USER, PASS, DNS, LOGIN_MODE (default "MAC") and PASS_PROTECTED.
        // Null strings become "".
        SharedPreferences prefs = getSharedPreferences("XTREAM_PREFS", 0);
        String userFromPrefs = prefs.getString("USER", "");
        String userStr = userFromPrefs == null ? "" : userFromPrefs;
        String passFromPrefs = prefs.getString("PASS", "");
        String passStr = passFromPrefs == null ? "" : passFromPrefs;
        String dnsFromPrefs = prefs.getString("DNS", "");
        String dnsStr = dnsFromPrefs == null ? "" : dnsFromPrefs;
        String savedLoginMode = prefs.getString("LOGIN_MODE", "MAC");
        boolean protectedLogin = prefs.getBoolean("PASS_PROTECTED", false);
        boolean forceManualLogin = getIntent().getBooleanExtra("force_manual_login", false);
        // A forced manual login discards any pending splash return and message, so onResume will
        // not act on them.
        if (forceManualLogin) {
            pendingSplashReturn = false;
            pendingLoginMessage = null;
        }
        boolean skipAuto = getIntent().getBooleanExtra("skip_auto_login", false);
        boolean openSavedAccounts = getIntent().getBooleanExtra("open_saved_accounts", false);
        savedAccountsRequested = openSavedAccounts;
        macLoginMode = false;
        showLoginFields();
        fetchRemoteConfig(null);
        // A complete stored login, with DNS, user and password all non-blank, is registered as a
        // saved account along with its protected flag.
        if (!macLoginMode && !StringUtils.isBlank(dnsStr) && !StringUtils.isBlank(userStr) && !StringUtils.isBlank(passStr)) {
            JsonMapper gson = SavedAccounts.gson;
            SavedAccounts.addAccount(this, userStr, passStr, dnsStr, null, protectedLogin, 112);
        }

        // The status lookup reloads users only when the picker was requested.
        fetchAccountStatus(openSavedAccounts, null);
        if (!forceManualLogin && !openSavedAccounts) {
            // MAC mode and protected accounts never prefill the credentials
            boolean hideCredentials = Intrinsics.areEqual(savedLoginMode, "MAC") || protectedLogin;
            ((EditText) findViewById(R.id.et_user)).setText(hideCredentials ? "" : userStr);
            ((EditText) findViewById(R.id.et_password)).setText(hideCredentials ? "" : passStr);
        } else {
            ((EditText) findViewById(R.id.et_user)).setText("");
            ((EditText) findViewById(R.id.et_password)).setText("");
            ((EditText) findViewById(R.id.et_user)).requestFocus();
        }

        // A missing or blank message shows nothing; any other message is shown as a long toast.
        String autoLoginMessage = getIntent().getStringExtra("auto_login_message");
        if (autoLoginMessage != null) {
            String msgText = StringUtils.isBlank(autoLoginMessage) ? null : autoLoginMessage;
            if (msgText != null) {
                CoroutineUtils2.makeToast(this, msgText, 1).show();
            }
        }
        // Auto-login needs user mode, no force_manual_login or skip_auto_login extra, and all
        // three values non-empty. It runs after 1000 ms unless a user interaction cancels it
        // first.
        if (!Intrinsics.areEqual(savedLoginMode, "MAC") && !forceManualLogin && !skipAuto && userStr.length() > 0 && passStr.length() > 0 && dnsStr.length() > 0) {
            DeferredTask autoLoginRunnable = new DeferredTask(this, dnsStr, userStr, passStr, 2);
            autoLoginTask = autoLoginRunnable;
            mainHandler.postDelayed(autoLoginRunnable, 1000L);
        }
        // The form is hidden (4 = INVISIBLE), and the picker step is posted to the button so it
        // runs after the current UI work.
        if (openSavedAccounts && !macLoginMode) {
            View loginRoot = findViewById(R.id.login_root);
            loginRoot.setVisibility(4);
            View savedAccountsButton = findViewById(R.id.btn_saved_accounts);
            LoginRunnable showIfNeeded = new LoginRunnable(1, this);
            savedAccountsButton.post(showIfNeeded);
        }
    }

    /**
     * Stops what could call back after destruction. The controller is cancelled and the generation
     * bumped so pending results are dropped. The dialog is dismissed with suppressDismissCallback
     * left raised, the WebView is pointed at a blank page, and pending runnables are removed.
     */
    @Override
    public final void onDestroy() {
        ActivationController controller = this.credentialSubmitter;
        if (controller != null) controller.cancel();

        this.requestGeneration++;
        this.suppressDismissCallback = true;
        Dialog dialog = this.profileDialog;
        if (dialog != null) dialog.dismiss();

        this.profileDialog = null;
        WebView v2 = this.eventsWebView;
        if (v2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewEvents");
            throw null;
        }

        v2.loadUrl("about:blank");
        cancelAutoLogin();
        LoginRunnable tmp = this.deferredFocusTask;
        if (tmp != null) this.mainHandler.removeCallbacks(tmp);

        this.deferredFocusTask = null;
        // Removes every remaining callback and message on mainHandler, including the banner
        // rotation and the activation timeout. The hide task is on timeoutHandler, hence the
        // separate cancel below.
        this.mainHandler.removeCallbacksAndMessages(null);
        cancelHideTask();
        super.onDestroy();
    }

    /**
     * Cancels the controller and, if an activation is pending, bumps the generation and aborts it
     * with a rescan message. It also stops the banner rotation and the hide task.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ActivationController controller = this.credentialSubmitter;
        if (controller != null) controller.cancel();

        if (this.activationCallback != null) {
            // Bumped before abortActivation, so results that arrive later for this activation fail
            // the generation check.
            this.requestGeneration++;
            String msg = AppLocale.language.equals("en") ?
                    "Activation cancelled. Scan the QR code again." :
                    "Activación cancelada. Vuelve a escanear el QR.";
            abortActivation(msg);
        }

        stopCarousel();
        cancelHideTask();
    }

    /**
     * Restarts the controller job in the lifecycle scope, then handles a return from the splash
     * screen. The static flag and message are read and cleared at once, so each acts only once.
     * The form stays hidden, the old dialog is dismissed and the message is toasted. The picker
     * step is then posted if no MAC login or connection is running.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ActivationController controller = this.credentialSubmitter;
        if (controller != null) {
            controller.cancel();
            // Each launch gets a generation one higher than before, set after the previous job is
            // cancelled.
            int gen = ++controller.generation;
            controller.job = CoroutineUtils.launch(
                    Localizer.getLifecycleScope((LoginActivity) controller.activity),
                    null,
                    TvActivationFlowKt.activationJob(controller, gen),
                    3);
        }

        if (isActivityUsable()) {
            runOnUiThread(new DeferredAction2(this, this, false, 12));
        }

        if (this.macLoginMode) {
            cancelHideTask();
        }

        boolean returning = pendingSplashReturn;
        String message = pendingLoginMessage;
        pendingSplashReturn = false;
        pendingLoginMessage = null;
        if (returning) {
            this.savedAccountsRequested = true;
        }

        View loginRoot = findViewById(R.id.login_root);
        if (loginRoot != null) {
            loginRoot.setVisibility(this.savedAccountsRequested ? View.INVISIBLE : View.VISIBLE);
        }

        if (returning) {
            this.suppressDismissCallback = true;
            Dialog dialog = this.profileDialog;
            if (dialog != null) dialog.dismiss();

            this.profileDialog = null;
            this.suppressDismissCallback = false;
        }

        if (message != null && !StringUtils.isBlank(message)) {
            CoroutineUtils2.makeToast(this, message, 1).show();
        }

        if (returning
                && !this.macLoginMode
                && !this.connecting
                && !this.isFinishing()
                && !this.isDestroyed()) {
            View savedBtn = findViewById(R.id.btn_saved_accounts);
            LoginRunnable task = new LoginRunnable(0, this);
            savedBtn.post(task);
        }
    }

    /**
     * Any key or touch cancels a pending auto-login; the hide task is also cancelled unless a
     * connection is running.
     */
    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        cancelAutoLogin();
        if (!this.connecting) {
            cancelHideTask();
        }
    }

    /**
     * Removes the pending auto-login runnable, if any, and forgets it.
     */
    public final void cancelAutoLogin() {
        DeferredTask autoLoginRunnable = autoLoginTask;
        if (autoLoginRunnable != null) {
            mainHandler.removeCallbacks(autoLoginRunnable);
        }
        autoLoginTask = null;
    }

    /**
     * Signs in with a saved profile only if its id is still among the stored accounts; with an
     * empty or stale list nothing happens. It writes the profile into the stored preferences,
     * leaving MAC mode if needed, and opens the splash screen with validation on.
     */
    public final void selectProfile(SavedAccount account) {
        JsonMapper gson = SavedAccounts.gson;
        List list = SavedAccounts.loadAccounts(this);
        if (list.isEmpty()) return;

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(((SavedAccount) iterator.next()).getId(), account.getId())) {
                // Computed before the preferences are overwritten, so it tells whether this
                // profile matches the login stored until now.
                boolean reusedProfile = matchesSavedCredentials(account);
                if (this.macLoginMode) {
                    this.macLoginMode = false;
                    getSharedPreferences("XTREAM_PREFS", 0).edit().putString("LOGIN_MODE", "USER").apply();
                    showLoginFields();
                }

                cancelAutoLogin();
                JsonMapper gsonTouch = SavedAccounts.gson;
                SavedAccounts.touchAccount(this, account.getId());
                SharedPreferences.Editor editor = getSharedPreferences("XTREAM_PREFS", 0).edit();
                byte[] key = KeyGen.key;
                String username = account.getUsername();
                String password = account.getPassword();
                String dns = account.getDns();
                // getClass throws a NullPointerException here when the profile has no DNS.
                dns.getClass();
                // A DNS from KeyGen for these credentials takes precedence over the profile's own.
                String resolvedDns = KeyGen.resolveDns(username, password);
                editor.putString("DNS", resolvedDns != null ? resolvedDns : dns);
                editor.putString("USER", account.getUsername());
                editor.putString("PASS", account.getPassword());
                editor.putString("LOGIN_MODE", "USER");
                // Protected only when the profile is flagged and also has some panel data: an id,
                // an active flag, a non-blank status or an expiry. Example: flagged with only a
                // blank status gives false; flagged with an expiry gives true.
                boolean passwordProtected = account.isProtectedProfile()
                        && ((account.getPanelId() != null || account.getPanelActive() != null)
                        || (account.getPanelStatus() != null && !StringUtils.isBlank(account.getPanelStatus()))
                        || account.getExpiryMillis() != null);
                editor.putBoolean("PASS_PROTECTED", passwordProtected);
                Long expiry = account.getExpiryMillis();
                // A missing or non-positive expiry deletes the stored value rather than writing 0.
                if (expiry == null || expiry.longValue() <= 0L) {
                    editor.remove("ACCOUNT_EXPIRY_MS");
                } else {
                    editor.putLong("ACCOUNT_EXPIRY_MS", expiry.longValue());
                }

                editor.apply();
                openSplashForContent(account.getDns(), account.getUsername(), account.getPassword(), true, true, reusedProfile);
                return;
            }
        }
    }

    /**
     * Requests the remote config; the reply goes to a DataFetcher of kind 4, along with the
     * follow-up, which may be null.
     */
    public final void fetchRemoteConfig(Task after) {
        DataFetcher resultHandler = new DataFetcher(this, 4, after);
        accountRepository.fetchConfig(resultHandler);
    }

    /**
     * Compares the profile with the stored USER and DNS after trimming both sides, with trailing
     * '/' also stripped from both DNS values. Example: a stored "abc/ " and a profile DNS "abc"
     * both compare as "abc".
     */
    public final boolean matchesSavedCredentials(SavedAccount account) {
        SharedPreferences prefs = getSharedPreferences("XTREAM_PREFS", 0);
        String storedUser = prefs.getString("USER", "");
        String storedUsername = StringUtils.trim(storedUser == null ? "" : storedUser).toString();
        String storedDns = prefs.getString("DNS", "");
        String storedDnsNormalized = StringUtils.trimEnd(StringUtils.trim(storedDns != null ? storedDns : "").toString(), '/');
        return iz1.y0(storedUsername, StringUtils.trim(account.getUsername()).toString())
                && iz1.y0(storedDnsNormalized, StringUtils.trimEnd(StringUtils.trim(account.getDns()).toString(), '/'));
    }

    public final boolean isActivityUsable() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Loads url with Glide into the generic image, with a placeholder, cross-fade and centre crop.
     * It throws if the image view is not bound yet.
     */
    public final void loadPosterImage(String url) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this)
                .load(url)
                .placeholder(R.drawable.bg_content_poster_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop();
        ImageView imageView = genericContentView;
        if (imageView != null) {
            request.into(imageView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivGenericContent");
            throw null;
        }
    }

    /**
     * Hides the form and the dialog's window rather than dismissing them, then starts the splash
     * screen in content_loading mode with the credentials and flags. Setting pendingSplashReturn
     * makes the next onResume treat its resume as a return.
     */
    public final void openSplashForContent(String dns, String user, String pass, boolean validateLogin, boolean profileSelected, boolean profileReused) {
        View loginRoot = findViewById(R.id.login_root);
        if (loginRoot != null) {
            loginRoot.setVisibility(4);
        }

        Dialog dialog = profileDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setVisibility(4);
                }
            }
        }

        pendingSplashReturn = true;
        Intent intent = new Intent(this, SplashActivity.class);
        // 65536 is FLAG_ACTIVITY_NO_ANIMATION; together with overridePendingTransition(0, 0) the
        // switch runs without animation.
        intent.addFlags(65536);
        intent.putExtra("mode", "content_loading");
        intent.putExtra("dns", dns);
        intent.putExtra("user", user);
        intent.putExtra("pass", pass);
        intent.putExtra("validate_login", validateLogin);
        intent.putExtra("return_to_existing_login", true);
        intent.putExtra("profile_selected", profileSelected);
        intent.putExtra("profile_reused", profileReused);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Loads the configured events URL into the WebView modal. An empty URL gives a toast when
     * showToastOnEmpty is set, and otherwise a config fetch with a follow-up task.
     */
    public final void showEventSchedule(boolean showToastOnEmpty) {
        String scheduleUrl = AppConfig.eventsUrl;
        String urlTrimmed = null;
        if (scheduleUrl != null) {
            urlTrimmed = StringUtils.trim(scheduleUrl).toString();
        }

        String url = urlTrimmed == null ? "" : urlTrimmed;
        if (url.length() == 0) {
            if (showToastOnEmpty) {
                String msg = AppLocale.language.equals("en") ? "Event schedule unavailable" : "Programacion de eventos no disponible";
                CoroutineUtils2.makeToast(this, msg, 0).show();
                return;
            }
            fetchRemoteConfig(new LoginStateTask(3, this));
            return;
        }
        WebView webView = eventsWebView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewEvents");
            throw null;
        }
        webView.loadUrl(url);
        View modal = webViewModal;
        if (modal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modalWebView");
            throw null;
        }
        modal.setVisibility(0);
        findViewById(R.id.btn_close_webview_events).requestFocus();
    }

    /**
     * Returns to an empty manual form. The generation is bumped and connection and pending splash
     * state are cleared. force_manual_login goes into the intent, which showLoginForm reads right
     * after to focus the user field. The dialog is dismissed, auto-login cancelled and the mode
     * stored as USER.
     */
    public final void resetToManualLogin() {
        requestGeneration++;
        connecting = false;
        pendingSplashReturn = false;
        pendingLoginMessage = null;
        getIntent().putExtra("force_manual_login", true);
        showLoginForm();

        Dialog dialog = profileDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        cancelAutoLogin();
        macLoginMode = false;

        SharedPreferences prefs = getSharedPreferences("XTREAM_PREFS", 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("LOGIN_MODE", "USER").apply();

        showLoginFields();
        ((EditText) findViewById(R.id.et_user)).setText("");
        ((EditText) findViewById(R.id.et_password)).setText("");
        ((EditText) findViewById(R.id.et_user)).requestFocus();
    }

    /**
     * Builds the server list from the credentials, the DNS and the store. An empty list aborts the
     * activation; otherwise the attempt starts at index 0 with credentialsRejected false.
     */
    public final void attemptLogin(String dns, String user, String pass) {
        byte[] key = KeyGen.key;
        List servers = KeyGen.buildServerList(user, pass, dns, dnsStore);
        if (servers.isEmpty()) {
            abortActivation("Fallo la conexion con todos los servidores.");
            return;
        }
        connectToServer(servers, 0, user, pass, false);
    }
}

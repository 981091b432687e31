/*
 * Shows the signed-in account's details on a TV-style screen. onCreate builds the whole layout in
 * code: a header, an account line, six label/value cards in rows of two, a hint line, and
 * Refresh/Back buttons with explicit D-pad focus links. Each onStart calls refreshAccount, which
 * cancels earlier requests, clears account and checkResult, and enqueues a login request. When a
 * primary DNS is configured it also enqueues a check_mac request. onRequestDone counts down a
 * Counter shared by those requests, redraws the cards through updateInfoViews and sets a summary
 * hint once the count reaches zero; onStop cancels whatever is still pending.
 */
package com.lanrivik.yorch;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import unnamed.AccountConfig;
import unnamed.ActionClickListener;
import unnamed.ActivationController;
import unnamed.AppContainer;
import unnamed.AppHelper;
import unnamed.AppLocale;
import unnamed.ArrayUtils;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.Counter;
import unnamed.DeviceInfo;
import unnamed.IntParser;
import unnamed.JsonCodec;
import unnamed.ListUtils;
import unnamed.LoadStatus;
import unnamed.Localizer;
import unnamed.LoginResponse;
import unnamed.MacResponse;
import unnamed.PosterHelper;
import unnamed.PreferencesSupplier;
import unnamed.PrefsLazy;
import unnamed.ResponseHandler;
import kotlin.Result;
import unnamed.ResultHelper;
import unnamed.SavedAccount;
import unnamed.SavedAccounts;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.TimestampParser;
import unnamed.UnitValue;
import unnamed.UserInfo;
import unnamed.ViewContext;
import unnamed.XtreamApi;

public final class MyAccountActivity extends ViewContext {
    /**
     * Bumped by cancelPendingCalls. refreshAccount passes a snapshot of it to each request's
     * callback controller, so that snapshot no longer matches once the next refresh or onStop
     * runs.
     */
    public int generation;
    public UserInfo account;
    public MacResponse checkResult;
    /**
     * True when the primary DNS from AccountConfig is blank. In that case only the login request
     * runs, and updateInfoViews takes the expiry from checkResult or the loaded account instead of
     * the stored ACCOUNT_EXPIRY_MS preference.
     */
    public boolean useCachedAccount;
    public TextView hintView;
    public TextView refreshButton;
    /**
     * Retrofit calls of the current refresh, kept so cancelPendingCalls can cancel them all.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * Value TextViews in card order: 0 status, 1 expiry, 2 maximum connections, 3 active
     * connections, 4 creation date, 5 account type. updateInfoViews reads them by these indices.
     */
    public final ArrayList valueViews = new ArrayList();
    public final PrefsLazy preferencesLazy = new PrefsLazy(new PreferencesSupplier(9, this));

    /**
     * English only when the app language is exactly "en"; any other language gets the Spanish
     * text.
     */
    public static String notAvailableText() {
        if (AppLocale.language.equals("en")) {
            return "Not available";
        }
        return "No disponible";
    }

    /**
     * The failed flag is sticky, so one failure among the requests keeps it true. Example with two
     * requests: the first succeeds, the counter goes from 2 to 1 and only the cards are redrawn.
     * The second fails, the counter reaches 0, and the hint reports that some details could not be
     * updated.
     */
    public static final void onRequestDone(LoadStatus loadStatus, Counter counter, MyAccountActivity activity, boolean success) {
        loadStatus.failed = loadStatus.failed || !success;
        counter.value--;
        activity.updateInfoViews();
        if (counter.value == 0) {
            activity.hintView.setText(loadStatus.failed
                    ? AppLocale.language.equals("en") ? "Some details could not be updated. You can try again."
                    : "Algunos datos no se pudieron actualizar. Puedes volver a intentarlo."
                    : AppLocale.language.equals("en") ? "Details updated. Connections apply to the entire account."
                    : "Datos actualizados. Las conexiones corresponden a toda la cuenta.");
        }
    }

    /**
     * Bumps generation before cancelling every listed call and clearing the list; with an empty
     * list only the generation changes.
     */
    public final void cancelPendingCalls() {
        generation++;
        ArrayList calls = pendingCalls;
        int size = calls.size();
        int i = 0;
        while (i < size) {
            Object call = calls.get(i);
            i++;
            ((Call) call).cancel();
        }
        calls.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation 1 is vertical; padding and sizes throughout are scaled from dp by dp().
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        root.setPadding(dp(38), dp(22), dp(38), dp(22));
        root.setBackgroundResource(R.drawable.cinema_login_glow);
        LinearLayout header = new LinearLayout(this);
        // Gravity 16 centers the title and logo vertically. The title takes the remaining width
        // (weight 1) and the logo a fixed 150 by 40 dp box.
        header.setGravity(16);
        String title = getString(R.string.my_account_title);
        TextView titleView = new TextView(this);
        titleView.setId(-1);
        titleView.setText(title);
        titleView.setTextSize(30.0f);
        titleView.setTextColor(-1);
        titleView.setTypeface(Typeface.create("sans-serif", 1));
        header.addView(titleView, new LinearLayout.LayoutParams(0, dp(52), 1.0f));
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.legaz_logo);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logo.setContentDescription("Sample Cinema");
        header.addView(logo, new LinearLayout.LayoutParams(dp(150), dp(40)));
        root.addView(header);
        JsonCodec codec = SavedAccounts.gson;
        // Find the saved account that belongs to this device
        Iterator iterator = SavedAccounts.loadAccounts(this).iterator();
        Object found;
        String accountId;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            accountId = ((SavedAccount) found).getId();
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        } while (!Checks.areEqual(accountId, DeviceInfo.getProfileKey(this)));
        SavedAccount savedAccount = (SavedAccount) found;
        String accountLine;
        // The username is shown only when the PASS_PROTECTED preference is unset and the matching
        // saved account is not protected. A missing account counts as unprotected, and a null USER
        // value gives an empty name.
        if (!getPrefs().getBoolean("PASS_PROTECTED", false) && (savedAccount == null || !savedAccount.isProtectedProfile())) {
            String prefix = AppLocale.language.equals("en") ? "Username: " : "Usuario: ";
            String user = getPrefs().getString("USER", "");
            accountLine = prefix.concat(user == null ? "" : user);
        } else {
            accountLine = AppLocale.language.equals("en") ? "Protected account" : "Cuenta protegida";
        }
        TextView accountView = new TextView(this);
        accountView.setId(-1);
        accountView.setText(accountLine);
        accountView.setTextSize(14.0f);
        accountView.setTextColor(-1);
        accountView.setTypeface(Typeface.create("sans-serif", 0));
        accountView.setMaxLines(1);
        accountView.setEllipsize(TextUtils.TruncateAt.END);
        accountView.setTextColor(-4863789);
        root.addView(accountView, new LinearLayout.LayoutParams(-1, dp(30)));
        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(1);
        // The label order here fixes each value view's index in valueViews, which updateInfoViews
        // depends on.
        List labels = CollectionUtils.listOf(new String[]{Localizer.localize("Estado", "Status"),
                Localizer.localize("Fecha de vencimiento", "Expiry date"),
                Localizer.localize("Conexiones m\u00e1ximas", "Maximum connections"),
                Localizer.localize("Conexiones activas", "Active connections"),
                Localizer.localize("Fecha de creaci\u00f3n", "Created on"),
                Localizer.localize("Tipo de cuenta", "Account type")});
        ArrayList cards = new ArrayList();
        // Two cards per row
        ArrayList rows = ListUtils.chunked(2, labels);
        int rowCount = rows.size();
        int rowIndex = 0;
        while (rowIndex < rowCount) {
            Object row = rows.get(rowIndex);
            rowIndex++;
            Iterable<String> rowLabels = (List<String>) row;
            LinearLayout rowLayout = new LinearLayout(this);
            for (String label : rowLabels) {
                LinearLayout card = new LinearLayout(this);
                card.setId(View.generateViewId());
                card.setOrientation(1);
                card.setGravity(16);
                card.setPadding(dp(20), dp(10), dp(20), dp(10));
                card.setBackground(PosterHelper.buttonBackground(14, this, false));
                card.setFocusable(true);
                TextView labelView = PosterHelper.label(this, label, 12, 24);
                labelView.setTextColor(-4863789);
                card.addView(labelView);
                // Each value starts as the not-available text until updateInfoViews fills it, and
                // wraps to at most two lines.
                TextView valueView = PosterHelper.label(this, notAvailableText(), 19, 16);
                valueView.setMaxLines(2);
                LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(-1, -2);
                valueParams.topMargin = dp(8);
                card.addView(valueView, valueParams);
                valueViews.add(valueView);
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, dp(88), 1.0f);
                cardParams.setMargins(dp(4), dp(4), dp(4), dp(4));
                rowLayout.addView(card, cardParams);
                cards.add(card);
            }
            grid.addView(rowLayout);
        }
        NestedScrollView scrollView = new NestedScrollView(this);
        scrollView.setFocusable(false);
        scrollView.addView(grid);
        // Height 0 with weight 1 lets the scrollable grid take the space left between the header
        // and the hint and buttons.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        scrollParams.topMargin = dp(10);
        root.addView(scrollView, scrollParams);
        TextView hint = PosterHelper.label(this, "", 12, 24);
        hint.setGravity(17);
        hint.setTextColor(-4863789);
        hintView = hint;
        root.addView(hint, new LinearLayout.LayoutParams(-1, dp(36)));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(17);
        refreshButton = PosterHelper.createButton(this, AppLocale.language.equals("en") ? "Refresh" : "Actualizar", View.generateViewId(), true);
        View backButton = PosterHelper.createButtonDefault(this, AppLocale.language.equals("en") ? "Back" : "Volver", View.generateViewId(), 8);
        LinearLayout.LayoutParams refreshParams = new LinearLayout.LayoutParams(dp(190), dp(46));
        refreshParams.setMarginEnd(dp(14));
        buttons.addView(refreshButton, refreshParams);
        buttons.addView(backButton, new LinearLayout.LayoutParams(dp(160), dp(46)));
        refreshButton.setOnClickListener(new ActionClickListener(this, 0));
        backButton.setOnClickListener(new ActionClickListener(this, 1));
        // D-pad navigation between the cards; the bottom row leads to the buttons
        int cardCount = cards.size();
        int index = 0;
        int position = 0;
        while (index < cardCount) {
            Object item = cards.get(index);
            index++;
            int next = position + 1;
            View card = (View) item;
            int column = position % 2;
            // A left-column card points left to itself and right to its neighbour; a right-column
            // card points left to its neighbour and right to itself, so focus never leaves the
            // grid sideways. Left-column cards read cards.get(position + 1), so the card count
            // must be even.
            card.setNextFocusLeftId(((View) cards.get(column == 0 ? position : position - 1)).getId());
            card.setNextFocusRightId(((View) cards.get(column == 0 ? next : position)).getId());
            // Clamping to column makes top-row cards point up to themselves. Position 1 gives -1,
            // clamped to 1; position 3 gives 1.
            int above = position - 2;
            if (above < column) {
                above = column;
            }
            card.setNextFocusUpId(((View) cards.get(above)).getId());
            // Example: card 2 has card 4 below it. Card 4 has no card at index 6 and sits in
            // column 0, so down leads to Refresh, while card 5 leads to Back.
            View below = (View) ListUtils.getOrNull(position + 2, cards);
            int downId;
            if (below != null) {
                downId = below.getId();
            } else if (column == 0) {
                downId = refreshButton.getId();
            } else {
                downId = backButton.getId();
            }
            card.setNextFocusDownId(downId);
            position = next;
        }
        // Indices 4 and 5 assume exactly six cards. The self and sibling links below keep left,
        // right and down focus inside the button row.
        refreshButton.setNextFocusUpId(((View) cards.get(4)).getId());
        backButton.setNextFocusUpId(((View) cards.get(5)).getId());
        refreshButton.setNextFocusLeftId(refreshButton.getId());
        refreshButton.setNextFocusRightId(backButton.getId());
        backButton.setNextFocusLeftId(refreshButton.getId());
        backButton.setNextFocusRightId(backButton.getId());
        refreshButton.setNextFocusDownId(refreshButton.getId());
        backButton.setNextFocusDownId(backButton.getId());
        root.addView(buttons);
        setContentView(root);
        // Refresh gets the initial focus. account and checkResult are still null here, so the
        // first fill comes from the stored expiry preference and the not-available text.
        refreshButton.requestFocus();
        updateInfoViews();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Requests only run between start and stop, because every start refreshes and onStop
        // cancels.
        refreshAccount();
    }

    @Override
    public final void onStop() {
        cancelPendingCalls();
        super.onStop();
    }

    /**
     * Truncates rather than rounds: at density 1.5, dp(38) is 57 and dp(22) is 33.
     */
    public final int dp(int value) {
        return (int) (getResources().getDisplayMetrics().density * value);
    }

    public final SharedPreferences getPrefs() {
        // Preferences come from a lazy holder, so they are fetched on first use.
        return (SharedPreferences) preferencesLazy.getValue();
    }

    /**
     * The counter is set to the number of requests before any is enqueued, so callbacks and the
     * synchronous failure paths below can both count it down to zero.
     */
    public final void refreshAccount() {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        ArrayList calls = pendingCalls;
        Object result = UnitValue.INSTANCE;
        // Cancelling bumps generation first, and the value captured next identifies this round's
        // callbacks.
        cancelPendingCalls();
        int requestGeneration = generation;
        // Clearing both results and redrawing shows stored data or the not-available text while
        // the requests run.
        account = null;
        checkResult = null;
        useCachedAccount = StringUtils.isBlank((String) AccountConfig.dnsLazy.getValue());
        updateInfoViews();
        hintView.setText(AppLocale.language.equals("en") ? "Updating account details\u2026" : "Actualizando datos de tu cuenta\u2026");
        Counter counter = new Counter();
        counter.value = useCachedAccount ? 1 : 2;
        LoadStatus loadStatus = new LoadStatus();
        UnitVApp app = UnitVApp.instance;
        AppHelper helper = AppContainer.getInstance().getHelper();
        SharedPreferences prefs = getPrefs();
        String empty = "";
        // The login request goes to the address stored under DNS, with the stored USER and PASS. A
        // blank DNS throws inside the try, so it is handled like any other failure to start.
        String dns = prefs.getString("DNS", "");
        if (dns == null) {
            dns = "";
        }
        Object loginResult;
        try {
            if (StringUtils.isBlank(dns)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            XtreamApi api = helper.createSecondaryApi(dns);
            String storedUser = getPrefs().getString("USER", "");
            String user = storedUser == null ? "" : storedUser;
            String storedPass = getPrefs().getString("PASS", "");
            Call<LoginResponse> loginCall = api.authenticate(user, storedPass != null ? storedPass : empty);
            ResponseHandler responseHandler = new ResponseHandler(this, 0);
            // Registered before enqueue so a later cancel reaches it; each call gets a 10-second
            // timeout.
            calls.add(loginCall);
            loginCall.timeout().timeout(10L, timeUnit);
            loginCall.enqueue(new ActivationController(requestGeneration, this, responseHandler, loadStatus, counter));
            loginResult = result;
        } catch (Throwable th) {
            loginResult = new Result.Failure(th);
        }
        // UnitValue marks success, while a captured Throwable means nothing was enqueued, so the
        // request is counted down here as failed. Example: with a blank DNS and no primary DNS,
        // the counter starts at 1, this call brings it to 0, and the failure hint appears at once.
        if (ResultHelper.extractThrowable(loginResult) != null) {
            onRequestDone(loadStatus, counter, this, false);
        }
        if (!useCachedAccount) {
            try {
                // Sends this device's MAC to the primary API and uses a separate ResponseHandler
                // variant. It reuses result, which still holds UnitValue unless this block throws.
                Call<MacResponse> macCall = helper.createPrimaryApi((String) AccountConfig.dnsLazy.getValue()).call("check_mac", Localizer.deviceMac(this));
                ResponseHandler responseHandler = new ResponseHandler(this, 1);
                calls.add(macCall);
                macCall.timeout().timeout(10L, timeUnit);
                macCall.enqueue(new ActivationController(requestGeneration, this, responseHandler, loadStatus, counter));
            } catch (Throwable th) {
                result = new Result.Failure(th);
            }
            if (ResultHelper.extractThrowable(result) != null) {
                onRequestDone(loadStatus, counter, this, false);
            }
        }
    }

    /**
     * Recomputes all six values from account, checkResult and preferences. It runs at creation, at
     * each refresh and after each request, so any of them may be null.
     */
    public final void updateInfoViews() {
        UserInfo userInfo = account;
        String trialFlag = null;
        Long expiry;
        // With a loaded account and no primary DNS, the expiry is the first non-null of
        // checkResult's earliest timestamp and the account's expiry date.
        if (userInfo != null && useCachedAccount) {
            expiry = (Long) ListUtils.firstOrNull(ArrayUtils.filterNotNull(new Long[]{PosterHelper.earliestTimestamp(checkResult), TimestampParser.toMillisOrNull(userInfo.getExpDate())}));
        } else {
            // Otherwise the stored ACCOUNT_EXPIRY_MS wins. Its default of -1, or any value at or
            // below zero, means none; the fallback is then the account's expiry date when an
            // account is loaded.
            long storedExpiry = getPrefs().getLong("ACCOUNT_EXPIRY_MS", -1L);
            expiry = storedExpiry;
            if (storedExpiry <= 0L) {
                expiry = null;
            }
            if (expiry == null) {
                expiry = TimestampParser.toMillisOrNull(userInfo != null ? userInfo.getExpDate() : null);
            }
        }
        ArrayList views = valueViews;
        TextView statusView = (TextView) views.get(0);
        String text;
        MacResponse macResponse = checkResult;
        boolean macExpired = macResponse != null && Checks.areEqual(macResponse.getMacExpired(), Boolean.TRUE);
        // A missing expiry counts as not expired. An expiry in the past, or a true macExpired
        // flag, shows Expired whatever the status field says.
        if ((expiry == null || expiry > System.currentTimeMillis()) && !macExpired) {
            if (userInfo == null) {
                text = notAvailableText();
            } else if (Checks.areEqual(userInfo.getAuth(), "0")) {
                text = AppLocale.language.equals("en") ? "Unauthorized" : "Sin autorizaci\u00f3n";
            } else {
                String status = userInfo.getStatus();
                // Lowercased with Locale.ROOT so that "ACTIVE" and "Active" both match; unknown or
                // missing statuses show the not-available text.
                String lowerCase = status != null ? Strings.lowercase(Locale.ROOT, status, Locale.ROOT) : "";
                switch (lowerCase) {
                    case "active":
                        text = AppLocale.language.equals("en") ? "Active" : "Activa";
                        break;
                    case "banned":
                        text = AppLocale.language.equals("en") ? "Banned" : "Bloqueada";
                        break;
                    case "expired":
                        text = AppLocale.language.equals("en") ? "Expired" : "Vencida";
                        break;
                    case "disabled":
                        text = AppLocale.language.equals("en") ? "Disabled" : "Desactivada";
                        break;
                    default:
                        text = notAvailableText();
                        break;
                }
            }
        } else {
            text = AppLocale.language.equals("en") ? "Expired" : "Vencida";
        }
        statusView.setText(text);
        TextView expiryView = (TextView) views.get(1);
        String expiryText = null;
        if (expiry != null) {
            // Formatted in the device's default locale and time zone as day/month/year, a middle
            // dot, then 24-hour time.
            expiryText = new SimpleDateFormat("dd/MM/yyyy \u00b7 HH:mm", Locale.getDefault()).format(new Date(expiry.longValue()));
        }
        if (expiryText == null) {
            expiryText = AppLocale.language.equals("en") ? "No date provided" : "Sin fecha informada";
        }
        expiryView.setText(expiryText);
        TextView maxConnectionsView = (TextView) views.get(2);
        String maxConnectionsText = null;
        if (userInfo != null) {
            String maxConnections = userInfo.getMaxConnections();
            if (maxConnections != null) {
                // Example: " 3 " is trimmed and shown as 3, while "abc" does not parse and shows
                // the not-available text.
                Long count = IntParser.toLongOrNull(StringUtils.trim(maxConnections).toString());
                // Negative counts are shown as not available
                if (count != null && count.longValue() >= 0L) {
                    maxConnectionsText = count.toString();
                }
            }
        }
        if (maxConnectionsText == null) {
            maxConnectionsText = notAvailableText();
        }
        maxConnectionsView.setText(maxConnectionsText);
        TextView activeConnectionsView = (TextView) views.get(3);
        String activeConnectionsText = null;
        if (userInfo != null) {
            String activeConnections = userInfo.getActiveConnections();
            if (activeConnections != null) {
                // Same rule as maximum connections, including the rejection of negative counts.
                Long count = IntParser.toLongOrNull(StringUtils.trim(activeConnections).toString());
                if (count != null && count.longValue() >= 0L) {
                    activeConnectionsText = count.toString();
                }
            }
        }
        if (activeConnectionsText == null) {
            activeConnectionsText = notAvailableText();
        }
        activeConnectionsView.setText(activeConnectionsText);
        TextView createdView = (TextView) views.get(4);
        // A missing or unparseable creation date shows the not-available text, not the no-date
        // text used for expiry.
        Long created = TimestampParser.toMillisOrNull(userInfo != null ? userInfo.getCreatedAt() : null);
        String createdText = null;
        if (created != null) {
            createdText = new SimpleDateFormat("dd/MM/yyyy \u00b7 HH:mm", Locale.getDefault()).format(new Date(created.longValue()));
        }
        if (createdText == null) {
            createdText = notAvailableText();
        }
        createdView.setText(createdText);
        TextView typeView = (TextView) views.get(5);
        if (userInfo != null) {
            String isTrial = userInfo.getIsTrial();
            if (isTrial != null) {
                trialFlag = Strings.lowercase(Locale.ROOT, isTrial, Locale.ROOT);
            }
        }
        // The trial flag is compared lowercased, so "TRUE" and "1" both mean a trial, and "False"
        // or "0" an official account. Anything else, or no account, shows the not-available text.
        if ("0".equals(trialFlag) || "false".equals(trialFlag)) {
            text = AppLocale.language.equals("en") ? "Official" : "Oficial";
        } else if ("1".equals(trialFlag) || "true".equals(trialFlag)) {
            text = AppLocale.language.equals("en") ? "Trial" : "Prueba";
        } else {
            text = notAvailableText();
        }
        typeView.setText(text);
    }
}

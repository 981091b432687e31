/*
 * Handles Retrofit responses for panel and configuration requests, with kind choosing the shape of
 * the reply. Kind 0 passes a MacResponse or null, and kind 1 and the default branch pass whether a
 * panel account delete or update succeeded. Kind 2 turns the panel's account data into
 * SavedAccount values. Kind 3 applies a ConfigResponse to the host's DNS cache, to AppConfig and
 * to the XTREAM_PREFS preferences. Every branch of onResponse and onFailure ends by calling the
 * stored callback once, so the caller gets one answer per request, and warnings go to the host's
 * logTag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanrivik.yorch.UnitVApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

public final class PanelCallback<T> implements retrofit2.Callback<T> {
    /**
     * Selects the branch in onResponse and onFailure. The branches are 0 for checkMac, 1 for
     * delete, 2 for account sync, 3 for configuration, and any other value for account update, as
     * their log messages show.
     */
    public final int kind;
    /**
     * Receives the single outcome of each response or failure. Both constructors wrap a Kotlin
     * Function1 through a method reference to its invoke.
     */
    public final qg0 callback;
    /**
     * Supplies logTag for warnings. In kind 3 it also supplies the defaults CacheBundle whose DNS
     * list is rewritten.
     */
    public final CatalogRepository2 host;

    /**
     * Fixes kind to 3, so a callback built this way always runs the configuration branch.
     */
    public PanelCallback(kotlin.jvm.functions.Function1 callback, CatalogRepository2 host) {
        this.kind = 3;
        this.callback = callback::invoke;
        this.host = host;
    }

    /**
     * Dispatches on kind. The locals declared at the top are shared by several branches; emptyList
     * holds the sync result in kind 2 and the banner URL list in kind 3.
     */
    @Override
    public final void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> result) {
        boolean booleanOrDefault;
        List emptyList;
        Object errorBody;
        switch (this.kind) {
            case 0:
                String str = this.host.logTag;
                okhttp3.Response apiStatus = result.raw();
                // An unsuccessful HTTP status ends here with null, which is the same value
                // onFailure passes for kind 0.
                if (!apiStatus.isSuccessful()) {
                    Log.w(str, "checkMac no disponible: " + apiStatus.message());
                    this.callback.a(null);
                    return;
                }
                MacResponse macResponse = (MacResponse) result.body();
                // A successful status with an empty body is only logged. The null body still
                // reaches the callback below.
                if (macResponse == null) {
                    Log.w(str, "checkMac devolvio respuesta vacia");
                }
                this.callback.a(macResponse);
                return;
            case 1:
                Object obj = result.body();
                okhttp3.Response apiStatus2 = result.raw();
                // Success needs all three of a non-null body, a 2xx raw status and the body's own
                // isSuccessful flag. For example, a 200 reply whose AccountResult reports failure
                // yields false.
                boolean z = obj != null && apiStatus2.isSuccessful() && ((AccountResult) obj).isSuccessful();
                if (!z) {
                    String str2 = this.host.logTag;
                    AccountResult accountResult = (AccountResult) obj;
                    // The log prefers the body's message and falls back to the HTTP status message
                    // when the body or its message is null.
                    String message = accountResult != null ? accountResult.getMessage() : null;
                    if (message == null) {
                        message = apiStatus2.message();
                    }
                    Log.w(str2, "No se pudo eliminar la cuenta del panel: " + message);
                }
                this.callback.a(Boolean.valueOf(z));
                return;
            case 2:
                okhttp3.Response apiStatus3 = result.raw();
                // A failed status passes null rather than a list, which keeps a failed sync apart
                // from a reply with no usable accounts.
                if (!apiStatus3.isSuccessful()) {
                    Log.w(this.host.logTag, "No se pudo sincronizar las cuentas del panel: " + apiStatus3.message());
                    this.callback.a(null);
                    return;
                }
                MacResponse macResponse2 = (MacResponse) result.body();
                // A successful reply without a body passes m90.i instead of a built list.
                if (macResponse2 == null) {
                    emptyList = m90.i;
                } else {
                    List localAccounts;
                    List accounts = macResponse2.getAccounts();
                    // A non-empty accounts array is used as it is. Otherwise the top-level
                    // username, password, DNS, active, protected and expiry fields are wrapped as
                    // one PanelLinkedAccount, with status set to the text active or inactive from
                    // isActive().
                    if (accounts != null && !accounts.isEmpty()) {
                        localAccounts = macResponse2.getAccounts();
                    } else {
                        String username = macResponse2.getUsername();
                        String password = macResponse2.getPassword();
                        String dns = macResponse2.getDns();
                        Boolean active = macResponse2.isActive();
                        localAccounts = ya1.A(new PanelLinkedAccount(username, password, dns, active.booleanValue() ? "active" : "inactive", macResponse2.isActive(), macResponse2.getProtectedProfile(), macResponse2.getExpiryDate()));
                    }
                    List synced = new ArrayList();
                    // Each panel entry yields at most one SavedAccount. saveAccount stays null
                    // unless the username, password and DNS all end up non-empty.
                    for (PanelLinkedAccount panelLinkedAccount : (List<PanelLinkedAccount>) localAccounts) {
                        SavedAccount saveAccount = null;
                        String username2 = panelLinkedAccount.getUsername();
                        // A null username or password becomes the empty string instead of the
                        // result of az1.X0, so the length checks below drop the entry rather than
                        // failing on null.
                        String trimmed = username2 != null ? az1.X0(username2).toString() : null;
                        if (trimmed == null) {
                            trimmed = "";
                        }
                        String password2 = panelLinkedAccount.getPassword();
                        String trimmed2 = password2 != null ? az1.X0(password2).toString() : null;
                        if (trimmed2 == null) {
                            trimmed2 = "";
                        }
                        byte[] dnsData = DnsOverrides.data;
                        String dns2 = panelLinkedAccount.getDns();
                        String trimmed3 = dns2 != null ? az1.X0(dns2).toString() : null;
                        if (trimmed3 != null) {
                            // A non-null DNS also goes through az1.Y0 with '/'. A null DNS becomes
                            // the empty string.
                            trimmed3 = az1.Y0(trimmed3, '/');
                        }
                        String str3 = trimmed3;
                        if (str3 == null) {
                            str3 = "";
                        }
                        // a DNS known locally for this account replaces the panel's one
                        String knownDns = DnsOverrides.find(trimmed, trimmed2);
                        if (knownDns != null) {
                            str3 = knownDns;
                        }
                        if (trimmed.length() != 0) {
                            if (trimmed2.length() != 0) {
                                if (str3.length() != 0) {
                                    long currentTimeMillis;
                                    Number id = panelLinkedAccount.getId();
                                    String remoteAccountId = id != null ? Formatter.format(id.intValue(), "panel:") : "remote:" + Strings.normalize(Locale.US, trimmed, Locale.US) + "|" + str3.toLowerCase(Locale.US);
                                    Integer remoteId = panelLinkedAccount.getId();
                                    String lastLoginAt2 = panelLinkedAccount.getLastLoginAt();
                                    String trimmed4 = lastLoginAt2 != null ? az1.X0(lastLoginAt2).toString() : null;
                                    if (trimmed4 == null) {
                                        trimmed4 = "";
                                    }
                                    // An empty last-login text, a parse that returns null, or any
                                    // parse exception all fall back to the current time, so every
                                    // kept account gets a timestamp.
                                    if (trimmed4.length() == 0) {
                                        currentTimeMillis = System.currentTimeMillis();
                                    } else {
                                        try {
                                            // The expected text is year-month-day then
                                            // hours:minutes:seconds, parsed with Locale.US by a
                                            // formatter created for each entry.
                                            Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(trimmed4);
                                            currentTimeMillis = parse != null ? parse.getTime() : System.currentTimeMillis();
                                        } catch (Exception unused) {
                                            currentTimeMillis = System.currentTimeMillis();
                                        }
                                    }
                                    String status = panelLinkedAccount.getStatus();
                                    String trimmedStatus = status != null ? az1.X0(status).toString() : null;
                                    Boolean active2 = panelLinkedAccount.getActive();
                                    Long millis = CoroutineUtils2.toMillis(panelLinkedAccount.getExpiryDate());
                                    // The expiry goes through CoroutineUtils2.toMillis. The
                                    // protected flag is lp0.b of the panel value and Boolean.TRUE.
                                    boolean profileFlag = lp0.b(panelLinkedAccount.getProtectedProfile(), Boolean.TRUE);
                                    saveAccount = new SavedAccount(remoteAccountId, remoteId, trimmed, trimmed2, str3, currentTimeMillis, trimmedStatus, active2, millis, profileFlag);
                                }
                            }
                        }
                        if (saveAccount != null) {
                            synced.add(saveAccount);
                        }
                    }
                    // The kept accounts pass through gs.m0 with KeyComparator(5) before reaching
                    // the callback.
                    emptyList = gs.m0(synced, new KeyComparator(5));
                }
                this.callback.a(emptyList);
                return;
            case 3:
                // Kind 3 tests isSuccessful on the Retrofit Response, not on the raw OkHttp one.
                // On failure nothing is changed, and the callback gets null further down.
                if (result.isSuccessful()) {
                    ConfigResponse configResponse = (ConfigResponse) result.body();
                    if (configResponse != null) {
                        List dns3 = configResponse.getDns();
                        // DNS settings change only when the body has a dns list. The converted
                        // list replaces the cached one in memory and in DNS_LIST as a JSON array.
                        if (dns3 != null) {
                            CacheBundle cacheBundle = this.host.defaults;
                            SharedPreferences sharedPreferences = (SharedPreferences) cacheBundle.prefs;
                            cacheBundle.dnsList = CacheBundle.toDnsList(dns3);
                            sharedPreferences.edit().putString("DNS_LIST", new JSONArray((Collection) cacheBundle.dnsList).toString()).apply();
                            // If there is no current DNS, or gs.X rejects it against the new list,
                            // currentDns becomes gs.a0 of that list and is written to CURRENT_DNS.
                            // A current DNS that gs.X accepts is kept.
                            if (cacheBundle.currentDns == null || !gs.X((List) cacheBundle.dnsList, (String) cacheBundle.currentDns)) {
                                cacheBundle.currentDns = (String) gs.a0((List) cacheBundle.dnsList);
                                sharedPreferences.edit().putString("CURRENT_DNS", (String) cacheBundle.currentDns).apply();
                            }
                        }
                    }
                    // The rest runs only for a non-null body. It first rebuilds the previous
                    // settings from AppConfig and the cache, then lays the response over them,
                    // then stores the result. This order lets any field the response omits keep
                    // its previous value.
                    if (configResponse != null) {
                        UnitVApp application = UnitVApp.instance;
                        Context appContext = AppContainer.get().getApplicationContext();
                        SharedPreferences prefs = appContext.getSharedPreferences("XTREAM_PREFS", 0);
                        // Legacy keys are removed before any cached value is read.
                        AppUtils.removeLegacyKeys(prefs);
                        AppConfig appConfig = AppConfig.INSTANCE;
                        Boolean showTops = configResponse.getShowTops();
                        // showTops is handled apart from the other sections. The response value
                        // wins, then the cached value, then true, and the result is written back
                        // at once.
                        AppConfig.showTops = showTops != null ? showTops.booleanValue() : prefs.getBoolean("CACHED_SHOW_TOPS", true);
                        prefs.edit().putBoolean("CACHED_SHOW_TOPS", AppConfig.showTops).apply();
                        // For each other section the cached value is used when its key exists, and
                        // otherwise the current AppConfig value. The six results form flags, the
                        // fallback for any section the response leaves null.
                        boolean booleanOrDefault2 = prefs.contains("CACHED_SHOW_TV") ? prefs.getBoolean("CACHED_SHOW_TV", AppConfig.showTv) : AppConfig.showTv;
                        boolean booleanOrDefault3 = prefs.contains("CACHED_SHOW_HIGHLIGHTS") ? prefs.getBoolean("CACHED_SHOW_HIGHLIGHTS", AppConfig.showHighlights) : AppConfig.showHighlights;
                        if (prefs.contains("CACHED_SHOW_MOVIES")) {
                            booleanOrDefault = prefs.getBoolean("CACHED_SHOW_MOVIES", AppConfig.showMovies);
                        } else {
                            booleanOrDefault = AppConfig.showMovies;
                        }
                        boolean booleanOrDefault4 = prefs.contains("CACHED_SHOW_SERIES") ? prefs.getBoolean("CACHED_SHOW_SERIES", AppConfig.showSeries) : AppConfig.showSeries;
                        boolean booleanOrDefault5 = prefs.contains("CACHED_SHOW_KIDS") ? prefs.getBoolean("CACHED_SHOW_KIDS", AppConfig.showKids) : AppConfig.showKids;
                        boolean booleanOrDefault6 = prefs.contains("CACHED_SHOW_EXPLORE") ? prefs.getBoolean("CACHED_SHOW_EXPLORE", AppConfig.showExplore) : AppConfig.showExplore;
                        VisibilityFlags flags = AppUtils.buildVisibility(booleanOrDefault2, booleanOrDefault3, booleanOrDefault, booleanOrDefault4, booleanOrDefault5, booleanOrDefault6);
                        String trimToNull = AppUtils.trimToNull(AppConfig.userAgent);
                        // The user agent falls back from AppUtils.trimToNull of
                        // AppConfig.userAgent, to the same of CACHED_APP_USER_AGENT, to the fixed
                        // browser string.
                        if (trimToNull == null && (trimToNull = AppUtils.trimToNull(prefs.getString("CACHED_APP_USER_AGENT", null))) == null) {
                            trimToNull = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
                        }
                        // The support contact and the events URL follow the same
                        // AppConfig-then-cache order. Neither has a fixed default, so both may
                        // stay null.
                        String trimToNull2 = AppUtils.trimToNull(AppConfig.supportWhatsapp);
                        if (trimToNull2 == null) {
                            trimToNull2 = AppUtils.trimToNull(prefs.getString("CACHED_SUPPORT_WHATSAPP", null));
                        }
                        String trimToNull3 = AppUtils.trimToNull(AppConfig.eventsUrl);
                        String trimToNull4 = trimToNull3;
                        if (trimToNull3 == null) {
                            trimToNull4 = AppUtils.trimToNull(prefs.getString("CACHED_EVENTS_URL", null));
                        }
                        List newsBannerUrls = AppConfig.getNewsBannerUrls();
                        // The previous banner list is the AppConfig list, or the cached text split
                        // by AppUtils.splitUrls when that list is empty.
                        if (newsBannerUrls.isEmpty()) {
                            newsBannerUrls = AppUtils.splitUrls(prefs.getString("CACHED_NEWS_BANNER_URLS", null));
                        }
                        String trimToNull5 = AppUtils.trimToNull(AppConfig.newsBannerUrl);
                        String trimToNull6 = trimToNull5;
                        // The previous single banner URL falls back to gs.a0 of AppConfig's list,
                        // and then to the cached CACHED_NEWS_BANNER_URL value.
                        if (trimToNull5 == null) {
                            String str4 = (String) gs.a0(AppConfig.getNewsBannerUrls());
                            if (str4 == null) {
                                str4 = AppUtils.trimToNull(prefs.getString("CACHED_NEWS_BANNER_URL", null));
                            }
                            trimToNull6 = str4;
                        }
                        // The previous interval comes from the cache when it is stored there, and
                        // otherwise from AppConfig. It is held to 1..120 seconds.
                        int clamp = RangesKt.coerceIn(prefs.contains("CACHED_NEWS_BANNER_INTERVAL_SECONDS") ? prefs.getInt("CACHED_NEWS_BANNER_INTERVAL_SECONDS", AppConfig.newsBannerIntervalSeconds) : AppConfig.newsBannerIntervalSeconds, 1, 120);
                        String supportWhatsapp = configResponse.getSupportWhatsapp();
                        // A non-null response value replaces the support contact even when
                        // AppUtils.trimToNull turns it into null, so a blank value clears it; a
                        // missing value keeps the previous one. The events URL below works the
                        // same way.
                        if (supportWhatsapp != null) {
                            trimToNull2 = AppUtils.trimToNull(supportWhatsapp);
                        }
                        String eventsUrl = configResponse.getEventsUrl();
                        if (eventsUrl != null) {
                            trimToNull4 = AppUtils.trimToNull(eventsUrl);
                        }
                        List newsBannerUrls2 = configResponse.getNewsBannerUrls();
                        String newsBannerUrl = configResponse.getNewsBannerUrl();
                        // When the response carries a banner list, its cleaned entries win. If
                        // none survive cleaning, the response's single URL becomes a one-item
                        // list, or else the list is empty.
                        if (newsBannerUrls2 != null) {
                            List cleaned = AppUtils.cleanStrings(newsBannerUrls2);
                            emptyList = cleaned;
                            if (cleaned.isEmpty()) {
                                String single = AppUtils.trimToNull(newsBannerUrl);
                                emptyList = single != null ? ya1.A(single) : EmptyList.INSTANCE;
                            }
                        } else {
                            // Without a response list, the order is the response's single URL,
                            // then the previous list cleaned, then the previous single URL, else
                            // an empty list. For example, a response with only newsBannerUrl set
                            // yields a one-item list from it.
                            String single2 = AppUtils.trimToNull(newsBannerUrl);
                            if (single2 != null) {
                                emptyList = ya1.A(single2);
                            } else if (!newsBannerUrls.isEmpty()) {
                                emptyList = AppUtils.cleanStrings(newsBannerUrls);
                            } else {
                                String single3 = AppUtils.trimToNull(trimToNull6);
                                emptyList = single3 != null ? ya1.A(single3) : EmptyList.INSTANCE;
                            }
                        }
                        // The stored single URL is gs.a0 of the chosen list. If that gives null,
                        // AppUtils.trimToNull of the response's single URL is used when the
                        // response has one, and otherwise the previous single URL.
                        String str5 = (String) gs.a0(emptyList);
                        if (str5 == null) {
                            String newsBannerUrl2 = configResponse.getNewsBannerUrl();
                            str5 = newsBannerUrl2 != null ? AppUtils.trimToNull(newsBannerUrl2) : trimToNull6;
                        }
                        Integer newsBannerIntervalSeconds = configResponse.getNewsBannerIntervalSeconds();
                        // The response interval wins over the previous one, and either is clamped
                        // to 1..120, so 0 becomes 1 and 300 becomes 120.
                        int clamp2 = RangesKt.coerceIn(newsBannerIntervalSeconds != null ? newsBannerIntervalSeconds.intValue() : clamp, 1, 120);
                        String userAgent = configResponse.getUserAgent();
                        // A response user agent that AppUtils.trimToNull turns into null resets to
                        // the fixed browser string. A missing one keeps the previous value, and a
                        // usable one replaces it through the assignment inside the condition.
                        if (userAgent != null && (trimToNull = AppUtils.trimToNull(userAgent)) == null) {
                            trimToNull = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
                        }
                        // Each section takes the response value when present, and otherwise the
                        // value from flags.
                        Boolean showTv = configResponse.getShowTv();
                        boolean booleanValue = showTv != null ? showTv.booleanValue() : flags.showTv;
                        Boolean showHighlights = configResponse.getShowHighlights();
                        boolean booleanValue2 = showHighlights != null ? showHighlights.booleanValue() : flags.showHighlights;
                        Boolean showMovies = configResponse.getShowMovies();
                        boolean booleanValue3 = showMovies != null ? showMovies.booleanValue() : flags.showMovies;
                        Boolean showSeries = configResponse.getShowSeries();
                        boolean booleanValue4 = showSeries != null ? showSeries.booleanValue() : flags.showSeries;
                        Boolean showKids = configResponse.getShowKids();
                        boolean booleanValue5 = showKids != null ? showKids.booleanValue() : flags.showKids;
                        Boolean showExplore = configResponse.getShowExplore();
                        VisibilityFlags visibility = AppUtils.buildVisibility(booleanValue, booleanValue2, booleanValue3, booleanValue4, booleanValue5, showExplore != null ? showExplore.booleanValue() : flags.showExplore);
                        // AppConfig and the visibility are set first. The same values are then
                        // written to the cache, so the next response starts from them.
                        AppConfig.userAgent = trimToNull;
                        AppConfig.supportWhatsapp = trimToNull2;
                        AppConfig.eventsUrl = trimToNull4;
                        AppConfig.newsBannerUrl = str5;
                        AppConfig.newsBannerUrls = emptyList;
                        AppConfig.newsBannerIntervalSeconds = clamp2;
                        AppUtils.applyVisibility(visibility);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("CACHED_APP_USER_AGENT", trimToNull);
                        edit.putString("CACHED_SUPPORT_WHATSAPP", trimToNull2);
                        edit.putString("CACHED_EVENTS_URL", trimToNull4);
                        edit.putString("CACHED_NEWS_BANNER_URL", str5);
                        // The banner list is stored as one string made by gs.e0 from the cleaned
                        // list with a newline argument. The same key is read back through
                        // AppUtils.splitUrls above.
                        edit.putString("CACHED_NEWS_BANNER_URLS", gs.e0(AppUtils.cleanStrings(emptyList), "\n", null, null, null, 62));
                        edit.putInt("CACHED_NEWS_BANNER_INTERVAL_SECONDS", clamp2);
                        edit.putBoolean("CACHED_SHOW_TV", visibility.showTv);
                        edit.putBoolean("CACHED_SHOW_HIGHLIGHTS", visibility.showHighlights);
                        edit.putBoolean("CACHED_SHOW_MOVIES", visibility.showMovies);
                        edit.putBoolean("CACHED_SHOW_SERIES", visibility.showSeries);
                        edit.putBoolean("CACHED_SHOW_KIDS", visibility.showKids);
                        edit.putBoolean("CACHED_SHOW_EXPLORE", visibility.showExplore);
                        edit.apply();
                    }
                    // The callback receives the body as it is, including null when a successful
                    // reply had none.
                    this.callback.a(configResponse);
                    return;
                }
                this.callback.a(null);
                return;
            // Uses the same success test and log fallback as kind 1, but for an account update.
            default:
                errorBody = result.body();
                okhttp3.Response apiStatus4 = result.raw();
                boolean z2 = errorBody != null && apiStatus4.isSuccessful() && ((AccountResult) errorBody).isSuccessful();
                if (!z2) {
                    String str6 = this.host.logTag;
                    AccountResult accountResult2 = (AccountResult) errorBody;
                    String message2 = accountResult2 != null ? accountResult2.getMessage() : null;
                    if (message2 == null) {
                        message2 = apiStatus4.message();
                    }
                    Log.w(str6, "No se pudo actualizar la cuenta en el panel: " + message2);
                }
                this.callback.a(Boolean.valueOf(z2));
                return;
        }
    }

    /**
     * Transport failures map to the same values as a failed status: null for kinds 0, 2 and 3, and
     * Boolean.FALSE for delete and update. Kind 3 logs nothing.
     */
    @Override
    public final void onFailure(retrofit2.Call<T> call, Throwable t) {
        switch (this.kind) {
            case 0:
                Log.w(this.host.logTag, "Fallo checkMac: " + t.getMessage());
                this.callback.a(null);
                return;
            case 1:
                Log.w(this.host.logTag, "Fallo al eliminar la cuenta del panel: " + t.getMessage());
                this.callback.a(Boolean.FALSE);
                return;
            case 2:
                Log.w(this.host.logTag, "Fallo al sincronizar cuentas del panel: " + t.getMessage());
                this.callback.a(null);
                return;
            case 3:
                this.callback.a(null);
                return;
            default:
                Log.w(this.host.logTag, "Fallo al actualizar la cuenta en el panel: " + t.getMessage());
                this.callback.a(Boolean.FALSE);
                return;
        }
    }

    /**
     * Lets the caller pick kind. Values other than 0 to 3 run the update branch.
     */
    public PanelCallback(CatalogRepository2 host, kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.callback = callback::invoke;
    }
}

/*
 * Runnable that delivers a result to an activity, with the branch chosen by kind. Kind 0 handles a
 * login reply for LoginActivity, but only if the activity is usable and requestId matches its
 * requestGeneration. An inactive subscription clears the login state and stored settings and
 * reopens the saved-accounts dialog. An active one saves the account with its expiry and selects
 * it. Kind 1 passes a category's movies to MovieCategoryActivity, and any other kind passes series
 * to SeriesCategoryActivity, each with requestId.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesCategoryActivity;

import java.util.List;

public final class UiRunnable implements Runnable {
    public final int kind;
    public final ViewContext host;
    public final int requestId;
    public final Object payload;
    public final Object extra;

    /**
     * Login constructor: always kind 0, with the response as payload and the saved account as
     * extra.
     */
    public UiRunnable(LoginActivity loginActivity, int requestId, LoginResponse loginResponse, SavedAccount savedAccount) {
        this.kind = 0;
        this.host = loginActivity;
        this.requestId = requestId;
        this.payload = loginResponse;
        this.extra = savedAccount;
    }

    /**
     * Category constructor: remaining becomes the payload, rows the extra and n the request id.
     * Kind 0 would send this data down the login branch, where its casts fail.
     */
    public UiRunnable(ViewContext host,
                      String remaining,
                      List rows,
                      int n,
                      int kind) {

        this.kind = kind;
        this.host = host;
        this.payload = remaining;
        this.extra = rows;
        this.requestId = n;
    }

    @Override
    public final void run() {

        int kind = this.kind;

        int requestId = this.requestId;
        Object extra = this.extra;

        Object payload = this.payload;
        ViewContext host = this.host;

        switch (kind) {
            case 0: {

                LoginActivity loginActivity = (LoginActivity) host;

                LoginResponse loginResponse = (LoginResponse) payload;
                SavedAccount savedAccount = (SavedAccount) extra;
                boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;

                // A stale reply is dropped: once requestGeneration has moved past requestId, only
                // a reply for the current request changes the screen.
                if (loginActivity.isActivityUsable() && requestId == loginActivity.requestGeneration) {

                    loginActivity.connecting = false;

                    boolean active = PosterHelper.isActiveSubscription(loginResponse);
                    String expDate = null;

                    if (!active) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // True when the account is marked expired or its expiry date has passed.
                        boolean expired;
                        // expired is true when the status equals "Expired" ignoring case. It is
                        // also true when the parsed expiry is not after now, so an expiry equal to
                        // the current time counts. A missing response, a missing user info or a
                        // null parsed date counts as not expired.
                        if (loginResponse != null) {
                            UserInfo userInfo = loginResponse.getUserInfo();
                            if (userInfo != null) {
                                if (!StringsKt.equalsIgnoreCase(userInfo.getStatus(), "Expired")) {
                                    Long expiryMillis = TimeoutUtils.toMillis(userInfo.getExpDate());
                                    if (expiryMillis == null || expiryMillis > currentTimeMillis) {
                                        expired = false;
                                    } else {
                                        expired = true;
                                    }
                                } else {
                                    expired = true;
                                }
                            } else {
                                expired = false;
                            }
                        } else {
                            expired = false;
                        }

                        loginActivity.connecting = false;

                        View view = loginActivity.loginProgress;

                        if (view == null) {

                            // Each view field must already be set. A null one is reported through
                            // Checks.throwUninitialized, and throw null ends with
                            // NullPointerException if that call returns.
                            Checks.throwUninitialized("progress");
                            throw null;
                        }

                        // 8 is View.GONE, which hides the progress view and frees its space.
                        view.setVisibility(8);

                        TextView loadingInfo = loginActivity.loadingInfoView;

                        if (loadingInfo == null) {

                            Checks.throwUninitialized("tvLoadingInfo");

                            throw null;
                        }

                        loadingInfo.setText("");

                        // Resets the account repository, clears favorites and saves settings
                        // before the stored login preferences are edited.
                        loginActivity.accountRepository.reset(loginActivity);

                        FavoritesStore.clear();
                        AppUtils.saveSettings(loginActivity);

                        // Opened in private mode (0). The login mode goes back to "USER" and the
                        // expiry and password-protection keys are removed; apply writes them
                        // asynchronously.
                        SharedPreferences.Editor editor = loginActivity.getSharedPreferences("XTREAM_PREFS", 0).edit();

                        editor.putString("LOGIN_MODE", "USER");

                        editor.remove("ACCOUNT_EXPIRY_MS");

                        editor.remove("PASS_PROTECTED");
                        editor.apply();

                        ((EditText) loginActivity.findViewById(R.id.et_user)).setText("");

                        ((EditText) loginActivity.findViewById(R.id.et_password)).setText("");

                        // Passes the expired result to a DispatchRunnable through runOnUiThread,
                        // after the form fields are emptied.
                        loginActivity.runOnUiThread(new DispatchRunnable(loginActivity, expired, 1));

                        // The saved-accounts dialog is shown only while the activity is neither
                        // finishing nor destroyed.
                        if (!loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
                            loginActivity.showSavedAccountsDialog();
                        }
                    } else {

                        // expDate stays null when the response or its user info is missing;
                        // otherwise it comes from the user info.
                        if (loginResponse != null) {
                            UserInfo userInfo = loginResponse.getUserInfo();
                            if (userInfo != null) {
                                expDate = userInfo.getExpDate();
                            }
                        }

                        Long expiryMillis = TimeoutUtils.toMillis(expDate);

                        // Builds a copy of the saved account carrying the current time and
                        // expiryMillis; the other arguments go to copyWith as given.
                        SavedAccount savedAccountWithUserInfo = SavedAccount.copyWith(savedAccount, null, null, null, null, null, System.currentTimeMillis(), null, null, expiryMillis, false, 735);

                        JsonMapper gson = SavedAccounts.gson;

                        // The copy goes through SavedAccounts.normalizeAccount before it is
                        // selected as the active profile.
                        SavedAccounts.normalizeAccount(loginActivity, savedAccountWithUserInfo);

                        loginActivity.selectProfile(savedAccountWithUserInfo);
                    }
                }
                return;
            }

            case 1: {
                MovieCategoryActivity movieCategoryActivity = (MovieCategoryActivity) host;
                String categoryId = (String) payload;
                List movies = (List) extra;

                int DEFAULT_INDEX = MovieCategoryActivity.DEFAULT_INDEX;

                // The category id, the movie list and requestId are passed on unchanged for the
                // activity to apply.
                movieCategoryActivity.applyMovies(categoryId, movies, requestId);
                return;
            }

            default: {
                SeriesCategoryActivity seriesCategoryActivity = (SeriesCategoryActivity) host;
                String categoryId = (String) payload;
                List series = (List) extra;

                int DEFAULT_INDEX = SeriesCategoryActivity.DEFAULT_INDEX;

                // Same hand-off as the movie branch, with the series list and requestId.
                seriesCategoryActivity.applyLoadedSeries(categoryId,
                        series, requestId);
                return;
            }
        }
    }
}

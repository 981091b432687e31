/*
 * Decides whether the splash screen may continue. While activity is alive, it sets
 * activityRef.startTime, then either reports LoginError.EXPIRED_ACCOUNT through handleLoginResult
 * or runs onValid. Without an account, the stored expiryMillis decides; with one, PosterHelper
 * supplies both the start time and the expiry verdict. Liveness is checked on activity, while the
 * updates go to activityRef.
 */
package unnamed;

import com.lanrivik.yorch.SplashActivity;

public final class SplashExpiryCheck implements Runnable {
    public final MacResponse account;
    public final SplashActivity activity;
    public final SplashActivity activityRef;
    public final SplashAccountCheck onValid;
    public final Long expiryMillis;

    public SplashExpiryCheck(
        SplashActivity activity,
        MacResponse user,
        SplashActivity activityRef,
        Long start,
        SplashAccountCheck callback) {
        this.activity = activity;
        this.account = user;
        this.activityRef = activityRef;
        this.expiryMillis = start;
        this.onValid = callback;
    }

    @Override
    public final void run() {
        int intParam = SplashActivity.DEFAULT_FLAG;
        if (!this.activity.isActivityAlive()) {
            return;
        }
        LoginError loginError = LoginError.EXPIRED_ACCOUNT;
        if (this.account == null) {
            Long start = this.expiryMillis;
            SplashActivity splashActivity = this.activityRef;
            splashActivity.startTime = start;
            // A null time counts as not expired, and a time equal to the current millisecond
            // already counts as expired.
            if (start != null && start <= System.currentTimeMillis()) {
                splashActivity.handleLoginResult(loginError);
            } else {
                this.onValid.run();
            }
        } else {
            MacResponse account = this.account;
            SplashActivity splashActivity2 = this.activityRef;
            // startTime is set from the account even when the account then proves expired.
            splashActivity2.startTime = PosterHelper.earliestTimestamp(account);
            if (PosterHelper.isExpired(account)) {
                splashActivity2.handleLoginResult(loginError);
            } else {
                this.onValid.run();
            }
        }
    }
}

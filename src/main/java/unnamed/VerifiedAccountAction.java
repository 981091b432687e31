package unnamed;

import com.lanrivik.yorch.LoginActivity;

import kotlin.Unit;

/**
 * Runs once the activation page got its "account verified" reply: the TV opens the content
 * splash with the verified login, unless a newer login request (generation) took over meanwhile.
 */
public final class VerifiedAccountAction implements Task {
    public final LoginActivity activity;
    public final int generation;
    public final String dns;
    public final String user;
    public final String pass;

    public VerifiedAccountAction(LoginActivity activity, int generation, String dns, String user, String pass) {
        this.activity = activity;
        this.generation = generation;
        this.dns = dns;
        this.user = user;
        this.pass = pass;
    }

    @Override
    public Object invoke() {
        activity.runOnUiThread(() -> {
            if (generation == activity.requestGeneration && activity.isActivityUsable()) {
                LoginActivity.openSplashForContentDefaults(activity, dns, user, pass, false, 56);
            }
        });
        return Unit.INSTANCE;
    }
}

package unnamed;
import kotlin.Unit;

import com.lanrivik.yorch.LoginActivity;

/**
 * Calls LoginActivity.resolveDnsAndLogin with the captured mode and credentials. It always returns
 * Unit.INSTANCE.
 */
public final class LoginTask implements Task {
    public final LoginActivity activity;
    public final String password;
    public final String username;
    public final int mode;

    public LoginTask(final int mode, final LoginActivity activity, final String username, final String password) {
        this.mode = mode;
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke() {
        LoginActivity.resolveDnsAndLogin(this.mode, this.activity, this.username, this.password);
        return Unit.INSTANCE;
    }
}

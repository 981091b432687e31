package unnamed;

import kotlin.Unit;

/**
 * A channel of the catchup list was chosen: its archive guide opens (the schedule dialog in
 * archive mode) on the account's server with the account's user name and password.
 */
public final class FavoritesOpener implements Task {
    private final ViewContext activity;
    private final LiveStream channel;
    private final String baseUrl;
    private final String username;
    private final String password;

    public FavoritesOpener(ViewContext activity, LiveStream channel, String baseUrl, String username, String password) {
        this.activity = activity;
        this.channel = channel;
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public Object invoke() {
        AppUtils.showScheduleDialog(activity, channel, baseUrl, username, password, true, () -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}

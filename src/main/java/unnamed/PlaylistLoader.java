/*
 * Runnable that works only while its MainActivity is alive. It searches the given SavedAccount
 * list for an entry whose processed name and URL match both filters. On a match it merges the list
 * through SavedAccounts and stops. If nothing matches, or the list is null or empty, it starts a
 * login through the activity's apiClient, using the activity's dns, username and password and a
 * mode 0 MainActivityHandler.
 */
package unnamed;

import com.lanrivik.yorch.MainActivity;

import java.util.Iterator;
import java.util.List;

public final class PlaylistLoader implements Runnable {
    public final String streamUrl;
    public final List items;
    public final MainActivity activity;
    public final String nameFilter;
    public final String pathFilter;

    public PlaylistLoader(MainActivity activity, List items, String streamUrl, String nameFilter, String pathFilter) {
        this.activity = activity;
        this.items = items;
        this.streamUrl = streamUrl;
        this.nameFilter = nameFilter;
        this.pathFilter = pathFilter;
    }

    @Override
    public final void run() {
        int i = MainActivity.DEFAULT_FLAG;
        MainActivity activity = this.activity;
        // A finishing or destroyed activity is skipped, so neither a merge nor a login runs
        // against a screen being torn down.
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        List list = this.items;
        boolean found = false;
        if (list != null && !list.isEmpty()) {
            Object match;
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                Object item = iterator.next();
                SavedAccount account = (SavedAccount) item;
                // Both conditions must hold. The account URL is passed through az1.X0 and then
                // through az1.Y0 with '/' before it is compared with pathFilter.
                if (iz1.y0(az1.X0(account.getName()).toString(), this.nameFilter) && iz1.y0(az1.Y0(az1.X0(account.getUrl()).toString(), '/'), this.pathFilter)) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                found = true;
            }
            if (found) {
                JsonMapper gson = SavedAccounts.gson;
                // A match merges the whole list, not only the matching entry, and the early return
                // skips the login.
                SavedAccounts.mergeAccounts(activity, list);
                return;
            }
        }
        CatalogRepository2 repository = activity.apiClient;
        String baseUrl = this.streamUrl;
        String dns = activity.dns;
        String username = activity.username;
        String password = activity.password;
        MainActivityHandler handler = new MainActivityHandler(activity, 0);
        // Login is reached whenever no entry matched, including for a null or empty list.
        repository.loginUser(baseUrl, dns, username, password, handler);
    }
}

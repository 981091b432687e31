/*
 * Contract for fetching a list for a DNS string, optionally served from cache or force-refreshed.
 */
package unnamed;

import java.util.List;

public interface AccountSource {
    ThrowHelper EMPTY_SOURCE = new ThrowHelper(8);

    List fetchList(String dns, boolean cached, boolean forceRefresh) throws c21;
}

/*
 * Gson-mapped record holding a server url read from the "url" JSON key. equals, hashCode and
 * toString depend only on that url.
 */
package unnamed;

public final class ServerInfo {
    @com.google.gson.annotations.SerializedName("url")
    private String url;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerInfo)) {
            return false;
        }
        ServerInfo serverInfo = (ServerInfo) obj;
        if (!Checks.areEqual(url, serverInfo.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = url;
        // A null url hashes to 0.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.concat("ServerInfo(url=", url, ")");
    }
}

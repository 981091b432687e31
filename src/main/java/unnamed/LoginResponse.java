/*
 * Gson-mapped login reply with user_info and server_info objects, of which only the user part has
 * a getter. equals, hashCode and toString cover both fields and accept nulls, which Gson leaves in
 * place when a key is absent from the JSON.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponse {
    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LoginResponse)) return false;

        LoginResponse other = (LoginResponse) object;
        // Intrinsics.areEqual treats two nulls as equal, so two replies missing the same fields
        // compare equal.
        if (!Intrinsics.areEqual(this.userInfo, other.userInfo)) return false;
        if (!Intrinsics.areEqual(this.serverInfo, other.serverInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        if (this.userInfo == null) {
            result = 0;
        } else {
            result = this.userInfo.hashCode();
        }

        // For example, a null userInfo and a serverInfo hash of 9 give 0 * 31 + 9 = 9.
        result = result * 31 + (this.serverInfo != null ? this.serverInfo.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "LoginResponse(userInfo=" + this.userInfo + ", serverInfo=" + this.serverInfo + ")";
    }
}

/*
 * Gson model of user info. Each JSON key maps to a String field through @SerializedName, and six
 * of the fields are read through StringJsonAdapter. Equality, hashing and the text form cover all
 * eight fields in the same order, so two objects that compare equal also hash the same. The
 * getters return the stored strings as they are, with no parsing of counts or dates.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

public final class UserInfo {
    @SerializedName("username")
    private String username;
    @SerializedName("status")
    private String status;
    /**
     * This field and the five below it are read through StringJsonAdapter rather than Gson's
     * default String handling.
     */
    @SerializedName("auth")
    @JsonAdapter(StringJsonAdapter.class)
    private String auth;
    @SerializedName("exp_date")
    @JsonAdapter(StringJsonAdapter.class)
    private String expDate;
    @SerializedName("max_connections")
    @JsonAdapter(StringJsonAdapter.class)
    private String maxConnections;
    @SerializedName("active_cons")
    @JsonAdapter(StringJsonAdapter.class)
    private String activeConnections;
    @SerializedName("created_at")
    @JsonAdapter(StringJsonAdapter.class)
    private String createdAt;
    @SerializedName("is_trial")
    @JsonAdapter(StringJsonAdapter.class)
    private String isTrial;

    public final String getAuth() {
        return this.auth;
    }

    public final String getExpDate() {
        return this.expDate;
    }

    public final String getMaxConnections() {
        return this.maxConnections;
    }

    public final String getActiveConnections() {
        return this.activeConnections;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getIsTrial() {
        return this.isTrial;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Compares field by field with ResultKt.areEqual; the first difference returns false.
        if (!ResultKt.areEqual(this.username, userInfo.username) || !ResultKt.areEqual(this.status, userInfo.status) || !ResultKt.areEqual(this.auth, userInfo.auth) || !ResultKt.areEqual(this.expDate, userInfo.expDate) || !ResultKt.areEqual(this.maxConnections, userInfo.maxConnections) || !ResultKt.areEqual(this.activeConnections, userInfo.activeConnections) || !ResultKt.areEqual(this.createdAt, userInfo.createdAt) || !ResultKt.areEqual(this.isTrial, userInfo.isTrial)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.username;
        int i = 0;
        // Uses the usual 31-multiplier hash, where a null field adds 0 and the last field is added
        // without a multiplier. Example: with only isTrial set to "a", every earlier term is 0, so
        // the result is 97.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.status;
        int i5 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.auth;
        int i6 = (i5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.expDate;
        int i7 = (i6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.maxConnections;
        int i8 = (i7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.activeConnections;
        int i9 = (i8 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.createdAt;
        int i10 = (i9 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.isTrial;
        if (str8 != null) {
            i = str8.hashCode();
        }
        return i10 + i;
    }

    @Override
    public final String toString() {
        String str = this.username;
        String str2 = this.status;
        String str3 = this.auth;
        String str4 = this.expDate;
        String str5 = this.maxConnections;
        String str6 = this.activeConnections;
        String str7 = this.createdAt;
        String str8 = this.isTrial;
        // Builds the text in field declaration order, with each value preceded by its name.
        StringBuilder j = Formatter.startBuilder("UserInfo(username=", str, ", status=", str2, ", auth=");
        Formatter.appendAll(j, str3, ", expDate=", str4, ", maxConnections=");
        Formatter.appendAll(j, str5, ", activeConnections=", str6, ", createdAt=");
        j.append(str7);
        j.append(", isTrial=");
        j.append(str8);
        j.append(")");
        return j.toString();
    }

    public final String getStatus() {
        return this.status;
    }
}

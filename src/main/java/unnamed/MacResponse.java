/*
 * Gson-mapped response that carries an account's status: an active flag, a message, credentials,
 * dns, expiry text, two nullable flags and a list of linked accounts. Deserialization fills the
 * private fields, and the getters return them as stored. equals, hashCode and toString each cover
 * all nine fields, so two responses are equal only when every field matches.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MacResponse {
    private List<PanelLinkedAccount> accounts;
    private boolean active;
    private String dns;
    /**
     * Reading accepts the primary key or any listed alternate, so differently named expiry keys
     * still fill this field. The value stays a raw string and is not parsed as a date.
     */
    @SerializedName(value = "expiry_date", alternate = {"exp_date", "expiration_date", "expires_at", "expiry"})
    private String expiryDate;
    /**
     * Boxed Boolean, so a missing key stays null and can be told apart from an explicit false.
     */
    @SerializedName("mac_expired")
    private Boolean macExpired;
    private String message;
    private String password;
    @SerializedName("protected_profile")
    private Boolean protectedProfile;
    private String username;

    /**
     * Returns the stored list itself, as a raw List. It is null when the JSON had no accounts key,
     * because the field has no initializer.
     */
    public final List getAccounts() {
        return accounts;
    }

    public final boolean isActive() {
        return active;
    }

    public final String getDns() {
        return dns;
    }

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final Boolean getMacExpired() {
        return macExpired;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MacResponse)) {
            return false;
        }
        MacResponse macResponse = (MacResponse) obj;
        // The primitive flag is compared first, before the object fields.
        if (active != macResponse.active) {
            return false;
        }
        if (!Equality.equal(message, macResponse.message)) {
            return false;
        }
        if (!Equality.equal(username, macResponse.username)) {
            return false;
        }
        if (!Equality.equal(password, macResponse.password)) {
            return false;
        }
        if (!Equality.equal(dns, macResponse.dns)) {
            return false;
        }
        if (!Equality.equal(expiryDate, macResponse.expiryDate)) {
            return false;
        }
        if (!Equality.equal(macExpired, macResponse.macExpired)) {
            return false;
        }
        if (!Equality.equal(protectedProfile, macResponse.protectedProfile)) {
            return false;
        }
        if (!Equality.equal(accounts, macResponse.accounts)) {
            return false;
        }
        return true;
    }

    public final String getPassword() {
        return password;
    }

    public final Boolean getProtectedProfile() {
        return protectedProfile;
    }

    public final String getUsername() {
        return username;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false. Each later field is
        // added and the running total multiplied by 31, with null counting as 0. For example,
        // active true with every other field null gives 1231 multiplied by 31 eight times,
        // wrapping in int arithmetic.
        int result = (active ? 1231 : 1237) * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        result = (result + (username == null ? 0 : username.hashCode())) * 31;
        result = (result + (password == null ? 0 : password.hashCode())) * 31;
        result = (result + (dns == null ? 0 : dns.hashCode())) * 31;
        result = (result + (expiryDate == null ? 0 : expiryDate.hashCode())) * 31;
        result = (result + (macExpired == null ? 0 : macExpired.hashCode())) * 31;
        result = (result + (protectedProfile == null ? 0 : protectedProfile.hashCode())) * 31;
        return result + (accounts == null ? 0 : accounts.hashCode());
    }

    @Override
    public final String toString() {
        boolean z = active;
        String str = message;
        String str2 = username;
        String str3 = password;
        String str4 = dns;
        String str5 = expiryDate;
        Boolean bool = macExpired;
        Boolean bool2 = protectedProfile;
        List<PanelLinkedAccount> list = accounts;
        // The text lists the fields in the same order as equals, inside "MacResponse(" and a
        // closing parenthesis.
        StringBuilder sb = new StringBuilder("MacResponse(active=");
        sb.append(z);
        sb.append(", message=");
        sb.append(str);
        sb.append(", username=");
        Strings.appendAll(sb, str2, ", password=", str3, ", dns=");
        Strings.appendAll(sb, str4, ", expiryDate=", str5, ", macExpired=");
        sb.append(bool);
        sb.append(", protectedProfile=");
        sb.append(bool2);
        sb.append(", accounts=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * A linked account with credentials, DNS, status, activity and protection flags, and login and
 * expiry times, that Gson can fill from JSON. Several fields accept alternative JSON keys.
 * Instances have value semantics: equals and hashCode both cover every field, including id and
 * lastLoginAt.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PanelLinkedAccount {

    /**
     * The constructor never assigns id or lastLoginAt, so objects built with it keep these null;
     * values can only come from reflective population such as Gson's.
     */
    private final Integer id = null;
    private final String username;
    private final String password;
    /**
     * Gson reads either "dns" or "dns_assigned" and writes "dns".
     */
    @SerializedName(value = "dns", alternate = {"dns_assigned"})
    private final String dns;
    private final String status;
    private final Boolean active;
    @SerializedName("protected_profile")
    private final Boolean protectedProfile;
    @SerializedName("last_login_at")
    private final String lastLoginAt = null;
    /**
     * Any of the five listed keys fills this field on deserialization, and serialization uses
     * "expiry_date".
     */
    @SerializedName(value = "expiry_date", alternate = {"exp_date", "expiration_date", "expires_at", "expiry"})
    private final String expiryDate;

    /**
     * Every reference parameter may be null, since the getters, hashCode and toString all handle
     * null values.
     */
    public PanelLinkedAccount(String username, String password, String dns, String status, Boolean active, Boolean protectedProfile, String expiryDate) {
        this.username = username;
        this.password = password;
        this.dns = dns;
        this.status = status;
        this.active = active;
        this.protectedProfile = protectedProfile;
        this.expiryDate = expiryDate;
    }

    public final String getDns() {
        return this.dns;
    }

    public final Boolean getActive() {
        return this.active;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final Boolean getProtectedProfile() {
        return this.protectedProfile;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getLastLoginAt() {
        return this.lastLoginAt;
    }

    @Override
    public final String toString() {
        // Lists all nine fields in declaration order, including the password text as stored.
        return "PanelLinkedAccount(id=" + this.id + ", username=" + this.username + ", password=" + this.password + ", dns=" + this.dns + ", status=" + this.status + ", active=" + this.active + ", protectedProfile=" + this.protectedProfile + ", lastLoginAt=" + this.lastLoginAt + ", expiryDate=" + this.expiryDate + ")";
    }

    public final Integer getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        int result = this.id == null ? 0 : this.id.hashCode();
        // Folds each field into the result in declaration order with multiplier 31, and a null
        // field adds 0; expiryDate is added last without a further multiply.
        int i = ((((((((((((((result * 31) + (this.username == null ? 0 : this.username.hashCode())) * 31) + (this.password == null ? 0 : this.password.hashCode())) * 31) + (this.dns == null ? 0 : this.dns.hashCode())) * 31) + (this.status == null ? 0 : this.status.hashCode())) * 31) + (this.active == null ? 0 : this.active.hashCode())) * 31) + (this.protectedProfile == null ? 0 : this.protectedProfile.hashCode())) * 31) + (this.lastLoginAt == null ? 0 : this.lastLoginAt.hashCode())) * 31;
        if (this.expiryDate != null) {
            i += this.expiryDate.hashCode();
        }
        return i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PanelLinkedAccount)) {
            return false;
        }
        PanelLinkedAccount panelLinkedAccount = (PanelLinkedAccount) obj;
        // Compares all nine fields pairwise with lp0.b and is true only if every pair passes.
        if (lp0.b(this.id, panelLinkedAccount.id) && lp0.b(this.username, panelLinkedAccount.username) && lp0.b(this.password, panelLinkedAccount.password) && lp0.b(this.dns, panelLinkedAccount.dns) && lp0.b(this.status, panelLinkedAccount.status) && lp0.b(this.active, panelLinkedAccount.active) && lp0.b(this.protectedProfile, panelLinkedAccount.protectedProfile) && lp0.b(this.lastLoginAt, panelLinkedAccount.lastLoginAt) && lp0.b(this.expiryDate, panelLinkedAccount.expiryDate)) {
            return true;
        }
        return false;
    }
}

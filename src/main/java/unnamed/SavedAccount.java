/*
 * Holds one saved login as an immutable value: id, optional panel id, username, password, server
 * address in dns, last-use time, optional panel status, activity flag and expiry, and a protected
 * flag. copy and copyWith build a changed instance from an existing one under a bit mask. equals,
 * hashCode and toString each walk all ten fields in declaration order, so a field added to one of
 * them needs adding to the others.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SavedAccount {
    /**
     * Must be non-null before hashing, because hashCode calls id.hashCode() directly, unlike the
     * other reference fields.
     */
    private final String id;
    private final Integer panelId;
    private final String username;
    private final String password;
    private final String dns;
    private final long lastUsedAt;
    private final String panelStatus;
    private final Boolean panelActive;
    /**
     * May be null; equals compares it through lp0.b, and hashCode counts a null as 0.
     */
    private final Long expiryMillis;
    private final boolean protectedProfile;

    public SavedAccount(String id, Integer panelId, String username, String password, String dns, long lastUsedAt, String panelStatus, Boolean panelActive, Long expiryMillis, boolean protectedProfile) {
        // Stores each argument as given with no checks, so null strings and boxed values are kept.
        this.id = id;
        this.panelId = panelId;
        this.username = username;
        this.password = password;
        this.dns = dns;
        this.lastUsedAt = lastUsedAt;
        this.panelStatus = panelStatus;
        this.panelActive = panelActive;
        this.expiryMillis = expiryMillis;
        this.protectedProfile = protectedProfile;
    }

    // Each set bit in mask keeps the matching field of account instead of the given argument.
    public static SavedAccount copy(SavedAccount account, String id, Integer panelId, String username, String password, String dns, long lastUsedAt, String panelStatus, Boolean panelActive, Long expiryMillis, boolean protectedProfile, int mask) {
        // Bits follow field order: 0x1 id, 0x2 panelId, 0x4 username, 0x8 password, 0x10 dns, 0x20
        // lastUsedAt, 0x40 panelStatus, 0x80 panelActive, 0x100 expiryMillis, 0x200
        // protectedProfile. For example, mask 0x22 keeps account's panelId and lastUsedAt and
        // takes the other eight from the arguments. 0x3FF returns an equal copy, 0 uses only the
        // arguments, and higher bits are ignored.
        String newId = (mask & 1) != 0 ? account.id : id;
        Integer newPanelId = (mask & 2) != 0 ? account.panelId : panelId;
        String newUsername = (mask & 4) != 0 ? account.username : username;
        String newPassword;
        if ((mask & 8) != 0) {
            newPassword = account.password;
        } else {
            newPassword = password;
        }
        String newDns;
        if ((mask & 0x10) != 0) {
            newDns = account.dns;
        } else {
            newDns = dns;
        }
        long newLastUsedAt = (mask & 0x20) != 0 ? account.lastUsedAt : lastUsedAt;
        String newPanelStatus = (mask & 0x40) != 0 ? account.panelStatus : panelStatus;
        Boolean newPanelActive = (mask & 0x80) != 0 ? account.panelActive : panelActive;
        Long newExpiryMillis = (mask & 0x100) != 0 ? account.expiryMillis : expiryMillis;
        boolean newProtectedProfile = (mask & 0x200) != 0 ? account.protectedProfile : protectedProfile;
        return new SavedAccount(newId, newPanelId, newUsername, newPassword, newDns, newLastUsedAt, newPanelStatus, newPanelActive, newExpiryMillis, newProtectedProfile);
    }

    /** Other name of copy (the callers' name for it). */
    public static SavedAccount copyWith(SavedAccount account, String id, Integer panelId, String username, String password, String dns, long lastUsedAt, String panelStatus, Boolean panelActive, Long expiryMillis, boolean protectedProfile, int mask) {
        // Forwards every argument unchanged, so the mask bits mean the same as in copy.
        return copy(account, id, panelId, username, password, dns, lastUsedAt, panelStatus, panelActive, expiryMillis, protectedProfile, mask);
    }

    /** The account's login name and server, as a panel list matches them. */
    public final String getName() {
        // Returns username, the same value as getUsername.
        return username;
    }

    public final String getUrl() {
        // Returns dns, the same value as getDns.
        return dns;
    }

    public final String getDns() {
        return dns;
    }

    public final Long getExpiryMillis() {
        return expiryMillis;
    }

    public final String getId() {
        return id;
    }

    public final long getLastUsedAt() {
        return lastUsedAt;
    }

    @Override
    public final boolean equals(Object o) {
        // Checks the fields in declaration order and returns false at the first difference.
        // Nullable references compare through Intrinsics.areEqual, so two nulls match.
        // expiryMillis goes through lp0.b, and the two primitives use ==.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SavedAccount)) {
            return false;
        }
        SavedAccount other = (SavedAccount) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(panelId, other.panelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(username, other.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(dns, other.dns)) {
            return false;
        }
        if (lastUsedAt != other.lastUsedAt) {
            return false;
        }
        if (!Intrinsics.areEqual(panelStatus, other.panelStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(panelActive, other.panelActive)) {
            return false;
        }
        if (!lp0.b(expiryMillis, other.expiryMillis)) {
            return false;
        }
        return protectedProfile == other.protectedProfile;
    }

    public final Boolean getPanelActive() {
        return panelActive;
    }

    public final Integer getPanelId() {
        return panelId;
    }

    public final String getPanelStatus() {
        return panelStatus;
    }

    @Override
    public final int hashCode() {
        // Runs a 31-multiplier chain over the fields in equals order, adding 0 for each null
        // nullable field. username, password and dns are folded in through HashUtils.combine with
        // 31 as the multiplier.
        int result = id.hashCode() * 31;
        Integer panelId = this.panelId;
        int combined = HashUtils.combine(HashUtils.combine(HashUtils.combine((result + (panelId == null ? 0 : panelId.hashCode())) * 31, 31, username), 31, password),
                31, dns);
        long lastUsedAt = this.lastUsedAt;
        String panelStatus = this.panelStatus;
        // lastUsedAt is reduced to an int by XOR of its high and low 32 bits. For example,
        // 0x100000002 gives 0x100000003, which truncates to 3.
        int withStatus = ((combined + (int) (lastUsedAt ^ lastUsedAt >>> 32)) * 31 + (panelStatus == null ? 0 : panelStatus.hashCode()))
                * 31;
        Boolean panelActive = this.panelActive;
        int withActive = (withStatus + (panelActive == null ? 0 : panelActive.hashCode())) * 31;
        Long expiryMillis = this.expiryMillis;
        // protectedProfile adds 1231 for true and 1237 for false, the values Boolean.hashCode
        // uses.
        return (withActive + (expiryMillis != null ? expiryMillis.hashCode() : 0)) * 31 + (protectedProfile ? 1231 : 1237);
    }

    public final String getPassword() {
        return password;
    }

    public final boolean isProtectedProfile() {
        return protectedProfile;
    }

    public final String getUsername() {
        return username;
    }

    @Override
    public final String toString() {
        String id = this.id;
        Integer panelId = this.panelId;
        String username = this.username;
        String password = this.password;
        String dns = this.dns;
        long lastUsedAt = this.lastUsedAt;
        String panelStatus = this.panelStatus;
        Boolean panelActive = this.panelActive;
        Long expiryMillis = this.expiryMillis;
        boolean protectedProfile = this.protectedProfile;
        // Prints every field in declaration order, including the password, in the form
        // SavedAccount(id=..., protectedProfile=...).
        StringBuilder builder = new StringBuilder("SavedAccount(id=");
        builder.append(id);
        builder.append(", panelId=");
        builder.append(panelId);
        builder.append(", username=");
        // Username, the password label and value, and the dns label go through Strings.appendAll
        // in that order.
        Strings.appendAll(builder, username, ", password=", password, ", dns=");
        return builder.append(dns).append(", lastUsedAt=").append(lastUsedAt).append(", panelStatus=")
                .append(panelStatus).append(", panelActive=").append(panelActive).append(", expiryMillis=")
                .append(expiryMillis).append(", protectedProfile=").append(protectedProfile).append(")").toString();
    }
}

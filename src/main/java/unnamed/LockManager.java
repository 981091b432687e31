package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Set;

/**
 * Parental category locks, as the callers name them. The state and the unlock flow are in
 * NetworkChecker; every member here is static so it serves both LockManager.INSTANCE.x(...) and
 * LockManager.x(...) call forms.
 */
public final class LockManager {
    public static final LockManager INSTANCE = new LockManager();
    /** Guards entries together with NetworkChecker.userScopeKey. */
    public static final Object LOCK = NetworkChecker.INSTANCE;
    /** Categories unlocked with the PIN in this session. */
    public static final Set entries = NetworkChecker.unlockedCategories;

    private LockManager() {
    }

    /** Locked and not yet opened with the PIN in this session (so a PIN-gated retry does not ask again). */
    public static boolean isLocked(Context context, StreamType type, String categoryId, String categoryName) {
        return NetworkChecker.INSTANCE.isLockActive(context, type, categoryId, categoryName);
    }

    public static boolean isDefaultLocked(StreamType type, String categoryId, String categoryName) {
        return NetworkChecker.INSTANCE.isDefaultLocked(type, categoryId, categoryName);
    }

    /** True when the profile has locked the category itself (saved in CATEGORY_LOCKS_profile). */
    public static boolean isLockSaved(Context context, StreamType type, String categoryId, String categoryName) {
        return context.getSharedPreferences("CATEGORY_LOCKS_" + NetworkChecker.INSTANCE.currentProfileKey(context), 0)
                .getBoolean(NetworkChecker.lockKey(type, categoryId), false);
    }

    public static void setLockSaved(Context context, StreamType type, String categoryId, boolean locked) {
        context.getSharedPreferences("CATEGORY_LOCKS_" + NetworkChecker.INSTANCE.currentProfileKey(context), 0).edit()
                .putBoolean(NetworkChecker.lockKey(type, categoryId), locked).apply();
        NetworkChecker.unlockedCategories.remove(NetworkChecker.INSTANCE.unlockKey(context, type, categoryId));
    }

    public static void runIfUnlocked(ViewContext activity, StreamType type, String categoryId, String categoryName, Task onCancel, Task onUnlocked) {
        NetworkChecker.INSTANCE.runWithUnlock(activity, type, categoryId, categoryName, onCancel, onUnlocked);
    }

    /** Mask bit 8 drops categoryName, bit 16 drops onCancel. */
    public static void runIfUnlockedWithDefaults(ViewContext activity, StreamType type, String categoryId, String categoryName, Task onCancel, Task onUnlocked, int mask) {
        NetworkChecker.runWithUnlockDefaults(activity, type, categoryId, categoryName, onCancel, onUnlocked, mask);
    }

    /** Runs onAllowed when the category is not locked or after the PIN, else onDenied. */
    public static void checkAccess(ViewContext activity, StreamType type, String categoryId, String categoryName, Task onDenied, Task onAllowed) {
        NetworkChecker.INSTANCE.runWithUnlock(activity, type, categoryId, categoryName, onDenied, onAllowed);
    }

    public static void applyLockIcon(TextView view, StreamType type, Category category) {
        NetworkChecker.INSTANCE.bindLockIcon(view, type, category);
    }

    public static void bindLockListeners(View view, StreamType type, Category category, Task onChanged) {
        NetworkChecker.bindLockGesture(view, type, category, onChanged);
    }

    public static ViewContext findActivity(Context context) {
        return NetworkChecker.findActivity(context);
    }
}

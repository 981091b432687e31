/*
 * Decides whether a live, VOD or series category sits behind a PIN, and gates actions on that. A
 * flag stored in the CATEGORY_LOCKS_ preferences of the current profile wins. Without one,
 * isDefaultLocked locks categories whose names TitleFilter flags, using a set of ids per stream
 * type cached in categoryCache. isLockActive also honours session unlocks in unlockedCategories,
 * which currentProfileKey clears whenever the saved USER|DNS pair changes. runWithUnlock runs an
 * action at once or shows PinPrompt, while bindLockGesture and bindLockIcon attach the long-press
 * toggle and the lock icon to views.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Category locks for live, movie and series categories, stored per account profile.
 */
public final class NetworkChecker {
    /**
     * currentProfileKey and the cache block in isDefaultLocked both lock this one instance, and
     * runWithUnlockDefaults calls through it.
     */
    public static final NetworkChecker INSTANCE = new NetworkChecker();
    /** Unlock keys of categories unlocked for the current profile. */
    public static final Set unlockedCategories = Collections.synchronizedSet(new LinkedHashSet<>());
    /**
     * Last USER|DNS pair seen. That pair always contains '|', so the first currentProfileKey call
     * never matches this empty start and always loads a profile key.
     */
    public static String userScopeKey = "";
    /**
     * Returned until currentProfileKey first replaces it with DeviceInfo.getProfileKey.
     */
    public static String profileKey = "default";
    /**
     * Maps each StreamType to a Pair of the category list last seen and the set of its
     * default-locked ids; it is read and written only inside the synchronized block of
     * isDefaultLocked.
     */
    public static final LinkedHashMap categoryCache = new LinkedHashMap<>();

    /**
     * Walks the ContextWrapper chain and returns the first ViewContext, or null when there is
     * none.
     */
    public static ViewContext findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ViewContext) {
                return (ViewContext) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Catches a ViewContext that is not itself a ContextWrapper.
        if (context instanceof ViewContext) {
            return (ViewContext) context;
        }
        return null;
    }

    /**
     * The old gesture tag and long-click listener are cleared first, so a view bound earlier to a
     * lockable category loses its toggle when rebound to a null or unlockable one.
     */
    public static void bindLockGesture(View view, StreamType streamType, Category category, Task onChanged) {
        PosterHelper.clearPosterGesture(view);
        view.setTag(R.id.poster_actions_gesture, null);
        view.setOnLongClickListener(null);
        if (category != null && isLockable(category.getCategoryId())) {
            LockToggleAction action = new LockToggleAction(view, streamType, category, onChanged, 0);
            PosterHelper.clearPosterGesture(view);
            view.setTag(R.id.poster_actions_gesture, new GestureHandler(view, action));
            view.setOnKeyListener((v, keyCode, event) -> PosterHelper.onPosterKey(v, event));
            view.setOnLongClickListener(new LongClickCallbackListener(action));
        }
    }

    /**
     * Besides null and blank ids, three fixed ids are rejected, e.g. "-1" gives false while "42"
     * gives true.
     */
    public static boolean isLockable(String categoryId) {
        return categoryId != null
                && !StringUtils.isBlank(categoryId)
                && !CollectionUtils.listOf(new String[]{"0", "-1", "__recently_added__"}).contains(categoryId);
    }

    /**
     * Preference key for a category, e.g. LIVE with "12" gives "LIVE:12" and a null id gives
     * "LIVE:". Profiles are kept apart by the preference file name, not by this key.
     */
    public static String lockKey(StreamType streamType, String categoryId) {
        return streamType.name() + ":" + (categoryId == null ? "" : categoryId);
    }

    /** Bit 8 of {@code mask} drops {@code categoryName}, bit 0x10 drops {@code onCancel}. */
    public static void runWithUnlockDefaults(ViewContext activity, StreamType streamType, String categoryId,
            String categoryName, Task onCancel, Task onUnlocked, int mask) {
        // E.g. mask 0x18 passes null for both the name and the cancel task, while mask 0 passes
        // both through; other bits have no effect.
        String name = (mask & 8) != 0 ? null : categoryName;
        Task cancel = (mask & 0x10) != 0 ? null : onCancel;
        INSTANCE.runWithUnlock(activity, streamType, categoryId, name, cancel, onUnlocked);
    }

    /**
     * Shows the icon when the category is locked by a stored flag or by default, even if it was
     * unlocked this session, because it calls isLocked rather than isLockActive. Here the default
     * check gets no category name.
     */
    public final void bindLockIcon(TextView view, StreamType streamType, Category category) {
        Drawable drawable = null;
        if (category != null && isLockable(category.getCategoryId())) {
            Context context = view.getContext();
            if (isLocked(context, streamType, category.getCategoryId(), null)) {
                Drawable lock = androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_settings_lock);
                if (lock != null) {
                    drawable = lock.mutate();
                }
            }
        }
        if (drawable != null) {
            // The icon is a square of 16 density-scaled pixels, e.g. 32 px at density 2.0. The
            // padding is 7 units, 14 px there, and it is set even when no icon is shown.
            int size = (int) (view.getContext().getResources().getDisplayMetrics().density * 16.0F);
            drawable.setBounds(0, 0, size, (int) (view.getContext().getResources().getDisplayMetrics().density * 16.0F));
        }
        // A null drawable removes any lock icon left from an earlier binding of this view.
        view.setCompoundDrawablesRelative(drawable, null, null, null);
        view.setCompoundDrawablePadding((int) (view.getContext().getResources().getDisplayMetrics().density * 7.0F));
    }

    /**
     * Session unlock key, e.g. profile "p1", VOD and "7" give "p1:VOD:7". Calling it may also
     * reset the session unlocks through currentProfileKey.
     */
    public final String unlockKey(Context context, StreamType streamType, String categoryId) {
        return currentProfileKey(context) + ":" + lockKey(streamType, categoryId);
    }

    /**
     * Builds or reuses the locked-id set under the instance lock, then asks
     * TitleFilter.isBlockedCategory, outside the lock, with the name, the id and that set.
     */
    public final boolean isDefaultLocked(StreamType streamType, String categoryId, String categoryName) {
        Set lockedIds;
        synchronized (this) {
            Iterable categories;
            switch (streamType) {
                case LIVE:
                    categories = AppConfig.liveCategories;
                    break;
                case VOD:
                    categories = AppConfig.vodCategories;
                    break;
                case SERIES:
                    categories = AppConfig.seriesCategories;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // The cached ids stay valid while the category list is the same instance.
            kotlin.Pair cached = (kotlin.Pair) categoryCache.get(streamType);
            if (cached != null && cached.getFirst() == categories) {
                lockedIds = (Set) cached.getSecond();
            } else {
                // Collects the categories whose names TitleFilter.isAdultName accepts, then keeps
                // only their ids as normalized by StringUtils.normalize.
                ArrayList adult = new ArrayList<>();
                for (Object c : categories) {
                    if (TitleFilter.isAdultName(((Category) c).getCategoryName())) {
                        adult.add(c);
                    }
                }
                ArrayList ids = new ArrayList<>(ListUtils.collectionSizeOrDefault(adult));
                for (Object element : adult) {
                    ids.add(StringUtils.normalize(((Category) element).getCategoryId()).toString());
                }
                lockedIds = ListUtils.toSet(ids);
                // Storing the list instance lets a later call with the same list skip this
                // rebuild.
                categoryCache.put(streamType, new kotlin.Pair(categories, lockedIds));
            }
        }
        return TitleFilter.isBlockedCategory(categoryName, categoryId, lockedIds);
    }

    public final boolean isLocked(Context context, StreamType streamType, String categoryId, String categoryName) {
        // The default is an eagerly evaluated argument, so isDefaultLocked runs on every call,
        // even when a stored flag exists and overrides it.
        return context.getSharedPreferences("CATEGORY_LOCKS_" + currentProfileKey(context), 0)
                .getBoolean(lockKey(streamType, categoryId), isDefaultLocked(streamType, categoryId, categoryName));
    }

    /**
     * True only when the category is locked and this profile's unlock key has not been added this
     * session.
     */
    public final boolean isLockActive(Context context, StreamType streamType, String categoryId, String categoryName) {
        return isLocked(context, streamType, categoryId, categoryName)
                && !unlockedCategories.contains(unlockKey(context, streamType, categoryId));
    }

    /** Returns the profile key; a change of user or server resets the session unlocks. */
    public final synchronized String currentProfileKey(Context context) {
        // Reads USER and DNS and maps a null to empty, giving a scope such as "bob|host". A change
        // from the last scope fetches a new profile key and clears every session unlock.
        SharedPreferences sharedPreferences = context.getSharedPreferences("XTREAM_PREFS", 0);
        String user = sharedPreferences.getString("USER", "");
        String userPart = user == null ? "" : user;
        String dns = sharedPreferences.getString("DNS", "");
        String scope = userPart + "|" + (dns == null ? "" : dns);
        if (!scope.equals(userScopeKey)) {
            userScopeKey = scope;
            profileKey = DeviceInfo.getProfileKey(context);
            unlockedCategories.clear();
        }
        return profileKey;
    }

    public final void runWithUnlock(ViewContext activity, StreamType streamType, String categoryId,
            String categoryName, Task onCancel, Task onUnlocked) {
        // When no lock is active, onUnlocked runs at once on the calling thread.
        if (!isLockActive(activity, streamType, categoryId, categoryName)) {
            onUnlocked.invoke();
            return;
        }
        // Otherwise PinPrompt receives an UnlockSuccessAction that holds onUnlocked, along with
        // onCancel.
        PinPrompt.show(activity, new UnlockSuccessAction(activity, streamType, categoryId, onUnlocked, 0), onCancel);
    }
}

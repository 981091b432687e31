package unnamed;

import android.content.Context;

/** After a correct PIN: the category stays unlocked for this session, then the action runs. */
public final class UnlockSuccessAction implements Task {
    private final Context context;
    private final StreamType streamType;
    private final String categoryId;
    private final Task onUnlocked;

    public UnlockSuccessAction(Context context, StreamType streamType, String categoryId, Task onUnlocked, int kind) {
        this.context = context;
        this.streamType = streamType;
        this.categoryId = categoryId;
        this.onUnlocked = onUnlocked;
    }

    @Override
    public Object invoke() {
        NetworkChecker.unlockedCategories.add(NetworkChecker.INSTANCE.unlockKey(context, streamType, categoryId));
        return onUnlocked.invoke();
    }
}

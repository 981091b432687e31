/*
 * One-argument function whose kind picks the job, with four stored values cast to whatever that
 * kind expects. Kind 0 shows a lock or unlock menu for a category. Kinds 1 and 3 post an account
 * update to the login or main screen's UI thread, and kind 2 posts a playlist load with the
 * received list. Any other kind drains an HTTP response body while counting bytes. Every branch
 * returns Unit, and anything thrown, checked or not, leaves through rethrow unchanged.
 */
package unnamed;
import kotlin.Unit;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TaskRunnable2 implements SuspendFunction1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunnable2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int intValue;
            String str3;
            switch (this.kind) {
                case 0:
                    final View view = (View) this.first;
                    final StreamType streamType = (StreamType) this.second;
                    final Category category = (Category) this.third;
                    Task task = (Task) this.fourth;
                    // The Boolean argument becomes the starting active state handed to the
                    // dialog's key listener.
                    boolean booleanValue2 = ((Boolean) obj).booleanValue();
                    LockManager lockManager = LockManager.INSTANCE;
                    Context context = view.getContext();
                    context.getClass();
                    // If no activity is found behind the view, no dialog is shown and Unit is
                    // still returned.
                    ViewContext activity = LockManager.findActivity(context);
                    if (activity != null) {
                        final String categoryId = category.getCategoryId();
                        // Whether a lock is already saved decides the single menu item: unlock
                        // when saved, lock otherwise.
                        final boolean isLockSaved = lockManager.isLockSaved(activity, streamType, categoryId, null);
                        LoadStatus backState = new LoadStatus();
                        backState.active = booleanValue2;
                        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(category.getCategoryName());
                        if (isLockSaved) {
                            // English text when AppLocale.language is en, Spanish for any other
                            // language.
                            str3 = AppLocale.language.equals("en") ? "Unlock category" : "Desbloquear categoría";
                        } else {
                            str3 = AppLocale.language.equals("en") ? "Lock category" : "Bloquear categoría";
                        }
                        CharSequence[] items = (CharSequence[]) new String[]{str3};
                        // The click listener gets the same saved-lock state the menu text was
                        // chosen from.
                        CategoryLockClickListener clickListener = new CategoryLockClickListener(activity, streamType, category, isLockSaved, task);
                        alertBuilder.setItems(items, clickListener);
                        Dialog create = alertBuilder.create();
                        // backState goes to the key listener, and the dismiss listener is given
                        // the original view.
                        create.setOnKeyListener(new KeyFilterListener(1, backState));
                        create.setOnDismissListener(new ViewDismissListener(view, 0));
                        create.show();
                    }
                    return Unit.INSTANCE;
                // The update runs on the UI thread; AccountUpdateRunnable gets kind 0 here and
                // kind 1 from the main screen in kind 3.
                case 1:
                    ((LoginActivity) this.first).runOnUiThread(new AccountUpdateRunnable(((Boolean) obj).booleanValue(), (LoginActivity) this.first, (AlertDialog) this.second, (ProfileAvatarView) this.third, (ProfileLoadCallback) this.fourth, 0));
                    return Unit.INSTANCE;
                // The received list and the three strings go to a PlaylistLoader that runs on the
                // UI thread.
                case 2:
                    ((MainActivity) this.first).runOnUiThread(new PlaylistLoader((MainActivity) this.first, (List) obj, (String) this.second, (String) this.third, (String) this.fourth));
                    return Unit.INSTANCE;
                case 3:
                    MainActivity mainActivity = (MainActivity) this.first;
                    mainActivity.runOnUiThread(new AccountUpdateRunnable(((Boolean) obj).booleanValue(), mainActivity, (AlertDialog) this.second, (ProfileAvatarView) this.third, (ProfileLoadCallback) this.fourth, 1));
                    return Unit.INSTANCE;
                default:
                    okhttp3.Response apiStatus = (okhttp3.Response) obj;
                    AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                    SpeedTester speedTester = (SpeedTester) this.second;
                    byte[] bArr = (byte[]) this.third;
                    AtomicLong atomicLong = (AtomicLong) this.fourth;
                    okhttp3.ResponseBody responseBody = apiStatus.body();
                    // A missing body fails the download with IllegalStateException (kotlin error()).
                    if (responseBody == null) {
                        throw new IllegalStateException("Empty download");
                    }
                    InputStream stream = responseBody.byteStream();
                    long j = 0;
                    // Reads until the stop flag is set or the stream ends; throwIfStopped is
                    // checked before every read.
                    while (!atomicBoolean.get()) {
                        speedTester.throwIfStopped();
                        intValue = stream.read(bArr);
                        if (intValue < 0) {
                            break;
                        }
                        // Each chunk adds to the local total and to the shared counter, so
                        // progress is visible to other threads as it arrives; reads of 8192 and
                        // 1024 bytes, then -1, give j = 9216.
                        j += intValue;
                        atomicLong.addAndGet(intValue);
                    }
                    // Zero bytes counts as an empty download (it throws) only if the flag was never
                    // set; a stopped download returns Unit.
                    if (j == 0 && !atomicBoolean.get()) {
                        throw new IllegalStateException("Empty download");
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally; writing throw here lets the method end without a
            // return value.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions, such as read errors, without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

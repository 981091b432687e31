/*
 * Carries out UI work handed over as three untyped arguments. The tasks are: refreshing a browse
 * view's detail panel, restoring the login screen after a failure, refocusing a category row,
 * grouping a surface change with the next draw, and showing speed-test readings. Several cases
 * first check that the target screen or result is still current. Unbound views are reported by
 * name through ResultKt.throwUninitialized.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.window.SurfaceSyncGroup;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MultiScreenActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SpeedTestActivity;

import java.util.ListIterator;

/**
 * One Runnable for several UI and player tasks, chosen by taskType. Each case casts the three
 * arguments to its own types, so callers must pass the matching ones. Any other taskType does
 * nothing.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * The handled values are 1, 5, 7, 8 and 9.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchRunnable2(Object firstArg, Object secondArg, Object thirdArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1:
                CinemaBrowseView browseView = (CinemaBrowseView) firstArg;
                CatalogTile it = (CatalogTile) secondArg;
                CinemaMetadata result = (CinemaMetadata) thirdArg;
                // Drops the result if the host is destroyed or no load is pending any more.
                if (browseView.hostContext.isDestroyed() || !browseView.loadPending) {
                    return;
                }

                CatalogTile selectedItem = browseView.currentItem;
                String selectedKey = selectedItem != null ? selectedItem.getKey() : null;

                // The detail is applied only if the tile is still the selected one, so a late
                // result for a tile the user has left is discarded.
                if (ResultKt.areEqual(selectedKey, it.getKey())) {
                    browseView.applyDetailInfo(it, result);
                    return;
                }
                return;
            case 5:
                LoginActivity loginActivity = (LoginActivity) firstArg;
                String message = (String) secondArg;
                SuspendFunction1 extraIntent = (SuspendFunction1) thirdArg;

                View progressVar = loginActivity.loginProgress;

                if (progressVar == null) {
                    ResultKt.throwUninitialized("progress");
                    throw null;
                }

                // Hides the progress view and shows the login fields again before setting the
                // message.
                progressVar.setVisibility(View.GONE);

                loginActivity.showLoginFields();

                TextView loadingInfoTextView = loginActivity.loadingInfoView;
                if (loadingInfoTextView == null) {
                    ResultKt.throwUninitialized("tvLoadingInfo");
                    throw null;
                }
                loadingInfoTextView.setText(message);
                // A non-null third argument adds a note that details can be entered again from the
                // phone, in English or Spanish depending on AppLocale.language.
                if (extraIntent != null) {
                    ((TextView) loginActivity.findViewById(R.id.login_activation_status)).setText(AppLocale.language.equals("en") ? "You can enter your details again from your phone." : "Puedes volver a ingresar tus datos desde el celular.");
                    return;
                }
                return;
            case 7:

                RecyclerView recyclerView = (RecyclerView) this.firstArg;
                MultiScreenActivity multiScreenActivity = (MultiScreenActivity) this.secondArg;
                ObjectHolder selectedCategoryId = (ObjectHolder) this.thirdArg;

                CategoryList booleanArray = multiScreenActivity.categories;

                if (booleanArray == null) {
                    ResultKt.throwUninitialized("categories");
                    throw null;
                }
                // Searches the list in order for the category whose id equals the holder's value.
                // A match at the third item leaves index at 2. No match gives -1, which falls back
                // to 0 so the first row is focused.
                ListIterator listIterator = booleanArray.listIterator(0);
                int index = 0;
                while (true) {
                    ListIterator listCursor = listIterator;
                    if (!listCursor.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (ResultKt.areEqual(((Category) listCursor.next()).getCategoryId(), selectedCategoryId.value)) {
                        break;
                    } else {
                        index++;
                    }
                }

                if (index < 0) {
                    index = 0;
                }

                // When no view holder comes back for that position, focus is left unchanged.
                ViewHolderBase viewHolderForAdapterPosition = recyclerView.findViewHolder(index);
                if (viewHolderForAdapterPosition != null) {
                    View view = viewHolderForAdapterPosition.itemView;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;

            case 8:
                ContentHolder contentHolder = (ContentHolder) this.firstArg;
                SurfaceView surfaceView = (SurfaceView) this.secondArg;
                Action applyDesiredState = (Action) this.thirdArg;

                contentHolder.getClass();
                // Without a root surface control, nothing is done and applyDesiredState is not
                // run.
                AttachedSurfaceControl requireSurfaceControl = surfaceView.getRootSurfaceControl();
                if (requireSurfaceControl != null) {
                    // The sync group is stored in contentHolder.target, and the root surface
                    // control is added to it before the state change runs. A new transaction is
                    // then applied on the next draw.
                    SurfaceSyncGroup surfaceSyncGroup = SyncGroups.create();
                    contentHolder.target = surfaceSyncGroup;
                    AccountEditorBinder.requireAdded(surfaceSyncGroup.add(requireSurfaceControl, new ClearTask()));

                    applyDesiredState.run();

                    PlatformApiCompat.applyTransactionOnDraw(requireSurfaceControl, Transactions.create());
                    return;
                }
                return;
            case 9:
                SpeedTestActivity activity = (SpeedTestActivity) this.firstArg;
                SpeedTester task = (SpeedTester) this.secondArg;
                Reading reading = (Reading) this.thirdArg;

                // Ignores readings from a tester that is no longer the activity's current task,
                // and any reading that arrives while the activity is finishing.
                if (activity.testTask == task && !activity.isFinishing()) {
                    TextView textView = activity.downloadText;
                    if (textView == null) {
                        ResultKt.throwUninitialized("download");
                        throw null;
                    }
                    textView.setText(SpeedTestActivity.formatValue(reading.downloadMbps));
                    TextView textView2 = activity.uploadText;
                    if (textView2 == null) {
                        ResultKt.throwUninitialized("upload");
                        throw null;
                    }
                    textView2.setText(SpeedTestActivity.formatValue(reading.uploadMbps));
                    TextView textView3 = activity.latencyText;
                    if (textView3 == null) {
                        ResultKt.throwUninitialized("latency");
                        throw null;
                    }
                    textView3.setText(SpeedTestActivity.formatValue(reading.latencyMs));
                    ProgressBar progressBar = activity.progressBar;
                    if (progressBar == null) {
                        ResultKt.throwUninitialized("progress");
                        throw null;
                    }
                    progressBar.setProgress(reading.progress);
                    TextView textView4 = activity.statusText;
                    if (textView4 == null) {
                        ResultKt.throwUninitialized("status");
                        throw null;
                    }
                    // Phase ordinals 0 to 3 map to latency, download, upload and complete; any
                    // other ordinal goes to throwUnsupported. The text is Spanish unless
                    // AppLocale.language is en.
                    int iOrdinal = reading.phase.ordinal();
                    String status;
                    if (iOrdinal == 0) {
                        status = "Midiendo la latencia…";
                        if (AppLocale.language.equals("en")) {
                            status = "Measuring latency…";
                        }
                    } else if (iOrdinal == 1) {
                        status = "Midiendo la descarga…";
                        if (AppLocale.language.equals("en")) {
                            status = "Measuring download…";
                        }
                    } else if (iOrdinal == 2) {
                        status = "Midiendo la subida…";
                        if (AppLocale.language.equals("en")) {
                            status = "Measuring upload…";
                        }
                    } else {
                        if (iOrdinal != 3) {
                            ThrowHelper.throwUnsupported();
                            return;
                        }
                        status = "Prueba completada";
                        if (AppLocale.language.equals("en")) {
                            status = "Test complete";
                        }
                    }
                    textView4.setText(status);
                }
                return;
        }
    }
}

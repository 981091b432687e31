/*
 * Acts on results for MainActivity according to the kind fixed at construction. Kind 0 takes a
 * Boolean, 1 a category list, 2 a channel list, 3 a picked category, 4 a picked channel, 5 a
 * channel after which the Favorites row is refreshed, 6 a saved account to switch to, 7 a
 * MacResponse, and any other kind a ConfigResponse. List results replace the activity's
 * categoryItems or channelItems and then post a MainActivityTask2 code to the UI thread. The
 * account switch rewrites the stored login preferences and restarts through SplashActivity. Every
 * branch returns VoidResult.INSTANCE.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.SplashActivity;
import com.lanrivik.yorch.UnitVApp;

import java.util.ArrayList;
import java.util.List;

public final class MainActivityHandler implements ResultListener {

    public final int kind;
    public final MainActivity activity;

    public MainActivityHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object onResult(Object obj) {
        int i = this.kind;
        MainActivity activity = this.activity;

        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int flag0 = MainActivity.DEFAULT_FLAG;

                // Only true posts task 1; false does nothing.
                if (booleanValue) {
                    activity.runOnUiThread(new MainActivityTask2(activity, 1));
                }
                break;

            case 1:
                List<Category> list = (List<Category>) obj;
                int flag1 = MainActivity.DEFAULT_FLAG;

                // Clearing first and then adding two fixed entries keeps ids "-1" and "0" at
                // positions 0 and 1, labelled in Spanish unless AppLocale.language is "en". The
                // server list follows, so 5 categories give 7 rows.
                activity.categoryItems.clear();
                activity.categoryItems.add(new Category("-1", AppLocale.language.equals("en") ? "Favorites" : "Favoritos"));
                activity.categoryItems.add(new Category("0", AppLocale.language.equals("en") ? "All channels" : "Todos los canales"));
                activity.categoryItems.addAll(list);

                activity.runOnUiThread(new MainActivityTask2(activity, 11));

                break;
            case 2:
                List<LiveStream> list2 = (List<LiveStream>) obj;
                int flag2 = MainActivity.DEFAULT_FLAG;

                // The whole channel list is replaced before task 13 is posted to redraw on the UI
                // thread.
                activity.channelItems.clear();
                activity.channelItems.addAll(list2);

                activity.runOnUiThread(new MainActivityTask2(activity, 13));

                break;
            case 3:
                Category category = (Category) obj;
                int flag3 = MainActivity.DEFAULT_FLAG;

                activity.selectCategory(category.getCategoryId());
                activity.focusChannelList();

                break;
            case 4:
                LiveStream channel = (LiveStream) obj;
                int flag4 = MainActivity.DEFAULT_FLAG;

                MainActivity activity2 = this.activity;
                // A locked channel is not tuned here; a LockedChannelAction for it goes to
                // LockManager.runIfUnlockedWithDefaults with the live stream type, its category
                // and its name.
                if (activity2.isChannelLocked(channel)) {
                    LockManager gate = LockManager.INSTANCE;
                    LockManager.runIfUnlockedWithDefaults(activity2, StreamType.LIVE, channel.getCategoryId(), channel.getName(), null, new LockedChannelAction(channel, activity2), 16);

                } else {
                    LiveStream channel2 = FavoritesStore.currentChannel;
                    // When the picked channel has the same stream id as
                    // FavoritesStore.currentChannel, it is played; otherwise it is tuned with
                    // true. A null current channel always tunes.
                    if (channel2 == null || channel2.getStreamId() != channel.getStreamId()) {
                        activity2.tuneChannel(channel, true);
                    } else {
                        activity2.playLiveChannel(channel);
                    }

                }

                break;
            case 5:
                LiveStream channel3 = (LiveStream) obj;
                int flag5 = MainActivity.DEFAULT_FLAG;

                ArrayList<Category> arrayList = activity.categoryItems;
                Number valueOf = null;

                // position of the favorites category, if it is listed
                int position = 0;
                // Finds the row index of the "-1" category, which is 0 after case 1 has filled the
                // list; if that row is missing, no row is refreshed.
                for (Category next : arrayList) {
                    if (ResultUtils.equal(next.getCategoryId(), "-1")) {
                        valueOf = position;
                        break;
                    }
                    position++;
                }

                if (valueOf != null) {
                    int intValue = valueOf.intValue();
                    RecyclerListView categoryList = activity.categoryList;
                    // A categoryList that is still unset throws an uninitialized-property error
                    // naming "rvCategories".
                    if (categoryList == null) {
                        ResultUtils.throwUninitializedProperty("rvCategories");
                        throw null;
                    }
                    RecyclerAdapterBase adapter = categoryList.getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(intValue);
                    }
                }

                // When Favorites is the open category, selectCategory runs for it again.
                if (ResultUtils.equal(activity.selectedCategoryId, "-1")) {
                    activity.selectCategory("-1");
                }

                break;
            case 6:
                SavedAccount profile = (SavedAccount) obj;
                int flag6 = MainActivity.DEFAULT_FLAG;

                profile.getClass();

                // Picking the account that is already active only closes the dialog.
                if (activity.matchesSavedAccount(profile)) {
                    Dialog dialog = activity.savedAccountsDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                } else {
                    Dialog dialog2 = activity.savedAccountsDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // The account is touched and AppSettings, AppState and the API client are
                    // reset before the new login is written, so the restart begins without the old
                    // account's cached state.
                    SavedAccounts store = SavedAccounts.store;
                    SavedAccounts.touchAccount(activity, profile.getId());
                    AppSettings.INSTANCE.clear();
                    AppState.reset();
                    UnitVApp app = UnitVApp.instance;
                    AppContainer.get().getApiClient().reset();
                    SharedPreferences.Editor edit = activity.getSharedPreferences("XTREAM_PREFS", 0).edit();
                    byte[] keyBytes = KeyGen.KEY_BYTES;
                    String dns = profile.getDns();
                    String username = profile.getUsername();
                    String password = profile.getPassword();

                    // A null dns throws here, before any preference is written.
                    dns.getClass();

                    // The DNS preference gets KeyGen.encode(username, password) when that is
                    // non-null, otherwise the raw dns; the intent below always carries the raw
                    // dns.
                    String encode = KeyGen.encode(username, password);
                    if (encode != null) {
                        dns = encode;
                    }
                    edit.putString("DNS", dns);
                    edit.putString("USER", profile.getUsername());
                    edit.putString("PASS", profile.getPassword());
                    edit.putString("LOGIN_MODE", "USER");
                    boolean z = false;
                    // PASS_PROTECTED is true only for a protected profile that also has a panel
                    // id, a panel-active value, a non-blank panel status or an expiry. For
                    // example, a protected profile with only an expiry gives true, and an
                    // unprotected profile always gives false.
                    if (profile.isProtectedProfile()) {
                        if ((profile.getPanelId() == null && profile.getPanelActive() == null && (profile.getPanelStatus() == null || StringUtils.isBlank(profile.getPanelStatus())) && profile.getExpiryMillis() == null) ? false : true) {
                            z = true;
                        }
                    }
                    edit.putBoolean("PASS_PROTECTED", z);

                    // Clears any expiry stored for the previous account.
                    edit.remove("ACCOUNT_EXPIRY_MS");

                    edit.apply();
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK, so the
                    // splash starts as the only activity of a fresh task; 65536 turns off the
                    // animation.
                    intent.setFlags(268468224);
                    intent.addFlags(65536);
                    intent.putExtra("mode", "content_loading");
                    intent.putExtra("dns", profile.getDns());
                    intent.putExtra("user", profile.getUsername());
                    intent.putExtra("pass", profile.getPassword());
                    intent.putExtra("validate_login", true);
                    intent.putExtra("profile_selected", true);
                    intent.putExtra("profile_reused", false);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                }
                break;

            case 7:
                MacResponse macResponse = (MacResponse) obj;
                int flag7 = MainActivity.DEFAULT_FLAG;
                // The MacResponse goes to a DispatchTask with code 12 that runs on the UI thread.
                activity.runOnUiThread(new DispatchTask(activity, 12, macResponse));

                break;
            default:
                // The response itself is unused; only task 16 is posted.
                ConfigResponse configResponse = (ConfigResponse) obj;

                activity.runOnUiThread(new MainActivityTask2(activity, 16));

                break;
        }
        return VoidResult.INSTANCE;
    }
}

/*
 * Shared dialog click listener whose which field selects one of three actions, with the three
 * Object fields cast to the types that action expects. Case 0 applies the sort order at the
 * clicked index, saves its name in preferences and reloads the category grid; case 1 and the
 * default case remove a saved account from the login screen or the main screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import java.util.List;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

   public final int which;
   public final Object receiver;
   public final Object channel;
   public final Object callback;

   public DialogClickListener2(Object receiver, Object channel, Object callback, int which) {
      this.which = which;
      this.receiver = receiver;
      this.channel = channel;
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialog, int index) {
      switch(this.which) {
      case 0: {
         CinemaBrowseView browseView = (CinemaBrowseView)this.receiver;
         List sortOrders = (List)this.channel;
         Category category = (Category)this.callback;
         // index is the clicked item, so sortOrders must hold the orders in the same order as the
         // dialog's items.
         browseView.sortOrder = (SortOrder)sortOrders.get(index);
         browseView.getContext().getSharedPreferences("CATALOG_DISPLAY", 0).edit().putString("category_sort", browseView.sortOrder.name()).apply();
         CinemaCategoryGridView gridView = browseView.drawerView;
         gridView.setCategory(category);
         gridView.restoreFocus();
         dialog.dismiss();
         return;
      }
      case 1: {
         LoginActivity activity = (LoginActivity)this.receiver;
         SavedAccount account = (SavedAccount)this.channel;
         ModalLoadHandler handler = (ModalLoadHandler)this.callback;
         // The generation counter is raised and pending auto-login and hide tasks are cancelled
         // before the account is touched.
         ++activity.requestGeneration;
         activity.connecting = false;
         activity.cancelAutoLogin();
         activity.cancelHideTask();
         // Accounts with a panel id are also deleted remotely after local removal and the handler
         // call; accounts without one are only removed locally. If no saved account is left, the
         // screen returns to manual login.
         if (account.getPanelId() != null) {
            SavedAccounts.removeAccount(activity, account.getId());
            if (SavedAccounts.loadAccounts(activity).isEmpty()) {
               activity.resetToManualLogin();
            }

            handler.invoke();
            activity.accountRepository.deleteUserAccount(Localizer.getDeviceId(activity), account, new DataFetcher(activity, 3, handler));
         } else {
            SavedAccounts.removeAccount(activity, account.getId());
            if (SavedAccounts.loadAccounts(activity).isEmpty()) {
               activity.resetToManualLogin();
            }

            handler.invoke();
         }
         return;
      }
      default: {
         SavedAccount account = (SavedAccount)this.receiver;
         MainActivity activity = (MainActivity)this.channel;
         ModalLoadHandler handler = (ModalLoadHandler)this.callback;
         // Local removal, the handler and requireLogin all run before the remote delete is
         // requested, so none of them waits on it.
         if (account.getPanelId() != null) {
            SavedAccounts.removeAccount(activity, account.getId());
            handler.invoke();
            activity.requireLogin();
            activity.apiClient.deleteUserAccount(Localizer.getDeviceId(activity), account, new DataFetcher(activity, 6, handler));
         } else {
            SavedAccounts.removeAccount(activity, account.getId());
            handler.invoke();
            activity.requireLogin();
         }
         return;
      }
      }

   }
}

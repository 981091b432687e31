package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The saved profiles of the "Who is watching?" dialog, one card each (avatar, name, "in use"
 * mark, and in edit mode the edit and delete buttons). Any press on a card first selects its
 * profile (clickAction); a card press then signs in (selectAction) unless the dialog is in edit
 * mode, and the edit/delete buttons open the editor (secondaryAction) or the delete confirmation
 * (tertiaryAction).
 */
public final class CarouselHolder extends RecyclerAdapterBase {
    /** The login screen or the home screen, whichever shows the dialog. */
    public final ViewContext activity;
    public final Function1 selectAction;
    public final Function1 secondaryAction;
    public final Function1 tertiaryAction;
    public final Function1 clickAction;
    /** Moves focus to (position, view id) in the list; LoginActivity.scheduleProfileFocus. */
    public final Function2 focusRequest;
    public List items = Collections.emptyList();
    /** Edit mode: edit and delete shown, a card press does not sign in. */
    public boolean editMode;

    public CarouselHolder(ViewContext activity, Function1 selectAction, Function1 secondaryAction,
                          Function1 tertiaryAction, Function1 clickAction, Function2 focusRequest) {
        this.activity = activity;
        this.selectAction = selectAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.clickAction = clickAction;
        this.focusRequest = focusRequest;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_account, parent, false);
        return new SavedAccountViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase viewHolder, int position) {
        SavedAccountViewHolder2 holder = (SavedAccountViewHolder2) viewHolder;
        SavedAccount account = (SavedAccount) items.get(position);
        holder.userText.setText(account.getUsername());
        holder.inUseText.setVisibility(inUse(account) ? View.VISIBLE : View.GONE);
        holder.inUseText.setText(Localizer.localize("En uso", "In use"));
        holder.avatarView.setImageResource(DeviceInfo.getProfileSymbol(activity, account.getId()));
        GradientDrawable background = new GradientDrawable();
        background.setColor(DeviceInfo.INSTANCE.getProfileColor(activity, account.getId()));
        background.setCornerRadius(Localizer.dp(activity, 18));
        holder.avatarView.setBackground(background);
        holder.editButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The home's profile dialog has its own card listener; the login's uses ItemClickListener2.
        boolean home = activity instanceof com.lanrivik.yorch.MainActivity;
        holder.profileLayout.setOnClickListener(home ? new CategoryClickListener(this, account, 0) : new ItemClickListener2(this, account, 0));
        holder.editButton.setOnClickListener(home ? new CategoryClickListener(this, account, 1) : new ItemClickListener2(this, account, 1));
        holder.deleteButton.setOnClickListener(home ? new CategoryClickListener(this, account, 2) : new ItemClickListener2(this, account, 2));
        holder.profileLayout.setOnFocusChangeListener(new FocusChangeHandler3(this, account, holder, 0));
        holder.editButton.setOnFocusChangeListener(new FocusChangeHandler3(this, account, holder, 1));
        holder.deleteButton.setOnFocusChangeListener(new FocusChangeHandler3(this, account, holder, 2));
    }

    /** The profile is the one signed in: the login screen's or the home screen's own matcher. */
    public final boolean inUse(SavedAccount account) {
        return activity instanceof LoginActivity
                ? ((LoginActivity) activity).matchesSavedCredentials(account)
                : ((MainActivity) activity).matchesSavedAccount(account);
    }
}

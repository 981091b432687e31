/*
 * Resolves the six child views of a saved-account row once, when the holder is built, and keeps
 * them in final fields for binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.R;

public final class SavedAccountViewHolder2 extends ViewHolderBase {
    public final View profileLayout;
    public final ImageView avatarView;
    public final TextView userText;
    public final TextView inUseText;
    public final View editButton;
    public final View deleteButton;

    public SavedAccountViewHolder2(View view) {
        super(view);
        View profile = view.findViewById(R.id.layout_saved_account_profile);
        // Each lookup is followed by getClass, so a layout missing any of these ids throws
        // NullPointerException here. A view of the wrong type fails the ImageView or TextView
        // cast.
        profile.getClass();
        this.profileLayout = profile;
        View avatar = view.findViewById(R.id.tv_saved_account_avatar);
        avatar.getClass();
        this.avatarView = (ImageView) avatar;
        View user = view.findViewById(R.id.tv_saved_account_user);
        user.getClass();
        this.userText = (TextView) user;
        View inUse = view.findViewById(R.id.tv_saved_account_in_use);
        inUse.getClass();
        this.inUseText = (TextView) inUse;
        View edit = view.findViewById(R.id.btn_saved_account_edit);
        edit.getClass();
        this.editButton = edit;
        View delete = view.findViewById(R.id.btn_saved_account_delete);
        delete.getClass();
        this.deleteButton = delete;
    }
}

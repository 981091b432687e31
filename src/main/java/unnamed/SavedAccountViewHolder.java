/*
 * Looks up the six child views of one saved-account list row once, at construction, and keeps them
 * in final fields for later binding. Each getClass call after findViewById makes a missing id fail
 * right away with a NullPointerException rather than during binding. The ImageView and TextView
 * casts fail the same way if the layout uses other view types.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.R;

public final class SavedAccountViewHolder extends ViewHolderBase {
    public final View deleteButton;
    public final View editButton;
    public final ImageView avatarView;
    public final View profileLayout;
    public final TextView userNameView;
    public final TextView inUseView;

    public SavedAccountViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.layout_saved_account_profile);
        findViewById.getClass();
        this.profileLayout = findViewById;
        View findViewById2 = view.findViewById(R.id.tv_saved_account_avatar);
        findViewById2.getClass();
        this.avatarView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_saved_account_user);
        findViewById3.getClass();
        this.userNameView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_saved_account_in_use);
        findViewById4.getClass();
        this.inUseView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.btn_saved_account_edit);
        findViewById5.getClass();
        this.editButton = findViewById5;
        View findViewById6 = view.findViewById(R.id.btn_saved_account_delete);
        findViewById6.getClass();
        this.deleteButton = findViewById6;
    }
}

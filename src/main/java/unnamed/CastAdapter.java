/*
 * Builds each cast cell in code: a vertical column holding a round photo, a name and a character
 * line. Binding fills these from one CastMember; it loads the photo through Glide or clears it,
 * and gives the cell a click listener tied to the presenter. The adapter reads the list it was
 * given as it stands, so the list must not change without the adapter being notified.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The cast row of the title details: a round photo (when TMDB has one), the name and the character
 * for each member. Clicking a member opens the actor screen.
 */
public final class CastAdapter extends RecyclerAdapterBase {
    private final CinemaDetailPresenter presenter;
    private final List<CastMember> cast;

    public CastAdapter(CinemaDetailPresenter presenter, List<CastMember> cast) {
        this.presenter = presenter;
        this.cast = cast;
    }

    @Override
    public int getItemCount() {
        return cast.size();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Every size below is in dp and is converted to pixels with this factor. For example, 72
        // dp at density 2.0 gives a 144 px photo.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setFocusable(true);
        cell.setClickable(true);
        int pad = (int) (6 * density);
        cell.setPadding(pad, pad, pad, pad);
        // The focus highlight is this one drawable. Its colour switches between fully transparent
        // and a translucent white as focus changes, so the cell keeps the same rounded-corner
        // shape in both states.
        GradientDrawable focus = new GradientDrawable();
        focus.setCornerRadius(12 * density);
        focus.setColor(0x00000000);
        cell.setBackground(focus);
        cell.setOnFocusChangeListener((v, hasFocus) -> focus.setColor(hasFocus ? 0x33FFFFFF : 0x00000000));
        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clipping to the outline takes the oval shape of the background below. The image is
        // cropped to a circle even before Glide's circleCrop applies, and while no image is set.
        photo.setClipToOutline(true);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0xFF24323C);
        photo.setBackground(round);
        int size = (int) (72 * density);
        cell.addView(photo, new LinearLayout.LayoutParams(size, size));
        TextView name = PosterHelper.createTextViewDefault(context, "", 13, 0);
        name.setGravity(Gravity.CENTER);
        name.setMaxLines(2);
        name.setEllipsize(TextUtils.TruncateAt.END);
        cell.addView(name, new LinearLayout.LayoutParams((int) (96 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView character = PosterHelper.createTextViewDefault(context, "", 11, 8);
        character.setGravity(Gravity.CENTER);
        character.setMaxLines(1);
        character.setEllipsize(TextUtils.TruncateAt.END);
        character.setTextColor(0xFFB5C8D3);
        cell.addView(character, new LinearLayout.LayoutParams((int) (96 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(cell, photo, name, character);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        Holder row = (Holder) holder;
        CastMember member = cast.get(position);
        row.name.setText(member.getName());
        String character = member.getCharacter();
        row.character.setText(character != null ? character : "");
        // A null, empty or blank-only character, such as "  ", hides the line. The name then has
        // no gap under it.
        row.character.setVisibility(character == null || character.trim().isEmpty() ? View.GONE : View.VISIBLE);
        String photo = member.getPhoto();
        // Cells are recycled, so the else branch must cancel any pending load and drop the image.
        // Otherwise an earlier member's photo could show on, or arrive late into, this cell. With
        // no image set, the dark oval background acts as the placeholder.
        if (photo != null) {
            com.bumptech.glide.Glide.with(row.photo).load(photo).circleCrop().into(row.photo);
        } else {
            com.bumptech.glide.Glide.with(row.photo).clear(row.photo);
            row.photo.setImageDrawable(null);
        }
        row.itemView.setOnClickListener(new ClickActionListener(presenter, 5, member));
    }

    /**
     * Holds direct references to the three views made in onCreateViewHolder, so binding never has
     * to look them up.
     */
    static final class Holder extends ViewHolderBase {
        final ImageView photo;
        final TextView name;
        final TextView character;

        Holder(View itemView, ImageView photo, TextView name, TextView character) {
            super(itemView);
            this.photo = photo;
            this.name = name;
            this.character = character;
        }
    }
}

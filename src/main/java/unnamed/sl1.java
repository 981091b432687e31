package unnamed;

import android.view.View;

/** androidx RecyclerView.ViewHolder under its short name; ViewHolderBase is the app's name for it. */
public abstract class sl1 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /** Other name of itemView. */
    public final View a_2;

    public sl1(View itemView) {
        super(itemView);
        this.a_2 = itemView;
    }
}

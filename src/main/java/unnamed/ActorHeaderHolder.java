package unnamed;

import android.widget.LinearLayout;

/** Position 0 of the actor page list: the activity's own header view (photo, name, biography). */
public final class ActorHeaderHolder extends ViewHolderBase {
    public ActorHeaderHolder(LinearLayout header) {
        super(header);
    }
}

/*
 * One listener class serves several buttons: the kind given at construction picks the branch, and
 * the target must be the type that branch casts to, or the click throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lanrivik.yorch.ActorDetailsActivity;

/**
 * Click actions by kind: 0 expands or collapses the actor biography, 2 opens a list row,
 * 3 opens the My list editor, 10 closes the episode picker, 11 closes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ActorDetailsActivity actor = (ActorDetailsActivity) target;
                // Flipping the stored flag makes each click toggle; when expanded,
                // Integer.MAX_VALUE lifts the line limit, and when collapsed, three lines show.
                boolean expanded = !actor.biographyExpanded;
                actor.biographyExpanded = expanded;
                actor.biography.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
                // Any language other than "en" gets the Spanish labels, and a null language makes
                // equals throw.
                boolean en = AppConfig.language.equals("en");
                actor.biographyButton.setText(expanded ? (en ? "Show less" : "Ver menos") : (en ? "Read biography" : "Leer biografía"));
                return;
            }
            case 2:
                ((ListItem) target).open.invoke();
                return;
            case 3:
                ((ContentListPanel) target).showEditDialog(null, true);
                return;
            case 10:
                ((Task) target).invoke();
                return;
            case 11:
                ((Activity) target).finish();
                return;
            // Kinds without a branch, such as 1 or 4, are accepted by the constructor and only
            // fail at the first click.
            default:
                throw new IllegalArgumentException("CloseClickListener kind " + kind);
        }
    }
}

package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** constraintlayout's ConstraintSet under the app's name and the member names it calls. */
public class ConstraintSetBuilder extends ConstraintSet {
    /** Other names of clone(ConstraintLayout). */
    public final void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    public final void copyFrom(ConstraintLayout layout) {
        clone(layout);
    }

    /** The constraint of a view, created empty when the set has none for it. */
    public final Constraint get(int viewId) {
        return getParameters(viewId);
    }

    /** Name of a ConstraintSet side constant, for error messages. */
    public static String sideToString(int side) {
        switch (side) {
            case LEFT:
                return "left";
            case RIGHT:
                return "right";
            case TOP:
                return "top";
            case BOTTOM:
                return "bottom";
            case BASELINE:
                return "baseline";
            case START:
                return "start";
            case END:
                return "end";
            default:
                return "undefined";
        }
    }
}

package unnamed;

import android.widget.EditText;

/** Up/down focus target of the login form (KeyEventHandler kind 4): the given field, for either kind. */
public final class FocusTargetProvider implements Task {
    private final EditText field;

    public FocusTargetProvider(EditText field, int kind) {
        this.field = field;
    }

    @Override
    public Object invoke() {
        return field;
    }
}

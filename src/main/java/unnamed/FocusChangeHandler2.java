/*
 * Focus listener that reports its saved account to the binder's listener through onAccountFocused
 * whenever the view gains focus; losing focus does nothing.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler2 implements View.OnFocusChangeListener {
    public final int kind;
    public final AccountItemBinder owner;
    public final SavedAccount item;

    public FocusChangeHandler2(AccountItemBinder binder, SavedAccount account, int kind) {
        this.kind = kind;
        this.owner = binder;
        this.item = account;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        SavedAccount savedAccount = this.item;
        AccountItemBinder binder = this.owner;
        // Every kind value runs the same call, so 0, 1 or any other number behaves the same. Only
        // a gain of focus is acted on.
        switch (kind) {
            case 0:
                if (hasFocus) {
                    binder.listener.onAccountFocused(savedAccount);
                    break;
                }
                break;
            case 1:
                if (hasFocus) {
                    binder.listener.onAccountFocused(savedAccount);
                    break;
                }
                break;
            default:
                if (hasFocus) {
                    binder.listener.onAccountFocused(savedAccount);
                    break;
                }
                break;
        }
    }
}

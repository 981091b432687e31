/*
 * Handles key events on a card's item view, giving the poster handling the first chance and then
 * passing key-down events to the row holder for navigation.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final  class KeyListener implements View.OnKeyListener {
    public final CinemaCardHolder owner;
    public final  CategoryRowViewHolder controller;
    public final int keyCode;

    public KeyListener(CinemaCardHolder owner, CategoryRowViewHolder controller, int keyCode) {
        this.owner = owner;
        this.controller = controller;
        this.keyCode = keyCode;
    }

    @Override  // android.view.View$OnKeyListener
    public final boolean onKey(View view, int code, KeyEvent event) {
        event.getClass();
        View itemView = this.owner.itemView;
        itemView.getClass();
        // A true result from the poster handling consumes the event, so navigation is skipped.
        if(PosterHelper.onPosterKey(itemView,event))
            return true;
        // Action 0 is KeyEvent.ACTION_DOWN, so key-up and repeat actions are never forwarded and
        // report the event as unhandled.
        return event.getAction() == 0 && controller. onKeyNavigate(code, keyCode);
    }
}

package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener de toques para el popup: al pulsar dentro del popup visible programa
 * la tarea del owner y al soltar la cancela.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    
    public final PopupHost owner;
    
    /**
     * Constructor.
     * 
     * @param owner El owner del popup
     */
    public PopupTouchListener(PopupHost owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PopupHost owner = this.owner;
        PopupResizeTask resizeTask = owner.resizeTask;
        Handler handler = owner.handler;
        PopupWindow popup = owner.popup;
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only a press inside the popup's bounds while it is showing schedules the task: 0 <= x <
        // width and 0 <= y < height. The task runs after 250 ms.
        if (action == MotionEvent.ACTION_DOWN && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth() && y >= 0
                && y < popup.getHeight()) {
            handler.postDelayed(resizeTask, 250L);
        } else if (action == MotionEvent.ACTION_UP) {
            // Releasing before 250 ms have passed removes the pending task, so it never runs.
            handler.removeCallbacks(resizeTask);
        }
        // The event is never consumed, so normal touch handling still runs.
        return false;
    }
}

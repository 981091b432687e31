/*
 * On each pre-draw pass, checks whether a holder's view has a usable size and, once it does,
 * reports it to every queued SizeCallback. One listener class serves two holder types, picked by
 * which constructor ran and recorded in mode, and both paths run the same steps: resolve width and
 * height from the view's current size, layout params and padding, notify a copy of the callback
 * list, unregister the holder's pre-draw listener and clear the list. onPreDraw always returns
 * true, so it never cancels the draw.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutPassListener implements android.view.ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    /**
     * Weak, so this listener does not keep its holder reachable; once the holder is collected,
     * each pass does nothing.
     */
    public final WeakReference targetRef;

    /**
     * mode 1 routes onPreDraw to the ViewTargetHolder path; the other constructor sets 0.
     */
    public LayoutPassListener(ViewTargetHolder targetRef) {
        mode = 1;
        this.targetRef = new WeakReference(targetRef);
    }

    public LayoutPassListener(CustomViewTargetHolder targetRef) {
        mode = 0;
        this.targetRef = new WeakReference(targetRef);
    }

    @Override
    public final boolean onPreDraw() {
        if(mode != 0) {
            return onPreDrawViewTarget();
        }
        return onPreDrawCustomViewTarget();
    }

    private boolean onPreDrawCustomViewTarget() {
        // Level 2 is Log.VERBOSE, so the message is only built when verbose logging is on for the
        // tag.
        if(Log.isLoggable("CustomViewTarget", 2)) {
            Log.v("CustomViewTarget", (new StringBuilder("OnGlobalLayoutListener called attachStateListener=")).append(this).toString());
        }
        CustomViewTargetHolder targetRef = (CustomViewTargetHolder)this.targetRef.get();
        if(targetRef != null) {
            ArrayList callbacks = targetRef.callbacks;
            View view = targetRef.view;
            if(!callbacks.isEmpty()) {
                // Padding sums and the layout param dimension (0 without layout params) are passed
                // to the holder's resolveSize along with the current size.
                int resolvedWidth = view.getPaddingLeft() + view.getPaddingRight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int layoutWidth = 0;
                if(layoutParams != null) {
                    layoutWidth = layoutParams.width;
                }
                resolvedWidth = targetRef.resolveSize(view.getWidth(), layoutWidth, resolvedWidth);
                int resolvedHeight = view.getPaddingTop() + view.getPaddingBottom();
                ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
                layoutWidth = 0;
                if(layoutParams1 != null) {
                    layoutWidth = layoutParams1.height;
                }
                int resolvedHeight1 = targetRef.resolveSize(view.getHeight(), layoutWidth, resolvedHeight);
                // A dimension is ready when positive or exactly Integer.MIN_VALUE; a width of 300
                // with height 0 leaves every callback queued for a later pass.
                if((resolvedWidth > 0 || resolvedWidth == 0x80000000) && (resolvedHeight1 > 0 || resolvedHeight1 == 0x80000000)) {
                    // Notifying a copy lets a callback change the holder's list without a
                    // ConcurrentModificationException here.
                    ArrayList copiedCallbacks = new ArrayList(callbacks);

                    SizeCallback cb;
                    for(Iterator iterator = copiedCallbacks.iterator(); iterator.hasNext(); cb.onSizeReady(resolvedWidth, resolvedHeight1)) {
                        cb = (SizeCallback)iterator.next();
                    }

                    ViewTreeObserver observer = view.getViewTreeObserver();
                    // ViewTreeObserver throws IllegalStateException when used after it dies, hence
                    // the isAlive check; the field is cleared either way.
                    if(observer.isAlive()) {
                        observer.removeOnPreDrawListener(targetRef.preDrawListener);
                    }
                    targetRef.preDrawListener = null;
                    // Clearing after the loop also drops callbacks added while it ran.
                    callbacks.clear();
                }
            }
        }
        return true;
    }

    private boolean onPreDrawViewTarget() {
        if(Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", (new StringBuilder("OnGlobalLayoutListener called attachStateListener=")).append(this).toString());
        }
        ViewTargetHolder targetRef = (ViewTargetHolder)this.targetRef.get();
        if(targetRef != null) {
            ArrayList callbacks = targetRef.callbacks;
            View view = targetRef.view;
            if(!callbacks.isEmpty()) {
                int resolvedWidth = view.getPaddingLeft() + view.getPaddingRight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int layoutWidth = 0;
                if(layoutParams != null) {
                    layoutWidth = layoutParams.width;
                }
                resolvedWidth = targetRef.resolveSize(view.getWidth(), layoutWidth, resolvedWidth);
                int resolvedHeight = view.getPaddingTop() + view.getPaddingBottom();
                ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
                layoutWidth = 0;
                if(layoutParams1 != null) {
                    layoutWidth = layoutParams1.height;
                }
                int resolvedHeight1 = targetRef.resolveSize(view.getHeight(), layoutWidth, resolvedHeight);
                if((resolvedWidth > 0 || resolvedWidth == 0x80000000) && (resolvedHeight1 > 0 || resolvedHeight1 == 0x80000000)) {
                    ArrayList copiedCallbacks = new ArrayList(callbacks);

                    SizeCallback cb;
                    for(Iterator iterator = copiedCallbacks.iterator(); iterator.hasNext(); cb.onSizeReady(resolvedWidth, resolvedHeight1)) {
                        cb = (SizeCallback)iterator.next();
                    }

                    ViewTreeObserver observer = view.getViewTreeObserver();
                    if(observer.isAlive()) {
                        observer.removeOnPreDrawListener(targetRef.preDrawListener);
                    }
                    targetRef.preDrawListener = null;
                    callbacks.clear();
                }
            }
        }
        return true;
    }
}

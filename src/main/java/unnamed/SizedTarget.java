/*
 * Base target that checks a fixed width and height at construction and hands them to the size
 * callback through d. It keeps the cn1 request set by f so h can return it, and leaves the other
 * callbacks empty.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class SizedTarget implements i12 {

    public final int width;
    public final int height;
    public cn1 request;

    public SizedTarget(int width, int height) {
        // z92.i decides whether the size is valid; a rejected size raises an error whose message
        // states the rule and includes both values, so construction never finishes.
        if (z92.i(width, height)) {
            this.width = width;
            this.height = height;
        } else {
            Failures.raise(MessageText.join(width, height, "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ", " and height: "));
            throw null;
        }
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(qu1 callback) {
    }

    @Override
    public final void d(qu1 callback) {
        // The size is reported immediately on each call, using the values fixed at construction.
        callback.m(this.width, this.height);
    }

    @Override
    public final void f(cn1 request) {
        this.request = request;
    }

    @Override
    public final void g(Drawable drawable) {
    }

    @Override
    public final cn1 h() {
        return this.request;
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
    }
}

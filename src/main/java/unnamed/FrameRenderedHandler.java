/*
 * Applies frame-rendered callbacks from a CodecAdapter to the owning VideoRenderer. The
 * constructor passes itself and the Handler from Util.l to codecAdapter.V. handleMessage rebuilds
 * a 64-bit presentation time from the message's two int arguments and hands it to
 * handleFrameRendered, which updates the renderer's fields and notifies its dispatcher. A
 * RendererException is stored on the renderer rather than thrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class FrameRenderedHandler implements Handler.Callback {
    public final VideoRenderer owner;
    public final Handler handler;

    public FrameRenderedHandler(VideoRenderer videoRenderer, CodecAdapter codecAdapter) {
        this.owner = videoRenderer;
        this.handler = Util.l(this);
        codecAdapter.V(this, this.handler);
    }

    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        long timeUs = message.arg1;
        long timeUsLo = message.arg2;
        int sdkInt = Util.a;
        // arg1 holds the high 32 bits and arg2 the low 32, and masking with 0xffffffff stops sign
        // extension. Example: arg1 = 1 and arg2 = -1 give 0x1FFFFFFFF = 8589934591.
        handleFrameRendered((timeUs & 0xffffffffL) << 32 | 0xffffffffL & timeUsLo);
        return true;
    }

    public final void handleFrameRendered(long presentationTimeUs) {
        VideoRenderer renderer = this.owner;
        if (this != renderer.q1 || renderer.T == null) {
            return;
        }
        // Long.MAX_VALUE acts as a marker: it only sets E0 and skips all frame handling.
        if (presentationTimeUs == Long.MAX_VALUE) {
            renderer.E0 = true;
            return;
        }
        try {
            ContextTask dispatcher = renderer.N0;
            renderer.v0(presentationTimeUs);
            ValueTriple valueTriple = renderer.l1;
            if (!valueTriple.equals(ValueTriple.DEFAULT) && !valueTriple.equals(renderer.m1)) {
                renderer.m1 = valueTriple;
                dispatcher.y0(valueTriple);
            }
            renderer.G0.e++;
            RenderState renderState = renderer.Q0;
            // z records whether d was not already 3, so the surface notification below is posted
            // only when d first becomes 3.
            boolean z = renderState.d != 3;
            renderState.d = 3;
            renderState.k.getClass();
            renderState.f = Util.K(SystemClock.elapsedRealtime());
            if (z) {
                Surface surface = renderer.Y0;
                if (surface != null) {
                    Handler handler = (Handler) dispatcher.j;
                    if (handler != null) {
                        handler.post(new SurfaceRenderedTask(dispatcher, surface, SystemClock.elapsedRealtime()));
                    }
                    renderer.b1 = true;
                }
            }
            renderer.c0(presentationTimeUs);
        } catch (RendererException e) {
            // The failure is kept on F0 rather than thrown out of the handler.
            renderer.F0 = e;
        }
    }
}

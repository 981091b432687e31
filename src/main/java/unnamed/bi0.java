/*
 * Resource wrapper around a Drawable, where kind selects the behavior. Kind 0 treats the drawable
 * as an AnimatedGifDrawable and works through its frame loader and GIF decoder; any other kind
 * treats it as a plain drawable. prepare warms bitmaps for drawing, getSize estimates the bytes
 * held, get hands out a fresh drawable when a constant state exists, and recycle returns the GIF's
 * frames, targets and decoder buffers to their pools.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class bi0 implements Dispatchable, Preparable {
    public final Drawable drawable;
    public final int kind;

    public bi0(Drawable drawable, int kind) {
        this.kind = kind;
        Localizer.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public void prepare() {
        switch (this.kind) {
            case 0:
                ((FrameSequenceLoader) ((AnimatedGifDrawable) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                break;
            default:
                Drawable drawable = this.drawable;
                // On this path, a BitmapDrawable or an AnimatedGifDrawable gets its bitmap
                // prepared, and any other drawable is left alone.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof AnimatedGifDrawable) {
                    ((FrameSequenceLoader) ((AnimatedGifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // unnamed.Dispatchable
    public final int getSize() {
        switch (this.kind) {
            case 0:
                FrameSequenceLoader frameLoader = (FrameSequenceLoader) ((AnimatedGifDrawable) this.drawable).state.frameLoader;
                GifFrameDecoder decoder = frameLoader.decoder;
                int limit = decoder.rawData.limit();
                byte[] mainPixels = decoder.mainPixels;
                // The GIF estimate adds the raw data limit, the pixel byte array, four bytes per
                // int in mainScratch, and firstFrameSize.
                return limit + mainPixels.length + (decoder.mainScratch.length * 4) + frameLoader.firstFrameSize;
            default:
                Drawable drawable = this.drawable;
                // Plain drawables count four bytes per pixel, with a floor of 1. For example,
                // 100×50 gives 20000, while an unknown height of −1 with a width of 20 gives −80,
                // which becomes 1.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
        }
    }

    @Override // unnamed.Dispatchable
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return AnimatedGifDrawable.class;
            default:
                return this.drawable.getClass();
        }
    }

    @Override // unnamed.Dispatchable
    public final void recycle() {
        switch (this.kind) {
            case 0:
                AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) this.drawable;
                // The drawable is stopped and flagged recycled first; then the callbacks are
                // cleared before the first frame goes back to bitmapPool and the loader stops
                // running.
                gifDrawable.stop();
                gifDrawable.recycled = true;
                FrameSequenceLoader frameLoader = (FrameSequenceLoader) gifDrawable.state.frameLoader;
                LoadRequestManager requestManager = frameLoader.requestManager;
                frameLoader.callbacks.clear();
                Bitmap firstFrame = frameLoader.firstFrame;
                if (firstFrame != null) {
                    frameLoader.bitmapPool.put(firstFrame);
                    frameLoader.firstFrame = null;
                }
                frameLoader.running = false;
                // Each of the current, next and pending targets is cleared through the request
                // manager and then nulled, so a second recycle skips it.
                FrameTarget current = frameLoader.current;
                if (current != null) {
                    requestManager.clear(current);
                    frameLoader.current = null;
                }
                FrameTarget next = frameLoader.next;
                if (next != null) {
                    requestManager.clear(next);
                    frameLoader.next = null;
                }
                FrameTarget pendingTarget = frameLoader.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    frameLoader.pendingTarget = null;
                }
                GifFrameDecoder decoder = frameLoader.decoder;
                ContextTask contextTask = decoder.bitmapProvider;
                decoder.header = null;
                byte[] mainPixels = decoder.mainPixels;
                // The pixel, scratch and block arrays go back to the decoder's array pool only
                // when that pool exists; otherwise they are left as they are.
                if (mainPixels != null) {
                    SizeConfig arrayPool = (SizeConfig) contextTask.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(mainPixels);
                    }
                }
                int[] mainScratch = decoder.mainScratch;
                if (mainScratch != null) {
                    SizeConfig arrayPool = (SizeConfig) contextTask.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(mainScratch);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapRecycler) contextTask.bitmapPool).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.firstFrameTransparent = null;
                byte[] block = decoder.block;
                if (block != null) {
                    SizeConfig arrayPool = (SizeConfig) contextTask.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }
                // cleared marks the loader as finished once its buffers have been handed back.
                frameLoader.cleared = true;
                return;
            default:
                // Plain drawables hold nothing extra to release here.
                return;
        }
    }

    @Override // unnamed.Dispatchable
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // With a constant state, each call returns a new drawable that shares that state; without
        // one, the same instance is returned every time.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}

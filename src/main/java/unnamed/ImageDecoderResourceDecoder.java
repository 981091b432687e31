/*
 * Decodes images with the platform ImageDecoder, from a ByteBuffer when sourceType is 0 and from
 * an InputStream otherwise, passing the requested size and options to BitmapDecoder. b only checks
 * the input's kind, and a builds the source and delegates.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderResourceDecoder implements xn1 {
    public final int sourceType;
    public final BitmapDecoder decoder;

    public ImageDecoderResourceDecoder(int sourceType) {
        this.sourceType = sourceType;
        switch (sourceType) {
            case 1:
                this.decoder = new BitmapDecoder();
                return;
            default:
                this.decoder = new BitmapDecoder();
                return;
        }
    }

    @Override
    public final boolean b(Object obj, CopyOptions options) {
        // The cast throws ClassCastException for an input of the wrong kind; any input of the
        // right kind is accepted.
        switch (this.sourceType) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return true;
            default:
                InputStream inputStream = (InputStream) obj;
                return true;
        }
    }

    @Override
    public final Dispatchable a(Object obj, int width, int height, CopyOptions options) throws IOException {
        switch (this.sourceType) {
            case 0:
                return this.decoder.decode(ImageDecoder.createSource((ByteBuffer) obj), width, height, options);
            default:
                // The stream is first read whole into a ByteBuffer.
                return this.decoder.decode(ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) obj)), width, height, options);
        }
    }
}

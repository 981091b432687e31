/*
 * Decodes GIF images from an InputStream by buffering the whole stream in memory and passing the
 * bytes to GifDecoder as a ByteBuffer. handles decides from the stream header whether a stream
 * qualifies for this decoder.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ResourceDecoder {
    public final GifDecoder decoder;
    public final ArrayList parsers;
    public final SizeConfig arrayPool;

    public GifStreamDecoder(final ArrayList parsers, final GifDecoder decoder, final SizeConfig arrayPool) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource decode(final Object o, final int width, final int height, final CopyOptions copyOptions) {
        final InputStream inputStream = (InputStream) o;
        // Reads in 16384-byte chunks until read returns -1, so the entire stream sits in memory
        // before decoding starts.
        int i = 16384;
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream(i);
        Resource resource = null;
        byte[] data;
        try {
            final byte[] array2 = new byte[i];
            while (true) {
                final int read = inputStream.read(array2);
                if (read == -1) {
                    break;
                }
                outputStream.write(array2, 0, read);
            }
            outputStream.flush();
            data = outputStream.toByteArray();
        } catch (IOException ex) {
            // Priority 5 is Log.WARN. A read failure is logged when that level is enabled, and
            // decode then returns null instead of throwing.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", ex);
            }
            data = null;
        }
        if (data != null) {
            resource = this.decoder.decode(ByteBuffer.wrap(data), width, height, copyOptions);
        }
        return resource;
    }

    @Override
    public final boolean handles(final Object o, final CopyOptions copyOptions) {
        // A stream qualifies only when the parsers identify its header as GIF and the Option.KEY
        // option is false.
        return !(Boolean) copyOptions.get(Option.KEY) && FavoritesStore.getImageType(this.parsers, (InputStream) o, this.arrayPool) == ImageHeaderParser$ImageType.GIF;
    }
}

/*
 * Reads an image's type and orientation from either a ByteBuffer or an InputStream, with a
 * SizeConfig passed to the orientation reads.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer);

    int getOrientation(ByteBuffer byteBuffer, SizeConfig sizeConfig);

    ImageHeaderParser$ImageType getType(InputStream stream);

    int getOrientation(InputStream stream, SizeConfig sizeConfig);
}

package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

/**
 * media3's ParserException under the name the Matroska reader throws. create(cause, message) is
 * ParserException.createForMalformedContainer(message, cause), typed so "throws ParseError" holds.
 */
public class ParseError extends ParserException {
    protected ParseError(String message, Throwable cause) {
        super(message, cause, true, C.DATA_TYPE_MEDIA);
    }

    public static ParseError create(Throwable cause, String message) {
        return new ParseError(message, cause);
    }
}

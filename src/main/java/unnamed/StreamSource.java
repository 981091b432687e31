package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A readable source opened from a SourceSpec. open and close each declare their own checked
 * failures.
 */
public interface StreamSource extends ChunkReader {
    long open(SourceSpec sourceSpec) throws UnsupportedEncodingException, ErrorCodeException, OpenFailureException;

    void close() throws StatusException, ChannelCloseException, ContentReadException, AssetReadException, androidx.media3.datasource.HttpDataSource.HttpDataSourceException;

    Uri getUri();

    Map getResponseHeaders();

    void addTransferListener(TransferObserver transferObserver);
}

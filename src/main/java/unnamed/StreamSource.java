package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Map;

/**
 * A readable source opened from a DataSpec: media3's DataSource. open and close fail with an
 * IOException.
 */
public interface StreamSource extends DataSource {
    long open(DataSpec sourceSpec) throws IOException;

    void close() throws IOException;

    Uri getUri();

    Map getResponseHeaders();

    void addTransferListener(TransferListener transferObserver);
}

package unnamed;
import androidx.media3.common.C;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.UUID;

import okhttp3.ResponseBody;

public final class ContentHolder implements retrofit2.Converter, DataRewinder {
    public final int kind;

    public Object target;

    public ContentHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target stays null here.
     */
    public ContentHolder(char marker, int kind) {
        this.kind = kind;
    }

    public ContentHolder(UUID uuid, int i, byte[] bArr) {
        this.kind = 29;
        this.target = uuid;
    }
    public ContentHolder(JsonMapper mapper, TypeAdapter adapter) {
        this.kind = 5;
        this.target = adapter;
    }

    public ContentHolder(InputStream inputStream, ArrayPool fileTransaction) {
        this.kind = 9;
        RecyclableBufferedInputStream stream = new RecyclableBufferedInputStream(inputStream, fileTransaction);
        this.target = stream;
        // 5242880 bytes is 5 MiB. rewindAndGet resets to this mark so the same stream can be read
        // again.
        stream.mark(5242880);

    }
    public UUID getUuid() {
        return C.UUID_NIL;
    }
    public int getTrackType() {
        return 1;
    }

    @Override
    public void cleanup() {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        // Gives the stream's buffer back to the pool; the stream cannot be rewound afterwards.
        stream.release();
    }

    @Override
    public Object convert(Object source) throws IOException {
        switch (this.kind) {
            case 5:
                ResponseBody requestBody = (ResponseBody) source;
                // charStream decodes with the content type's charset (UTF-8 when it names none)
                // and is cached on the body, so a second conversion reuses it.
                JsonReader jsonReader = new JsonReader(requestBody.charStream());
                jsonReader.setLenient(false);
                try {
                    Object result = ((TypeAdapter) target).read(jsonReader);
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        // Data left after the first value is an error rather than being ignored.
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                    return result;
                } finally {
                    // The body is closed even when reading or the trailing check throws.
                    requestBody.close();
                }
            default:
                // A null result becomes an empty Optional.
                return Optional.ofNullable(((retrofit2.Converter) target).convert((ResponseBody) source));
        }
    }

    @Override
    public Object rewindAndGet() throws IOException {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        stream.reset();
        return stream;
    }

}

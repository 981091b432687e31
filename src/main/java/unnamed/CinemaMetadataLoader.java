/*
 * A coroutine body that finds stored details for a title. It first asks TmdbRepository's in-memory
 * cache. If that misses, it decodes a JSON copy kept in the "cinema_metadata" shared preferences
 * using the repository's JSON mapper. Any exception thrown during that read resolves to null
 * instead of propagating. create copies the constructor arguments into a fresh instance and
 * records the scope as receiver; invoke chains create and invokeSuspend.
 */
package unnamed;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

public final class CinemaMetadataLoader extends ContinuationImpl3 implements SuspendFunction2 {
    public final String cacheKey;
    public final Context context;
    public final boolean isMovie;
    public final TmdbRepository cacheBundle;
    public Object receiver;

    public CinemaMetadataLoader(TmdbRepository cacheBundle, String str, boolean z, Context context, Continuation resultCallback) {
        super(2, resultCallback);
        this.cacheBundle = cacheBundle;
        this.cacheKey = str;
        this.isMovie = z;
        this.context = context;
    }

    /** The key a title's details are kept under, in memory and in the "cinema_metadata" preferences. */
    public static String metadataKey(String title, boolean isMovie) {
        return AppUtils.buildCacheKey(title, null, isMovie);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs on a new instance from create, so concurrent calls do not share the
        // receiver field.
        return ((CinemaMetadataLoader) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> resultCallback) {
        CinemaMetadataLoader cinemaMetadataLoader = new CinemaMetadataLoader(this.cacheBundle, this.cacheKey, this.isMovie, this.context, resultCallback);
        cinemaMetadataLoader.receiver = obj;
        return cinemaMetadataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope stateful = (CoroutineScope) this.receiver;
        // Rethrows if the resume value is a failure, before any lookup is made.
        Util.throwOnFailure(obj);
        CinemaMetadata cached = this.cacheBundle.getCachedMetadata(this.cacheKey, this.isMovie);
        if (cached != null) {
            return cached;
        }
        // Not in memory: read the stored JSON copy, null if missing or unreadable
        Context context = this.context;
        Object obj2 = null;
        try {
            // The key is built exactly as metadataKey builds it, so entries written under
            // metadataKey are found here.
            String buildCacheKey = AppUtils.buildCacheKey(this.cacheKey, null, this.isMovie);
            obj = (CinemaMetadata) ((JsonMapper) this.cacheBundle.jsonMapper).fromJson(context.getSharedPreferences("cinema_metadata", 0).getString(buildCacheKey, null), CinemaMetadata.class);
        } catch (Throwable th) {
            // Wrapping the error lets the next line map every thrown failure to null.
            obj = new Result.Failure(th);
        }
        return obj instanceof Result.Failure ? obj2 : obj;
    }
}

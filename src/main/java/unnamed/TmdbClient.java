/*
 * The static entry point to the TMDB web API. The static initializer builds one Retrofit service
 * with Gson conversion and a client whose timeout comes from durationMillis(8L), and wraps it in a
 * shared repository. The fetch methods delegate to that repository. buildImageUrl composes image
 * addresses on the image host.
 */
package unnamed;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.content.Context;

import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class TmdbClient {

    /**
     * api is assigned in the static block. tmdbApi is declared after that block and Java runs
     * static initializers in textual order, so it reads api already set. Moving it above the block
     * would make it null.
     */
    public static final ApiConfig api;
    public static final TmdbRepository repository;

    public static final String buildImageUrl(String path, String size) {
        // A null or blank path gives null. Otherwise the base is followed by size then path, so
        // "w500" and "/a.jpg" end in "w500/a.jpg".
        if (path == null || StringUtils.isBlank(path))
            return null;
        return StringConcat.concat("https://image.tmdb.org/t/p/", size, path);
    }

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.themoviedb.org/3/");
        HttpClientBuilder client = new HttpClientBuilder();
        TimeUnit.SECONDS.getClass();
        client.timeout = NetUtil.durationMillis(8L);
        builder.client(new HttpClient(client));
        builder.addConverterFactory(GsonConverterFactory.create());
        Object create = builder.build().create(ApiConfig.class);
        create.getClass();
        api = (ApiConfig) create;
        repository = new TmdbRepository(api);
    }

    public static final Object fetchMovies(Context context,
                                           String region,
                                           boolean z,
                                           String str,
                                           Integer num,
                                           ContinuationImpl3 w) {
        // The two repository arguments this wrapper does not expose are passed as null.
        return repository.fetchMovies(context, region, z, null, str, num, null, w);
    }

    public static final Object fetchPage(Context context, String str, boolean z, ContinuationImpl3 wVar) {
        TmdbRepository wVar2 = repository;
        wVar2.getClass();
        // The metadata loader runs on the IO dispatcher, and the caller's continuation is handed
        // through so the call can suspend.
        return CoroutineUtils.runWith(Dispatchers.getIO(), new CinemaMetadataLoader(wVar2, str, z, context, null), wVar);
    }

    /** The TMDB service under the name the title-alias loader uses. */
    public static final ApiConfig tmdbApi = api;
    /** Lets one alternative-titles request run at a time. */
    public static final kotlinx.coroutines.sync.Mutex titleAliasMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}

package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The TMDB API (base https://api.themoviedb.org/3/); every call carries the api_key. */
public interface ApiConfig {
   /** Details of a movie or tv title (type "movie" or "tv"), with extra blocks appended. */
   @GET("{type}/{id}")
   Call<TmdbMovieDetail> getDetails(@Path("type") String type, @Path("id") int id, @Query("api_key") String apiKey,
                                    @Query("append_to_response") String appendToResponse);

   /** A person's details, with extra blocks appended (e.g. combined_credits). */
   @GET("person/{id}")
   Call<PersonCredits> getPerson(@Path("id") int personId, @Query("api_key") String apiKey, @Query("language") String language,
                                 @Query("append_to_response") String appendToResponse);
}

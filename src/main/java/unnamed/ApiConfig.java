package unnamed;

import com.google.gson.JsonObject;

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

   /** A movie or tv title's details as the cinema screens show them, with extra blocks appended (e.g. credits). */
   @GET("{type}/{id}")
   Call<CinemaMetadata> getMetadata(@Path("type") String type, @Path("id") int id, @Query("api_key") String apiKey,
                                    @Query("language") String language, @Query("append_to_response") String appendToResponse,
                                    @Query("include_image_language") String imageLanguages);

   /** Movies matching a title, optionally of one release year. */
   @GET("search/movie")
   Call<TmdbMovieResponse> searchMovie(@Query("api_key") String apiKey, @Query("query") String query, @Query("language") String language,
                                @Query("year") Integer year);

   /** Tv shows matching a title, optionally first aired in one year. */
   @GET("search/tv")
   Call<TmdbMovieResponse> searchTv(@Query("api_key") String apiKey, @Query("query") String query, @Query("language") String language,
                             @Query("first_air_date_year") Integer year);

   /** This week's trending movies. */
   @GET("trending/movie/week")
   Call<JsonObject> weeklyMovies(@Query("api_key") String apiKey, @Query("language") String language);

   /** This week's trending tv shows. */
   @GET("trending/tv/week")
   Call<JsonObject> weeklySeries(@Query("api_key") String apiKey, @Query("language") String language);

   /** People matching a name. */
   @GET("search/person")
   Call<JsonObject> searchPerson(@Query("api_key") String apiKey, @Query("query") String query, @Query("language") String language);

   /** The cast of a movie or tv title (type "movie" or "tv"). */
   @GET("{type}/{id}/credits")
   Call<CinemaCredits> getCredits(@Path("type") String type, @Path("id") int id, @Query("api_key") String apiKey);

   /** A movie's details in one language. */
   @GET("movie/{id}")
   Call<MovieDetailsResponse> movieDetails(@Path("id") int id, @Query("api_key") String apiKey, @Query("language") String language);

   /** A tv show's details in one language. */
   @GET("tv/{id}")
   Call<SeriesDetailsResponse> seriesDetails(@Path("id") int id, @Query("api_key") String apiKey, @Query("language") String language);

   /** The translations of a movie or tv title. */
   @GET("{type}/{id}/translations")
   Call<TmdbSearchResponse> translations(@Path("type") String type, @Path("id") int id, @Query("api_key") String apiKey);

   /** Details of a movie or tv title (type "movie" or "tv") in one language, as the banner asks for them. */
   default Call<?> details(String type, int id, String language) {
      return "tv".equals(type) ? seriesDetails(id, "YOUR_API_KEY", language) : movieDetails(id, "YOUR_API_KEY", language);
   }

   /** The translations of a title, as the banner asks for them. */
   default Call<TmdbSearchResponse> translations(String type, int id) {
      return translations(type, id, "YOUR_API_KEY");
   }
}

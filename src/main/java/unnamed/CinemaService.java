package unnamed;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The licence panel API: each request is a form POST to the panel address with the action and
 * its fields (the device MAC, the account id and login).
 */
public interface CinemaService {
   /** The accounts and licence of a device MAC. */
   @FormUrlEncoded
   @POST(".")
   Call<MacResponse> checkMac(@Field("action") String action, @Field("mac") String mac);

   @FormUrlEncoded
   @POST(".")
   Call<MacResponse> call(@Field("action") String action, @Field("mac") String mac);

   /** The app settings: servers, support, events, banners, sections shown. */
   @FormUrlEncoded
   @POST(".")
   Call<ConfigResponse> getConfig(@Field("action") String action);

   @FormUrlEncoded
   @POST(".")
   Call<AccountResult> registerUserLogin(@Field("action") String action, @Field("mac") String mac,
                                         @Field("username") String username, @Field("password") String password,
                                         @Field("dns") String serverUrl, @Field("label") String label);

   @FormUrlEncoded
   @POST(".")
   Call<AccountResult> updateUserAccount(@Field("action") String action, @Field("mac") String mac, @Field("id") String id,
                                         @Field("username") String username, @Field("password") String password,
                                         @Field("dns") String serverUrl);

   @FormUrlEncoded
   @POST(".")
   Call<AccountResult> deleteUserAccount(@Field("action") String action, @Field("mac") String mac, @Field("id") String id);
}

/*
 * Retrofit callback for one register_user_login attempt; its fields keep every argument needed to
 * issue the request again (attempt number, repository, caller's callback, MAC, server,
 * credentials, label).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of one register_user_login attempt: a successful answer reports true; a refused answer
 * or a failed request tries again through CatalogRepository2.retryRegisterUserLogin, which gives
 * up (false) after the last attempt.
 */
public final class RegisterCallback implements Callback<AccountResult> {
   /**
    * Passed back unchanged on each retry; this class never increments it.
    */
   public final int attempt;
   public final CatalogRepository2 repository;
   public final Function1<Boolean, Unit> callback;
   public final String mac;
   public final String serverUrl;
   public final String username;
   public final String password;
   public final String label;

   public RegisterCallback(int attempt, CatalogRepository2 repository, Function1<Boolean, Unit> callback, String mac,
                           String serverUrl, String username, String password, String label) {
      this.attempt = attempt;
      this.repository = repository;
      this.callback = callback;
      this.mac = mac;
      this.serverUrl = serverUrl;
      this.username = username;
      this.password = password;
      this.label = label;
   }

   @Override
   public void onResponse(Call<AccountResult> call, Response<AccountResult> response) {
      AccountResult result = response.body();
      // All three checks must pass: an HTTP 200 whose body reports failure, or an empty body, goes
      // to retry like a network error.
      if (response.isSuccessful() && result != null && result.isSuccessful()) {
         // True reaches the caller only here; false can only come through the retry path.
         callback.invoke(Boolean.TRUE);
      } else {
         retry();
      }
   }

   @Override
   public void onFailure(Call<AccountResult> call, Throwable t) {
      // Transport failures (no connection, timeout, unparsable body) share the refused-answer
      // path, so the caller sees no difference between them.
      retry();
   }

   /**
    * Both failure paths funnel here so the retry limit is applied in one place.
    */
   private void retry() {
      CatalogRepository2.Companion.retryRegisterUserLogin(attempt, repository, callback, mac, serverUrl, username, password, label);
   }
}

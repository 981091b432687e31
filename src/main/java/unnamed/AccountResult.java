package unnamed;

import com.google.gson.annotations.SerializedName;

/** The panel's answer to an account change: success (or status "ok"/"success") and a message. */
public final class AccountResult {
   @SerializedName(value = "success", alternate = {"ok"})
   private Boolean success;
   @SerializedName("status")
   private String status;
   @SerializedName(value = "message", alternate = {"msg", "error"})
   private String message;

   public boolean isSuccessful() {
      return Boolean.TRUE.equals(success) || "ok".equalsIgnoreCase(status) || "success".equalsIgnoreCase(status);
   }

   public String getMessage() {
      return message;
   }
}

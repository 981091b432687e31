package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The cast credits of a TMDB person (combined_credits.cast). */
public final class CreditList {
   @SerializedName("cast")
   private List<PersonInfoInfo> items;

   public List<PersonInfoInfo> getItems() {
      return items;
   }
}

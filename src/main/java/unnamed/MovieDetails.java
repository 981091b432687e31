/*
 * Immutable holder for a movie's synopsis, numeric id and backdrop, with value equality over all
 * three fields, each of which may be null.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class MovieDetails {

   private final String synopsis;
   private final Integer tmdbId;
   private final String backdrop;


   public final String getBackdrop() {
      return this.backdrop;
   }

   public final String getSynopsis() {
      return this.synopsis;
   }

   public final Integer getTmdbId() {
      return this.tmdbId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MovieDetails)) {
         return false;
      } else {
         MovieDetails details = (MovieDetails)other;
         // Fields are compared in order and the first mismatch returns false; areEqual treats two
         // nulls as equal.
         if (!Intrinsics.areEqual(this.synopsis, details.synopsis)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tmdbId, details.tmdbId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.backdrop, details.backdrop);
         }
      }
   }

   @Override
   public final int hashCode() {
      String text = this.synopsis;
      int backdropHash = 0;
      int synopsisHash;
      if (text == null) {
         synopsisHash = 0;
      } else {
         synopsisHash = text.hashCode();
      }

      Integer id = this.tmdbId;
      int idHash;
      if (id == null) {
         idHash = 0;
      } else {
         idHash = id.hashCode();
      }

      text = this.backdrop;
      if (text != null) {
         backdropHash = text.hashCode();
      }

      // Each field's hash, 0 for null, is folded in field order with the factor 31; all fields
      // null gives 0, and only tmdbId 7 set gives 7 * 31 = 217.
      return (synopsisHash * 31 + idHash) * 31 + backdropHash;
   }

   @Override
   public final String toString() {
      String synopsis = this.synopsis;
      Integer tmdbId = this.tmdbId;
      String backdrop = this.backdrop;
      StringBuilder builder = new StringBuilder();
      return Strings.appendString(builder.append("Details(synopsis=").append(synopsis).append(", tmdbId=").append(tmdbId).append(", backdrop="), backdrop, ")");
   }

   /**
    * Values are stored as given; no field is checked or defaulted.
    */
   public MovieDetails(String synopsis, Integer tmdbId, String backdrop) {
      this.synopsis = synopsis;
      this.tmdbId = tmdbId;
      this.backdrop = backdrop;
   }
}

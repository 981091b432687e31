/*
 * Holds an image's file path and language code, compared, hashed and printed field by field.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class CinemaImage {

   private String file_path;
   private String iso_639_1;

   public final String getFilePath() {
      return this.file_path;
   }

   public final String getIso6391() {
      return this.iso_639_1;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CinemaImage)) {
         return false;
      } else {
         CinemaImage image = (CinemaImage)other;
         // Both fields may be null; areEqual treats two nulls as equal.
         if (!Intrinsics.areEqual(this.file_path, image.file_path)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.iso_639_1, image.iso_639_1);
         }
      }
   }

   @Override
   public final int hashCode() {
      String value = this.file_path;
      int languageHash = 0;
      int pathHash;
      if (value == null) {
         pathHash = 0;
      } else {
         pathHash = value.hashCode();
      }

      value = this.iso_639_1;
      if (value != null) {
         languageHash = value.hashCode();
      }

      // Null fields hash as 0 and the path hash is multiplied by 31 before the language hash is
      // added, so images equal under equals share a hash; both fields null gives 0.
      return pathHash * 31 + languageHash;
   }

   @Override
   public final String toString() {
      return "CinemaImage(file_path=" + this.file_path + ", iso_639_1=" + this.iso_639_1 + ")";
   }
}

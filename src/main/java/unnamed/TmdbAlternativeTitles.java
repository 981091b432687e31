/*
 * Holds two nullable lists of alternative titles, with equality, hashing and text output based on
 * both lists.
 */
package unnamed;

import java.util.List;
import unnamed.TmdbMovieDetail.AlternativeTitle;

public final class TmdbAlternativeTitles {
   /**
    * Either list may be null, and the getters return the stored lists themselves.
    */
   private List<AlternativeTitle> results;
   private List<AlternativeTitle> titles;

   public final List<AlternativeTitle> getResults() {
      return this.results;
   }

   public final List<AlternativeTitle> getTitles() {
      return this.titles;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TmdbAlternativeTitles)) {
         return false;
      } else {
         TmdbAlternativeTitles that = (TmdbAlternativeTitles)other;
         // Compares titles first and results second; both must match for equality.
         if (!ResultKt.areEqual(this.titles, that.titles)) {
            return false;
         } else {
            return ResultKt.areEqual(this.results, that.results);
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null list hashes as 0. For example, null titles and results hashing to 5 give 0 * 31 + 5
      // = 5.
      List list = this.titles;
      int resultsHash = 0;
      int titlesHash;
      if (list == null) {
         titlesHash = 0;
      } else {
         titlesHash = list.hashCode();
      }

      list = this.results;
      if (list != null) {
         resultsHash = list.hashCode();
      }

      return titlesHash * 31 + resultsHash;
   }

   @Override
   public final String toString() {
      // Produces text such as TmdbAlternativeTitles(titles=null, results=[...]).
      StringBuilder builder = new StringBuilder("TmdbAlternativeTitles(titles=");
      builder.append(this.titles);
      builder.append(", results=");
      builder.append(this.results);
      builder.append(')');
      return builder.toString();
   }
}

/*
 * Pairs a position with a value, compared and hashed on both.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue2 {

   public final int index;
   public final Object value;

   public IndexedValue2(int index, Object value) {
      this.index = index;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof IndexedValue2)) {
         return false;
      }
      IndexedValue2 indexed = (IndexedValue2)other;
      if (this.index != indexed.index) {
         return false;
      }
      // Indexes are compared first; values use areEqual, so two null values are equal.
      return Intrinsics.areEqual(this.value, indexed.value);
   }

   @Override
   public final int hashCode() {
      int index = this.index;
      int valueHash = 0;
      int result = index * 31;
      Object value = this.value;
      if (value != null) {
         valueHash = value.hashCode();
      }

      // The hash is index times 31 plus the value's hash, a null value counting as 0; index 2 with
      // a null value gives 62.
      return result + valueHash;
   }

   @Override
   public final String toString() {
      return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
   }
}

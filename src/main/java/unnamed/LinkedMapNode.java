/*
 * Read-only map entry that also carries next and previous links, so nodes can be chained in both
 * directions.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapNode implements Map.Entry {

   public LinkedMapNode next;
   public LinkedMapNode previous;
   public final Object key;
   public final Object value;

   public LinkedMapNode(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (!(other instanceof LinkedMapNode)) {
            return false;
         }

         LinkedMapNode node = (LinkedMapNode)other;
         // Key and value are dereferenced here and in hashCode, so both are expected non-null;
         // only other LinkedMapNode instances can compare equal.
         if (!this.key.equals(node.key) || !this.value.equals(node.value)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode() ^ this.value.hashCode();
   }

   @Override
   public final Object setValue(Object value) {
      // Entries are immutable; setValue always throws.
      throw new UnsupportedOperationException("An entry modification is not supported");
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}

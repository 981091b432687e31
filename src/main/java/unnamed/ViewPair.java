/*
 * Pairs two endpoints with an int and records whether both are the same object.
 */
package unnamed;

public final class ViewPair {
   public final boolean biIdentical;
   public final int biInvider;
   public final Endpoint first;
   public final Endpoint second;

   public ViewPair(Endpoint first, Endpoint second, int biInvider) {
      this.first = first;
      this.second = second;
      this.biInvider = biInvider;
      boolean identical;
      // Compares references with ==, so two distinct but equal endpoints give false.
      if(first == second) {
         identical = true;
      } else {
         identical = false;
      }

      this.biIdentical = identical;
   }
}

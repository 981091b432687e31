/*
 * Single-method interface: e yields an mm1 from columns, a budget and flags.
 */
package unnamed;

public interface n40 {
   mm1 e(int columns, i42 budget, int[] flags);
}

/*
 * Contract for objects that expose their current Operator through getState.
 */
package unnamed;

public interface Stateful {
  Operator getState();
  
}

/*
 * Abstract observer base whose only constructor passes two nulls to the ObserverBase constructor.
 */
package unnamed;

public abstract class BaseLifecycleObserver extends ObserverBase implements ObserverContract {

   protected BaseLifecycleObserver() {
      super(null, null);
   }
}

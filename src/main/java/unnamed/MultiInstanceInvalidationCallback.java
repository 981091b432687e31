/*
 * Declares a binder interface with one callback that receives an array of strings. Its DESCRIPTOR
 * is built at class load by turning each '$' into '.'.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback
  extends IInterface
{
  public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

  public abstract void onInvalidated(String[] strings)
    throws RemoteException;
}

package unnamed;

/** A listener that is notified of errors. */
public interface ErrorListener extends ResultCallback {

  /** Called to report an error. */
  void onError(Throwable message);
}

/*
 * Lifecycle listener that also receives a result as a source and an event.
 */
package unnamed;

public interface ResultSink extends LifecycleListener {
    void onResult(LifecycleSource lifecycleSource, LifecycleEvent event);
}

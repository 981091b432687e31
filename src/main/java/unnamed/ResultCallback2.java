/*
 * A callback that receives a result value together with its ResultContext.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Object value, ResultContext context);
}

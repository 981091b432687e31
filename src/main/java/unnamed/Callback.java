/*
 * Declares two callback methods for implementers: one takes a single argument, the other takes
 * three.
 */
package unnamed;

public interface Callback {
    void onAccept(oc1 parsableByteArray);

    void onResult(q22 extractorInput, oc0 extractorOutput, u52 positionHolder);
}

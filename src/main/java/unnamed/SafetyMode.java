/*
 * An enum of three constants with no fields or methods; the code that uses them defines what each
 * mode means.
 */
package unnamed;

public enum SafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE,
}

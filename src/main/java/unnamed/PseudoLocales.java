/*
 * The static initializer constructs the en-XA and ar-XB locales without storing them. ZERO is 0.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}

/*
 * Scaling modes, each with a code and a label chosen once, at class load, from AppLocale.language:
 * English for "en", Spanish otherwise.
 */
package unnamed;

public enum ImageScaleMode {
    FIT(0, AppLocale.language.equals("en") ? "Fit" : "Ajustar"),
    ZOOM(4, "Zoom"),
    STRETCH(3, AppLocale.language.equals("en") ? "Stretch" : "Estirar"),
    FIXED_HEIGHT(2, AppLocale.language.equals("en") ? "Full height" : "Alto completo");

    public final String label;
    public final int code;

    ImageScaleMode(int code, String label) {
        this.label = label;
        this.code = code;
    }
}

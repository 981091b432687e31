/*
 * Stores and checks the parental PIN in a per-profile SharedPreferences file, and shows a numeric
 * password dialog that routes to one of two Task callbacks. matches compares the input with the
 * stored PIN, or with the default when none is stored yet. In the dialog, OK runs onSuccess only
 * on a match, and every other way out runs onCancel when one is given.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * The parental PIN that opens locked categories. It is kept per profile in PARENTAL_PREFS_profile
 * and starts as 0000; Settings "Change password" replaces it.
 */
public final class PinPrompt {
    public static final String DEFAULT_PIN = "0000";

    private PinPrompt() {
    }

    private static android.content.SharedPreferences prefs(Context context) {
        // The file name includes the profile key, so each profile keeps its own PIN. Mode 0 is
        // private to the app.
        return context.getSharedPreferences("PARENTAL_PREFS_" + DeviceInfo.getProfileKey(context), 0);
    }

    public static boolean matches(Context context, String pin) {
        // The input is trimmed and null counts as empty, so " 1234 " matches a stored "1234".
        return prefs(context).getString("PIN", DEFAULT_PIN).equals(pin == null ? "" : pin.trim());
    }

    public static void setPin(Context context, String pin) {
        // The PIN is trimmed on save, so the stored value lines up with the trimmed comparison in
        // matches.
        prefs(context).edit().putString("PIN", pin.trim()).apply();
    }

    /** Asks for the PIN; onSuccess runs when it matches, onCancel (may be null) otherwise. */
    public static void show(Context context, Task onSuccess, Task onCancel) {
        // Dialog strings are English when the app language is "en", otherwise Spanish.
        boolean en = AppLocale.language.equals("en");
        EditText input = new EditText(context);
        // Shows a number keypad and masks the typed digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint("PIN");
        new AlertDialog.Builder(context)
                .setTitle(en ? "Locked category" : "Categoría bloqueada")
                .setMessage(en ? "Enter the PIN to continue." : "Ingresa el PIN para continuar.")
                .setView(input)
                .setPositiveButton("OK", (dialog, which) -> {
                    if (matches(context, input.getText().toString())) {
                        onSuccess.invoke();
                    } else {
                        Toast.makeText(context, en ? "Incorrect PIN" : "PIN incorrecto", Toast.LENGTH_SHORT).show();
                        // A wrong PIN also runs onCancel, after the toast, so callers treat it
                        // like backing out.
                        if (onCancel != null) onCancel.invoke();
                    }
                })
                .setNegativeButton(en ? "Cancel" : "Cancelar", (dialog, which) -> {
                    if (onCancel != null) onCancel.invoke();
                })
                .setOnCancelListener(dialog -> {
                    // The cancel listener covers back or outside-tap cancellation. Button clicks
                    // dismiss without cancelling, so onCancel runs once per path.
                    if (onCancel != null) onCancel.invoke();
                })
                .show();
        // Focuses the field so digits can be typed as soon as the dialog appears.
        input.requestFocus();
    }
}

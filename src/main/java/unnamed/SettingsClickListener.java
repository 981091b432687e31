/*
 * Each settings row gets its own instance with an action number, and onClick branches on it. Three
 * rows start another screen, and three open single-choice dialogs whose picks go to
 * SettingsDialogListener or DialogClickListener. One row opens the PIN form, and one asks for
 * confirmation before the cache is wiped on a background thread. Labels are picked from the app
 * language at each click, so a language change shows from the next click on.
 */
package unnamed;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanrivik.yorch.MyAccountActivity;
import com.lanrivik.yorch.PlaybackDiagnosticsActivity;
import com.lanrivik.yorch.SettingsActivity;
import com.lanrivik.yorch.SpeedTestActivity;

import java.io.File;

/**
 * Settings rows by action: 0 My account, 1 change the parental PIN, 2 clear the cache, 3 app
 * language, 4 automatic content refresh interval, 5 episode autoplay, 6 speed test, 7 playback
 * diagnostics.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final int action;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any language value other than "en" gives the Spanish texts in every branch below.
        boolean en = AppLocale.language.equals("en");
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, MyAccountActivity.class));
                return;
            case 1:
                changePin(en);
                return;
            case 2:
                // The cache is cleared only from the positive button; Cancel has a null listener
                // and just closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(en ? "Clear cache" : "Borrar caché")
                        .setMessage(en ? "Temporary files and images will be deleted." : "Se borrarán los archivos temporales e imágenes.")
                        .setPositiveButton(en ? "Clear" : "Borrar", (d, w) -> clearCache(en))
                        .setNegativeButton(en ? "Cancel" : "Cancelar", null)
                        .show();
                return;
            case 3:
                // The checked item follows the list order: English is index 1, so it is
                // preselected when en is true, and Spanish (0) otherwise.
                new AlertDialog.Builder(activity)
                        .setTitle(en ? "Language" : "Idioma")
                        .setSingleChoiceItems(new String[]{"Español", "English"}, en ? 1 : 0, new SettingsDialogListener(activity, 0))
                        .show();
                return;
            case 4: {
                // Item i holds i + 1 days, matching the values 1 to 5 passed to
                // DialogClickListener at the same index; days 3 gives "Every 3 days" at index 2.
                String[] options = new String[5];
                for (int days = 1; days <= 5; days++) {
                    options[days - 1] = days == 1 ? (en ? "Every day" : "Cada día") : (en ? "Every " + days + " days" : "Cada " + days + " días");
                }
                // An unset preference reads as 1 and then goes through Localizer.clamp with bounds
                // 1 and 5; current - 1 picks the checked item, so a stored 3 checks index 2.
                int current = Localizer.clamp(activity.getSharedPreferences("CONTENT_AUTO_REFRESH_PREFS", 0).getInt("INTERVAL_DAYS", 1), 1, 5);
                new AlertDialog.Builder(activity)
                        .setTitle(en ? "Refresh content" : "Actualizar contenido")
                        .setSingleChoiceItems(options, current - 1, new DialogClickListener(activity, 1, java.util.Arrays.asList(1, 2, 3, 4, 5)))
                        .show();
                return;
            }
            case 5: {
                // Autoplay counts as on when nothing is stored; on maps to item 0 and off to item
                // 1.
                boolean on = activity.getSharedPreferences("PLAYBACK_SETTINGS", 0).getBoolean("AUTO_NEXT_EPISODE", true);
                new AlertDialog.Builder(activity)
                        .setTitle(en ? "Episode autoplay" : "Reproducción automática")
                        .setSingleChoiceItems(new String[]{en ? "On" : "Activada", en ? "Off" : "Desactivada"}, on ? 0 : 1, new SettingsDialogListener(activity, 1))
                        .show();
                return;
            }
            case 6:
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                return;
            // Action 7, and any number not matched above, opens the diagnostics screen.
            default:
                activity.startActivity(new Intent(activity, PlaybackDiagnosticsActivity.class));
        }
    }

    /** The current PIN must be given before the new one (4 to 8 digits) is stored. */
    private void changePin(boolean en) {
        EditText current = pinField(en ? "Current PIN" : "PIN actual");
        EditText next = pinField(en ? "New PIN" : "PIN nuevo");
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(current);
        form.addView(next);
        new AlertDialog.Builder(activity)
                .setTitle(en ? "Change password" : "Cambiar contraseña")
                .setView(form)
                .setPositiveButton(en ? "Save" : "Guardar", (d, w) -> {
                    // Only the new PIN is trimmed; the current one is compared exactly as typed.
                    String pin = next.getText().toString().trim();
                    String message;
                    // The current PIN is checked first, so a wrong one gives "Incorrect PIN" even
                    // when the new PIN is invalid too. The new PIN is stored only after both
                    // checks pass: "12345" passes, while "123" and "12a4" fail.
                    if (!PinPrompt.matches(activity, current.getText().toString())) {
                        message = en ? "Incorrect PIN" : "PIN incorrecto";
                    } else if (!pin.matches("\\d{4,8}")) {
                        message = en ? "The PIN must have 4 to 8 digits" : "El PIN debe tener de 4 a 8 dígitos";
                    } else {
                        PinPrompt.setPin(activity, pin);
                        message = en ? "PIN updated" : "PIN actualizado";
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(en ? "Cancel" : "Cancelar", null)
                .show();
    }

    private EditText pinField(String hint) {
        EditText field = new EditText(activity);
        // A numeric keypad with the password variation, so the digits are masked as they are
        // typed.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setHint(hint);
        return field;
    }

    private void clearCache(boolean en) {
        // The file walk runs off the main thread, and the toast is posted back with runOnUiThread
        // once every directory has been processed.
        new Thread(() -> {
            for (Object dir : SettingsActivity.collectCacheDirs(activity)) {
                // Only the contents are deleted and the cache directories themselves stay;
                // listFiles gives null for anything that is not a readable directory, and that
                // entry is skipped.
                File[] children = ((File) dir).listFiles();
                if (children != null) for (File child : children) deleteTree(child);
            }
            activity.runOnUiThread(() -> Toast.makeText(activity, en ? "Cache cleared" : "Caché borrada", Toast.LENGTH_SHORT).show());
        }, "clear-cache").start();
    }

    /**
     * Depth first: a directory's children are deleted before the directory itself, because
     * File.delete does not remove a non-empty directory. The boolean result is not checked, so a
     * file that cannot be deleted stays without notice.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }
}

/*
 * Routes each click on the diagnostics screen to one of five actions, chosen by the action code
 * fixed at construction. Code 0 closes the screen. Code 1 starts a new capture, asking first when
 * a report file already exists. Code 2 ends the capture and posts follow-up work to the share
 * button. Code 3 starts local sharing, and any other code asks before deleting the report. Every
 * branch acts on the same activity instance. Dialog and toast texts are in English when
 * AppConfig.language is "en" and in Spanish otherwise.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.lanrivik.yorch.PlaybackDiagnosticsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 opens the delete confirmation.
     */
    public final int action;
    public final PlaybackDiagnosticsActivity activity;

    public DiagnosticsClickListener(PlaybackDiagnosticsActivity playbackDiagnosticsActivity, int i) {
        this.action = i;
        this.activity = playbackDiagnosticsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // English cancel label shared by the confirmation dialogs in case 1 and the default case;
        // the Spanish one is chosen inline.
        String string = "CANCEL";
        PlaybackDiagnosticsActivity playbackDiagnosticsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = PlaybackDiagnosticsActivity.DEFAULT_FLAGS;
                playbackDiagnosticsActivity.finish();
                return;
            case 1:
                int i3 = PlaybackDiagnosticsActivity.DEFAULT_FLAGS;
                ActivityAction startAction = new ActivityAction(10, playbackDiagnosticsActivity);
                PlaybackDiagnostics playbackDiagnostics = PlaybackDiagnostics.INSTANCE;
                // With no report file, the capture starts at once. Otherwise the same startAction
                // goes to the dialog's positive button, so it runs only after confirmation. For
                // example, on a first run with no file, no dialog appears.
                if (!PlaybackDiagnostics.hasReportFile(playbackDiagnosticsActivity)) {
                    startAction.invoke();
                    return;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(playbackDiagnosticsActivity).setTitle(AppConfig.language.equals("en") ? "Start a new diagnostic" : "Iniciar diagnóstico nuevo");
                    String message = AppConfig.language.equals("en") ? "The previous report will be replaced. Continue?" : "Se reemplazará el informe anterior. ¿Deseas continuar?";
                    builder.setMessage(message);
                    builder.setPositiveButton(AppConfig.language.equals("en") ? "START" : "INICIAR", new DialogActionListener(1, startAction));
                    // A null listener means the negative button only dismisses the dialog.
                    builder.setNegativeButton(!AppConfig.language.equals("en") ? "CANCELAR" : string, null);
                    builder.show();
                    return;
                }
            case 2:
                int i4 = PlaybackDiagnosticsActivity.DEFAULT_FLAGS;
                PlaybackDiagnostics playbackDiagnostics2 = PlaybackDiagnostics.INSTANCE;
                // The finish event is logged and the "enabled" flag is cleared only while capture
                // is enabled. refreshUi, the toast and the posted runnable run in every case.
                if (PlaybackDiagnostics.isEnabled(playbackDiagnosticsActivity)) {
                    playbackDiagnostics2.log("SESSION", "capture_finished");
                    // apply() updates the in-memory preferences immediately and writes to disk in
                    // the background.
                    playbackDiagnosticsActivity.getSharedPreferences("PLAYBACK_DIAGNOSTICS", 0).edit().putBoolean("enabled", false).apply();
                }
                playbackDiagnosticsActivity.refreshUi();
                CoroutineUtils2.makeToast(playbackDiagnosticsActivity, AppConfig.language.equals("en") ? "Diagnostic saved. Scan the QR code to download the TXT file." : "Diagnóstico guardado. Escanea el QR para descargar el TXT.", 1).show();
                // Posting to the share button runs the runnable on the UI thread after messages
                // already queued. If shareButton was never initialised, this throws instead of
                // skipping.
                View view2 = playbackDiagnosticsActivity.shareButton;
                if (view2 != null) {
                    view2.post(new DiagnosticsRunnable(playbackDiagnosticsActivity, 2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shareButton");
                    throw null;
                }
            case 3:
                int i5 = PlaybackDiagnosticsActivity.DEFAULT_FLAGS;
                playbackDiagnosticsActivity.startLocalShare();
                return;
            default:
                int i6 = PlaybackDiagnosticsActivity.DEFAULT_FLAGS;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(playbackDiagnosticsActivity).setTitle(AppConfig.language.equals("en") ? "Delete diagnostic" : "Borrar diagnóstico");
                String message2 = AppConfig.language.equals("en") ? "The report stored on this TV will be deleted." : "Se eliminará el informe almacenado en esta TV.";
                builder2.setMessage(message2);
                // Nothing is deleted here; deletion waits for the positive button, whose listener
                // gets code 2 and the activity.
                builder2.setPositiveButton(AppConfig.language.equals("en") ? "DELETE" : "BORRAR", new DialogActionListener(2, playbackDiagnosticsActivity));
                builder2.setNegativeButton(!AppConfig.language.equals("en") ? "CANCELAR" : string, null);
                builder2.show();
                return;
        }
    }
}

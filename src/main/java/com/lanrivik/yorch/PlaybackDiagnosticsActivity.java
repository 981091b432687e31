/*
 * Screen that shows the state of a playback diagnostic capture and, once a finished report exists,
 * serves that report from a local socket server and shows its address as a QR code. refreshUi
 * reads the capture flag and report file from PlaybackDiagnostics and picks one of three states:
 * recording, report ready, or disabled. Only the report-ready state calls startLocalShare; it
 * opens a server on a free port, collects this device's IPv4 host addresses, builds download URLs
 * and draws a QR code for the first one. localShareSession holds the running server and is torn
 * down by stopLocalShare before any new start, in the other two states, on each failure after the
 * server is up, and in onDestroy.
 */
package com.lanrivik.yorch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppLocale;
import com.google.zxing.BarcodeFormat;
import kotlin.comparisons.ComparisonsKt;
import unnamed.ConfigReader;
import unnamed.CollectionUtils;
import unnamed.ListUtils;
import unnamed.DiagnosticsRunnable;
import unnamed.DiagnosticsClickListener;
import unnamed.DispatchTask;
import kotlin.collections.EmptyList;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import unnamed.FunctionDispatcher;
import com.google.zxing.EncodeHintType;
import java.net.Inet4Address;
import com.google.zxing.common.BitMatrix;
import kotlin.sequences.FilteringSequence;
import unnamed.KeyComparator;
import unnamed.PlaybackDiagnostics;
import com.google.zxing.qrcode.QRCodeWriter;
import unnamed.DiagnosticsShareSession;
import unnamed.ResultHelper;
import unnamed.SequenceOp;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import unnamed.StringUtils;
import unnamed.ViewContext;

public final class PlaybackDiagnosticsActivity extends ViewContext {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The share that is currently being served, or null. It is assigned only after the server
     * socket and thread have started, and stopLocalShare clears it.
     */
    public DiagnosticsShareSession localShareSession;

    public TextView stateView;
    public TextView idView;
    public TextView urlView;
    public TextView sizeView;
    public ImageView qrView;
    public AppCompatButton startButton;
    public AppCompatButton finishButton;
    public AppCompatButton shareButton;
    public AppCompatButton clearButton;

    /**
     * refreshUi runs once right away so the buttons reflect the stored state, and a further
     * runnable is posted to the start button's message queue so it runs after the view is
     * attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_diagnostics);
        stateView = findViewById(R.id.tv_diagnostic_state);
        idView = findViewById(R.id.tv_diagnostic_id);
        urlView = findViewById(R.id.tv_diagnostic_url);
        sizeView = findViewById(R.id.tv_diagnostic_file_size);
        qrView = findViewById(R.id.iv_diagnostic_qr);
        startButton = findViewById(R.id.btn_diagnostic_start);
        finishButton = findViewById(R.id.btn_diagnostic_finish);
        shareButton = findViewById(R.id.btn_diagnostic_share);
        clearButton = findViewById(R.id.btn_diagnostic_clear);
        findViewById(R.id.btn_back_diagnostics).setOnClickListener(
                new DiagnosticsClickListener(this, 0));
        startButton.setOnClickListener(new DiagnosticsClickListener(this, 1));
        finishButton.setOnClickListener(new DiagnosticsClickListener(this, 2));
        shareButton.setOnClickListener(new DiagnosticsClickListener(this, 3));
        clearButton.setOnClickListener(new DiagnosticsClickListener(this, 4));
        refreshUi();
        startButton.post(new DiagnosticsRunnable(this, 0));
    }

    @Override
    public final void onDestroy() {
        // Stopping before super.onDestroy closes the server socket and interrupts its thread so
        // neither outlives the screen.
        stopLocalShare();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reading the flags on each resume lets a capture started or finished while the screen
        // was in the background show up.
        refreshUi();
    }

    /**
     * The capture flag takes priority over the report flag: with active=true and hasReport=true
     * the screen shows recording, hides sharing and only leaves clearing enabled.
     */
    public final void refreshUi() {
        final boolean active = PlaybackDiagnostics.INSTANCE.isEnabled(this);
        final boolean hasReport = PlaybackDiagnostics.INSTANCE.hasReportFile(this);
        String sessionId = getSharedPreferences("PLAYBACK_DIAGNOSTICS", 0).getString("session_id", "");
        // Normalised to empty so isBlank and the "ID: " prefix never work on null.
        if (sessionId == null) {
            sessionId = "";
        }
        idView.setText(StringUtils.isBlank(sessionId) ? "" : "ID: " + sessionId);
        finishButton.setEnabled(active);
        // Sharing is offered only for a report that exists while no capture is running.
        shareButton.setEnabled(hasReport && !active);
        shareButton.setVisibility(hasReport && !active ? View.VISIBLE : View.GONE);
        clearButton.setEnabled(hasReport);
        startButton.setText(active
                ? AppLocale.language.equals("en")
                ? "RESTART CAPTURE" : "REINICIAR CAPTURA"
                : AppLocale.language.equals("en")
                ? "START NEW CAPTURE" : "INICIAR NUEVA CAPTURA");
        if (active) {
            // Any running share is torn down while a capture is on, and the QR is hidden below.
            stopLocalShare();
            stateView.setText(AppLocale.language.equals("en")
                    ? "\u25cf RECORDING PLAYBACK" : "\u25cf GRABANDO REPRODUCCI\u00d3N");
            stateView.setTextColor(ConfigReader.getColor(this, R.color.expiry_warning));
            urlView.setText(AppLocale.language.equals("en")
                    ? "Return to the app, play the affected content for 1 or 2 minutes, then come back to finish."
                    : "Vuelve a la app, reproduce el contenido que falla durante 1 o 2 minutos y despu\u00e9s regresa para finalizar.");
            sizeView.setText(describeReportSize());
            qrView.setImageDrawable(null);
            qrView.setVisibility(View.INVISIBLE);
        } else if (hasReport) {
            stateView.setText(AppLocale.language.equals("en")
                    ? "REPORT READY TO DOWNLOAD" : "INFORME LISTO PARA DESCARGAR");
            stateView.setTextColor(ConfigReader.getColor(this, R.color.yorchflix_focus));
            sizeView.setText(describeReportSize());
            // urlView and the QR are not set in this branch; startLocalShare fills them in on
            // success or writes a status message on each failure.
            startLocalShare();
        } else {
            stopLocalShare();
            stateView.setText(AppLocale.language.equals("en")
                    ? "DIAGNOSTIC DISABLED" : "DIAGN\u00d3STICO DESACTIVADO");
            stateView.setTextColor(ConfigReader.getColor(this, R.color.yorchflix_text_secondary));
            urlView.setText(AppLocale.language.equals("en")
                    ? "Start a capture to record the problem."
                    : "Inicia una captura para registrar el problema.");
            sizeView.setText("");
            qrView.setImageDrawable(null);
            qrView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Integer division truncates, so 1536 bytes shows as 1 KB, anything under 1024 bytes as 0 KB,
     * and a missing report also as 0 KB.
     */
    public final String describeReportSize() {
        final File file = PlaybackDiagnostics.INSTANCE.getReportFile(this);
        final long sizeKb = (file.isFile() ? file.length() : 0L) / 1024L;
        final String messageSpanish = "Tama\u00f1o del informe: " + sizeKb + " KB";
        final String messageEnglish = "Report size: " + sizeKb + " KB";
        return AppLocale.language.equals("en") ? messageEnglish : messageSpanish;
    }

    /**
     * Calling stopLocalShare first means at most one server is kept through localShareSession.
     * Each early return leaves a status message in urlView through showStatusText.
     */
    public final void startLocalShare() {
        stopLocalShare();
        final File file = PlaybackDiagnostics.INSTANCE.getReportFile(this);
        if (!file.isFile()) {
            showStatusText(AppLocale.language.equals("en")
                    ? "There is no report to download."
                    : "No existe un informe para descargar.");
            return;
        }
        final String sessionIdValue = getSharedPreferences("PLAYBACK_DIAGNOSTICS", 0).getString("session_id", "");
        final String sessionId = sessionIdValue != null ? sessionIdValue : "";
        final DiagnosticsShareSession callback = new DiagnosticsShareSession();
        callback.file = file;
        callback.sessionId = sessionId;
        callback.running = new AtomicBoolean(false);
        final AtomicBoolean running = (AtomicBoolean) callback.running;
        boolean started;
        if (running.get()) {
            started = true;
        } else {
            Object startResult;
            try {
                // Bind to any free port for the local download server
                final ServerSocket socket = new ServerSocket(0);
                // A one-second timeout makes accept() on this socket throw SocketTimeoutException
                // instead of blocking indefinitely.
                socket.setReuseAddress(true);
                socket.setSoTimeout(1000);
                callback.serverSocket = socket;
                // The flag is raised before the serving thread starts; stopLocalShare lowers it
                // again.
                running.set(true);
                final Thread thread = new Thread(new DispatchTask(callback, 5, socket), "Sample AppDiagnosticShare");
                // As a daemon thread it does not keep the process alive on its own.
                thread.setDaemon(true);
                thread.start();
                callback.serverThread = thread;
                startResult = Boolean.TRUE;
            } catch (Throwable th) {
                startResult = new Result.Failure(th);
            }
            // Any exception while opening the socket or starting the thread is captured as a
            // Result.Failure and becomes started=false.
            started = (Boolean) (startResult instanceof Result.Failure ? Boolean.FALSE : startResult);
        }
        if (!started) {
            showStatusText(AppLocale.language.equals("en")
                    ? "Could not start local download."
                    : "No se pudo iniciar la descarga local.");
            return;
        }
        localShareSession = callback;
        final ServerSocket serverSocket = (ServerSocket) callback.serverSocket;
        // With no socket the port is -1, address lookup is skipped and the empty list leads to the
        // no-network message.
        final int port = serverSocket != null ? serverSocket.getLocalPort() : -1;
        List addresses = EmptyList.INSTANCE;
        Object addressResult = addresses;
        if (port > 0) {
            Object allAddressesResult;
            try {
                // The interfaces are filtered and expanded into addresses, narrowed to
                // Inet4Address, filtered and mapped to host strings, then passed through two more
                // SequenceOp stages, the last ordered by a KeyComparator followed by natural
                // order.
                final ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                final Sequence interfaceFilter = new FilteringSequence(
                        CollectionsKt.asSequence(interfaces), true, new FunctionDispatcher(2));
                final FunctionDispatcher addressMapper = new FunctionDispatcher(3);
                final SequenceOp interfaceAddresses = new SequenceOp(interfaceFilter, addressMapper);
                final Sequence presentAddresses = SequencesKt.filterIsInstance(interfaceAddresses, Inet4Address.class);
                final Sequence hostAddresses = SequencesKt.mapNotNull(
                        new FilteringSequence(presentAddresses, true, new FunctionDispatcher(4)),
                        new FunctionDispatcher(5));
                final SequenceOp uniqueAddresses = new SequenceOp(hostAddresses, 1, new FunctionDispatcher(20));
                allAddressesResult = SequencesKt.toList(
                        new SequenceOp(uniqueAddresses, 5, ComparisonsKt.then(new KeyComparator(7), ComparisonsKt.naturalOrder())));
            } catch (Throwable th) {
                allAddressesResult = new Result.Failure(th);
            }
            // If enumerating interfaces throws, the empty list is kept and the no-network path
            // follows.
            if (!(allAddressesResult instanceof Result.Failure)) {
                addressResult = allAddressesResult;
            }
            final Iterable<String> hostList = (List<String>) addressResult;
            final ArrayList<String> urls = new ArrayList<>(ListUtils.sizeOrDefault(hostList));
            for (final String address : hostList) {
                urls.add("http://" + address + ":" + port + "/diagnostico.txt");
            }
            addresses = urls;
        }

        if (addresses.isEmpty()) {
            // With no reachable address the server is closed, because no URL could point to it.
            stopLocalShare();
            showStatusText(AppLocale.language.equals("en")
                            ? "Connect the TV to a local network to generate the QR code."
                            : "Conecta la TV a una red local para generar el QR.");
            return;
        }
        // The first URL goes into the QR code; a second one, if any, is shown as text below.
        final String url = (String) ListUtils.first(addresses);
        Object qrResult;
        try {
            // The matrix is requested at 640x640 with a one-module margin, matching the bitmap
            // filled pixel by pixel below, 409,600 setPixel calls in all.
            final BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 640, 640,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            final Bitmap bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < 640; y++) {
                for (int x = 0; x < 640; x++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
            qrResult = bitmap;
        } catch (Throwable th) {
            qrResult = new Result.Failure(th);
        }
        final Throwable qrException = ResultHelper.extractThrowable(qrResult);
        // When encoding or bitmap creation fails, the server is closed as well, since no QR code
        // can lead anyone to it.
        if (qrException != null) {
            stopLocalShare();
            showStatusText(AppLocale.language.equals("en")
                    ? "Could not generate the QR code: " + (qrException.getMessage() != null
                    ? qrException.getMessage() : "")
                    : "No se pudo generar el QR: " + (qrException.getMessage() != null
                    ? qrException.getMessage() : ""));
            return;
        }
        final Bitmap qrBitmap = (Bitmap) qrResult;
        qrView.setImageBitmap(qrBitmap);
        qrView.setVisibility(View.VISIBLE);
        final StringBuilder message = new StringBuilder()
                .append(AppLocale.language.equals("en")
                ? "Scan with a phone connected to the same network:\n"
                : "Escanea con un tel\u00e9fono conectado a la misma red:\n")
                .append(url);
        if (addresses.size() > 1) {
            message.append("\n")
                    .append(AppLocale.language.equals("en") ? "Alternative" : "Alternativa")
                    .append(": ")
                    .append(addresses.get(1));
        }
        // Several build properties are joined with "|" and lowercased, so the lowercase markers
        // below match whatever the case of the original values.
        final String identity = ListUtils.joinToString(CollectionUtils.asList(new String[]{
                        Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE,
                        Build.PRODUCT, Build.HARDWARE}), "|", null, null, null, 62)
                .toLowerCase(Locale.ROOT);
        final List<String> emulatorMarkers = CollectionUtils.asList(new String[]{
                "generic", "emulator", "sdk_gphone", "goldfish", "ranchu", "vbox", "ldplayer"});
        boolean looksLikeEmulator = false;
        if (!emulatorMarkers.isEmpty()) {
            for (final String marker : emulatorMarkers) if (StringUtils.contains(identity, marker, false)) {looksLikeEmulator = true;break;}
        }
        // A match only appends a hint to the message; the share and QR code stay active.
        if (looksLikeEmulator) {
            message.append(AppLocale.language.equals("en")
                    ? "\nThe emulator may isolate this IP; test on a physical TV."
                    : "\nEl emulador puede aislar esta IP; prueba en una TV f\u00edsica.");
        }
        urlView.setText(message.toString());
    }

    /**
     * With no session this only clears the field, so callers invoke it unconditionally. The flag
     * is lowered before the socket is closed, closing errors are ignored so the thread is still
     * interrupted, and the fields are nulled.
     */
    public final void stopLocalShare() {
        final DiagnosticsShareSession session = localShareSession;
        if (session != null) {
            ((AtomicBoolean) session.running).set(false);
            try {
                final ServerSocket socket = (ServerSocket) session.serverSocket;
                if (socket != null) {
                    socket.close();
                }
            } catch (Throwable ignored) {
            }
            session.serverSocket = null;
            final Thread thread = (Thread) session.serverThread;
            if (thread != null) {
                thread.interrupt();
            }
            session.serverThread = null;
        }
        localShareSession = null;
    }

    /**
     * Each failure path in startLocalShare ends here, hiding any earlier QR code so it cannot
     * point to a server that is no longer running.
     */
    public final void showStatusText(final String message) {
        qrView.setImageDrawable(null);
        qrView.setVisibility(View.INVISIBLE);
        urlView.setText(message);
    }
}

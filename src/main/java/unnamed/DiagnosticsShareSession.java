package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The local download server of the playback diagnostics screen: while running, each client that
 * asks for /diagnostico.txt gets the report file as plain text; any other path gets 404.
 * PlaybackDiagnosticsActivity owns the socket and thread; DispatchTask kind 5 runs the accept loop.
 */
public final class DiagnosticsShareSession {
    public static final String PATH = "/diagnostico.txt";

    public File file;
    public String sessionId;
    public AtomicBoolean running;
    public ServerSocket serverSocket;
    public Thread serverThread;

    /** Answers one request on the socket. The caller closes the socket. */
    public final void handleClient(Socket socket) throws IOException {
        socket.setSoTimeout(5000);
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
        String requestLine = reader.readLine();
        // The headers are read and ignored.
        String header;
        do {
            header = reader.readLine();
        } while (header != null && !header.isEmpty());
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        OutputStream out = socket.getOutputStream();
        File report = this.file;
        boolean get = parts.length > 0 && ("GET".equals(parts[0]) || "HEAD".equals(parts[0]));
        if (!get || !PATH.equals(path) || report == null || !report.isFile()) {
            byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 404 Not Found\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                    + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
            return;
        }
        String id = sessionId == null || sessionId.trim().isEmpty() ? "" : "-" + sessionId.trim();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + report.length()
                + "\r\nContent-Disposition: attachment; filename=\"diagnostico" + id + ".txt\"\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        if ("GET".equals(parts[0])) {
            try (InputStream in = new FileInputStream(report)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        out.flush();
    }
}

// Stand-in for the speed-test host (speed.cloudflare.com) that SpeedTester / LatencyTester call:
// GET /__down?bytes=N sends exactly N bytes (0 is a latency ping), POST /__up reads and counts the
// body. Nothing is stored; the answer size comes from the request alone.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

final class SpeedTestStub implements HttpHandler {
    /** Largest download the stand-in sends at once (the real host also caps it). */
    static final long MAX_BYTES = 100_000_000L;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = StubHttp.query(ex);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (path.equals("/__down")) {
            long n;
            try {
                n = Long.parseLong(q.getOrDefault("bytes", "0").trim());
            } catch (NumberFormatException e) {
                n = -1;
            }
            if (n < 0 || n > MAX_BYTES) {
                StubHttp.text(ex, 400, "bytes must be between 0 and " + MAX_BYTES);
                return;
            }
            StubHttp.drain(ex.getRequestBody());
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, n == 0 ? -1 : n);
            byte[] chunk = new byte[64 * 1024];
            java.util.Arrays.fill(chunk, (byte) '0');
            try (OutputStream out = ex.getResponseBody()) {
                for (long left = n; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
        } else if (path.equals("/__up")) {
            if (!"POST".equals(ex.getRequestMethod())) {
                StubHttp.text(ex, 405, "POST a body to /__up");
                return;
            }
            long received = 0;
            byte[] buf = new byte[64 * 1024];
            try (InputStream in = ex.getRequestBody()) {
                for (int r; (r = in.read(buf)) > 0; ) {
                    received += r;
                }
            }
            StubHttp.text(ex, 200, String.valueOf(received));
        } else {
            StubHttp.text(ex, 404, "not found");
        }
    }
}

/*
 * Runs a small HTTP server on one local address so that a device on the same network can submit a
 * username and password for the TV to validate. The constructor binds a server socket on a free
 * port, builds a hard-to-guess path and the url for it, and starts a daemon thread.
 * handleConnection handles one socket: it serves pageHtml on GET, and on POST it passes the
 * credentials to the login activity on its UI thread and waits for a Reply. The validating,
 * activated and closed flags are shared across threads, and close shuts the socket, the open
 * connections and the executor once.
 */
package unnamed;

import com.lanrivik.yorch.LoginActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class PairingServer implements AutoCloseable {
    /**
     * Timeout for each blocking read on a client socket, in milliseconds.
     */
    private static final int SOCKET_TIMEOUT_MILLIES = 3000;
    /**
     * Largest byte count readLine accepts before the line feed; it limits the request line and
     * each header line.
     */
    private static final int MAX_REQUEST_LINE_LENGTH = 2048;
    /**
     * Cap on the summed length of all header lines, counted in characters without their line
     * endings.
     */
    private static final int MAX_HEADER_BYTES = 8192;
    /**
     * Upper bound passed to bodyRange for the Content-Length check.
     */
    private static final int MAX_BODY_BYTES = 4096;
    /**
     * Longest username or password accepted, counted after trimming.
     */
    private static final int MAX_SUBMISSION_LENGTH = 256;
    /**
     * Ten minutes, counted from startTime, during which the page and the form are served.
     */
    private static final int ACTIVE_WINDOW_MILLIES = 600000;

    public final InetAddress address;
    public final String path;

    public final String pageHtml;

    public final IndexedSource appContext;

    /**
     * Invoked to get a millisecond count; startTime and the expiry check both read it, so they
     * share one time base.
     */
    public final Task clock;
    public final long startTime;
    public final String url;

    /**
     * True while one submission waits for a reply; a second POST during that time gets 409.
     */
    public final AtomicBoolean validating;

    /**
     * Set after a successful reply; from then on every request to the path gets 410.
     */
    public final AtomicBoolean activated;

    /**
     * Guards close so that its work runs at most once.
     */
    public final AtomicBoolean closed;

    /**
     * Backed by ConcurrentHashMap, so iterating it during concurrent changes does not throw; close
     * closes each socket in it.
     */
    public final Set connections;

    public final ServerSocket serverSocket;

    public final ThreadPoolExecutor executor;

    public PairingServer(InetAddress address,
                         String pageHtml,
                         IndexedSource appContext) {
        try {
            IndexedFunction uptimeClock = new IndexedFunction(9);
            this.address = address;
            this.pageHtml = pageHtml;
            this.appContext = appContext;
            this.clock = uptimeClock;
            // Ruta aleatoria para la página de activación
            byte[] tokenBytes = new byte[24];
            // 24 random bytes from SecureRandom, 192 bits, make the path hard to guess.
            new SecureRandom().nextBytes(tokenBytes);
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            for (byte value : tokenBytes) {
                if (++count > 1) {
                    builder.append("");
                }
                builder.append(String.format("", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
            }
            builder.append("");
            this.path = "/activar/".concat(builder.toString());
            this.validating = new AtomicBoolean(false);
            this.activated = new AtomicBoolean(false);
            this.closed = new AtomicBoolean(false);
            this.connections = Collections.newSetFromMap(new ConcurrentHashMap());
            // Four fixed worker threads and a queue of eight; since no rejection handler is given,
            // a task beyond that makes execute throw RejectedExecutionException.
            this.executor =
                    new ThreadPoolExecutor(4, 4, 0L, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(8), new NamedThreadFactory(0));
            // Port 0 lets the system choose a free port; the backlog is 8 and the socket listens
            // only on address.
            this.serverSocket = new ServerSocket(
                    0, 8, address);
            // Read after the socket is bound, so the ten-minute window starts once the server can
            // accept connections.
            this.startTime = ((Number) ((IndexedFunction) clock).invoke()).longValue();
            // Built from the bound port, which is known only after the ServerSocket exists.
            this.url = "http://" + address.getHostAddress() + ":" + serverSocket.getLocalPort() + path;
            Action lambdaCommand = new Action(16, this);
            Thread localThread = new Thread(lambdaCommand, "Demo AppActivation");
            // A daemon thread, so it does not keep the process alive.
            localThread.setDaemon(true);
            localThread.start();
        } catch (Throwable e) {
            // Checked exceptions, such as the IOException from binding, leave the constructor
            // unchecked through rethrow.
            throw rethrow(e);
        }
    }

    public static void writeResponse(Socket socket, int statusCode, String body,
                                     String contentType) throws IOException {
        // Content-Length counts UTF-8 bytes, not characters: "Método no permitido" has 19
        // characters but 20 bytes, because é takes two.
        byte[] bytes = body.getBytes(Charsets.UTF_8);
        bytes.getClass();

        OutputStream output = socket.getOutputStream();

        int size = bytes.length;
        StringBuilder headerPart1 = new StringBuilder("HTTP/1.1 ")
                .append(statusCode)
                .append(" Response\r\n"
                        + "Content-Type: ")
                .append(contentType)
                .append("\r\n"
                        + "Content-Length: ");
        // The remaining headers forbid caching, referrers, framing and MIME sniffing. The policy
        // limits the page to inline styles and scripts, same-origin fetches, data: images and
        // same-origin form posts.
        String headerPart2 =
                "\r\nConnection: close\r\n"
                        + "Cache-Control: no-store\r\n"
                        + "Referrer-Policy: no-referrer\r\n"
                        + "X-Content-Type-Options: nosniff\r\n"
                        + "X-Frame-Options: DENY\r\n"
                        + "Content-Security-Policy: default-src 'none'; "
                        + "style-src 'unsafe-inline'; script-src 'unsafe-inline'; "
                        + "connect-src 'self'; img-src data:; form-action 'self'; "
                        + "frame-ancestors 'none'\r\n"
                        + "\r\n";
        String header = Strings.concat(headerPart1, size, headerPart2);

        // Header bytes are ASCII; the body is written right after them and both go out in one
        // flush.
        byte[] headerBytes = header.getBytes(Charsets.US_ASCII);
        headerBytes.getClass();
        output.write(headerBytes);
        output.write(bytes);
        output.flush();
    }

    public static final String readLine(BufferedInputStream inputStream) throws IOException {
        ByteArrayOutputStream lineOut = new ByteArrayOutputStream();

        // The loop stops at 2048 buffered bytes. A line of 2047 bytes plus its line feed is
        // returned, while a line of 2048 bytes throws IllegalStateException before its line feed
        // is read.
        while (lineOut.size() < MAX_REQUEST_LINE_LENGTH) {
            int byteRead = inputStream.read();
            if (byteRead < 0) {
                // Input that ends mid-line is treated as an error, not as a short line.
                throw new EOFException();
            }
            if (byteRead == '\n') {
                String line = lineOut.toString("US-ASCII");
                line.getClass();
                return StringUtils.trimEnd(line, '\r');
            }
            lineOut.write(byteRead);
        }

        throw new IllegalStateException("Header too large");
    }


    @Override
    public final void close() {
        if (!closed.compareAndSet(false, true)) {
            return;
        }

        try {
            // Closing the server socket first makes any accept blocked on it throw, so no new
            // connections arrive while the rest are closed. Failures are ignored so that each
            // later step still runs.
            serverSocket.close();
        } catch (Throwable ignored) {
        }

        Iterable iterable = connections;
        iterable.getClass();
        for (Socket connection : (Iterable<Socket>) iterable) {
            try {
                connection.close();
            } catch (Throwable ignored) {
            }
        }

        // shutdownNow interrupts running workers and drops queued tasks.
        executor.shutdownNow();
    }

    public final void handleConnection(Socket socket) {
        try {
            // A client that stops sending makes the read throw SocketTimeoutException after 3
            // seconds; the limit applies to each read, not to the whole request.
            socket.setSoTimeout(SOCKET_TIMEOUT_MILLIES);

            // Peers that are neither site-local nor loopback get no response at all.
            if (!socket.getInetAddress().isSiteLocalAddress() && !socket.getInetAddress().isLoopbackAddress()) {
                return;
            }

            BufferedInputStream input = new BufferedInputStream(socket.getInputStream());
            // Element 0 of requestLine is read as the method and element 1 as the path.
            List requestLine = StringUtils.split(readLine(input), new char[]{});
            LinkedHashMap headers = new LinkedHashMap<>();
            int totalHeaderBytes = 0;

            while (true) {
                String line = readLine(input);
                if (line.length() == 0) {
                    break;
                }

                // The count excludes line endings; going past 8192 ends the request without a
                // reply.
                totalHeaderBytes += line.length();
                if (totalHeaderBytes > MAX_HEADER_BYTES) {
                    return;
                }
                // Names are lowercased with Locale.ROOT so that lookups such as host and origin
                // ignore case; a repeated header keeps its last value.
                String key = StringUtils.substringBefore(line, ':').toLowerCase(Locale.ROOT);
                key.getClass();
                headers.put(key, StringUtils.trim(StringUtils.substringAfter(line, ':', "")).toString());
            }

            String expectedHost = this.address.getHostAddress() + ":" + this.serverSocket.getLocalPort();
            String host = (String) headers.get("host");

            // Host must equal the bound address and port exactly; a missing or different Host gets
            // the same 404 as a wrong path.
            boolean hostMatches = Intrinsics.areEqual(host, expectedHost);
            String currentPath = (String) ListUtils.getOrNull(1, requestLine);
            boolean pathMatches = Intrinsics.areEqual(currentPath, this.path);

            if (!hostMatches || !pathMatches) {
                String appLocaleCode = AppLocale.languageCode;
                String land =
                        appLocaleCode.equals("")
                                ? "Link unavailable"
                                : "Enlace no disponible";
                writeResponse(socket, 404, land, "text/plain; charset=utf-8");
                return;
            }

            long now = ((Number) this.clock.invoke()).longValue();
            long deltaTime = (long) ACTIVE_WINDOW_MILLIES;
            // Example: with startTime 1000, a request at 600999 is inside the window and one at
            // 601000 is not, since 601000 minus 1000 is not less than 600000.
            boolean isActiveWindow = now - this.startTime < deltaTime;
            boolean isActivated = this.activated.get();

            if (!isActiveWindow || isActivated) {
                String appLocaleCode2 = AppLocale.languageCode;
                String textoExpirado =
                        appLocaleCode2.equals("")
                                ? "This QR code has expired. Scan the current QR code on your TV."
                                : "Este QR ya no está disponible. Escanea el QR actual de tu TV.";
                writeResponse(socket, 410, textoExpirado, "text/plain; charset=utf-8");
                return;
            }

            String method = (String) ListUtils.first(requestLine);
            // GET serves the page whenever the window is open and no account is activated, before
            // any origin checks.
            if (Intrinsics.areEqual(method, "GET")) {
                writeResponse(socket, 200, pageHtml, "text/html; charset=utf-8");
                return;
            }

            if (!Intrinsics.areEqual(method, "POST")) {
                writeResponse(socket, 405, "Método no permitido", "text/plain; charset=utf-8");
                return;
            }

            // Sin cabecera Origin se acepta; con ella debe coincidir con este servidor
            String originHeader = (String) headers.get("origin");
            boolean isValidOrigin =
                    originHeader == null || originHeader.equals("http://" + expectedHost);

            String originalSiteHeader = (String) headers.get("sec-fetch-site");
            // A missing Sec-Fetch-Site header is allowed; only the value cross-site is refused.
            boolean isCrossSite = Intrinsics.areEqual(originalSiteHeader, "cross-site");

            if (!isValidOrigin || isCrossSite) {
                String appLocaleCode3 = AppLocale.languageCode;
                String err403 =
                        appLocaleCode3.equals("")
                                ? "Request not allowed"
                                : "Solicitud no permitida";
                writeResponse(socket, 403, err403, "text/plain; charset=utf-8");
                return;
            }

            String contentLengthStr = (String) headers.get("content-length");
            Integer contentLength = null;
            if (contentLengthStr != null) {
                contentLength = IntParser.parseOrNull(contentLengthStr);
            }

            fp0 bodyRange = new gp0(1, MAX_BODY_BYTES, 1);

            // A missing or unparsable Content-Length gives null and fails this check, and so does
            // 0.
            boolean validLength = contentLength != null
                    && 1 <= contentLength
                    && contentLength <= bodyRange.j;

            // Any Transfer-Encoding is refused, so the body is always read by Content-Length
            // alone.
            boolean hasTransferEncoding = headers.containsKey("transfer-encoding");

            if (!validLength || hasTransferEncoding) {
                String appLocaleCode4 = AppLocale.languageCode;
                String err400 =
                        appLocaleCode4.equals("")
                                ? "Invalid form"
                                : "Formulario no válido";
                writeResponse(socket, 400, err400, "text/plain; charset=utf-8");
                return;
            }

            String contentTypeRaw = (String) headers.get("content-type");
            String contentType = contentTypeRaw != null ? contentTypeRaw : "";
            if (!iz1.C0(contentType, "application/x-www-form-urlencoded", false)) {
                String appLocaleCode5 = AppLocale.languageCode;
                String err400ct =
                        appLocaleCode5.equals("")
                                ? "Invalid form"
                                : "Formulario no válido";
                writeResponse(socket, 400, err400ct, "text/plain; charset=utf-8");
                return;
            }

            byte[] rawBody = new byte[contentLength];
            int totalRead = 0;
            // read may return fewer bytes than asked, so it loops until contentLength bytes
            // arrive; input that ends early ends the request without a reply.
            while (totalRead < contentLength) {
                int read = input.read(rawBody, totalRead, contentLength - totalRead);
                if (read < 0) {
                    return;
                }
                totalRead += read;
            }

            String bodyString = new String(rawBody, Charsets.UTF_8);

            Iterable parameterPairs = StringUtils.split(bodyString, new char[]{});
            int collectionSize = ListUtils.collectionSize(parameterPairs);
            int capacity = MapUtils.mapCapacity(collectionSize);
            LinkedHashMap params = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (String pair : (Iterable<String>) parameterPairs) {
                // Keys and values are URL-decoded as UTF-8. A malformed percent escape throws
                // IllegalArgumentException, and a repeated key keeps its last value.
                String key = URLDecoder.decode(StringUtils.substringBefore(pair, '='), "UTF-8");
                String value = URLDecoder.decode(StringUtils.substringAfter(pair, '=', ""), "UTF-8");
                params.put(key, value);
            }

            String rawUser = (String) params.get("user");
            if (rawUser == null) {
                rawUser = "";
            }
            // An absent field counts as empty, so the check below catches it.
            String user = StringUtils.trim(rawUser).toString();

            String rawPass = (String) params.get("pass");
            if (rawPass == null) {
                rawPass = "";
            }
            String password = StringUtils.trim(rawPass).toString();

            boolean missingCreds = user.length() == 0 || password.length() == 0;
            boolean tooLongUser = user.length() > MAX_SUBMISSION_LENGTH;
            boolean tooLongPass = password.length() > MAX_SUBMISSION_LENGTH;

            // Example: a username of 257 characters, or one made only of spaces, gets 400.
            if (missingCreds || tooLongUser || tooLongPass) {
                String appLocaleCode6 = AppLocale.languageCode;
                String errCreds =
                        appLocaleCode6.equals("")
                                ? "Enter your username and password."
                                : "Completa el usuario y la contraseña.";
                writeResponse(socket, 400, errCreds, "text/plain; charset=utf-8");
                return;
            }

            // compareAndSet lets only one submission through at a time; the finally block below
            // clears the flag.
            boolean validatedSetOk = this.validating.compareAndSet(false, true);
            if (!validatedSetOk) {
                String appLocaleCode7 = AppLocale.languageCode;
                String busyMsg =
                        appLocaleCode7.equals("")
                                ? "The TV is already validating an account. Please wait."
                                : "La TV ya está validando una cuenta. Espera un momento.";
                writeResponse(socket, 409, busyMsg, "text/plain; charset=utf-8");
                return;
            }

            ArrayBlockingQueue resultQueue = new ArrayBlockingQueue(1);
            boolean waitingForUserFlag = true;
            AtomicBoolean waitingForUser = new AtomicBoolean(waitingForUserFlag);
            Reply reply = null;

            try {
                DataFetcher afterReplyCallback =
                        new DataFetcher(waitingForUser, 2, resultQueue);

                // The activity is reached through runOnUiThread because it must be used on its UI
                // thread. This worker then blocks on resultQueue, which holds at most one Reply.
                ActivationController sourceController = this.appContext.source;
                ((LoginActivity) sourceController.activity).runOnUiThread(
                        new DeferredLoginRunnable(
                                this.appContext.index,
                                sourceController,
                                afterReplyCallback,
                                user,
                                password));

                // A null from poll means no Reply came within 60 seconds, and it is handled like a
                // failure.
                reply = (Reply) resultQueue.poll(60L, TimeUnit.SECONDS);
                waitingForUser.set(false);

                boolean replySuccess = reply != null && reply.success;
                if (replySuccess) {
                    this.activated.set(true);
                }

                // 422 covers both a rejected login and a timeout.
                int statusCode = replySuccess ? 200 : 422;

                String defaultTimeoutMsg =
                        "La conexión tardó demasiado. Vuelve a intentarlo en la TV.";
                if (AppLocale.languageCode.equals("")) {
                    defaultTimeoutMsg = "The connection timed out. Try again on your TV.";
                }

                String replyMessage = defaultTimeoutMsg;
                // The timeout text is used whenever the reply has no message of its own, including
                // a failed reply with no message.
                if (reply != null && reply.message != null) {
                    replyMessage = reply.message;
                }

                writeResponse(socket, statusCode, replyMessage, "text/plain; charset=utf-8");

            } finally {
                waitingForUser.set(false);
                // Clearing validating in finally lets the next submission proceed even if writing
                // the response throws.
                this.validating.set(false);

                if (reply != null) {
                    Task afterReply = reply.afterReply;
                    if (afterReply != null) {
                        // afterReply runs on this worker thread after the response has been
                        // written, or after the write failed.
                        afterReply.invoke();
                    }
                }
            }
        } catch (Throwable e) {
            // Socket errors and timeouts escape unchecked to whatever code runs this method.
            throw rethrow(e);
        }
    }

    // Relanza la excepción sin declararla.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

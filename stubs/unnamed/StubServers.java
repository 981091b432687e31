// Entry point for the stand-in servers (used by tests and by the start command): starts every
// stand-in in this folder on loopback and gives their base URLs:
//   provider  ProviderStub   (Xtream-codes server; its URL is the DNS to log in with)
//   panel     PanelStub      (activation/licence panel; its URL is the panel setting of a run)
//   tmdb      TmdbStub       (TMDB API /3/... and image host /t/p/...)
//   speed     SpeedTestStub  (speed-test host)
//   qr        QrStub         (QR image host)
//   https     all of tmdb/speed/qr on https://127.0.0.1:443, chosen by the Host header
// How a run reaches the fixed https hosts that the code names (api.themoviedb.org, image.tmdb.org,
// speed.cloudflare.com, api.qrserver.com) without changing app code:
//   1. the JVM starts with -Djdk.net.hosts.file=stubs/hosts (read once at JVM start, so it must be on
//      the command line / surefire argLine): those names resolve to 127.0.0.1, all others fail;
//   2. start() serves them on 127.0.0.1:443 (URLs without a port need 443; binding it needs root,
//      as here; without it the https stand-in is skipped and a warning is printed) with a
//      self-signed certificate made by keytool at first start (target/stubs/server.p12);
//   3. start() sets javax.net.ssl.trustStore to target/stubs/truststore.p12 (holding only that
//      certificate) and installs it as the default SSLContext, before the app's HTTP clients are
//      built; a separate JVM can pass -Djavax.net.ssl.trustStore=target/stubs/truststore.p12
//      -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12.
// The directory is the system property stubs.dir (default target/stubs); data: stubs/data.json.
package unnamed;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServers {
    public static final String[] FIXED_HOSTS = {"api.themoviedb.org", "image.tmdb.org", "speed.cloudflare.com", "api.qrserver.com"};
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final List<HttpServer> servers = new ArrayList<>();
    private static final Map<String, String> urls = new LinkedHashMap<>();
    private static ExecutorService pool;
    private static JsonObject data;

    private StubServers() {
    }

    /** Starts all stand-ins on free loopback ports; see start(int, int). */
    public static Map<String, String> start() throws IOException {
        return start(0, 0);
    }

    /**
     * Starts all stand-ins (provider and panel on the given ports, 0 = any free port) and returns
     * their base URLs by name: provider, panel, tmdb, speed, qr and, when port 443 could be bound,
     * https. Starting again while running returns the same URLs.
     */
    public static synchronized Map<String, String> start(int providerPort, int panelPort) throws IOException {
        if (!servers.isEmpty()) {
            return urls();
        }
        data = StubHttp.loadData();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpServer provider = plain(providerPort);
        HttpServer panel = plain(panelPort);
        String providerUrl = url("http", provider);
        String panelUrl = url("http", panel);
        TmdbStub tmdb = new TmdbStub(data.getAsJsonObject("tmdb"));
        SpeedTestStub speed = new SpeedTestStub();
        QrStub qr = new QrStub();
        serve(provider, new ProviderStub(data.getAsJsonObject("provider"), provider.getAddress().getPort()));
        serve(panel, new PanelStub(data.getAsJsonObject("panel"), providerUrl, panelUrl));
        urls.put("provider", providerUrl);
        urls.put("panel", panelUrl);
        urls.put("tmdb", url("http", serve(plain(0), tmdb)));
        urls.put("speed", url("http", serve(plain(0), speed)));
        urls.put("qr", url("http", serve(plain(0), qr)));
        Map<String, HttpHandler> byHost = Map.of(FIXED_HOSTS[0], tmdb, FIXED_HOSTS[1], tmdb, FIXED_HOSTS[2], speed, FIXED_HOSTS[3], qr);
        try {
            HttpsServer https = bind443();
            if (https == null) {
                // Another Robolectric sandbox of this JVM (a test of another graphics mode) serves it.
                urls.put("https", System.getProperty("stubs.https"));
                return urls();
            }
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            serve(https, ex -> {
                String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
                HttpHandler target = byHost.get(host.toLowerCase());
                if (target == null) {
                    StubHttp.text(ex, 421, "no stand-in for host " + host);
                } else {
                    target.handle(ex);
                }
            });
            urls.put("https", "https://" + https.getAddress().getAddress().getHostAddress() + ":443");
            System.setProperty("stubs.https", urls.get("https"));
        } catch (IOException | RuntimeException e) {
            System.err.println("stand-ins: https on 127.0.0.1:443 not started (" + e + "); the fixed hosts stay unreachable");
        }
        if (System.getProperty("jdk.net.hosts.file") == null) {
            System.err.println("stand-ins: jdk.net.hosts.file is not set; " + String.join(", ", FIXED_HOSTS) + " do not resolve to the stand-ins");
        }
        return urls();
    }

    /**
     * Port 443 of the address the hosts file gives the fixed hosts (127.0.0.1 in stubs/hosts; a parallel
     * build may give its copy another loopback address); null when this JVM serves it already.
     */
    private static HttpsServer bind443() throws IOException {
        InetAddress address = InetAddress.getByName(FIXED_HOSTS[0]);
        if (!address.isLoopbackAddress()) {
            address = InetAddress.getLoopbackAddress(); // no hosts file: the names do not reach it anyway
        }
        try {
            return HttpsServer.create(new InetSocketAddress(address, 443), 0);
        } catch (java.net.BindException busy) {
            if (System.getProperty("stubs.https") != null) {
                return null;
            }
            throw busy;
        }
    }

    /** The data the running stand-ins answer from (stubs/data.json); a test may change it for one case. */
    public static synchronized JsonObject data() {
        return data;
    }

    public static synchronized Map<String, String> urls() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(urls));
    }

    public static synchronized String url(String name) {
        return urls.get(name);
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        urls.clear();
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    /** The trust store a client JVM needs for the https stand-in (made by the first start). */
    public static File trustStore() {
        return new File(dir(), "truststore.p12");
    }

    private static File dir() {
        return new File(System.getProperty("stubs.dir", "target/stubs"));
    }

    private static HttpServer plain(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    }

    private static HttpServer serve(HttpServer server, HttpHandler handler) {
        server.createContext("/", StubHttp.guarded(handler));
        server.setExecutor(pool);
        server.start();
        servers.add(server);
        return server;
    }

    private static String url(String scheme, HttpServer server) {
        return scheme + "://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The server's TLS context. The key pair and self-signed certificate (valid for the fixed hosts,
     * localhost and 127.0.0.1) are made once by keytool; the trust store holds that certificate and
     * becomes this JVM's default trust.
     */
    private static SSLContext tls() throws IOException {
        File dir = dir();
        File keys = new File(dir, "server.p12");
        File trust = trustStore();
        try {
            if (!keys.isFile() || !trust.isFile()) {
                dir.mkdirs();
                keys.delete();
                StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
                for (String host : FIXED_HOSTS) {
                    san.append(",dns:").append(host);
                }
                String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
                Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "3650", "-dname", "CN=stand-in servers", "-ext", san.toString(), "-storetype", "PKCS12",
                        "-keystore", keys.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                        .redirectErrorStream(true).start();
                String out = new String(p.getInputStream().readAllBytes());
                if (p.waitFor() != 0) {
                    throw new IOException("keytool failed: " + out);
                }
                KeyStore trusted = KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
                trusted.setCertificateEntry("stand-in", load(keys).getCertificate("stand-in"));
                try (OutputStream o = new FileOutputStream(trust)) {
                    trusted.store(o, PASSWORD);
                }
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(load(keys), PASSWORD);
            SSLContext server = SSLContext.getInstance("TLS");
            server.init(kmf.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(load(trust));
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(client);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
            return server;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, PASSWORD);
        }
        return ks;
    }

    /** Start command: java ... unnamed.StubServers [providerPort [panelPort]]; runs until stopped. */
    public static void main(String[] args) throws Exception {
        Map<String, String> started = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        started.forEach((name, url) -> System.out.println(name + " " + url));
        System.out.println("trust store " + trustStore().getAbsolutePath() + " (password changeit, PKCS12)");
        Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
        Thread.currentThread().join();
    }
}

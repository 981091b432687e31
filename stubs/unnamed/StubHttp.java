// Shared helpers for the stand-in servers in stubs/ (not a stand-in itself): request parameters,
// JSON and byte answers, generated images (solid-colour PNG) and media (a WAV tone), and the data
// file stubs/data.json that every stand-in answers from.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Helpers for the servers built on the JDK HttpServer. They read the JSON data file, merge query
 * and url-encoded form parameters into one map (a later key overwrites an earlier one), and wrap
 * handlers so that a runtime fault answers 500. They write JSON, text and byte answers; a HEAD
 * request gets headers only. They serve single byte ranges with 206 or 416, and generate media:
 * solid PNGs, a faded sine-tone WAV, and a fragmented-MP4 init segment plus one media segment that
 * carries that WAV's PCM samples after its 44-byte header.
 */
final class StubHttp {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private StubHttp() {
    }

    /** The data file: system property stubs.data, else stubs/data.json under the working directory. */
    static JsonObject loadData() {
        File file = new File(System.getProperty("stubs.data", "stubs/data.json"));
        try {
            return JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data not readable: " + file.getAbsolutePath(), e);
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new LinkedHashMap<>();
        parseInto(ex.getRequestURI().getRawQuery(), out);
        return out;
    }

    /** Query parameters, plus form fields of a url-encoded body (a later value wins). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = query(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseInto(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), out);
        }
        return out;
    }

    static void parseInto(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Wraps a handler so that a fault answers 500 instead of dropping the connection. */
    static HttpHandler guarded(HttpHandler inner) {
        return ex -> {
            try (ex) {
                inner.handle(ex);
            } catch (IOException e) {
                // the client went away (a player stopping a stream): nothing to answer
            } catch (RuntimeException e) {
                e.printStackTrace();
                try {
                    text(ex, 500, "stand-in error: " + e);
                } catch (Exception ignored) {
                    // the answer was already under way
                }
            }
        };
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void text(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Sends media bytes, honouring a single "Range: bytes=a-b" so players can seek. */
    static void media(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ends = range.substring(6).split("-", -1);
            try {
                if (ends[0].isEmpty()) {
                    from = Math.max(0, data.length - Integer.parseInt(ends[1]));
                } else {
                    from = Integer.parseInt(ends[0]);
                    if (!ends[1].isEmpty()) {
                        to = Math.min(to, Integer.parseInt(ends[1]));
                    }
                }
            } catch (NumberFormatException e) {
                from = 0;
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] part = from == 0 && to == data.length - 1 ? data : java.util.Arrays.copyOfRange(data, from, to + 1);
        send(ex, range != null && part != data ? 206 : 200, type, part);
    }

    /** A solid-colour PNG of the given size. */
    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return writePng(image);
    }

    static byte[] writePng(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A steady colour for a name: the same key always gives the same mid-bright colour. */
    static int colorOf(String key) {
        float hue = (key.hashCode() & 0xffff) / 65536f;
        return java.awt.Color.HSBtoRGB(hue, 0.55f, 0.75f) & 0xffffff;
    }

    /** Parses "#rrggbb", or falls back to colorOf(key). */
    static int color(JsonObject item, String key) {
        String hex = str(item, "color", null);
        return hex != null && hex.startsWith("#") ? Integer.parseInt(hex.substring(1), 16) : colorOf(key);
    }

    /** A mono 16-bit PCM WAV file: a sine tone of the given pitch, faded in and out. */
    static byte[] wavTone(double seconds, double hertz) {
        int rate = 16000;
        int samples = (int) (rate * seconds);
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        buf.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        buf.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        buf.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        int fade = rate / 20;
        for (int i = 0; i < samples; i++) {
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            buf.putShort((short) (Math.sin(2 * Math.PI * hertz * i / rate) * 8000 * envelope));
        }
        return buf.array();
    }

    /** An ISO BMFF box: its size, its type, then the payload pieces (byte[] or int, big-endian). */
    static byte[] box(String type, Object... pieces) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object piece : pieces) {
            byte[] bytes = piece instanceof byte[] ? (byte[]) piece : ByteBuffer.allocate(4).putInt((Integer) piece).array();
            out.write(bytes, 0, bytes.length);
        }
        return ByteBuffer.allocate(8 + out.size()).putInt(8 + out.size()).put(type.getBytes(StandardCharsets.US_ASCII))
                .put(out.toByteArray()).array();
    }

    /** The init segment of a fragmented MP4 with one mono 16-bit little-endian PCM ('sowt') track. */
    static byte[] fmp4Init(int rate) {
        byte[] matrix = ByteBuffer.allocate(36).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0)
                .putInt(0).putInt(0).putInt(0x40000000).array();
        byte[] mvhd = box("mvhd", 0, 0, 0, rate, 0, 0x10000, 0x01000000, 0, 0, matrix, new byte[24], 2);
        byte[] tkhd = box("tkhd", 7, 0, 0, 1, 0, 0, 0, 0, 0, 0x01000000, matrix, 0, 0);
        byte[] mdhd = box("mdhd", 0, 0, 0, rate, 0, 0x55c40000);
        byte[] hdlr = box("hdlr", 0, 0, "soun".getBytes(StandardCharsets.US_ASCII), 0, 0, 0, new byte[1]);
        byte[] sowt = box("sowt", 0, 1, 0, 0, 0x00010010, 0, rate << 16);
        byte[] stbl = box("stbl", box("stsd", 0, 1, sowt), box("stts", 0, 0), box("stsc", 0, 0), box("stsz", 0, 0, 0), box("stco", 0, 0));
        byte[] minf = box("minf", box("smhd", 0, 0), box("dinf", box("dref", 0, 1, box("url ", 1))), stbl);
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, minf));
        return concat(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), 0, "iso6mp41".getBytes(StandardCharsets.US_ASCII)),
                box("moov", mvhd, trak, box("mvex", box("trex", 0, 1, 1, 0, 0, 0))));
    }

    /** One media segment of fmp4Init's track: the WAV's samples in 0.1 s samples, from time 0. */
    static byte[] fmp4Segment(byte[] wav, int rate) {
        int bytes = wav.length - 44;
        int step = rate / 10 * 2;
        int count = (bytes + step - 1) / step;
        ByteBuffer trun = ByteBuffer.allocate(12 + count * 8).putInt(0x301).putInt(count).putInt(0);
        for (int i = 0; i < count; i++) {
            int size = Math.min(step, bytes - i * step);
            trun.putInt(size / 2).putInt(size);
        }
        byte[] traf = box("traf", box("tfhd", 0x20000, 1), box("tfdt", 0, 0), box("trun", trun.array()));
        int moofSize = 8 + 16 + traf.length;
        ByteBuffer.wrap(traf).putInt(8 + 16 + 16 + 8 + 8, moofSize + 8);
        byte[] mdat = new byte[bytes];
        System.arraycopy(wav, 44, mdat, 0, bytes);
        return concat(box("moof", box("mfhd", 0, 1), traf), box("mdat", mdat));
    }

    static byte[] concat(byte[] a, byte[] b) {
        return ByteBuffer.allocate(a.length + b.length).put(a).put(b).array();
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static double number(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    /** A title's rating as the provider sends it: a text in the data ("8/10") as it stands, a number as its decimal. */
    static String rating(JsonObject o) {
        JsonElement e = o == null ? null : o.get("rating");
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : String.valueOf(number(o, "rating", 0));
    }

    /** The rating's number, 0 for a text that is not one. */
    static double ratingValue(JsonObject o) {
        try {
            return number(o, "rating", 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static void drain(InputStream in) throws IOException {
        in.transferTo(OutputStream.nullOutputStream());
    }
}

// Stand-in for the Xtream-codes provider server (the account's DNS): player_api.php (account info and
// the catalogue actions the app calls) and the stream paths /live|movie|series/<user>/<pass>/<id>.<ext>,
// plus generated icons/covers under /images/. Answers are computed from stubs/data.json ("provider")
// and the clock; streams are a few seconds of a generated WAV tone (ExoPlayer sniffs the container); a
// movie whose ext is m3u8 is an HLS playlist (<id>.m3u8) of one fragmented-MP4 segment of that tone
// (<id>/init.mp4, <id>/0.m4s).
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ProviderStub implements HttpHandler {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final JsonObject data;
    private final ZoneId zone;
    private final int port;
    private final Map<String, AtomicInteger> openStreams = new ConcurrentHashMap<>();

    ProviderStub(JsonObject data, int port) {
        this.data = data;
        this.zone = ZoneId.of(StubHttp.str(data, "timezone", "UTC"));
        this.port = port;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (path.equals("/player_api.php")) {
            playerApi(ex, StubHttp.params(ex));
        } else if (parts.length == 5 && (parts[1].equals("live") || parts[1].equals("movie") || parts[1].equals("series"))) {
            stream(ex, parts[1], parts[2], parts[3], parts[4]);
        } else if (parts.length == 6 && parts[1].equals("movie")) {
            stream(ex, parts[1], parts[2], parts[3], parts[4] + "/" + parts[5]);
        } else if (parts.length == 3 && parts[1].equals("images") && path.endsWith(".png")) {
            image(ex, parts[2].substring(0, parts[2].length() - 4));
        } else {
            StubHttp.text(ex, 404, "not found");
        }
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Day counts in the data (exp_days, created_days, added_days) count from today's local midnight. */
    private long days(JsonObject item, String key) {
        return LocalDate.now(zone).atStartOfDay(zone).toEpochSecond() + StubHttp.integer(item, key, 0) * 86400L;
    }

    private JsonObject account(String user, String pass) {
        for (JsonElement e : StubHttp.array(data, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (StubHttp.str(a, "username", "").equals(user) && StubHttp.str(a, "password", "").equals(pass)) {
                return a;
            }
        }
        return null;
    }

    private long expiry(JsonObject account) {
        return days(account, "exp_days");
    }

    private boolean active(JsonObject account) {
        return account != null && "Active".equals(StubHttp.str(account, "status", "")) && expiry(account) > now();
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port);
    }

    private void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject account = account(q.getOrDefault("username", ""), q.getOrDefault("password", ""));
        String action = q.get("action");
        // Unknown credentials, or any catalogue action on an account that is not active, are refused
        // as such servers do: HTTP 200 with user_info.auth = 0.
        if (account == null || (action != null && !active(account))) {
            JsonObject refused = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("auth", 0);
            refused.add("user_info", info);
            StubHttp.json(ex, 200, refused);
            return;
        }
        if (action == null || action.isEmpty()) {
            StubHttp.json(ex, 200, accountInfo(ex, account));
            return;
        }
        String base = base(ex);
        String category = q.get("category_id");
        switch (action) {
            case "get_live_categories":
                StubHttp.json(ex, 200, categories("live_categories"));
                break;
            case "get_vod_categories":
                StubHttp.json(ex, 200, categories("vod_categories"));
                break;
            case "get_series_categories":
                StubHttp.json(ex, 200, categories("series_categories"));
                break;
            case "get_live_streams":
                StubHttp.json(ex, 200, liveStreams(base, category));
                break;
            case "get_vod_streams":
                StubHttp.json(ex, 200, vodStreams(base, category));
                break;
            case "get_series":
                StubHttp.json(ex, 200, seriesList(base, category));
                break;
            case "get_series_info":
                StubHttp.json(ex, 200, seriesInfo(base, StubHttp.parseInt(q.get("series_id"), -1)));
                break;
            case "get_vod_info":
                StubHttp.json(ex, 200, vodInfo(base, StubHttp.parseInt(q.get("vod_id"), -1)));
                break;
            case "get_short_epg":
                StubHttp.json(ex, 200, epg(StubHttp.parseInt(q.get("stream_id"), -1), StubHttp.parseInt(q.get("limit"), 4), false));
                break;
            case "get_simple_data_table":
                StubHttp.json(ex, 200, epg(StubHttp.parseInt(q.get("stream_id"), -1), Integer.MAX_VALUE, true));
                break;
            default:
                StubHttp.json(ex, 200, new JsonArray());
        }
    }

    private JsonObject accountInfo(HttpExchange ex, JsonObject a) {
        long now = now();
        String user = StubHttp.str(a, "username", "");
        JsonObject info = new JsonObject();
        info.addProperty("username", user);
        info.addProperty("password", StubHttp.str(a, "password", ""));
        info.addProperty("message", StubHttp.str(a, "message", ""));
        info.addProperty("auth", 1);
        info.addProperty("status", expiry(a) > now ? StubHttp.str(a, "status", "Active") : "Expired");
        info.addProperty("exp_date", String.valueOf(expiry(a)));
        info.addProperty("is_trial", StubHttp.str(a, "is_trial", "0"));
        info.addProperty("active_cons", String.valueOf(openStreams.getOrDefault(user, new AtomicInteger()).get()));
        info.addProperty("created_at", String.valueOf(days(a, "created_days")));
        info.addProperty("max_connections", StubHttp.str(a, "max_connections", "1"));
        JsonArray formats = new JsonArray();
        formats.add("ts");
        info.add("allowed_output_formats", formats);
        JsonObject server = new JsonObject();
        String host = ex.getRequestHeaders().getFirst("Host");
        server.addProperty("url", host != null ? host.replaceFirst(":\\d+$", "") : "127.0.0.1");
        server.addProperty("port", String.valueOf(port));
        server.addProperty("https_port", "");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "");
        server.addProperty("timezone", zone.getId());
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", STAMP.format(Instant.ofEpochSecond(now).atZone(zone)));
        JsonObject out = new JsonObject();
        out.add("user_info", info);
        out.add("server_info", server);
        return out;
    }

    private JsonArray categories(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StubHttp.array(data, key)) {
            JsonObject c = new JsonObject();
            c.addProperty("category_id", StubHttp.str(e.getAsJsonObject(), "id", ""));
            c.addProperty("category_name", StubHttp.str(e.getAsJsonObject(), "name", ""));
            c.addProperty("parent_id", 0);
            out.add(c);
        }
        return out;
    }

    private static boolean inCategory(JsonObject item, String category) {
        return category == null || category.isEmpty() || category.equals(StubHttp.str(item, "category", ""));
    }

    private String added(JsonObject item) {
        return String.valueOf(days(item, "added_days"));
    }

    private JsonArray liveStreams(String base, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : StubHttp.array(data, "live")) {
            JsonObject c = e.getAsJsonObject();
            num++;
            if (!inCategory(c, category)) {
                continue;
            }
            int archive = StubHttp.integer(c, "archive_days", 0);
            JsonObject s = new JsonObject();
            s.addProperty("num", num);
            s.addProperty("name", StubHttp.str(c, "name", ""));
            s.addProperty("stream_type", "live");
            s.addProperty("stream_id", StubHttp.integer(c, "id", 0));
            s.addProperty("stream_icon", base + "/images/live-" + StubHttp.integer(c, "id", 0) + ".png");
            s.addProperty("epg_channel_id", StubHttp.str(c, "epg", ""));
            s.addProperty("added", added(c));
            s.addProperty("category_id", StubHttp.str(c, "category", ""));
            s.addProperty("custom_sid", "");
            s.addProperty("tv_archive", archive > 0 ? 1 : 0);
            s.addProperty("direct_source", "");
            s.addProperty("tv_archive_duration", archive);
            out.add(s);
        }
        return out;
    }

    private JsonArray backdrops(String base, String kind, int id) {
        JsonArray out = new JsonArray();
        out.add(base + "/images/" + kind + "-backdrop-" + id + ".png");
        return out;
    }

    private JsonArray vodStreams(String base, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : StubHttp.array(data, "movies")) {
            JsonObject m = e.getAsJsonObject();
            num++;
            if (!inCategory(m, category)) {
                continue;
            }
            int id = StubHttp.integer(m, "id", 0);
            double rating = StubHttp.ratingValue(m);
            JsonObject s = new JsonObject();
            s.addProperty("num", num);
            s.addProperty("name", StubHttp.str(m, "name", ""));
            s.addProperty("stream_type", "movie");
            s.addProperty("stream_id", id);
            s.addProperty("stream_icon", base + "/images/movie-" + id + ".png");
            s.addProperty("rating", StubHttp.rating(m));
            s.addProperty("rating_5based", Math.round(rating * 50) / 100.0);
            s.addProperty("tmdb_id", StubHttp.str(m, "tmdb_id", ""));
            s.add("backdrop_path", backdrops(base, "movie", id));
            s.addProperty("added", added(m));
            s.addProperty("category_id", StubHttp.str(m, "category", ""));
            s.addProperty("container_extension", StubHttp.str(m, "ext", "mp4"));
            s.addProperty("custom_sid", "");
            s.addProperty("direct_source", "");
            out.add(s);
        }
        return out;
    }

    private JsonObject seriesCard(String base, JsonObject s, int num) {
        int id = StubHttp.integer(s, "id", 0);
        double rating = StubHttp.number(s, "rating", 0);
        JsonObject o = new JsonObject();
        o.addProperty("num", num);
        o.addProperty("name", StubHttp.str(s, "name", ""));
        o.addProperty("series_id", id);
        o.addProperty("cover", base + "/images/series-" + id + ".png");
        o.addProperty("plot", StubHttp.str(s, "plot", ""));
        o.addProperty("cast", StubHttp.str(s, "cast", ""));
        o.addProperty("director", StubHttp.str(s, "director", ""));
        o.addProperty("genre", StubHttp.str(s, "genre", ""));
        o.addProperty("releaseDate", StubHttp.str(s, "release", ""));
        o.addProperty("last_modified", added(s));
        o.addProperty("rating", String.valueOf(rating));
        o.addProperty("rating_5based", Math.round(rating * 50) / 100.0);
        o.add("backdrop_path", backdrops(base, "series", id));
        o.addProperty("youtube_trailer", "");
        o.addProperty("episode_run_time", String.valueOf(StubHttp.integer(s, "run_minutes", 0)));
        o.addProperty("category_id", StubHttp.str(s, "category", ""));
        o.addProperty("tmdb_id", StubHttp.str(s, "tmdb_id", ""));
        return o;
    }

    private JsonArray seriesList(String base, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : StubHttp.array(data, "series")) {
            num++;
            if (inCategory(e.getAsJsonObject(), category)) {
                out.add(seriesCard(base, e.getAsJsonObject(), num));
            }
        }
        return out;
    }

    private JsonObject find(String key, int id) {
        for (JsonElement e : StubHttp.array(data, key)) {
            if (StubHttp.integer(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private JsonObject seriesInfo(String base, int seriesId) {
        JsonObject s = find("series", seriesId);
        JsonObject out = new JsonObject();
        if (s == null) {
            return out;
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement se : StubHttp.array(s, "seasons")) {
            JsonObject season = se.getAsJsonObject();
            int number = StubHttp.integer(season, "number", 1);
            JsonArray list = new JsonArray();
            int episodeNum = 0;
            for (JsonElement ee : StubHttp.array(season, "episodes")) {
                JsonObject ep = ee.getAsJsonObject();
                int id = StubHttp.integer(ep, "id", 0);
                int secs = StubHttp.integer(ep, "duration_secs", 0);
                episodeNum++;
                JsonObject info = new JsonObject();
                info.addProperty("movie_image", base + "/images/episode-" + id + ".png");
                info.addProperty("plot", StubHttp.str(ep, "plot", ""));
                info.addProperty("releasedate", StubHttp.str(season, "air_date", ""));
                info.addProperty("rating", StubHttp.number(s, "rating", 0));
                info.addProperty("duration_secs", secs);
                info.addProperty("duration", clock(secs));
                info.addProperty("season", number);
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(id));
                o.addProperty("episode_num", episodeNum);
                o.addProperty("title", String.format("%s - S%02dE%02d - %s", StubHttp.str(s, "name", ""), number, episodeNum, StubHttp.str(ep, "title", "")));
                o.addProperty("container_extension", StubHttp.str(ep, "ext", "mp4"));
                o.add("info", info);
                o.addProperty("custom_sid", "");
                o.addProperty("added", added(s));
                o.addProperty("season", number);
                o.addProperty("direct_source", "");
                list.add(o);
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("air_date", StubHttp.str(season, "air_date", ""));
            meta.addProperty("episode_count", list.size());
            meta.addProperty("id", seriesId * 100 + number);
            meta.addProperty("name", "Season " + number);
            meta.addProperty("overview", "");
            meta.addProperty("season_number", number);
            meta.addProperty("cover", base + "/images/season-" + seriesId + "-" + number + ".png");
            meta.addProperty("cover_big", base + "/images/season-" + seriesId + "-" + number + ".png");
            seasons.add(meta);
            episodes.add(String.valueOf(number), list);
        }
        out.add("seasons", seasons);
        JsonObject info = seriesCard(base, s, 0);
        info.remove("num");
        info.remove("series_id");
        out.add("info", info);
        out.add("episodes", episodes);
        return out;
    }

    private JsonObject vodInfo(String base, int vodId) {
        JsonObject m = find("movies", vodId);
        JsonObject out = new JsonObject();
        if (m == null) {
            return out;
        }
        int secs = StubHttp.integer(m, "duration_secs", 0);
        String name = StubHttp.str(m, "name", "");
        JsonObject info = new JsonObject();
        info.addProperty("movie_image", base + "/images/movie-" + vodId + ".png");
        info.addProperty("cover_big", base + "/images/movie-" + vodId + ".png");
        info.addProperty("tmdb_id", StubHttp.str(m, "tmdb_id", ""));
        info.add("backdrop_path", backdrops(base, "movie", vodId));
        info.addProperty("youtube_trailer", "");
        info.addProperty("genre", StubHttp.str(m, "genre", ""));
        info.addProperty("plot", StubHttp.str(m, "plot", ""));
        info.addProperty("description", StubHttp.str(m, "plot", ""));
        info.addProperty("cast", StubHttp.str(m, "cast", ""));
        info.addProperty("actors", StubHttp.str(m, "cast", ""));
        info.addProperty("director", StubHttp.str(m, "director", ""));
        info.addProperty("rating", StubHttp.rating(m));
        info.addProperty("releasedate", StubHttp.str(m, "release", ""));
        info.addProperty("duration_secs", secs);
        info.addProperty("duration", clock(secs));
        info.addProperty("name", name);
        info.addProperty("o_name", name);
        JsonObject movie = new JsonObject();
        movie.addProperty("stream_id", vodId);
        movie.addProperty("name", name);
        movie.addProperty("added", added(m));
        movie.addProperty("category_id", StubHttp.str(m, "category", ""));
        movie.addProperty("container_extension", StubHttp.str(m, "ext", "mp4"));
        movie.addProperty("custom_sid", "");
        movie.addProperty("direct_source", "");
        out.add("info", info);
        out.add("movie_data", movie);
        return out;
    }

    /**
     * Programmes of a channel: its list from "epg" repeated back to back from local midnight
     * (archive_days + 1) days ago up to a day ahead. The short EPG starts at the programme on air
     * now and gives at most limit entries; the full table gives all of them with now_playing and
     * has_archive (ended, and the channel keeps an archive).
     */
    private JsonObject epg(int streamId, int limit, boolean table) {
        JsonArray listings = new JsonArray();
        JsonObject out = new JsonObject();
        out.add("epg_listings", listings);
        JsonObject channel = find("live", streamId);
        String key = channel == null ? "" : StubHttp.str(channel, "epg", "");
        JsonArray shows = data.getAsJsonObject("epg").has(key) ? data.getAsJsonObject("epg").getAsJsonArray(key) : new JsonArray();
        if (shows.isEmpty()) {
            return out;
        }
        int archive = StubHttp.integer(channel, "archive_days", 0);
        long now = now();
        long start = LocalDate.now(zone).minusDays(archive + 1).atStartOfDay(zone).toEpochSecond();
        long stop = now + 86400;
        int i = 0;
        while (start < stop && listings.size() < limit) {
            JsonObject show = shows.get(i % shows.size()).getAsJsonObject();
            long end = start + StubHttp.integer(show, "minutes", 30) * 60L;
            if (table || end > now) {
                JsonObject p = new JsonObject();
                p.addProperty("id", String.valueOf(start / 60 * 10 + i % 10));
                p.addProperty("epg_id", String.valueOf(streamId));
                p.addProperty("title", b64(StubHttp.str(show, "title", "")));
                p.addProperty("lang", "");
                p.addProperty("start", STAMP.format(Instant.ofEpochSecond(start).atZone(zone)));
                p.addProperty("end", STAMP.format(Instant.ofEpochSecond(end).atZone(zone)));
                p.addProperty("description", b64(StubHttp.str(show, "description", "")));
                p.addProperty("channel_id", key);
                p.addProperty("start_timestamp", String.valueOf(start));
                p.addProperty("stop_timestamp", String.valueOf(end));
                if (table) {
                    p.addProperty("now_playing", start <= now && now < end ? 1 : 0);
                    p.addProperty("has_archive", archive > 0 && end <= now && end > now - archive * 86400L ? 1 : 0);
                }
                listings.add(p);
            }
            start = end;
            i++;
        }
        return out;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Streams: the account must be known and active, and the id must be in the data. */
    private void stream(HttpExchange ex, String kind, String user, String pass, String file) throws IOException {
        JsonObject account = account(user, pass);
        if (!active(account)) {
            StubHttp.text(ex, 403, "account not active");
            return;
        }
        int slash = file.indexOf('/');
        String base = slash < 0 ? file : file.substring(0, slash);
        int dot = base.lastIndexOf('.');
        int id = StubHttp.parseInt(dot < 0 || slash >= 0 ? base : base.substring(0, dot), -1);
        boolean known = kind.equals("live") ? find("live", id) != null
                : kind.equals("movie") ? find("movies", id) != null : episodeExists(id);
        if (!known) {
            StubHttp.text(ex, 404, "no such stream");
            return;
        }
        AtomicInteger open = openStreams.computeIfAbsent(user, k -> new AtomicInteger());
        open.incrementAndGet();
        try {
            // The pitch tells streams apart: 220 Hz plus 20 Hz per step of the id.
            byte[] tone = StubHttp.wavTone(kind.equals("live") ? 10 : 6, 220 + (id % 20) * 20);
            if (file.endsWith(".m3u8")) {
                StubHttp.send(ex, 200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:6\n"
                        + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MAP:URI=\"" + id + "/init.mp4\"\n#EXTINF:6.0,\n" + id + "/0.m4s\n#EXT-X-ENDLIST\n")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (slash >= 0) {
                StubHttp.media(ex, "audio/mp4", file.endsWith("/init.mp4") ? StubHttp.fmp4Init(16000) : StubHttp.fmp4Segment(tone, 16000));
            } else {
                StubHttp.media(ex, "audio/wav", tone);
            }
        } finally {
            open.decrementAndGet();
        }
    }

    private boolean episodeExists(int id) {
        for (JsonElement s : StubHttp.array(data, "series")) {
            for (JsonElement season : StubHttp.array(s.getAsJsonObject(), "seasons")) {
                for (JsonElement ep : StubHttp.array(season.getAsJsonObject(), "episodes")) {
                    if (StubHttp.integer(ep.getAsJsonObject(), "id", -1) == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Icons, covers and backdrops: posters 2:3, backdrops 16:9, channel icons square. */
    private void image(HttpExchange ex, String name) throws IOException {
        JsonObject channel = name.startsWith("live-") ? find("live", StubHttp.parseInt(name.substring(5), -1)) : null;
        int w = name.contains("backdrop") ? 640 : 200;
        int h = name.contains("backdrop") ? 360 : name.startsWith("live-") ? 200 : 300;
        StubHttp.send(ex, 200, "image/png", StubHttp.png(w, h, StubHttp.color(channel, name)));
    }
}

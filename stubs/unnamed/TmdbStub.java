// Stand-in for TMDB: the API (api.themoviedb.org, paths under /3/) and the image host
// (image.tmdb.org, /t/p/<size>/<file>). API answers are computed from stubs/data.json ("tmdb"):
// movie/tv details (language, append_to_response), credits, similar, recommendations,
// (the ids the data file lists for the title), alternative_titles, translations, images, videos, external_ids; search movie/tv/multi/person;
// person details and combined_credits; trending, popular, top_rated, now_playing, upcoming,
// on_the_air, airing_today, discover and genre lists. Any api_key (or bearer token) is accepted.
// Texts are the data's English ones, or its "translations" for another language (where a translation
// lacks a title the English one stands in; a missing overview stays empty). With "rate_limit_trending"
// true the trending lists answer 429 (TMDB's rate limit).
// Images are generated solid-colour PNGs of the requested width for any path.
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers every /3/ path and every /t/p/ image path from the loaded data. Unlike TMDB, which
 * checks the key, it takes any non-empty api_key or any "Bearer " header. Lists are filtered and
 * sorted here from the data file rather than by TMDB's own ranking.
 */
final class TmdbStub implements HttpHandler {
    private static final int PAGE = 20;
    private final JsonObject data;

    TmdbStub(JsonObject data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/t/p/")) {
            image(ex, path.substring(5));
            return;
        }
        if (!path.startsWith("/3/")) {
            StubHttp.text(ex, 404, "not found");
            return;
        }
        Map<String, String> q = StubHttp.params(ex);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // TMDB rejects keys it does not know with this 401. Here only a missing or empty api_key
        // without a Bearer header gets it.
        if (q.getOrDefault("api_key", "").isEmpty() && (auth == null || !auth.startsWith("Bearer "))) {
            StubHttp.json(ex, 401, error(7, "Invalid API key: You must be granted a valid key."));
            return;
        }
        String[] p = path.substring(3).replaceAll("/+$", "").split("/");
        if (p[0].equals("trending") && data.has("rate_limit_trending") && data.get("rate_limit_trending").getAsBoolean()) {
            StubHttp.json(ex, 429, error(25, "Your request count (41) is over the allowed limit of (40)."));
            return;
        }
        JsonObject answer = route(p, q);
        if (answer == null) {
            StubHttp.json(ex, 404, error(34, "The resource you requested could not be found."));
        } else {
            StubHttp.json(ex, 200, answer);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        return o;
    }

    private JsonObject route(String[] p, Map<String, String> q) {
        String lang = q.getOrDefault("language", "en-US");
        String kind = p[0];
        if ((kind.equals("movie") || kind.equals("tv")) && p.length >= 2) {
            int id = StubHttp.parseInt(p[1], -1);
            if (id < 0) {
                return list(kind, p[1], q);
            }
            JsonObject item = find(kind.equals("movie") ? "movies" : "tv", id);
            if (item == null) {
                return null;
            }
            if (p.length == 2) {
                JsonObject details = details(kind, item, lang);
                for (String extra : q.getOrDefault("append_to_response", "").split(",")) {
                    JsonObject part = extra.trim().isEmpty() ? null : part(kind, item, extra.trim(), q);
                    if (part != null) {
                        part.remove("id");
                        details.add(extra.trim(), part);
                    }
                }
                return details;
            }
            return part(kind, item, p[2], q);
        }
        if (kind.equals("person") && p.length >= 2) {
            JsonObject person = find("people", StubHttp.parseInt(p[1], -1));
            if (person == null) {
                return null;
            }
            if (p.length == 3) {
                return p[2].equals("combined_credits") ? combinedCredits(person, lang) : null;
            }
            JsonObject out = person(person, lang);
            for (String extra : q.getOrDefault("append_to_response", "").split(",")) {
                if (extra.trim().equals("combined_credits")) {
                    JsonObject credits = combinedCredits(person, lang);
                    credits.remove("id");
                    out.add("combined_credits", credits);
                }
            }
            return out;
        }
        if (kind.equals("search") && p.length == 2) {
            return search(p[1], q, lang);
        }
        if (kind.equals("trending") && p.length == 3) {
            List<JsonObject> items = new ArrayList<>();
            if (p[1].equals("all") || p[1].equals("movie")) {
                items.addAll(summaries("movie", lang));
            }
            if (p[1].equals("all") || p[1].equals("tv")) {
                items.addAll(summaries("tv", lang));
            }
            if (p[1].equals("person")) {
                for (JsonElement e : StubHttp.array(data, "people")) {
                    items.add(personSummary(e.getAsJsonObject(), lang));
                }
            }
            boolean day = p[2].equals("day");
            items.sort(Comparator.comparingDouble(o -> -trendScore(o, day)));
            return page(items, q);
        }
        if (kind.equals("discover") && p.length == 2) {
            return discover(p[1], q, lang);
        }
        if (kind.equals("genre") && p.length == 3 && p[2].equals("list")) {
            JsonObject out = new JsonObject();
            out.add("genres", data.getAsJsonObject("genres").getAsJsonArray(p[1]));
            return out.get("genres") == null ? null : out;
        }
        return null;
    }

    private JsonObject find(String key, int id) {
        for (JsonElement e : StubHttp.array(data, key)) {
            if (StubHttp.integer(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "es-ES" gives the "es" translation when the data has one. */
    private static JsonObject translation(JsonObject item, String lang) {
        JsonObject all = item.getAsJsonObject("translations");
        String code = lang.split("-")[0];
        return all != null && all.has(code) ? all.getAsJsonObject(code) : null;
    }

    private static String text(JsonObject item, String key, String lang) {
        JsonObject t = translation(item, lang);
        String local = StubHttp.str(t, key, "");
        return local.isEmpty() ? StubHttp.str(item, key, "") : local;
    }

    private static String poster(String kind, JsonObject item) {
        return "/p" + kind.charAt(0) + StubHttp.integer(item, "id", 0) + ".png";
    }

    private static String backdrop(String kind, JsonObject item) {
        return "/b" + kind.charAt(0) + StubHttp.integer(item, "id", 0) + ".png";
    }

    private static String profile(JsonObject person) {
        return "/h" + StubHttp.integer(person, "id", 0) + ".png";
    }

    /** The list form of a movie or show, as search, lists and similar give it. */
    private JsonObject summary(String kind, JsonObject item, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("id", StubHttp.integer(item, "id", 0));
        o.addProperty("media_type", kind);
        o.addProperty("adult", false);
        if (kind.equals("movie")) {
            o.addProperty("title", text(item, "title", lang));
            o.addProperty("original_title", StubHttp.str(item, "original_title", ""));
            o.addProperty("release_date", StubHttp.str(item, "release_date", ""));
        } else {
            o.addProperty("name", text(item, "name", lang));
            o.addProperty("original_name", StubHttp.str(item, "original_name", ""));
            o.addProperty("first_air_date", StubHttp.str(item, "first_air_date", ""));
        }
        o.addProperty("original_language", StubHttp.str(item, "original_language", "en"));
        // The asked language's own overview: empty where its translation has none.
        o.addProperty("overview", lang.startsWith("en") ? StubHttp.str(item, "overview", "") : StubHttp.str(translation(item, lang), "overview", ""));
        o.addProperty("poster_path", poster(kind, item));
        o.addProperty("backdrop_path", backdrop(kind, item));
        o.add("genre_ids", StubHttp.array(item, "genre_ids"));
        o.addProperty("popularity", StubHttp.number(item, "popularity", 0));
        o.addProperty("vote_average", StubHttp.number(item, "vote_average", 0));
        o.addProperty("vote_count", StubHttp.integer(item, "vote_count", 0));
        return o;
    }

    private List<JsonObject> summaries(String kind, String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StubHttp.array(data, kind.equals("movie") ? "movies" : "tv")) {
            out.add(summary(kind, e.getAsJsonObject(), lang));
        }
        return out;
    }

    private JsonObject details(String kind, JsonObject item, String lang) {
        JsonObject o = summary(kind, item, lang);
        o.remove("media_type");
        o.remove("genre_ids");
        JsonArray genres = new JsonArray();
        for (JsonElement id : StubHttp.array(item, "genre_ids")) {
            for (JsonElement g : data.getAsJsonObject("genres").getAsJsonArray(kind)) {
                if (g.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    genres.add(g);
                }
            }
        }
        o.add("genres", genres);
        // Status is fixed by kind, and tagline and homepage are always empty. TMDB gives each
        // title's own values for these.
        o.addProperty("status", kind.equals("movie") ? "Released" : "Returning Series");
        o.addProperty("tagline", "");
        o.addProperty("homepage", "");
        if (kind.equals("movie")) {
            o.addProperty("runtime", StubHttp.integer(item, "runtime", 0));
        } else {
            JsonArray seasons = new JsonArray();
            int episodes = 0;
            for (JsonElement s : StubHttp.array(item, "seasons")) {
                JsonObject season = s.getAsJsonObject().deepCopy();
                int n = StubHttp.integer(season, "season_number", 1);
                season.addProperty("id", StubHttp.integer(item, "id", 0) * 100 + n);
                season.addProperty("name", "Season " + n);
                season.addProperty("overview", "");
                season.addProperty("poster_path", poster("tv", item));
                episodes += StubHttp.integer(season, "episode_count", 0);
                seasons.add(season);
            }
            o.add("seasons", seasons);
            o.addProperty("number_of_seasons", seasons.size());
            o.addProperty("number_of_episodes", episodes);
            o.add("episode_run_time", StubHttp.array(item, "episode_run_time"));
        }
        return o;
    }

    /** One sub-resource of a movie or show, or null when the stand-in does not know the name. */
    private JsonObject part(String kind, JsonObject item, String name, Map<String, String> q) {
        String lang = q.getOrDefault("language", "en-US");
        int id = StubHttp.integer(item, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        switch (name) {
            case "credits":
            // aggregate_credits gets the same shape as credits, with one "character" or "job" per
            // entry. TMDB's aggregate_credits instead lists roles and jobs per person across
            // episodes.
            case "aggregate_credits":
                o.add("cast", people(item, "cast", "character"));
                o.add("crew", people(item, "crew", "job"));
                return o;
            case "similar":
            case "recommendations":
                return page(related(kind, item, name, lang), q);
            case "alternative_titles": {
                JsonArray titles = new JsonArray();
                for (JsonElement t : StubHttp.array(item, "alternative_titles")) {
                    JsonObject copy = t.getAsJsonObject().deepCopy();
                    copy.addProperty("type", "");
                    titles.add(copy);
                }
                // The "type" of each alternative title is always empty here, where TMDB fills it
                // in.
                o.add(kind.equals("movie") ? "titles" : "results", titles);
                return o;
            }
            case "translations": {
                JsonArray list = new JsonArray();
                JsonObject all = item.getAsJsonObject("translations");
                for (String code : all == null ? new java.util.HashSet<String>() : all.keySet()) {
                    JsonObject t = new JsonObject();
                    t.addProperty("iso_639_1", code);
                    // The country is the upper-cased language code, so "es" gives "ES". TMDB gives
                    // the translation's real country, such as "US" for English.
                    t.addProperty("iso_3166_1", code.toUpperCase(Locale.ROOT));
                    t.addProperty("name", new Locale(code).getDisplayLanguage(new Locale(code)));
                    t.addProperty("english_name", new Locale(code).getDisplayLanguage(Locale.ENGLISH));
                    t.add("data", all.getAsJsonObject(code));
                    list.add(t);
                }
                o.add("translations", list);
                return o;
            }
            case "images": {
                // Exactly one backdrop and one poster are listed, at fixed sizes, and logos is
                // always empty. TMDB lists every image it holds.
                o.add("backdrops", imageList(backdrop(kind, item), 1280, 720));
                o.add("posters", imageList(poster(kind, item), 500, 750));
                o.add("logos", new JsonArray());
                return o;
            }
            case "videos":
                o.add("results", StubHttp.array(item, "videos"));
                return o;
            case "external_ids":
                // imdb_id is always null and no other external ids are given, unlike TMDB, which
                // gives the ids it knows.
                o.addProperty("imdb_id", (String) null);
                return o;
            default:
                return null;
        }
    }

    private static JsonArray imageList(String file, int w, int h) {
        JsonObject i = new JsonObject();
        i.addProperty("file_path", file);
        i.addProperty("iso_639_1", (String) null);
        i.addProperty("width", w);
        i.addProperty("height", h);
        i.addProperty("aspect_ratio", (double) w / h);
        JsonArray out = new JsonArray();
        out.add(i);
        return out;
    }

    /** Cast or crew of an item with the people's names and pictures filled in from "people". */
    private JsonArray people(JsonObject item, String key, String roleKey) {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement e : StubHttp.array(item, key)) {
            JsonObject credit = e.getAsJsonObject();
            JsonObject person = find("people", StubHttp.integer(credit, "id", -1));
            if (person == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", StubHttp.integer(person, "id", 0));
            o.addProperty("name", StubHttp.str(person, "name", ""));
            o.addProperty("original_name", StubHttp.str(person, "name", ""));
            o.addProperty("profile_path", profile(person));
            o.addProperty("known_for_department", StubHttp.str(person, "known_for_department", ""));
            o.addProperty("gender", StubHttp.integer(person, "gender", 0));
            o.addProperty("popularity", StubHttp.number(person, "popularity", 0));
            o.addProperty(roleKey, StubHttp.str(credit, roleKey, ""));
            // The credit id here is "<item id>-cast-<order>" or "<item id>-crew-<order>", for
            // example "12-cast-0". TMDB's credit ids are opaque hex strings.
            o.addProperty("credit_id", StubHttp.integer(item, "id", 0) + "-" + key + "-" + order);
            if (key.equals("cast")) {
                o.addProperty("order", order);
            } else {
                o.addProperty("department", StubHttp.str(credit, roleKey, "").equals("Director") ? "Directing" : "Crew");
            }
            order++;
            out.add(o);
        }
        return out;
    }

    /** The titles the data file lists under the item's "recommendations" or "similar". */
    private List<JsonObject> related(String kind, JsonObject item, String name, String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : StubHttp.array(item, name)) {
            JsonObject other = find(kind.equals("movie") ? "movies" : "tv", id.getAsInt());
            if (other != null) {
                out.add(summary(kind, other, lang));
            }
        }
        return out;
    }

    private JsonObject person(JsonObject p, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("id", StubHttp.integer(p, "id", 0));
        o.addProperty("name", StubHttp.str(p, "name", ""));
        String code = lang.split("-")[0];
        String bio = code.equals("en") ? StubHttp.str(p, "biography", "") : StubHttp.str(p, "biography_" + code, "");
        o.addProperty("biography", bio);
        o.addProperty("birthday", StubHttp.str(p, "birthday", null));
        o.addProperty("deathday", StubHttp.str(p, "deathday", null));
        o.addProperty("place_of_birth", StubHttp.str(p, "place_of_birth", null));
        o.addProperty("profile_path", profile(p));
        o.addProperty("known_for_department", StubHttp.str(p, "known_for_department", ""));
        o.addProperty("gender", StubHttp.integer(p, "gender", 0));
        o.addProperty("popularity", StubHttp.number(p, "popularity", 0));
        o.add("also_known_as", StubHttp.array(p, "also_known_as"));
        o.addProperty("adult", false);
        o.addProperty("imdb_id", (String) null);
        return o;
    }

    /** Every movie and show whose cast or crew names the person. */
    private JsonObject combinedCredits(JsonObject person, String lang) {
        int pid = StubHttp.integer(person, "id", 0);
        JsonArray cast = new JsonArray();
        JsonArray crew = new JsonArray();
        for (String kind : new String[] {"movie", "tv"}) {
            for (JsonElement e : StubHttp.array(data, kind.equals("movie") ? "movies" : "tv")) {
                JsonObject item = e.getAsJsonObject();
                for (String key : new String[] {"cast", "crew"}) {
                    for (JsonElement c : StubHttp.array(item, key)) {
                        if (StubHttp.integer(c.getAsJsonObject(), "id", -1) != pid) {
                            continue;
                        }
                        JsonObject o = summary(kind, item, lang);
                        String role = key.equals("cast") ? "character" : "job";
                        o.addProperty(role, StubHttp.str(c.getAsJsonObject(), role, ""));
                        // This credit id ends in the person's id rather than a position, so it
                        // differs from the one the item's own credits give for the same credit.
                        o.addProperty("credit_id", StubHttp.integer(item, "id", 0) + "-" + key + "-" + pid);
                        (key.equals("cast") ? cast : crew).add(o);
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", pid);
        o.add("cast", cast);
        o.add("crew", crew);
        return o;
    }

    private JsonObject personSummary(JsonObject p, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("id", StubHttp.integer(p, "id", 0));
        o.addProperty("media_type", "person");
        o.addProperty("name", StubHttp.str(p, "name", ""));
        o.addProperty("original_name", StubHttp.str(p, "name", ""));
        o.addProperty("profile_path", profile(p));
        o.addProperty("known_for_department", StubHttp.str(p, "known_for_department", ""));
        o.addProperty("popularity", StubHttp.number(p, "popularity", 0));
        o.addProperty("gender", StubHttp.integer(p, "gender", 0));
        o.addProperty("adult", false);
        JsonObject credits = combinedCredits(p, lang);
        JsonArray knownFor = new JsonArray();
        for (JsonElement c : credits.getAsJsonArray("cast").isEmpty() ? credits.getAsJsonArray("crew") : credits.getAsJsonArray("cast")) {
            if (knownFor.size() < 3) {
                knownFor.add(c);
            }
        }
        o.add("known_for", knownFor);
        return o;
    }

    /** Lower case, accents removed, so "Corazon" finds "Corazón". */
    private static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static boolean matches(JsonObject item, String query) {
        List<String> names = new ArrayList<>();
        for (String key : new String[] {"title", "original_title", "name", "original_name"}) {
            names.add(StubHttp.str(item, key, ""));
        }
        for (JsonElement t : StubHttp.array(item, "alternative_titles")) {
            names.add(StubHttp.str(t.getAsJsonObject(), "title", ""));
        }
        JsonObject translations = item.getAsJsonObject("translations");
        if (translations != null) {
            for (String code : translations.keySet()) {
                names.add(StubHttp.str(translations.getAsJsonObject(code), "title", ""));
                names.add(StubHttp.str(translations.getAsJsonObject(code), "name", ""));
            }
        }
        for (JsonElement a : StubHttp.array(item, "also_known_as")) {
            names.add(a.getAsString());
        }
        for (String n : names) {
            if (!n.isEmpty() && fold(n).contains(query)) {
                return true;
            }
        }
        return false;
    }

    private static int year(JsonObject item) {
        String date = StubHttp.str(item, "release_date", StubHttp.str(item, "first_air_date", ""));
        return date.length() >= 4 ? StubHttp.parseInt(date.substring(0, 4), 0) : 0;
    }

    private JsonObject search(String what, Map<String, String> q, String lang) {
        String query = fold(q.getOrDefault("query", ""));
        List<JsonObject> out = new ArrayList<>();
        if (query.isEmpty()) {
            return page(out, q);
        }
        int movieYear = StubHttp.parseInt(q.getOrDefault("primary_release_year", q.get("year")), 0);
        int tvYear = StubHttp.parseInt(q.getOrDefault("first_air_date_year", q.get("year")), 0);
        if (what.equals("movie") || what.equals("multi")) {
            for (JsonElement e : StubHttp.array(data, "movies")) {
                JsonObject m = e.getAsJsonObject();
                if (matches(m, query) && (movieYear == 0 || year(m) == movieYear)) {
                    out.add(summary("movie", m, lang));
                }
            }
        }
        if (what.equals("tv") || what.equals("multi")) {
            for (JsonElement e : StubHttp.array(data, "tv")) {
                JsonObject t = e.getAsJsonObject();
                if (matches(t, query) && (tvYear == 0 || year(t) == tvYear)) {
                    out.add(summary("tv", t, lang));
                }
            }
        }
        if (what.equals("person") || what.equals("multi")) {
            for (JsonElement e : StubHttp.array(data, "people")) {
                if (matches(e.getAsJsonObject(), query)) {
                    out.add(personSummary(e.getAsJsonObject(), lang));
                }
            }
        }
        if (!List.of("movie", "tv", "multi", "person").contains(what)) {
            return null;
        }
        out.sort(Comparator.comparingDouble(o -> -StubHttp.number(o, "popularity", 0)));
        return page(out, q);
    }

    private static LocalDate date(JsonObject o) {
        try {
            return LocalDate.parse(StubHttp.str(o, "release_date", StubHttp.str(o, "first_air_date", "")));
        } catch (DateTimeParseException e) {
            return LocalDate.MIN;
        }
    }

    /** Daily trending favours recent titles: popularity divided by (1 + age in years). */
    private static double trendScore(JsonObject o, boolean day) {
        double pop = StubHttp.number(o, "popularity", 0);
        if (!day || date(o).equals(LocalDate.MIN)) {
            return pop;
        }
        // Example: popularity 100 and a release 365 days ago give 100 / (1 + 1) = 50. The weekly
        // list uses popularity alone, and so do titles without a parseable date. TMDB computes its
        // own trending order.
        return pop / (1 + Math.max(0, LocalDate.now().toEpochDay() - date(o).toEpochDay()) / 365.0);
    }

    /** The named lists: popular, top_rated, now_playing / on_the_air / airing_today, upcoming. */
    private JsonObject list(String kind, String name, Map<String, String> q) {
        String lang = q.getOrDefault("language", "en-US");
        List<JsonObject> items = summaries(kind, lang);
        LocalDate today = LocalDate.now();
        switch (name) {
            case "popular":
                items.sort(Comparator.comparingDouble(o -> -StubHttp.number(o, "popularity", 0)));
                break;
            case "top_rated":
                items.sort(Comparator.comparingDouble(o -> -StubHttp.number(o, "vote_average", 0)));
                break;
            case "now_playing":
            case "on_the_air":
            case "airing_today":
                // Every title dated up to today stays in, newest first. TMDB limits these lists to
                // a current window of release or air dates.
                items.removeIf(o -> date(o).isAfter(today));
                items.sort(Comparator.comparing(TmdbStub::date).reversed());
                break;
            case "upcoming":
                // Every title dated after today is kept, earliest first, with no upper bound on
                // the date.
                items.removeIf(o -> !date(o).isAfter(today));
                items.sort(Comparator.comparing(TmdbStub::date));
                break;
            default:
                return null;
        }
        return page(items, q);
    }

    /** discover: with_genres ("," all of, "|" any of), year, language, minimum rating, sort_by. */
    private JsonObject discover(String kind, Map<String, String> q, String lang) {
        if (!kind.equals("movie") && !kind.equals("tv")) {
            return null;
        }
        List<JsonObject> items = summaries(kind, lang);
        String genres = q.getOrDefault("with_genres", "");
        if (!genres.isEmpty()) {
            boolean any = genres.contains("|");
            items.removeIf(o -> {
                int hits = 0;
                String[] wanted = genres.split("[,|]");
                for (String g : wanted) {
                    if (StubHttp.array(o, "genre_ids").contains(new com.google.gson.JsonPrimitive(StubHttp.parseInt(g, -1)))) {
                        hits++;
                    }
                }
                return any ? hits == 0 : hits < wanted.length;
            });
        }
        int y = StubHttp.parseInt(q.getOrDefault(kind.equals("movie") ? "primary_release_year" : "first_air_date_year", q.get("year")), 0);
        if (y > 0) {
            items.removeIf(o -> year(o) != y);
        }
        String language = q.getOrDefault("with_original_language", "");
        if (!language.isEmpty()) {
            items.removeIf(o -> !language.equals(StubHttp.str(o, "original_language", "")));
        }
        double minVote = Double.parseDouble(q.getOrDefault("vote_average.gte", "0"));
        items.removeIf(o -> StubHttp.number(o, "vote_average", 0) < minVote);
        String sort = q.getOrDefault("sort_by", "popularity.desc");
        Comparator<JsonObject> by = sort.startsWith("vote_average") ? Comparator.comparingDouble(o -> StubHttp.number(o, "vote_average", 0))
                : sort.contains("date") ? Comparator.comparing(TmdbStub::date)
                : sort.startsWith("vote_count") ? Comparator.comparingDouble(o -> StubHttp.number(o, "vote_count", 0))
                : Comparator.comparingDouble(o -> StubHttp.number(o, "popularity", 0));
        items.sort(sort.endsWith(".asc") ? by : by.reversed());
        return page(items, q);
    }

    private static JsonObject page(List<JsonObject> items, Map<String, String> q) {
        // A page of 0, below 0 or unparseable becomes page 1, and a page past the end gives empty
        // results. Example: 45 items at page 2 give items 20 to 39, with total_pages 3.
        int page = Math.max(1, StubHttp.parseInt(q.get("page"), 1));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(items.size(), page * PAGE); i++) {
            results.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.add("results", results);
        o.addProperty("total_pages", Math.max(1, (items.size() + PAGE - 1) / PAGE));
        o.addProperty("total_results", items.size());
        return o;
    }

    /** /t/p/<size>/<file>: "w300" is 300 wide, "h632" 632 high, "original" full size; posters and
     * profiles ("/p…", "/h…") are 2:3, backdrops ("/b…") 16:9, anything else square. */
    private void image(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        if (slash < 0) {
            StubHttp.text(ex, 404, "not found");
            return;
        }
        String size = rest.substring(0, slash);
        String file = rest.substring(slash + 1);
        char shape = file.isEmpty() ? 'x' : file.charAt(0);
        double ratio = shape == 'b' ? 9 / 16.0 : shape == 'p' || shape == 'h' ? 1.5 : 1;
        // "original" does not parse as a number, so it falls back to 1280 for backdrops and 500
        // for other files. TMDB's original is the image's true size. Every size is capped at 1280
        // here.
        int n = Math.min(1280, StubHttp.parseInt(size.substring(1), shape == 'b' ? 1280 : 500));
        // Example: "h632" on a backdrop gives width 632 / 0.5625 = 1123 and height 631. "w300" on
        // a poster gives 300 by 450.
        int w = size.startsWith("h") ? (int) (n / ratio) : n;
        // Any path gets a solid-colour PNG, whereas TMDB's image host answers 404 for files it
        // lacks.
        StubHttp.send(ex, 200, "image/png", StubHttp.png(w, (int) (w * ratio), StubHttp.colorOf(file)));
    }
}

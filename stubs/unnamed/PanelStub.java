// Stand-in for the activation/licence panel (the app's createPanelApi / CinemaService): one endpoint
// (any path) driven by the "action" parameter, read from the query or a url-encoded form body.
// check_mac always refuses (the MAC is never active: active false, mac_expired true; there is no way
// to pass it). get_config answers the config from stubs/data.json ("panel"), with "{provider}" and
// "{panel}" replaced by the stand-ins' URLs. register_user_login, update_user_account and
// delete_user_account change the linked accounts in memory; check_mac lists them. Also serves the
// events page (/events) and the news banner images (/images/<name>.png) that the config names.
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class PanelStub implements HttpHandler {
    private final JsonObject data;
    private final String providerUrl;
    private final String panelUrl;
    private final List<JsonObject> accounts = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    PanelStub(JsonObject data, String providerUrl, String panelUrl) {
        this.data = data;
        this.providerUrl = providerUrl;
        this.panelUrl = panelUrl;
        for (JsonElement e : StubHttp.array(data, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            add(StubHttp.str(a, "mac", ""), StubHttp.str(a, "username", ""), StubHttp.str(a, "password", ""),
                    StubHttp.str(a, "dns", ""), StubHttp.str(a, "label", null));
        }
    }

    private String fill(String s) {
        return s == null ? null : s.replace("{provider}", providerUrl).replace("{panel}", panelUrl);
    }

    private static String stamp() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The first non-blank of the given parameter names (the callers' exact names are not in the tree). */
    private static String param(Map<String, String> q, String... names) {
        for (String n : names) {
            String v = q.get(n);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return "";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/events")) {
            events(ex);
            return;
        }
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            String name = path.substring(8, path.length() - 4);
            JsonObject banner = null;
            for (JsonElement e : StubHttp.array(data, "news_banners")) {
                if (name.equals(StubHttp.str(e.getAsJsonObject(), "name", ""))) {
                    banner = e.getAsJsonObject();
                }
            }
            if (banner == null) {
                StubHttp.text(ex, 404, "no such image");
            } else {
                StubHttp.send(ex, 200, "image/png", StubHttp.png(1280, 720, StubHttp.color(banner, name)));
            }
            return;
        }
        Map<String, String> q = StubHttp.params(ex);
        String action = q.getOrDefault("action", "");
        synchronized (accounts) {
            switch (action) {
                case "check_mac":
                    StubHttp.json(ex, 200, checkMac(param(q, "mac")));
                    break;
                case "get_config":
                    StubHttp.json(ex, 200, config());
                    break;
                case "register_user_login":
                    StubHttp.json(ex, 200, register(q));
                    break;
                case "update_user_account":
                    StubHttp.json(ex, 200, update(q));
                    break;
                case "delete_user_account":
                    StubHttp.json(ex, 200, delete(q));
                    break;
                default:
                    StubHttp.json(ex, 400, result(false, "unknown action: " + action));
            }
        }
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject add(String mac, String user, String pass, String dns, String label) {
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId.getAndIncrement());
        a.addProperty("mac", mac);
        a.addProperty("username", user);
        a.addProperty("password", pass);
        a.addProperty("dns", fill(dns));
        a.addProperty("label", label);
        a.addProperty("status", "active");
        a.addProperty("active", true);
        a.addProperty("protected_profile", false);
        a.addProperty("last_login_at", stamp());
        accounts.add(a);
        return a;
    }

    private JsonObject byId(String mac, String id) {
        for (JsonObject a : accounts) {
            if (StubHttp.str(a, "mac", "").equalsIgnoreCase(mac) && StubHttp.str(a, "id", "").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject checkMac(String mac) {
        JsonObject o = new JsonObject();
        o.addProperty("active", false);
        o.addProperty("mac_expired", true);
        o.addProperty("message", mac.isEmpty() ? "MAC address missing" : StubHttp.str(data, "mac_message", "MAC not active"));
        JsonArray linked = new JsonArray();
        for (JsonObject a : accounts) {
            if (!mac.isEmpty() && StubHttp.str(a, "mac", "").equalsIgnoreCase(mac)) {
                JsonObject copy = a.deepCopy();
                copy.remove("mac");
                linked.add(copy);
            }
        }
        o.add("accounts", linked);
        return o;
    }

    private JsonObject config() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        JsonArray dns = new JsonArray();
        for (JsonElement e : StubHttp.array(data, "dns")) {
            dns.add(fill(e.getAsString()));
        }
        o.add("dns", dns);
        String agent = StubHttp.str(data, "user_agent", "");
        o.addProperty("user_agent", agent.isEmpty() ? null : agent);
        o.addProperty("support_whatsapp", StubHttp.str(data, "support_whatsapp", null));
        o.addProperty("events_url", panelUrl + "/events");
        JsonArray banners = new JsonArray();
        for (JsonElement e : StubHttp.array(data, "news_banners")) {
            banners.add(panelUrl + "/images/" + StubHttp.str(e.getAsJsonObject(), "name", "") + ".png");
        }
        o.addProperty("news_banner_url", banners.isEmpty() ? null : banners.get(0).getAsString());
        o.add("news_banner_urls", banners);
        o.addProperty("news_banner_interval_seconds", StubHttp.integer(data, "news_banner_interval_seconds", 8));
        JsonObject show = data.getAsJsonObject("show");
        for (String key : new String[] {"tv", "highlights", "movies", "series", "kids", "explore", "tops"}) {
            o.addProperty("show_" + key, show == null || !show.has(key) || show.get(key).getAsBoolean());
        }
        return o;
    }

    private JsonObject register(Map<String, String> q) {
        String mac = param(q, "mac");
        String user = param(q, "username", "user");
        String pass = param(q, "password", "pass");
        String dns = param(q, "server_url", "serverUrl", "dns", "url").replaceAll("/+$", "");
        String label = param(q, "label", "name");
        if (mac.isEmpty() || user.isEmpty() || pass.isEmpty() || dns.isEmpty()) {
            return result(false, "mac, username, password and server url are required");
        }
        for (JsonObject a : accounts) {
            // The same login on the same server for this MAC is the same account: refresh it.
            if (StubHttp.str(a, "mac", "").equalsIgnoreCase(mac) && StubHttp.str(a, "username", "").equals(user)
                    && StubHttp.str(a, "dns", "").equalsIgnoreCase(dns)) {
                a.addProperty("password", pass);
                a.addProperty("last_login_at", stamp());
                if (!label.isEmpty()) {
                    a.addProperty("label", label);
                }
                JsonObject r = result(true, "login updated");
                r.add("id", a.get("id"));
                return r;
            }
        }
        JsonObject r = result(true, "login registered");
        r.add("id", add(mac, user, pass, dns, label.isEmpty() ? null : label).get("id"));
        return r;
    }

    private JsonObject update(Map<String, String> q) {
        JsonObject a = byId(param(q, "mac"), param(q, "id", "account_id"));
        if (a == null) {
            return result(false, "account not found");
        }
        String user = param(q, "username", "user");
        String pass = param(q, "password", "pass");
        String dns = param(q, "server_url", "serverUrl", "dns", "url").replaceAll("/+$", "");
        if (!user.isEmpty()) {
            a.addProperty("username", user);
        }
        if (!pass.isEmpty()) {
            a.addProperty("password", pass);
        }
        if (!dns.isEmpty()) {
            a.addProperty("dns", dns);
        }
        return result(true, "account updated");
    }

    private JsonObject delete(Map<String, String> q) {
        JsonObject a = byId(param(q, "mac"), param(q, "id", "account_id"));
        if (a == null) {
            return result(false, "account not found");
        }
        accounts.remove(a);
        return result(true, "account deleted");
    }

    /** The events page: today's and coming events from the data, dated from today. */
    private void events(HttpExchange ex) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Events</title></head>"
                + "<body style=\"background:#111;color:#eee;font-family:sans-serif\"><h1>Events</h1><table>");
        LocalDate today = LocalDate.now();
        for (JsonElement e : StubHttp.array(data, "events")) {
            JsonObject ev = e.getAsJsonObject();
            html.append("<tr><td>").append(today.plusDays(StubHttp.integer(ev, "day", 0)))
                    .append("</td><td>").append(escape(StubHttp.str(ev, "time", "")))
                    .append("</td><td>").append(escape(StubHttp.str(ev, "title", "")))
                    .append("</td><td>").append(escape(StubHttp.str(ev, "channel", ""))).append("</td></tr>");
        }
        html.append("</table></body></html>");
        StubHttp.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

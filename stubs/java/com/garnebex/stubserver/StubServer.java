// Stand-in for the GarneBex backend API (Constants.baseURL, every APIService call) and for the playback
// statistics server PlayerSender posts to. Written from the app's callers; state lives in memory and the
// channels and packages come from the class-path file /stubserver/catalogue.json.
package com.garnebex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final String API = "/api/v1/";
    public static final String STATS = "/stats/api/v1/";
    private static final Pattern LAT = Pattern.compile("latitude=\\s*([-+]?[0-9]+(?:\\.[0-9]+)?)");
    private static final Pattern LON = Pattern.compile("longitude=\\s*([-+]?[0-9]+(?:\\.[0-9]+)?)");

    /** An answer other than 200, sent as the GarneBexError JSON {error, message}. */
    static class Fail extends RuntimeException {
        final int status;
        final String error;

        Fail(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    static class Recording {
        final String channel;
        final long start, end;

        Recording(String channel, long start, long end) {
            this.channel = channel;
            this.start = start;
            this.end = end;
        }
    }

    static class Account {
        final String email;
        String token, refresh, fcmToken;
        long trialEnd = -1;
        final Set<String> favourites = new LinkedHashSet<>();
        final Map<String, String> purchases = new LinkedHashMap<>();
        final Map<String, Recording> recordings = new LinkedHashMap<>();

        Account(String email) {
            this.email = email;
        }
    }

    public static class StatsSession {
        public final String identifier;
        public final String email;
        public final Map<String, Object> data;
        public final List<Map<String, Object>> events = new ArrayList<>();

        StatsSession(String identifier, String email, Map<String, Object> data) {
            this.identifier = identifier;
            this.email = email;
            this.data = data;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject catalogue;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> refreshes = new HashMap<>();
    private final Map<String, int[]> votes = new HashMap<>();
    private final Map<String, StatsSession> sessions = new LinkedHashMap<>();
    private int minBuild;
    private long clockShift;
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    public StubServer() {
        catalogue = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        minBuild = catalogue.get("minBuild").getAsInt();
    }

    public int start() throws IOException {
        return start(0);
    }

    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        this.port = http.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public String getRoot() {
        return "http://127.0.0.1:" + port;
    }

    public String getBaseUrl() {
        return getRoot() + API;
    }

    public String getStatsUrl() {
        return getRoot() + STATS;
    }

    // ------------------------------------------------------------------ test hooks

    public synchronized void setMinBuild(int minBuild) {
        this.minBuild = minBuild;
    }

    /** Puts the account (created if new) on the catalogue's trial for its number of days. */
    public void startTrial(String email) {
        startTrial(email, catalogue.getAsJsonObject("trial").get("days").getAsLong() * 86400);
    }

    public synchronized void startTrial(String email, long seconds) {
        account(email).trialEnd = now() + seconds;
    }

    /** Ends the account's trial now; the account keeps having had one. */
    public synchronized void endTrial(String email) {
        account(email).trialEnd = Math.min(account(email).trialEnd, now());
    }

    /** Forgets the account's access tokens (its refresh tokens stay valid), so its next call gets 401. */
    public synchronized void expireToken(String email) {
        tokens.values().removeIf(account(email)::equals);
    }

    /** Moves the server's clock by seconds (schedules, recordings and trials follow it); 0 puts it back. */
    public synchronized void shiftClock(long seconds) {
        clockShift = seconds;
    }

    public synchronized String fcmToken(String email) {
        return account(email).fcmToken;
    }

    /** The Google product ids reported to shop/google for the account. */
    public synchronized List<String> purchases(String email) {
        return new ArrayList<>(account(email).purchases.keySet());
    }

    public synchronized List<StatsSession> statsSessions() {
        return new ArrayList<>(sessions.values());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            synchronized (this) {
                body = route(ex);
            }
        } catch (Fail f) {
            status = f.status;
            body = error(f.error, f.getMessage());
        } catch (RuntimeException e) {
            boolean bad = e instanceof JsonParseException || e instanceof IllegalStateException || e instanceof NumberFormatException
                    || e instanceof NullPointerException || e instanceof UnsupportedOperationException;
            if (!bad) e.printStackTrace();
            status = bad ? 400 : 500;
            body = error(String.valueOf(status), (bad ? "Bad request: " : "Server error: ") + e);
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        String m = ex.getRequestMethod();
        if (path.startsWith(STATS)) return stats(ex, m, path.substring(STATS.length()).split("/"));
        if (!path.startsWith(API)) throw new Fail(404, "404", "Not found: " + path);
        String p = path.substring(API.length());
        String location = ex.getRequestHeaders().getFirst("X-BTV-Location");
        switch (m + " " + p) {
            case "GET config/android":
                return obj("minBuild", minBuild);
            case "POST auth/google": {
                String id = str(body(ex), "identityToken");
                if (!id.startsWith("signin:") || !id.contains("@")) throw new Fail(401, "401", "Invalid identity token");
                return issue(account(id.substring("signin:".length())));
            }
            case "POST auth/refresh": {
                Account a = refreshes.get(str(body(ex), "refresh"));
                if (a == null) throw new Fail(401, "401", "Unknown refresh token");
                return issue(a);
            }
        }
        Account a = auth(ex);
        long now = now();
        switch (m + " " + p) {
            case "GET account": {
                JsonObject o = new JsonObject();
                String local = a.email.substring(0, a.email.indexOf('@'));
                o.addProperty("name", local);
                o.add("email", strings(a.email));
                o.addProperty("trial", a.trialEnd >= 0);
                o.add("subscriptions", subscriptions(a, null));
                return o;
            }
            case "GET account/trial": {
                JsonObject o = new JsonObject();
                o.add("title", catalogue.getAsJsonObject("trial").get("title"));
                o.addProperty("active", a.trialEnd > now);
                o.addProperty("expiration", Math.max(a.trialEnd, 0));
                return o;
            }
            case "POST account/fcm":
                a.fcmToken = str(body(ex), "token");
                return new JsonObject();
            case "GET content/live": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("channels")) {
                    JsonObject ch = e.getAsJsonObject();
                    String id = ch.get("identifier").getAsString();
                    JsonObject o = new JsonObject();
                    o.addProperty("identifier", id);
                    o.add("description", ch.get("description"));
                    o.add("price", ch.get("price"));
                    o.add("name", ch.get("name"));
                    o.addProperty("favourite", a.favourites.contains(id));
                    o.addProperty("hasAddedToCart", false);
                    o.addProperty("subscribed", entitled(a, ch));
                    o.add("quality", ch.get("quality"));
                    o.add("programs", programs(ch, now - 6 * 3600, now + 18 * 3600));
                    JsonArray images = new JsonArray();
                    for (String kind : new String[]{"legacy-light", "legacy-dark"}) {
                        images.add(obj("identifier", kind, "location", getRoot() + "/media/images/" + id + "-" + kind + ".png"));
                    }
                    o.add("images", images);
                    list.add(o);
                }
                return list;
            }
            case "GET legacy/list-dvr": {
                JsonArray list = new JsonArray();
                for (Recording r : a.recordings.values()) {
                    JsonObject o = program(channel(r.channel), r.start, r.end);
                    o.addProperty("status", r.end <= now ? "RECORDED" : "SCHEDULED");
                    list.add(o);
                }
                return list;
            }
            case "POST legacy/insert-dvr": {
                Recording r = recording(body(ex));
                JsonObject ch = channel(r.channel);
                if (!entitled(a, ch)) throw new Fail(403, "403", "Channel not in the account's subscriptions");
                if (r.end <= now) throw new Fail(400, "400", "Program has already ended");
                a.recordings.put(key(r.channel, r.start, r.end), r);
                return new JsonObject();
            }
            case "POST legacy/remove-dvr": {
                Recording r = recording(body(ex));
                if (a.recordings.remove(key(r.channel, r.start, r.end)) == null) throw new Fail(404, "404", "No such recording");
                return new JsonObject();
            }
            case "POST legacy/playback-dvr": {
                Recording r = recording(body(ex));
                if (!a.recordings.containsKey(key(r.channel, r.start, r.end))) throw new Fail(404, "404", "No such recording");
                refuse(a, channel(r.channel), location);
                if (r.end > now) throw new Fail(400, "400", "Recording is not finished");
                return playback(channel(r.channel), "application/x-mpegURL",
                        "/media/dvr/" + r.channel + "/" + r.start + "-" + r.end + "/index.m3u8");
            }
            case "GET shop/mobile": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("packages")) {
                    JsonObject pk = e.getAsJsonObject();
                    JsonArray channels = new JsonArray();
                    for (JsonElement c : pk.getAsJsonArray("channels")) {
                        JsonArray images = new JsonArray();
                        images.add(obj("identifier", "white", "location", getRoot() + "/media/images/" + c.getAsString() + "-white.png"));
                        channels.add(obj("identifier", c.getAsString(), "images", images));
                    }
                    JsonArray images = new JsonArray();
                    images.add(obj("identifier", "package", "location",
                            getRoot() + "/media/images/package-" + pk.get("title").getAsString().toLowerCase() + ".png"));
                    list.add(obj("title", pk.get("title"), "sku", pk.get("sku"), "subscribed", subscriptions(a, pk),
                            "channel", channels, "images", images));
                }
                return list;
            }
            case "POST shop/google": {
                JsonObject b = body(ex);
                String sku = str(b, "sku");
                boolean known = false;
                for (JsonElement e : catalogue.getAsJsonArray("packages")) {
                    known |= e.getAsJsonObject().getAsJsonArray("sku").contains(new JsonPrimitive("google#" + sku));
                }
                if (!known) throw new Fail(404, "404", "Unknown product " + sku);
                a.purchases.put(sku, str(b, "token"));
                return new JsonObject();
            }
        }
        String[] s = p.split("/");
        if (s.length == 4 && s[0].equals("content") && s[1].equals("live")) {
            JsonObject ch = channel(s[2]);
            switch (m + " " + s[3]) {
                case "GET playback":
                    refuse(a, ch, location);
                    return playback(ch, "application/dash+xml", "/media/live/" + s[2] + "/manifest.mpd");
                case "POST likes": {
                    JsonObject b = body(ex);
                    long start = b.get("startTime").getAsLong(), end = b.get("endTime").getAsLong();
                    int like = b.get("like").getAsInt();
                    if (templateAt(ch, start, end) == null || (like != 1 && like != -1)) {
                        throw new Fail(400, "400", "No such program or like value");
                    }
                    votes.computeIfAbsent(key(s[2], start, end), k -> new int[2])[like == 1 ? 0 : 1]++;
                    return new JsonObject();
                }
                case "PUT favourite":
                    a.favourites.add(s[2]);
                    return new JsonObject();
                case "DELETE favourite":
                    a.favourites.remove(s[2]);
                    return new JsonObject();
            }
        }
        throw new Fail(404, "404", "No route " + m + " " + p);
    }

    private Object stats(HttpExchange ex, String m, String[] s) {
        Account a = auth(ex);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = gson.fromJson(body(ex), Map.class);
        if (m.equals("POST") && s.length == 2 && s[0].equals("stats") && s[1].equals("session")) {
            StatsSession session = new StatsSession(UUID.randomUUID().toString(), a.email, data);
            sessions.put(session.identifier, session);
            return obj("identifier", session.identifier);
        }
        if (m.equals("POST") && s.length == 4 && s[0].equals("stats") && s[1].equals("session") && s[3].equals("event")) {
            StatsSession session = sessions.get(s[2]);
            if (session == null || !session.email.equals(a.email)) throw new Fail(404, "404", "No such session");
            session.events.add(data);
            return new JsonObject();
        }
        throw new Fail(404, "404", "No route " + m + " " + String.join("/", s));
    }

    // ------------------------------------------------------------------ accounts and rights

    private long now() {
        return System.currentTimeMillis() / 1000 + clockShift;
    }

    private Account account(String email) {
        return accounts.computeIfAbsent(email, Account::new);
    }

    /** Earlier tokens stay valid: on a 4xx the app refreshes twice at once with one refresh token. */
    private JsonObject issue(Account a) {
        a.token = "at-" + UUID.randomUUID();
        a.refresh = "rt-" + UUID.randomUUID();
        tokens.put(a.token, a);
        refreshes.put(a.refresh, a);
        return obj("token", a.token, "refresh", a.refresh);
    }

    private Account auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        Account a = h == null || !h.startsWith("Bearer ") ? null : tokens.get(h.substring(7));
        if (a == null) throw new Fail(401, "401", "Unknown or expired access token");
        return a;
    }

    /** The package's "google#<product>" skus the account bought, or those of every package when pk is null. */
    private JsonArray subscriptions(Account a, JsonObject pk) {
        JsonArray out = new JsonArray();
        for (String product : a.purchases.keySet()) {
            for (JsonElement e : catalogue.getAsJsonArray("packages")) {
                JsonElement sku = new JsonPrimitive("google#" + product);
                if ((pk == null || pk == e) && e.getAsJsonObject().getAsJsonArray("sku").contains(sku) && !out.contains(sku)) out.add(sku);
            }
        }
        return out;
    }

    /** Free channels, channels of a bought package, and during a trial the channels of the trial's packages. */
    private boolean entitled(Account a, JsonObject ch) {
        if (ch.has("free") && ch.get("free").getAsBoolean()) return true;
        JsonArray trialPackages = catalogue.getAsJsonObject("trial").getAsJsonArray("packages");
        for (JsonElement e : catalogue.getAsJsonArray("packages")) {
            JsonObject pk = e.getAsJsonObject();
            boolean has = subscriptions(a, pk).size() > 0 || (a.trialEnd > now() && trialPackages.contains(pk.get("title")));
            if (has && pk.getAsJsonArray("channels").contains(ch.get("identifier"))) return true;
        }
        return false;
    }

    /** GEO_BLOCK when X-BTV-Location lies in the channel's blocked box, else UNAUTHORIZED when not entitled. */
    private void refuse(Account a, JsonObject ch, String location) {
        if (ch.has("geoBlock") && location != null) {
            Matcher lat = LAT.matcher(location), lon = LON.matcher(location);
            if (lat.find() && lon.find()) {
                JsonObject box = ch.getAsJsonObject("geoBlock");
                double y = Double.parseDouble(lat.group(1)), x = Double.parseDouble(lon.group(1));
                if (y >= box.get("south").getAsDouble() && y <= box.get("north").getAsDouble()
                        && x >= box.get("west").getAsDouble() && x <= box.get("east").getAsDouble()) {
                    throw new Fail(403, "GEO_BLOCK", "Channel not available in your location");
                }
            }
        }
        if (!entitled(a, ch)) throw new Fail(403, "UNAUTHORIZED", "Channel not in your subscriptions");
    }

    private JsonObject playback(JsonObject ch, String type, String path) {
        JsonArray streams = new JsonArray();
        streams.add(obj("source", "garnebex-cdn", "type", type, "encryption", "widevine", "location", getRoot() + path));
        JsonObject meta = catalogue.getAsJsonObject("meta");
        JsonArray buttons = new JsonArray();
        buttons.add(obj("text", "Shop", "onClick", getRoot() + meta.get("shop").getAsString() + "?channel=" + ch.get("identifier").getAsString()));
        buttons.add(obj("text", "Call", "onClick", meta.get("phone")));
        JsonArray metas = new JsonArray();
        metas.add(obj("type", "buttons", "content", obj("buttons", buttons, "text", ch.get("description"), "title", ch.get("name"))));
        return obj("streams", streams, "meta", metas);
    }

    // ------------------------------------------------------------------ schedule

    private JsonObject channel(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("identifier").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(404, "404", "Unknown channel " + id);
    }

    /** The programs airing between from and to (epoch seconds): the channel's templates repeat back to back from the epoch. */
    private JsonArray programs(JsonObject ch, long from, long to) {
        JsonArray templates = ch.getAsJsonArray("programs");
        long period = 0;
        for (JsonElement t : templates) period += t.getAsJsonObject().get("minutes").getAsLong() * 60;
        JsonArray out = new JsonArray();
        long start = from - Math.floorMod(from, period);
        for (int i = 0; start < to; i = (i + 1) % templates.size()) {
            long end = start + templates.get(i).getAsJsonObject().get("minutes").getAsLong() * 60;
            if (end > from) out.add(program(ch, start, end));
            start = end;
        }
        return out;
    }

    /** The template airing exactly from start to end, or null. */
    private JsonObject templateAt(JsonObject ch, long start, long end) {
        JsonArray templates = ch.getAsJsonArray("programs");
        long period = 0;
        for (JsonElement t : templates) period += t.getAsJsonObject().get("minutes").getAsLong() * 60;
        long at = start - Math.floorMod(start, period);
        for (JsonElement t : templates) {
            long next = at + t.getAsJsonObject().get("minutes").getAsLong() * 60;
            if (at == start && next == end) return t.getAsJsonObject();
            at = next;
        }
        return null;
    }

    private JsonObject program(JsonObject ch, long start, long end) {
        String id = ch.get("identifier").getAsString();
        JsonObject t = templateAt(ch, start, end);
        int[] v = votes.getOrDefault(key(id, start, end), new int[2]);
        return obj("description", t.get("description"), "title", t.get("title"), "startTime", start, "endTime", end,
                "likes", v[0], "dislikes", v[1], "channelId", id,
                "image", getRoot() + "/media/images/" + id + "-" + t.get("title").getAsString().replace(' ', '-') + ".png");
    }

    /** A RequestDVR / RequestDVRPlayback body naming a program of the schedule. */
    private Recording recording(JsonObject b) {
        Recording r = new Recording(str(b, "channelId"), Long.parseLong(str(b, "startTime")), Long.parseLong(str(b, "endTime")));
        if (templateAt(channel(r.channel), r.start, r.end) == null) throw new Fail(404, "404", "No such program");
        return r;
    }

    // ------------------------------------------------------------------ JSON helpers

    private static String key(String channel, long start, long end) {
        return channel + "|" + start + "|" + end;
    }

    private static JsonObject body(HttpExchange ex) {
        JsonElement e = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new Fail(400, "400", "Expected a JSON object body");
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw new Fail(400, "400", "Missing " + name);
        return e.getAsString();
    }

    private static JsonObject error(String error, String message) {
        return obj("error", error, "message", message);
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add((String) pairs[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) pairs[i], (Boolean) v);
            else o.addProperty((String) pairs[i], (String) v);
        }
        return o;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("GarneBex stub API server: " + server.getBaseUrl());
        System.out.println("Statistics server:        " + server.getStatsUrl());
        System.out.println("Point the app at it with -Dgarnebex.api.url=" + server.getBaseUrl()
                + " -Dgarnebex.stats.url=" + server.getStatsUrl());
    }
}

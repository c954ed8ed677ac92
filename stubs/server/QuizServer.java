// Plain stand-in for the game's quiz server (in memory, 127.0.0.1 only), for tests and local runs.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QuizServer {
    /** Settings: show_ads of GET user; show_ad and video_ad of GET questions. */
    public volatile int showAds;
    public volatile int showAd;
    public volatile String[] videoAd = new String[0];

    private static final Gson GSON = new Gson();
    private final List<JsonObject> questions = new ArrayList<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Long> answeredDay = new HashMap<>();
    private final List<Game> games = new ArrayList<>(); // game id = index + 1
    private HttpServer http;
    private ExecutorService pool;

    private static class Game {
        final String device;
        String last;   // status of the last update
        boolean right; // had a "playing" update
        int best;
        Game(String device) { this.device = device; }
    }

    private static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static QuizServer start(int port) throws IOException {
        return start(port, Path.of("stubs/server/questions.json"));
    }

    public static QuizServer start(int port, Path questionsFile) throws IOException {
        QuizServer s = new QuizServer();
        // Gson reads leniently here, so the file's leading // comment is allowed.
        try (Reader r = Files.newBufferedReader(questionsFile, StandardCharsets.UTF_8)) {
            for (JsonElement e : GSON.fromJson(r, JsonArray.class)) s.questions.add(e.getAsJsonObject());
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            String m = ex.getRequestMethod(), p = ex.getRequestURI().getPath();
            JsonObject in = m.equals("POST") ? body(ex) : null;
            synchronized (this) {
                if (m.equals("GET") && p.startsWith("/user/")) reply = getUser(p.substring(6));
                else if (m.equals("POST") && p.equals("/user")) reply = postUser(in);
                else if (m.equals("GET") && p.equals("/questions")) reply = getQuestions(query(ex.getRequestURI().getRawQuery()));
                else if (m.equals("POST") && p.equals("/answer")) reply = postAnswer(in);
                else if (m.equals("GET") && p.equals("/leaderboard")) reply = leaderboard();
                else throw new Fail(404, "Not found");
            }
        } catch (Fail f) {
            code = f.code;
            reply = msg(f.getMessage());
        } catch (RuntimeException e) { // malformed JSON or a field of the wrong type
            code = 400;
            reply = msg("Bad request: " + e.getMessage());
        }
        byte[] b = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private JsonObject getUser(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail(404, "User not found");
        u = u.deepCopy();
        int played = 0, won = 0, loss = 0;
        for (Game g : games) {
            if (!id.equals(g.device)) continue;
            played++;
            if ("ended".equals(g.last)) loss++;
            else if (g.right) won++;
        }
        JsonObject h = new JsonObject();
        h.addProperty("played", played);
        h.addProperty("won", won);
        h.addProperty("loss", loss);
        u.add("history", h);
        u.remove("quiz");
        long today = LocalDate.now().toEpochDay();
        if (answeredDay.getOrDefault(id, -1L) != today && !questions.isEmpty()) {
            u.add("quiz", questions.get((int) (today % questions.size())));
        }
        u.addProperty("show_ads", showAds);
        return u;
    }

    private JsonObject postUser(JsonObject u) {
        String id = str(u, "device_id");
        if ("3".equals(str(u, "status"))) { // today's question answered
            if (id == null || !users.containsKey(id)) throw new Fail(404, "User not found");
            answeredDay.put(id, LocalDate.now().toEpochDay());
            return msg("Quiz answered");
        }
        String name = str(u, "name");
        if (name == null || name.isBlank()) throw new Fail(400, "Name is required");
        if (id == null) throw new Fail(400, "Device id is required");
        users.put(id, u);
        return msg("Profile saved");
    }

    private JsonObject getQuestions(Map<String, String> q) {
        String lang = q.get("language");
        JsonArray result = new JsonArray();
        for (JsonObject o : questions) {
            if (result.size() < 17 && (lang == null || lang.equals("both") || lang.equals(str(o, "language")))) {
                result.add(o);
            }
        }
        games.add(new Game(q.get("device_id")));
        JsonObject r = new JsonObject();
        r.addProperty("status", "success");
        r.add("result", result);
        r.addProperty("episode", games.size());
        r.addProperty("message", String.valueOf(games.size()));
        r.add("video_ad", GSON.toJsonTree(videoAd));
        r.addProperty("show_ad", showAd);
        return r;
    }

    private JsonObject postAnswer(JsonObject a) {
        int k = num(a, "kbcId");
        if (k < 1 || k > games.size()) throw new Fail(404, "Game not found");
        Game g = games.get(k - 1);
        g.last = str(a, "status");
        if ("playing".equals(g.last)) g.right = true;
        g.best = Math.max(g.best, num(a, "total_earned"));
        return msg("Answer updated");
    }

    private JsonArray leaderboard() {
        Map<String, Integer> best = new LinkedHashMap<>();
        for (Game g : games) {
            if (users.containsKey(g.device)) best.merge(g.device, g.best, Math::max);
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(best.entrySet());
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, Integer> e : list) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(users.get(e.getKey()), "name"));
            o.addProperty("total_earned", e.getValue());
            arr.add(o);
        }
        return arr;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonObject o = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        if (o == null) throw new Fail(400, "Empty body");
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }
}

// Stand-in for the app's back end (InterfaceUrl.Base_url): a small in-memory HTTP/JSON server for tests and manual runs.
// State is seeded from data.json; every answer is computed from that state and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** Answers one request; returns the JSON object sent back with HTTP 200. */
    public interface Handler { JsonObject handle(Request req) throws Exception; }

    /** Like Handler, for endpoints that need the courier named by the `token` header. */
    public interface CourierHandler { JsonObject handle(Request req, JsonObject courier) throws Exception; }

    public static final int OK = 1, FAIL = 0, INVALID_TOKEN = 1003;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>(); // path (no leading "/") -> route
    private final Map<String, JsonObject> sessions = new HashMap<>();   // access token -> courier (all stay valid)
    private final Map<String, String> codes = new HashMap<>();          // phone -> pending SMS code
    private final Map<String, String> sentCodes = new HashMap<>();      // phone -> last code sent
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port, JsonObject seed) throws IOException {
        state = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        AccountRoutes.register(this);
        // later parts: OrderRoutes.register(this); ...
    }

    public static StubServer start(int port) {
        return start(port, Paths.get(System.getProperty("stub_data", "stubs/server/data.json")));
    }

    public static StubServer start(int port, Path dataFile) {
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
            StubServer s = new StubServer(port, seed);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot start with " + dataFile.toAbsolutePath(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server listening on " + s.baseUrl());
    }

    // ---- route table ---------------------------------------------------------------------------

    public void get(String path, Handler h) { route("GET", path, h); }
    public void post(String path, Handler h) { route("POST", path, h); }

    private void route(String method, String path, Handler h) {
        if (routes.put(path, new Route(method, h)) != null) throw new IllegalArgumentException("route registered twice: " + path);
    }

    private static final class Route {
        final String method;
        final Handler handler;
        Route(String method, Handler handler) { this.method = method; this.handler = handler; }
    }

    /** Wraps a handler so that it only runs for a valid token; otherwise answers result 1003 "token无效". */
    public Handler withCourier(CourierHandler h) {
        return req -> {
            JsonObject courier = sessions.get(req.header("token"));
            return courier == null ? answer(INVALID_TOKEN, "token无效", null) : h.handle(req, courier);
        };
    }

    // ---- state shared by all parts -------------------------------------------------------------

    /** A top-level list of the seed/state (couriers, orders, notices ...); created empty if absent. */
    public synchronized JsonArray table(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** First element of a table whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** A deep copy of the whole state, for test assertions. */
    public synchronized JsonObject snapshot() { return state.deepCopy(); }

    /** New random access token for the courier; earlier tokens keep working. */
    synchronized String newSession(JsonObject courier) {
        String token = randomToken();
        sessions.put(token, courier);
        return token;
    }

    String randomToken() { return UUID.randomUUID().toString().replace("-", ""); }

    /** Makes and keeps a 6-digit code for the phone and "sends" it (prints the text message). */
    synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        sentCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 您的验证码是 " + code);
        return code;
    }

    /** True if the code is the one kept for the phone. */
    synchronized boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    synchronized void clearCode(String phone) { codes.remove(phone); }

    /** Last code sent to the phone (even if already used), or null. */
    public synchronized String lastCode(String phone) { return sentCodes.get(phone); }

    // ---- answers -------------------------------------------------------------------------------

    public static JsonObject answer(int result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    public static JsonObject ok(String message, JsonElement data) { return answer(OK, message, data); }
    public static JsonObject ok(String message) { return answer(OK, message, null); }
    public static JsonObject fail(String message) { return answer(FAIL, message, null); }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        int status;
        String body;
        try {
            Route r = routes.get(path);
            if (r == null) {
                status = 404; body = GSON.toJson(fail("no such path: " + path));
            } else if (!r.method.equals(method)) {
                status = 405; body = GSON.toJson(fail("method not allowed: " + method));
            } else {
                Request req = new Request(ex, method, path);
                JsonObject out;
                synchronized (this) { out = r.handler.handle(req); }
                if (out == null) throw new IllegalStateException("handler gave no answer for " + path);
                status = 200; body = GSON.toJson(out);
            }
        } catch (BadRequest e) {
            status = 400; body = GSON.toJson(fail("bad request: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500; body = GSON.toJson(fail("server error: " + e));
        }
        System.out.println(method + " /" + path + " -> " + status + " " + body.substring(0, Math.min(body.length(), 120)));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static final class BadRequest extends IOException {
        private static final long serialVersionUID = 1L;
        BadRequest(String message) { super(message); }
    }

    /** One request: headers, query parameters and the JSON body (a `null` or empty body reads as {}). */
    public static final class Request {
        public final String method, path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final JsonObject body;
        private final HttpExchange ex;

        Request(HttpExchange ex, String method, String path) throws IOException {
            this.ex = ex; this.method = method; this.path = path;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                query.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
            String text;
            try (InputStream in = ex.getRequestBody()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim(); }
            JsonElement parsed;
            try { parsed = text.isEmpty() ? null : JsonParser.parseString(text); }
            catch (JsonParseException e) { throw new BadRequest("body is not JSON"); }
            if (parsed != null && !parsed.isJsonNull() && !parsed.isJsonObject()) throw new BadRequest("body is not a JSON object");
            body = parsed == null || parsed.isJsonNull() ? new JsonObject() : parsed.getAsJsonObject();
        }

        private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** A parameter as a string: body field first, then query parameter; null if absent. */
        public String str(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(name);
        }

        /** Like str, but blank counts as absent. */
        public String text(String name) {
            String s = str(name);
            return s == null || s.isBlank() ? null : s;
        }
    }
}

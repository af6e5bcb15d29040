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
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // "files/..." path -> uploaded image or QR picture
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port, JsonObject seed) throws IOException {
        state = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        OrderRoutes.register(this);
        MineRoutes.register(this);
        DataRoutes.register(this);
    }

    public static StubServer start(int port) {
        return start(port, Paths.get(System.getProperty("stub_data", "stubs/server/data.json")));
    }

    public static StubServer start(int port, Path dataFile) {
        try {
            JsonObject seed = resolveDates(JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8))).getAsJsonObject();
            StubServer s = new StubServer(port, seed);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot start with " + dataFile.toAbsolutePath(), e);
        }
    }

    private static final Pattern TODAY = Pattern.compile("^today([+-]\\d+)?(?= |$)");

    /** Seed strings starting with "today", "today+2" or "today-1" get that date (yyyy-MM-dd), so the seed stays current. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolveDates(m.getValue()));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, resolveDates(e.getAsJsonArray().get(i)));
        Matcher m = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? TODAY.matcher(e.getAsString()) : null;
        if (m == null || !m.lookingAt()) return e;
        LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        return new JsonPrimitive(day + e.getAsString().substring(m.end()));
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

    /** A top-level object of the seed/state (price_rule, pickup, nodes ...); empty if absent. */
    public synchronized JsonObject config(String name) {
        return state.has(name) ? state.getAsJsonObject(name) : new JsonObject();
    }

    /** Test hook standing in for the payment provider: the trade is paid, so trade_query answers SUCCESS and its orders are paid. */
    public synchronized void markPaid(String outTradeNo) { OrderRoutes.markPaid(this, outTradeNo); }

    /** Keeps a file that GET /files/<name> serves; returns its address. */
    String putFile(String name, byte[] data) {
        files.put("files/" + name, data);
        return baseUrl() + "files/" + name;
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

    /** Thrown by a handler (or a helper it calls) to answer result 0 with the message; thrown before any state changes. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Refused(String message) { super(message, null, false, false); }
    }

    static Refused refuse(String message) { return new Refused(message); }

    // ---- helpers shared by the parts -----------------------------------------------------------

    /** A field as a string; "" if the object or the field is missing or null. */
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A numeric field (number or numeric text); 0 if missing or not a number. */
    static double num(JsonObject o, String k) {
        try { return str(o, k).isEmpty() ? 0 : Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean bool(JsonObject o, String k) { return Boolean.parseBoolean(str(o, k)); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format("%.2f", v); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** A JSON object from key, value, key, value ... (values: JSON elements, strings, numbers, booleans, lists or null). */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page (current from 1) of a list, in the shape the app reads: {records, total, current, size}. */
    static JsonObject page(List<JsonObject> all, int current, int size) {
        int from = Math.min(all.size(), Math.max(0, (current - 1) * size));
        return json("records", all.subList(from, Math.min(all.size(), from + Math.max(0, size))), "total", all.size(), "current", current, "size", size);
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] file = method.equals("GET") ? files.get(path) : null;
        if (file != null) {
            System.out.println(method + " /" + path + " -> 200 (" + file.length + " bytes)");
            String type = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, type == null ? "application/octet-stream" : type, file);
            return;
        }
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
        } catch (Refused e) {
            status = 200; body = GSON.toJson(fail(e.getMessage()));
        } catch (BadRequest e) {
            status = 400; body = GSON.toJson(fail("bad request: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500; body = GSON.toJson(fail("server error: " + e));
        }
        System.out.println(method + " /" + path + " -> " + status + " " + body.substring(0, Math.min(body.length(), 120)));
        send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static final class BadRequest extends IOException {
        private static final long serialVersionUID = 1L;
        BadRequest(String message) { super(message); }
    }

    /** One request: headers, query parameters and the JSON body (a `null` or empty body reads as {}; multipart is kept raw). */
    public static final class Request {
        public final String method, path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final JsonObject body;
        private final HttpExchange ex;
        private final byte[] bytes; // the body as sent

        Request(HttpExchange ex, String method, String path) throws IOException {
            this.ex = ex; this.method = method; this.path = path;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                query.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
            try (InputStream in = ex.getRequestBody()) { bytes = in.readAllBytes(); }
            String type = header("Content-Type");
            String text = type != null && type.startsWith("multipart/") ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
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

        /** A parameter as a number; `absent` if it is absent or not a number. */
        public double num(String name, double absent) {
            try { return text(name) == null ? absent : Double.parseDouble(text(name)); } catch (NumberFormatException e) { return absent; }
        }

        public int integer(String name, int absent) { return (int) num(name, absent); }

        /** A body field holding an object; empty if absent. */
        public JsonObject obj(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A body field holding an array (or a single value) as strings; empty if absent. */
        public List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonNull() ? null : x.getAsString());
            else if (str(name) != null) out.add(str(name));
            return out;
        }

        /** The file sent in a multipart/form-data field: {file name, bytes}; null if there is none. */
        public Map.Entry<String, byte[]> file(String field) {
            String type = header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return null;
            String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
            String text = new String(bytes, StandardCharsets.ISO_8859_1); // one char per byte, so the parts keep their bytes
            for (String part : text.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("; name=\"" + field + "\"")) continue;
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1); // less the CRLF before the boundary
                return Map.entry(name.find() ? name.group(1) : field, data);
            }
            return null;
        }
    }
}

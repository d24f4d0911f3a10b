// Stand-in for the app's loyalty REST server (/b2c/..., services/mobile/... and the two Google Maps web
// endpoints), for local runs and tests. Keeps its data in memory; starts from seed.json beside this class.
package com.talronor.clm.stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP server on 127.0.0.1. Calls are matched on method and path pattern; each area (account, loyalty,
 * catalogue, payment) registers its handlers. Errors answer with the app's error body
 * {error, message, path, requestToken, status, timestamp, violations}.
 */
public final class StubServer {

    /** Who may call a route: anyone, anyone (a token, when sent, must be valid), a signed-in member. */
    enum Auth { NONE, OPTIONAL, MEMBER, MEMBER_MFA_PENDING }

    interface Handler { Object handle(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final Auth auth; final Handler handler;
        Route(String method, Pattern pattern, Auth auth, Handler handler) {
            this.method = method; this.pattern = pattern; this.auth = auth; this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(this);
        AccountApi.register(this);
        LoyaltyApi.register(this);
        CatalogApi.register(this);
        PaymentApi.register(this);
        executor = Executors.newFixedThreadPool(8, task -> {
            Thread t = new Thread(task, "stub-server-worker");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    // ------------------------------------------------------------------ public API

    /** Starts a fresh server (its own copy of the seed data); port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** For example http://127.0.0.1:8089/ — ends with '/', like the app's base URL. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The activation / e-mail confirmation code last sent to this address (what the member would get by e-mail), or null. */
    public String lastVerificationCode(String email) { synchronized (store) { return store.mailbox("VERIFY", email); } }

    /** The password reset token last sent to this member (by e-mail), or null. */
    public String lastPasswordResetToken(String loginOrEmail) { synchronized (store) { return store.mailbox("RESET", loginOrEmail); } }

    /** The one-time password last sent to this member, or null. */
    public String lastOtpCode(String loginOrEmail) { synchronized (store) { return store.mailbox("OTP", loginOrEmail); } }

    /** Sensitive actions (login from a new device, profile change, password change, redemption) then need a one-time password. */
    public void setOtpRequired(String loginOrEmail, boolean required) {
        synchronized (store) { store.memberOrFail(loginOrEmail).otpRequired = required; }
    }

    /** The member's balance in the main point type; -1 when there is no such member. */
    public long points(String loginOrEmail) {
        synchronized (store) {
            Store.Member m = store.findMember(loginOrEmail);
            return m == null ? -1 : (long) m.balance(store.mainPointType());
        }
    }

    /** A back-office points correction (type PC); returns the transaction id. */
    public long addPoints(String loginOrEmail, long points, String comment) {
        synchronized (store) {
            Store.Member m = store.memberOrFail(loginOrEmail);
            return Json.lng(store.postTransaction(m, "PC", points, Json.obj("comments", comment == null ? "" : comment)).get("transactionId"));
        }
    }

    /** A message from the programme to the member (as the back office would send it); returns its id. */
    public long sendMessage(String loginOrEmail, String subject, String body) {
        synchronized (store) { return store.message(store.memberOrFail(loginOrEmail), subject, body); }
    }

    /** The pump reports the end of fuelling of an authorised mobile payment: the sale is booked and points earned. */
    public long finishFuelling(long mobileTransactionId, double amount) {
        synchronized (store) { return PaymentApi.finish(store, mobileTransactionId, amount); }
    }

    /** Makes every access token issued so far expire, so the next call answers 401 and the app refreshes. */
    public void expireAccessTokens() {
        synchronized (store) { for (Store.Session s : store.sessions) s.accessExpiry = 0; }
    }

    /** The push-notification token the app registered for this member, or null. */
    public String pushToken(String loginOrEmail) {
        synchronized (store) { Store.Member m = store.findMember(loginOrEmail); return m == null ? null : m.pushToken; }
    }

    /** Starts the server on the port given (default 8089) and prints its base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ------------------------------------------------------------------ routing

    /** pattern: a path such as /b2c/me/messages/{id}/acknowledge; each {name} matches one segment. */
    void route(String method, String pattern, Auth auth, Handler handler) {
        String regex = pattern.replaceAll("\\{[^/]+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Req req = null;
        Resp resp;
        try {
            req = new Req(ex, path, readAll(ex.getRequestBody()));
            resp = dispatch(req);
        } catch (ApiException e) {
            resp = error(e, path);
        } catch (Exception e) {
            e.printStackTrace();
            resp = error(new ApiException(500, "INTERNAL_ERROR", String.valueOf(e)), path);
        }
        send(ex, resp);
    }

    private Resp dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) req.vars.add(URLDecoder.decode(m.group(i), "UTF-8"));
            synchronized (store) {
                store.authorize(req, route.auth);
                Object out = route.handler.handle(req);
                if (out instanceof Resp) return (Resp) out;
                return out == null ? new Resp(204, null) : new Resp(200, out);
            }
        }
        if (pathKnown) throw new ApiException(405, "METHOD_NOT_ALLOWED", req.method + " is not served on " + req.path);
        throw new ApiException(404, "NOT_FOUND", "No resource at " + req.path);
    }

    private Resp error(ApiException e, String path) {
        Map<String, Object> body = Json.obj("error", e.code, "message", e.getMessage(), "path", path,
                "requestToken", UUID.randomUUID().toString(), "status", e.status, "timestamp", Json.now());
        if (e.violations != null && !e.violations.isEmpty()) body.put("violations", e.violations);
        if (e.extra != null) body.putAll(e.extra);
        return new Resp(e.status, body);
    }

    private static void send(HttpExchange ex, Resp r) throws IOException {
        Headers h = ex.getResponseHeaders();
        for (Map.Entry<String, List<String>> e : r.headers.entrySet()) for (String v : e.getValue()) h.add(e.getKey(), v);
        byte[] bytes = r.bytes;
        if (bytes == null && r.json != null) {
            bytes = Json.write(r.json).getBytes(StandardCharsets.UTF_8);
            h.set("Content-Type", "application/json; charset=utf-8");
        } else if (r.type != null) {
            h.set("Content-Type", r.type);
        }
        if (bytes == null || r.status == 204 || "HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(r.status, -1);
        } else {
            ex.sendResponseHeaders(r.status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ request, response, error

    /** One call: method, path, its {vars}, query, headers, body; member and session once authorised. */
    static final class Req {
        final String method, path;
        final List<String> vars = new ArrayList<>();
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        Store.Member member;
        Store.Session session;

        Req(HttpExchange ex, String path, byte[] body) {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            this.body = body;
            this.query = decodeForm(ex.getRequestURI().getRawQuery());
        }

        String var(int i) { return vars.get(i); }

        long varLong(int i) {
            try { return Long.parseLong(vars.get(i)); } catch (NumberFormatException e) {
                throw new ApiException(400, "VALIDATION_ERROR", "Not a number: " + vars.get(i));
            }
        }

        String q(String name) { String v = query.get(name); return v == null || v.isEmpty() ? null : v; }

        String header(String name) { return headers.getFirst(name); }

        /** A cookie value, looked up in every Cookie header (the app may send the same cookie twice). */
        String cookie(String name) {
            for (String line : headers.getOrDefault("Cookie", Collections.<String>emptyList()))
                for (String part : line.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].trim().equals(name)) return kv[1].trim();
                }
            return null;
        }

        String text() { return new String(body, StandardCharsets.UTF_8); }

        /** The JSON body as an object; an empty body reads as {}. */
        Map<String, Object> json() {
            String t = text().trim();
            if (t.isEmpty()) return new LinkedHashMap<>();
            try {
                Map<String, Object> m = Json.map(Json.parse(t));
                if (m == null) throw new ApiException(400, "VALIDATION_ERROR", "A JSON object was expected");
                return m;
            } catch (IOException | RuntimeException e) {
                if (e instanceof ApiException) throw (ApiException) e;
                throw new ApiException(400, "VALIDATION_ERROR", "Malformed JSON body: " + e.getMessage());
            }
        }

        /** The body of a form-urlencoded POST. */
        Map<String, String> form() { return decodeForm(text()); }

        String contentType() { String c = header("Content-Type"); return c == null ? "" : c; }
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            try {
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) { throw new IllegalStateException(e); }
        }
        return out;
    }

    /** A reply with a status, a JSON value or raw bytes, and headers. */
    static final class Resp {
        int status;
        Object json;
        byte[] bytes;
        String type;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        Resp(int status, Object json) { this.status = status; this.json = json; }

        static Resp bytes(byte[] bytes, String type) { Resp r = new Resp(200, null); r.bytes = bytes; r.type = type; return r; }

        Resp header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    /** An error answer: HTTP status, the app's error code (ApiError.error) and a message. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        List<Map<String, Object>> violations;
        Map<String, Object> extra;

        ApiException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        /** Adds a violation {path, error, message, line, column} for a field of the request. */
        ApiException violation(String path, String error, String message) {
            if (violations == null) violations = new ArrayList<>();
            violations.add(Json.obj("column", 0, "error", error, "line", 0, "message", message, "path", path));
            return this;
        }
    }

    static ApiException notFound(String code, String what) { return new ApiException(404, code, what + " not found"); }

    static ApiException invalid(String path, String message) {
        return new ApiException(400, "VALIDATION_ERROR", message).violation(path, "VALIDATION_ERROR", message);
    }
}

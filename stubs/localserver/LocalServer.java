// Stand-in for the app's servers (golf backend, ID service, member information, point card, push, analytics, in-app messages, reservations/campaigns, elevation): one local HTTP server on the JDK's com.sun.net.httpserver.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every service the app talks to under its own path prefix on localhost:
 * /golf/ (golf backend, RestFulInterface), /rak/ (handicap, reservations, campaign XML),
 * /google/ (elevation API), /id/ (ID service: token engine, challenge, easy id),
 * /member/ (member information), /pointcard/ (point card engine and SMS auth),
 * /content/ (point card content), /push/ (push server), /rat/ (analytics collector) and
 * /inapp/ (in-app messages). Start it with {@link #start(int)} or {@code main}.
 */
public final class LocalServer {
    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;

    private LocalServer() {
    }

    /** Starts on the port of the system property localserver.port, or 8089. */
    public static synchronized int start() throws IOException {
        return start(Integer.parseInt(System.getProperty("localserver.port", String.valueOf(DEFAULT_PORT))));
    }

    /** Starts on the given port (0 picks a free one) and returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = s.getAddress().getPort();
        Store st = Store.load(bound);
        s.createContext("/golf/", wrap(new GolfApi(st)));
        s.createContext("/rak/", wrap(new SideServices.RakApi(st)));
        s.createContext("/google/", wrap(new SideServices.Elevation(st)));
        EngineApi engine = new EngineApi(st);
        for (String prefix : new String[]{"/id/", "/member/", "/pointcard/", "/content/", "/push/"}) {
            s.createContext(prefix, wrap(engine));
        }
        s.createContext("/rat/", wrap(new SideServices.Analytics(st)));
        s.createContext("/inapp/", wrap(new SideServices.InAppMessages(st)));
        s.createContext("/", wrap(call -> call.error(404, "not_found", "No service at " + call.fullPath)));
        executor = Executors.newFixedThreadPool(8);
        s.setExecutor(executor);
        s.start();
        store = st;
        server = s;
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            store = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** The port it listens on, or -1 when stopped. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** http://localhost:PORT, the root that the app's URL resources point under. */
    public static synchronized String baseUrl() {
        return "http://localhost:" + port();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(System.getProperty("localserver.port", String.valueOf(DEFAULT_PORT)));
        int bound = start(port);
        System.out.println("Local server listening on http://localhost:" + bound + "/");
        Member m = store.members.values().iterator().next();
        System.out.println("Member ID " + m.memberId + ", password " + m.password);
    }

    interface Route {
        void handle(Call call) throws Exception;
    }

    static HttpHandler wrap(Route route) {
        return exchange -> {
            Call call = new Call(exchange);
            try {
                route.handle(call);
            } catch (BadRequest e) {
                call.error(e.status, e.code, e.getMessage());
            } catch (Exception e) {
                call.error(500, "server_error", String.valueOf(e));
            } finally {
                exchange.close();
            }
        };
    }

    /** A refused request, answered with its HTTP status and a JSON error body. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        BadRequest(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: its method, path below the service prefix, query, body and answer. */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String fullPath;
        /** Path below the context prefix, without leading or trailing slash. */
        final String path;
        final Map<String, String> query;
        final String body;
        private Map<String, String> form;
        boolean answered;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.fullPath = exchange.getRequestURI().getRawPath();
            String context = exchange.getHttpContext().getPath();
            String rest = fullPath.length() >= context.length() ? fullPath.substring(context.length()) : "";
            this.path = trimSlashes(decode(rest.replaceAll("/{2,}", "/")));
            this.query = parsePairs(exchange.getRequestURI().getRawQuery());
            this.body = readAll(exchange.getRequestBody());
        }

        String prefix() {
            return exchange.getHttpContext().getPath();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        int qInt(String name, int fallback) {
            String v = q(name);
            if (v == null) {
                return fallback;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** Form fields of an application/x-www-form-urlencoded body (and the query, for GET). */
        Map<String, String> form() {
            if (form == null) {
                form = new LinkedHashMap<>(query);
                String type = header("Content-Type");
                if (!body.isEmpty() && (type == null || type.contains("form") || !body.trim().startsWith("{"))) {
                    form.putAll(parsePairs(body));
                }
            }
            return form;
        }

        String f(String name) {
            String v = form().get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        JsonElement json() {
            if (body.trim().isEmpty()) {
                throw new BadRequest(400, "invalid_request", "A JSON body is required");
            }
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new BadRequest(400, "invalid_request", "The body is not JSON: " + e.getMessage());
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw new BadRequest(400, "invalid_request", "A JSON object is expected");
            }
            return e.getAsJsonObject();
        }

        /** The token of an Authorization header ("Bearer x", "OAuth2 x" or "x"), or access_token. */
        String token() {
            String auth = header("Authorization");
            if (auth != null && !auth.trim().isEmpty()) {
                String a = auth.trim();
                int sp = a.indexOf(' ');
                return sp < 0 ? a : a.substring(sp + 1).trim();
            }
            String t = q("access_token");
            return t != null ? t : f("access_token");
        }

        void send(int status, String contentType, byte[] bytes, Map<String, String> headers) throws IOException {
            if (answered) {
                return;
            }
            answered = true;
            exchange.getResponseHeaders().set("Content-Type", contentType);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    exchange.getResponseHeaders().add(h.getKey(), h.getValue());
                }
            }
            boolean noBody = "HEAD".equals(method) || status == 204;
            exchange.sendResponseHeaders(status, noBody ? -1 : bytes.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        void json(int status, JsonElement element) {
            try {
                send(status, "application/json; charset=UTF-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8), null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        void ok(JsonElement element) {
            json(200, element);
        }

        void text(int status, String contentType, String text) {
            try {
                send(status, contentType, text.getBytes(StandardCharsets.UTF_8), null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** OAuth-style error body: error, error_description, and the golf API's status/message. */
        void error(int status, String code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("message", message);
            o.addProperty("error", code);
            o.addProperty("code", code); // the golf app reads the error's code under this name
            o.addProperty("error_description", message);
            json(status, o);
        }
    }

    static String trimSlashes(String s) {
        int a = 0;
        int b = s.length();
        while (a < b && s.charAt(a) == '/') {
            a++;
        }
        while (b > a && s.charAt(b - 1) == '/') {
            b--;
        }
        return s.substring(a, b);
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, String> parsePairs(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static boolean is(List<String> parts, String... expected) {
        if (parts.size() != expected.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            if (!"*".equals(expected[i]) && !expected[i].equals(parts.get(i))) {
                return false;
            }
        }
        return true;
    }
}

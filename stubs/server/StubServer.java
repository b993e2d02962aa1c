// Stand-in for the school platform's REST API, which can't be had here: a small working replacement on
// 127.0.0.1 (JDK HttpServer), its data seeded from stubs/server/seed.json and kept in memory, so that
// paging, filtering, search and writes work for real. Each area registers its routes in ROUTES.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The seed file, relative to the project root (where Maven runs). */
    public static final Path SEED = Paths.get("stubs/server/seed.json");

    /** One request: path parameters, query parameters and the JSON body. */
    public static final class Request {
        public final Map<String, String> path = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonElement body;
        /** The Authorization header (the session token), or null. */
        public String authorization;
        /** The body when it is not JSON (an uploaded file). */
        public byte[] raw;
        /** Set by a route to answer these bytes (a stored file) instead of JSON. */
        public byte[] file;

        public String query(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intQuery(String name, int fallback) {
            return Integer.parseInt(query(name, String.valueOf(fallback)));
        }
    }

    /** A route's answer: the JSON element to send, or null for 404. */
    public interface Handler {
        JsonElement handle(Request request);
    }

    /** Registers an area's routes. */
    public interface Routes {
        void register(StubServer server);
    }

    private static final List<Routes> ROUTES = List.of(
            new OrganizationRoutes(),
            new MediaRoutes(),
            new ClassRoutes(),
            new MessageRoutes(),
            new MenusRoutes(),
            new FeedRoutes(),
            new StaffRoutes(),
            new PagesRoutes(),
            new FormsRoutes(),
            new DocumentsRoutes(),
            new AuthRoutes(),
            new AttachmentsRoutes(),
            new PbisRoutes(),
            new AssessmentRoutes(),
            new AssignmentRoutes()
    );

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    public final JsonObject data;
    public final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private StubServer(JsonObject data) throws IOException {
        this.data = data;
        for (Routes r : ROUTES) r.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed data. */
    public static StubServer start() throws IOException {
        return new StubServer(JsonParser.parseString(Files.readString(SEED)).getAsJsonObject());
    }

    /** The base URL that the app's settings point at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void get(String template, Handler handler) {
        routes.add(new Route("GET", template, handler));
    }

    public void post(String template, Handler handler) {
        routes.add(new Route("POST", template, handler));
    }

    public void put(String template, Handler handler) {
        routes.add(new Route("PUT", template, handler));
    }

    public void delete(String template, Handler handler) {
        routes.add(new Route("DELETE", template, handler));
    }

    /** The seed's array under this name (kept in memory, so writes to it stay). */
    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The element of an array whose field "id" equals id, or null. */
    public static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** One page of items: page numbers start at 1. */
    public static JsonArray page(JsonArray items, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < items.size() && i < page * perPage; i++) out.add(items.get(i));
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) request.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        JsonElement answer = null;
        int status = 404;
        try {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
                for (int i = 0; i < route.names.size(); i++) request.path.put(route.names.get(i), decode(m.group(i + 1)));
                request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && !type.contains("json")) {
                    request.raw = exchange.getRequestBody().readAllBytes();
                } else if (type != null) {
                    request.body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                }
                synchronized (this) {
                    answer = route.handler.handle(request);
                }
                status = answer == null ? 404 : 200;
                break;
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = null;
        }
        byte[] bytes = request.file != null ? request.file : (answer == null ? "{}" : answer.isJsonPrimitive() ? answer.getAsString() : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}

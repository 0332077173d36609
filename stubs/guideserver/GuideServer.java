/*
 * Stand-in for the shopping guide's API server, which cannot be had here.
 * Plain Java (com.sun.net.httpserver) on 127.0.0.1 with a free port. It answers
 * GET ?r=<route>&... from the JSON store stubs/guide-store.json: it checks the
 * request's sign, then each route computes its answer from the store, the
 * request and the per-user state it keeps in memory.
 */
package guideserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class GuideServer {

    /** One route: computes the answer's data, or throws RouteError. */
    public interface Route {
        Object handle(Request request) throws RouteError;
    }

    /** A plain (non-route) path such as a web page. */
    public interface PathHandler {
        String handle(String path, Map<String, String> params);
    }

    public static class RouteError extends Exception {
        final int status;

        public RouteError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static class Request {
        public final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String get(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** the logged-in user the app names, or null */
        public String user() {
            return get("user", null);
        }
    }

    private final HttpServer http;
    private final JsonObject store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, PathHandler> paths = new HashMap<>();
    private final Gson gson = new Gson();
    private volatile boolean refusing;

    public GuideServer(String storeFile) throws IOException {
        store = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(storeFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        CategoryRoutes.register(this);
        HomeRoutes.register(this);
        UserRoutes.register(this);
        RankRoutes.register(this);
        NineDdqRoutes.register(this);
        BrandRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on a free port with the store file in stubs/. */
    public static GuideServer start() throws IOException {
        GuideServer server = new GuideServer(System.getProperty("guide.store", "stubs/guide-store.json"));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** While refusing, every request is answered with an error status. */
    public void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    public JsonObject store() {
        return store;
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public void path(String prefix, PathHandler handler) {
        paths.put(prefix, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/img/")) {
                reply(exchange, 200, "image/png", blankPng(path));
                return;
            }
            for (Map.Entry<String, PathHandler> entry : paths.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    String html = refusing ? null : entry.getValue().handle(path, params);
                    reply(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                            (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            reply(exchange, 200, "application/json; charset=utf-8", answer(params));
        } catch (RouteError e) {
            JsonObject body = new JsonObject();
            body.addProperty("status", e.status);
            body.addProperty("msg", e.getMessage());
            reply(exchange, e.status >= 400 ? e.status : 200, "application/json; charset=utf-8",
                    body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] answer(Map<String, String> params) throws RouteError {
        if (refusing) {
            throw new RouteError(503, "refused");
        }
        checkSign(params);
        Route route = routes.get(params.get("r"));
        if (route == null) {
            throw new RouteError(404, "no route " + params.get("r"));
        }
        Object data = route.handle(new Request(params));
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.addProperty("msg", "ok");
        body.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return body.toString().replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
    }

    private void checkSign(Map<String, String> params) throws RouteError {
        JsonObject app = store.getAsJsonObject("app");
        TreeMap<String, String> sorted = new TreeMap<>(params);
        String sign = sorted.remove("sign");
        if (!app.get("key").getAsString().equals(sorted.get("app_key"))) {
            throw new RouteError(403, "unknown app_key");
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append("key=").append(app.get("secret").getAsString());
        if (!md5(builder.toString()).equalsIgnoreCase(sign)) {
            throw new RouteError(403, "bad sign");
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** a plain picture whose colour follows its name */
    private static byte[] blankPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(new Random(path.hashCode()).nextFloat(), 0.45f, 0.9f);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

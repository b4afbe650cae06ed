package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's own server, for runs and tests: listens on 127.0.0.1, keeps its state in
 * memory and answers in the app's reply form ({@code ret}, {@code text}, {@code data}). Each part
 * of the app registers the paths its screens call.
 */
public class AppServer {

    /** What a route answers with when the request is refused: its ret and text. */
    public static class Refusal extends RuntimeException {
        final int ret;

        public Refusal(int ret, String text) {
            super(text);
            this.ret = ret;
        }

        /** The reply's data that goes with the refusal, if any. */
        Object data;

        public Refusal(int ret, String text, Object data) {
            this(ret, text);
            this.data = data;
        }
    }

    /** One request: its path (without the "v5_0/" prefix), query, JSON body and caller. */
    public static class Request {
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final JSONObject body;
        public final Users.User user;

        Request(String path, String query, JSONObject body, Users.User user) {
            this.path = path;
            this.body = body;
            this.user = user;
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    this.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }

        /** A value from the body, else from the query. */
        public String param(String name) {
            Object value = body.get(name);
            return value != null ? String.valueOf(value) : query.get(name);
        }

        public Users.User requireUser() {
            if (user == null) {
                throw new Refusal(1001, "请先登录");
            }
            return user;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    public interface Route {
        /** The reply's data; throw a {@link Refusal} for another ret. */
        Object handle(Request request);
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Users users = new Users();

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        // Login
        LoginRoutes.register(this);

        // Registration
        RegisterRoutes.register(this);

        // Settings
        SettingsRoutes.register(http);

        // Pai tab
        PaiRoutes.register(this);

        // Forum posting
        ForumRoutes.register(this);

        // Kotlin screens
        DatingRoutes.register(this);

        // com.zenbefen screens
        ZenbefenRoutes.register(this);

    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public AppServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The host to hand the app: {@code http://127.0.0.1:<port>/}. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(v5_0/)?", "");
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject reply = new JSONObject(true);
        Route route = routes.get(path);
        int status = 200;
        if (route == null) {
            status = 404;
            reply.put("ret", 404);
            reply.put("text", "no such path: " + path);
        } else {
            try {
                JSONObject body = raw.isEmpty() || !raw.trim().startsWith("{") ? new JSONObject() : JSON.parseObject(raw);
                Users.User user = users.byToken(exchange.getRequestHeaders().getFirst("authorization"));
                Object data;
                synchronized (this) {
                    data = route.handle(new Request(path, exchange.getRequestURI().getRawQuery(), body, user));
                }
                reply.put("ret", 0);
                reply.put("text", "");
                reply.put("data", data);
            } catch (Refusal refusal) {
                reply.put("ret", refusal.ret);
                reply.put("text", refusal.getMessage());
                reply.put("data", refusal.data);
            }
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own: {@code java server.AppServer [port]}. */
    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
        System.out.println("server stand-in at " + server.host());
    }
}

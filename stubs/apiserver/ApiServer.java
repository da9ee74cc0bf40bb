/*
 * Stand-in for the app's HTTP API server, which can't be reached here. A small server on
 * loopback (the JDK's own HTTP server) that follows the conventions of the real API: form posts
 * to BASE_URL + path, every reply {"code", "message", "returndata"}, "OK" for success and a
 * failure code with a Chinese message otherwise. State lives in memory, seeded from data.json.
 * Start: java apiserver.ApiServer [port] (see README).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    /** One endpoint: computes the reply from the request's form fields. */
    interface Route {
        JsonObject handle(Map<String, String> params);
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    /** token → agent id, for the tokens this server issued. */
    private final Map<String, String> tokens = new HashMap<>();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        routes.put("partner/login", this::login);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts a server on loopback; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer apiServer = new ApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the app's setting changxietong.server takes. */
    public String getAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in API server on " + apiServer.getAddress());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parseForm(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Route route = routes.get(path);
        JsonObject reply;
        synchronized (this) {
            reply = route != null ? route.handle(params) : fail("404", "接口不存在");
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static JsonObject ok(JsonElement returndata) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "OK");
        reply.addProperty("message", "操作成功");
        reply.add("returndata", returndata != null ? returndata : new JsonObject());
        return reply;
    }

    static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("returndata", new JsonObject());
        return reply;
    }

    private JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            if (value != null && value.equals(row.getAsJsonObject().get(field).getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject login(Map<String, String> params) {
        JsonObject agent = find("agents", "telephone", params.get("telephone"));
        if (agent == null || !agent.get("password").getAsString().equals(params.get("password"))) {
            return fail("1001", "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, agent.get("id").getAsString());
        JsonObject returndata = new JsonObject();
        returndata.addProperty("id", agent.get("id").getAsString());
        returndata.addProperty("token", token);
        returndata.addProperty("grade", agent.get("type").getAsString());
        returndata.addProperty("telephone", agent.get("telephone").getAsString());
        returndata.addProperty("version", data.get("version").getAsString());
        returndata.addProperty("status", agent.get("status").getAsString());
        return ok(returndata);
    }
}

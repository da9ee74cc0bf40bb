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

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer {

    /** One endpoint: computes the reply from the request's form fields. */
    interface Route {
        JsonObject handle(Map<String, String> params);
    }

    /** A web page: its HTML for a request path, or null when the path is none of its pages. */
    interface Page {
        String html(String path);
    }

    private final HttpServer server;
    private final JsonObject data = new JsonObject();
    /** The data files the state is seeded from, data.json first. */
    private final List<String> dataFiles = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Page> pages = new ArrayList<>();
    /** path → a file served as it is (not an API reply): its content type and bytes. */
    private final Map<String, Map.Entry<String, byte[]>> files = new HashMap<>();
    /** token → agent id, for the tokens this server issued. */
    private final Map<String, String> tokens = new HashMap<>();
    /** telephone → the last SMS code sent to it. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** agent id + " " + action path → the last safety code issued for it. */
    private final Map<String, String> safeCodes = new HashMap<>();
    private final Random random = new Random();

    private ApiServer(int port) throws IOException {
        load("data.json");
        route("partner/login", this::login);
        route("system/mobilecode", this::mobilecode);
        route("system/safety", auth(this::safety));
        route("system/version", p -> ok(object("codes", data.get("version").getAsString())));
        route("v3/expand/platform", p -> ok(object("list", table("platforms"))));
        route("v4/machine/goodstype", p -> ok(object("list", rows("goods", "platform_id", p.get("type")))));
        route("payment/chooseagent", auth(this::chooseagent));
        route("merchantrate/index", auth(this::merchants));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        new TerminalApi(this);
        new ExtensionApi(this);
        new PaymentApi(this);
        new AccountApi(this);
        new WalletApi(this);
        new MerchantApi(this);
        new HomeApi(this);
    }

    /** Starts a server on loopback; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer apiServer = new ApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    /** The address the app's setting changxietong.server takes. */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The server's state, which tests may read and change. */
    public JsonObject data() {
        return data;
    }

    /** The last SMS code sent to a telephone, or null. */
    public synchronized String smsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void page(Page page) {
        pages.add(page);
    }

    /** Serves a file at a path as it is, e.g. a download. */
    void file(String path, String contentType, byte[] bytes) {
        files.put(path, new AbstractMap.SimpleEntry<>(contentType, bytes));
    }

    /** Seeds the state again from the data files, as at the start. */
    public synchronized void reset() throws IOException {
        for (String resource : dataFiles) {
            read(resource);
        }
    }

    /** Adds the tables of another data file to the state. */
    void load(String resource) throws IOException {
        dataFiles.add(resource);
        read(resource);
    }

    private void read(String resource) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(resource)) {
            JsonObject more = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> entry : more.entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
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
        Map.Entry<String, byte[]> file = files.get(path);
        if (file != null) {
            send(exchange, file.getKey(), file.getValue());
            return;
        }
        if (route == null && path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            send(exchange, "image/png", image(path));
            return;
        }
        for (Page page : pages) {
            String html;
            synchronized (this) {
                html = page.html(path);
            }
            if (html != null) {
                send(exchange, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = route != null ? route.handle(params) : fail("404", "接口不存在");
        }
        send(exchange, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small one-colour PNG standing in for any picture path, its colour taken from the path. */
    static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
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

    static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Rows page..page+size of a list, page counted from 0. */
    static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = page * size; i < rows.size() && i < (page + 1) * size; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    /** A seeded row's day: today less its days_ago. */
    static LocalDate daysAgo(JsonObject row) {
        return LocalDate.now().minusDays(row.get("days_ago").getAsLong());
    }

    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject find(String table, String field, String value) {
        JsonArray found = rows(table, field, value);
        return found.size() > 0 ? found.get(0).getAsJsonObject() : null;
    }

    /** The rows of a table whose field equals the value. */
    JsonArray rows(String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : table(table)) {
            if (value != null && value.equals(str(row.getAsJsonObject(), field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The agent and all agents under it. */
    Set<String> team(String id) {
        Set<String> team = new LinkedHashSet<>();
        team.add(id);
        for (JsonElement sub : rows("agents", "parent_id", id)) {
            team.addAll(team(str(sub.getAsJsonObject(), "id")));
        }
        return team;
    }

    /** The agent whose id and token match a token this server issued, or null. */
    JsonObject agent(Map<String, String> params) {
        String id = params.get("id");
        return id != null && id.equals(tokens.get(params.get("token"))) ? find("agents", "id", id) : null;
    }

    /** A route that answers only a signed-in agent; the others get the failure 1002. */
    Route auth(Route route) {
        return p -> agent(p) != null ? route.handle(p) : fail("1002", "登录已失效，请重新登录");
    }

    /** Checks and spends an SMS code sent to the telephone. */
    boolean checkSms(String telephone, String code) {
        return code != null && code.equals(smsCodes.remove(telephone));
    }

    /** Checks and spends the safety code the agent was issued for an action. */
    boolean checkSafety(Map<String, String> params, String action) {
        String code = params.get("safetycode");
        return code != null && code.equals(safeCodes.remove(params.get("id") + " " + action));
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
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

    private JsonObject mobilecode(Map<String, String> params) {
        String telephone = params.get("telephone");
        if (telephone == null || !telephone.matches("1\\d{10}")) {
            return fail("1003", "手机号格式不正确");
        }
        smsCodes.put(telephone, newCode());
        return ok(null);
    }

    private JsonObject safety(Map<String, String> params) {
        String code = newCode();
        safeCodes.put(params.get("id") + " " + params.get("type"), code);
        return ok(object("safecode", code));
    }

    /** The caller's direct subordinates, filtered by name and telephone. */
    private JsonObject chooseagent(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement row : rows("agents", "parent_id", params.get("id"))) {
            JsonObject agent = row.getAsJsonObject();
            if (str(agent, "name").contains(params.getOrDefault("name", ""))
                    && str(agent, "telephone").contains(params.getOrDefault("telephone", ""))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(agent, "id"));
                item.addProperty("name", str(agent, "name"));
                item.addProperty("telephone", str(agent, "telephone"));
                list.add(item);
            }
        }
        return ok(object("list", list));
    }

    /** The caller's merchants, filtered by SN and name or telephone, 10 a page from page 0. */
    private JsonObject merchants(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement row : rows("merchants", "agent_id", params.get("id"))) {
            JsonObject merchant = row.getAsJsonObject();
            String name = params.getOrDefault("keywordname", "");
            if (str(merchant, "pos_sn").contains(params.getOrDefault("keywordsn", ""))
                    && (str(merchant, "merchant_name").contains(name) || str(merchant, "telephone").contains(name))) {
                JsonObject item = new JsonObject();
                item.addProperty("merchant_name", str(merchant, "merchant_name"));
                item.addProperty("pos_sn", str(merchant, "pos_sn"));
                item.addProperty("merchantid", str(merchant, "id"));
                list.add(item);
            }
        }
        JsonObject reply = ok(null);
        reply.add("returndata", page(list, number(params.get("page"), 0), number(params.get("pagesize"), 10)));
        return reply;
    }
}

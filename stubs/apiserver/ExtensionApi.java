/*
 * Stand-in endpoints of the 拓新 and 知行学院 tabs: face-to-face registration of a subordinate
 * agent, the merchant-onboarding QR per platform and rate plan, the promotional QR codes and the
 * page each one opens, the academy's picture categories and pictures, and the old expand list.
 * Tables in extension.json; registration adds to the core agents table.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.number;
import static apiserver.ApiServer.object;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.str;

class ExtensionApi {

    /** The page a promotional QR opens: mobile/qrcode/type/id/{agent id}/type/{QR id}.html. */
    private static final Pattern QR_PAGE = Pattern.compile("mobile/qrcode/type/id/(\\w+)/type/(\\w+)\\.html");

    private final ApiServer server;

    ExtensionApi(ApiServer server) throws IOException {
        this.server = server;
        server.load("extension.json");
        server.route("v1/partner/registered", server.auth(this::registered));
        server.route("v4/expand/open", server.auth(this::open));
        server.route("system/qrlist", server.auth(this::qrlist));
        server.route("v3/expand/charttype", server.auth(p -> ok(object("list", server.table("chart_types")))));
        server.route("v3/expand/chart", server.auth(this::chart));
        server.route("expand/index", server.auth(this::index));
        server.page(this::qrPage);
    }

    /** Adds a new agent under the caller, not yet verified or audited; it can log in at once. */
    private JsonObject registered(Map<String, String> p) {
        for (String field : new String[] {"name_background", "name", "idcode", "telephone", "password"}) {
            if (p.getOrDefault(field, "").isEmpty()) {
                return fail("1301", "请填写完整的注册信息");
            }
        }
        if (!p.get("telephone").matches("1\\d{10}")) {
            return fail("1003", "手机号格式不正确");
        }
        if (!p.get("idcode").matches("\\d{17}[\\dXx]")) {
            return fail("1302", "身份证号格式不正确");
        }
        if (server.find("agents", "telephone", p.get("telephone")) != null) {
            return fail("1303", "该手机号已注册");
        }
        if (!p.get("password").equals(p.get("cpassword"))) {
            return fail("1304", "两次密码输入不一致");
        }
        int last = 0;
        for (JsonElement row : server.table("agents")) {
            last = Math.max(last, number(str(row.getAsJsonObject(), "id"), 0));
        }
        String id = String.valueOf(last + 1);
        // 总账号 and 招商中心 register 机构; 机构 and 服务商 register 服务商.
        String type = str(server.agent(p), "type");
        JsonObject agent = object("id", id);
        agent.addProperty("telephone", p.get("telephone"));
        agent.addProperty("password", p.get("password"));
        agent.addProperty("name", p.get("name"));
        agent.addProperty("type", "1".equals(type) || "4".equals(type) ? "2" : "3");
        agent.addProperty("status", "1");
        agent.addProperty("parent_id", p.get("id"));
        agent.addProperty("nickname", p.get("name"));
        agent.addProperty("name_background", p.get("name_background"));
        agent.addProperty("idcode", p.get("idcode"));
        agent.addProperty("image", "uploads/avatar" + id + ".png");
        agent.addProperty("is_real_name", "2");
        agent.addProperty("is_bind_bank", "2");
        agent.addProperty("is_pay_password", "2");
        agent.addProperty("bankpass", "");
        agent.addProperty("personalmoney", "0.00");
        agent.addProperty("act_money", "0.00");
        agent.addProperty("cash_is_open", "1");
        agent.addProperty("cash_msg", "");
        agent.addProperty("audited", "0");
        agent.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        server.table("agents").add(agent);
        return ok(null);
    }

    /** The caller's merchant-onboarding QR for a platform (receive_type) and rate plan 1-3 (type). */
    private JsonObject open(Map<String, String> p) {
        String platform = p.get("receive_type");
        if (server.find("platforms", "id", platform) == null) {
            return fail("1305", "开通平台不存在");
        }
        String plan = p.get("type");
        if (plan == null || !plan.matches("[123]")) {
            return fail("1306", "请选择费率");
        }
        return ok(object("qr_code", "/uploads/qr/open_" + p.get("id") + "_" + platform + "_" + plan + ".png"));
    }

    /** The promotional QR codes, each image made for the caller. */
    private JsonObject qrlist(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("qrcodes")) {
            String qr = str(row.getAsJsonObject(), "id");
            JsonObject item = object("id", qr);
            item.addProperty("image", shareImage(p.get("id"), qr));
            list.add(item);
        }
        return ok(object("aryList", list));
    }

    /** Image path (without the leading "/") of an agent's promotional QR. */
    private static String shareImage(String agent, String qr) {
        return "uploads/qr/share_" + agent + "_" + qr + ".png";
    }

    /** A small page naming the agent and the QR, with the QR image. */
    private String qrPage(String path) {
        Matcher matcher = QR_PAGE.matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        JsonObject agent = server.find("agents", "id", matcher.group(1));
        JsonObject qr = server.find("qrcodes", "id", matcher.group(2));
        String body = agent == null || qr == null ? "<p>二维码不存在</p>"
                : "<h3>" + str(qr, "title") + "</h3><p>推荐人：" + str(agent, "name_background") + " " + str(agent, "name")
                + "</p><img src=\"/" + shareImage(matcher.group(1), matcher.group(2)) + "\">";
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>推广二维码</title></head><body>" + body + "</body></html>";
    }

    /** One page of a category's pictures, page counted from 0. */
    private JsonObject chart(Map<String, String> p) {
        JsonObject type = server.find("chart_types", "id", p.get("type_id"));
        if (type == null) {
            return fail("1307", "分类不存在");
        }
        JsonArray list = new JsonArray();
        for (int i = 1; i <= type.get("count").getAsInt(); i++) {
            list.add(object("image", "/uploads/chart/" + str(type, "id") + "_" + i + ".png"));
        }
        return ok(object("list", page(list, number(p.get("page"), 0), number(p.get("pagesize"), 10))));
    }

    /** The old expand list (ExtensionFragment): is_card "1" once the caller is verified. */
    private JsonObject index(Map<String, String> p) {
        JsonObject result = object("is_card", "1".equals(str(server.agent(p), "is_real_name")) ? "1" : "2");
        result.add("list", page(server.table("expand_items"), number(p.get("page"), 0), number(p.get("pagesize"), 10)));
        return ok(result);
    }
}

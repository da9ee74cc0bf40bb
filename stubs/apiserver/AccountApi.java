/*
 * Stand-in API, account part: forgotten / changed login password, withdrawal PIN, the Mine tab's
 * overview (index, institution and team totals), personal info, and the update download.
 * Its own tables (account.json): institutions and attribution, one row per agent_id.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.object;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.str;

class AccountApi {

    private final ApiServer server;

    AccountApi(ApiServer server) throws IOException {
        this.server = server;
        server.load("account.json");
        server.route("partner/forgetpassword", this::forgetpassword);
        server.route("partner/resetpassword", server.auth(this::resetpassword));
        server.route("partner/setbankpass", server.auth(this::setbankpass));
        server.route("v3/partner/index", server.auth(this::index));
        server.route("partner/institutions", server.auth(p -> ok(totals("institutions", p,
                "fenrun", "withdrawal", "balance", "cash_withdrawal", "cash_fenrun"))));
        server.route("v3/partner/attribution", server.auth(p -> ok(object("list",
                object("returndata", totals("attribution", p, "total_amount", "total_active"))))));
        server.route("v1/partner/index", server.auth(p -> ok(object("list",
                copy(server.agent(p), "name_background", "name", "telephone", "idcode")))));
        server.route("partner/modifypersonal", server.auth(this::modifypersonal));
        server.file("public/changhuoban.apk", "application/vnd.android.package-archive", apk());
    }

    /** A new login password for the agent with that telephone, by SMS code (no login). */
    private JsonObject forgetpassword(Map<String, String> params) {
        JsonObject agent = server.find("agents", "telephone", params.get("telephone"));
        if (agent == null) {
            return fail("1006", "该手机号未注册");
        }
        if (isEmpty(params.get("password"))) {
            return fail("1006", "密码不可为空");
        }
        if (!server.checkSms(params.get("telephone"), params.get("code"))) {
            return fail("1004", "验证码错误");
        }
        agent.addProperty("password", params.get("password"));
        return ok(null);
    }

    /** A new login password for the signed-in agent, by SMS code to its own telephone. */
    private JsonObject resetpassword(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        JsonObject refused = check(agent, params, params.get("telephone"), "password", "partner/resetpassword");
        if (refused != null) {
            return refused;
        }
        agent.addProperty("password", params.get("password"));
        return ok(null);
    }

    /** Sets the signed-in agent's withdrawal PIN, by SMS code to its own telephone. */
    private JsonObject setbankpass(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        JsonObject refused = check(agent, params, params.get("mobile"), "bankpass", "partner/setbankpass");
        if (refused != null) {
            return refused;
        }
        agent.addProperty("bankpass", params.get("bankpass"));
        agent.addProperty("is_pay_password", "1");
        return ok(null);
    }

    /**
     * The refusal of a password change, or null: the telephone must be the agent's own, the new
     * password given, then the SMS code and the safety code issued for the action are spent.
     */
    private JsonObject check(JsonObject agent, Map<String, String> params, String telephone, String password, String action) {
        if (!str(agent, "telephone").equals(telephone)) {
            return fail("1006", "手机号与当前账号不符");
        }
        if (isEmpty(params.get(password))) {
            return fail("1006", "密码不可为空");
        }
        if (!server.checkSms(telephone, params.get("code"))) {
            return fail("1004", "验证码错误");
        }
        if (!server.checkSafety(params, action)) {
            return fail("1005", "安全码已失效，请重新进入页面");
        }
        return null;
    }

    /** The Mine tab's overview of the signed-in agent. */
    private JsonObject index(Map<String, String> params) {
        return ok(copy(server.agent(params), "type", "nickname", "image", "personalmoney", "act_money",
                "is_bind_bank", "is_pay_password", "is_real_name", "cash_is_open", "cash_msg"));
    }

    /** Updates the signed-in agent's profile; the SMS code goes to the current telephone. */
    private JsonObject modifypersonal(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        String telephone = params.get("new_telephone");
        for (String field : new String[]{"name_background", "name", "old_telephone", "new_telephone", "idcode"}) {
            if (isEmpty(params.get(field))) {
                return fail("1006", "资料不可为空");
            }
        }
        if (!str(agent, "telephone").equals(params.get("old_telephone"))) {
            return fail("1006", "原手机号与当前账号不符");
        }
        if (!telephone.matches("1\\d{10}")) {
            return fail("1003", "新手机号格式不正确");
        }
        JsonObject holder = server.find("agents", "telephone", telephone);
        if (holder != null && holder != agent) {
            return fail("1006", "该手机号已被使用");
        }
        if (params.get("idcode").length() != 18) {
            return fail("1006", "身份证号格式不正确");
        }
        if (!server.checkSms(params.get("old_telephone"), params.get("code"))) {
            return fail("1004", "验证码错误");
        }
        agent.addProperty("name_background", params.get("name_background"));
        agent.addProperty("name", params.get("name"));
        agent.addProperty("nickname", params.get("name"));
        agent.addProperty("telephone", telephone);
        agent.addProperty("idcode", params.get("idcode"));
        return ok(null);
    }

    /** The signed-in agent's row of one of this module's tables; "0.00" for an agent without one. */
    private JsonObject totals(String table, Map<String, String> params, String... fields) {
        JsonObject row = server.find(table, "agent_id", params.get("id"));
        JsonObject result = new JsonObject();
        for (String field : fields) {
            result.addProperty(field, row != null ? str(row, field) : "0.00");
        }
        return result;
    }

    private static JsonObject copy(JsonObject row, String... fields) {
        JsonObject result = new JsonObject();
        for (String field : fields) {
            result.addProperty(field, str(row, field));
        }
        return result;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** A small zip standing in for the app's installer. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("stand-in for changhuoban.apk".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}

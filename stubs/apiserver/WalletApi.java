/*
 * Stand-in endpoints of the wallet screens: real-name verification, the settlement bank card,
 * withdrawals and the account ledgers (bill details, withdrawal records, institution balance
 * details). Tables in wallet.json: banks, cards, billing_categories, bills (ledger income and
 * deductions) and cashlogs (withdrawals). Seeded rows carry days_ago + hour, written rows add_time.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.number;
import static apiserver.ApiServer.object;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.str;

class WalletApi {

    /** Withdrawal titles by type: 1 from personalmoney (分润), 2 from act_money (返现). */
    private static final String[] TITLES = {"", "分润提现", "返现提现"};
    /** Withdrawal status texts by state_id. */
    private static final String[] STATES = {"", "审核中", "已到账", "提现失败", "已打款", "已完成"};

    private final ApiServer server;

    WalletApi(ApiServer server) throws IOException {
        this.server = server;
        server.load("wallet.json");
        server.route("partner/identification", server.auth(this::identification));
        server.route("partner/cardlist", server.auth(this::cardlist));
        server.route("partner/detail", server.auth(this::detail));
        server.route("partner/card", server.auth(this::card));
        server.route("system/cashinterface", server.auth(this::cashinterface));
        server.route("system/cash", server.auth(this::cash));
        server.route("system/cashlog", server.auth(this::cashlog));
        server.route("v2/partner/billing_category", server.auth(p -> ok(object("list", server.table("billing_categories")))));
        server.route("v2/partner/agentlog", server.auth(this::agentlog));
        server.route("v2/partner/institutionslog", server.auth(this::institutionslog));
    }

    /** The writes check (and spend) the safety code after the input, so a refused input keeps it. */
    private static JsonObject badSafety() {
        return fail("1004", "安全码已失效，请重新提交");
    }

    /** Takes the name, ID number and ID photos; the agent goes under review (is_real_name "3"). */
    private JsonObject identification(Map<String, String> p) {
        JsonObject agent = server.agent(p);
        if (!"2".equals(str(agent, "is_real_name"))) {
            return fail("3001", "1".equals(str(agent, "is_real_name")) ? "您已通过实名认证" : "实名认证正在审核中");
        }
        String name = p.getOrDefault("name", "").trim();
        String idcode = p.getOrDefault("idcode", "");
        if (name.isEmpty()) {
            return fail("3002", "请填写真实姓名");
        }
        if (!idcode.matches("\\d{17}[\\dXx]")) {
            return fail("3003", "身份证号格式不正确");
        }
        if (!photo(p.get("idimage1")) || !photo(p.get("idimage2"))) {
            return fail("3004", "请上传身份证正反面照片");
        }
        if (!server.checkSafety(p, "partner/identification")) {
            return badSafety();
        }
        agent.addProperty("name", name);
        agent.addProperty("idcode", idcode);
        agent.addProperty("is_real_name", "3");
        return ok(null);
    }

    /** A data URI with a picture after the comma. */
    private static boolean photo(String uri) {
        return uri != null && uri.startsWith("data:image/") && uri.indexOf(',') > 0 && uri.indexOf(',') < uri.length() - 1;
    }

    /** The agent's card; id "" and empty fields when none is bound. */
    private JsonObject cardlist(Map<String, String> p) {
        JsonObject card = server.find("cards", "agent_id", p.get("id"));
        JsonObject list = new JsonObject();
        for (String field : new String[]{"id", "bank", "cardnumber", "name"}) {
            list.addProperty(field, card == null ? "" : str(card, field));
        }
        return ok(object("list", list));
    }

    /** The verified name and ID number, and the banks a card may belong to. */
    private JsonObject detail(Map<String, String> p) {
        JsonObject agent = server.agent(p);
        JsonObject returndata = new JsonObject();
        returndata.addProperty("idcode", str(agent, "idcode"));
        returndata.addProperty("name", str(agent, "name"));
        JsonArray banklist = new JsonArray();
        for (JsonElement bank : server.table("banks")) {
            banklist.add(object("name", str(bank.getAsJsonObject(), "name")));
        }
        returndata.add("banklist", banklist);
        return ok(returndata);
    }

    /** Binds the agent's card, or replaces the one bound; the holder must be the verified person. */
    private JsonObject card(Map<String, String> p) {
        JsonObject agent = server.agent(p);
        if (!"1".equals(str(agent, "is_real_name"))) {
            return fail("3101", "请先实名认证");
        }
        String bank = p.get("bank");
        if (server.find("banks", "name", bank) == null) {
            return fail("3102", "请选择开户银行");
        }
        String number = p.getOrDefault("cardnumber", "");
        if (!number.matches("\\d{16,19}")) {
            return fail("3103", "请输入正确的银行卡号");
        }
        if (!str(agent, "name").equals(p.get("name")) || !str(agent, "idcode").equalsIgnoreCase(p.get("idnumber"))) {
            return fail("3104", "持卡人姓名、身份证号须与实名认证一致");
        }
        if (!server.checkSafety(p, "partner/card")) {
            return badSafety();
        }
        JsonObject card = server.find("cards", "agent_id", p.get("id"));
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", String.valueOf(server.table("cards").size() + 1));
            card.addProperty("agent_id", p.get("id"));
            server.table("cards").add(card);
        }
        card.addProperty("bank", bank);
        card.addProperty("cardnumber", number);
        card.addProperty("name", p.get("name"));
        agent.addProperty("is_bind_bank", "1");
        return ok(null);
    }

    /** Why the agent can't withdraw now (closed, or no card), or null. */
    private JsonObject refusal(JsonObject agent, JsonObject card) {
        if (!"1".equals(str(agent, "cash_is_open"))) {
            String message = str(agent, "cash_msg");
            return fail("4001", message == null || message.isEmpty() ? "暂停提现" : message);
        }
        return card == null ? fail("4002", "请先绑定银行卡") : null;
    }

    /** The card a withdrawal goes to, its bank's logo and the withdrawal tips. */
    private JsonObject cashinterface(Map<String, String> p) {
        JsonObject card = server.find("cards", "agent_id", p.get("id"));
        if (!server.checkSafety(p, "system/cashinterface")) {
            return badSafety();
        }
        JsonObject refusal = refusal(server.agent(p), card);
        if (refusal != null) {
            return refusal;
        }
        JsonObject list = new JsonObject();
        list.addProperty("bank", str(card, "bank"));
        list.addProperty("cardnumber", str(card, "cardnumber"));
        list.addProperty("image", str(server.find("banks", "name", str(card, "bank")), "image"));
        JsonObject returndata = object("cash_tips", server.data().get("cash_tips").getAsString());
        returndata.add("list", list);
        return ok(returndata);
    }

    /** Checks the PIN and the amount, debits the balance of the type and logs the withdrawal. */
    private JsonObject cash(Map<String, String> p) {
        JsonObject agent = server.agent(p);
        JsonObject card = server.find("cards", "agent_id", p.get("id"));
        JsonObject refusal = refusal(agent, card);
        if (refusal != null) {
            return refusal;
        }
        if (!"1".equals(str(agent, "is_pay_password"))) {
            return fail("4003", "请先设置提现密码");
        }
        if (!str(agent, "bankpass").equals(p.get("password"))) {
            return fail("4004", "提现密码错误");
        }
        if (!str(card, "cardnumber").equals(p.get("cardnumber"))) {
            return fail("4005", "提现银行卡有误");
        }
        String type = p.get("type");
        String field = "1".equals(type) ? "personalmoney" : "2".equals(type) ? "act_money" : null;
        if (field == null) {
            return fail("4006", "提现类型有误");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(p.get("price"));
        } catch (RuntimeException e) {
            price = BigDecimal.ZERO;
        }
        if (price.signum() <= 0 || price.scale() > 2) {
            return fail("4007", "请输入正确的提现金额");
        }
        BigDecimal balance = new BigDecimal(str(agent, field));
        if (price.compareTo(balance) > 0) {
            return fail("4008", "可提现余额不足");
        }
        if (!server.checkSafety(p, "system/cash")) {
            return badSafety();
        }
        agent.addProperty(field, balance.subtract(price).setScale(2).toPlainString());
        String number = str(card, "cardnumber");
        JsonObject log = new JsonObject();
        log.addProperty("agent_id", p.get("id"));
        log.addProperty("type", type);
        log.addProperty("price", price.setScale(2).toPlainString());
        log.addProperty("settlement_account", str(card, "bank") + "(" + number.substring(number.length() - 4) + ")");
        log.addProperty("state_id", "1");
        log.addProperty("add_time", Instant.now().getEpochSecond());
        server.table("cashlogs").add(log);
        return ok(null);
    }

    /** The caller's withdrawals, newest first, 10 a page from page 1. */
    private JsonObject cashlog(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject row : newest(server.rows("cashlogs", "agent_id", p.get("id")))) {
            JsonObject item = new JsonObject();
            item.addProperty("title", TITLES[number(str(row, "type"), 0)]);
            item.addProperty("price", str(row, "price"));
            item.addProperty("settlement_account", str(row, "settlement_account"));
            item.addProperty("add_time", String.valueOf(time(row)));
            item.addProperty("state_id", str(row, "state_id"));
            item.addProperty("status", STATES[number(str(row, "state_id"), 0)]);
            list.add(item);
        }
        return page(list, p);
    }

    /**
     * The caller's ledger (bills, and withdrawals as category 4), newest first, filtered by SN,
     * dates (yyyy-MM-dd, both ends included) and the categories type names: [{"type":"2, 3"}].
     */
    private JsonObject agentlog(Map<String, String> p) {
        Set<String> types = null;
        String type = p.getOrDefault("type", "");
        if (!type.isEmpty()) {
            types = new HashSet<>();
            try {
                for (JsonElement category : new Gson().fromJson(type, JsonArray.class)) {
                    types.addAll(Arrays.asList(str(category.getAsJsonObject(), "type").split(",\\s*")));
                }
            } catch (RuntimeException e) {
                return fail("5001", "账单类别有误");
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement bill : server.rows("bills", "agent_id", p.get("id"))) {
            rows.add(bill.getAsJsonObject());
        }
        for (JsonElement cash : server.rows("cashlogs", "agent_id", p.get("id"))) {
            JsonObject row = cash.getAsJsonObject().deepCopy();
            row.addProperty("type", "4");
            row.addProperty("title", TITLES[number(str(cash.getAsJsonObject(), "type"), 0)]);
            row.addProperty("price", "-" + str(row, "price"));
            row.addProperty("pos_sn", "0");
            rows.add(row);
        }
        String sn = p.getOrDefault("pos_sn", "");
        String start = p.getOrDefault("start", "");
        String end = p.getOrDefault("end", "");
        JsonArray list = new JsonArray();
        for (JsonObject row : newest(rows)) {
            String day = day(row);
            if ((types == null || types.contains(str(row, "type"))) && str(row, "pos_sn").contains(sn)
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                JsonObject item = new JsonObject();
                item.addProperty("image", "uploads/bill/" + str(row, "type") + ".png");
                item.addProperty("title", str(row, "title"));
                item.addProperty("add_time", String.valueOf(time(row)));
                item.addProperty("price", str(row, "price"));
                item.addProperty("pos_sn", str(row, "pos_sn"));
                list.add(item);
            }
        }
        return page(list, p);
    }

    /**
     * Withdrawals of the caller's team (the caller and all below it) paid out of its balance,
     * filtered by agent name (keyword), type ("0" all, "1" 分润, "2" 返现) and day (time).
     */
    private JsonObject institutionslog(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "");
        String type = p.getOrDefault("type", "0");
        String time = p.getOrDefault("time", "");
        JsonArray list = new JsonArray();
        for (JsonObject row : newest(server.table("cashlogs"))) {
            JsonObject agent = server.find("agents", "id", str(row, "agent_id"));
            if (inTeam(agent, p.get("id"))
                    && ("0".equals(type) || type.isEmpty() || type.equals(str(row, "type")))
                    && (str(agent, "name_background").contains(keyword) || str(agent, "name").contains(keyword))
                    && (time.isEmpty() || time.equals(day(row)))) {
                JsonObject item = new JsonObject();
                item.addProperty("image", "/" + str(agent, "image"));
                item.addProperty("title", TITLES[number(str(row, "type"), 0)]);
                item.addProperty("name_background", str(agent, "name_background"));
                item.addProperty("price", str(row, "price"));
                item.addProperty("add_time", String.valueOf(time(row)));
                list.add(item);
            }
        }
        return page(list, p);
    }

    /** Whether the agent is the leader or below it. */
    private boolean inTeam(JsonObject agent, String leader) {
        while (agent != null) {
            if (str(agent, "id").equals(leader)) {
                return true;
            }
            agent = server.find("agents", "id", str(agent, "parent_id"));
        }
        return false;
    }

    /** One page ("page" from 1, "pagesize") as returndata.list.data. */
    private static JsonObject page(JsonArray list, Map<String, String> p) {
        int page = Math.max(number(p.get("page"), 1), 1) - 1;
        return ok(object("list", object("data", ApiServer.page(list, page, number(p.get("pagesize"), 10)))));
    }

    /** Unix seconds: written rows keep add_time, seeded rows count days_ago back from today at hour. */
    private static long time(JsonObject row) {
        if (row.has("add_time")) {
            return row.get("add_time").getAsLong();
        }
        return ApiServer.daysAgo(row).atTime(row.get("hour").getAsInt(), 0)
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The row's day as yyyy-MM-dd. */
    private static String day(JsonObject row) {
        return Instant.ofEpochSecond(time(row)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** Newest first; of rows with the same time, the one added later. */
    private static List<JsonObject> newest(Iterable<? extends JsonElement> rows) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement row : rows) {
            sorted.add(0, row.getAsJsonObject());
        }
        sorted.sort(Comparator.<JsonObject>comparingLong(WalletApi::time).reversed());
        return sorted;
    }
}

/*
 * Stand-in API server module for terminals (终端管理): cards and lists per model, transfer to and
 * recall from subordinates with their records, unbinding and moving a merchant's terminal,
 * inventory counts. Own tables in terminals.json: "terminals" (pos_sn, goods_id, agent_id,
 * status, add_time, act_time, merchant_id), "terminal_status", "distributelogs" (one row per
 * transfer or recall: type "1"/"2", from_id → to_id, the SNs moved).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.number;
import static apiserver.ApiServer.object;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.str;

class TerminalApi {

    private final ApiServer server;

    TerminalApi(ApiServer server) throws IOException {
        this.server = server;
        server.load("terminals.json");
        server.route("v4/machine/index", server.auth(this::index));
        server.route("v2/machine/machinelist", server.auth(this::machinelist));
        server.route("v1/machine/status", server.auth(p -> ok(object("list", server.table("terminal_status")))));
        server.route("v1/machine/transfer", server.auth(this::transfer));
        server.route("v1/machine/intransfer", server.auth(this::intransfer));
        server.route("v1/machine/distribute", server.auth(this::distribute));
        server.route("v1/machine/distributelog", server.auth(this::distributelog));
        server.route("machine/logdetail", server.auth(this::logdetail));
        server.route("v1/terminal/unbundling", server.auth(this::unbundling));
        server.route("v1/terminal/transfer", server.auth(this::moveMerchant));
        server.route("v4/machine/inventory", server.auth(this::inventory));
        server.route("v2/machine/inventorydetail", server.auth(this::inventorydetail));
        // The legacy screen's calls (DrawablemachineActivity) take the same fields.
        server.route("machine/transfer", server.auth(this::transfer));
        server.route("machine/intransfer", server.auth(this::intransfer));
        server.route("team/distribute", server.auth(this::distribute));
    }

    /** The terminals the agents own, of a model ("" all) and a platform ("" all). */
    private List<JsonObject> terminals(Set<String> owners, String goodsId, String platformId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : server.table("terminals")) {
            JsonObject terminal = row.getAsJsonObject();
            JsonObject goods = server.find("goods", "id", str(terminal, "goods_id"));
            if (owners.contains(str(terminal, "agent_id"))
                    && (goodsId == null || goodsId.isEmpty() || goodsId.equals(str(terminal, "goods_id")))
                    && (platformId == null || platformId.isEmpty() || goods != null && platformId.equals(str(goods, "platform_id")))) {
                found.add(terminal);
            }
        }
        return found;
    }

    /** How many of the terminals have one of the statuses ("14": 未激活 and 超时未激活). */
    private static String count(List<JsonObject> terminals, String statuses) {
        int n = 0;
        for (JsonObject terminal : terminals) {
            n += statuses.contains(str(terminal, "status")) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    /** Inventory counts: all, activated (已激活/已达标), not activated, overdue not activated. */
    private static JsonObject counts(List<JsonObject> terminals) {
        JsonObject counts = new JsonObject();
        counts.addProperty("entirety", String.valueOf(terminals.size()));
        counts.addProperty("activation", count(terminals, "23"));
        counts.addProperty("inactive", count(terminals, "14"));
        counts.addProperty("time_limit", count(terminals, "4"));
        return counts;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static String day(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** The caller's direct subordinate named by partnerid, or null. */
    private JsonObject subordinate(Map<String, String> params) {
        JsonObject partner = server.find("agents", "id", params.get("partnerid"));
        return partner != null && params.get("id").equals(str(partner, "parent_id")) ? partner : null;
    }

    /** One card per model of the platform, counting the team's terminals. */
    private JsonObject index(Map<String, String> params) {
        Set<String> team = server.team(params.get("id"));
        JsonArray list = new JsonArray();
        for (JsonElement row : server.rows("goods", "platform_id", params.get("type"))) {
            JsonObject goods = row.getAsJsonObject();
            List<JsonObject> terminals = terminals(team, str(goods, "id"), "");
            JsonObject card = new JsonObject();
            card.addProperty("id", str(goods, "id"));
            card.addProperty("title", str(goods, "name"));
            card.addProperty("count", String.valueOf(terminals.size()));
            card.addProperty("can_count", count(terminals, "14"));
            card.addProperty("has_standard_count", count(terminals, "3"));
            card.addProperty("image", "/uploads/machine/" + str(goods, "id") + ".png");
            card.addProperty("background", "/uploads/machine/back" + str(goods, "platform_id") + ".png");
            list.add(card);
        }
        return ok(object("list", page(list, number(params.get("page"), 0), number(params.get("pagesize"), 10))));
    }

    /** The team's terminals of a model, filtered by owner, SN, status and a date range, pages from 1. */
    private JsonObject machinelist(Map<String, String> params) {
        String start = params.getOrDefault("start_time", "");
        String end = params.getOrDefault("end_time", "");
        String status = params.getOrDefault("type", "0");
        String timeField = "1".equals(params.get("type_time")) ? "add_time" : "2".equals(params.get("type_time")) ? "act_time" : null;
        JsonArray data = new JsonArray();
        for (JsonObject terminal : terminals(server.team(params.get("id")), params.get("goods_id"), "")) {
            JsonObject owner = server.find("agents", "id", str(terminal, "agent_id"));
            String time = timeField == null ? null : str(terminal, timeField);
            if (!str(owner, "name").contains(params.getOrDefault("name", ""))
                    || !str(owner, "telephone").contains(params.getOrDefault("telephone", ""))
                    || !str(terminal, "pos_sn").contains(params.getOrDefault("pos_sn", ""))
                    || !status.equals("0") && !status.equals(str(terminal, "status"))
                    || time != null && (time.isEmpty() || !start.isEmpty() && day(time).compareTo(start) < 0
                            || !end.isEmpty() && day(time).compareTo(end) > 0)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("pos_sn", str(terminal, "pos_sn"));
            item.addProperty("status_id", str(terminal, "status"));
            item.addProperty("status", str(server.find("terminal_status", "id", str(terminal, "status")), "name"));
            item.addProperty("time", day(str(terminal, "add_time")));
            item.addProperty("name", str(owner, "name"));
            data.add(item);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total", String.valueOf(data.size()));
        list.add("data", page(data, Math.max(number(params.get("page"), 1) - 1, 0), number(params.get("pagesize"), 10)));
        return ok(object("list", list));
    }

    /** An agent's terminals of a model that can be moved (not activated), within an SN range. */
    private JsonObject stock(String owner, Map<String, String> params) {
        String from = params.getOrDefault("pos_start", "");
        String to = params.getOrDefault("pos_end", "");
        JsonArray list = new JsonArray();
        for (JsonObject terminal : terminals(Collections.singleton(owner), params.get("goods_id"), "")) {
            String sn = str(terminal, "pos_sn");
            if ("14".contains(str(terminal, "status")) && (from.isEmpty() || sn.compareTo(from) >= 0)
                    && (to.isEmpty() || sn.compareTo(to) <= 0)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(terminal, "id"));
                item.addProperty("pos_sn", sn);
                item.addProperty("add_time", str(terminal, "add_time"));
                list.add(item);
            }
        }
        return ok(object("list", page(list, number(params.get("page"), 0), number(params.get("pagesize"), 10))));
    }

    private JsonObject transfer(Map<String, String> params) {
        return stock(params.get("id"), params);
    }

    private JsonObject intransfer(Map<String, String> params) {
        return subordinate(params) == null ? fail("3001", "请选择下级代理") : stock(params.get("partnerid"), params);
    }

    /**
     * Type "1" moves the caller's terminals to a subordinate, "2" takes a subordinate's back; the
     * ids come as arylist [{"posid":"12,13"}]. Records the move for both sides' logs.
     */
    private JsonObject distribute(Map<String, String> params) {
        String type = params.get("type");
        if (subordinate(params) == null) {
            return fail("3001", "请选择下级代理");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return fail("3004", "操作类型错误");
        }
        String from = "1".equals(type) ? params.get("id") : params.get("partnerid");
        String to = "1".equals(type) ? params.get("partnerid") : params.get("id");
        List<JsonObject> chosen = new ArrayList<>();
        try {
            for (JsonElement item : new JsonParser().parse(params.getOrDefault("arylist", "")).getAsJsonArray()) {
                for (String id : str(item.getAsJsonObject(), "posid").split(",")) {
                    JsonObject terminal = server.find("terminals", "id", id.trim());
                    if (terminal == null || !from.equals(str(terminal, "agent_id")) || !"14".contains(str(terminal, "status"))) {
                        return fail("3003", "终端" + (terminal != null ? str(terminal, "pos_sn") : id) + "不可" + ("1".equals(type) ? "划拨" : "回拨"));
                    }
                    chosen.add(terminal);
                }
            }
        } catch (RuntimeException e) {
            chosen.clear();
        }
        if (chosen.isEmpty()) {
            return fail("3002", "请选择机器");
        }
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonArray sns = new JsonArray();
        for (JsonObject terminal : chosen) {
            terminal.addProperty("agent_id", to);
            terminal.addProperty("add_time", now);
            sns.add(str(terminal, "pos_sn"));
        }
        JsonArray logs = server.table("distributelogs");
        JsonObject log = new JsonObject();
        log.addProperty("id", String.valueOf(logs.size() + 1));
        log.addProperty("type", type);
        log.addProperty("from_id", from);
        log.addProperty("to_id", to);
        log.addProperty("goods_name", str(server.find("goods", "id", str(chosen.get(0), "goods_id")), "name"));
        log.addProperty("add_time", now);
        log.add("pos_sn", sns);
        logs.add(log);
        return ok(null);
    }

    /**
     * The caller's records, newest first: type "1" 划出 and "3" 划入 (transfers the caller made or
     * got), "2" 回拨下级 and "4" 上级划走 (recalls the caller made or suffered).
     */
    private JsonObject distributelog(Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        if (!type.matches("[1-4]")) {
            return fail("3004", "记录类型错误");
        }
        String mySide = type.equals("1") || type.equals("4") ? "from_id" : "to_id";
        String otherSide = mySide.equals("from_id") ? "to_id" : "from_id";
        String keyword = params.getOrDefault("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : server.table("distributelogs")) {
            JsonObject log = row.getAsJsonObject();
            if (str(log, "type").equals(type.equals("1") || type.equals("3") ? "1" : "2") && params.get("id").equals(str(log, mySide))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(log, "id"));
                item.addProperty("goods_name", str(log, "goods_name"));
                item.addProperty("number", String.valueOf(log.getAsJsonArray("pos_sn").size()));
                item.addProperty("name", str(server.find("agents", "id", str(log, otherSide)), "name_background"));
                item.addProperty("add_time", str(log, "add_time"));
                if (str(item, "goods_name").contains(keyword) || str(item, "name").contains(keyword)) {
                    found.add(item);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject item) -> Long.parseLong(str(item, "add_time"))).reversed());
        return ok(object("list", page(array(found), number(params.get("page"), 0), number(params.get("pagesize"), 10))));
    }

    /** The SNs one record moved, for either side of it. */
    private JsonObject logdetail(Map<String, String> params) {
        JsonObject log = server.find("distributelogs", "id", params.get("running_id"));
        if (log == null || !params.get("id").equals(str(log, "from_id")) && !params.get("id").equals(str(log, "to_id"))) {
            return fail("3005", "记录不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement sn : log.getAsJsonArray("pos_sn")) {
            list.add(object("pos_sn", sn.getAsString()));
        }
        return ok(object("list", page(list, number(params.get("page"), 0), number(params.get("pagesize"), 10))));
    }

    /** The caller's merchant whose terminal has the SN, or null. */
    private JsonObject merchant(Map<String, String> params) {
        String sn = params.get("pos_sn");
        for (JsonElement row : server.rows("merchants", "pos_sn", sn)) {
            if (!sn.isEmpty() && params.get("id").equals(str(row.getAsJsonObject(), "agent_id"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Unbinds the terminal from the caller's merchant; it goes back to stock, not activated. */
    private JsonObject unbundling(Map<String, String> params) {
        JsonObject merchant = merchant(params);
        if (merchant == null) {
            return fail("3006", "请选择已绑定终端的商户");
        }
        JsonObject terminal = server.find("terminals", "pos_sn", params.get("pos_sn"));
        merchant.addProperty("pos_sn", "");
        if (terminal != null) {
            terminal.addProperty("merchant_id", "");
            terminal.addProperty("status", "1");
            terminal.addProperty("act_time", "");
        }
        return ok(null);
    }

    /** Moves the caller's merchant and its terminal to a direct subordinate. */
    private JsonObject moveMerchant(Map<String, String> params) {
        JsonObject merchant = merchant(params);
        if (merchant == null) {
            return fail("3006", "请选择已绑定终端的商户");
        }
        if (subordinate(params) == null) {
            return fail("3001", "请选择下级代理");
        }
        JsonObject terminal = server.find("terminals", "pos_sn", params.get("pos_sn"));
        merchant.addProperty("agent_id", params.get("partnerid"));
        if (terminal != null) {
            terminal.addProperty("agent_id", params.get("partnerid"));
        }
        return ok(null);
    }

    /** Counts for the whole team, the caller's own stock and the subordinates' stock. */
    private JsonObject inventory(Map<String, String> params) {
        String me = params.get("id");
        List<JsonObject> all = terminals(server.team(me), params.get("type"), params.get("receive_type"));
        List<JsonObject> my = new ArrayList<>();
        List<JsonObject> lower = new ArrayList<>();
        for (JsonObject terminal : all) {
            (me.equals(str(terminal, "agent_id")) ? my : lower).add(terminal);
        }
        JsonObject returndata = object("all", counts(all));
        returndata.add("my", counts(my));
        returndata.add("lower", counts(lower));
        return ok(returndata);
    }

    /** One row per direct subordinate (its whole team's terminals), by name, 20 a page from 0. */
    private JsonObject inventorydetail(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement row : server.rows("agents", "parent_id", params.get("id"))) {
            JsonObject agent = row.getAsJsonObject();
            if (str(agent, "name").contains(params.getOrDefault("name", ""))) {
                JsonObject item = counts(terminals(server.team(str(agent, "id")), params.get("type"), ""));
                item.addProperty("name", str(agent, "name"));
                list.add(item);
            }
        }
        return ok(object("list", page(list, number(params.get("page"), 0), number(params.get("pagesize"), 20))));
    }
}

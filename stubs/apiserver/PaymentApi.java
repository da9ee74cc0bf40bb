/*
 * The stand-in's goods-payment (货款) endpoints and the profit-share (分润) and cashback (返现)
 * ledgers: debts a superior sets for and writes off its direct subordinates, the flow of those
 * changes, and the ledger rows, seeded from payment.json.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.number;
import static apiserver.ApiServer.object;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.str;

class PaymentApi {

    /** Repayment methods by setpayment's type, named as the radios of 设置货款 name them. */
    private static final String[] METHODS = {"无", "还款方式一", "还款方式二", "还款方式三"};
    /** Profit-share row types 1-2 and cashback row types 1-4, named as the screens' tabs. */
    private static final String[] FENRUN_TYPES = {"", "激活返现", "达标返现"};
    private static final String[] CASHBACK_TYPES = {"", "其他", "激活返现", "达标返现", "扣款"};
    /** How the screens that show a time as it comes want it. */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final ApiServer server;

    PaymentApi(ApiServer server) throws IOException {
        this.server = server;
        server.load("payment.json");
        server.route("payment/mypayment", server.auth(this::mypayment));
        server.route("payment/lowerdebt", server.auth(this::lowerdebt));
        server.route("payment/setpayment", server.auth(this::setpayment));
        server.route("payment/chargeoffs", server.auth(this::chargeoffs));
        server.route("payment/mynew", server.auth(this::mynew));
        server.route("v3/bill/fenrundetail", server.auth(this::fenrundetail));
        server.route("v2/partner/detail", server.auth(this::detail));
    }

    /** The caller's own debt and method, and the total its subordinates owe it. */
    private JsonObject mypayment(Map<String, String> params) {
        JsonObject mine = null;
        BigDecimal lower = BigDecimal.ZERO;
        for (JsonElement row : server.table("payment_debts")) {
            JsonObject debt = row.getAsJsonObject();
            if (params.get("id").equals(str(debt, "debtor_id"))) {
                mine = debt;
            }
            if (params.get("id").equals(str(debt, "creditor_id"))) {
                lower = lower.add(new BigDecimal(str(debt, "price")));
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("price", mine != null ? str(mine, "price") : "0.00");
        list.addProperty("type", METHODS[mine != null ? number(str(mine, "type"), 0) : 0]);
        list.addProperty("lower_price", money(lower));
        return ok(object("list", list));
    }

    /** What each subordinate owes the caller, 10 a page from page 1. */
    private JsonObject lowerdebt(Map<String, String> params) {
        JsonArray data = new JsonArray();
        for (JsonElement row : server.rows("payment_debts", "creditor_id", params.get("id"))) {
            JsonObject debt = row.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", str(server.find("agents", "id", str(debt, "debtor_id")), "name"));
            item.addProperty("price", str(debt, "price"));
            item.addProperty("type", METHODS[number(str(debt, "type"), 0)]);
            data.add(item);
        }
        return ok(object("list", object("data", page(data, params, 1))));
    }

    /** Adds price to a direct subordinate's debt and sets its repayment method (type 1-3). */
    private JsonObject setpayment(Map<String, String> params) {
        JsonObject fault = check(params);
        if (fault != null) {
            return fault;
        }
        int type = number(params.get("type"), 0);
        if (type < 1 || type > 3) {
            return fail("1203", "请选择还款方式");
        }
        JsonObject debt = debt(params);
        if (debt == null) {
            debt = new JsonObject();
            debt.addProperty("creditor_id", params.get("id"));
            debt.addProperty("debtor_id", params.get("partner_id"));
            debt.addProperty("price", "0.00");
            server.table("payment_debts").add(debt);
        }
        debt.addProperty("price", money(new BigDecimal(str(debt, "price")).add(new BigDecimal(params.get("price")))));
        debt.addProperty("type", String.valueOf(type));
        flow(params, "1");
        return ok(null);
    }

    /** Takes price off a direct subordinate's debt; no more than it owes. */
    private JsonObject chargeoffs(Map<String, String> params) {
        JsonObject fault = check(params);
        if (fault != null) {
            return fault;
        }
        JsonObject debt = debt(params);
        BigDecimal left = new BigDecimal(debt != null ? str(debt, "price") : "0").subtract(new BigDecimal(params.get("price")));
        if (left.signum() < 0) {
            return fail("1204", "销账金额不能大于欠款金额");
        }
        debt.addProperty("price", money(left));
        flow(params, "2");
        return ok(null);
    }

    /** The failure for a partner_id that is no direct subordinate, or a price that is no amount; else null. */
    private JsonObject check(Map<String, String> params) {
        JsonObject partner = server.find("agents", "id", params.get("partner_id"));
        if (partner == null || !params.get("id").equals(str(partner, "parent_id"))) {
            return fail("1201", "该代理不是您的直属下级");
        }
        String price = params.getOrDefault("price", "");
        if (!price.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(price).signum() == 0) {
            return fail("1202", "请输入正确的金额");
        }
        return null;
    }

    /** The debt the partner owes the caller, or null. */
    private JsonObject debt(Map<String, String> params) {
        for (JsonElement row : server.rows("payment_debts", "creditor_id", params.get("id"))) {
            if (params.get("partner_id").equals(str(row.getAsJsonObject(), "debtor_id"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs a change of the partner's debt: kind 1 new, 2 repaid. */
    private void flow(Map<String, String> params, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("creditor_id", params.get("id"));
        row.addProperty("debtor_id", params.get("partner_id"));
        row.addProperty("kind", kind);
        row.addProperty("price", money(new BigDecimal(params.get("price"))));
        row.addProperty("time", Instant.now().getEpochSecond());
        server.table("payment_flow").add(row);
    }

    /**
     * The flow, newest first, 10 a page from page 1: type 1 我的新增 and 2 我的还款 (the caller
     * owes; the other side is its superior), 3 下级新增 and 4 下级还款 (its subordinates owe).
     */
    private JsonObject mynew(Map<String, String> params) {
        int type = number(params.get("type"), 0);
        if (type < 1 || type > 4) {
            return fail("1203", "流水类型不正确");
        }
        String side = type <= 2 ? "debtor_id" : "creditor_id";
        String other = type <= 2 ? "creditor_id" : "debtor_id";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : server.rows("payment_flow", side, params.get("id"))) {
            if (str(row.getAsJsonObject(), "kind").equals(type % 2 == 1 ? "1" : "2")) {
                found.add(row.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong(PaymentApi::seconds).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : found) {
            JsonObject agent = server.find("agents", "id", str(row, other));
            JsonObject item = new JsonObject();
            item.addProperty("name", str(agent, "name"));
            item.addProperty("telephone", str(agent, "telephone"));
            item.addProperty("add_time", time(row).format(SHOWN));
            item.addProperty("price", str(row, "price"));
            data.add(item);
        }
        return ok(object("list", object("data", page(data, params, 1))));
    }

    /** The caller's profit-share rows of a type (1-2), 10 a page from page 0, with their total. */
    private JsonObject fenrundetail(Map<String, String> params) {
        String start = params.getOrDefault("start_time", "");
        String end = params.getOrDefault("end_time", "");
        JsonObject fault = range(start, end);
        if (fault != null) {
            return fault;
        }
        // The screen asks for both dates in one month.
        if (!start.isEmpty() && !start.substring(0, 7).equals(end.substring(0, 7))) {
            return fail("1205", start.substring(0, 4).equals(end.substring(0, 4)) ? "不能跨月查询" : "不能跨年查询");
        }
        int type = number(params.get("type"), 0);
        if (type < 1 || type > 2) {
            return fail("1203", "类型不正确");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray data = new JsonArray();
        for (JsonObject row : ledger("fenrun_ledger", params, start, end)) {
            total = total.add(new BigDecimal(str(row, "price")));
            JsonObject item = new JsonObject();
            item.addProperty("name", str(row, "name"));
            item.addProperty("pos_sn", str(row, "pos_sn"));
            item.addProperty("type_name", FENRUN_TYPES[type]);
            item.addProperty("add_time", String.valueOf(seconds(row)));
            item.addProperty("price", str(row, "price"));
            data.add(item);
        }
        JsonObject returndata = new JsonObject();
        returndata.addProperty("fenrun", money(total));
        returndata.add("arylist", object("data", page(data, params, 0)));
        return ok(returndata);
    }

    /** The caller's cashback rows of a type (1-4), 10 a page from page 0; the total beside code. */
    private JsonObject detail(Map<String, String> params) {
        String start = params.getOrDefault("start", "");
        String end = params.getOrDefault("end", "");
        JsonObject fault = range(start, end);
        if (fault != null) {
            return fault;
        }
        int type = number(params.get("type"), 0);
        if (type < 1 || type > 4) {
            return fail("1203", "类型不正确");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonObject row : ledger("cashback_ledger", params, start, end)) {
            total = total.add(new BigDecimal(str(row, "price")));
            JsonObject item = new JsonObject();
            item.addProperty("name", str(row, "name"));
            item.addProperty("pos_sn", str(row, "pos_sn"));
            item.addProperty("type", CASHBACK_TYPES[type]);
            item.addProperty("add_time", time(row).format(SHOWN));
            item.addProperty("price", str(row, "price"));
            list.add(item);
        }
        JsonObject reply = ok(object("list", page(list, params, 0)));
        reply.addProperty("price", money(total));
        return reply;
    }

    /** The failure for dates (yyyy-MM-dd) given one without the other, unreadable or in the wrong order; else null. */
    private static JsonObject range(String start, String end) {
        if (start.isEmpty() != end.isEmpty()) {
            return fail("1205", start.isEmpty() ? "请输入开始时间" : "请输入结束时间");
        }
        try {
            if (!start.isEmpty() && LocalDate.parse(start).isAfter(LocalDate.parse(end))) {
                return fail("1205", "开始时间不能晚于结束时间");
            }
        } catch (DateTimeParseException e) {
            return fail("1205", "日期格式不正确");
        }
        return null;
    }

    /** The caller's rows of a ledger of the requested type, by SN, owner name and dates, newest first. */
    private List<JsonObject> ledger(String table, Map<String, String> params, String start, String end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.rows(table, "agent_id", params.get("id"))) {
            JsonObject row = element.getAsJsonObject();
            String day = time(row).toLocalDate().toString();
            if (str(row, "type").equals(params.get("type"))
                    && str(row, "pos_sn").contains(params.getOrDefault("pos_sn", ""))
                    && str(row, "name").contains(params.getOrDefault("name", ""))
                    && (start.isEmpty() || day.compareTo(start) >= 0 && day.compareTo(end) <= 0)) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparingLong(PaymentApi::seconds).reversed());
        return found;
    }

    /** A row's time: its own "time" in unix seconds (rows written here), else days_ago and hour (seeded rows). */
    private static LocalDateTime time(JsonObject row) {
        if (row.has("time")) {
            return LocalDateTime.ofInstant(Instant.ofEpochSecond(row.get("time").getAsLong()), ZoneId.systemDefault());
        }
        return ApiServer.daysAgo(row).atTime(row.get("hour").getAsInt(), 0);
    }

    private static long seconds(JsonObject row) {
        return time(row).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The requested page of a list whose pages count from first, 10 rows unless pagesize says. */
    private static JsonArray page(JsonArray rows, Map<String, String> params, int first) {
        return ApiServer.page(rows, Math.max(number(params.get("page"), first) - first, 0), number(params.get("pagesize"), 10));
    }
}

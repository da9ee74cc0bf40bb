/*
 * Stand-in API server module for the home tab (首页) and the agents: the dashboard figures, the
 * notice ticker, popup, messages and help articles, the agent lists and details, and the
 * settlement-cost rules of a subordinate and of oneself. Figures come from the core transactions
 * (successful ones of the agent and everyone under it); terminal counts from the "terminals" table
 * when it is there. Own tables in home.json: "popup", "announcements" (type 1-4 help centre tabs,
 * 5 messages), "vindex_rates", "platform_rules" (settlement bounds per platform), "settlements"
 * (per partner and platform, rates as fractions), "cash_plans" and "cash" (activation cashback
 * per partner and plan), "partner_costs" (优享 rates and surcharge per partner).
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
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.number;
import static apiserver.ApiServer.object;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.str;

class HomeApi {

    private static final String[] RATES = {"credit_card", "debit_card", "cloud", "sweep"};
    private static final String[] RATE_NAMES = {"信用卡", "借记卡", "云闪付", "扫码"};
    private static final String[] CASH = {"freeze", "act_money", "standard", "standard_cash", "day_numbers"};
    /** team/detail's type → period. */
    private static final Map<String, String> PERIODS = Map.of("1", "yesterday", "2", "month", "3", "lastmonth", "4", "all");

    private final ApiServer server;

    HomeApi(ApiServer server) throws IOException {
        this.server = server;
        server.load("home.json");
        server.route("v3/vindex/index", server.auth(this::vindex));
        server.route("v1/homepage/announcement", server.auth(this::ticker));
        server.route("system/popup_window", server.auth(p -> ok(server.data().get("popup"))));
        server.route("v2/homepage/announcementlist", server.auth(this::announcementlist));
        server.route("v1/partner/agentmanagement", server.auth(this::agentmanagement));
        server.route("v3/partner/organizationManagement", server.auth(this::organization));
        server.route("team/detail", server.auth(this::detail));
        server.route("v4/analysis/settlement", server.auth(this::settlement));
        server.route("v4/analysis/mysettlement", server.auth(p -> settlement(p.get("id"), p.get("id"), p.get("type"))));
        server.route("v4/analysis/setsettlement", server.auth(this::setsettlement));
        server.route("v2/analysis/setplay", server.auth(this::setplay));
        server.route("v1/partner/setoptimal", server.auth(this::setoptimal));
        server.route("v1/partner/setsurcharge", server.auth(this::setsurcharge));
        server.route("v1/partner/switchwithdrawal", server.auth(this::switchwithdrawal));
        server.route("analysis/playlist", server.auth(this::playlist));
    }

    /** The agent itself or its upline directly under the top agent; null when it is not under it. */
    private JsonObject under(JsonObject agent, String top) {
        for (JsonObject a = agent; a != null; a = server.find("agents", "id", str(a, "parent_id"))) {
            if (top.equals(str(a, "parent_id"))) {
                return a;
            }
        }
        return null;
    }

    /** The failure for a partner that doesn't exist or isn't under the caller, else null. */
    private JsonObject refuse(String caller, String partnerId) {
        JsonObject partner = server.find("agents", "id", partnerId);
        if (partner == null) {
            return fail("1102", "代理不存在");
        }
        return under(partner, caller) == null ? fail("1103", "无权操作该代理") : null;
    }

    /** The day of a unix-seconds time, or null when there is none. */
    private static LocalDate date(String seconds) {
        try {
            return Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether a day lies in a period: today, yesterday, month (this month), lastmonth, or all. */
    private static boolean within(LocalDate day, String period) {
        LocalDate today = LocalDate.now();
        if (day == null) {
            return false;
        }
        switch (period) {
            case "today":
                return day.equals(today);
            case "yesterday":
                return day.equals(today.minusDays(1));
            case "month":
                return YearMonth.from(day).equals(YearMonth.from(today));
            case "lastmonth":
                return YearMonth.from(day).equals(YearMonth.from(today).minusMonths(1));
            default:
                return true;
        }
    }

    /** The agents' successful transactions. */
    private List<JsonObject> trades(Set<String> agents) {
        List<JsonObject> trades = new ArrayList<>();
        for (JsonElement row : server.table("transactions")) {
            JsonObject trade = row.getAsJsonObject();
            if (agents.contains(str(trade, "agent_id")) && "1".equals(str(trade, "status"))) {
                trades.add(trade);
            }
        }
        return trades;
    }

    /** The trade total in a period, 元 with 2 decimals. */
    private static BigDecimal amount(List<JsonObject> trades, String period) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject trade : trades) {
            if (within(ApiServer.daysAgo(trade), period)) {
                sum = sum.add(trade.get("amount").getAsBigDecimal());
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** How many merchants or terminals (field) had their first trade in a period: new ones, activations. */
    private static int firsts(List<JsonObject> trades, String field, String period) {
        Map<String, LocalDate> first = new HashMap<>();
        for (JsonObject trade : trades) {
            first.merge(str(trade, field), ApiServer.daysAgo(trade), (a, b) -> a.isBefore(b) ? a : b);
        }
        int n = 0;
        for (LocalDate day : first.values()) {
            n += within(day, period) ? 1 : 0;
        }
        return n;
    }

    /** This month's, today's and yesterday's figure of a type for the caller's team: 1 trade amount, 2 new merchants, 3 分润, 4 返现. */
    private JsonObject vindex(Map<String, String> params) {
        List<JsonObject> trades = trades(server.team(params.get("id")));
        JsonObject rates = server.data().getAsJsonObject("vindex_rates");
        JsonObject figures = new JsonObject();
        for (String period : new String[]{"month", "today", "yesterday"}) {
            switch (params.getOrDefault("type", "")) {
                case "1":
                    figures.addProperty(period, amount(trades, period).toPlainString());
                    break;
                case "2":
                    figures.addProperty(period, String.valueOf(firsts(trades, "merchant_id", period)));
                    break;
                case "3":
                    figures.addProperty(period, amount(trades, period).multiply(rates.get("profit").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    break;
                case "4":
                    figures.addProperty(period, rates.get("cashback").getAsBigDecimal().multiply(BigDecimal.valueOf(firsts(trades, "pos_sn", period))).setScale(2).toPlainString());
                    break;
                default:
                    return fail("1201", "统计类型不正确");
            }
        }
        return ok(figures);
    }

    /** The announcements of a type, newest first. */
    private JsonArray notices(String type) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement row : server.rows("announcements", "type", type)) {
            notices.add(row.getAsJsonObject());
        }
        notices.sort((a, b) -> Long.compare(Long.parseLong(str(b, "ctime")), Long.parseLong(str(a, "ctime"))));
        JsonArray sorted = new JsonArray();
        notices.forEach(sorted::add);
        return sorted;
    }

    /** The ticker: the three newest messages' titles and summaries. */
    private JsonObject ticker(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement row : page(notices("5"), 0, 3)) {
            JsonObject item = object("title", str(row.getAsJsonObject(), "title"));
            item.addProperty("summary", str(row.getAsJsonObject(), "summary"));
            list.add(item);
        }
        return ok(object("list", list));
    }

    /** Help articles (type 1-4) or messages (5), newest first, pages from 0. */
    private JsonObject announcementlist(Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        if (!type.matches("[1-5]")) {
            return fail("1201", "消息类型不正确");
        }
        return ok(object("list", page(notices(type), number(params.get("page"), 0), number(params.get("pagesize"), 10))));
    }

    /** An agent as the agent lists show it. */
    private static JsonObject item(JsonObject agent) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "image", "name_background", "telephone", "type", "is_real_name"}) {
            item.addProperty(field, str(agent, field));
        }
        LocalDate added = date(str(agent, "add_time"));
        item.addProperty("add_time", added != null ? added.toString() : "");
        return item;
    }

    private static boolean matches(JsonObject agent, String keyword) {
        return str(agent, "name").contains(keyword) || str(agent, "name_background").contains(keyword)
                || str(agent, "telephone").contains(keyword);
    }

    /**
     * The caller's agents: type 1 direct (reviewed), 2 indirect (with the direct one they are
     * under), 3 direct not yet reviewed; filtered by keyword, pages from 1 (0 reads as 1); the
     * three counts are unfiltered.
     */
    private JsonObject agentmanagement(Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "");
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        int[] counts = new int[3];
        for (JsonElement row : server.table("agents")) {
            JsonObject agent = row.getAsJsonObject();
            JsonObject top = under(agent, params.get("id"));
            if (top == null) {
                continue;
            }
            int kind = top != agent ? 1 : "0".equals(str(agent, "audited")) ? 2 : 0;
            counts[kind]++;
            if (matches(agent, keyword)) {
                JsonObject item = item(agent);
                if (kind == 1) {
                    item.addProperty("under_name", str(top, "name_background"));
                }
                lists[kind].add(item);
            }
        }
        int type = number(params.get("type"), 0);
        if (type < 1 || type > 3) {
            return fail("1201", "代理类型不正确");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count_under", String.valueOf(counts[0]));
        reply.addProperty("count_indirect", String.valueOf(counts[1]));
        reply.addProperty("count_noname", String.valueOf(counts[2]));
        reply.add("arylist", page(lists[type - 1], Math.max(number(params.get("page"), 1), 1) - 1, number(params.get("pagesize"), 10)));
        return ok(reply);
    }

    /** Everyone under the caller (大团长's organisation), filtered by keyword, pages from 1. */
    private JsonObject organization(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (String id : server.team(params.get("id"))) {
            JsonObject agent = server.find("agents", "id", id);
            if (!id.equals(params.get("id")) && matches(agent, params.getOrDefault("keyword", ""))) {
                list.add(item(agent));
            }
        }
        return ok(object("arylist", page(list, Math.max(number(params.get("page"), 1), 1) - 1, number(params.get("pagesize"), 10))));
    }

    /**
     * A subordinate with his team: terminals (countpos) and activated ones (inact), agents new
     * this month and in all, and for the period of type (1 yesterday, 2 this month, 3 last month,
     * 4 all) the activations and trade amount.
     */
    private JsonObject detail(Map<String, String> params) {
        String partnerId = params.get("partnerid");
        JsonObject refused = refuse(params.get("id"), partnerId);
        if (refused != null) {
            return refused;
        }
        String period = PERIODS.get(params.getOrDefault("type", ""));
        if (period == null) {
            return fail("1201", "统计类型不正确");
        }
        Set<String> team = server.team(partnerId);
        int terminals = 0;
        int activated = 0;
        JsonArray table = server.table("terminals");
        for (JsonElement row : table != null ? table : new JsonArray()) {
            JsonObject terminal = row.getAsJsonObject();
            if (team.contains(str(terminal, "agent_id"))) {
                terminals++;
                activated += "2".equals(str(terminal, "status")) || "3".equals(str(terminal, "status")) ? 1 : 0;
            }
        }
        int month = 0;
        for (String id : team) {
            month += !id.equals(partnerId) && within(date(str(server.find("agents", "id", id), "add_time")), "month") ? 1 : 0;
        }
        List<JsonObject> trades = trades(team);
        JsonObject partner = server.find("agents", "id", partnerId);
        JsonObject detail = new JsonObject();
        detail.addProperty("image", str(partner, "image"));
        detail.addProperty("name", str(partner, "name"));
        detail.addProperty("telephone", str(partner, "telephone"));
        detail.addProperty("countpos", String.valueOf(terminals));
        detail.addProperty("inact", String.valueOf(activated));
        detail.addProperty("monthpartner", String.valueOf(month));
        detail.addProperty("allpartner", String.valueOf(team.size() - 1));
        detail.addProperty("act_number", String.valueOf(firsts(trades, "pos_sn", period)));
        detail.addProperty("transaction_amount", amount(trades, period).toPlainString());
        return ok(detail);
    }

    /** The partner's row of a table (with field = value when a field is given), or null. */
    private JsonObject row(String table, String partnerId, String field, String value) {
        for (JsonElement row : server.rows(table, "partner_id", partnerId)) {
            if (field == null || value.equals(str(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The partner's row as row() finds it, added to the table when missing. */
    private JsonObject made(String table, String partnerId, String field, String value) {
        JsonObject row = row(table, partnerId, field, value);
        if (row == null) {
            row = object("partner_id", partnerId);
            if (field != null) {
                row.addProperty(field, value);
            }
            server.table(table).add(row);
        }
        return row;
    }

    /** A rate (fraction) of a row, 0 when the row or the rate is missing. */
    private static BigDecimal fraction(JsonObject row, String field) {
        return row != null && row.has(field) ? row.get(field).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** A number the user typed, or null when it isn't one or is negative. */
    private static BigDecimal decimal(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() < 0 ? null : value;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private JsonObject settlement(Map<String, String> params) {
        JsonObject refused = refuse(params.get("id"), params.get("partnerid"));
        return refused != null ? refused : settlement(params.get("id"), params.get("partnerid"), params.get("type"));
    }

    /**
     * A partner's settlement rules on a platform (the first one when none is named): type is the
     * viewer's grade, lower_is_audit 1 reviewed / 2 not yet; rates are fractions, the cash plans
     * those of the platform with the partner's amounts ("0" when unset).
     */
    private JsonObject settlement(String viewerId, String partnerId, String platformId) {
        if (platformId == null) {
            platformId = str(server.table("platforms").get(0).getAsJsonObject(), "id");
        }
        JsonObject rule = server.find("platform_rules", "platform_id", platformId);
        if (rule == null) {
            return fail("1201", "平台不存在");
        }
        JsonObject partner = server.find("agents", "id", partnerId);
        JsonObject reply = new JsonObject();
        reply.addProperty("type", number(str(server.find("agents", "id", viewerId), "type"), 0));
        reply.addProperty("lower_is_audit", "0".equals(str(partner, "audited")) ? 2 : 1);
        JsonObject own = row("settlements", partnerId, "platform_id", platformId);
        JsonObject user = new JsonObject();
        for (String rate : RATES) {
            user.addProperty(rate, fraction(own, rate));
        }
        user.addProperty("cap_values", own != null ? str(own, "cap_values") : null);
        reply.add("user_settlement", user);
        reply.add("minimum", rule.get("minimum"));
        reply.add("highest", rule.get("highest"));
        JsonArray cash = new JsonArray();
        for (JsonElement row : server.rows("cash_plans", "platform_id", platformId)) {
            JsonObject plan = row.getAsJsonObject();
            JsonObject amounts = row("cash", partnerId, "type", str(plan, "type"));
            JsonObject item = object("name", str(plan, "name"));
            item.add("type", plan.get("type"));
            for (String field : CASH) {
                item.addProperty(field, amounts != null ? str(amounts, field) : "0");
            }
            cash.add(item);
        }
        reply.add("cash", cash);
        JsonObject costs = row("partner_costs", partnerId, null, null);
        JsonObject optimal = new JsonObject();
        JsonObject surcharge = new JsonObject();
        optimal.addProperty("optimal_credit", fraction(costs, "optimal_credit"));
        optimal.addProperty("optimal_cloud", fraction(costs, "optimal_cloud"));
        surcharge.addProperty("point", fraction(costs, "point"));
        surcharge.addProperty("poundage", costs != null && costs.has("poundage") ? str(costs, "poundage") : "0");
        reply.add("user_optimal", optimal);
        reply.add("user_surcharge", surcharge);
        reply.add("switch_withdrawal", object("switch_withdrawal", "1".equals(str(partner, "cash_is_open")) ? "1" : "2"));
        return ok(reply);
    }

    /**
     * Sets a subordinate's settlement cost on a platform: the four rates in percent within the
     * platform's bounds, the cap a whole number within its bounds. The subordinate counts as
     * reviewed from then on.
     */
    private JsonObject setsettlement(Map<String, String> params) {
        String partnerId = params.get("partnerid");
        JsonObject refused = refuse(params.get("id"), partnerId);
        if (refused != null) {
            return refused;
        }
        JsonObject rule = server.find("platform_rules", "platform_id", params.get("type"));
        if (rule == null) {
            return fail("1201", "平台不存在");
        }
        JsonObject min = rule.getAsJsonObject("minimum");
        JsonObject max = rule.getAsJsonObject("highest");
        JsonObject values = new JsonObject();
        for (int i = 0; i < RATES.length; i++) {
            BigDecimal value = decimal(params.get(RATES[i]));
            BigDecimal low = min.get(RATES[i]).getAsBigDecimal().movePointRight(2).stripTrailingZeros();
            BigDecimal high = max.get(RATES[i]).getAsBigDecimal().movePointRight(2).stripTrailingZeros();
            if (value == null || value.compareTo(low) < 0 || value.compareTo(high) > 0) {
                return fail("1202", "请按范围" + low.toPlainString() + "-" + high.toPlainString() + "输入" + RATE_NAMES[i] + "值");
            }
            values.addProperty(RATES[i], value.movePointLeft(2));
        }
        int cap = number(params.get("cap_values"), -1);
        if (cap < number(str(min, "cap_values"), 0) || cap > number(str(max, "cap_values"), 0)) {
            return fail("1202", "请按范围" + str(min, "cap_values") + "-" + str(max, "cap_values") + "输入封顶值");
        }
        values.addProperty("cap_values", String.valueOf(cap));
        JsonObject row = made("settlements", partnerId, "platform_id", params.get("type"));
        for (Map.Entry<String, JsonElement> value : values.entrySet()) {
            row.add(value.getKey(), value.getValue());
        }
        server.find("agents", "id", partnerId).addProperty("audited", "1");
        return ok(null);
    }

    /** Sets a subordinate's activation cashback of one plan; the amounts are numbers ≥ 0. */
    private JsonObject setplay(Map<String, String> params) {
        String partnerId = params.get("partnerid");
        JsonObject refused = refuse(params.get("id"), partnerId);
        if (refused != null) {
            return refused;
        }
        if (server.find("cash_plans", "type", params.get("type")) == null) {
            return fail("1201", "返现方案不存在");
        }
        for (String field : CASH) {
            if (decimal(params.get(field)) == null) {
                return fail("1202", "请输入正确的返现金额");
            }
        }
        JsonObject row = made("cash", partnerId, "type", params.get("type"));
        for (String field : CASH) {
            row.addProperty(field, params.get(field).trim());
        }
        return ok(null);
    }

    /** Sets a subordinate's 优享 settlement rates (percent). */
    private JsonObject setoptimal(Map<String, String> params) {
        JsonObject refused = refuse(params.get("id"), params.get("partner_id"));
        if (refused != null) {
            return refused;
        }
        BigDecimal credit = decimal(params.get("optimal_credit"));
        BigDecimal cloud = decimal(params.get("optimal_cloud"));
        if (credit == null || cloud == null) {
            return fail("1202", "请输入正确的费率");
        }
        JsonObject row = made("partner_costs", params.get("partner_id"), null, null);
        row.addProperty("optimal_credit", credit.movePointLeft(2));
        row.addProperty("optimal_cloud", cloud.movePointLeft(2));
        return ok(null);
    }

    /** Sets a subordinate's surcharge: tax point (percent) and withdrawal fee (元). */
    private JsonObject setsurcharge(Map<String, String> params) {
        JsonObject refused = refuse(params.get("id"), params.get("partner_id"));
        if (refused != null) {
            return refused;
        }
        BigDecimal point = decimal(params.get("point"));
        BigDecimal poundage = decimal(params.get("poundage"));
        if (point == null || poundage == null) {
            return fail("1202", "请输入正确的附加费");
        }
        JsonObject row = made("partner_costs", params.get("partner_id"), null, null);
        row.addProperty("point", point.movePointLeft(2));
        row.addProperty("poundage", poundage.toPlainString());
        return ok(null);
    }

    /** Opens (type 1) or closes (2) a subordinate's withdrawals: his cash_is_open. */
    private JsonObject switchwithdrawal(Map<String, String> params) {
        JsonObject refused = refuse(params.get("id"), params.get("partner_id"));
        if (refused != null) {
            return refused;
        }
        String type = params.getOrDefault("type", "");
        if (!type.equals("1") && !type.equals("2")) {
            return fail("1201", "开关类型不正确");
        }
        server.find("agents", "id", params.get("partner_id")).addProperty("cash_is_open", type.equals("1") ? "1" : "0");
        return ok(null);
    }

    /** The cashback plans to pick from (never called by the app). */
    private JsonObject playlist(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("cash_plans")) {
            JsonObject item = object("id", str(row.getAsJsonObject(), "type"));
            item.addProperty("name", str(row.getAsJsonObject(), "name"));
            list.add(item);
        }
        return ok(object("arylist", list));
    }
}

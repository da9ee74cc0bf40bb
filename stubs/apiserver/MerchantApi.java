/*
 * Stand-in endpoints of the merchant area: 交易明细, 商户查询, 商户费率 and its review records,
 * the 交易金额 / 商户统计 screens and 数据分析. Every figure is computed from the core
 * transactions and merchants of the caller's team (the caller and every agent below it);
 * a merchant counts as activated on its first paid transaction. Rates, rate records, risk rules
 * and each merchant's model come from merchant.json.
 *
 * A transaction's card_type in data.json: "1" 信用卡, "2" 借记卡, "3" 扫码 (no card). The app
 * filters by card "1" 信用卡 / "0" 借记卡 and by kind "1" 普通交易 / "2" 云闪付 / "3" 扫码:
 * a card payment is 普通交易, and no seeded payment is 云闪付. Status "1" is a paid transaction.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.number;
import static apiserver.ApiServer.object;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.str;

/**
 * Serves the merchant-area endpoints from the JSON tables the server has loaded, not from a live
 * payment system. Each handler resolves the caller's team through server.team, filters the
 * transactions and merchants tables in memory, and builds replies with row(), page() and ok().
 * Per-trade figures are derived on the spot: the reference number is the id zero-padded to 12
 * digits, and the time's minute is the id modulo 60. Activation, volume bands and the monthly or
 * daily series are all recomputed on each call, and nothing is cached.
 */
class MerchantApi {

    private static final String[] RATES = {"creditcard", "debitcard", "debitmoney", "cloudpay", "codepay"};
    /** 商户分析 bands of a merchant's volume in a month, by index. */
    private static final String[] BANDS = {"0交易", "0-1万", "1-5万", "5-10万", "大于10万"};
    private static final String[] BANKS = {"工商银行", "建设银行", "招商银行", "农业银行"};

    private final ApiServer server;

    MerchantApi(ApiServer server) throws IOException {
        this.server = server;
        server.load("merchant.json");
        server.route("v2/bill/transaction", server.auth(this::transaction));
        server.route("v2/bill/transactiondetails", server.auth(this::transactiondetails));
        server.route("merchants/index", server.auth(this::merchantsIndex));
        server.route("merchants/detail", server.auth(this::merchantDetail));
        server.route("merchantrate/choosemerchat", server.auth(this::choosemerchat));
        server.route("merchantrate/saveMerchat", server.auth(this::saveMerchat));
        server.route("merchantrate/rateRecord", server.auth(this::rateRecord));
        server.route("v3/amount/basicdata", server.auth(this::basicdata));
        server.route("v3/amount/basicmonth", server.auth(this::basicmonth));
        server.route("v3/amount/basicday", server.auth(this::basicday));
        server.route("v3/amount/accumulative", server.auth(this::accumulative));
        server.route("v3/commercial/show", server.auth(this::commercial));
        server.route("commercial/junior", server.auth(this::commercialJunior));
        server.route("v3/information/tradingindex", server.auth(this::tradingindex));
        server.route("v3/information/tradingmachine", server.auth(this::tradingindex));
        server.route("v3/information/tradingmerchants", server.auth(this::tradingmerchants));
        server.route("v3/information/tradingmerchantsdetail", server.auth(this::tradingmerchantsdetail));
        server.route("v3/information/riskcontrol", server.auth(this::riskcontrol));
    }

    /** Transactions of the team, newest first, filtered; total = the paid amount of them all. */
    private JsonObject transaction(Map<String, String> p) {
        LocalDate from = day(p.get("start_time"), LocalDate.now().withDayOfMonth(1));
        LocalDate to = day(p.get("end_time"), LocalDate.now());
        if (from == null || to == null) {
            return fail("1101", "日期格式不正确");
        }
        if (from.isAfter(to)) {
            return fail("1102", "开始时间不能晚于结束时间");
        }
        Set<String> team = server.team(p.get("id"));
        String name = p.getOrDefault("name", "");
        String card = p.getOrDefault("card_type", "");
        String kind = p.getOrDefault("transaction_type", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : server.table("transactions")) {
            JsonObject trade = row.getAsJsonObject();
            JsonObject merchant = merchantOf(trade);
            if (team.contains(str(trade, "agent_id")) && within(ApiServer.daysAgo(trade), new LocalDate[]{from, to})
                    && str(trade, "pos_sn").contains(p.getOrDefault("pos_sn", ""))
                    && (str(merchant, "merchant_name").contains(name) || str(merchant, "telephone").contains(name))
                    && (card.isEmpty() || card.equals(card(trade))) && (kind.isEmpty() || kind.equals(kind(trade)))) {
                found.add(trade);
            }
        }
        found.sort(Comparator.comparing(MerchantApi::time).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject trade : found) {
            list.add(row("rrn", rrn(trade), "merchant_name", str(merchantOf(trade), "merchant_name"),
                    "amount", money(amount(trade)), "merchantid", str(trade, "merchant_id"), "pos_sn", str(trade, "pos_sn"),
                    "tran_time", time(trade), "sys_resp_code", paid(trade) ? "00" : "96",
                    "partner_id", str(trade, "agent_id")));
        }
        JsonObject returndata = new JsonObject();
        returndata.addProperty("total", money(sum(found, MerchantApi::paid)));
        returndata.add("arylist", page(list, number(p.get("page"), 0), number(p.get("pagesize"), 30)));
        return ok(returndata);
    }

    /** One transaction of the team by its reference number (T: returndata {list}). */
    private JsonObject transactiondetails(Map<String, String> p) {
        for (JsonElement row : server.table("transactions")) {
            JsonObject trade = row.getAsJsonObject();
            if (rrn(trade).equals(p.get("rrn")) && server.team(p.get("id")).contains(str(trade, "agent_id"))) {
                JsonObject merchant = merchantOf(trade);
                int n = Integer.parseInt(str(trade, "id"));
                // The bank name, card number and trace number are all derived from the transaction
                // id here, not stored card data. With id 12345, for example, the bank is BANKS[1],
                // the card number is "6222********2345" and the trace number is "012345", the same
                // on every call.
                return ok(object("list", row("merchant_name", str(merchant, "merchant_name"),
                        "merchantid", str(merchant, "id"), "pos_sn", str(trade, "pos_sn"), "term_model", model(merchant),
                        "bank_name", BANKS[n % BANKS.length],
                        "card_number", "6222********" + String.format("%04d", n % 10000),
                        "card_type", "1".equals(card(trade)) ? "信用卡" : "0".equals(card(trade)) ? "借记卡" : "无卡",
                        "fee_type", "3".equals(kind(trade)) ? "扫码" : "普通交易", "traceno", String.format("%06d", n),
                        "rrn", rrn(trade), "tran_time", time(trade), "amount", money(amount(trade)),
                        "sys_resp_code", paid(trade) ? "交易成功" : "交易失败")));
            }
        }
        return fail("1103", "交易不存在");
    }

    /** The team's merchants whose SN or name holds the keyword, 10 a page from page 0. */
    private JsonObject merchantsIndex(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "");
        JsonArray list = new JsonArray();
        for (JsonObject merchant : merchants(server.team(p.get("id")), null)) {
            if (str(merchant, "pos_sn").contains(keyword) || str(merchant, "merchant_name").contains(keyword)) {
                list.add(row("id", str(merchant, "id"), "pos_sn", str(merchant, "pos_sn"),
                        "name", agentName(str(merchant, "agent_id")), "act_time", actTime(merchant),
                        "partner_id", str(merchant, "agent_id")));
            }
        }
        return ok(object("list", page(list, number(p.get("page"), 0), number(p.get("pagesize"), 10))));
    }

    /** One merchant of the team (pos_id = its id) with its model and paid volume. */
    private JsonObject merchantDetail(Map<String, String> p) {
        JsonObject merchant = server.find("merchants", "id", p.get("pos_id"));
        if (merchant == null || !server.team(p.get("id")).contains(str(merchant, "agent_id"))) {
            return fail("1104", "商户不存在");
        }
        return ok(object("list", row("merchant_name", str(merchant, "merchant_name"), "merchantid", str(merchant, "id"),
                "term_model", model(merchant), "mobile", str(merchant, "telephone"),
                "act_time", actTime(merchant),
                "pos_volume", money(volume(merchant, new LocalDate[]{LocalDate.of(2000, 1, 1), LocalDate.now()})),
                "pos_sn", str(merchant, "pos_sn"))));
    }

    /** The caller's own merchant by SN (the ones merchantrate/index lists), or null. */
    private JsonObject ownMerchant(Map<String, String> p) {
        JsonObject merchant = server.find("merchants", "pos_sn", p.get("pos_sn"));
        return merchant != null && str(merchant, "agent_id").equals(p.get("id")) ? merchant : null;
    }

    /** A merchant's rates and the range each may be set in. */
    private JsonObject choosemerchat(Map<String, String> p) {
        JsonObject merchant = ownMerchant(p);
        if (merchant == null) {
            return fail("1104", "商户不存在");
        }
        JsonObject bounds = server.data().getAsJsonObject("rate_bounds");
        JsonObject returndata = new JsonObject();
        returndata.add("user_rate", server.find("merchant_rates", "merchant_id", str(merchant, "id")));
        returndata.add("minimum", bounds.get("minimum"));
        returndata.add("highest", bounds.get("highest"));
        return ok(returndata);
    }

    /** Records a rate change under review (status "0"); the rates apply once approved. */
    private JsonObject saveMerchat(Map<String, String> p) {
        JsonObject merchant = ownMerchant(p);
        if (merchant == null) {
            return fail("1104", "商户不存在");
        }
        JsonObject bounds = server.data().getAsJsonObject("rate_bounds");
        JsonObject record = row("merchant_id", str(merchant, "id"), "agent_id", p.get("id"),
                "addtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "status", "0");
        for (String rate : RATES) {
            String value = p.getOrDefault(rate, "");
            if (!value.matches("\\d+(\\.\\d{1,4})?")) {
                return fail("1105", "费率格式不正确");
            }
            if (Double.parseDouble(value) < bounds.getAsJsonObject("minimum").get(rate).getAsDouble()
                    || Double.parseDouble(value) > bounds.getAsJsonObject("highest").get(rate).getAsDouble()) {
                return fail("1106", "费率超出范围");
            }
            record.addProperty(rate, value);
        }
        // Records are only ever added with status "0", and nothing in this file moves one to
        // another status or writes merchant_rates. So rateRecord with status "1" lists only the
        // records seeded that way, and choosemerchat keeps showing the old rates.
        server.table("rate_records").add(record);
        JsonObject reply = ok(null);
        reply.addProperty("message", "提交成功，等待审核");
        return reply;
    }

    /** The caller's rate changes, newest first: status "0" those under review, "1" the decided ones. */
    private JsonObject rateRecord(Map<String, String> p) {
        String status = p.get("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return fail("1107", "参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : server.rows("rate_records", "agent_id", p.get("id"))) {
            if ("0".equals(status) == "0".equals(str(row.getAsJsonObject(), "status"))) {
                found.add(row.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing(MerchantApi::addtime).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject record : found) {
            JsonObject merchant = server.find("merchants", "id", str(record, "merchant_id"));
            list.add(row("addtime", addtime(record), "merchant_name", str(merchant, "merchant_name"),
                    "pos_sn", str(merchant, "pos_sn"), "merchantid", str(merchant, "id"), "status", str(record, "status")));
        }
        return ok(object("back_list", page(list, number(p.get("page"), 0), number(p.get("pagesize"), 30))));
    }

    /** 交易金额 of a month ("" this month): own and subordinates' part, by card and by kind. */
    private JsonObject basicdata(Map<String, String> p) {
        LocalDate[] period = month(p.get("month"));
        if (period == null) {
            return fail("1108", "月份格式不正确");
        }
        List<JsonObject> trades = trades(server.team(p.get("id")), period, p.get("keyword"));
        double all = sum(trades, t -> true);
        JsonObject code = new JsonObject();
        code.add("card", array(share("信用卡", sum(trades, t -> "1".equals(card(t))), all),
                share("借记卡", sum(trades, t -> "0".equals(card(t))), all)));
        code.add("type", array(share("普通交易", sum(trades, t -> "1".equals(kind(t))), all), share("云闪付", 0, all),
                share("扫码", sum(trades, t -> "3".equals(kind(t))), all)));
        JsonObject returndata = new JsonObject();
        returndata.add("basis", basis(p.get("id"), trades));
        returndata.add("code", code);
        return ok(returndata);
    }

    private JsonObject basicmonth(Map<String, String> p) {
        LocalDate[] period = month(p.get("month"));
        if (period == null) {
            return fail("1108", "月份格式不正确");
        }
        Set<String> team = server.team(p.get("id"));
        Function<LocalDate[], Double> paid = span -> sum(trades(team, span, p.get("keyword")), t -> true);
        return ok(object("month", series(false, end(period), paid, true)));
    }

    private JsonObject basicday(Map<String, String> p) {
        LocalDate[] period = month(p.get("month"));
        if (period == null) {
            return fail("1108", "月份格式不正确");
        }
        Set<String> team = server.team(p.get("id"));
        Function<LocalDate[], Double> paid = span -> sum(trades(team, span, p.get("keyword")), t -> true);
        return ok(object("day", series(true, end(period), paid, true)));
    }

    /** 交易金额 of a tab ("1" this month … "4" all time); code: 信用卡, 云闪付, 借记卡, 普通交易. */
    private JsonObject accumulative(Map<String, String> p) {
        LocalDate[] period = tab(p.get("month"));
        if (period == null) {
            return fail("1107", "参数错误");
        }
        Set<String> team = server.team(p.get("id"));
        List<JsonObject> trades = trades(team, period, null);
        double all = sum(trades, t -> true);
        Function<LocalDate[], Double> paid = span -> sum(trades(team, span, null), t -> true);
        return accumulatives(basis(p.get("id"), trades), array(share("信用卡", sum(trades, t -> "1".equals(card(t))), all),
                share("云闪付", 0, all), share("借记卡", sum(trades, t -> "0".equals(card(t))), all),
                share("普通交易", sum(trades, t -> "1".equals(kind(t))), all)),
                series(false, end(period), paid, true), series(true, end(period), paid, true));
    }

    /**
     * 商户统计: merchants activated in a tab ("1".."4") or a month ("" this month, "YYYY-MM", then
     * keyword filters by merchant or agent name); code: the team's merchants by volume band.
     */
    private JsonObject commercial(Map<String, String> p) {
        String month = p.getOrDefault("month", "");
        boolean tab = month.matches("[1-4]");
        LocalDate[] period = tab ? tab(month) : month(month);
        if (period == null) {
            return fail("1108", "月份格式不正确");
        }
        List<JsonObject> merchants = merchants(server.team(p.get("id")), tab ? null : p.get("keyword"));
        int all = 0;
        int own = 0;
        int[] bands = new int[BANDS.length];
        for (JsonObject merchant : merchants) {
            if (activatedIn(merchant, period)) {
                all++;
                own += str(merchant, "agent_id").equals(p.get("id")) ? 1 : 0;
            }
            bands[band(volume(merchant, period))]++;
        }
        JsonArray code = new JsonArray();
        for (int i = 0; i < BANDS.length; i++) {
            code.add(row("title", BANDS[i], "data", String.valueOf(bands[i]),
                    "percentage", percent(bands[i], merchants.size())));
        }
        Function<LocalDate[], Double> fresh = span -> (double) merchants.stream().filter(m -> activatedIn(m, span)).count();
        return accumulatives(row("entirety", String.valueOf(all), "personage", String.valueOf(own),
                "junior", String.valueOf(all - own)), code,
                series(false, end(period), fresh, false), series(true, end(period), fresh, false));
    }

    /** Merchants activated in a tab's period under each direct subordinate, 20 a page from page 1. */
    private JsonObject commercialJunior(Map<String, String> p) {
        LocalDate[] period = tab(p.get("month"));
        if (period == null) {
            return fail("1107", "参数错误");
        }
        JsonArray subordinates = server.rows("agents", "parent_id", p.get("id"));
        long[] counts = new long[subordinates.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = merchants(server.team(str(subordinates.get(i).getAsJsonObject(), "id")), null).stream()
                    .filter(m -> activatedIn(m, period)).count();
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            JsonObject item = row("name", str(subordinates.get(i).getAsJsonObject(), "name"),
                    "profit", String.valueOf(counts[i]));
            item.addProperty("percentage", Integer.parseInt(percent(counts[i], Arrays.stream(counts).sum())));
            list.add(item);
        }
        return ok(object("list", page(list, number(p.get("page"), 1) - 1, number(p.get("pagesize"), 20))));
    }

    /**
     * 交易分析 of a month, by merchant or agent name and (机型分析) by model: paid total in 万,
     * merchants, count, average per merchant, change on the month before, share of the team's total.
     */
    private JsonObject tradingindex(Map<String, String> p) {
        LocalDate[] period = month(p.get("month"));
        if (period == null) {
            return fail("1108", "月份格式不正确");
        }
        Set<String> team = server.team(p.get("id"));
        String goods = p.getOrDefault("goods_id", "");
        Predicate<JsonObject> model = t -> goods.isEmpty() || goods.equals(goodsId(merchantOf(t)));
        List<JsonObject> trades = trades(team, period, p.get("keyword"));
        trades.removeIf(model.negate());
        double total = sum(trades, t -> true);
        LocalDate[] previous = month(YearMonth.from(period[0]).minusMonths(1).toString());
        double before = sum(trades(team, previous, p.get("keyword")), model);
        long merchants = trades.stream().map(t -> str(t, "merchant_id")).distinct().count();
        return ok(row("total_trade", money(total / 10000), "number_merchants", String.valueOf(merchants),
                "number_trade", String.valueOf(trades.size()), "tenants", money(merchants > 0 ? total / merchants : 0),
                "days_are", ratio(total - before, before),
                "than_all", ratio(total, sum(trades(team, period, null), t -> true))));
    }

    /** 商户分析: the team's merchants of a month in the 5 volume bands (count, share, amount). */
    private JsonObject tradingmerchants(Map<String, String> p) {
        LocalDate[] period = month(p.get("month"));
        if (period == null) {
            return fail("1108", "月份格式不正确");
        }
        List<JsonObject> merchants = merchants(server.team(p.get("id")), null);
        int[] counts = new int[BANDS.length];
        double[] amounts = new double[BANDS.length];
        for (JsonObject merchant : merchants) {
            double volume = volume(merchant, period);
            counts[band(volume)]++;
            amounts[band(volume)] += volume;
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < BANDS.length; i++) {
            list.add(row("count", String.valueOf(counts[i]), "accounted", ratio(counts[i], merchants.size()),
                    "amount", money(amounts[i])));
        }
        return ok(object("list", list));
    }

    /** The merchants of one band (type "5" = band 0, "1".."4") whose SN holds pos_sn. */
    private JsonObject tradingmerchantsdetail(Map<String, String> p) {
        LocalDate[] period = month(p.get("month"));
        int type = number(p.get("type"), 0);
        if (period == null || type < 1 || type > 5) {
            return fail("1107", "参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonObject merchant : merchants(server.team(p.get("id")), null)) {
            double volume = volume(merchant, period);
            if (band(volume) == type % 5 && str(merchant, "pos_sn").contains(p.getOrDefault("pos_sn", ""))) {
                list.add(row("merchant_name", str(merchant, "merchant_name"), "pos_sn", str(merchant, "pos_sn"),
                        "name", agentName(str(merchant, "agent_id")), "amount", money(volume)));
            }
        }
        return ok(object("list", list));
    }

    /**
     * 异常分析: the team's agents (name holding keyword) that break risk rule type ("-1" any):
     * "1" last month's average per terminal under the limit, "2" fewer new merchants last month.
     */
    private JsonObject riskcontrol(Map<String, String> p) {
        String type = p.getOrDefault("type", "-1");
        if (!"-1".equals(type) && server.find("risk_rules", "type", type) == null) {
            return fail("1109", "筛选类型不正确");
        }
        LocalDate[] last = month(YearMonth.now().minusMonths(1).toString());
        JsonArray list = new JsonArray();
        for (String id : server.team(p.get("id"))) {
            if (!agentName(id).contains(p.getOrDefault("keyword", ""))) {
                continue;
            }
            List<JsonObject> merchants = new ArrayList<>();
            for (JsonElement row : server.rows("merchants", "agent_id", id)) {
                merchants.add(row.getAsJsonObject());
            }
            double lastAverage = average(merchants, last);
            boolean flagged = false;
            for (JsonElement row : server.table("risk_rules")) {
                JsonObject rule = row.getAsJsonObject();
                double limit = Double.parseDouble(str(rule, "limit"));
                boolean broken = "1".equals(str(rule, "type")) ? !merchants.isEmpty() && lastAverage < limit
                        : merchants.stream().filter(m -> activatedIn(m, last)).count() < limit;
                flagged |= broken && ("-1".equals(type) || type.equals(str(rule, "type")));
            }
            if (flagged) {
                Set<String> platforms = new LinkedHashSet<>();
                for (JsonObject merchant : merchants) {
                    JsonObject goods = server.find("goods", "id", goodsId(merchant));
                    platforms.add(str(server.find("platforms", "id", str(goods, "platform_id")), "name"));
                }
                list.add(row("name", agentName(id), "last_units_are", money(lastAverage),
                        "platform", platforms.isEmpty() ? "无" : String.join("、", platforms),
                        "this_units_are", money(average(merchants, month("")))));
            }
        }
        return ok(object("list", list));
    }

    /** The Accumulatives reply: the 4 tab labels, the totals, the breakdown and 6 months and days. */
    private static JsonObject accumulatives(JsonObject basis, JsonArray code, JsonArray month, JsonArray day) {
        JsonArray months = new JsonArray();
        for (String label : new String[]{"本月", "上月", "上上月", "累计"}) {
            months.add(row("current", label));
        }
        JsonObject returndata = new JsonObject();
        returndata.add("months", months);
        returndata.add("basis", basis);
        returndata.add("code", code);
        returndata.add("month", month);
        returndata.add("day", day);
        return ok(returndata);
    }

    /** The team's merchants whose name or agent's name holds the keyword (null: all). */
    private List<JsonObject> merchants(Set<String> team, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : server.table("merchants")) {
            JsonObject merchant = row.getAsJsonObject();
            if (team.contains(str(merchant, "agent_id")) && named(merchant, keyword)) {
                found.add(merchant);
            }
        }
        return found;
    }

    /** The team's paid transactions dated in the period whose merchant or agent name holds the keyword. */
    private List<JsonObject> trades(Set<String> team, LocalDate[] period, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : server.table("transactions")) {
            JsonObject trade = row.getAsJsonObject();
            if (team.contains(str(trade, "agent_id")) && paid(trade) && within(ApiServer.daysAgo(trade), period)
                    && named(merchantOf(trade), keyword)) {
                found.add(trade);
            }
        }
        return found;
    }

    private boolean named(JsonObject merchant, String keyword) {
        return keyword == null || str(merchant, "merchant_name").contains(keyword)
                || agentName(str(merchant, "agent_id")).contains(keyword);
    }

    /** A merchant's paid volume in the period. */
    private double volume(JsonObject merchant, LocalDate[] period) {
        double volume = 0;
        for (JsonElement row : server.rows("transactions", "merchant_id", str(merchant, "id"))) {
            JsonObject trade = row.getAsJsonObject();
            volume += paid(trade) && within(ApiServer.daysAgo(trade), period) ? amount(trade) : 0;
        }
        return volume;
    }

    /** Paid volume per terminal (one per merchant) in the period. */
    private double average(List<JsonObject> merchants, LocalDate[] period) {
        return merchants.isEmpty() ? 0 : merchants.stream().mapToDouble(m -> volume(m, period)).sum() / merchants.size();
    }

    private JsonObject merchantOf(JsonObject trade) {
        return server.find("merchants", "id", str(trade, "merchant_id"));
    }

    private String agentName(String id) {
        return str(server.find("agents", "id", id), "name");
    }

    /** The model of a merchant's terminal: from issue 10's terminals table when it holds the SN, else merchant_info. */
    private String goodsId(JsonObject merchant) {
        JsonObject terminal = server.data().has("terminals")
                ? server.find("terminals", "pos_sn", str(merchant, "pos_sn")) : null;
        return str(terminal != null ? terminal
                : server.find("merchant_info", "merchant_id", str(merchant, "id")), "goods_id");
    }

    private String model(JsonObject merchant) {
        return str(server.find("goods", "id", goodsId(merchant)), "name");
    }

    /** The merchant's first paid transaction (its activation), or null. */
    private JsonObject firstTrade(JsonObject merchant) {
        JsonObject first = null;
        for (JsonElement row : server.rows("transactions", "merchant_id", str(merchant, "id"))) {
            JsonObject trade = row.getAsJsonObject();
            if (paid(trade) && (first == null || time(trade).compareTo(time(first)) < 0)) {
                first = trade;
            }
        }
        return first;
    }

    private boolean activatedIn(JsonObject merchant, LocalDate[] period) {
        JsonObject first = firstTrade(merchant);
        return first != null && within(ApiServer.daysAgo(first), period);
    }

    /** Activation in unix seconds, "" when not activated. */
    private String actTime(JsonObject merchant) {
        JsonObject first = firstTrade(merchant);
        return first == null ? ""
                : String.valueOf(LocalDateTime.parse(time(first).replace(' ', 'T')).atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    /** A rate record's time: as saved, or for a seeded one its days_ago. */
    private static String addtime(JsonObject record) {
        return record.has("addtime") ? str(record, "addtime")
                : ApiServer.daysAgo(record) + " 10:30:00";
    }

    /** "yyyy-MM-dd HH:mm:ss"; the minutes come from the id. */
    private static String time(JsonObject trade) {
        int minute = Integer.parseInt(str(trade, "id")) % 60;
        return ApiServer.daysAgo(trade) + String.format(" %02d:%02d:00", trade.get("hour").getAsInt(), minute);
    }

    private static String rrn(JsonObject trade) {
        return String.format("%012d", Long.parseLong(str(trade, "id")));
    }

    private static boolean paid(JsonObject trade) {
        return "1".equals(str(trade, "status"));
    }

    private static double amount(JsonObject trade) {
        return Double.parseDouble(str(trade, "amount"));
    }

    /** The app's card value: "1" 信用卡, "0" 借记卡, "" without a card. */
    private static String card(JsonObject trade) {
        String type = str(trade, "card_type");
        return "1".equals(type) ? "1" : "2".equals(type) ? "0" : "";
    }

    /** The app's kind value: "3" 扫码, else "1" 普通交易. */
    private static String kind(JsonObject trade) {
        return "3".equals(str(trade, "card_type")) ? "3" : "1";
    }

    private static int band(double volume) {
        return volume <= 0 ? 0 : volume < 10000 ? 1 : volume < 50000 ? 2 : volume < 100000 ? 3 : 4;
    }

    /** "yyyy-MM-dd", "" or null as the default; null when malformed. */
    private static LocalDate day(String text, LocalDate otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "YYYY-MM" ("" or null: this month) as its first and last day; null when malformed. */
    private static LocalDate[] month(String text) {
        try {
            YearMonth month = text == null || text.isEmpty() ? YearMonth.now() : YearMonth.parse(text);
            return new LocalDate[]{month.atDay(1), month.atEndOfMonth()};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A statistics tab: "1" this month, "2" last month, "3" the month before, "4" all time; else null. */
    private static LocalDate[] tab(String text) {
        int tab = number(text, 0);
        if (tab == 4) {
            return new LocalDate[]{LocalDate.of(2000, 1, 1), LocalDate.now()};
        }
        return tab >= 1 && tab <= 3 ? month(YearMonth.now().minusMonths(tab - 1).toString()) : null;
    }

    /** The period's last day, or today when that is later. */
    private static LocalDate end(LocalDate[] period) {
        return period[1].isAfter(LocalDate.now()) ? LocalDate.now() : period[1];
    }

    private static boolean within(LocalDate date, LocalDate[] period) {
        return !date.isBefore(period[0]) && !date.isAfter(period[1]);
    }

    /** The 6 months (or days) up to last, newest first, each measured with a percentage of the highest. */
    private static JsonArray series(boolean days, LocalDate last, Function<LocalDate[], Double> measure, boolean money) {
        LocalDate[][] spans = new LocalDate[6][];
        double[] values = new double[6];
        for (int i = 0; i < 6; i++) {
            spans[i] = days ? new LocalDate[]{last.minusDays(i), last.minusDays(i)}
                    : month(YearMonth.from(last).minusMonths(i).toString());
            values[i] = measure.apply(spans[i]);
        }
        double max = Arrays.stream(values).max().getAsDouble();
        JsonArray list = new JsonArray();
        for (int i = 0; i < 6; i++) {
            String value = money ? money(values[i]) : String.valueOf((long) values[i]);
            String percentage = percent(values[i], max);
            list.add(days ? row("date", spans[i][0].format(DateTimeFormatter.ofPattern("MM-dd")), "data", value, "percentage", percentage)
                    : row("month", YearMonth.from(spans[i][0]).toString(), "total", value, "percentage", percentage));
        }
        return list;
    }

    /** {entirety, personage, junior}: the paid total, the caller's own part and the rest of the team's. */
    private static JsonObject basis(String caller, List<JsonObject> trades) {
        double all = sum(trades, t -> true);
        double own = sum(trades, t -> str(t, "agent_id").equals(caller));
        return row("entirety", money(all), "personage", money(own), "junior", money(all - own));
    }

    private static JsonObject share(String title, double part, double whole) {
        return row("title", title, "data", money(part), "percentage", percent(part, whole));
    }

    private static double sum(List<JsonObject> trades, Predicate<JsonObject> which) {
        return trades.stream().filter(which).mapToDouble(MerchantApi::amount).sum();
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A whole-number percentage, as the progress bars and the pie parse it. */
    private static String percent(double part, double whole) {
        return String.valueOf(whole > 0 ? Math.round(part * 100 / whole) : 0);
    }

    /** A percentage with 2 decimals, "0.00%" against nothing. */
    private static String ratio(double part, double whole) {
        return String.format(Locale.US, "%.2f%%", whole > 0 ? part * 100 / whole : 0);
    }

    private static JsonArray array(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        return row;
    }
}

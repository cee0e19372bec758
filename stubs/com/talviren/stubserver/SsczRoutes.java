/*
 * Stand-in lottery server (the real one can't be had): the endpoints of the sscz app. Everything is
 * kept in memory and computed from what is sent; the fixed data is the "sscz" part of
 * catalogue.json. Answers are HttpRootResult-shaped: {"code":0,"msg":"","data":{...}}; code 10 =
 * logged out, 502 = bad captcha, 1111 = update offered, 1 = refused (msg says why).
 *
 * Bets (/api/lottery/game/bet/): items[] are item codes of the game's menus (ItemsBean.item), a
 * code may carry the picked numbers as "code@n1,n2,..."; money is the stake of each item. A bet is
 * settled (win paid at the item's odds, 0.5% rebate) once its period has been drawn.
 */
package com.talviren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Registers the sscz endpoints on a StubServer and keeps every account, session, captcha, draw and
 * order in static maps, which the routes touch only while holding the USERS lock. Each API route
 * goes through open or auth, which parses parameters into P, finds the user by sid, settles that
 * user's drawn bets and wraps the returned map as JSON. A bet is taken for the current period only
 * and is paid later by settle, once periodEnd has passed, on numbers that draw fixes the first
 * time they are asked for. A recharge becomes an Order in transfer and is credited by pay/fill or
 * by the /sscz/pay page and its confirm form.
 */
public final class SsczRoutes {

    private SsczRoutes() {
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter PERIOD_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Random RANDOM = new Random();

    static final class User {
        int id;
        String username, password, sid, referrer, withdrawPwd, phone = "";
        double balance;
        boolean applyProxy;
        final List<Map<String, Object>> cards = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Bet> bets = new ArrayList<>();
        final List<Map<String, Object>> recharges = new ArrayList<>(), withdrawals = new ArrayList<>(),
                pokerLog = new ArrayList<>(), rebates = new ArrayList<>();
        final Map<String, Double> pokerBalances = new HashMap<>();
    }

    static final class Bet {
        String game, gameName, period, code, title, rt, hit = "未开奖";
        double money, odds, hitMoney;
        boolean settled;
    }

    /** A recharge between its request and its payment. */
    static final class Order {
        String orderSn, channelName, sign;
        User user;
        double money;
        boolean paid;
    }

    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, User> SESSIONS = new HashMap<>();
    private static final Map<String, String> CAPTCHAS = new HashMap<>();
    private static final Map<String, List<String>> DRAWS = new HashMap<>();
    private static final Map<String, Order> ORDERS = new HashMap<>();
    private static final List<Map<String, Object>> SERVICE_CHAT = new ArrayList<>();
    private static int nextUser = 10001, nextCard = 1, nextMsg = 1, nextOrder = 1;

    /** The code shown in the captcha image of a token (for tests that log in through the screens). */
    public static String captchaCode(String token) {
        synchronized (USERS) {
            return CAPTCHAS.get(token);
        }
    }

    interface Api {
        Object answer(P p, User user) throws Exception;
    }

    /** Parameters of a form body or a JSON body (the record queries). */
    static final class P {
        final Request r;
        final JsonObject json;

        P(Request r) {
            this.r = r;
            JsonObject j = null;
            if (r.body != null && r.body.startsWith("{")) {
                try {
                    j = JsonParser.parseString(r.body).getAsJsonObject();
                } catch (Exception ignored) {
                }
            }
            json = j;
        }

        String s(String name) {
            String v = r.param(name);
            // Form or query parameters win over JSON fields; a missing or JSON-null value becomes
            // "", and every value is trimmed.
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) v = json.get(name).getAsString();
            return v == null ? "" : v.trim();
        }

        double d(String name) {
            try {
                return Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                // An empty or non-numeric value gives -1, which the callers' checks for amounts of
                // zero or less refuse.
                return -1;
            }
        }

        int i(String name, int fallback) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static JsonObject cat() {
        return Catalogue.section("sscz");
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** An endpoint anyone may call; the user is null when the sid is missing or stale. */
    private static void open(StubServer s, String path, Api api) {
        s.route(path, r -> {
            synchronized (USERS) {
                P p = new P(r);
                User u = SESSIONS.get(p.s("sid"));
                // Settling before answering means any call with a live sid pays out bets whose
                // period has ended, so the balances returned are current.
                if (u != null) settle(u);
                return Reply.json(api.answer(p, u));
            }
        });
    }

    /** An endpoint for a logged-in user; code 10 otherwise. */
    private static void auth(StubServer s, String path, Api api) {
        open(s, path, (p, u) -> u == null ? fail(10, "登录已失效，请重新登录") : api.answer(p, u));
    }

    // ------------------------------------------------------------------ games, periods, draws

    static JsonObject game(String code) {
        for (JsonElement e : cat().getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("game").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    static int minutes(JsonObject game) {
        return game.get("periodMinutes").getAsInt();
    }

    /** Period of a moment: day + number of the slot, e.g. 20240101001 for the first 10 minutes. */
    static String periodAt(JsonObject game, LocalDateTime t) {
        // The slot is the minutes since midnight divided by the period length, numbered from 1:
        // with 10-minute periods, 00:25 gives slot 2 and a period ending in 003.
        int slot = (t.getHour() * 60 + t.getMinute()) / minutes(game);
        return t.format(PERIOD_DAY) + String.format("%03d", slot + 1);
    }

    static LocalDateTime periodEnd(JsonObject game, String period) {
        LocalDate day = LocalDate.parse(period.substring(0, 8), PERIOD_DAY);
        int slot = Integer.parseInt(period.substring(8));
        // Period k covers minutes (k-1)·m to k·m, so its end is k·m minutes after midnight: with
        // m=10, a period ending in 003 ends at 00:30 of its day.
        return day.atStartOfDay().plusMinutes((long) slot * minutes(game));
    }

    static boolean drawn(JsonObject game, String period) {
        return !periodEnd(game, period).isAfter(LocalDateTime.now());
    }

    /** The numbers of a drawn period, drawn at random the first time they are asked for. */
    static List<String> draw(JsonObject game, String period) {
        // Keyed by game@period, so a period's numbers are drawn once and stay the same for
        // settling and for every result query. ssc draws five digits, 28 three digits, pk a
        // shuffle of 1-10, hk seven distinct balls from 01-49, and any other category three values
        // of 1-6.
        return DRAWS.computeIfAbsent(game.get("game").getAsString() + "@" + period, k -> {
            List<String> nums = new ArrayList<>();
            switch (game.get("category").getAsString()) {
                case "ssc":
                    for (int i = 0; i < 5; i++) nums.add(String.valueOf(RANDOM.nextInt(10)));
                    break;
                case "28":
                    for (int i = 0; i < 3; i++) nums.add(String.valueOf(RANDOM.nextInt(10)));
                    break;
                case "pk":
                    for (int i = 1; i <= 10; i++) nums.add(String.valueOf(i));
                    Collections.shuffle(nums, RANDOM);
                    break;
                case "hk":
                    List<String> balls = new ArrayList<>();
                    for (int i = 1; i <= 49; i++) balls.add(String.format("%02d", i));
                    Collections.shuffle(balls, RANDOM);
                    nums.addAll(balls.subList(0, 7));
                    break;
                default:
                    for (int i = 0; i < 3; i++) nums.add(String.valueOf(RANDOM.nextInt(6) + 1));
            }
            return nums;
        });
    }

    static int[] ints(List<String> nums) {
        int[] v = new int[nums.size()];
        for (int i = 0; i < v.length; i++) v[i] = Integer.parseInt(nums.get(i));
        return v;
    }

    static int sum(int[] v, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) s += v[i];
        return s;
    }

    /** Whether an item code wins on the drawn numbers. */
    static boolean wins(String category, String code, List<String> nums) {
        // A code reads kind_value@picks: "zh_da" in ssc has kind zh and value da, and wins when
        // the five digits sum to 23 or more. A code without '_' or with a non-numeric pick throws,
        // and settle counts that as a loss.
        String[] picked = code.contains("@") ? code.substring(code.indexOf('@') + 1).split(",") : new String[0];
        String item = code.contains("@") ? code.substring(0, code.indexOf('@')) : code;
        String kind = item.substring(0, item.indexOf('_'));
        String val = item.substring(item.indexOf('_') + 1);
        int[] n = ints(nums);
        int total = sum(n, 0, n.length);
        switch (category + "/" + kind) {
            case "ssc/zh":
                return twoSides(val, total, 23);
            case "ssc/q1":
                return n[0] == Integer.parseInt(val);
            case "28/hh":
                return twoSides(val, total, 14);
            case "28/tm":
            case "k3/hz":
                return total == Integer.parseInt(val);
            case "pk/gj":
                return "da".equals(val) ? n[0] >= 6 : "xiao".equals(val) ? n[0] <= 5 : n[0] == Integer.parseInt(val);
            case "hk/tm":
                return n[6] == Integer.parseInt(val);
            case "hk/lm": {
                // Counts the picks found among the first six balls (the seventh is the one hk/tm
                // checks). A repeated pick counts again for each repeat.
                int in = 0;
                for (String pick : picked) {
                    for (int i = 0; i < 6; i++) if (!pick.isEmpty() && n[i] == Integer.parseInt(pick)) in++;
                }
                // 3z2 needs at least three picks with two hits: picks 05,12,30 with 05 and 30
                // drawn win. Any other lm value needs at least two picks, all of them hit.
                return "3z2".equals(val) ? picked.length >= 3 && in >= 2 : picked.length >= 2 && in == picked.length;
            }
            case "k3/sj":
                for (int v : n) if (v == Integer.parseInt(val)) return true;
                return false;
            default:
                return false;
        }
    }

    /**
     * A total at or above big is da. Any side other than da, xiao or dan is treated as even.
     */
    static boolean twoSides(String side, int total, int big) {
        switch (side) {
            case "da":
                return total >= big;
            case "xiao":
                return total < big;
            case "dan":
                return total % 2 == 1;
            default:
                return total % 2 == 0;
        }
    }

    /** The item of a game's menus with its group title, or null. */
    static JsonObject item(String category, String code) {
        for (JsonElement m : cat().getAsJsonObject("items").getAsJsonObject(category).getAsJsonArray("menus")) {
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    if (i.getAsJsonObject().get("item").getAsString().equals(code)) {
                        // A deep copy, so adding group leaves the catalogue's own item unchanged.
                        JsonObject copy = i.getAsJsonObject().deepCopy();
                        copy.addProperty("group", g.getAsJsonObject().get("title").getAsString());
                        return copy;
                    }
                }
            }
        }
        return null;
    }

    /** Pays the user's bets whose period has been drawn, with the rebate on each stake. */
    static void settle(User u) {
        double rate = cat().get("rebateRate").getAsDouble();
        for (Bet b : u.bets) {
            JsonObject game = game(b.game);
            // Each bet is settled once; bets whose period is still open are skipped and retried on
            // the next call.
            if (b.settled || !drawn(game, b.period)) continue;
            b.settled = true;
            boolean win;
            try {
                win = wins(game.get("category").getAsString(), b.code, draw(game, b.period));
            } catch (RuntimeException e) { // a pick that is no number
                win = false;
            }
            b.hit = win ? "中奖" : "未中奖";
            // The stake was already taken when the bet was placed, so a win adds stake × odds: 10
            // at 1.98 adds 19.80. The rebate of stake × rebateRate is added whether the bet wins
            // or loses.
            b.hitMoney = win ? b.money * b.odds : 0;
            u.balance += b.hitMoney;
            double rebate = b.money * rate;
            u.balance += rebate;
            u.rebates.add(map("order_sn", "FS" + b.period + (nextOrder++), "money", money(rebate),
                    "remark", b.gameName + " 第" + b.period + "期 返水", "rt", now()));
        }
    }

    // ------------------------------------------------------------------ helpers of the answers

    static Map<String, Object> userJson(User u) {
        return map("id", u.id, "username", u.username, "sid", u.sid, "balance", u.balance, "phone", u.phone,
                "isSetPinCode", u.withdrawPwd == null ? 0 : 1, "isApplyProxy", u.applyProxy ? 1 : 0);
    }

    static String login(User u) {
        // Removes the account's earlier sid, so each account has one live session.
        SESSIONS.values().removeIf(x -> x == u);
        u.sid = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(u.sid, u);
        return u.sid;
    }

    /** Checks a captcha once: right or wrong, the token is used up. */
    static boolean captchaOk(P p) {
        // The token is removed before the comparison, so any attempt spends it and a wrong code
        // needs a fresh picToken.
        String code = CAPTCHAS.remove(p.s("picToken"));
        return code != null && code.equalsIgnoreCase(p.s("imgCode"));
    }

    static void message(User u, String title, String content) {
        u.messages.add(map("msg_id", String.valueOf(nextMsg++), "title", title, "content", content, "rt", now(), "read", false));
    }

    /** A page of rows (newest first) with the header titles and the sums of the money columns. */
    static Map<String, Object> page(P p, List<Map<String, Object>> all, Predicate<Map<String, Object>> keep,
                                    Map<String, Object> header, String firstColumn, String... moneyColumns) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Walking backwards puts the newest rows first. The sums cover all kept rows, not only the
        // returned page; page and size below 1 are raised to 1, and a page past the end gives an
        // empty list.
        for (int i = all.size() - 1; i >= 0; i--) if (keep.test(all.get(i))) rows.add(all.get(i));
        Map<String, Object> sum = new LinkedHashMap<>();
        for (String k : header.keySet()) sum.put(k, "");
        sum.put(firstColumn, "合计");
        for (String c : moneyColumns) {
            double t = 0;
            for (Map<String, Object> row : rows) t += Double.parseDouble(String.valueOf(row.get(c)));
            sum.put(c, money(t));
        }
        int size = Math.max(1, p.i("size", 20)), page = Math.max(1, p.i("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        return map("dataList", rows.subList(from, Math.min(rows.size(), from + size)), "header", header, "sum", sum);
    }

    static Predicate<Map<String, Object>> onDay(P p) {
        String day = p.s("day");
        return row -> day.isEmpty() || String.valueOf(row.get("rt")).startsWith(day);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String sign(Order o) {
        return Integer.toHexString((o.orderSn + "|" + o.user.id + "|" + money(o.money)).hashCode());
    }

    static void credit(Order o, String status) {
        o.paid = true;
        o.user.balance += o.money;
        o.user.recharges.add(map("order_sn", o.orderSn, "money", money(o.money), "status", status, "channel", o.channelName, "rt", now()));
        message(o.user, "充值到账", "您的充值 " + money(o.money) + " 元已到账。");
    }

    static JsonObject channel(int channel) {
        for (JsonElement c : cat().getAsJsonArray("channels")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("channel").getAsInt() == channel) return o.getAsJsonObject();
            }
        }
        return null;
    }

    static List<Object> without(JsonArray array, String... keys) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String k : keys) o.remove(k);
            list.add(o);
        }
        return list;
    }

    // ------------------------------------------------------------------ the endpoints

    public static void register(StubServer s) {
        String base = s.url();

        // account
        open(s, "/api/lottery/user/picToken", (p, u) -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            // A four-digit code from 1000 to 9999 is stored against the token; picCode draws it
            // and captchaCode reads it back.
            CAPTCHAS.put(token, String.valueOf(1000 + RANDOM.nextInt(9000)));
            return ok(map("picToken", token));
        });
        s.route("/api/lottery/user/picCode/", r -> {
            synchronized (USERS) {
                String code = CAPTCHAS.get(r.path.substring("/api/lottery/user/picCode/".length()));
                return code == null ? Reply.status(404, "no such captcha") : Reply.bytes("image/png", Images.text(code));
            }
        });
        open(s, "/api/lottery/user/login", (p, u) -> {
            if (!captchaOk(p)) return fail(502, "验证码错误");
            User user = USERS.get(p.s("username"));
            if (user == null || !user.password.equals(p.s("password"))) return fail(1, "用户名或密码错误");
            login(user);
            return ok(userJson(user));
        });
        open(s, "/api/lottery/user/register", (p, u) -> {
            if (!captchaOk(p)) return fail(502, "验证码错误");
            String name = p.s("username"), pwd = p.s("password1");
            if (!name.matches("[A-Za-z0-9]{4,16}")) return fail(1, "用户名为4-16位字母或数字");
            if (pwd.length() < 6 || pwd.length() > 20) return fail(1, "密码为6-20位");
            if (!pwd.equals(p.s("password2"))) return fail(1, "两次密码不一致");
            if (USERS.containsKey(name)) return fail(1, "用户名已存在");
            User user = new User();
            user.id = nextUser++;
            user.username = name;
            user.password = pwd;
            user.referrer = p.s("referrer");
            USERS.put(name, user);
            for (JsonElement w : cat().getAsJsonArray("welcome")) {
                message(user, w.getAsJsonObject().get("title").getAsString(), w.getAsJsonObject().get("content").getAsString());
            }
            login(user);
            return ok(userJson(user));
        });
        auth(s, "/api/lottery/user/updatePwd", (p, u) -> {
            boolean login = "1".equals(p.s("type"));
            String old = login ? u.password : u.withdrawPwd, pwd = p.s("password1");
            if (old == null) return fail(1, "尚未设置提款密码");
            if (!old.equals(p.s("passwordold"))) return fail(1, "原密码错误");
            if (!pwd.equals(p.s("password2"))) return fail(1, "两次密码不一致");
            // Login passwords need 6-20 characters; withdrawal passwords need exactly 6.
            if (login ? pwd.length() < 6 || pwd.length() > 20 : pwd.length() != 6) return fail(1, login ? "密码为6-20位" : "提款密码为6位");
            if (login) u.password = pwd;
            else u.withdrawPwd = pwd;
            return ok(map());
        });
        auth(s, "/api/lottery/user/proxy", (p, u) ->
                ok(map("proxy", map("isStatus", u.applyProxy, "qrcodeUrl", base + "/sscz/register?ref=" + u.username,
                        "proxyTip", cat().get("proxyTip").getAsString()))));
        auth(s, "/api/lottery/user/applyProxy", (p, u) -> {
            if (p.s("qq").isEmpty() && p.s("wechat").isEmpty() && p.s("phone").isEmpty()) return fail(1, "请至少填写一种联系方式");
            if (!p.s("phone").isEmpty()) u.phone = p.s("phone");
            u.applyProxy = true;
            Map<String, Object> m = ok(map());
            m.put("msg", "申请成功，您已成为代理");
            return m;
        });
        auth(s, "/api/lottery/user/balance", (p, u) -> ok(map("balanceResult", map("balance", u.balance))));

        // home
        open(s, "/api/lottery/index/slides", (p, u) -> {
            List<Object> slides = new ArrayList<>();
            for (JsonElement e : cat().getAsJsonArray("slides")) slides.add(map("src", e.getAsString()));
            return ok(map("slides", slides));
        });
        open(s, "/api/lottery/index/notice", (p, u) -> ok(map("domain", base, "notice", cat().get("notice").getAsString())));
        open(s, "/api/lottery/index/games", (p, u) -> ok(map("games", without(cat().getAsJsonArray("games"), "periodMinutes"))));
        open(s, "/api/lottery/index/ranks", (p, u) -> {
            List<Bet> wins = new ArrayList<>();
            for (User x : USERS.values()) for (Bet b : x.bets) if (b.hitMoney > 0) wins.add(b);
            // Newest wins come first by their rt string. Each win is then matched to its owner so
            // that only the last two letters of the name are shown.
            wins.sort((a, b) -> b.rt.compareTo(a.rt));
            List<Object> ranks = new ArrayList<>();
            for (Bet b : wins) {
                for (User x : USERS.values()) {
                    if (x.bets.contains(b)) ranks.add(map("userid", "***" + x.username.substring(x.username.length() - 2),
                            "money", money(b.hitMoney), "lottery_name", b.gameName));
                }
            }
            return ok(map("ranks", ranks));
        });
        open(s, "/api/lottery/poker/services", (p, u) -> ok(map("services", cat().getAsJsonArray("poker"))));
        open(s, "/api/lottery/index/appDownload", (p, u) ->
                ok(map("appResult", map("result", map("url", base + "/sscz/download", "android", base + "/sscz/download/app.apk")))));
        open(s, "/api/lottery/index/qrcode", (p, u) ->
                ok(map("qrcodeResult", Collections.singletonList(map("qrcode_url", base + "/sscz/download", "name", cat().get("appName").getAsString())))));
        open(s, "/api/lottery/index/events", (p, u) -> ok(map("events", without(cat().getAsJsonArray("events"), "detail"))));
        open(s, "/api/lottery/index/event", (p, u) -> {
            for (JsonElement e : cat().getAsJsonArray("events")) {
                if (e.getAsJsonObject().get("id").getAsInt() == p.i("id", -1)) return ok(map("announcement", e));
            }
            return fail(1, "活动不存在");
        });

        // messages
        auth(s, "/api/lottery/msg/indexMsg", (p, u) -> {
            List<Object> unread = new ArrayList<>();
            for (Map<String, Object> m : u.messages) if (!(Boolean) m.get("read")) unread.add(map("msg_id", m.get("msg_id"), "content", m.get("content")));
            return ok(map("msgResult", map("msg_list", unread)));
        });
        auth(s, "/api/lottery/msg/markMsgRead", (p, u) -> {
            List<String> ids = java.util.Arrays.asList(p.s("msgIds").split(","));
            for (Map<String, Object> m : u.messages) if (ids.contains(String.valueOf(m.get("msg_id")))) m.put("read", true);
            return ok(map());
        });
        auth(s, "/api/lottery/msg/list", (p, u) -> {
            Map<String, Object> page = page(p, u.messages, m -> true, map("msg_id", "", "title", "", "content", "", "rt", ""), "msg_id");
            return ok(map("msgList", page.get("dataList")));
        });

        // poker
        open(s, "/api/lottery/poker", (p, u) -> {
            JsonArray games = cat().getAsJsonObject("pokerGames").getAsJsonArray(p.s("service"));
            return games == null ? fail(1, "平台不存在") : ok(map("games", games));
        });
        auth(s, "/api/lottery/poker/go", (p, u) ->
                ok(map("url", base + "/sscz/poker/" + p.s("service") + "/" + p.s("gameId") + "?sid=" + u.sid)));
        auth(s, "/api/lottery/poker/balance", (p, u) -> ok(map("balance", u.pokerBalances.getOrDefault(p.s("service"), 0.0))));
        Api transit = (p, u) -> {
            String service = p.s("service"), type = p.s("type");
            double m = p.d("money");
            JsonObject svc = null;
            for (JsonElement e : cat().getAsJsonArray("poker")) if (e.getAsJsonObject().get("service").getAsString().equals(service)) svc = e.getAsJsonObject();
            if (svc == null) return fail(1, "平台不存在");
            // Type in checks inStatus; any other type is checked against outStatus and handled as
            // a withdrawal from the poker balance.
            if (!"1".equals(svc.get("in".equals(type) ? "inStatus" : "outStatus").getAsString())) return fail(1, "该平台暂停转账");
            if (m <= 0) return fail(1, "请输入正确的金额");
            double poker = u.pokerBalances.getOrDefault(service, 0.0);
            if ("in".equals(type)) {
                if (m > u.balance) return fail(1, "彩票余额不足");
                u.balance -= m;
                u.pokerBalances.put(service, poker + m);
            } else {
                if (m > poker) return fail(1, "棋牌余额不足");
                u.balance += m;
                u.pokerBalances.put(service, poker - m);
            }
            u.pokerLog.add(map("service", svc.get("name").getAsString(), "type", "in".equals(type) ? "上分" : "下分",
                    "money", money(m), "status", "成功", "rt", now()));
            return ok(map("balance", u.balance));
        };
        auth(s, "/api/lottery/poker/doTransit", transit);

        // games
        Api categories = (p, u) -> {
            Map<String, Map<String, Object>> byCat = new LinkedHashMap<>();
            for (JsonElement e : cat().getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject();
                String c = g.get("category").getAsString();
                Map<String, Object> bean = byCat.computeIfAbsent(c, k -> map("title", cat().getAsJsonObject("categoryTitles").get(k).getAsString(),
                        "category", k, "games", new ArrayList<>()));
                @SuppressWarnings("unchecked") List<Object> games = (List<Object>) bean.get("games");
                games.add(map("name", g.get("name").getAsString(), "game", g.get("game").getAsString()));
            }
            return ok(map("categories", new ArrayList<>(byCat.values())));
        };
        open(s, "/api/lottery/game/categories", categories);
        open(s, "/api/lottery/game/items/", (p, u) -> {
            JsonObject g = game(p.s("game"));
            if (g == null) return fail(1, "彩种不存在");
            JsonObject items = cat().getAsJsonObject("items").getAsJsonObject(g.get("category").getAsString()).deepCopy();
            // the same plays once more as {enname, ennameText, odds[{playcode, playtext}]}, one per group
            List<Object> list = new ArrayList<>();
            for (JsonElement m : items.getAsJsonArray("menus")) {
                for (JsonElement e : m.getAsJsonObject().getAsJsonArray("groups")) {
                    JsonObject group = e.getAsJsonObject();
                    List<Object> odds = new ArrayList<>();
                    for (JsonElement i : group.getAsJsonArray("items")) {
                        odds.add(map("playcode", i.getAsJsonObject().get("item").getAsString(), "playtext", i.getAsJsonObject().get("title").getAsString()));
                    }
                    list.add(map("enname", group.get("group").getAsString(), "ennameText", group.get("title").getAsString(), "odds", odds));
                }
            }
            Map<String, Object> data = map("menus", items.get("menus"), "list", list);
            return ok(data);
        });
        open(s, "/api/lottery/game/periods/", (p, u) -> {
            JsonObject g = game(p.s("game"));
            return g == null ? fail(1, "彩种不存在") : ok(map("next", map("period", periodAt(g, LocalDateTime.now()))));
        });
        open(s, "/api/lottery/game/getResult/", (p, u) -> {
            JsonObject g = game(p.s("game"));
            if (g == null) return fail(1, "彩种不存在");
            String period = p.s("period");
            if (period.isEmpty()) period = periodAt(g, LocalDateTime.now().minusMinutes(minutes(g)));
            if (!period.matches("\\d{11}") || !drawn(g, period)) return fail(1, "第" + period + "期未开奖");
            return ok(map("game", g.get("game").getAsString(), "period", period, "list", draw(g, period)));
        });
        auth(s, "/api/lottery/game/bet/", (p, u) -> {
            JsonObject g = game(p.s("game"));
            if (g == null) return fail(1, "彩种不存在");
            String period = p.s("period");
            // Only the period open at this moment takes bets; any other period is answered as
            // closed.
            if (!period.equals(periodAt(g, LocalDateTime.now()))) return fail(1, "第" + period + "期已封盘");
            List<String> codes = p.r.params("items[]");
            double stake = p.d("money");
            if (codes.isEmpty()) return fail(1, "请选择投注项");
            if (stake <= 0) return fail(1, "请输入投注金额");
            List<Bet> bets = new ArrayList<>();
            for (String code : codes) {
                // The picks after '@' stay in b.code for wins, but the menu item is looked up
                // without them.
                String plain = code.contains("@") ? code.substring(0, code.indexOf('@')) : code;
                JsonObject item = item(g.get("category").getAsString(), plain);
                if (item == null) return fail(1, "投注项不存在: " + plain);
                Bet b = new Bet();
                b.game = g.get("game").getAsString();
                b.gameName = g.get("name").getAsString();
                b.period = period;
                b.code = code;
                b.title = item.get("group").getAsString() + " " + item.get("title").getAsString()
                        + (code.contains("@") ? " " + code.substring(code.indexOf('@') + 1) : "");
                b.money = stake;
                b.odds = item.get("odds").getAsDouble();
                b.rt = now();
                bets.add(b);
            }
            // The cost is checked only after every code is validated, so one unknown item refuses
            // the whole slip and nothing is charged. Three items at 10 need a balance of 30.
            if (stake * bets.size() > u.balance) return fail(1, "余额不足");
            u.balance -= stake * bets.size();
            u.bets.addAll(bets);
            return ok(map("balance", u.balance));
        });
        open(s, "/api/lottery/game/history", (p, u) -> {
            String code = p.s("game");
            JsonObject g = game(code.isEmpty() ? cat().getAsJsonArray("games").get(0).getAsJsonObject().get("game").getAsString() : code);
            if (g == null) return fail(1, "彩种不存在");
            LocalDate day = p.s("date").isEmpty() ? LocalDate.now() : LocalDate.parse(p.s("date").substring(0, 10), DAY);
            List<Map<String, Object>> rows = new ArrayList<>();
            // Walks the day's periods from midnight and stops at the first one not yet drawn, so
            // today lists only finished periods. For pk, the total shown is the sum of the first
            // two numbers.
            for (LocalDateTime t = day.atStartOfDay(); t.toLocalDate().equals(day); t = t.plusMinutes(minutes(g))) {
                String period = periodAt(g, t);
                if (!drawn(g, period)) break;
                List<String> nums = draw(g, period);
                List<Object> open = new ArrayList<>();
                for (String n : nums) open.add(map("num", n));
                boolean pk = "pk".equals(g.get("category").getAsString());
                int total = sum(ints(nums), 0, pk ? 2 : nums.size());
                rows.add(map("open_num", open, "period", period, "open_date", periodEnd(g, period).format(TIME),
                        "detail", java.util.Arrays.asList((pk ? "冠亚和 " : "总和 ") + total, total % 2 == 0 ? "双" : "单"), "rt", ""));
            }
            List<String> dates = new ArrayList<>();
            for (int i = 0; i < cat().get("historyDays").getAsInt(); i++) dates.add(LocalDate.now().minusDays(i).format(DAY));
            Map<String, Object> page = page(p, rows, r -> true, map(), "rt");
            return ok(map("lotteryResult", map("dates", dates, "dataList", page.get("dataList"),
                    "view", cat().getAsJsonObject("views").get(g.get("category").getAsString()).getAsString())));
        });

        // recharge
        auth(s, "/api/lottery/pay/amount", (p, u) -> ok(cat().getAsJsonObject("amounts")));
        auth(s, "/api/lottery/pay/channels", (p, u) -> {
            List<Object> channels = new ArrayList<>();
            for (JsonElement c : cat().getAsJsonArray("channels")) {
                channels.add(map("title", c.getAsJsonObject().get("title").getAsString(),
                        "options", without(c.getAsJsonObject().getAsJsonArray("options"), "banks")));
            }
            return ok(map("channels", channels));
        });
        auth(s, "/api/lottery/pay/transfer", (p, u) -> {
            JsonObject ch = channel(p.i("channel", -1));
            double m = p.d("money");
            if (ch == null) return fail(1, "充值通道不存在");
            if (m < ch.get("moneyMin").getAsDouble() || m > ch.get("moneyMax").getAsDouble()) return fail(1, "充值金额超出通道限额");
            // A channel that has banks first answers with its bank list; the order is created only
            // by a later call that names a bank.
            if (ch.has("banks") && p.s("bank").isEmpty()) return ok(map("banks", ch.getAsJsonArray("banks")));
            Order o = new Order();
            o.orderSn = "CZ" + LocalDateTime.now().format(PERIOD_DAY) + String.format("%05d", nextOrder++);
            o.user = u;
            o.money = m;
            o.channelName = ch.get("name").getAsString() + (p.s("bank").isEmpty() ? "" : " " + p.s("bank"));
            o.sign = sign(o);
            ORDERS.put(o.orderSn, o);
            boolean manual = "rengong".equals(ch.get("src").getAsString());
            // rengong channels are sent to pay/route and the manual form; other channels go to the
            // /sscz/pay page.
            return ok(map("url", manual ? "/api/lottery/pay/route" : "/sscz/pay",
                    "form", map("url", o.orderSn, "money", money(m), "channel", p.s("channel"), "showNum", p.s("showNum"),
                            "time", now(), "bank", p.s("bank"), "userId", String.valueOf(u.id), "sign", o.sign,
                            "type", manual ? "2" : "1")));
        });
        auth(s, "/api/lottery/pay/route", (p, u) -> {
            Order o = ORDERS.get(p.s("url"));
            if (o == null || o.user != u || !o.sign.equals(p.s("sign"))) return fail(1, "订单校验失败");
            return ok(map("orderSn", o.orderSn));
        });
        auth(s, "/api/lottery/pay/manual", (p, u) -> {
            Order o = ORDERS.get(p.s("orderSn"));
            if (o == null || o.user != u) return fail(1, "订单不存在");
            JsonObject account = cat().getAsJsonObject("manualAccount").deepCopy();
            account.addProperty("qrCode", base + "/sscz/qr/" + account.get("bankCard").getAsString());
            List<Object> form = new ArrayList<>();
            Map<String, String> values = map2("orderSn", o.orderSn, "money", money(o.money), "time", now());
            for (JsonElement e : cat().getAsJsonArray("manualForm")) {
                JsonObject f = e.getAsJsonObject();
                String name = f.get("name").getAsString();
                form.add(map("name", name, "title", f.get("title").getAsString(), "type", f.get("type").getAsString(),
                        "value", values.getOrDefault(name, name.equals("channel") ? "3" : name.equals("showNum") ? "3" : "")));
            }
            return ok(map("payConfig", account, "formConfig", form));
        });
        auth(s, "/api/lottery/pay/fill", (p, u) -> {
            Order o = ORDERS.get(p.s("orderSn"));
            if (o == null || o.user != u) return fail(1, "订单不存在");
            // A paid order cannot be filled twice. The amount typed here replaces the ordered
            // amount before crediting.
            if (o.paid) return fail(1, "订单已提交");
            double m = p.d("money");
            if (m <= 0) return fail(1, "请输入正确的充值金额");
            if (p.s("realname").isEmpty()) return fail(1, "请输入存款人姓名");
            o.money = m;
            credit(o, "成功");
            return ok(map());
        });
        s.route("/sscz/pay", r -> {
            synchronized (USERS) {
                P p = new P(r);
                Order o = ORDERS.get(p.s("url"));
                // The pay page requires the order owner's sid, but confirm checks only orderSn and
                // sign; paid keeps a second confirm from crediting again.
                if (o == null || SESSIONS.get(p.s("sid")) != o.user || !o.sign.equals(p.s("sign"))) {
                    return Reply.html(page("支付失败", "<p>订单校验失败</p>"));
                }
                return Reply.html(page("在线支付", "<p>订单号：" + o.orderSn + "</p><p>支付金额：" + money(o.money) + " 元</p>"
                        + "<p>支付方式：" + esc(o.channelName) + "</p><form method=\"post\" action=\"/sscz/pay/confirm\">"
                        + "<input type=\"hidden\" name=\"orderSn\" value=\"" + o.orderSn + "\"><input type=\"hidden\" name=\"sign\" value=\""
                        + o.sign + "\"><button type=\"submit\">确认支付</button></form>"));
            }
        });
        s.route("/sscz/pay/confirm", r -> {
            synchronized (USERS) {
                Order o = ORDERS.get(r.param("orderSn"));
                if (o == null || !o.sign.equals(r.param("sign"))) return Reply.html(page("支付失败", "<p>订单校验失败</p>"));
                if (!o.paid) credit(o, "成功");
                return Reply.html(page("支付成功", "<p>" + money(o.money) + " 元已到账，请返回应用。</p>"));
            }
        });

        // withdrawal
        s.route("/api/lottery/withdraw/banks", r -> {
            synchronized (USERS) {
                User u = SESSIONS.get(new P(r).s("sid"));
                if (u == null) return Reply.json(map("code", 10, "msg", "登录已失效，请重新登录", "message", "登录已失效，请重新登录"));
                Map<String, Object> m = ok(map("bankItems", Collections.singletonList(cat().getAsJsonObject("bankItems"))));
                m.put("message", "");
                return Reply.json(m);
            }
        });
        auth(s, "/api/lottery/withdraw/cards", (p, u) -> ok(map("cardList", u.cards)));
        auth(s, "/api/lottery/withdraw/addCard", (p, u) -> {
            String no = p.s("bankCardno").replace(" ", ""), holder = p.s("bankAccount");
            if (!cat().getAsJsonObject("bankItems").has(p.s("bankCode"))) return fail(1, "请选择银行");
            if (holder.isEmpty()) return fail(1, "请输入持卡人姓名");
            if (!no.matches("\\d{12,19}")) return fail(1, "请输入正确的银行卡号");
            if (!u.cards.isEmpty() && !holder.equals(u.cards.get(0).get("bank_account"))) return fail(1, "持卡人须与已绑定的银行卡一致");
            for (Map<String, Object> c : u.cards) if (no.equals(c.get("bank_cardno"))) return fail(1, "该银行卡已绑定");
            u.cards.add(map("cardid", nextCard++, "bank_code", p.s("bankCode"), "bank_account", holder, "bank_cardno", no,
                    "bank_name", p.s("bankName")));
            return ok(map());
        });
        auth(s, "/api/lottery/withdraw/delCard", (p, u) ->
                u.cards.removeIf(c -> String.valueOf(c.get("cardid")).equals(p.s("cardid"))) ? ok(map()) : fail(1, "银行卡不存在"));
        auth(s, "/api/lottery/withdraw/setPwd", (p, u) -> {
            String pwd = p.s("password1");
            if (u.withdrawPwd != null) return fail(1, "提款密码已设置");
            if (!pwd.matches("[A-Za-z0-9]{6}")) return fail(1, "提款密码为6位字母或数字");
            if (!pwd.equals(p.s("password2"))) return fail(1, "两次密码不一致");
            u.withdrawPwd = pwd;
            Map<String, Object> m = ok(map());
            m.put("msg", "提款密码设置成功");
            return m;
        });
        auth(s, "/api/lottery/withdraw/apply", (p, u) -> {
            double m = p.d("amount");
            Map<String, Object> card = null;
            for (Map<String, Object> c : u.cards) if (String.valueOf(c.get("cardid")).equals(p.s("cardid"))) card = c;
            if (u.withdrawPwd == null) return fail(1, "请先设置提款密码");
            if (!u.withdrawPwd.equals(p.s("password"))) return fail(1, "提款密码错误");
            if (card == null) return fail(1, "请选择银行卡");
            if (m <= 0) return fail(1, "请输入正确的提款金额");
            if (m > u.balance) return fail(1, "余额不足");
            u.balance -= m;
            String no = String.valueOf(card.get("bank_cardno"));
            // Withdrawals stay in 处理中 here; nothing in this stub completes or refunds them, and
            // the amount has already left the balance.
            u.withdrawals.add(map("order_sn", "TK" + LocalDateTime.now().format(PERIOD_DAY) + String.format("%05d", nextOrder++),
                    "money", money(m), "status", "处理中", "remark", card.get("bank_name") + " 尾号" + no.substring(no.length() - 4), "rt", now()));
            message(u, "提款申请", "您的提款 " + money(m) + " 元已提交，正在处理。");
            return ok(map("balance", u.balance));
        });

        // records (JSON bodies)
        auth(s, "/api/lottery/record/bet", (p, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Bet b : u.bets) {
                rows.add(map("game", b.game, "period", b.period, "item", b.gameName + " " + b.title, "money", money(b.money),
                        "rate", String.valueOf(b.odds), "hit", b.hit, "hit_money", money(b.hitMoney), "rt", b.rt));
            }
            String gameId = p.s("gameId");
            Map<String, Object> log = page(p, rows, onDay(p).and(r -> gameId.isEmpty() || gameId.equals(r.get("game"))),
                    map("period", "期号", "item", "投注项", "money", "金额", "rate", "赔率", "hit", "中奖", "hit_money", "派彩", "rt", "时间"),
                    "period", "money", "hit_money");
            log.put("days", cat().get("historyDays").getAsInt());
            return ok(map("betLog", log));
        });
        auth(s, "/api/lottery/record/poker", (p, u) -> ok(map("pokerLog", page(p, u.pokerLog, onDay(p),
                map("service", "平台", "type", "类型", "money", "金额", "status", "状态", "rt", "时间"), "service", "money"))));
        auth(s, "/api/lottery/record/rebate", (p, u) -> ok(map("rebateLog", page(p, u.rebates, onDay(p),
                map("order_sn", "单号", "money", "金额", "remark", "说明", "rt", "时间"), "order_sn", "money"))));
        auth(s, "/api/lottery/record/recharge", (p, u) -> ok(map("payLog", page(p, u.recharges, onDay(p),
                map("order_sn", "单号", "money", "金额", "status", "状态", "channel", "方式", "rt", "时间"), "order_sn", "money"))));
        auth(s, "/api/lottery/record/withdraw", (p, u) -> ok(map("withdrawLog", page(p, u.withdrawals, onDay(p),
                map("order_sn", "单号", "money", "金额", "status", "状态", "remark", "说明", "rt", "时间"), "order_sn", "money"))));
        auth(s, "/api/lottery/record/proxy", (p, u) -> {
            if (!u.applyProxy) return fail(1, "您还不是代理");
            String start = p.s("start"), end = p.s("end"), uid = p.s("uid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User x : USERS.values()) {
                // Lists only users registered with this user's name as referrer, optionally
                // narrowed to one id or username. start is compared against the whole rt string,
                // but end is compared against its date part only.
                if (!u.username.equals(x.referrer) || (!uid.isEmpty() && !uid.equals(String.valueOf(x.id)) && !uid.equals(x.username))) continue;
                Predicate<String> in = rt -> (start.isEmpty() || rt.compareTo(start) >= 0) && (end.isEmpty() || rt.substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
                double pay = 0, bet = 0, hit = 0;
                for (Map<String, Object> r : x.recharges) if (in.test(String.valueOf(r.get("rt")))) pay += Double.parseDouble(String.valueOf(r.get("money")));
                for (Bet b : x.bets) if (in.test(b.rt)) {
                    bet += b.money;
                    hit += b.hitMoney;
                }
                rows.add(map("userid", String.valueOf(x.id), "paymoney", money(pay), "betmoney", money(bet), "hitmoney", money(hit),
                        "summoney", money(bet - hit), "rt", ""));
            }
            Map<String, Object> page = page(p, rows, r -> true, map("userid", "会员", "paymoney", "充值", "betmoney", "投注",
                    "hitmoney", "中奖", "summoney", "盈亏"), "userid", "paymoney", "betmoney", "hitmoney", "summoney");
            return ok(map("proxy", page));
        });

        // update check of the app (also carries the ttzc field names)
        s.route("/app/update", r -> {
            JsonObject up = cat().getAsJsonObject("update");
            Map<String, Object> data = map("versionCode", up.get("versionCode").getAsInt(), "mustVersionCode", up.get("mustVersionCode").getAsInt(),
                    "versionName", up.get("versionName").getAsString(), "updateMsg", up.get("updateMsg").getAsString(),
                    "apkDownload", base + "/sscz/download/app.apk", "android_download", base + "/sscz/download/app.apk",
                    "is_must", up.get("mustVersionCode").getAsInt());
            Map<String, Object> m = ok(data);
            // Code 1111 is sent on every call, whatever version the app reports; the data map is
            // kept.
            m.put("code", 1111);
            m.put("msg", "发现新版本");
            return Reply.json(m);
        });

        // pages and images
        s.route("/sscz/rules/", r -> {
            String code = r.path.substring("/sscz/rules/".length());
            JsonObject g = game(code);
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : cat().getAsJsonObject("rules").entrySet()) {
                if (g == null || g.get("category").getAsString().equals(e.getKey())) {
                    body.append("<h4>").append(cat().getAsJsonObject("categoryTitles").get(e.getKey()).getAsString()).append("</h4><p>")
                            .append(esc(e.getValue().getAsString())).append("</p>");
                }
            }
            return Reply.html(page(g == null ? "玩法规则" : g.get("name").getAsString() + " 玩法规则", body.toString()));
        });
        s.route("/sscz/service", r -> {
            synchronized (USERS) {
                JsonObject svc = cat().getAsJsonObject("service");
                String text = r.param("text");
                if (text != null && !text.trim().isEmpty()) {
                    SERVICE_CHAT.add(map("who", "我", "text", text.trim()));
                    SERVICE_CHAT.add(map("who", "客服", "text", "您好，已收到您的留言，客服将尽快回复。"));
                }
                StringBuilder body = new StringBuilder("<p>QQ：" + svc.get("qq").getAsString() + "</p><p>微信："
                        + svc.get("wechat").getAsString() + "</p><p>服务时间：" + svc.get("hours").getAsString() + "</p>");
                for (Map<String, Object> m : SERVICE_CHAT) body.append("<p><b>").append(m.get("who")).append("：</b>").append(esc((String) m.get("text"))).append("</p>");
                body.append("<form method=\"post\" action=\"/sscz/service\"><input name=\"text\"><button type=\"submit\">发送</button></form>");
                return Reply.html(page("在线客服", body.toString()));
            }
        });
        s.route("/sscz/poker/", r -> {
            synchronized (USERS) {
                String[] parts = r.path.substring("/sscz/poker/".length()).split("/");
                User u = SESSIONS.get(r.param("sid"));
                JsonArray games = parts.length < 2 ? null : cat().getAsJsonObject("pokerGames").getAsJsonArray(parts[0]);
                String name = null;
                if (games != null) for (JsonElement e : games) if (e.getAsJsonObject().get("game").getAsString().equals(parts[1])) name = e.getAsJsonObject().get("name").getAsString();
                if (u == null || name == null) return Reply.html(page("进入游戏失败", "<p>请重新登录后进入游戏</p>"));
                return Reply.html(page(name, "<p>玩家：" + u.username + "</p><p>棋牌余额：" + money(u.pokerBalances.getOrDefault(parts[0], 0.0)) + " 元</p>"));
            }
        });
        s.route("/sscz/register", r -> Reply.html(page("注册", "<p>推荐人：" + esc(String.valueOf(r.param("ref")))
                + "</p><p><a href=\"/sscz/download\">下载APP</a> 后注册，推荐人填写上方账号。</p>")));
        s.route("/sscz/download", r -> Reply.html(page(cat().get("appName").getAsString() + " 下载",
                "<p><img src=\"/sscz/qr/" + base + "/sscz/download\" width=\"200\"></p><p><a href=\"/sscz/download/app.apk\">下载安卓版</a></p>")));
        // The body is a single line of text, not an installable package.
        s.route("/sscz/download/app.apk", r -> Reply.bytes("application/vnd.android.package-archive",
                ("stand-in package of " + cat().get("appName").getAsString() + " " + cat().getAsJsonObject("update").get("versionName").getAsString())
                        .getBytes(StandardCharsets.UTF_8)));
        s.route("/sscz/qr/", r -> Reply.bytes("image/png", Images.qr(r.path.substring("/sscz/qr/".length()))));
        s.route("/sscz/img/", r -> {
            String name = r.path.substring("/sscz/img/".length());
            // The colour comes from the name's hash. Masking each channel to 0x7f and or-ing 0x40
            // keeps it within 0x40-0x7f, so a name always gets the same mid-dark colour. Names
            // starting with slide or event get 720x300 images; all others get 96x96 icons.
            int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
            boolean wide = name.startsWith("slide") || name.startsWith("event");
            return Reply.bytes("image/png", Images.png(wide ? 720 : 96, wide ? 300 : 96, rgb));
        });
    }

    static Map<String, String> map2(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}

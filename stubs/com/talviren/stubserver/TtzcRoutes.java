/*
 * Stand-in lottery server (the real one can't be had): the endpoints of the ttzc app, under /ttzc/
 * and /app/lines. Users, sessions, balances, bets, draws, cards, records and messages live in
 * memory and follow from what is sent; games, odds, channels, banks and promotions come from the
 * "ttzc" part of catalogue.json. Answers are HttpRootResult-shaped: code 200 success, 501 logged
 * out, 502 bad captcha, 1 any other refusal. The session key comes in the header "session_key".
 */
package com.talviren.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Keeps every user, session, captcha, draw and order in static maps for the life of the test
 * process, so later tests see earlier tests' users and nothing outlasts the process. Every route
 * runs under the single LOCK, so requests are handled one at a time however many server threads
 * are free. A user's bets are settled only when that user next logs in or calls a logged-in route,
 * never at the moment of the draw.
 */
public final class TtzcRoutes {

    static final int OK = 200, LOGGED_OUT = 501, BAD_CAPTCHA = 502, REFUSED = 1;
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final Object LOCK = new Object();
    private static final Random RANDOM = new Random();
    private static final Gson GSON = new Gson();

    private static final Map<String, String> captchas = new HashMap<>();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, User> sessions = new HashMap<>();
    private static final Map<String, int[]> draws = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static int nextId = 1;
    private static JsonObject cat;
    private static String base;

    private TtzcRoutes() {
    }

    static final class User {
        String name, password, uid, thumb, phone = "", wdPassword, referrer;
        double coin;
        long regTime, lastSeen;
        final List<Bet> bets = new ArrayList<>();
        final List<Map<String, Object>> recharges = new ArrayList<>(), withdrawals = new ArrayList<>(),
                games = new ArrayList<>(), commissions = new ArrayList<>(), cards = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<String, Double> credits = new HashMap<>();
    }

    static final class Bet {
        JsonObject lottery;
        long period, kjTime, betTime;
        String number, group, play, rule, odds, status = "未开奖";
        double money, bonus;
        boolean settled;
    }

    static final class Order {
        User user;
        String id, channel;
        double amount;
        boolean paid;
    }

    /** The code of a captcha by its id, as its image shows it (tests read it here). */
    public static String captcha(String id) {
        synchronized (LOCK) {
            return captchas.get(id);
        }
    }

    public static void register(StubServer s) {
        base = s.url();
        cat = Catalogue.section("ttzc");
        // account
        on(s, "/ttzc/account/captcha", r -> {
            String id = String.valueOf(nextId++);
            captchas.put(id, String.format(Locale.US, "%04d", RANDOM.nextInt(10000)));
            return ok(map("url", base + "/ttzc/captcha/" + id + ".png", "id", id));
        });
        on(s, "/ttzc/captcha/", r -> {
            String code = captchas.get(r.path.substring("/ttzc/captcha/".length()).replace(".png", ""));
            return code == null ? Reply.status(404, "no captcha") : Reply.bytes("image/png", Images.text(code));
        });
        on(s, "/ttzc/account/login", r -> {
            if (!captchaOk(r)) return fail(BAD_CAPTCHA, "验证码错误");
            User u = users.get(p(r, "username"));
            if (u == null || !u.password.equals(p(r, "password"))) return fail(REFUSED, "用户名或密码错误");
            return ok("登录成功", login(u));
        });
        on(s, "/ttzc/account/signup", r -> {
            String name = p(r, "username"), pwd = p(r, "password");
            if (name.length() < 4 || name.length() > 16) return fail(REFUSED, "请输入正确格式的用户名");
            if (pwd.length() < 6 || pwd.length() > 20) return fail(REFUSED, "请输入正确格式的密码");
            if (!pwd.equals(p(r, "repassword"))) return fail(REFUSED, "两次密码输入不一致");
            if (!captchaOk(r)) return fail(BAD_CAPTCHA, "验证码错误");
            if (users.containsKey(name)) return fail(REFUSED, "用户名已存在");
            User u = new User();
            u.name = name;
            u.password = pwd;
            u.uid = String.valueOf(100000 + users.size() + 1);
            u.thumb = base + "/ttzc/img/thumb/1.png";
            u.regTime = now();
            u.referrer = users.containsKey(p(r, "referrer")) ? p(r, "referrer") : null;
            users.put(name, u);
            message(u, "欢迎", "欢迎注册，祝您游戏愉快！");
            return ok("注册成功", login(u));
        });
        on(s, "/ttzc/account/logout", r -> {
            sessions.remove(r.header("session_key"));
            return ok("已退出", "");
        });
        user(s, "/ttzc/account/update_pwd", (r, u) -> {
            if (!u.password.equals(p(r, "old_password"))) return fail(REFUSED, "原密码错误");
            String pwd = p(r, "password");
            if (pwd.length() < 6 || pwd.length() > 20) return fail(REFUSED, "请输入正确格式的密码");
            if (!pwd.equals(p(r, "repassword"))) return fail(REFUSED, "两次密码输入不一致");
            u.password = pwd;
            return ok("修改成功", "");
        });
        user(s, "/ttzc/account/set_withdrawal_pwd", (r, u) -> {
            if (u.wdPassword != null) return fail(REFUSED, "提款密码已设置");
            String refused = wdPasswordRefused(r);
            if (refused != null) return fail(REFUSED, refused);
            u.wdPassword = p(r, "password");
            return ok("设置成功", "");
        });
        user(s, "/ttzc/account/update_withdrawal_pwd", (r, u) -> {
            if (u.wdPassword == null) return fail(REFUSED, "请先设置提款密码");
            if (!u.wdPassword.equals(p(r, "old_password"))) return fail(REFUSED, "原提款密码错误");
            String refused = wdPasswordRefused(r);
            if (refused != null) return fail(REFUSED, refused);
            u.wdPassword = p(r, "password");
            return ok("修改成功", "");
        });
        on(s, "/ttzc/account/thumbs", r -> {
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= cat.get("thumbs").getAsInt(); i++) list.add(base + "/ttzc/img/thumb/" + i + ".png");
            return ok(list);
        });
        user(s, "/ttzc/account/thumb", (r, u) -> {
            if (!p(r, "thumb").startsWith(base + "/ttzc/img/thumb/")) return fail(REFUSED, "头像不存在");
            u.thumb = p(r, "thumb");
            return ok("修改成功", new ArrayList<>());
        });
        user(s, "/ttzc/account/bind_phone", (r, u) -> {
            if (!p(r, "phone").matches("1[0-9]{10}")) return fail(REFUSED, "请输入正确的手机号码");
            u.phone = p(r, "phone");
            return ok("绑定成功", "");
        });
        // lobby, messages, common
        on(s, "/ttzc/home", r -> ok(home()));
        user(s, "/ttzc/message/list", (r, u) -> ok(u.messages));
        user(s, "/ttzc/message/read", (r, u) -> {
            for (Map<String, Object> m : u.messages) {
                if (String.valueOf(m.get("id")).equals(p(r, "id"))) {
                    m.put("is_read", 1);
                    return ok("", "");
                }
            }
            return fail(REFUSED, "消息不存在");
        });
        on(s, "/ttzc/common/version", r -> {
            JsonObject v = cat.getAsJsonObject("version").deepCopy();
            v.addProperty("android_download", base + "/ttzc/download/ttzc.apk");
            return ok(v);
        });
        user(s, "/ttzc/common/balance", (r, u) -> ok(map("coin", u.coin)));
        user(s, "/ttzc/game/balance", (r, u) -> ok(map("coin", u.coin)));
        on(s, "/ttzc/common/discount", r -> ok(absolute(cat.get("discounts"))));
        on(s, "/app/lines", r -> {
            Map<String, Object> links = new LinkedHashMap<>();
            for (String kind : new String[]{"def", "line"}) {
                List<Object> list = new ArrayList<>();
                for (JsonElement name : cat.getAsJsonObject("lines").getAsJsonArray(kind)) list.add(map("name", name.getAsString(), "url", base));
                links.put(kind, list);
            }
            return Reply.json(links);
        });
        // lotteries
        on(s, "/ttzc/game/data", r -> {
            JsonObject l = lottery(p(r, "id"));
            if (l == null) return fail(REFUSED, "彩种不存在");
            User u = sessions.get(r.header("session_key"));
            Map<String, Object> data = draw(l);
            data.put("coin", u == null ? 0 : u.coin);
            data.put("info", map("title", l.get("title").getAsString(), "close_time", l.get("close").getAsInt(),
                    "video", base + "/ttzc/page/live?id=" + l.get("id").getAsInt()));
            data.put("menu", cat.getAsJsonObject("menus").get(type(l)));
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (JsonElement e : cat.getAsJsonArray("lotteries")) {
                JsonObject o = e.getAsJsonObject();
                groups.computeIfAbsent(o.get("group").getAsString(), k -> new ArrayList<>())
                        .add(map("id", o.get("id").getAsInt(), "title", o.get("title").getAsString(), "type", o.get("type").getAsInt()));
            }
            List<Object> game = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) game.add(map("title", g.getKey(), "data", g.getValue()));
            data.put("game", game);
            return ok(data);
        });
        on(s, "/ttzc/game/new_lottery", r -> {
            JsonObject l = lottery(p(r, "id"));
            return l == null ? fail(REFUSED, "彩种不存在") : ok(draw(l));
        });
        user(s, "/ttzc/game/play", (r, u) -> {
            JsonObject l = lottery(p(r, "id"));
            if (l == null) return fail(REFUSED, "彩种不存在");
            int period = l.get("period").getAsInt();
            long cur = now() / period;
            if (!number(l, cur).equals(p(r, "number"))) return fail(REFUSED, "第" + p(r, "number") + "期已截止");
            if ((cur + 1) * period - now() <= l.get("close").getAsInt()) return fail(REFUSED, "第" + p(r, "number") + "期已封盘");
            List<Map<String, Object>> picks;
            try {
                picks = GSON.fromJson(p(r, "data"), new TypeToken<List<Map<String, Object>>>() {}.getType());
            } catch (Exception e) {
                picks = null;
            }
            if (picks == null || picks.isEmpty()) return fail(REFUSED, "请选择投注项");
            List<Bet> bets = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> pick : picks) {
                String[] found = play(l, String.valueOf(pick.get("name")).replace(".0", ""));
                double money = Double.parseDouble(String.valueOf(pick.get("value")));
                if (found == null) return fail(REFUSED, "玩法不存在");
                if (money <= 0) return fail(REFUSED, "请输入投注金额");
                Bet b = new Bet();
                b.lottery = l;
                b.period = cur;
                b.number = number(l, cur);
                b.kjTime = (cur + 1) * period;
                b.betTime = now();
                b.group = found[0];
                b.play = found[1];
                b.odds = found[2];
                b.rule = found[3];
                b.money = money;
                bets.add(b);
                total += money;
            }
            if (total > u.coin + 1e-9) return fail(REFUSED, "余额不足");
            u.coin -= total;
            u.bets.addAll(0, bets);
            commission(u, total);
            return ok("投注成功", map("coin", u.coin));
        });
        // draw history
        on(s, "/ttzc/history/title", r -> {
            List<Object> types = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("lotteries")) {
                types.add(map("id", e.getAsJsonObject().get("id").getAsString(), "name", e.getAsJsonObject().get("title").getAsString()));
            }
            List<String> date1 = new ArrayList<>(), date2 = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, -1)) date1.add(format("yyyy-MM-dd", c.getTimeInMillis() / 1000));
            int year = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 0; i < 3; i++) date2.add(String.valueOf(year - i));
            return ok(map("type", types, "date1", date1, "date2", date2));
        });
        on(s, "/ttzc/history/list", r -> {
            JsonObject l = lottery(p(r, "id"));
            if (l == null) return fail(REFUSED, "彩种不存在");
            String time = p(r, "time");
            long from, to;
            try {
                boolean year = time.length() == 4;
                from = new SimpleDateFormat(year ? "yyyy" : "yyyy-MM-dd", Locale.US).parse(time).getTime() / 1000;
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(from * 1000);
                c.add(year ? Calendar.YEAR : Calendar.DAY_OF_MONTH, 1);
                to = Math.min(c.getTimeInMillis() / 1000, now());
            } catch (Exception e) {
                return fail(REFUSED, "日期格式错误");
            }
            int period = l.get("period").getAsInt(), page = Math.max(1, i(r, "page")), size = Math.max(1, i(r, "size"));
            List<Object> list = new ArrayList<>();
            // the periods drawn in [from, to), newest first
            for (long q = to / period - 1 - (long) (page - 1) * size; q >= 0 && (q + 1) * period > from && list.size() < size; q--) {
                if ((q + 1) * period > to) continue;
                int[] d = numbers(l, q);
                list.add(map("number", number(l, q), "time", format("yyyy-MM-dd HH:mm", (q + 1) * period),
                        "date_info", describe(type(l), d), "data", texts(type(l), d)));
            }
            return ok(map("typeid", cat.getAsJsonObject("history_typeid").get(type(l)).getAsInt(), "list", list));
        });
        // records and rules
        on(s, "/ttzc/record/ticket_type", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("lotteries")) {
                list.add(map("id", e.getAsJsonObject().get("id").getAsString(), "title", e.getAsJsonObject().get("title").getAsString()));
            }
            return ok(list);
        });
        user(s, "/ttzc/record/betting", (r, u) -> {
            List<Object> rows = new ArrayList<>();
            double sumBet = 0, sumWin = 0;
            for (Bet b : u.bets) {
                if (!"0".equals(p(r, "type")) && !b.lottery.get("id").getAsString().equals(p(r, "type"))) continue;
                if (!format("yyyy-MM-dd", b.betTime).equals(p(r, "day"))) continue;
                sumBet += b.money;
                sumWin += b.bonus;
                rows.add(map("actionNo", b.number, "kjTime", b.settled ? (int) b.kjTime : 0, "money", money(b.money),
                        "status", b.status, "bonus", b.bonus, "odds", b.odds, "actionData", b.play,
                        "Groupname", b.lottery.get("title").getAsString() + " " + b.group + " "));
            }
            return ok(map("list", page(rows, r), "sum", map("sumtouzhu", money(sumBet), "sumzhongjiang", money(sumWin))));
        });
        user(s, "/ttzc/record/game", (r, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : u.games) {
                if (!"0".equals(p(r, "type")) && !g.get("type").equals(p(r, "type"))) continue;
                if (format("yyyy-MM-dd", ((Number) g.get("actionTime")).longValue()).equals(p(r, "day"))) rows.add(g);
            }
            List<Object> types = new ArrayList<>();
            types.add(map("id", "0", "title", "全部游戏"));
            for (JsonElement e : cat.getAsJsonArray("chess")) {
                types.add(map("id", e.getAsJsonObject().get("id").getAsString(), "title", e.getAsJsonObject().get("title").getAsString()));
            }
            return ok(map("list", page(rows, r), "type", types));
        });
        user(s, "/ttzc/record/recharge", (r, u) -> ok(page(u.recharges, r)));
        user(s, "/ttzc/record/withdrawal", (r, u) -> ok(page(u.withdrawals, r)));
        on(s, "/ttzc/rules", r -> ok(base + "/ttzc/page/rules?type=" + p(r, "type")));
        // promotion centre
        user(s, "/ttzc/extension/index", (r, u) -> {
            double money1 = 0, money2 = 0;
            for (Map<String, Object> c : u.commissions) {
                if ((int) c.get("level") == 1) money1 += (double) c.get("money");
                else money2 += (double) c.get("money");
            }
            String url = base + "/ttzc/page/register?referrer=" + enc(u.name);
            String month = format("yyyy-MM", now());
            int m1 = 0, m2 = 0;
            for (User m : members(u, 1)) if (format("yyyy-MM", m.regTime).equals(month)) m1++;
            for (User m : members(u, 2)) if (format("yyyy-MM", m.regTime).equals(month)) m2++;
            return ok(map("user", map("coin", u.coin), "money1", money1, "money2", money2, "mothMem1", m1, "mothMem2", m2,
                    "registerUrl", url, "registerImage", base + "/ttzc/qr?text=" + enc(url),
                    "rate_1", cat.get("rate_1").getAsDouble(), "rate_2", cat.get("rate_2").getAsDouble()));
        });
        user(s, "/ttzc/extension/index_top", (r, u) -> {
            int n1 = members(u, 1).size(), n2 = members(u, 2).size(), score = n1 * 2 + n2, level = 0;
            for (JsonElement t : cat.getAsJsonArray("score_levels")) if (score >= t.getAsInt()) level++;
            return ok(map("score", score, "level", level, "allLevel1", String.valueOf(n1), "allLevel2", String.valueOf(n2)));
        });
        user(s, "/ttzc/extension/member", (r, u) -> {
            List<Object> rows = new ArrayList<>();
            for (User m : members(u, i(r, "level"))) {
                rows.add(map("username", m.name, "regTime", (int) m.regTime, "updateTime", format("yyyy-MM-dd HH:mm:ss", m.lastSeen),
                        "tjyxzh", m.referrer, "icoin", Math.min(5, 1 + m.bets.size() / 10), "thumb", m.thumb));
            }
            return ok(map("user", map("coin", u.coin), "list", page(rows, r)));
        });
        user(s, "/ttzc/extension/commission", (r, u) -> ok(map("list", page(u.commissions, r))));
        // recharge, cards, withdrawal
        user(s, "/ttzc/recharge/pay_way", (r, u) -> {
            double paid = 0;
            for (Map<String, Object> c : u.recharges) if ("成功".equals(c.get("status"))) paid += Double.parseDouble((String) c.get("amount"));
            JsonArray levels = cat.getAsJsonArray("levels");
            int lev = 0;
            while (lev + 1 < levels.size() && paid >= levels.get(lev + 1).getAsDouble()) lev++;
            String next = lev + 1 < levels.size() ? "再充值" + money(levels.get(lev + 1).getAsDouble() - paid) + "元" : "已是最高等级";
            JsonObject way = absolute(cat.get("pay_way")).getAsJsonObject();
            way.add("lev", GSON.toJsonTree(map("userLev", String.valueOf(lev), "next", next)));
            return ok(way);
        });
        user(s, "/ttzc/recharge/third", (r, u) -> {
            JsonObject c = channel(i(r, "id"));
            if (c == null || "rengong".equals(c.get("code").getAsString())) return fail(REFUSED, "充值通道不存在");
            String limit = limitRefused(c, p(r, "amount"));
            if (limit != null) return fail(REFUSED, limit);
            Order o = new Order();
            o.user = u;
            o.id = format("yyyyMMddHHmmss", now()) + (nextId++);
            o.channel = c.get("title").getAsString();
            o.amount = Double.parseDouble(p(r, "amount"));
            orders.put(o.id, o);
            u.recharges.add(0, map("rechargeId", o.id, "amount", money(o.amount), "status", "待支付", "rechargeTime", (int) now(), "info", o.channel));
            return ok(map("payurl", base + "/ttzc/page/pay?order=" + o.id, "string", "", "error", ""));
        });
        user(s, "/ttzc/recharge/transfer", (r, u) -> {
            JsonObject c = channel(i(r, "id"));
            if (c == null || !"rengong".equals(c.get("code").getAsString())) return fail(REFUSED, "充值通道不存在");
            String limit = limitRefused(c, p(r, "money"));
            if (limit != null) return fail(REFUSED, limit);
            if (p(r, "real_name").trim().isEmpty() || p(r, "time").trim().isEmpty()) return fail(REFUSED, "请填写存款人姓名和存款时间");
            String id = format("yyyyMMddHHmmss", now()) + (nextId++);
            u.recharges.add(0, map("rechargeId", id, "amount", money(Double.parseDouble(p(r, "money"))), "status", "待审核",
                    "rechargeTime", (int) now(), "info", p(r, "bank_code") + " " + p(r, "real_name") + " " + p(r, "time")));
            return ok("提交成功，订单号 " + id + "，请等待审核", "");
        });
        user(s, "/ttzc/bank/list", (r, u) -> ok(map("bankType", cat.get("banks"), "bankList", u.cards)));
        user(s, "/ttzc/bank/add", (r, u) -> {
            String holder = p(r, "bank_account").trim(), cardNo = p(r, "bank_cardno").replace(" ", "");
            if (holder.isEmpty() || p(r, "bank_name").trim().isEmpty()) return fail(REFUSED, "请填写开户人和银行");
            if (!cardNo.matches("[0-9]{12,19}")) return fail(REFUSED, "请输入正确的银行卡号");
            for (Map<String, Object> c : u.cards) {
                if (!holder.equals(c.get("username"))) return fail(REFUSED, "开户人须与已绑定的银行卡一致");
                if (cardNo.equals(c.get("account"))) return fail(REFUSED, "该银行卡已绑定");
            }
            u.cards.add(map("id", String.valueOf(nextId++), "bankName", p(r, "bank_name"), "username", holder, "account", cardNo,
                    "bankCode", p(r, "bank_code"), "branch", p(r, "zhihang")));
            return ok("绑定成功", "");
        });
        user(s, "/ttzc/bank/delete", (r, u) ->
                u.cards.removeIf(c -> c.get("id").equals(p(r, "id"))) ? ok("删除成功", "") : fail(REFUSED, "银行卡不存在"));
        user(s, "/ttzc/withdraw", (r, u) -> {
            if (u.wdPassword == null) return fail(REFUSED, "请先设置提款密码");
            if (!u.wdPassword.equals(p(r, "password"))) return fail(REFUSED, "提款密码错误");
            Map<String, Object> card = null;
            for (Map<String, Object> c : u.cards) if (c.get("id").equals(p(r, "bank_id"))) card = c;
            if (card == null) return fail(REFUSED, "请选择已绑定的银行卡");
            double amount = d(r, "money");
            if (amount <= 0) return fail(REFUSED, "请输入提款金额");
            if (amount > u.coin + 1e-9) return fail(REFUSED, "余额不足");
            u.coin -= amount;
            String account = (String) card.get("account");
            u.withdrawals.add(0, map("account", card.get("bankName") + " 尾号" + account.substring(account.length() - 4), "amount", amount,
                    "status", "审核中", "info", "提款申请已提交", "actionTime", (int) now()));
            message(u, "提款申请", "您申请提款 " + money(amount) + " 元，正在审核。");
            return ok("提款申请已提交", map("coin", u.coin));
        });
        // chess platforms
        user(s, "/ttzc/qipai/balance", (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("chess")) {
                JsonObject c = e.getAsJsonObject();
                String id = c.get("id").getAsString();
                list.add(map("id", id, "title", c.get("title").getAsString(), "coin", u.credits.getOrDefault(id, 0.0), "pic", base + c.get("titlepic").getAsString()));
            }
            return ok(list);
        });
        user(s, "/ttzc/qipai/up_score", (r, u) -> {
            double coin = d(r, "coin");
            if (chess(p(r, "id")) == null) return fail(REFUSED, "游戏不存在");
            if (coin <= 0) return fail(REFUSED, "请输入转入金额");
            if (coin > u.coin + 1e-9) return fail(REFUSED, "余额不足");
            u.coin -= coin;
            u.credits.merge(p(r, "id"), coin, Double::sum);
            return ok("转入成功", "转入成功");
        });
        user(s, "/ttzc/qipai/down_score", (r, u) -> {
            double coin = d(r, "coin");
            if (chess(p(r, "id")) == null) return fail(REFUSED, "游戏不存在");
            if (coin <= 0) return fail(REFUSED, "请输入转出金额");
            if (coin > u.credits.getOrDefault(p(r, "id"), 0.0) + 1e-9) return fail(REFUSED, "游戏余额不足");
            u.credits.merge(p(r, "id"), -coin, Double::sum);
            u.coin += coin;
            return ok("转出成功", "转出成功");
        });
        user(s, "/ttzc/qipai/login", (r, u) -> chess(p(r, "id")) == null ? fail(REFUSED, "游戏不存在")
                : ok(base + "/ttzc/page/qipai?id=" + p(r, "id") + "&session=" + enc(r.header("session_key"))));
        on(s, "/ttzc/qipai/logout", r -> ok("已退出游戏", ""));
        // images and pages
        on(s, "/ttzc/img/", r -> Reply.bytes("image/png", Images.png(120, 120, 0x303F9F + (r.path.hashCode() & 0x7F7F7F))));
        on(s, "/ttzc/qr", r -> Reply.bytes("image/png", Images.qr(p(r, "text"))));
        on(s, "/ttzc/download/ttzc.apk", r -> Reply.bytes("application/vnd.android.package-archive", apk()));
        on(s, "/ttzc/page/download", r -> page("下载客户端", "<p><a href=\"" + base + "/ttzc/download/ttzc.apk\">下载安卓客户端</a></p>"
                + "<img src=\"" + base + "/ttzc/qr?text=" + enc(base + "/ttzc/download/ttzc.apk") + "\">"));
        on(s, "/ttzc/page/kf", r -> page("在线客服", (r.param("text") == null ? "" : "<p>您：" + esc(r.param("text")) + "</p><p>客服：已收到，请稍候。</p>")
                + "<p>客服 24 小时在线。</p><form method=\"post\"><input name=\"text\"><button>发送</button></form>"));
        on(s, "/ttzc/page/register", r -> page("注册", "<p>推荐人：" + esc(p(r, "referrer")) + "</p><p><a href=\"" + base
                + "/ttzc/download/ttzc.apk\">下载客户端</a> 后注册即可成为其下级。</p>"));
        on(s, "/ttzc/page/rules", r -> {
            JsonObject l = lottery(p(r, "type"));
            if (l == null) return page("游戏规则", "<p>各彩种每期按时开奖，中奖金额 = 投注金额 × 赔率。</p>");
            StringBuilder b = new StringBuilder("<p>" + l.get("info").getAsString() + "，开奖前 " + l.get("close").getAsInt() + " 秒封盘。</p>");
            for (JsonElement m : cat.getAsJsonObject("menus").getAsJsonArray(type(l))) {
                b.append("<h4>").append(m.getAsJsonObject().get("name").getAsString()).append("</h4>");
                for (JsonElement it : m.getAsJsonObject().getAsJsonArray("played")) {
                    b.append("<p>").append(it.getAsJsonObject().get("title").getAsString()).append("：按开奖号码结算。</p>");
                }
            }
            return page(l.get("title").getAsString() + "规则", b.toString());
        });
        on(s, "/ttzc/page/live", r -> {
            JsonObject l = lottery(p(r, "id"));
            if (l == null) return page("直播", "<p>彩种不存在</p>");
            long last = now() / l.get("period").getAsInt() - 1;
            return page(l.get("title").getAsString(), "<p>第 " + number(l, last) + " 期：" + String.join(" ", texts(type(l), numbers(l, last))) + "</p>");
        });
        on(s, "/ttzc/page/pay", r -> {
            Order o = orders.get(p(r, "order"));
            if (o == null) return page("支付", "<p>订单不存在</p>");
            if (!o.paid) {
                o.paid = true;
                o.user.coin += o.amount;
                for (Map<String, Object> c : o.user.recharges) if (o.id.equals(c.get("rechargeId"))) c.put("status", "成功");
                message(o.user, "充值到账", "您的充值 " + money(o.amount) + " 元已到账。");
            }
            return page("支付成功", "<p>订单 " + o.id + "（" + o.channel + "）已支付 " + money(o.amount) + " 元，余额已到账。</p>");
        });
        on(s, "/ttzc/page/qipai", r -> {
            User u = sessions.get(p(r, "session"));
            JsonObject c = chess(p(r, "id"));
            if (u == null || c == null) return page("棋牌", "<p>请重新登录</p>");
            String msg = "";
            if (r.param("bet") != null) {
                double bet = d(r, "bet"), credit = u.credits.getOrDefault(p(r, "id"), 0.0);
                if (bet <= 0 || bet > credit + 1e-9) {
                    msg = "<p>游戏余额不足</p>";
                } else {
                    // The chess game here is a coin flip from the shared RANDOM: a win pays 1.95
                    // times the stake, a loss pays nothing, and each round is recorded first in
                    // the user's game records.
                    double win = RANDOM.nextBoolean() ? bet * 1.95 : 0;
                    u.credits.put(p(r, "id"), credit - bet + win);
                    u.games.add(0, map("title", c.get("title").getAsString(), "betAmount", money(bet), "winAmount", money(win),
                            "actionTime", (int) now(), "type", p(r, "id")));
                    msg = "<p>" + (win > 0 ? "赢得 " + money(win) : "未中奖") + "</p>";
                }
            }
            String self = base + "/ttzc/page/qipai?id=" + enc(p(r, "id")) + "&session=" + enc(p(r, "session"));
            return page(c.get("title").getAsString(), msg + "<p>游戏余额：" + money(u.credits.getOrDefault(p(r, "id"), 0.0)) + "</p>"
                    + "<p><a href=\"" + self + "&bet=10\">下注 10 开一局</a></p>");
        });

        // ---- added by the ttzclib screens-B work (promotion centre's member-betting page)
        user(s, "/ttzc/extension/member_betting", (r, u) -> {
            List<Object> rows = new ArrayList<>();
            for (int level = 1; level <= 2; level++) {
                for (User m : members(u, level)) {
                    double bet = 0, won = 0;
                    for (Bet b : m.bets) {
                        bet += b.money;
                        won += b.bonus;
                    }
                    rows.add(map("username", m.name, "betAmount", money(bet), "zjAmount", money(won), "thumb", m.thumb));
                }
            }
            return ok(map("list", page(rows, r)));
        });
    }

    // ---- plumbing

    interface UserHandler {
        Reply handle(Request r, User u) throws Exception;
    }

    private static void on(StubServer s, String path, StubServer.Handler h) {
        s.route(path, r -> {
            synchronized (LOCK) {
                return h.handle(r);
            }
        });
    }

    /** A route for the logged-in user only; the user's finished bets are settled first. */
    private static void user(StubServer s, String path, UserHandler h) {
        on(s, path, r -> {
            User u = sessions.get(r.header("session_key"));
            if (u == null) return fail(LOGGED_OUT, "请先登录");
            u.lastSeen = now();
            settle(u);
            return h.handle(r, u);
        });
    }

    private static Reply ok(Object data) {
        return ok("成功", data);
    }

    private static Reply ok(String msg, Object data) {
        return Reply.json(map("code", OK, "msg", msg, "data", data));
    }

    private static Reply fail(int code, String msg) {
        return Reply.json(map("code", code, "msg", msg, "data", null));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String p(Request r, String name) {
        String v = r.param(name);
        return v == null ? "" : v;
    }

    private static int i(Request r, String name) {
        try {
            return Integer.parseInt(p(r, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double d(Request r, String name) {
        try {
            return Double.parseDouble(p(r, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    private static List<Object> page(List<?> rows, Request r) {
        int page = Math.max(1, i(r, "page")), size = Math.max(1, i(r, "size")), from = (page - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Turns the catalogue's "/ttzc/..." image paths into full URLs. */
    private static JsonElement absolute(JsonElement e) {
        JsonElement copy = e.deepCopy();
        walk(copy);
        return copy;
    }

    private static void walk(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) walk(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/ttzc/img/")) {
                    x.setValue(new com.google.gson.JsonPrimitive(base + v.getAsString()));
                } else {
                    walk(v);
                }
            }
        }
    }

    private static boolean captchaOk(Request r) {
        String code = captchas.remove(p(r, "code_id"));
        return code != null && code.equalsIgnoreCase(p(r, "code").trim());
    }

    private static String wdPasswordRefused(Request r) {
        if (!p(r, "password").matches("[0-9]{6}")) return "提款密码为 6 位数字";
        if (!p(r, "password").equals(p(r, "repassword"))) return "两次密码输入不一致";
        return null;
    }

    private static Map<String, Object> login(User u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, u);
        u.lastSeen = now();
        settle(u);
        return map("session_key", key, "uid", u.uid, "username", u.name, "thumb", u.thumb,
                "isCoinPassword", u.wdPassword == null ? 0 : 1, "isBank", u.cards.isEmpty() ? 0 : 1, "coin", u.coin, "phone", u.phone);
    }

    private static void message(User u, String title, String content) {
        u.messages.add(0, map("id", nextId++, "title", title, "content", content, "time", (int) now(), "is_read", 0));
    }

    private static List<User> members(User u, int level) {
        List<User> list = new ArrayList<>();
        for (User m : users.values()) {
            User ref = m.referrer == null ? null : users.get(m.referrer);
            if (level == 1 && ref == u) list.add(m);
            if (level == 2 && ref != null && ref.referrer != null && users.get(ref.referrer) == u) list.add(m);
        }
        return list;
    }

    /** The referrer and the referrer's referrer earn their rates (per cent) of a member's stake. */
    private static void commission(User member, double stake) {
        User ref = member.referrer == null ? null : users.get(member.referrer);
        for (int level = 1; level <= 2 && ref != null; level++) {
            double money = stake * cat.get("rate_" + level).getAsDouble() / 100;
            ref.coin += money;
            ref.commissions.add(0, map("username", member.name, "money", money, "level", level,
                    "info", (level == 1 ? "一级" : "二级") + "会员投注 " + money(stake), "actionTime", (int) now()));
            ref = ref.referrer == null ? null : users.get(ref.referrer);
        }
    }

    private static JsonObject channel(int id) {
        for (Map.Entry<String, JsonElement> way : cat.getAsJsonObject("pay_way").entrySet()) {
            for (JsonElement c : way.getValue().getAsJsonArray()) if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        }
        return null;
    }

    private static String limitRefused(JsonObject channel, String amount) {
        String[] limit = channel.get("pay_limit").getAsString().split("-");
        double v;
        try {
            v = Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            return "请输入充值金额";
        }
        if (v < Double.parseDouble(limit[0]) || v > Double.parseDouble(limit[1])) return "充值金额须在 " + limit[0] + "-" + limit[1] + " 元之间";
        return null;
    }

    private static JsonObject chess(String id) {
        for (JsonElement e : cat.getAsJsonArray("chess")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static Map<String, Object> home() {
        List<Object> lottery = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("lotteries")) {
            JsonObject o = e.getAsJsonObject();
            lottery.add(map("id", o.get("id").getAsInt(), "type", o.get("type").getAsInt(), "title", o.get("title").getAsString(),
                    "thumb", base + o.get("thumb").getAsString(), "info", o.get("info").getAsString()));
        }
        return map("android", base + "/ttzc/download/ttzc.apk", "kf", base + "/ttzc/page/kf", "slide", absolute(cat.get("slides")),
                "content", map("content", cat.get("notice").getAsString()), "lottery", lottery, "publicity", absolute(cat.get("publicity")),
                "my_game", absolute(cat.get("chess")), "msg", cat.get("msg"));
    }

    /**
     * The download is a zip holding one text entry and no manifest or code, so Android's package
     * installer can't install it. It is enough for tests that only check that the download
     * completes and that the install intent is fired.
     */
    private static byte[] apk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("stand-in download of the ttzc app".getBytes("UTF-8"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- lotteries and draws

    private static JsonObject lottery(String id) {
        for (JsonElement e : cat.getAsJsonArray("lotteries")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String type(JsonObject lottery) {
        return lottery.get("type").getAsString();
    }

    /** A period's issue number: its day and its place in the day, e.g. 202401010042. */
    private static String number(JsonObject l, long period) {
        long start = period * l.get("period").getAsInt();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start * 1000);
        int secOfDay = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        return format("yyyyMMdd", start) + String.format(Locale.US, "%04d", secOfDay / l.get("period").getAsInt() + 1);
    }

    /** The numbers drawn for a period, chosen at random once. */
    private static int[] numbers(JsonObject l, long period) {
        // Draws are chosen at random the first time a lottery and period are asked for, then
        // cached under "id:period". They differ in each process and stay fixed within it, so
        // history, live pages and settlement agree. The cache is never cleared.
        return draws.computeIfAbsent(l.get("id").getAsString() + ":" + period, k -> {
            JsonArray spec = cat.getAsJsonObject("balls").getAsJsonArray(type(l));
            int count = spec.get(0).getAsInt(), min = spec.get(1).getAsInt(), max = spec.get(2).getAsInt();
            boolean distinct = spec.get(3).getAsBoolean();
            List<Integer> pool = new ArrayList<>();
            for (int n = min; n <= max; n++) pool.add(n);
            int[] d = new int[count];
            for (int i = 0; i < count; i++) d[i] = distinct ? pool.remove(RANDOM.nextInt(pool.size())) : min + RANDOM.nextInt(max - min + 1);
            return d;
        });
    }

    /** last_lottery, next_lottery and is_open of a lottery now. */
    private static Map<String, Object> draw(JsonObject l) {
        int period = l.get("period").getAsInt();
        long cur = now() / period;
        int[] d = numbers(l, cur - 1);
        return map("last_lottery", map("number", number(l, cur - 1), "content", texts(type(l), d), "content2", describe(type(l), d)),
                "next_lottery", map("number", number(l, cur), "time", (int) ((cur + 1) * period - now())), "is_open", 1);
    }

    private static List<String> texts(String type, int[] d) {
        List<String> list = new ArrayList<>();
        boolean two = type.equals("1") || type.equals("100") || type.equals("6");
        for (int n : d) list.add(two ? String.format(Locale.US, "%02d", n) : String.valueOf(n));
        return list;
    }

    private static List<String> describe(String type, int[] d) {
        int sum = 0;
        for (int n : d) sum += n;
        List<String> list = new ArrayList<>();
        switch (type) {
            case "1":
                int top2 = d[0] + d[1];
                list.add(String.valueOf(top2));
                list.add(top2 > 11 ? "大" : "小");
                list.add(top2 % 2 == 1 ? "单" : "双");
                for (int i = 0; i < 5; i++) list.add(d[i] > d[9 - i] ? "龙" : "虎");
                break;
            case "6":
                for (int n : d) list.add(ANIMALS[(n - 1) % 12]);
                break;
            default:
                int big = type.equals("4") ? 11 : type.equals("2") ? 14 : type.equals("3") ? 23 : 85;
                list.add(String.valueOf(sum));
                list.add(sum >= big ? "大" : "小");
                list.add(sum % 2 == 1 ? "单" : "双");
                if (type.equals("3")) list.add(d[0] > d[4] ? "龙" : d[0] < d[4] ? "虎" : "和");
        }
        return list;
    }

    /** {group title, play name, odds, rule} of a play id of the lottery's menus, or null. */
    private static String[] play(JsonObject l, String id) {
        for (JsonElement m : cat.getAsJsonObject("menus").getAsJsonArray(type(l))) {
            for (JsonElement it : m.getAsJsonObject().getAsJsonArray("played")) {
                for (JsonElement row : it.getAsJsonObject().getAsJsonArray("data")) {
                    for (JsonElement pl : row.getAsJsonArray()) {
                        JsonObject o = pl.getAsJsonObject();
                        if (o.get("id").getAsString().equals(id)) {
                            return new String[]{it.getAsJsonObject().get("title").getAsString(), o.get("name").getAsString(),
                                    o.get("odds").getAsString(), o.get("rule").getAsString()};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Pays out the user's bets whose draw has come. */
    private static void settle(User u) {
        for (Bet b : u.bets) {
            if (b.settled || b.kjTime > now()) continue;
            b.settled = true;
            boolean won = wins(b.rule, numbers(b.lottery, b.period));
            b.bonus = won ? Math.round(b.money * Double.parseDouble(b.odds) * 100) / 100.0 : 0;
            b.status = won ? "已中奖" : "未中奖";
            u.coin += b.bonus;
        }
    }

    static boolean wins(String rule, int[] d) {
        String[] a = rule.split(":");
        int sum = 0;
        for (int n : d) sum += n;
        int x = a.length > 1 ? Integer.parseInt(a[1]) : 0, y = a.length > 2 ? Integer.parseInt(a[2]) : 0;
        switch (a[0]) {
            case "sum": return sum == x;
            case "sumbig": return sum >= x;
            case "sumsmall": return sum < x;
            case "sumodd": return sum % 2 == 1;
            case "sumeven": return sum % 2 == 0;
            case "top2sum": return d[0] + d[1] == x;
            case "top2big": return d[0] + d[1] >= x;
            case "top2small": return d[0] + d[1] < x;
            case "top2odd": return (d[0] + d[1]) % 2 == 1;
            case "top2even": return (d[0] + d[1]) % 2 == 0;
            case "pos": return d[x] == y;
            case "posbig": return d[x] >= y;
            case "possmall": return d[x] < y;
            case "posodd": return d[x] % 2 == 1;
            case "poseven": return d[x] % 2 == 0;
            case "has": for (int n : d) if (n == x) return true; return false;
            case "same": return d[0] == d[1] && d[1] == d[2];
            case "triple": return d[0] == x && d[1] == x && d[2] == x;
            case "pair": boolean hx = false, hy = false; for (int n : d) { hx |= n == x; hy |= n == y; } return hx && hy;
            case "tail": return d[6] % 10 == x;
            case "animal": return (d[6] - 1) % 12 == x;
            default: return false;
        }
    }
}

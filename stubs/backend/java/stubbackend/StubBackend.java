/*
 * Stand-in for the app's remote backend (every host the app's URLs name): a small HTTP server on
 * 127.0.0.1 with its state in memory, seeded from stubs/backend/seed.json, serving the placeholder
 * files in stubs/backend/files and the uploads. Answers are {status, msg, data} (data null where
 * nothing comes back): 1 ok, 0 refused, 10001 no bank card bound, 401 login expired. The SMS codes
 * it makes are written to stdout.
 * Compiled with the tests only.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StubBackend {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final File dir;
    private final Path uploads;
    private final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Set<Integer>> readAlerts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int uploadCount;
    private String msg;

    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private StubBackend(int port) throws IOException {
        dir = findDir();
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, "seed.json")), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(r, JsonObject.class);
        }
        for (JsonObject w : list("rewards")) {
            w.addProperty("create_time", time(System.currentTimeMillis() - w.get("ago").getAsLong() * 86400000L));
        }
        uploads = Files.createTempDirectory("stubbackend");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        File[] files = uploads.toFile().listFiles();
        if (files != null) for (File f : files) f.delete();
        uploads.toFile().delete();
    }

    /** The last SMS code made for the account by /api/code/sendCode, or null. */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    /** Tests only: replaces a seed value with the given JSON, e.g. set("hide", "\"0\""); returns the old one's JSON. */
    public synchronized String set(String key, String json) {
        String old = String.valueOf(db.get(key));
        db.add(key, GSON.fromJson(json, JsonElement.class));
        return old;
    }

    private static File findDir() {
        String prop = System.getProperty("stub.backend.dir");
        for (File d = new File(prop != null ? prop : "").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "seed.json").isFile()) return d;
            File c = new File(d, "stubs/backend");
            if (new File(c, "seed.json").isFile()) return c;
        }
        throw new IllegalStateException("stubs/backend/seed.json not found");
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("[stub-backend] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out = new byte[0];
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                File f = path.startsWith("/files/u/") ? uploads.resolve(name).toFile() : new File(dir, "files/" + name);
                if (!name.isEmpty() && f.isFile()) {
                    out = Files.readAllBytes(f.toPath());
                    type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
                } else {
                    code = 404;
                }
            } else if (path.startsWith("/page/")) {
                synchronized (this) {
                    out = page(path.split("/")).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=utf-8";
            } else if (path.toLowerCase(Locale.ROOT).startsWith("/api/")) {
                Req r = new Req(ex);
                synchronized (this) {
                    out = api(path.substring(5).toLowerCase(Locale.ROOT), r).toString().getBytes(StandardCharsets.UTF_8);
                }
            } else {
                code = 404;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private JsonObject api(String route, Req r) throws IOException {
        msg = "成功";
        JsonObject res = new JsonObject();
        try {
            JsonElement data = route(route, r);
            res.addProperty("status", 1);
            res.addProperty("msg", msg);
            res.add("data", data);
        } catch (Refused e) {
            System.out.println("[stub-backend]   refused " + e.status + ": " + e.getMessage());
            res.addProperty("status", e.status);
            res.addProperty("msg", e.getMessage());
            res.add("data", new JsonObject());
        }
        return res;
    }

    private JsonElement route(String route, Req r) throws IOException {
        JsonObject u;
        List<JsonObject> items = new ArrayList<>();
        switch (route) {
            case "login/login": {
                String mobile = r.get("mobile"), password = r.get("password");
                if (mobile.isEmpty()) throw no("请输入手机号");
                if (password.isEmpty()) throw no("请输入密码");
                u = userByMobile(mobile);
                if (u == null || !password.equals(s(u, "password"))) throw no("手机号或密码错误");
                String token = new BigInteger(130, random).toString(32);
                tokens.put(token, i(u, "user_id"));
                msg = "登录成功";
                return o("access_token", token, "user_id", i(u, "user_id"), "is_set_address", i(u, "is_set_address"));
            }
            case "code/sendcode": {
                String account = r.get("account");
                if (account.isEmpty()) throw no("请输入手机号");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(account, code);
                System.out.println("[stub-backend] SMS code for " + account + " (" + r.get("type") + "): " + code);
                msg = "发送成功";
                return JsonNull.INSTANCE;
            }
            case "index/banner": {
                String place = r.get("place").isEmpty() ? "1" : r.get("place");
                for (JsonObject b : list("banners")) {
                    if (s(b, "place").equals(place)) items.add(o("title", s(b, "title"), "thumb", abs(s(b, "thumb")), "link_url", url() + "/page/banner/" + s(b, "id")));
                }
                List<JsonObject> notices = list("notices");
                return o("notice", notices.isEmpty() ? "" : s(notices.get(0), "title"), "item", items);
            }
            case "index/hide":
                return o("code", s(db, "hide"));
            case "index/version": {
                JsonObject v = db.getAsJsonObject("version").deepCopy();
                v.addProperty("version_version_android_url", abs(v.remove("file").getAsString()));
                return v;
            }
            case "index/alertnotice":
                u = meOpt(r);
                for (JsonObject a : list("alerts")) {
                    if (u != null && !readAlertIds(u).contains(i(a, "alert_id"))) return a;
                }
                return o("alert_id", 0, "title", "");
            case "index/setread":
                u = meOpt(r);
                if (u != null) readAlertIds(u).add(num(r.get("alert_id"), 0));
                return o("alert_id", 0, "title", "");
            case "index/spread":
                u = me(r);
                return o("invite_code", s(u, "invite_code"), "register_url", url() + "/page/register/" + s(u, "invite_code"), "qrcode", url() + "/files/qr.png");
            case "index/businesscooperation":
                return db.get("business");
            case "index/service":
                return db.get("service");
            case "index/feedback":
                u = me(r);
                if (r.get("content").isEmpty()) throw no("请输入反馈内容");
                array("feedback").add(o("user_id", i(u, "user_id"), "content", r.get("content"), "create_time", now()));
                msg = "提交成功";
                return JsonNull.INSTANCE;
            case "notice/index":
            case "news/index": {
                String kind = route.startsWith("notice") ? "notice" : "news";
                for (JsonObject n : list(kind.equals("notice") ? "notices" : "news")) {
                    items.add(o("id", i(n, "id"), "title", s(n, "title"), "update_time", s(n, "update_time"), "details_url", url() + "/page/" + kind + "/" + s(n, "id")));
                }
                return paged(r, items);
            }
            case "task/index":
                for (JsonObject c : list("community")) {
                    items.add(o("title", s(c, "title"), "thumb", abs(s(c, "thumb")), "link_url", url() + "/page/community/" + s(c, "id")));
                }
                return o("item", items);
            case "task/tasklist":
                u = meOpt(r);
                for (JsonObject a : list("ads")) {
                    if (i(a, "paid") == 1 && s(a, "type").equals(r.get("type"))) {
                        items.add(o("task_id", i(a, "task_id"), "title", s(a, "title"), "single_cost", money(d(a, "single_cost")),
                                "num", i(a, "num"), "left_num", i(a, "left_num"), "is_get", claim(u, i(a, "task_id")) != null ? 1 : 0));
                    }
                }
                return paged(r, items);
            case "task/waitsubmit":
                u = me(r);
                for (JsonObject c : desc(mine(u, "claims"), "get_time")) {
                    JsonObject a = ad(i(c, "task_id"));
                    if (s(a, "type").equals(r.get("type"))) {
                        items.add(o("get_id", i(c, "get_id"), "task_id", i(a, "task_id"), "title", s(a, "title"), "status", i(c, "status"),
                                "single_cost", money(d(a, "single_cost")), "left_num", i(a, "left_num"), "is_get", 1, "get_time", s(c, "get_time")));
                    }
                }
                return paged(r, items);
            case "task/details": {
                u = meOpt(r);
                JsonObject a = ad(num(r.get("task_id"), 0));
                if (a == null) throw no("广告不存在");
                List<String> thumbs = thumbs(a);
                return o("task_id", i(a, "task_id"), "title", s(a, "title"), "content", s(a, "content"), "single_cost", money(d(a, "single_cost")),
                        "num", i(a, "num"), "left_num", i(a, "left_num"), "is_get", claim(u, i(a, "task_id")) != null ? 1 : 0,
                        "thumb", thumbs.subList(0, Math.min(3, thumbs.size())));
            }
            case "task/taskget": {
                u = me(r);
                JsonObject a = ad(num(r.get("task_id"), 0));
                if (a == null || i(a, "paid") != 1) throw no("广告不存在");
                if (claim(u, i(a, "task_id")) != null) throw no("您已领取过该广告");
                if (i(a, "left_num") <= 0) throw no("广告已领完");
                a.addProperty("left_num", i(a, "left_num") - 1);
                array("claims").add(o("get_id", nextId("claims", "get_id"), "task_id", i(a, "task_id"), "user_id", i(u, "user_id"),
                        "status", 0, "thumb", "", "get_time", now()));
                msg = "领取成功";
                return JsonNull.INSTANCE;
            }
            case "task/tasksubmit": {
                u = me(r);
                JsonObject c = null;
                for (JsonObject x : mine(u, "claims")) if (s(x, "get_id").equals(r.get("get_id"))) c = x;
                if (c == null) throw no("任务不存在");
                if (r.get("thumb").isEmpty()) throw no("请上传广告截图");
                int status = i(c, "status");
                if (status != 0 && status != 3) throw no(status == 1 ? "任务已提交，请等待审核" : "该任务不能提交");
                c.addProperty("status", 1);
                c.addProperty("thumb", r.get("thumb"));
                msg = "提交成功";
                return JsonNull.INSTANCE;
            }
            case "task/taskrecord":
                u = me(r);
                for (JsonObject c : desc(mine(u, "claims"), "get_time")) {
                    JsonObject a = ad(i(c, "task_id"));
                    if ((i(a, "type") == 3) == !r.get("type").equals("1")) {
                        items.add(o("get_id", i(c, "get_id"), "title", s(a, "title"), "single_cost", money(d(a, "single_cost")),
                                "get_time", s(c, "get_time"), "status", i(c, "status")));
                    }
                }
                return paged(r, items);
            case "task/mytask":
                u = me(r);
                for (JsonObject a : desc(mine(u, "ads"), "create_time")) {
                    items.add(o("task_id", i(a, "task_id"), "title", s(a, "title"), "content", s(a, "content"), "single_cost", money(d(a, "single_cost")),
                            "num", i(a, "num"), "left_num", i(a, "left_num"), "total_cost", money(d(a, "single_cost") * i(a, "num")), "thumb", thumbs(a)));
                }
                return paged(r, items);
            case "personal/tasklist":
                u = me(r);
                for (JsonObject a : desc(mine(u, "ads"), "create_time")) {
                    if (i(a, "paid") == 1) {
                        items.add(o("order_sn", s(a, "order_sn"), "create_time", s(a, "create_time"), "title", s(a, "title"), "num", i(a, "num"),
                                "get_num", i(a, "num") - i(a, "left_num"), "single_cost", money(d(a, "single_cost"))));
                    }
                }
                return paged(r, items);
            case "task/taskconfig":
                return db.get("task_config");
            case "task/tasksend": {
                u = me(r);
                JsonObject cfg = db.getAsJsonObject("task_config");
                if (r.get("title").isEmpty()) throw no("请输入广告标题");
                if (r.get("content").isEmpty()) throw no("请输入广告内容");
                if (r.get("single_cost").isEmpty()) throw no("请输入单笔广告费");
                if (r.get("num").isEmpty()) throw no("请输入发布数量");
                if (r.get("pay_way").isEmpty()) throw no("请选择支付方式");
                double cost = amount(r.get("single_cost"));
                int count = num(r.get("num"), 0);
                if (cost < d(cfg, "limit_cost")) throw no("最低单笔广告费为" + s(cfg, "limit_cost") + "元");
                if (count < i(cfg, "limit_num")) throw no("最低发布数量为" + s(cfg, "limit_num") + "条");
                JsonArray thumb = new JsonArray();
                for (String t : r.get("thumb").split(",")) if (!t.trim().isEmpty()) thumb.add(t.trim());
                int taskId = nextId("ads", "task_id");
                array("ads").add(o("task_id", taskId, "type", 3, "user_id", i(u, "user_id"), "paid", 0, "title", r.get("title"),
                        "content", r.get("content"), "single_cost", cost, "num", count, "left_num", count, "thumb", thumb,
                        "order_sn", "T" + System.currentTimeMillis(), "create_time", now()));
                msg = "发布成功，请支付";
                return charge(u, "task", cost * count, taskId, r.get("pay_way"));
            }
            case "task/pay":
            case "member/chargepay":
                return pay(me(r), r);
            case "pay/notify": {
                // The billing service's notice that a charge was paid (way 2): GET the sign URL.
                JsonObject c = chargeById(r.get("charge_id"));
                if (c == null || !s(c, "sign").equals(url() + "/api/pay/notify?charge_id=" + s(c, "charge_id") + "&sign=" + r.get("sign"))) {
                    throw no("签名错误");
                }
                if (i(c, "paid") == 0) settle(c);
                msg = "支付成功";
                return JsonNull.INSTANCE;
            }
            case "member/rechargelist":
                u = me(r);
                for (JsonObject p : list("plans")) items.add(o("recharge_id", i(p, "recharge_id"), "title", s(p, "title"), "price", s(p, "price")));
                return o("can_click", member(u) ? 0 : 1, "over_time", s(u, "over_time"), "item", items);
            case "member/addcharge": {
                u = me(r);
                JsonObject plan = null;
                for (JsonObject p : list("plans")) if (s(p, "recharge_id").equals(r.get("recharge_id"))) plan = p;
                if (plan == null) throw no("请选择会员套餐");
                if (member(u)) throw no("已经是会员，无需再加入");
                if (r.get("pay_way").isEmpty()) throw no("请选择支付方式");
                msg = "下单成功";
                return charge(u, "member", d(plan, "price"), i(plan, "recharge_id"), r.get("pay_way"));
            }
            case "member/confirm": {
                u = me(r);
                JsonObject c = chargeById(r.get("charge_id"));
                if (c == null || i(c, "user_id") != i(u, "user_id")) throw no("订单不存在");
                if (i(c, "paid") == 0) throw no("订单未支付");
                msg = "支付成功";
                return JsonNull.INSTANCE;
            }
            case "goods/mypay":
                u = me(r);
                return paged(r, desc(mine(u, "orders"), "create_time"));
            case "upload/upload": {
                me(r);
                if (r.files.isEmpty()) throw no("请选择图片");
                List<String> urls = new ArrayList<>();
                for (Object[] f : r.files.values()) {
                    String fileName = (String) f[0];
                    String name = "up" + (++uploadCount) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png");
                    Files.write(uploads.resolve(name), (byte[]) f[1]);
                    urls.add(url() + "/files/u/" + name);
                }
                msg = "上传成功";
                return o("list", urls);
            }
            case "personal/index": {
                u = me(r);
                double today = 0;
                for (JsonObject w : mine(u, "rewards")) if (s(w, "create_time").startsWith(LocalDate.now().toString())) today += d(w, "amount");
                return o("avatar", abs(s(u, "avatar")), "mobile", s(u, "mobile"), "total_points", money(d(u, "balance") + frozenPoints(u)),
                        "change_points", money(d(u, "balance")), "today_points", Math.round(today * 100) / 100.0, "identity", i(u, "identity"));
            }
            case "personal/changeavatar":
                u = me(r);
                if (r.get("avatar").isEmpty()) throw no("请上传头像");
                u.addProperty("avatar", r.get("avatar"));
                msg = "修改成功";
                return JsonNull.INSTANCE;
            case "personal/friends": {
                u = me(r);
                List<JsonObject> first = team(u, 1), second = team(u, 2), all = new ArrayList<>(first);
                all.addAll(second);
                return teamCounts(first.size(), second.size(), all);
            }
            case "personal/promoters": {
                u = me(r);
                List<JsonObject> members = team(u, r.get("type").equals("2") ? 2 : 1);
                return teamCounts(team(u, 1).size(), team(u, 2).size(), members);
            }
            case "personal/teamlist":
                u = me(r);
                for (JsonObject m : team(u, r.get("friend_level").equals("2") ? 2 : 1)) {
                    if (r.get("type").isEmpty() || s(m, "identity").equals(r.get("type"))) {
                        items.add(o("user_id", i(m, "user_id"), "mobile", s(m, "mobile"), "avatar", abs(s(m, "avatar")),
                                "identity", i(m, "identity"), "create_time", s(m, "create_time")));
                    }
                }
                return paged(r, items);
            case "personal/banklist":
                return o("bank", db.get("banks"));
            case "personal/bankmsg": {
                u = me(r);
                JsonObject bank = bank(u);
                return bank != null ? bank.deepCopy() : o("bank_name", "", "bank_card_account", "", "bank_card_hold_username", "", "mobile", s(u, "mobile"));
            }
            case "personal/bindbank": {
                u = me(r);
                if (r.get("bank_card_hold_username").isEmpty()) throw no("请填写持卡人姓名");
                if (r.get("bank_card_account").isEmpty()) throw no("请填写银行卡卡号");
                if (r.get("bank_name").isEmpty()) throw no("请选择银行");
                if (r.get("mobile").isEmpty()) throw no("请输入手机号");
                if (r.get("code").isEmpty()) throw no("请输入验证码");
                if (!r.get("code").equals(codes.get(r.get("mobile")))) throw no("验证码错误");
                codes.remove(r.get("mobile"));
                u.add("bank", o("bank_name", r.get("bank_name"), "bank_card_account", r.get("bank_card_account"),
                        "bank_card_hold_username", r.get("bank_card_hold_username"), "mobile", r.get("mobile")));
                msg = "绑定成功";
                return new JsonObject();
            }
            case "personal/setpaypass":
                u = me(r);
                if (r.get("code").isEmpty()) throw no("请输入验证码");
                if (r.get("pay_password").isEmpty()) throw no("请输入支付密码");
                if (!r.get("code").equals(codes.get(s(u, "mobile")))) throw no("验证码错误");
                codes.remove(s(u, "mobile"));
                u.addProperty("pay_password", r.get("pay_password"));
                msg = "设置成功";
                return JsonNull.INSTANCE;
            case "points/getputforwardmsg":
                return forwardMsg(me(r), !r.get("type").equals("2"));
            case "points/putforward": {
                u = me(r);
                forwardMsg(u, true);
                if (r.get("amount").isEmpty()) throw no("请输入兑换积分");
                double a = amount(r.get("amount"));
                checkPayPassword(u, r.get("psw"));
                double min = d(db.getAsJsonObject("putforward"), "min_putforward");
                if (a < min) throw no("积分最低提现为" + s(db.getAsJsonObject("putforward"), "min_putforward"));
                if (a > d(u, "balance") + 1e-9) throw no("可兑换积分不足");
                u.addProperty("balance", d(u, "balance") - a);
                array("withdrawals").add(o("user_id", i(u, "user_id"), "amount", a, "status", 0, "create_time", now()));
                msg = "兑换申请已提交";
                return forwardMsg(u, true);
            }
            case "points/give": {
                u = me(r);
                if (r.get("mobile").isEmpty()) throw no("请输入对方手机号");
                if (r.get("amount").isEmpty()) throw no("请输入转赠积分");
                if (r.get("psw").isEmpty()) throw no("请输入支付密码");
                JsonObject to = userByMobile(r.get("mobile"));
                if (to == null) throw no("该用户不存在");
                if (to == u) throw no("不能转赠给自己");
                double a = amount(r.get("amount"));
                checkPayPassword(u, r.get("psw"));
                if (a > d(u, "balance") + 1e-9) throw no("积分不足");
                u.addProperty("balance", d(u, "balance") - a);
                to.addProperty("balance", d(to, "balance") + a);
                String t = now();
                array("transfers").add(o("user_id", i(u, "user_id"), "type", "dec", "target_mobile", s(to, "mobile"), "amount", a, "create_time", t));
                array("transfers").add(o("user_id", i(to, "user_id"), "type", "inc", "target_mobile", s(u, "mobile"), "amount", a, "create_time", t));
                msg = "转赠成功";
                return JsonNull.INSTANCE;
            }
            case "points/putforwardrecord":
                u = me(r);
                for (JsonObject w : desc(mine(u, "withdrawals"), "create_time")) {
                    items.add(o("amount", money(d(w, "amount")), "status", i(w, "status"), "create_time", s(w, "create_time")));
                }
                return paged(r, items);
            case "points/transferrecord":
                u = me(r);
                for (JsonObject w : desc(mine(u, "transfers"), "create_time")) {
                    items.add(o("type", s(w, "type"), "target_mobile", s(w, "target_mobile"), "amount", money(d(w, "amount")), "create_time", s(w, "create_time")));
                }
                return paged(r, items);
            case "points/frozepoint":
            case "points/pointlist": {
                u = me(r);
                boolean froze = route.endsWith("frozepoint");
                for (JsonObject w : desc(mine(u, "rewards"), "create_time")) {
                    if ((i(w, "froze") == 1) == froze) {
                        items.add(o("level", i(w, "level"), "reward_amount", money(d(w, "amount")), "create_time", s(w, "create_time")));
                    }
                }
                JsonObject page = paged(r, items);
                page.addProperty("balance", money(d(u, "balance")));
                page.addProperty("froze_point", money(frozenPoints(u)));
                return page;
            }
            default:
                throw no("接口不存在");
        }
    }

    // ---- state helpers ----

    private JsonObject me(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token.trim());
        if (id == null) throw new Refused(401, "登录已失效，请重新登录");
        return user(id);
    }

    /** The user of the token; null without a token (a guest); login expired for a stale token. */
    private JsonObject meOpt(Req r) {
        return r.token == null || r.token.trim().isEmpty() ? null : me(r);
    }

    private JsonObject user(int id) {
        for (JsonObject u : list("users")) if (i(u, "user_id") == id) return u;
        return null;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : list("users")) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    private JsonObject ad(int taskId) {
        for (JsonObject a : list("ads")) if (i(a, "task_id") == taskId) return a;
        return null;
    }

    private JsonObject claim(JsonObject u, int taskId) {
        if (u != null) for (JsonObject c : mine(u, "claims")) if (i(c, "task_id") == taskId) return c;
        return null;
    }

    private JsonObject chargeById(String id) {
        for (JsonObject c : list("charges")) if (s(c, "charge_id").equals(id)) return c;
        return null;
    }

    private JsonObject bank(JsonObject u) {
        JsonElement b = u.get("bank");
        return b == null || b.isJsonNull() ? null : b.getAsJsonObject();
    }

    private Set<Integer> readAlertIds(JsonObject u) {
        Set<Integer> set = readAlerts.get(i(u, "user_id"));
        if (set == null) readAlerts.put(i(u, "user_id"), set = new HashSet<>());
        return set;
    }

    private boolean member(JsonObject u) {
        String over = s(u, "over_time");
        return !over.isEmpty() && over.compareTo(LocalDate.now().toString()) >= 0;
    }

    private double frozenPoints(JsonObject u) {
        double sum = 0;
        for (JsonObject w : mine(u, "rewards")) if (i(w, "froze") == 1) sum += d(w, "amount");
        return sum;
    }

    /** The users whose referrer is u (level 1), or whose referrer's referrer is u (level 2). */
    private List<JsonObject> team(JsonObject u, int level) {
        List<JsonObject> first = new ArrayList<>(), second = new ArrayList<>();
        for (JsonObject m : list("users")) if (i(m, "referrer") == i(u, "user_id")) first.add(m);
        for (JsonObject f : first) for (JsonObject m : list("users")) if (i(m, "referrer") == i(f, "user_id")) second.add(m);
        return level == 1 ? first : second;
    }

    private JsonObject teamCounts(int first, int second, List<JsonObject> members) {
        int junior = 0;
        for (JsonObject m : members) if (i(m, "identity") == 1) junior++;
        return o("first_friend", first, "second_friend", second, "junior", junior, "height", members.size() - junior);
    }

    /** Exchange info; without a bound card, 10001 when the card is needed (exchange, not transfer "2"). */
    private JsonObject forwardMsg(JsonObject u, boolean needBank) {
        JsonObject bank = bank(u);
        if (bank == null && needBank) throw new Refused(10001, "请先绑定银行卡");
        if (bank == null) bank = new JsonObject();
        JsonObject cfg = db.getAsJsonObject("putforward");
        return o("balance", money(d(u, "balance")), "tax_ratio", s(cfg, "tax_ratio"), "min_putforward", s(cfg, "min_putforward"),
                "is_set_psw", s(u, "pay_password").isEmpty() ? 0 : 1,
                "bank", o("bank_name", s(bank, "bank_name"), "bank_card_account", s(bank, "bank_card_account"), "bank_card_hold_username", s(bank, "bank_card_hold_username")));
    }

    private void checkPayPassword(JsonObject u, String psw) {
        if (s(u, "pay_password").isEmpty()) throw no("请先设置支付密码");
        if (!s(u, "pay_password").equals(psw)) throw no("支付密码错误");
    }

    /** A new unpaid charge of kind "task" (ref = task_id) or "member" (ref = recharge_id). */
    private JsonObject charge(JsonObject u, String kind, double amount, int ref, String payWay) {
        String id = String.valueOf(list("charges").size() + 1);
        array("charges").add(o("charge_id", id, "user_id", i(u, "user_id"), "kind", kind, "ref", ref, "amount", amount,
                "pay_way", payWay, "paid", 0, "sign", "", "create_time", now()));
        return o("charge_id", id, "is_set_psw", s(u, "pay_password").isEmpty() ? 0 : 1);
    }

    private JsonObject pay(JsonObject u, Req r) {
        JsonObject c = chargeById(r.get("charge_id"));
        if (c == null || i(c, "user_id") != i(u, "user_id")) throw no("订单不存在");
        if (i(c, "paid") == 1) throw no("订单已支付");
        String way = r.get("pay_way");
        JsonObject data = o("charge_id", s(c, "charge_id"), "is_set_psw", s(u, "pay_password").isEmpty() ? 0 : 1);
        c.addProperty("pay_way", way);
        if (way.equals("3")) {
            checkPayPassword(u, r.get("psw"));
            if (d(c, "amount") > d(u, "balance") + 1e-9) throw no("余额不足");
            u.addProperty("balance", d(u, "balance") - d(c, "amount"));
            settle(c);
            msg = "支付成功";
        } else if (way.equals("2")) {
            String sign = url() + "/api/pay/notify?charge_id=" + s(c, "charge_id") + "&sign=" + new BigInteger(64, random).toString(16);
            c.addProperty("sign", sign);
            data.addProperty("sign", sign);
            msg = "下单成功";
        } else {
            msg = "暂未开放";
        }
        return data;
    }

    /** Marks the charge paid: a published ad goes live, a membership starts or is extended. */
    private void settle(JsonObject c) {
        c.addProperty("paid", 1);
        if (s(c, "kind").equals("task")) {
            ad(i(c, "ref")).addProperty("paid", 1);
        } else {
            JsonObject u = user(i(c, "user_id"));
            for (JsonObject p : list("plans")) {
                if (i(p, "recharge_id") == i(c, "ref")) {
                    LocalDate from = member(u) ? LocalDate.parse(s(u, "over_time")) : LocalDate.now();
                    u.addProperty("over_time", from.plusDays(i(p, "days")).toString());
                }
            }
        }
    }

    private String page(String[] p) {
        String title = "广告任务", body = "";
        Map<String, String> arrays = new HashMap<>();
        arrays.put("banner", "banners");
        arrays.put("notice", "notices");
        arrays.put("news", "news");
        arrays.put("community", "community");
        if (p.length > 3 && p[2].equals("register")) {
            title = "注册";
            body = "邀请码：" + p[3];
        } else if (p.length > 3 && arrays.containsKey(p[2])) {
            for (JsonObject x : list(arrays.get(p[2]))) {
                if (s(x, "id").equals(p[3])) {
                    title = s(x, "title");
                    body = s(x, "content");
                }
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
    }

    // ---- JSON helpers ----

    private JsonArray array(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> mine(JsonObject u, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list(key)) if (i(x, "user_id") == i(u, "user_id")) out.add(x);
        return out;
    }

    private static List<JsonObject> desc(List<JsonObject> items, final String key) {
        items.sort((a, b) -> s(b, key).compareTo(s(a, key)));
        return items;
    }

    private int nextId(String key, String idKey) {
        int max = 0;
        for (JsonObject x : list(key)) max = Math.max(max, i(x, idKey));
        return max + 1;
    }

    private List<String> thumbs(JsonObject a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("thumb")) out.add(abs(e.getAsString()));
        return out;
    }

    /** A page of the list; set("fail_page", "2") has the next request for page 2 refused, as a failed load-more. */
    private JsonObject paged(Req r, List<JsonObject> all) {
        int page = Math.max(1, num(r.get("page"), 1)), size = Math.max(1, num(r.get("page_size"), 20));
        if (String.valueOf(page).equals(s(db, "fail_page"))) {
            db.remove("fail_page");
            throw no("网络繁忙，请稍后重试");
        }
        int from = (int) Math.min(all.size(), (long) (page - 1) * size), to = Math.min(all.size(), from + size);
        return o("item", new ArrayList<>(all.subList(from, to)));
    }

    private String abs(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        return num(s(o, key), 0);
    }

    private static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static int num(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A positive amount, or refused. */
    private static double amount(String v) {
        try {
            double a = Double.parseDouble(v);
            if (a > 0 && !Double.isInfinite(a)) return a;
        } catch (NumberFormatException ignored) {
        }
        throw no("请输入正确的数额");
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static Refused no(String msg) {
        return new Refused(0, msg);
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}

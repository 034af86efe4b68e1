// Stand-in for the app's server (not in the app; stubs/server is a test source root). The real server
// can't be had, so this one answers, on 127.0.0.1, every endpoint the app's jobs call (ApiUrls paths,
// JSON POST bodies, the "headKey" identity header, the {"state","result","msg","data"} envelope) from
// the in-memory AppStore that the requests fill. Payments never succeed here: orders stay unpaid and
// only a test's own credit(uid, amount) call adds diamonds.
package com.live.play.xinlian.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class AppServer {

    /** The port of the server_url setting (src/main/res/values/server.xml). */
    public static final int DEFAULT_PORT = URI.create(System.getProperty("server.url", "http://127.0.0.1:18090/")).getPort();

    /** Paths answered without a logged-in identity (the app's LoginGuard white list and boot calls). */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "api/user/fastLogin", "api/user/oauth", "api/user/login", "api/user/loginOut", "api/phone/checkcode",
            "api/user/purpose", "api/user/updateAsk", "api/qiniu/getToken", "idfa-api/idfa/boot", "api/user/check",
            "api/version/getLottieUrl", "api/user/v2/getRandomName", "api/antian/check", "api/user/updateDel",
            "api/version/getSystemConfig", "api/version/info", "api/version/getCacheUrl", "api/utils/ping",
            "api/yidun/check", "api/qiniu/callback", "host.json", "dnchost-release", "pay/h5"));

    /** The plain web pages the app opens: the report page (workHtmlUrl) and the customer-service page (waiterUrl). */
    private static final Map<String, String> PAGES = Map.of("h5/report", "举报", "h5/kefu", "在线客服");

    /** The files the download check fetches (CheckUtil), served at files/bundles/<name>: the face bundles,
     *  the sign-in success animation and the wish images 0.png to 5.png. */
    private static final List<String> BUNDLES = Arrays.asList("ai_face_processor.bundle", "face_beautification.bundle",
            "zuanshi.png", "0.png", "1.png", "2.png", "3.png", "4.png", "5.png");

    private final AppStore store;
    private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private String base = "";

    public AppServer() {
        this(catalogueFile());
    }

    public AppServer(Path giftCatalogue) {
        store = new AppStore(AppStore.readCatalogue(giftCatalogue));
        for (String b : BUNDLES) {   // placeholders (stubs/server/bundles), for the FaceUnity and SVGA stand-ins
            try {
                store.files.put("bundles/" + b, java.nio.file.Files.readAllBytes(dataFile("bundles/" + b)));
            } catch (IOException e) {
                throw new IllegalStateException("download file " + b + ": " + e);
            }
        }
        defaultConfig();
        routes();
    }

    private static Path catalogueFile() {
        String p = System.getProperty("server.gifts");
        if (p != null) return Paths.get(p);
        return dataFile("gifts.json");
    }

    private static Path dataFile(String name) {
        Path here = Paths.get("stubs", "server").resolve(name);
        String basedir = System.getProperty("basedir");
        return basedir != null ? Paths.get(basedir).resolve(here) : here;
    }

    // ---------------------------------------------------------------- start, stop, test calls

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AppServer server = new AppServer();
        server.start(port);
        System.out.println("App server stand-in on " + server.url());
    }

    /**
     * Starts on 127.0.0.1:port (0 picks a free port). The app's URL names one port, so while another
     * test JVM holds it this waits for it (up to ten minutes) instead of failing.
     */
    public synchronized AppServer start(int port) throws IOException {
        for (long give = System.currentTimeMillis() + 600_000; ; ) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                break;
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > give) throw busy;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The base URL, with the trailing slash ApiUrls expects. */
    public String url() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public AppStore store() {
        return store;
    }

    /** The last SMS code "sent" to a phone (there is no SMS here; the start command prints it too). */
    public synchronized String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The only way diamonds are added: a test's own call (payments here never succeed). */
    public synchronized void credit(long uid, long amount) {
        AppStore.User u = store.user(uid);
        u.jewel += amount;
        store.bill(uid, 1, "jewel", amount, "充值");
    }

    /** Bans an account: its log-in answers 120 with the reason. */
    public synchronized void ban(long uid, String reason) {
        store.user(uid).forbid = reason;
    }

    /** Marks an account certified (the face-verify stand-in never passes). */
    public synchronized void certify(long uid) {
        store.user(uid).authenticate = 1;
    }

    /** The staff's review of a woman's profile: 1 waiting, 3 refused, 0 passed (test-only, like ban). */
    public synchronized void review(long uid, int status) {
        store.user(uid).review = status;
    }

    // ---------------------------------------------------------------- transport

    static final class Req {
        String path;
        Map<String, Object> body;
        Map<String, Object> head;
        AppStore.User me;
        String query = "";
    }

    private void exchange(HttpExchange ex) throws IOException {
        String reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] file = null;
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            r.query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            try (InputStream in = ex.getRequestBody()) {
                r.body = Json.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            r.head = Json.parseObject(ex.getRequestHeaders().getFirst("headKey"));
            if (r.path.equals("pay/h5")) {
                type = "text/html; charset=utf-8";
                reply = "<html><body>未支付 (" + r.query + ")</body></html>";
            } else if (PAGES.containsKey(r.path)) {
                type = "text/html; charset=utf-8";
                reply = "<html><head><title>" + PAGES.get(r.path) + "</title></head><body><h3>" + PAGES.get(r.path) + "</h3></body></html>";
            } else if (r.path.startsWith("files/") && store.files.containsKey(r.path.substring(6))) {
                type = "application/octet-stream";
                file = store.files.get(r.path.substring(6));
                reply = "";
            } else {
                if (!routes.containsKey(r.path)) status = 404;
                reply = Json.write(handle(r));
            }
        } catch (RuntimeException e) {
            reply = Json.write(err(500, "server error: " + e));
        }
        byte[] bytes = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Map<String, Object> handle(Req r) {
        long uid = num(r.head.get("uid"), -1);
        AppStore.User u = store.user(uid);
        String key = str(r.head.get("loginKey"));
        if (u != null && !u.loginKey.isEmpty() && u.loginKey.equals(key)) r.me = u;
        Function<Req, Map<String, Object>> h = routes.get(r.path);
        if (h == null) return err(404, "no such endpoint: " + r.path);
        if (!OPEN.contains(r.path)) {
            if (r.me == null) return err(728, "账号已在其他设备登录，请重新登录");
            if (r.me.forbid != null) return forbid(r.me);
            if (r.me.deleted) return deletedAccount(r.me);
        }
        return h.apply(r);
    }

    // ---------------------------------------------------------------- envelope and helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = m("state", true, "result", 1, "msg", "操作成功");
        m.putAll(m(kv));
        return m;
    }

    static Map<String, Object> err(int result, String msg) {
        return m("state", false, "result", result, "msg", msg, "data", "");
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? Long.toString(((Double) o).longValue()) : o.toString();
    }

    static long num(Object o, long def) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? def : (long) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String s(Req r, String k) {
        return str(r.body.get(k));
    }

    static long n(Req r, String k, long def) {
        return num(r.body.get(k), def);
    }

    static boolean has(Req r, String k) {
        return r.body.containsKey(k) && r.body.get(k) != null;
    }

    /** The other user of a request: the app sends tid, toUid, uid or (blanked) "". */
    static long target(Req r) {
        for (String k : new String[]{"tid", "toUid", "uid", "", "id"})
            if (has(r, k) && num(r.body.get(k), -1) > 0) return num(r.body.get(k), -1);
        return -1;
    }

    /** A list parameter (a JSON array, or a comma-separated string). */
    static List<Long> ids(Req r, String... keys) {
        List<Long> out = new ArrayList<>();
        for (String k : keys) {
            Object v = r.body.get(k);
            if (v instanceof Collection) for (Object o : (Collection<?>) v) out.add(num(o, -1));
            else if (v != null) for (String p : str(v).replaceAll("[\\[\\]\" ]", "").split(","))
                if (!p.isEmpty()) out.add(num(p, -1));
        }
        out.removeIf(x -> x <= 0);
        return out;
    }

    static int page(Req r) {
        return (int) Math.max(1, n(r, "page", 1));
    }

    static <T> List<T> paged(List<T> all, Req r) {
        int size = (int) n(r, "pageSize", 20);
        int from = (page(r) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private AppStore.User other(Req r) {
        return store.user(target(r));
    }

    private Map<String, Object> noUser() {
        return err(-1, "用户不存在");
    }

    private Map<String, Object> forbid(AppStore.User u) {
        Map<String, Object> f = m("uid", u.uid, "title", "账号已被封禁", "content", u.forbid, "unTime", "永久",
                "tip", "如有疑问请联系客服", "waiterUrl", "", "jumpH5Type", 1, "customerSwitch", 1);
        Map<String, Object> e = err(120, "账号已被封禁");
        e.put("forbid", f);
        return e;
    }

    private Map<String, Object> deletedAccount(AppStore.User u) {
        Map<String, Object> e = err(-107, "该账号已注销，是否恢复账号？");
        e.put("data", m("uid", u.uid));
        return e;
    }

    private boolean isMale(AppStore.User u) {
        return u.gender == 1;
    }

    /** Takes diamonds; false (and nothing taken) when the balance is short. */
    private boolean pay(AppStore.User u, long amount, String what) {
        if (amount <= 0) return true;
        if (u.jewel + u.freeJewel < amount) return false;
        long fromFree = Math.min(u.freeJewel, amount);
        u.freeJewel -= fromFree;
        u.jewel -= amount - fromFree;
        store.bill(u.uid, 2, "jewel", amount, what);
        return true;
    }

    private void earn(AppStore.User u, long points, String what) {
        if (points <= 0) return;
        u.score += points;
        store.bill(u.uid, 1, "score", points, what);
    }

    private static Map<String, Object> noMoney() {
        return err(605, "余额不足，请充值");
    }

    // ---------------------------------------------------------------- user shapes

    /** The fields of a user that every list shows (names as the app's beans read them). */
    private Map<String, Object> brief(AppStore.User u, AppStore.User viewer) {
        Map<String, Object> b = m("uid", u.uid, "shortId", u.shortId, "name", u.name, "head", u.head, "headHD", u.head,
                "age", u.age, "gender", u.gender, "about", u.about, "city", u.city, "home", u.home, "job", u.job,
                "height", u.height, "emotion", u.emotion, "status", u.online ? 0 : 1 /* 0 online */, "level", 1, "valid", 1,
                "authenticate", u.authenticate, "videoPrice", u.videoPrice, "voicePrice", u.voicePrice);
        if (viewer != null) b.put("isGreet", greeted(viewer.uid, u.uid) ? 1 : 0);
        return b;
    }

    private boolean greeted(long from, long to) {
        for (long[] g : store.greets) if (g[0] == from && g[1] == to) return true;
        return false;
    }

    private Map<String, Object> base(AppStore.User u, boolean self) {
        Map<String, Object> b = brief(u, null);
        b.putAll(m("number", self ? u.phone : "", "jewel", self ? u.jewel : 0, "freeJewel", self ? u.freeJewel : 0,
                "score", self ? u.score : 0, "canSex", u.canSex, "salary", u.salary, "buyHouse", u.buyHouse, "buyCar", u.buyCar,
                "fansNum", fans(u.uid).size(), "followNum", AppStore.set(store.follows, u.uid).size(),
                "friendNum", AppStore.set(store.friends, u.uid).size(), "visitsNum", visitors(u.uid).size(),
                "certifyState", u.authenticate, "userType", 0, "anchorLevel", 1,
                "videoPriceStr", u.videoPrice + "钻石/分钟", "voicePriceStr", u.voicePrice + "钻石/分钟",
                "informMessage", u.informMessage, "informVoice", u.informVoice, "informShake", u.informShake,
                "doNotDisturb", u.doNotDisturb, "wechat", self ? u.wechat : "", "purPoseListIds", purposes(u),
                "searchSwitch", config(isMale(u) ? "manSearchSwitch" : "womanSearchSwitch")));
        return b;
    }

    private List<Object> purposes(AppStore.User u) {
        List<Object> out = new ArrayList<>();
        for (String id : u.canSex.split(","))
            for (Map<String, Object> t : tags()) if (str(t.get("id")).equals(id.trim())) out.add(t);
        return out;
    }

    private List<Long> fans(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : store.follows.entrySet()) if (e.getValue().contains(uid)) out.add(e.getKey());
        return out;
    }

    private List<long[]> visitors(long uid) {
        List<long[]> out = new ArrayList<>();
        for (long[] v : store.visits) if (v[1] == uid) out.add(v);
        return out;
    }

    /** The UserDetailInfo shape: the whole reply body of log-in, self, info, update and sign-up. */
    private Map<String, Object> detail(AppStore.User u, AppStore.User viewer) {
        boolean self = viewer != null && viewer.uid == u.uid;
        long vid = viewer == null ? -1 : viewer.uid;
        boolean following = viewer != null && store.follows(vid, u.uid);
        boolean friend = viewer != null && AppStore.set(store.friends, vid).contains(u.uid);
        long guardSince = viewer == null ? 0 : store.guards.getOrDefault(vid + "-" + u.uid, 0L);
        Map<String, Object> d = ok(
                "user", base(u, self),
                "anchor", m("uid", u.uid, "name", u.name, "head", u.head, "headHD", u.head, "authenticate", u.authenticate,
                        "certifyState", u.authenticate, "videoPrice", u.videoPrice, "voicePrice", u.voicePrice,
                        "anchorLevel", 1, "score", 5.0, "successRate", 1.0, "userLabels", new ArrayList<>(), "verify_status", u.review),
                "photeList", u.photos,
                "followFlag", following,
                "pullblackFlag", viewer != null && AppStore.set(store.blacks, vid).contains(u.uid),
                "pullInvisibleFlag", viewer == null || self ? 0 : AppStore.set(store.invisible, vid).contains(u.uid) ? 1 : 2,   // 1 hidden, 2 not
                "friendFlag", friend ? 1 : viewer != null && AppStore.set(store.friendApplies, u.uid).contains(vid) ? 2 : viewer != null && AppStore.set(store.friendApplies, vid).contains(u.uid) ? 0 : -1,   // as the chat reads it
                "rcIMInfo", m("userId", Long.toString(u.uid), "token", Long.toString(u.uid), "name", u.name, "head", u.head),
                "imSetting", m("userName", Long.toString(u.uid), "clientId", Long.toString(u.uid)),
                "anchorStatus", u.authenticate == 1 ? 1 : 0, "authenticationSwitch", 1, "haveHead", u.head.isEmpty() ? 0 : 1,
                "auchorAudit", u.review != 0, "auchorAuditText", u.review == 0 ? "" : u.review == 1 ? "资料审核中" : "资料审核未通过",
                "completeMaterial", u.name.isEmpty() || u.age == 0 || u.height > 0 && !u.emotion.isEmpty() && !u.about.isEmpty() && !u.home.isEmpty() ? 0 : 1,
                "showBindNumber", u.phone.isEmpty() ? 1 : 0, "bindNumberPopUp", isMale(u) && u.phone.isEmpty() ? 1 : 0,
                "rigorous", u.gender == 2 && u.rigorous != 1 ? 1 : 0,   // 1: a woman yet to agree to the rules
                "earningShow", u.gender == 2 ? 1 : 0,                  // 我的收益: women earn points
                "guardFlag", guardSince > 0 ? 1 : viewer != null && store.guards.getOrDefault(u.uid + "-" + vid, 0L) < 0 ? 2 : 0,   // 2: u asks the viewer, not yet answered
                "guardTime", guardSince,
                "zoneNum", zonesOf(u.uid).size(), "zoneImgs", zoneImgs(u.uid),
                "intimacyInfo", m("intimacy", viewer == null ? 0 : store.intimacy(vid, u.uid), "hint", ""),
                "inviteInfoVO", m("inviteCode", u.inviteCode, "inviteUrl", base + "invite?icode=" + u.inviteCode),
                "inviteUrl", base + "invite?icode=" + u.inviteCode, "ipCity", u.city, "everydayGift", 0,
                "weChatIdState", u.wechat.isEmpty() ? 0 : 1, "newVisitNum", self ? visitors(u.uid).size() : 0,
                "newFansNum", self ? fans(u.uid).size() : 0, "registerAgreementSwitch", 1, "inviteSwitch", 0,
                "odooInfoVO", m("uid", u.uid, "headState", 0, "headUrl", u.head.isEmpty() ? null : u.head, "nameState", 0, "nameText", u.name,
                        "signatureState", 0, "signatureText", u.about));
        if (self) d.put("loginKey", u.loginKey);
        return d;
    }

    private List<Object> zoneImgs(long uid) {
        List<Object> out = new ArrayList<>();
        for (AppStore.Zone z : zonesOf(uid))
            for (String img : z.imgs) out.add(m("img", img, "likeNum", z.likes.size(), "video", false, "zoneId", z.id));
        return out;
    }

    private Map<String, Object> list(String key, Object value, Object... more) {
        Map<String, Object> o = ok(key, value);
        o.putAll(m(more));
        return o;
    }

    private List<Object> users(Collection<Long> uids, AppStore.User viewer) {
        List<Object> out = new ArrayList<>();
        for (long id : uids) {
            AppStore.User u = store.user(id);
            if (u != null && !u.deleted) out.add(brief(u, viewer));
        }
        return out;
    }

    /** Other users of the opposite sex (a man sees women and the other way round), newest first. */
    private List<AppStore.User> others(AppStore.User me) {
        List<AppStore.User> out = new ArrayList<>();
        for (AppStore.User u : store.users.values())
            if (u.uid != me.uid && !u.deleted && u.forbid == null && u.gender != 0 && u.gender != me.gender
                    && !AppStore.set(store.blacks, me.uid).contains(u.uid) && !AppStore.set(store.blacks, u.uid).contains(me.uid))
                out.add(0, u);
        return out;
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Function<Req, Map<String, Object>> h) {
        routes.put(path, h);
    }

    private void routes() {
        account();
        relations();
        greetings();
        home();
        zones();
        gifts();
        wishes();
        wallet();
        tasks();
        calls();
        misc();
    }

    private void account() {
        on("api/phone/checkcode", r -> {
            String phone = s(r, "number");
            if (!phone.matches("\\d{11}")) return err(-1, "请输入正确的手机号码");
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(phone, code);
            System.out.println("[app server] SMS code for " + phone + ": " + code);
            return ok("data", m("checkCode", store.userByPhone(phone) == null ? 0 : 1));
        });
        on("api/user/login", r -> {
            String phone = s(r, "number");
            String code = s(r, "CheckCode");
            if (code.isEmpty() || !code.equals(store.smsCodes.get(phone))) return err(-1, "验证码错误");
            AppStore.User u = store.userByPhone(phone);
            if (u == null) u = store.newUser(phone);
            if (u.forbid != null) return forbid(u);
            if (u.deleted) return deletedAccount(u);   // the code stays good for the log-in after the restore
            store.smsCodes.remove(phone);
            u.loginKey = UUID.randomUUID().toString().replace("-", "");
            u.online = true;
            return detail(u, u);
        });
        Function<Req, Map<String, Object>> unavailable = r -> err(-1, "该登录方式暂不可用，请使用手机号登录");
        on("api/user/fastLogin", unavailable);
        on("api/user/oauth", unavailable);
        on("api/user/loginOut", r -> {
            if (r.me != null) {
                r.me.loginKey = "";
                r.me.online = false;
            }
            return ok();
        });
        on("api/user/check", r -> ok("data", m("exist", store.userByPhone(s(r, "number")) != null)));
        on("api/user/v2/getRandomName", r -> {
            String[] a = {"微风", "星河", "晚晴", "青柠", "云朵", "南风", "初夏", "月光"};
            return ok("data", a[random.nextInt(a.length)] + (100 + random.nextInt(900)));
        });
        on("api/user/purpose", r -> ok("data", tags()));
        on("api/user/updateAsk", r -> {
            if (r.me == null) return err(728, "请重新登录");
            AppStore.User u = r.me;
            if (u.gender == 0 && n(r, "gender", 0) > 0) u.gender = (int) n(r, "gender", 0);
            profile(u, r);
            if (has(r, "srcType")) u.srcType = s(r, "srcType");
            if (!s(r, "content").trim().isEmpty()) addText(u, s(r, "content"));
            String code = s(r, "inviteCode");
            if (!code.isEmpty() && u.invitedBy == 0)
                for (AppStore.User o : store.users.values()) if (o.inviteCode.equalsIgnoreCase(code) && o.uid != u.uid) u.invitedBy = o.uid;
            return detail(u, u);
        });
        on("api/user/updateGender", r -> {
            r.me.gender = (int) n(r, "gender", 0);
            return detail(r.me, r.me);
        });
        on("api/user/self", r -> detail(r.me, r.me));
        on("api/user/info", r -> {
            AppStore.User o = other(r);
            if (o == null || o.deleted) return noUser();
            return detail(o, r.me);
        });
        on("api/user/update", r -> {
            profile(r.me, r);
            return detail(r.me, r.me);
        });
        on("api/user/photo/del", r -> {
            long id = n(r, "id", -1);
            r.me.photos.removeIf(p -> num(p.get("id"), 0) == id);
            return ok("data", r.me.photos);
        });
        on("api/user/updateNewMsgInform", r -> {
            AppStore.User u = r.me;
            if (has(r, "informMessage")) u.informMessage = (int) n(r, "informMessage", 1);
            if (has(r, "informVoice")) u.informVoice = (int) n(r, "informVoice", 1);
            if (has(r, "informShake")) u.informShake = (int) n(r, "informShake", 1);
            if (has(r, "doNotDisturb")) u.doNotDisturb = (int) n(r, "doNotDisturb", 0);
            return ok();
        });
        on("api/user/updatePosition", r -> {
            AppStore.User u = r.me;
            if (has(r, "city")) u.city = s(r, "city");
            u.latitude = Double.parseDouble(s(r, "latitude").isEmpty() ? "0" : s(r, "latitude"));
            u.longitude = Double.parseDouble(s(r, "longitude").isEmpty() ? "0" : s(r, "longitude"));
            return ok("data", u.city);
        });
        on("api/user/delUser", r -> {
            r.me.deleted = true;
            r.me.loginKey = "";
            return ok();
        });
        on("api/user/updateDel", r -> {
            AppStore.User u = r.me != null ? r.me : store.user(n(r, "updateUid", n(r, "uid", -1)));
            if (u == null) return noUser();
            u.deleted = false;
            return ok("data", m("uid", u.uid));
        });
        // A RongCloud IM token is issued by RongCloud's server API for a user id, but here the
        // token is just the uid as text, so RongCloud's own servers would not accept it on
        // connect.
        on("api/user/getIMToken", r -> ok("data", m("userId", Long.toString(r.me.uid), "token", Long.toString(r.me.uid))));
        on("api/user/getSimpleUser", r -> {
            AppStore.User o = other(r);
            if (o == null) return noUser();
            Map<String, Object> b = brief(o, r.me);
            String remark = store.remarks.getOrDefault(r.me.uid, new HashMap<>()).get(o.uid);
            b.put("extra", remark == null ? "" : remark);
            return ok("data", b);
        });
        on("api/user/getOnlineStatus", r -> {
            List<Object> out = new ArrayList<>();
            List<Long> q = ids(r, "uids", "tids", "ids");
            if (q.isEmpty() && target(r) > 0) q.add(target(r));
            for (long id : q) {
                AppStore.User o = store.user(id);
                boolean hidden = o != null && AppStore.set(store.invisible, id).contains(r.me.uid);
                out.add(m("uid", id, "status", o != null && o.online && !hidden ? 0 : 1));
            }
            return ok("data", out);
        });
        on("api/user/getIntimacyInfo", r -> ok("data", m("intimacy", store.intimacy(r.me.uid, target(r)),
                "hint", "亲密度" + (int) store.intimacy(r.me.uid, target(r)))));
        on("api/user/addUserVisit", r -> {
            long t = target(r);
            if (t > 0 && t != r.me.uid) store.visits.add(new long[]{r.me.uid, t, System.currentTimeMillis()});
            return ok();
        });
        on("api/user/addUserNotes", r -> {
            store.remarks.computeIfAbsent(r.me.uid, k -> new HashMap<>()).put(target(r), s(r, "remark").isEmpty() ? s(r, "name") : s(r, "remark"));
            return ok();
        });
        on("api/user/searchUser", r -> {
            String q = (s(r, "name") + s(r, "content") + s(r, "number")).trim();
            List<Object> out = new ArrayList<>();
            for (AppStore.User u : store.users.values())
                if (u.uid != r.me.uid && !u.deleted && !q.isEmpty() && (u.name.contains(q) || Long.toString(u.uid).equals(q) || Long.toString(u.shortId).equals(q)))
                    out.add(brief(u, r.me));
            return ok("data", out);
        });
        on("api/user/getUserAttribute", r -> {
            Map<String, Object> a = new LinkedHashMap<>(r.me.attributes);
            a.put("wechatId", r.me.wechat);
            return ok("data", a);
        });
        on("api/user/updateAttribute", r -> {
            for (Map.Entry<String, Object> e : r.body.entrySet()) if (!e.getKey().isEmpty()) r.me.attributes.put(e.getKey(), e.getValue());
            return ok("data", r.me.attributes);
        });
        on("api/user/manHomeOnlineSwitch", r -> {
            if (has(r, "status")) r.me.attributes.put("homeOnline", n(r, "status", 1));
            return ok("data", num(r.me.attributes.getOrDefault("homeOnline", 1), 1));
        });
        // WatchWeChatActivity reads "userWechat" (state -1 none set, 1 passed; diamondNum is the intimacy asked)
        on("api/user/myWechat", r -> ok("data", m("wechatId", r.me.wechat, "showWeChat", r.me.attributes.get("showWeChat"),
                "needIntimacy", r.me.attributes.get("needIntimacy")), "userWechat", m("wechatId", r.me.wechat,
                "state", r.me.wechat.isEmpty() ? -1 : 1, "diamondNum", String.valueOf(r.me.attributes.get("needIntimacy")))));
        on("api/user/setWechat", r -> {
            r.me.wechat = s(r, "wechatId");
            if (has(r, "needIntimacy")) r.me.attributes.put("needIntimacy", n(r, "needIntimacy", 10));
            if (has(r, "diamondNum")) r.me.attributes.put("needIntimacy", n(r, "diamondNum", 10));
            return ok();
        });
        on("api/user/lookWechatId", r -> {
            AppStore.User o = other(r);
            if (o == null) return noUser();
            double have = store.intimacy(r.me.uid, o.uid);
            long need = num(o.attributes.get("needIntimacy"), 10);
            boolean open = !o.wechat.isEmpty() && have >= need;
            Map<String, Object> d = m("lookState", open ? 1 : 0, "hint", open ? "" : "亲密度达到" + need + "可查看微信",
                    "remind", o.wechat.isEmpty() ? "对方未设置微信" : "", "intimacy", have, "needIntimacy", need);
            if (open) d.put("wechatId", o.wechat);
            return ok("data", d);
        });
        on("api/user/updateRigorous", r -> {
            r.me.rigorous = (int) n(r, "rigorous", 0);
            return ok();
        });
        on("api/user/getShowIpCityPopup", r -> ok("data", r.me.city.isEmpty() ? 0 : 1));
        on("api/user/updatePositionPopUps", r -> ok("data", false));
        on("api/user/userCertify", r -> {
            r.me.certName = s(r, "certName");
            r.me.certNo = s(r, "certNo");
            String id = "cert-" + store.nextId();
            return ok("data", m("certifyId", id, "url", base + "certify/" + id), "certifyId", id, "url", base + "certify/" + id);
        });
        // face verify can't run here: the server never sees a passed check unless a test calls certify(uid)
        on("api/user/certifyQuery", r -> r.me.authenticate == 1
                ? ok("data", m("state", 1, "head", r.me.head.isEmpty() ? 0 : 1))
                : err(-1, "人脸认证未通过"));
        on("api/user/switchCount", r -> ok("data", r.me.attributes.merge("hidePhotos", 1L, (a, b) -> 1 - num(a, 0))));
        on("api/user/delUserText", r -> ok());
        // type 1 text chat, 2 video call, 3 voice call (the price screen's rows)
        on("api/user/getAnchorPriceList", r -> {
            int type = (int) n(r, "type", 2);
            int current = type == 1 ? r.me.chatPrice : type == 3 ? r.me.voicePrice : r.me.videoPrice;
            List<Object> out = new ArrayList<>();
            for (int p : type == 1 ? new int[]{0, 10, 20, 30} : new int[]{30, 60, 90, 120}) {
                out.add(m("price", p, "description", p + (type == 1 ? "钻石/条" : "钻石/分钟"), "check", p == current));
            }
            return ok("data", out);
        });
        on("api/user/updateAnchorPrice", r -> {
            int type = (int) n(r, "type", 2), price = (int) n(r, "price", 60);
            if (type == 1) r.me.chatPrice = price;
            else if (type == 3) r.me.voicePrice = price;
            else r.me.videoPrice = price;
            return ok();
        });
        on("api/UserTeenMode/checkTeenMode", r -> ok("data", m("isTeenMode", r.me.teenMode, "showTeenMode", r.me.gender == 1 ? 1 : 0)));
        on("api/UserTeenMode/updateTeenMode", r -> {
            int on = (int) n(r, "isTeenMode", 0);
            String pwd = s(r, "password");
            if (on == 1) {
                if (pwd.length() < 4) return err(-1, "请设置4位密码");
                r.me.teenPassword = pwd;
            } else if (!pwd.equals(r.me.teenPassword)) {
                return err(-1, "密码错误");   // StateResultCallback shows the message of a -1
            }
            r.me.teenMode = on;
            return ok("data", m("isTeenMode", on));
        });
    }

    private List<Map<String, Object>> tags() {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] names = {"交友", "恋爱", "聊天", "结婚"};
        for (int i = 0; i < names.length; i++) out.add(m("id", i + 1, "purpose", names[i]));
        return out;
    }

    /** Profile fields a request may set (sign-up and the edit screen). */
    private void profile(AppStore.User u, Req r) {
        if (has(r, "name")) u.name = s(r, "name");
        if (has(r, "age")) u.age = (int) n(r, "age", u.age);
        if (has(r, "head")) u.head = s(r, "head");
        if (has(r, "about")) u.about = s(r, "about");
        if (has(r, "city")) u.city = s(r, "city");
        if (has(r, "home")) u.home = s(r, "home");
        if (has(r, "job")) u.job = s(r, "job");
        if (has(r, "height")) u.height = (int) num(s(r, "height").replaceAll("\\D", ""), u.height);
        if (has(r, "emotion")) u.emotion = s(r, "emotion");
        if (has(r, "salary")) u.salary = s(r, "salary");
        if (has(r, "buyHouse")) u.buyHouse = s(r, "buyHouse");
        if (has(r, "buyCar")) u.buyCar = s(r, "buyCar");
        if (has(r, "canSex")) u.canSex = s(r, "canSex").replaceAll("[\\[\\]\" ]", "");
    }

    private void relations() {
        on("api/relation/follow", r -> {
            AppStore.User o = other(r);
            if (o == null) return noUser();
            if (n(r, "flag", 1) == 0) AppStore.set(store.follows, r.me.uid).remove(o.uid);
            else AppStore.set(store.follows, r.me.uid).add(o.uid);
            return ok("data", store.follows(r.me.uid, o.uid));
        });
        on("api/relation/fansList", r -> ok("list", fanList(fans(n(r, "tid", r.me.uid)), r)));
        on("api/relation/followList", r -> ok("list", fanList(new ArrayList<>(AppStore.set(store.follows, n(r, "tid", r.me.uid))), r)));
        on("api/relation/recommendList", r -> list("list", pics(others(r.me), r), "anchorNotices", new ArrayList<>()));
        on("api/relation/pullblack", r -> flagSet(r, store.blacks));
        on("api/relation/pullInvisible", r -> flagSet(r, store.invisible));
        on("api/relation/pullblackList", r -> ok("data", users(AppStore.set(store.blacks, r.me.uid), r.me)));
        on("api/relation/pullInvisibleList", r -> ok("data", users(AppStore.set(store.invisible, r.me.uid), r.me)));
        on("api/relation/recommendFollowList", r -> {
            List<Object> rec = new ArrayList<>();
            for (AppStore.User u : others(r.me))
                if (!store.follows(r.me.uid, u.uid) && rec.size() < 6) rec.add(m("uid", u.uid, "name", u.name, "head", u.head, "isClick", false));
            return ok("data", m("followNum", AppStore.set(store.follows, r.me.uid).size(), "recommendFollowList", rec));
        });
        on("api/relation/oneKeyFollow", r -> {
            for (long id : ids(r, "tids")) if (store.user(id) != null) AppStore.set(store.follows, r.me.uid).add(id);
            return ok("data", "关注成功");
        });
        on("api/relation/addFriendPriceTxt", r -> ok("data", m("text", "添加好友需要" + config("addFriendPrice") + "钻石",
                "price", config("addFriendPrice"), "isFriend", AppStore.set(store.friends, r.me.uid).contains(target(r)))));
        on("api/relation/addFriend", r -> {
            AppStore.User o = other(r);
            if (o == null) return noUser();
            Set<Long> mine = AppStore.set(store.friends, r.me.uid);
            if (mine.contains(o.uid)) return ok("data", m("flag", 2), "flag", 2);
            if (AppStore.set(store.friendApplies, r.me.uid).remove(o.uid)) {   // he asked first: now friends
                mine.add(o.uid);
                AppStore.set(store.friends, o.uid).add(r.me.uid);
                return ok("data", m("flag", 2), "flag", 2);
            }
            if (AppStore.set(store.friendApplies, o.uid).contains(r.me.uid)) return ok("data", m("flag", 1), "flag", 1);
            if (isMale(r.me) && !pay(r.me, config("addFriendPrice"), "添加好友")) return noMoney();
            AppStore.set(store.friendApplies, o.uid).add(r.me.uid);
            return ok("data", m("flag", 1), "flag", 1);
        });
        on("api/relation/updateFriend", r -> {
            long t = target(r);
            if (has(r, "remark") || has(r, "name")) {
                store.remarks.computeIfAbsent(r.me.uid, k -> new HashMap<>()).put(t, has(r, "remark") ? s(r, "remark") : s(r, "name"));
                return ok();
            }
            boolean accept = n(r, "type", 1) == 1;   // 1 agree, 2 reject
            AppStore.User asker = store.user(t);
            if (asker != null && AppStore.set(store.friendApplies, r.me.uid).remove(t)) {
                if (accept) {
                    AppStore.set(store.friends, r.me.uid).add(t);
                    AppStore.set(store.friends, t).add(r.me.uid);
                } else if (isMale(asker)) {   // a declined request is refunded
                    asker.jewel += config("addFriendPrice");
                    store.bill(t, 1, "jewel", config("addFriendPrice"), "好友申请退回");
                }
            }
            return ok();
        });
        on("api/relation/friendApplyList", r -> {
            List<Object> out = new ArrayList<>();
            for (long id : AppStore.set(store.friendApplies, r.me.uid)) {
                AppStore.User u = store.user(id);
                if (u == null) continue;
                Map<String, Object> b = brief(u, r.me);
                b.put("flag", 0);   // 0: not answered yet
                out.add(b);
            }
            return ok("data", out);
        });
        on("api/relation/friendList", r -> ok("data", users(AppStore.set(store.friends, r.me.uid), r.me)));
        on("api/relation/relieveFriend", r -> {
            long t = target(r);
            AppStore.set(store.friends, r.me.uid).remove(t);
            AppStore.set(store.friends, t).remove(r.me.uid);
            return ok();
        });
        on("api/visit/getList", r -> {
            List<Object> out = new ArrayList<>();
            List<long[]> vs = n(r, "type", 1) == 2 ? myVisits(r.me.uid) : visitors(r.me.uid);   // 1 who saw me, 2 whom I saw
            Set<Long> seen = new HashSet<>();   // one row a user, the latest visit
            for (int i = vs.size() - 1; i >= 0; i--) {
                long[] v = vs.get(i);
                AppStore.User u = store.user(v[0] == r.me.uid ? v[1] : v[0]);
                if (u == null || !seen.add(u.uid)) continue;
                Map<String, Object> b = brief(u, r.me);
                b.put("followFlag", store.follows(r.me.uid, u.uid));
                b.put("point", 0);
                b.put("visiTime", time(v[2]));
                out.add(b);
            }
            Map<String, Object> o = list("visitList", paged(out, r));
            if (n(r, "type", 1) != 2 && !vs.isEmpty()) {   // the message list's card: the latest visitor, the visits not yet seen
                AppStore.User last = store.user(vs.get(vs.size() - 1)[0]);
                long since = store.visitsSeen.getOrDefault(r.me.uid, 0L), unseen = vs.stream().filter(v -> v[2] > since).count();
                o.put("data", m("uid", last.uid, "count", unseen, "time", vs.get(vs.size() - 1)[2], "text", last.name, "head", last.head));
                if (n(r, "pageSize", 10) > 1) store.visitsSeen.put(r.me.uid, System.currentTimeMillis());   // a page of the list: seen
            }
            return o;
        });
    }

    private List<long[]> myVisits(long uid) {
        List<long[]> out = new ArrayList<>();
        for (long[] v : store.visits) if (v[0] == uid) out.add(v);
        return out;
    }

    private List<Object> fanList(List<Long> uids, Req r) {
        List<Object> out = new ArrayList<>();
        for (long id : uids) {
            AppStore.User u = store.user(id);
            if (u == null) continue;
            Map<String, Object> b = brief(u, r.me);
            b.put("isFollow", store.follows(r.me.uid, id) ? 1 : 0);
            b.put("number", u.shortId);
            b.put("point", 0);
            out.add(b);
        }
        return paged(out, r);
    }

    private Map<String, Object> flagSet(Req r, Map<Long, Set<Long>> m) {
        long t = target(r);
        if (store.user(t) == null) return noUser();
        if (n(r, "flag", 1) == 0) AppStore.set(m, r.me.uid).remove(t);
        else AppStore.set(m, r.me.uid).add(t);
        return ok("data", AppStore.set(m, r.me.uid).contains(t));
    }

    private List<Object> pics(List<AppStore.User> us, Req r) {
        List<Object> out = new ArrayList<>();
        for (AppStore.User u : paged(us, r)) {
            Map<String, Object> b = brief(u, r.me);
            List<Object> ps = new ArrayList<>();
            for (Map<String, Object> p : u.photos) ps.add(p.get("pic"));
            b.put("pics", ps);
            out.add(b);
        }
        return out;
    }

    private long config(String key) {
        return num(store.config.get(key), 0);
    }

    private void greetings() {
        on("api/find/greet", r -> {
            AppStore.User o = other(r);
            if (o == null) return noUser();
            Map<String, Object> g = greetCheck(r.me);
            if (g != null) return g;
            if (isMale(r.me) && !pay(r.me, config("greetPrice"), "搭讪")) return noMoney();
            store.greets.add(new long[]{r.me.uid, o.uid, System.currentTimeMillis()});
            Map<String, Object> voice = defaultOf(store.voiceGreetings.get(r.me.uid));
            return ok("icon", o.head, "type", voice != null ? 2 : 1, "second", voice != null ? voice.get("second") : 0);
        });
        on("api/user/greet", r -> greetAll(r, target(r) > 0 ? Arrays.asList(target(r)) : ids(r, "uids", "tids")));
        on("api/user/homeBatchGreet", r -> greetAll(r, ids(r, "uids", "tids", "ids")));
        on("api/find/batchGreet", r -> greetAll(r, ids(r, "uids")));
        on("api/find/getGreetUserList", r -> {
            List<Object> out = new ArrayList<>();
            for (AppStore.User u : others(r.me)) if (!greeted(r.me.uid, u.uid) && out.size() < 12) out.add(brief(u, r.me));
            return ok("userList", out);
        });
        on("api/find/getGreetingList", r -> {
            List<Map<String, Object>> text = store.textGreetings.getOrDefault(r.me.uid, new ArrayList<>());
            List<Map<String, Object>> voice = store.voiceGreetings.getOrDefault(r.me.uid, new ArrayList<>());
            return ok("data", m("textGreetings", text, "textGreetingList", text, "voiceGreetingList", voice,
                    "imageGreetings", new ArrayList<>()));
        });
        on("api/find/addTextGreeting", r -> {
            if (s(r, "content").trim().isEmpty()) return err(-1, "请输入招呼内容");
            addText(r.me, s(r, "content"));
            return ok("msg", "添加成功");
        });
        on("api/find/getVoiceGreetings", r -> ok("data", store.voiceGreetings.getOrDefault(r.me.uid, new ArrayList<>())));
        on("api/find/addVoiceGreetings", r -> {
            List<Map<String, Object>> l = store.voiceGreetings.computeIfAbsent(r.me.uid, k -> new ArrayList<>());
            String url = s(r, "url").isEmpty() ? s(r, "content") : s(r, "url");
            if (url.isEmpty()) return err(-1, "请先录制语音");
            l.add(m("id", store.nextId(), "name", s(r, "name").isEmpty() ? "语音招呼" + (l.size() + 1) : s(r, "name"),
                    "content", url, "second", n(r, "second", n(r, "duration", 0)), "isDefault", l.isEmpty() ? 1 : 0, "auditStatus", 1));
            return ok("msg", "添加成功");
        });
        Function<Req, Map<String, Object>> delete = r -> {
            List<Long> del = ids(r, "imagesId", "ids", "id");
            for (Map<Long, List<Map<String, Object>>> m : Arrays.asList(store.textGreetings, store.voiceGreetings)) {
                List<Map<String, Object>> l = m.get(r.me.uid);
                if (l == null) continue;
                boolean hadDefault = defaultOf(l) != null;
                l.removeIf(g -> del.contains(num(g.get("id"), 0)));
                if (hadDefault && defaultOf(l) == null && !l.isEmpty()) l.get(0).put("isDefault", 1);
            }
            return ok("msg", "删除成功");
        };
        on("api/find/deleteVoiceGreetings", delete);
        on("api/find/deleteImagesGreetings", delete);
        on("api/find/setDefaultGreeting", r -> {
            long id = n(r, "id", -1);
            for (Map<Long, List<Map<String, Object>>> m : Arrays.asList(store.textGreetings, store.voiceGreetings)) {
                List<Map<String, Object>> l = m.getOrDefault(r.me.uid, new ArrayList<>());
                boolean mine = false;
                for (Map<String, Object> g : l) mine |= num(g.get("id"), 0) == id;
                if (mine) for (Map<String, Object> g : l) g.put("isDefault", num(g.get("id"), 0) == id ? 1 : 0);
            }
            return ok("msg", "设置成功");
        });
    }

    private void addText(AppStore.User u, String content) {
        List<Map<String, Object>> l = store.textGreetings.computeIfAbsent(u.uid, k -> new ArrayList<>());
        l.add(m("id", store.nextId(), "content", content, "name", content, "isDefault", l.isEmpty() ? 1 : 0, "auditStatus", 1));
    }

    private static Map<String, Object> defaultOf(List<Map<String, Object>> l) {
        if (l != null) for (Map<String, Object> g : l) if (num(g.get("isDefault"), 0) == 1) return g;
        return null;
    }

    /** Women greet with their own greeting and must be certified: -9, 620 (none), 621 (none chosen). */
    private Map<String, Object> greetCheck(AppStore.User me) {
        if (me.gender != 2) return null;
        if (me.authenticate != 1) return err(-9, "请先完成实名认证");
        List<Map<String, Object>> all = new ArrayList<>(store.textGreetings.getOrDefault(me.uid, new ArrayList<>()));
        all.addAll(store.voiceGreetings.getOrDefault(me.uid, new ArrayList<>()));
        if (all.isEmpty()) return err(620, "你还没有设置打招呼内容");
        if (defaultOf(all) == null) return err(621, "请选择默认的打招呼内容");
        return null;
    }

    private Map<String, Object> greetAll(Req r, List<Long> to) {
        Map<String, Object> g = greetCheck(r.me);
        if (g != null) return g;
        int n = 0;
        for (long id : to)
            if (store.user(id) != null && id != r.me.uid) {
                store.greets.add(new long[]{r.me.uid, id, System.currentTimeMillis()});
                n++;
            }
        return ok("msg", "已向" + n + "人打招呼", "data", n);
    }

    private void home() {
        on("api/appHomePage/getGreetList", r -> {
            List<Object> out = new ArrayList<>();
            List<AppStore.User> all = others(r.me);
            for (AppStore.User u : paged(all, r)) {
                Map<String, Object> b = brief(u, r.me);
                Map<String, Object> f = new LinkedHashMap<>(b);
                f.put("type", 1);
                f.put("userSimple", b);
                out.add(f);
            }
            if (page(r) == 1 && out.size() >= 5) {   // the face-score ranking's row (type 2, its top three heads), below the five cards the gallery takes
                List<Object> top = new ArrayList<>();
                for (AppStore.User u : all.subList(0, 3)) top.add(u.head);
                out.add(5, m("type", 2, "json", Json.write(top)));
            }
            return ok("greetUserInfos", out);
        });
        on("api/appHomePage/getNewList", r -> {
            List<AppStore.User> us = others(r.me);
            us.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<Object> out = new ArrayList<>();
            for (AppStore.User u : paged(us, r)) out.add(brief(u, r.me));
            return ok("otherHotList", out);
        });
        on("api/appHomePage/onlineGoddess", r -> {
            List<AppStore.User> us = new ArrayList<>();
            for (AppStore.User u : others(r.me)) if (u.online) us.add(u);
            return list("list", pics(us, r), "anchorNotices", new ArrayList<>());
        });
        on("api/appHomePage/getFaceScoreList", r -> {
            List<Object> out = new ArrayList<>();
            int rank = 0;
            for (AppStore.User u : paged(others(r.me), r)) {
                Map<String, Object> b = brief(u, r.me);
                b.put("rank", ++rank);
                b.put("faceScore", 60 + (u.uid % 40));
                out.add(b);
            }
            return ok("data", out);
        });
        on("api/banner/list", r -> ok("banners", store.config.getOrDefault("banners", new ArrayList<>())));
        on("api/gift/getTVList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : store.giftsSent) {
                if (num(s.get("price"), 0) < config("giftBroadcastMin")) continue;
                AppStore.User from = store.user(num(s.get("fromUid"), 0)), to = store.user(num(s.get("toUid"), 0));
                out.add(0, m("type", 1, "head", from.head, "name", from.name, "toName", to.name, "uid", from.uid, "toUid", to.uid,
                        "giftIcon", s.get("giftIcon"), "giftName", s.get("giftName"), "giftNum", s.get("giftNum")));
            }
            return ok("data", out);
        });
    }

    private List<AppStore.Zone> zonesOf(long uid) {
        List<AppStore.Zone> out = new ArrayList<>();
        for (AppStore.Zone z : store.zones.values()) if (z.uid == uid) out.add(0, z);
        return out;
    }

    private Map<String, Object> zone(AppStore.Zone z, AppStore.User viewer) {
        AppStore.User u = store.user(z.uid);
        List<Object> imgs = new ArrayList<>(), likes = new ArrayList<>();
        for (String i : z.imgs) imgs.add(m("img", i, "zoneId", z.id));
        for (long l : z.likes) {
            AppStore.User lu = store.user(l);
            if (lu != null) likes.add(m("uid", l, "name", lu.name, "head", lu.head, "gender", lu.gender, "zoneId", z.id,
                    "updateTime", z.likeTimes.getOrDefault(l, 0L)));
        }
        Map<String, Object> b = brief(u, viewer);
        b.putAll(m("id", z.id, "msg", z.msg, "createTime", z.createTime, "updateTime", z.createTime, "likeNum", z.likes.size(),
                "isLike", z.likes.contains(viewer.uid) ? 1 : 0, "likeList", likes, "zoneImgList", imgs, "type", Math.max(1, Math.min(z.imgs.size(), 4)),
                "isRecommend", 0, "showCity", 1));
        return b;
    }

    /** Moments with id below minId (0 = from the newest), 10 a page. */
    private List<Object> zonePage(List<AppStore.Zone> zs, Req r) {
        long minId = n(r, "minId", 0);
        List<Object> out = new ArrayList<>();
        for (AppStore.Zone z : zs)
            if ((minId <= 0 || z.id < minId) && out.size() < 10) out.add(zone(z, r.me));
        return out;
    }

    private void zones() {
        on("api/zone/getZoneList", r -> {
            List<AppStore.Zone> zs = new ArrayList<>();
            long tid = n(r, "tid", -1);
            for (AppStore.Zone z : store.zones.values())
                if ((tid <= 0 || z.uid == tid) && !AppStore.set(store.blacks, r.me.uid).contains(z.uid)) zs.add(0, z);
            return ok("data", zonePage(zs, r));
        });
        on("api/zone/getFollowZoneList", r -> {
            List<AppStore.Zone> zs = new ArrayList<>();
            for (AppStore.Zone z : store.zones.values()) if (store.follows(r.me.uid, z.uid)) zs.add(0, z);
            return ok("data", zonePage(zs, r));
        });
        on("api/zone/addZone", r -> {
            AppStore.Zone z = new AppStore.Zone();
            z.id = store.nextId();
            z.uid = r.me.uid;
            z.createTime = System.currentTimeMillis();
            z.msg = s(r, "msg").isEmpty() ? s(r, "content") : s(r, "msg");
            Object p = r.body.getOrDefault("pictureList", r.body.get("imgs"));
            if (p instanceof Collection) for (Object o : (Collection<?>) p) z.imgs.add(str(o instanceof Map ? ((Map<?, ?>) o).get("img") : o));
            else if (p != null) for (String s : str(p).replaceAll("[\\[\\]\"]", "").split(",")) if (!s.trim().isEmpty()) z.imgs.add(s.trim());
            if (z.msg.trim().isEmpty() && z.imgs.isEmpty()) return err(-1, "请输入动态内容");
            store.zones.put(z.id, z);
            return ok("data", zone(z, r.me));
        });
        on("api/zone/getZone", r -> {
            AppStore.Zone z = store.zones.get(n(r, "zoneId", n(r, "id", -1)));
            return z == null ? err(-1, "动态已删除") : ok("data", zone(z, r.me));
        });
        on("api/zone/delZone", r -> {
            AppStore.Zone z = store.zones.get(n(r, "zoneId", n(r, "id", -1)));
            if (z == null || z.uid != r.me.uid) return err(-1, "动态不存在");
            store.zones.remove(z.id);
            return ok();
        });
        on("api/zone/likeZone", r -> {
            AppStore.Zone z = store.zones.get(n(r, "zoneId", -1));
            if (z == null) return err(-1, "动态已删除");
            if (n(r, "type", 0) == 1) z.likes.remove(r.me.uid);   // type carries the current isLike
            else if (z.likes.add(r.me.uid)) z.likeTimes.put(r.me.uid, System.currentTimeMillis());
            return ok("data", z.likes.contains(r.me.uid) ? 1 : 0);   // the new isLike: 1 liked, 0 unliked
        });
        on("api/zone/likeList", r -> {
            List<Object> out = new ArrayList<>();
            for (AppStore.Zone z : zonesOf(r.me.uid))
                for (long l : z.likes) {
                    AppStore.User u = store.user(l);
                    if (u == null) continue;
                    out.add(m("uid", l, "name", u.name, "head", u.head, "gender", u.gender, "msg", z.msg, "zoneId", z.id,
                            "updateTime", z.createTime, "thumbnail", z.imgs.isEmpty() ? "" : z.imgs.get(0), "isRead", 1));
                }
            return ok("data", out);
        });
        on("api/zone/checkShowZoneTip", r -> ok("data", r.me.gender == 2 && zonesOf(r.me.uid).isEmpty() ? 1 : 0));
    }

    private List<Object> giftList() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : store.gifts) {
            Map<String, Object> c = new LinkedHashMap<>(g);
            c.put("giftIcon", base + "static/gift/" + g.get("giftCode") + ".png");
            c.put("gifUrl", "");
            c.put("priceStr", g.get("price") + "钻石");
            out.add(c);
        }
        return out;
    }

    private void gifts() {
        on("api/gift/list", r -> ok("list", giftList(), "backpackList", new ArrayList<>(), "intimacyRate", 0.1,
                "balance", r.me.jewel + r.me.freeJewel));
        Function<Req, Map<String, Object>> send = r -> {
            AppStore.User to = store.user(n(r, "toUid", target(r)));
            Map<String, Object> g = store.gift(n(r, "giftCode", -1));
            if (to == null || g == null) return err(-1, "礼物不存在");
            long count = Math.max(1, n(r, "giftNum", 1));
            long price = num(g.get("price"), 0) * count;
            if (!pay(r.me, price, "送礼物 " + g.get("giftName"))) {
                Map<String, Object> e = noMoney();
                e.put("data", r.me.jewel + r.me.freeJewel);
                return e;
            }
            earn(to, price, "收到礼物 " + g.get("giftName"));
            store.addIntimacy(r.me.uid, to.uid, price * 0.1);
            store.giftsSent.add(m("fromUid", r.me.uid, "toUid", to.uid, "giftCode", g.get("giftCode"), "giftName", g.get("giftName"),
                    "giftIcon", base + "static/gift/" + g.get("giftCode") + ".png", "giftNum", count, "price", price,
                    "callId", n(r, "callId", -1), "time", System.currentTimeMillis()));
            return ok("balance", r.me.jewel + r.me.freeJewel, "detail", m("exp", num(g.get("exp"), 0) * count));
        };
        on("api/gift/user/send", send);
        on("api/gift/call/send", send);
        on("api/gift/backpack/send", r -> err(-1, "背包礼物数量不足"));
        on("api/gift/getSendGiftRemind", r -> ok("data", ""));   // the app reads data as the remind text; empty: send at once
        on("api/gift/setAnonymityGift", r -> {
            r.me.attributes.put("anonymityGift", n(r, "status", n(r, "type", 0)));
            return ok();
        });
    }

    private void wishes() {
        on("api/user/getWishGifts", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : store.gifts) {
                String icon = base + "static/gift/" + g.get("giftCode") + ".png";
                out.add(m("giftCode", g.get("giftCode"), "name", g.get("giftName"), "giftName", g.get("giftName"), "iconUrl", icon,
                        "giftIcon", icon, "expensePrice", g.get("price"), "price", g.get("price"), "giftNum", 1, "giveNum", 0,
                        "giftType", g.get("giftType")));
            }
            return ok("list", out);
        });
        on("api/user/addWish", r -> {
            List<Long> codes = ids(r, "wishIds", "giftCodes", "ids");
            if (codes.isEmpty()) return err(-1, "请选择心愿礼物");
            List<Map<String, Object>> l = new ArrayList<>();
            for (long c : codes) {
                Map<String, Object> g = store.gift(c);
                if (g != null) l.add(m("wishId", store.nextId(), "uid", r.me.uid, "giftCode", c, "giftName", g.get("giftName"),
                        "name", g.get("giftName"), "price", g.get("price"), "expensePrice", g.get("price"),
                        "giftIcon", base + "static/gift/" + c + ".png", "iconUrl", base + "static/gift/" + c + ".png",
                        "giftNum", n(r, "giftNum", 1), "giveNum", 0, "finish", 0, "status", 0, "state", 0));
            }
            store.wishes.put(r.me.uid, l);
            return ok("msg", "心愿单已创建");
        });
        on("api/user/checkOwnWish", r -> ok("data", wishOf(r.me.uid, r.me)));
        on("api/user/checkUserWish", r -> ok("data", wishOf(target(r) > 0 ? target(r) : r.me.uid, r.me)));
        on("api/user/wishPopup", r -> ok("data", wishOf(target(r), r.me)));
        on("api/user/implementWish", r -> {
            List<Long> wanted = ids(r, "wishIds", "wishId", "id");
            List<Map<String, Object>> hers = store.wishes.getOrDefault(target(r), new ArrayList<>());
            AppStore.User to = store.user(target(r));
            List<Map<String, Object>> picked = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> w : hers)
                if (wanted.contains(num(w.get("wishId"), 0)) || wanted.contains(num(w.get("giftCode"), 0))) {
                    picked.add(w);
                    total += num(w.get("price"), 0);
                }
            if (to == null || picked.isEmpty()) return err(-1, "心愿不存在");
            if (!pay(r.me, total, "完成心愿")) return noMoney();
            earn(to, total, "心愿礼物");
            store.addIntimacy(r.me.uid, to.uid, total * 0.1);
            for (Map<String, Object> w : picked) {
                long given = num(w.get("giveNum"), 0) + 1;
                w.put("giveNum", given);
                if (given >= num(w.get("giftNum"), 1)) w.put("finish", 1);
            }
            store.wishDraws.merge(r.me.uid, 1, Integer::sum);   // fulfilling a wish earns one draw
            return ok("balance", r.me.jewel + r.me.freeJewel, "data", m("wishRewardId", num(picked.get(0).get("wishId"), 0)));
        });
        on("api/user/getWishAwards", r -> ok("data", m("wishRewardId", n(r, "wishRewardId", 0),
                "rewardNum", store.wishDraws.getOrDefault(r.me.uid, 0), "list", wishAwards())));
        // a draw spends one chance and picks an award by its probability
        on("api/user/finishWishRewards", r -> {
            int left = store.wishDraws.getOrDefault(r.me.uid, 0);
            if (left <= 0) return err(-1, "没有抽奖机会了");
            store.wishDraws.put(r.me.uid, left - 1);
            List<Map<String, Object>> awards = wishAwards();
            double roll = Math.random(), acc = 0;
            Map<String, Object> won = awards.get(awards.size() - 1);
            for (Map<String, Object> a : awards) {
                acc += ((Number) a.get("probability")).doubleValue();
                if (roll < acc) {
                    won = a;
                    break;
                }
            }
            store.wishPrizes.add(m("uid", r.me.uid, "id", won.get("id"), "awardTitle", won.get("awardTitle")));
            return ok("data", won.get("id"));
        });
    }

    /** The draw's five awards: the first five gifts of the catalogue, one each, equally likely. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> wishAwards() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : giftList().subList(0, 5)) {
            Map<String, Object> g = (Map<String, Object>) o;
            l.add(m("id", g.get("giftCode"), "awardTitle", g.get("giftName"), "awardNum", 1, "icon", g.get("giftIcon"),
                    "price", g.get("price"), "probability", 0.2, "percentage", 20, "type", 1));
        }
        return l;
    }

    private Map<String, Object> wishOf(long uid, AppStore.User viewer) {
        List<Map<String, Object>> l = store.wishes.getOrDefault(uid, new ArrayList<>());
        AppStore.User u = store.user(uid);
        return m("wishFlag", l.isEmpty() ? 0 : viewer != null && store.wishDraws.getOrDefault(viewer.uid, 0) > 0 ? 1 : 2,   // 1: draws to take, 2: wishes to fulfil
                "wishSwitch", u == null ? 0 : num(u.attributes.get("wishSwitch"), 0),
                "txt", l.isEmpty() ? "还没有心愿" : "帮TA完成心愿", "dayTxt", today(), "finishText", "", "list", l, "wishRewardId", 0);
    }

    private void wallet() {
        on("api/charge/getCatalogList", r -> {
            List<Object> cat = new ArrayList<>();
            for (long[] c : new long[][]{{1, 600, 6}, {2, 3000, 30}, {3, 6800, 68}, {4, 19800, 198}, {5, 64800, 648}})
                cat.add(m("code", c[0], "jewel", c[1] / 10, "price", c[2], "priceStr", "¥" + c[2], "freeJewel", 0, "name", c[1] / 10 + "钻石"));
            return ok("headText", "钻石余额", "jewel", r.me.jewel + r.me.freeJewel, "freeNum", 0, "freeJewel", r.me.freeJewel,
                    "defaultAlipay", 0, "freeText", "", "wxPaySwitch", 1, "specialCatalogs", new ArrayList<>(), "catalogs", cat);
        });
        Function<Req, Map<String, Object>> order = r -> {
            Map<String, Object> o = m("orderId", "O" + store.nextId(), "uid", r.me.uid, "code", s(r, "code"),
                    "chargeType", n(r, "chargeType", 0), "state", "unpaid", "time", System.currentTimeMillis());
            store.orders.add(o);
            String pay = base + "pay/h5?orderId=" + o.get("orderId");
            // wxRes has the field names of a WeChat Pay app request, where prepayid comes from
            // WeChat Pay's own order API and sign is a signature over the other fields. Here
            // appid, partnerid and sign are empty and prepayid is this server's order id, so the
            // WeChat SDK has nothing it could pay with.
            return ok("orderId", o.get("orderId"), "payUrl", pay, "payReferer", base,
                    "wxRes", m("appid", "", "partnerid", "", "prepayid", o.get("orderId"), "package", "Sign=WXPay",
                            "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", System.currentTimeMillis() / 1000, "sign", ""),
                    "data", pay);
        };
        on("api/charge/getPreOrderH5", order);
        on("api/charge/getPreOrder", order);
        on("api/charge/getSandPayOrder", order);
        on("api/charge/getFirstChargelist", r -> {
            boolean first = true;
            for (Map<String, Object> b : store.bills) if (num(b.get("uid"), 0) == r.me.uid && "充值".equals(b.get("desc"))) first = false;
            List<Object> l = new ArrayList<>();
            l.add(m("price", "6", "icon", "", "name", "60钻石", "type", 1));
            l.add(m("price", "6", "icon", "", "name", "首充礼物", "type", 2));   // the dialog shows a coin row and a gift row
            return ok("data", m("popUp", first && isMale(r.me) ? 1 : 0, "time", r.me.createTime + 86400000L,   // the deadline
                    "list", l, "chargeCode", "1"));
        });
        on("api/trade/getRecords", r -> ok("records", billsOf(r, n(r, "tradeType", 0) == 0 ? 1 : 2, "jewel")));   // tab 0 income, 1 expense
        on("api/trade/delRecords", r -> {
            long type = n(r, "tradeType", 0) == 0 ? 1 : 2, lastId = n(r, "lastId", 0);   // clears a tab up to lastId
            store.bills.removeIf(b -> num(b.get("uid"), 0) == r.me.uid && "jewel".equals(b.get("unit"))
                    && (type <= 0 || num(b.get("type"), 0) == type) && (lastId <= 0 || num(b.get("id"), 0) <= lastId));
            return ok();
        });
        on("api/trade/getMonthlyBills", r -> {
            List<Object> l = billsOf(r, n(r, "billType", 1) == 1 ? 1 : 2, "score");   // billType 1 income, 0 withdrawals (points spent)
            long total = 0;
            for (Object o : l) total += num(((Map<?, ?>) o).get("amount"), 0);
            return ok("records", l, "totalValue", total);
        });
        on("api/withdraw/getBaseInfo", r -> {
            List<Object> ratios = new ArrayList<>();
            for (int money : new int[]{10, 50, 100, 500}) ratios.add(m("money", money, "score", money * 100));
            return ok("baseWithdrawInfo", m("remainScore", r.me.score, "alipay", r.me.alipay, "authenticate", r.me.authenticate,
                    "realName", r.me.certName, "yunzhanghuSign", 1, "llSign", 1, "defaultSign", "1", "certificationId", r.me.certNo,
                    "name", r.me.certName, "phone", str(r.me.attributes.getOrDefault("withdrawPhone", "")),   // as BaseWithdrawInfo reads them
                    "frontFile", str(r.me.attributes.getOrDefault("idFront", "")), "backFile", str(r.me.attributes.getOrDefault("idBack", ""))),
                    "withdrawalRatios", ratios, "ruleUrl", "", "withdrawUrl", "", "skipType", 0);
        });
        on("api/withdraw/certification", r -> {
            r.me.certName = s(r, "certName").isEmpty() ? s(r, "name") : s(r, "certName");
            r.me.certNo = s(r, "certNo").isEmpty() ? s(r, "certificationId") : s(r, "certNo");
            if (has(r, "account")) r.me.alipay = s(r, "account");
            if (has(r, "phoneNumber")) r.me.attributes.put("withdrawPhone", s(r, "phoneNumber"));
            if (has(r, "front")) r.me.attributes.put("idFront", s(r, "front"));
            if (has(r, "back")) r.me.attributes.put("idBack", s(r, "back"));
            return ok("data", "");   // no sign-up page to open
        });
        on("api/withdraw/bindAlipay", r -> {
            r.me.alipay = s(r, "account");
            return ok("msg", "绑定成功", "data", r.me.alipay);
        });
        on("api/withdraw/bindBank", r -> ok("msg", "绑定成功"));
        on("api/withdraw/handleWithdraw", r -> {
            long money = n(r, "withdrawAmt", 0);
            long points = money * 100;
            if (money <= 0) return err(-1, "请选择提现金额");
            if (r.me.alipay.isEmpty()) return err(-1, "请先绑定支付宝");
            if (r.me.score < points) return err(601, "积分不足");
            r.me.score -= points;
            store.bill(r.me.uid, 2, "score", points, "提现" + money + "元");
            return ok("msg", "提现申请已提交");
        });
        on("api/withdraw/convertGold", r -> {
            long points = n(r, "score", 0);
            if (points <= 0 || r.me.score < points) return err(601, "积分不足");
            r.me.score -= points;
            store.bill(r.me.uid, 2, "score", points, "兑换钻石");
            r.me.freeJewel += points / 10;
            store.bill(r.me.uid, 1, "jewel", points / 10, "积分兑换");
            return ok("msg", "兑换成功");
        });
        on("api/withdraw/yunZhangHuAgree", r -> ok("data", m("url", base + "agreement/yunzhanghu")));
        on("api/withdraw/checkcode", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            store.smsCodes.put(r.me.phone, code);
            System.out.println("[app server] SMS code for " + r.me.phone + ": " + code);
            return ok("data", m("checkCode", 1));
        });
        on("api/phone/bind", r -> {
            String phone = s(r, "number").isEmpty() ? s(r, "phone") : s(r, "number");
            String code = s(r, "checkCode").isEmpty() ? s(r, "code") : s(r, "checkCode");
            if (code.isEmpty() || !code.equals(store.smsCodes.get(phone))) return err(-1, "验证码错误");
            AppStore.User owner = store.userByPhone(phone);
            if (owner != null && owner.uid != r.me.uid) return err(-1, "该手机号已绑定其他账号");
            store.phoneToUid.remove(r.me.phone);
            r.me.phone = phone;
            store.phoneToUid.put(phone, r.me.uid);
            return ok("data", m("number", phone), "loginKey", r.me.loginKey);
        });
        on("api/guard/getGuardPrice", r -> ok("data", m("text", "守护TA需要" + config("guardPrice") + "钻石", "userjewel", r.me.jewel,
                "userfreeJewel", r.me.freeJewel, "jewel", config("guardPrice"))));
        on("api/guard/addUserGuardConfig", r -> ok("data", m("gender", r.me.gender, "jewel", config("guardPrice"),
                "guardTxt", store.config.get("guardTxt"), "uid", target(r))));
        // a guard is asked for and paid by one side, then accepted (type 1) or declined (type 2, refunded)
        on("api/guard/addUserGuard", r -> {
            AppStore.User o = other(r);
            if (o == null) return noUser();
            if (!pay(r.me, config("guardPrice"), "守护")) return noMoney();
            store.guards.put(r.me.uid + "-" + o.uid, -System.currentTimeMillis());
            return ok();
        });
        on("api/guard/updateUserGuard", r -> {
            AppStore.User asker = other(r);
            String k = target(r) + "-" + r.me.uid;
            Long since = store.guards.get(k);
            if (asker == null || since == null || since > 0) return err(-1, "守护申请不存在");
            if (n(r, "type", 1) == 1) {
                store.guards.put(k, System.currentTimeMillis());
                earn(r.me, config("guardPrice"), "被守护");
            } else {
                store.guards.remove(k);
                asker.jewel += config("guardPrice");
                store.bill(asker.uid, 1, "jewel", config("guardPrice"), "守护退回");
            }
            return ok();
        });
        on("api/guard/guardList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : store.guards.entrySet()) {
                if (e.getValue() <= 0) continue;   // not accepted yet
                String[] p = e.getKey().split("-");
                long a = Long.parseLong(p[0]), b = Long.parseLong(p[1]);
                if (a != r.me.uid && b != r.me.uid) continue;
                AppStore.User o = store.user(a == r.me.uid ? b : a);
                Map<String, Object> g = brief(o, r.me);
                g.put("flag", a == r.me.uid ? 1 : 2);
                g.put("intimacy", (int) store.intimacy(a, b));
                g.put("time", e.getValue());
                out.add(g);
            }
            return ok("data", out);
        });
    }

    private List<Object> billsOf(Req r, long type, String unit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : store.bills)
            if (num(b.get("uid"), 0) == r.me.uid && unit.equals(b.get("unit")) && (type == 0 || num(b.get("type"), 0) == type)) {
                Map<String, Object> c = new LinkedHashMap<>(b);
                c.put("createTime", time(num(b.get("time"), 0)));
                c.put("value", b.get("amount"));
                c.put("content", b.get("desc"));
                out.add(0, c);
            }
        return paged(out, r);
    }

    private void tasks() {
        on("api/task/getTaskList", r -> {
            List<Object> out = new ArrayList<>();
            Object[][] defs = {{1, "完善资料", "上传头像并填写昵称", 20, !r.me.head.isEmpty() && !r.me.name.isEmpty()},
                    {2, "发布动态", "发布一条动态", 10, !zonesOf(r.me.uid).isEmpty()},
                    {3, "打招呼", "向一位用户打招呼", 10, greetsBy(r.me.uid) > 0}};
            for (Object[] d : defs) {
                int id = (Integer) d[0];
                int state = r.me.tasksClaimed.contains(id) ? 2 : (Boolean) d[4] ? 1 : 0;
                out.add(m("id", id, "name", d[1], "description", d[2], "balance", d[3], "type", 1, "number", 1,
                        "finishState", state, "course", "", "image", "", "skipUrl", "", "createTime", today()));
            }
            return ok("taskInfos", out);
        });
        on("api/task/updateTask", r -> {
            int id = (int) n(r, "id", n(r, "taskId", -1));
            if (!r.me.tasksClaimed.add(id)) return err(-1, "奖励已领取");
            r.me.freeJewel += 10;
            store.bill(r.me.uid, 1, "jewel", 10, "任务奖励");
            return ok();
        });
        on("api/task/getNewSignInTaskList", r -> ok("taskInfos", signIns(r.me)));
        on("api/task/signInNew", r -> {
            if (today().equals(r.me.lastSignDay)) return err(-1, "今天已签到");
            r.me.signDays = r.me.signDays % 7 + 1;
            r.me.lastSignDay = today();
            int reward = r.me.signDays * 5;
            r.me.freeJewel += reward;
            store.bill(r.me.uid, 1, "jewel", reward, "签到奖励");
            return ok("data", m("day", r.me.signDays, "balance", reward), "balance", reward);
        });
        on("api/task/maleTaskList", r -> {
            List<Object> l = new ArrayList<>();
            // type: the profile field of the task (MaleReWardBean); flag: its reward still waits to be taken
            Object[][] defs = {{11, "head", "上传头像", !r.me.head.isEmpty()}, {12, "update", "填写昵称", !r.me.name.isEmpty()},
                    {13, "about", "填写个性签名", !r.me.about.isEmpty()}, {14, "photo", "上传照片", !r.me.photos.isEmpty()}};
            boolean all = true;
            for (Object[] d : defs) {
                int id = (Integer) d[0];
                boolean done = (Boolean) d[3], claimed = r.me.tasksClaimed.contains(id);
                all &= claimed;
                l.add(m("id", id, "type", d[1], "name", d[2], "description", d[2] + "+10钻石", "free", 10, "flag", !claimed,
                        "finishState", claimed ? 4 : done ? 2 : 1, "strBalance", "+10"));
            }
            return ok("data", m("list", l, "flag", all));
        });
        on("api/task/defaultHeadPopup", r -> ok("data", r.me.head.isEmpty() ? 1 : 0));
        on("api/inviteReward/getShareInfo", r -> {
            String link = base + "invite?icode=" + r.me.inviteCode;
            return ok("urlMap", m("wx", link, "pyq", link, "cp", link));
        });
        on("api/inviteReward/getEarnMoneyInfo", r -> ok("info", m("isCer", r.me.authenticate == 1, "totalAmount", 0,
                "inviteCode", r.me.inviteCode, "records", invited(r.me.uid))));
        on("api/inviteReward/getInviteInfo", r -> {
            int total = 0, todayN = 0;
            long dayStart = System.currentTimeMillis() - 86400000L;
            for (AppStore.User u : store.users.values())
                if (u.invitedBy == r.me.uid) {
                    total++;
                    if (u.createTime > dayStart) todayN++;
                }
            return ok("inviteInfo", m("totalInviteNum", total, "todayInviteNum", todayN));
        });
        on("api/inviteReward/getInviteRecords", r -> ok("records", invited(r.me.uid)));
        on("api/inviteReward/getIncomeInfo", r -> ok("incomeInfo", m("memberNum", invited(r.me.uid).size(), "todayIncome", 0,
                "totalIncome", 0, "currMonthIncome", 0, "lastMonthIncome", 0)));
        on("api/inviteReward/getIncomeRecords", r -> ok("records", new ArrayList<>(), "rechargeSharing", 0, "gainSharing", 0));
        on("api/share/getInfo", r -> ok("title", "邀请你一起来聊天", "description", "我的邀请码 " + r.me.inviteCode, "img", "",
                "link", base + "invite?icode=" + r.me.inviteCode));
        on("api/share/success", r -> {
            int reward = 0;
            if (r.me.tasksClaimed.add(100)) {   // the first share of an account is rewarded once
                reward = 10;
                r.me.freeJewel += reward;
                store.bill(r.me.uid, 1, "jewel", reward, "分享奖励");
            }
            return ok("rewardInfo", m("jewel", reward, "type", reward > 0 ? 1 : 0));   // type 1: a reward was given
        });
    }

    private int greetsBy(long uid) {
        int n = 0;
        for (long[] g : store.greets) if (g[0] == uid) n++;
        return n;
    }

    private List<Object> invited(long uid) {
        List<Object> out = new ArrayList<>();
        for (AppStore.User u : store.users.values())
            if (u.invitedBy == uid) {
                long reward = 0;   // no invite reward is paid here
                out.add(m("recordId", u.uid, "uhead", u.head, "uname", u.name, "uid", u.uid, "jewel", reward, "amount", 0, "time", time(u.createTime),
                        "remark", "邀请" + u.name + "注册", "rewardStr", "奖励" + reward + "钻石"));
            }
        return out;
    }

    private List<Object> signIns(AppStore.User u) {
        List<Object> out = new ArrayList<>();
        boolean signedToday = today().equals(u.lastSignDay);
        for (int d = 1; d <= 7; d++) {
            int state = d <= u.signDays ? 2 : (d == u.signDays + 1 && !signedToday ? 1 : 3);
            out.add(m("id", d, "balance", d * 5, "strBalance", "+" + d * 5, "description", "第" + d + "天", "finishState", state));
        }
        return out;
    }

    // ---------------------------------------------------------------- calls and chat

    private Map<String, Object> callPage(AppStore.Call c, AppStore.User viewer) {
        AppStore.User peer = store.user(c.fromUid == viewer.uid ? c.toUid : c.fromUid);
        AppStore.User woman = store.user(c.fromUid).gender == 2 ? store.user(c.fromUid) : store.user(c.toUid);
        int price = c.callType == 1 ? woman.voicePrice : woman.videoPrice;
        return m("callId", c.callId, "callType", c.callType, "callState", c.state, "userSimple", base(peer, false),
                "isFollow", store.follows(viewer.uid, peer.uid), "follow", store.follows(viewer.uid, peer.uid),
                "callPriceText", price + "钻石/分钟", "price", price, "newcomer", false, "newcomerTitle", "", "newcomerDesc", "",
                "newcomerWelfare", "");
    }

    private AppStore.Call call(Req r) {
        return store.calls.get(n(r, "callId", -1));
    }

    private AppStore.User payer(AppStore.Call c) {
        AppStore.User a = store.user(c.fromUid), b = store.user(c.toUid);
        return a.gender == 1 ? a : b.gender == 1 ? b : null;
    }

    private int pricePerMinute(AppStore.Call c) {
        AppStore.User woman = store.user(c.fromUid).gender == 2 ? store.user(c.fromUid) : store.user(c.toUid);
        return c.callType == 1 ? woman.voicePrice : woman.videoPrice;
    }

    /** Bills each started minute of a talking call; false when the payer can't pay the next minute. */
    private boolean bill(AppStore.Call c) {
        if (c.state != 1) return true;
        AppStore.User p = payer(c);
        if (p == null) return true;
        long minutes = (System.currentTimeMillis() - c.talkTime) / 60000 + 1;
        while (c.minutesBilled < minutes) {
            int price = pricePerMinute(c);
            if (!pay(p, price, "通话")) return false;
            AppStore.User other = store.user(p.uid == c.fromUid ? c.toUid : c.fromUid);
            earn(other, price, "通话收益");
            store.addIntimacy(c.fromUid, c.toUid, price * 0.1);
            c.charged += price;
            c.minutesBilled++;
        }
        return true;
    }

    private void end(AppStore.Call c, int state) {
        if (c.state == 1) bill(c);
        c.state = c.state == 1 ? 2 : state;
        c.endTime = System.currentTimeMillis();
    }

    private Map<String, Object> finish(AppStore.Call c, AppStore.User viewer) {
        long secs = c.talkTime == 0 ? 0 : (c.endTime - c.talkTime) / 1000;
        AppStore.User p = payer(c);
        return m("callId", c.callId, "callDuration", secs, "callDurationStr", String.format("%02d:%02d", secs / 60, secs % 60),
                "interruptDesc", c.state == 2 ? "" : c.state == 4 ? "对方已拒绝" : "通话已取消",
                "manMessage", "本次通话消费" + c.charged + "钻石", "womanMessage", "本次通话收益" + c.charged + "积分",
                "score", c.charged, "jewel", c.charged, "topUpType", p != null && p.uid == viewer.uid && p.jewel < pricePerMinute(c) ? 1 : 0);
    }

    private void calls() {
        on("api/call/ask", r -> {
            AppStore.User to = store.user(n(r, "toUid", target(r)));
            if (to == null) return noUser();
            if (AppStore.set(store.blacks, to.uid).contains(r.me.uid)) return err(-1, "对方已将你拉黑");
            if (to.teenMode == 1 || !to.online) return err(-1, "对方暂时无法接听");
            for (AppStore.Call c : store.calls.values())
                if (c.state <= 1 && (c.fromUid == to.uid || c.toUid == to.uid)) return err(-1, "对方忙线中");
            AppStore.Call c = new AppStore.Call();
            c.callId = store.nextId();
            c.fromUid = r.me.uid;
            c.toUid = to.uid;
            c.callType = (int) n(r, "callType", 0);
            c.callTimeId = s(r, "callTimeId");
            c.startTime = System.currentTimeMillis();
            AppStore.User p = payer(c);
            if (p != null && p.jewel + p.freeJewel < pricePerMinute(c)) return noMoney();
            store.calls.put(c.callId, c);
            Map<String, Object> page = callPage(c, r.me);
            return ok("callId", c.callId, "isFollow", page.get("isFollow"), "userSimple", page.get("userSimple"),
                    "callPriceText", page.get("callPriceText"), "info", page);
        });
        on("api/call/accept", r -> {
            AppStore.Call c = call(r);
            if (c == null || c.state != 0) return err(-1, "通话已结束");
            AppStore.User p = payer(c);
            if (p != null && p.jewel + p.freeJewel < pricePerMinute(c)) {
                end(c, 3);
                return noMoney();
            }
            c.state = 1;
            c.talkTime = System.currentTimeMillis();
            bill(c);
            return ok("roomKey", Long.toString(c.callId));
        });
        on("api/call/reject", r -> callEnd(r, 4));
        on("api/call/rejectGroupCall", r -> callEnd(r, 4));
        on("api/call/cancel", r -> callEnd(r, 3));
        on("api/call/disconnect", r -> callEnd(r, 2));
        on("api/call/getCallingPageInfo", r -> {
            AppStore.Call c = call(r);
            if (c == null)
                for (AppStore.Call k : store.calls.values())
                    if (k.state <= 1 && ((k.fromUid == r.me.uid && k.toUid == n(r, "toUid", -1)) || (k.toUid == r.me.uid && k.fromUid == n(r, "toUid", -1)))) c = k;
            if (c == null) {
                AppStore.User to = store.user(n(r, "toUid", target(r)));
                if (to == null) return noUser();
                return ok("info", m("callId", 0, "userSimple", base(to, false), "isFollow", store.follows(r.me.uid, to.uid),
                        "callPriceText", to.videoPrice + "钻石/分钟"));
            }
            return ok("info", callPage(c, r.me), "callState", c.state);
        });
        on("api/call/reportStatus", r -> {
            AppStore.Call c = call(r);
            if (c == null || c.state > 1) return ok("result", -1);
            if (!bill(c)) {
                end(c, 2);
                return ok("result", -1, "balance", -1);
            }
            AppStore.User p = payer(c);
            return ok("result", 1, "balance", p == null ? 0 : p.jewel + p.freeJewel);
        });
        on("api/call/check", r -> {
            AppStore.Call c = call(r);
            if (c != null) {
                if (!bill(c)) {
                    end(c, 2);
                    return ok("result", -1, "balance", -1, "roomKey", "");
                }
                AppStore.User p = payer(c);
                return ok("roomKey", Long.toString(c.callId), "balance", p == null ? 0 : p.jewel + p.freeJewel, "callState", c.state);
            }
            AppStore.User to = other(r);
            if (to == null) return noUser();
            AppStore.Call probe = new AppStore.Call();
            probe.fromUid = r.me.uid;
            probe.toUid = to.uid;
            probe.callType = (int) n(r, "callType", 0);
            AppStore.User p = payer(probe);
            if (p != null && p.jewel + p.freeJewel < pricePerMinute(probe)) return noMoney();
            return ok("roomKey", "");
        });
        on("api/call/startingCall", r -> {
            AppStore.Call c = call(r);
            return ok("banners", new ArrayList<>(), "info", c == null ? "" : callPage(c, r.me));
        });
        on("api/call/records", r -> {
            List<Object> out = new ArrayList<>();
            for (AppStore.Call c : store.calls.values()) {
                if (c.fromUid != r.me.uid && c.toUid != r.me.uid) continue;
                if (Boolean.TRUE.equals(r.me.attributes.get("delCall" + c.callId))) continue;
                AppStore.User peer = store.user(c.fromUid == r.me.uid ? c.toUid : c.fromUid);
                long secs = c.talkTime == 0 || c.endTime == 0 ? 0 : (c.endTime - c.talkTime) / 1000;
                out.add(0, m("callId", c.callId, "uid", peer.uid, "name", peer.name, "head", peer.head, "callType", c.callType,
                        "status", peer.online ? 0 : 1 /* 0 online */, "callTime", c.startTime,
                        "callDurationStr", c.talkTime == 0 ? "" : String.format("%02d:%02d", secs / 60, secs % 60)));
            }
            return ok("records", paged(out, r));
        });
        on("api/call/delRecord", r -> {
            r.me.attributes.put("delCall" + n(r, "callId", -1), true);
            return ok();
        });
        on("api/chat/isNewChat", r -> {
            long t = n(r, "toUid", target(r));
            boolean any = false;
            for (Map<String, Object> c : store.chats)
                any |= (num(c.get("from"), 0) == r.me.uid && num(c.get("to"), 0) == t) || (num(c.get("from"), 0) == t && num(c.get("to"), 0) == r.me.uid);
            return ok("newChat", !any);
        });
        on("api/chat/add", r -> {
            AppStore.User to = store.user(n(r, "toUid", target(r)));
            if (to == null) return noUser();
            if (AppStore.set(store.blacks, to.uid).contains(r.me.uid)) return err(-102, "对方已将你拉黑");
            if (r.me.gender == 2 && r.me.authenticate != 1) return err(-9, "请先完成实名认证");
            long price = isMale(r.me) && to.gender == 2 ? config("chatPrice") : 0;
            if (!pay(r.me, price, "私信")) return noMoney();
            earn(to, price, "私信收益");
            store.addIntimacy(r.me.uid, to.uid, Math.max(0.1, price * 0.1));
            String token = UUID.randomUUID().toString().replace("-", "");
            store.chats.add(m("from", r.me.uid, "to", to.uid, "type", n(r, "type", 0), "price", price, "msgToken", token,
                    "time", System.currentTimeMillis()));
            return ok("msgToken", token, "balance", r.me.jewel + r.me.freeJewel);
        });
    }

    private Map<String, Object> callEnd(Req r, int state) {
        AppStore.Call c = call(r);
        if (c == null) return err(-1, "通话不存在");
        if (c.state <= 1) end(c, state);
        Map<String, Object> o = ok("roomKey", Long.toString(c.callId));
        o.putAll(finish(c, r.me));   // the finish info is the reply itself (CallFinishInfo of the whole body)
        return o;
    }

    // ---------------------------------------------------------------- config, version, uploads, checks

    private void defaultConfig() {
        Map<String, Object> c = store.config;
        c.putAll(m("giftSwitch", 1, "zoneSwitch", 1, "wishSwitch", 1, "wishMySwitch", 1, "userGuardSwitch", 1, "friendApplySwitch", 1,
                "voiceChatSwitch", 1, "videoChatSwitch", 1, "giftTVSwitch", 1, "womanNewListSwitch", 1, "greetSwitch", 1,
                "batchGreetSwitch", 1, "showCity", 1, "invisibleSwitch", 1, "checkWechat", 1, "isAudit", false, "wxPayMethod", 0,
                "jumpH5Type", 1, "telephoneCustomerService", "", "onlineCustomerService", 1, "cannotReceiveMsg", 0,
                "sendImages", 0, "addFriendMinIntimacy", 0, "addFriendPrice", 100, "addFriendPriceTxt", "添加好友需要100钻石",
                "wechatMinIntimacy", 10, "wechatMaxIntimacy", 100, "guardPrice", 500, "guardTxt", "守护期间视频通话半价",
                "registerMaxAge", 60, "delMessage", 0, "delMsgIntervalTime", 0, "chatPageRemind", "", "sensitiveThesaurus", "",
                "giftBroadcastMin", 1000, "giftBroadcastTop", 5200, "sendGiftPercent", 0.1, "sendGiftAddIntimacy", 1,
                "updateSexSwitch", 0, "manSearchSwitch", 1, "womanSearchSwitch", 1, "doNotDisturbSwitch", 1, "noDisturbSwitch", 1,
                "chatPrice", 10, "greetPrice", 0, "faq", new ArrayList<>(), "photoUploadType", "userBg", "headUploadType", "userHead",
                "showManRecommend", 1, "inviteRewardText", "邀请好友得奖励"));
    }

    private void misc() {
        on("api/version/getSystemConfig", r -> {
            Map<String, Object> d = new LinkedHashMap<>(store.config);
            d.put("workHtmlUrl", base + "h5/report");
            d.putIfAbsent("waiterUrl", base + "h5/kefu");
            return ok("data", d);
        });
        on("api/version/info", r -> {
            long version = num(r.head.get("version"), num(r.body.get("versionCode"), 0));
            Object latest = store.config.get("latestVersion");
            if (!(latest instanceof Map) || num(((Map<?, ?>) latest).get("versionCode"), 0) <= version) return ok();
            return ok("versionInfo", latest);
        });
        on("api/version/getCacheUrl", r -> ok("urls", Arrays.asList(base + "static/")));
        // the download list (DownloadResponseHandler): name, url and MD5 of each file; a name asks for that one only
        on("api/version/getLottieUrl", r -> {
            List<Object> out = new ArrayList<>();
            for (String b : BUNDLES)
                if (s(r, "name").isEmpty() || s(r, "name").equals(b))
                    out.add(m("name", b, "url", base + "files/bundles/" + b, "urlMD5", md5(store.files.get("bundles/" + b))));
            return ok("data", out);
        });
        on("api/version/push/updateToken", r -> {
            r.me.pushToken = s(r, "pushToken");
            return ok();
        });
        on("api/version/getImportantNotice", r -> ok("data", str(store.config.getOrDefault("importantNotice", ""))));
        on("api/question/getCommonQuestion", r -> ok("data", m("vo", store.config.get("faq"))));
        on("api/accusation/report", r -> {
            store.reports.add(m("from", r.me.uid, "tid", target(r), "reason", s(r, "reason"), "content", s(r, "content"), "time", System.currentTimeMillis()));
            return ok("msg", "举报成功，我们会尽快处理");
        });
        on("api/accusation/feedback", r -> {
            store.feedback.add(m("from", r.me.uid, "content", s(r, "content"), "time", System.currentTimeMillis()));
            return ok("msg", "感谢你的反馈");
        });
        on("api/utils/ping", r -> ok("data", System.currentTimeMillis(), "time", System.currentTimeMillis()));
        on("api/qiniu/getToken", r -> {
            long uid = r.me == null ? 0 : r.me.uid;
            String dir = "u" + uid + "/" + s(r, "type") + "/", name = Long.toString(store.nextId()), key = dir + name;
            String policy = Json.write(m("scope", "local:" + key, "deadline", System.currentTimeMillis() / 1000 + 3600,
                    "callbackUrl", base + "api/qiniu/callback", "callbackBody", "key=$(key)"));
            // A Qiniu upload token is three parts joined by colons: an access key, an HMAC-SHA1
            // signature of the encoded policy, and the URL-safe Base64 put policy. Only the policy
            // part is real here; the first two parts are fixed text and the scope's bucket is
            // "local", so Qiniu itself would reject the token.
            String token = "local:stand-in:" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            store.uploads.put(key, m("uid", uid, "type", s(r, "type"), "state", "pending"));
            return ok("uptoken", token, "key", dir, "fileName", name);  // the app uploads to key + fileName
        });
        // The upload stand-in posts here when a file is stored (as the real cloud storage calls back the
        // server): a profile photo is added to the owner's photos; the reply is what the uploader hands
        // back to the app ({"data":{"id","url","url1"}}).
        on("api/qiniu/callback", r -> {
            String key = s(r, "key");
            Map<String, Object> up = store.uploads.get(key);
            if (up == null) return err(-1, "unknown upload key");
            String url = s(r, "url").isEmpty() ? base + "files/" + key : s(r, "url");
            long id = store.nextId();
            up.put("state", "done");
            up.put("url", url);
            AppStore.User u = store.user(num(up.get("uid"), 0));
            String type = str(up.get("type"));
            if (u != null && type.equals(str(store.config.get("photoUploadType"))))
                u.photos.add(m("id", id, "pic", url, "picHD", url, "status", 1));   // 1: passed (no review here)
            if (u != null && type.equals(str(store.config.get("headUploadType")))) u.head = url;
            return ok("data", m("id", id, "url", url, "url1", url, "key", key));
        });
        Function<Req, Map<String, Object>> check = r -> {
            store.riskReports.add(m("path", r.path, "uid", r.me == null ? 0L : r.me.uid, "params", r.body));
            return ok("data", m("risk", 0));
        };
        on("api/yidun/check", check);
        on("api/antian/check", check);
        on("idfa-api/idfa/boot", check);
        on("host.json", r -> m("host", base));
        on("dnchost-release", r -> ok("host", base, "data", base));
        on("pay/h5", r -> ok());
    }
}

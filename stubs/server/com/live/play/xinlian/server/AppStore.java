// Part of the stand-in for the app's server (not in the app): the in-memory store that the requests
// fill. Accounts, relations, greetings, moments, gifts, wishes, tasks, bills and call sessions live
// here for as long as the server object does; nothing is written to disk.
package com.live.play.xinlian.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class AppStore {

    /** One account, made at the first log-in of a phone number. */
    public static class User {
        public long uid;
        public long shortId;
        public String phone = "";
        public String loginKey = "";
        public int gender;              // 0 not chosen yet, 1 male, 2 female
        public String name = "";
        public int age;
        public String head = "";
        public String about = "";
        public String city = "";
        public String home = "";
        public String job = "";
        public int height;
        public String emotion = "";
        public String salary = "";
        public String buyHouse = "";
        public String buyCar = "";
        public String canSex = "";
        public String srcType = "";
        public String inviteCode = "";  // own code
        public long invitedBy;
        public List<Map<String, Object>> photos = new ArrayList<>();
        public long jewel;              // diamonds (balance)
        public long freeJewel;
        public long score;              // points earned
        public int authenticate;        // real-name / anchor certification, 1 done
        public int review;              // a woman's profile review: 0 none or passed, 1 waiting, 3 refused
        public String certName = "";
        public String certNo = "";
        public String alipay = "";
        public String wechat = "";
        public int informMessage = 1, informVoice = 1, informShake = 1, doNotDisturb;
        public Map<String, Object> attributes = new LinkedHashMap<>();
        public int teenMode;
        public String teenPassword = "";
        public boolean deleted;
        public String forbid;           // non-null: banned, the reason
        public double latitude, longitude;
        public String pushToken = "";
        public int rigorous;            // 1: agreed to the rules for women (updateRigorous)
        public int videoPrice = 60, voicePrice = 30;  // diamonds a minute (women's calls)
        public int chatPrice = 10;                   // diamonds a message (women's chat)
        public int signDays;
        public String lastSignDay = "";
        public Set<Integer> tasksClaimed = new LinkedHashSet<>();
        public long createTime = System.currentTimeMillis();
        public boolean online = true;
    }

    public static class Zone {
        public long id, uid, createTime;
        public String msg = "";
        public List<String> imgs = new ArrayList<>();
        public Set<Long> likes = new LinkedHashSet<>();
        public Map<Long, Long> likeTimes = new HashMap<>();   // liker -> when
    }

    public static class Call {
        public long callId, fromUid, toUid;
        public int callType;            // 0 video, 1 voice (as the call screens send it)
        public int state;               // 0 ringing, 1 talking, 2 ended, 3 cancelled, 4 rejected
        public long startTime, talkTime, endTime;
        public long charged;            // diamonds taken so far
        public int minutesBilled;
        public String callTimeId = "";
    }

    public final AtomicLong ids = new AtomicLong(1000);
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> phoneToUid = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();   // phone -> last code sent
    public final Map<Long, Set<Long>> follows = new HashMap<>();   // uid -> whom he follows
    public final Map<Long, Set<Long>> blacks = new HashMap<>();
    public final Map<Long, Set<Long>> invisible = new HashMap<>();
    public final Map<Long, Set<Long>> friends = new HashMap<>();
    public final Map<Long, Set<Long>> friendApplies = new HashMap<>(); // uid -> who asked him
    public final Map<Long, Map<Long, String>> remarks = new HashMap<>();
    public final List<long[]> visits = new ArrayList<>();          // {from, to, time}
    public final Map<Long, Long> visitsSeen = new HashMap<>();     // uid -> when he last opened his visitor list
    public final List<long[]> greets = new ArrayList<>();          // {from, to, time}
    public final Map<Long, List<Map<String, Object>>> textGreetings = new HashMap<>();
    public final Map<Long, List<Map<String, Object>>> voiceGreetings = new HashMap<>();
    public final Map<Long, Zone> zones = new LinkedHashMap<>();
    public final Map<Long, List<Map<String, Object>>> wishes = new HashMap<>();  // uid -> wish gifts
    public final Map<Long, Integer> wishDraws = new HashMap<>();                 // uid -> wish-reward draws left
    public final List<Map<String, Object>> wishPrizes = new ArrayList<>();      // draws made: uid, award id, title
    public final List<Map<String, Object>> bills = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();           // unpaid orders
    public final List<Map<String, Object>> giftsSent = new ArrayList<>();
    public final List<Map<String, Object>> chats = new ArrayList<>();           // paid chat checks
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> riskReports = new ArrayList<>();    // device-risk and boot reports: path, uid, params
    public final Map<String, Double> intimacy = new HashMap<>();                // "a-b" (a<b) -> value
    public final Map<String, Long> guards = new HashMap<>();                    // "from-to" -> since (negative: asked, not accepted)
    public final Map<Long, Call> calls = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> uploads = new HashMap<>();    // upload key -> record
    public final Map<String, Object> config = new LinkedHashMap<>();            // system config
    public final Map<String, byte[]> files = new HashMap<>();                  // served at files/<path> (e.g. the update package)
    public final List<Map<String, Object>> gifts;                               // the catalogue

    public AppStore(List<Map<String, Object>> gifts) {
        this.gifts = gifts;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> readCatalogue(Path file) {
        try {
            Object v = Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add((Map<String, Object>) o);
            return out;
        } catch (IOException e) {
            throw new IllegalStateException("gift catalogue " + file + ": " + e);
        }
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public User user(long uid) {
        return users.get(uid);
    }

    public User userByPhone(String phone) {
        Long uid = phoneToUid.get(phone);
        return uid == null ? null : users.get(uid);
    }

    public User newUser(String phone) {
        User u = new User();
        u.uid = 100000 + users.size() + 1;
        u.shortId = 8000000 + u.uid;
        u.phone = phone;
        u.inviteCode = Long.toString(u.shortId, 36).toUpperCase();
        u.attributes.put("showGreetList", 1);
        u.attributes.put("showCity", 1);
        u.attributes.put("showWeChat", 0);
        u.attributes.put("wishSwitch", 0);
        u.attributes.put("needIntimacy", 10);
        users.put(u.uid, u);
        phoneToUid.put(phone, u.uid);
        return u;
    }

    public static Set<Long> set(Map<Long, Set<Long>> m, long uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public boolean follows(long a, long b) {
        return set(follows, a).contains(b);
    }

    public static String pair(long a, long b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    public double intimacy(long a, long b) {
        return intimacy.getOrDefault(pair(a, b), 0.0);
    }

    public void addIntimacy(long a, long b, double v) {
        intimacy.merge(pair(a, b), v, Double::sum);
    }

    /** A bill line: type 1 income, 2 expense; unit "jewel" or "score". */
    public void bill(long uid, int type, String unit, long amount, String desc) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", nextId());
        b.put("uid", uid);
        b.put("type", type);
        b.put("unit", unit);
        b.put("amount", amount);
        b.put("desc", desc);
        b.put("time", System.currentTimeMillis());
        bills.add(b);
    }

    public Map<String, Object> gift(long code) {
        for (Map<String, Object> g : gifts)
            if (((Number) g.get("giftCode")).longValue() == code) return g;
        return null;
    }
}

package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Server.Account;
import backend.Server.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Server.fail;
import static backend.Server.info;
import static backend.Server.msg;
import static backend.Server.ok;

/**
 * Stand-in backend, home area: recommended lists, search, user detail, likes, top, ads,
 * speed-recommend ("jisu"), greetings, gifts, contact unlocks and coupons. Part of the backend
 * stand-in (see Server); registers its endpoints in the constructor. Beans (金豆) are the user's
 * "u_bean"; nothing here adds any.
 */
public class Home {
    /** An operator's ad: a_type 1 web page, 2 user, 3 dynamic, 4 topic, 5 market, 6 jisu, 7 pull wires. */
    public static class Ad {
        public int id, type, viewId;
        public String img, url, time;
    }

    /** A coupon a user claimed (Coupon/coupon_get); pay_type "0" applies to every purchase. */
    public static class Coupon {
        public int id, offer, uid, money;
        public String payType, title, time;
        public boolean used;
    }

    /** One like (index/likeuser): uid likes likeuid; seen once likeuid has listed it. */
    public static class Like {
        public int id, uid, likeuid;
        public String time;
        public boolean seen;
    }

    /** One visit of uid's detail page by vuid (the home detail records it with {@link #visit}). */
    public static class Visit {
        public int id, uid, vuid, count;
        public String time;
    }

    /** Gift catalog: id, name, price in beans. */
    static final String[][] GIFTS = {{"1", "玫瑰", "10"}, {"2", "巧克力", "20"}, {"3", "爱心", "30"}, {"4", "钻戒", "520"},
            {"5", "香水", "66"}, {"6", "蛋糕", "88"}, {"7", "跑车", "1314"}, {"8", "城堡", "3344"}, {"9", "棒棒糖", "5"}};
    /** Coupon offers: c_id, pay_type, money off, minimum pay. */
    static final String[][] OFFERS = {{"1", "2", "10", "50"}, {"2", "3", "5", "20"}, {"3", "0", "3", "10"}};
    static final int CONTACT_PRICE = 30;

    private final Server s;
    public final List<Like> likes = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    /** Users who applied to be on top of the list. */
    public final Set<Integer> tops = new HashSet<>();
    public final List<Ad> ads = new ArrayList<>();
    /** Pushes sent between users (index/sendpush): from, to, type. */
    public final List<int[]> pushes = new ArrayList<>();
    /** receiver → gift id → count. */
    public final Map<Integer, Map<String, Integer>> gifts = new HashMap<>();
    /** viewer → "buid:type" of contact ways bought (Gift/reducecontact); {@link #contacts} reads it. */
    final Map<Integer, Set<String>> unlocked = new HashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** uid → coupon offers already shown (Coupon/coupon_show shows each once). */
    final Map<Integer, Set<String>> shown = new HashMap<>();
    /** Greetings: from, to (User/sendmsg, User/onesendmsg); greetText holds their content. */
    public final List<int[]> greets = new ArrayList<>();
    public final List<String> greetText = new ArrayList<>();
    /** Speed-recommend messages: from, to; jisuText holds their content. */
    public final List<int[]> jisus = new ArrayList<>();
    public final List<String> jisuText = new ArrayList<>();
    private int lastId;

    Home(Server s) {
        this.s = s;
        route(s);
    }

    /** Registers the endpoints. */
    private void route(Server s) {
        s.route("two/index/homeindex", this::homeindex);
        s.route("two/index/searchlist", r -> ok(r.num("type", 1) == 2 ? exactItems() : basicItems()));
        s.route("two/index/userview", this::userview);
        s.route("two/index/likeuser", this::likeuser);
        s.route("two/index/sendpush", r -> {
            Account a = r.user();
            pushes.add(new int[]{a.id, r.other("vuid").id, r.num("type", 0)});
            return msg(ok(""), "已发送邀请");
        });
        s.route("two/index/applytop", r -> {
            Account a = r.user();
            if (!a.paid()) throw fail("开通会员后才能申请置顶哦");
            if (a.p.getIntValue("u_credentials_status") != 1) throw fail("身份认证通过后才能申请置顶哦");
            if (!tops.add(a.id)) throw fail("您已提交置顶申请");
            return ok("");
        });
        s.route("two/index/adlist", r -> ok(ads(1)));
        s.route("two/index/admore", r -> ok(ads(r.num("page", 1))));
        s.route("two/Index/hometc", r -> {
            Account a = r.user();
            String today = Server.now().substring(0, 10);
            boolean show = !ads.isEmpty() && !today.equals(a.p.getString("ad_day"));
            if (show) a.p.put("ad_day", today);
            return info(show ? "0" : "1");
        });
        s.route("two/Index/userjisu", r -> {
            Account a = r.user();
            Account b = r.other("vuid");
            JSONObject o = new JSONObject(true);
            o.put("u_jisu", String.valueOf(a.p.getIntValue("u_jisu")));
            o.put("u_photo", b.p.getString("u_photo"));
            o.put("u_speak", "给" + b.p.getString("u_name") + "发一条极速联络，TA会第一时间收到");
            return info(o);
        });
        s.route("two/Index/sendjisu", this::sendjisu);
        s.route("two/User/msguser", this::msguser);
        s.route("two/User/onesendmsg", r -> greet(r, String.valueOf(r.num("buid", 0))));
        s.route("two/User/sendmsg", r -> greet(r, r.str("buid")));
        s.route("two/Gift/gift", r -> {
            Account a = r.user();
            JSONObject o = new JSONObject(true);
            o.put("u_bean", bean(a));
            JSONArray list = new JSONArray();
            for (String[] g : GIFTS) list.add(gift(g));
            o.put("lists", list);
            return info(o);
        });
        s.route("two/Gift/giftgive", this::giftgive);
        s.route("two/Gift/iscontact", r -> {
            Account a = r.user();
            boolean none = empty(a.p.getString("u_contact_tel")) && empty(a.p.getString("u_vx")) && empty(a.p.getString("u_qq"))
                    && !a.p.containsKey("contact_notip");
            boolean ask = none && a.p.getString("u_name") != null && !a.p.getBooleanValue("contact_asked");
            if (ask) a.p.put("contact_asked", true);  // asks to fill the contact ways once
            return info(ask ? "1" : "0");
        });
        s.route("two/Gift/lookcontact", r -> {
            Account a = r.user();
            r.other("buid");
            JSONObject o = new JSONObject(true);
            o.put("contact_price", String.valueOf(CONTACT_PRICE));
            o.put("u_bean", bean(a));
            return info(o);
        });
        s.route("two/Gift/reducecontact", this::reducecontact);
        s.route("two/Coupon/coupon_show", this::couponShow);
        s.route("two/Coupon/coupon_get", this::couponGet);
        s.route("two/Coupon/pay_dialog", this::payDialog);
    }

    /** The like of uid for other, or null. */
    public Like like(int uid, int other) {
        for (Like l : likes) if (l.uid == uid && l.likeuid == other) return l;
        return null;
    }

    /** Records that vuid looked at uid's detail page. */
    public synchronized void visit(int vuid, int uid) {
        if (vuid == uid) return;
        for (Visit v : visits) {
            if (v.uid == uid && v.vuid == vuid) {
                visits.remove(v);
                v.count++;
                v.time = Server.now();
                visits.add(0, v);
                return;
            }
        }
        Visit v = new Visit();
        v.id = ++lastId;
        v.uid = uid;
        v.vuid = vuid;
        v.count = 1;
        v.time = Server.now();
        visits.add(0, v);
    }

    /** Pairs of users who like each other (publicinfo's wc_dui). */
    int couples() {
        int n = 0;
        for (Like l : likes) if (l.uid < l.likeuid && like(l.likeuid, l.uid) != null) n++;
        return n;
    }

    boolean likes(int from, int to) {
        return like(from, to) != null;
    }

    /** Operator/test code: adds an ad the home tab shows. */
    public synchronized Ad addAd(int type, int viewId, String url) {
        Ad ad = new Ad();
        ad.id = ++lastId;
        ad.type = type;
        ad.viewId = viewId;
        ad.url = url;
        ad.img = s.url("static/ad" + ad.id + ".png");
        ad.time = Server.now();
        ads.add(0, ad);
        return ad;
    }

    // ---- answers ----

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String str(Account a, String key) {
        String v = a.p.getString(key);
        return v == null ? "" : v;
    }

    static String bean(Account a) {
        String b = a.p.getString("u_bean");
        return empty(b) ? "0" : b;
    }

    // ---- lists ----

    JSONObject homeindex(Req r) {
        Account me = r.user();
        List<Account> found = new ArrayList<>();
        for (Account a : s.users.values()) {
            if (a.id != me.id && a.p.getString("u_name") != null && !s.me.blocked(me.id, a.id) && !s.me.blocked(a.id, me.id)
                    && !str(a, "u_sex").isEmpty() && !a.p.getString("u_sex").equals(me.p.getString("u_sex"))
                    && matches(a, r)) {
                found.add(a);
            }
        }
        found.sort((x, y) -> Boolean.compare(tops.contains(y.id), tops.contains(x.id)));
        JSONArray list = new JSONArray();
        for (Account a : Server.page(found, r.num("page", 1))) list.add(simple(a, me, r.num("showtype", 1)));
        return ok(list);
    }

    /** The search conditions of index/homeindex; "不限", "0" and an empty value leave a field out. */
    private boolean matches(Account a, Req r) {
        String suid = r.str("suid");
        if (!empty(suid)) return suid.trim().equals(String.valueOf(a.id));
        if (!inRange(r.str("user_age"), s.entry.age(a))) return false;
        if (!inRange(r.str("user_height"), a.p.getInteger("u_height"))) return false;
        String city = r.str("user_city");
        if (set(city) && !city.equals(a.p.getString("u_province") + "-" + a.p.getString("u_city"))) return false;
        if ("1".equals(r.str("online")) && !"1".equals(a.p.getString("u_online"))) return false;
        for (String[] f : new String[][]{{"user_edu", "ui_edu"}, {"user_ishouse", "u_ishouse"}, {"user_iscar", "u_iscar"},
                {"user_income", "u_income_id"}, {"user_constellation", "u_constellation"}, {"user_history", "u_history"}}) {
            String want = r.str(f[0]);
            if (set(want) && !want.equals(a.p.getString(f[1]))) return false;
        }
        return true;
    }

    private static boolean set(String v) {
        return !empty(v) && !"0".equals(v) && !"不限".equals(v);
    }

    /** "20-25" holds 20 to 25; an unset range holds everything, an unknown value only then. */
    private static boolean inRange(String range, Integer value) {
        if (!set(range)) return true;
        String[] b = range.split("-");
        try {
            return value != null && value >= Integer.parseInt(b[0].trim()) && (b.length < 2 || value <= Integer.parseInt(b[1].trim()));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** A user as the home list shows it (bean.SimpleUser); me is null for a visitor without account. */
    JSONObject simple(Account a, Account me, int showtype) {
        JSONObject d = s.entry.card(a);
        d.put("u_photo", a.p.getString("u_photo"));
        d.put("u_online", "1".equals(a.p.getString("u_online")) ? 1 : 0);
        d.put("likestatus", me != null && likes(me.id, a.id) ? 1 : 0);
        d.put("u_top", tops.contains(a.id) ? 1 : 0);
        d.put("showtype", showtype);
        d.put("u_idtag", a.p.getIntValue("u_credentials_status") == 1 ? "实名认证" : "");
        d.put("u_edutag", empty(a.p.getString("ui_edu")) ? "" : a.p.getString("ui_edu"));
        d.put("u_cartag", "1".equals(a.p.getString("u_iscar")) ? "已购车" : "");
        d.put("u_housetag", "1".equals(a.p.getString("u_ishouse")) ? "已购房" : "");
        return d;
    }

    private JSONArray basicItems() {
        JSONArray a = new JSONArray();
        a.add(item("居住地", "user_city"));
        a.add(item("年龄", "user_age"));
        a.add(item("身高", "user_height"));
        return a;
    }

    private JSONArray exactItems() {
        JSONArray a = new JSONArray();
        a.add(item("学历", "user_edu", "不限", "0", "高中及以下", "高中及以下", "大专", "大专", "本科", "本科", "硕士", "硕士", "博士", "博士"));
        a.add(item("住房", "user_ishouse", "不限", "0", "已购房", "1", "租房", "2"));
        a.add(item("购车", "user_iscar", "不限", "0", "已购车", "1", "未购车", "2"));
        a.add(item("月收入", "user_income", "不限", "0", "3000以下", "1", "3000-5000", "2", "5000-8000", "3", "8000-12000", "4",
                "12000以上", "5"));
        a.add(item("星座", "user_constellation", "不限", "0", "白羊座", "白羊座", "金牛座", "金牛座", "双子座", "双子座", "巨蟹座", "巨蟹座",
                "狮子座", "狮子座", "处女座", "处女座", "天秤座", "天秤座", "天蝎座", "天蝎座", "射手座", "射手座", "魔羯座", "魔羯座",
                "水瓶座", "水瓶座", "双鱼座", "双鱼座"));
        a.add(item("婚姻状况", "user_history", "不限", "0", "未婚", "1", "离异", "2", "丧偶", "3"));
        return a;
    }

    private static JSONObject item(String name, String stype, String... values) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("stype", stype);
        JSONArray v = new JSONArray();
        for (int i = 0; i + 1 < values.length; i += 2) {
            JSONObject x = new JSONObject(true);
            x.put("vname", values[i]);
            x.put("vvalue", values[i + 1]);
            v.add(x);
        }
        o.put("value", v);
        return o;
    }

    private JSONArray ads(int page) {
        JSONArray list = new JSONArray();
        for (Ad ad : Server.page(ads, page)) {
            JSONObject o = new JSONObject(true);
            o.put("a_id", ad.id);
            o.put("a_type", ad.type);
            o.put("a_viewid", ad.viewId);
            o.put("a_img", ad.img);
            o.put("a_url", ad.url);
            o.put("a_time", ad.time);
            list.add(o);
        }
        return list;
    }

    // ---- the user detail ----

    /** A user's detail; a visitor without an account (me null) sees it too, with nothing of their own. */
    private JSONObject userview(Req r) {
        Account me = r.userOrNull();
        Account a = r.other("vuid");
        if (me != null && s.me.blocked(a.id, me.id)) throw fail("对方已将你拉黑");
        if (me != null) visit(me.id, a.id);
        JSONObject d = s.entry.card(a);
        d.put("u_vip", a.paid());
        d.put("u_online", "1".equals(a.p.getString("u_online")));
        d.put("online_str", "1".equals(a.p.getString("u_online")) ? "当前在线" : "最近登录 " + str(a, "u_updatetime"));
        d.put("u_likestatus", me != null && likes(me.id, a.id));
        d.put("u_like", likers(a.id));
        d.put("u_remind", me != null && s.entry.reminders.getOrDefault(me.id, new HashSet<>()).contains(a.id));
        d.put("share", s.url("two/web/share/user" + a.id));
        d.put("u_photo", a.p.getString("u_photo"));
        d.put("u_photo_status", a.p.getIntValue("u_photo_status"));
        d.put("u_height", a.p.getIntValue("u_height"));
        d.put("um_speak", str(a, "um_speak"));
        d.put("u_info", str(a, "u_info")); // the star sign, zodiac and marriage are in the card, "" when never given
        d.put("u_ret_status", a.p.getIntValue("u_ret_status"));
        JSONArray showcon = new JSONArray();
        showcon.add(named(empty(a.p.getString("c_cityname")) ? "未知" : a.p.getString("c_cityname")));
        showcon.add(named(empty(a.p.getString("u_income")) ? "收入保密" : a.p.getString("u_income")));
        if (!empty(a.p.getString("u_marriage"))) showcon.add(named(a.p.getString("u_marriage")));
        d.put("showcon", showcon);
        JSONArray accept = new JSONArray(), not = new JSONArray();
        JSONObject id = new JSONObject(true);
        id.put("auth_cate", 1);
        id.put("auth_ltitle", "身份认证");
        id.put("auth_rtitle", "已实名");
        id.put("auth_name", "已通过公安系统身份核验");
        id.put("auth_type", "已认证");
        id.put("auth_time", "认证通过时间：" + str(a, "u_credentials_time"));
        (a.p.getIntValue("u_credentials_status") == 1 ? accept : not).add(id);
        d.put("authAccept", accept);
        d.put("authAcceptNot", not);
        d.put("basic", labelled(d, BASIC, "u_name", "tags"));
        d.put("mate", labelled(a.p, MATE, "u_name", "tags"));
        d.put("ginfo", labelled(a.p, ADVANCE, "name", "value"));
        d.put("ginfo_count", ADVANCE.length);
        d.put("family", labelled(a.p, FAMILY, "name", "value"));
        d.put("family_count", FAMILY.length);
        JSONArray dyn = new JSONArray();
        for (Dynamic.Post p : s.dynamic.posts) {
            if (p.uid == a.id && !p.imgs.isEmpty() && dyn.size() < 6) {
                JSONObject o = new JSONObject(true);
                o.put("tp_id", p.id);
                o.put("tp_img", p.imgs.get(0));
                dyn.add(o);
            }
        }
        d.put("dynamic", dyn);
        Map<String, Integer> got = gifts.getOrDefault(a.id, new LinkedHashMap<>());
        JSONArray glist = new JSONArray();
        int count = 0;
        for (String[] g : GIFTS) {
            Integer n = got.get(g[0]);
            if (n == null) continue;
            count += n;
            JSONObject o = gift(g);
            o.put("g_number", n);
            glist.add(o);
        }
        d.put("giftlist", glist);
        d.put("giftcount", String.valueOf(count));
        contacts(d, me, a);
        d.put("u_bean", me == null ? "0" : bean(me));
        JSONObject o = info(d);
        o.remove("data");
        return o;
    }

    /**
     * Puts b's contact ways and which of them viewer has bought (Gift/reducecontact types 1 phone,
     * 2 WeChat, 3 QQ; none for a visitor, viewer null), as the detail and the chat's contact bar show them.
     */
    void contacts(JSONObject d, Account viewer, Account b) {
        Set<String> bought = viewer == null ? new HashSet<>() : unlocked.getOrDefault(viewer.id, new HashSet<>());
        String[][] ways = {{"u_mobile", "u_contact_tel", "u_istel"}, {"u_vx", "u_vx", "u_isvx"}, {"u_qq", "u_qq", "u_isqq"}};
        for (int i = 0; i < ways.length; i++) {
            d.put(ways[i][0], str(b, ways[i][1]));
            d.put(ways[i][2], bought.contains(b.id + ":" + (i + 1)) ? "1" : "0");
        }
    }

    private static JSONObject named(String name) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        return o;
    }

    static final String[][] BASIC = {{"年龄", "u_age"}, {"身高", "u_height"}, {"星座", "u_constellation"}, {"学历", "ui_edu"},
            {"职业", "u_occupation"}, {"婚姻状况", "u_marriage"}};
    /** The mate wishes (user/editmate stores them as "um_" keys). */
    static final String[][] MATE = {{"年龄", "um_age"}, {"身高", "um_height"}, {"月收入", "um_income"}, {"婚姻状况", "um_marriage"},
            {"居住地", "um_home_rand"}, {"民族", "um_nation"}, {"职业", "um_occupation"}, {"子女", "um_children"}, {"体重", "um_weight"},
            {"信仰", "um_faith"}, {"抽烟", "um_smoke"}, {"喝酒", "um_wine"}, {"期望结婚时间", "um_expect_time"}};
    /** The advanced data (the profile's 进阶资料 tab, as user/edituser stores it). */
    static final String[][] ADVANCE = {{"毕业院校", "ui_school"}, {"家乡", "ui_hometown"}, {"户籍", "ui_registered"}, {"民族", "u_nation"},
            {"血型", "ui_blood"}, {"体型", "ui_shape"}, {"信仰", "u_faith"}, {"饮酒", "u_wine"}, {"吸烟", "u_smoke"},
            {"恋爱经历", "u_feel_experience"}, {"约会方式", "ui_rendezvous"}, {"结婚重要程度", "ui_importance"}, {"婚礼形式", "ui_wedding"},
            {"与父母同住", "ui_parents"}, {"子女", "u_children"}, {"家务观念", "ui_housework"}};
    /** The family background (the profile's 原生家庭 tab). */
    static final String[][] FAMILY = {{"家中排行", "u_home_rand"}, {"父母情况", "ui_parents_situation"},
            {"父母经济状况", "ui_parents_economy"}, {"父母保险情况", "ui_parents_health"}};

    /** Label (under name) and value (under value) of each of these profile keys that has a value. */
    private static JSONArray labelled(JSONObject p, String[][] keys, String name, String value) {
        JSONArray list = new JSONArray();
        for (String[] k : keys) {
            String v = p.getString(k[1]);
            if (empty(v) || "0".equals(v)) continue;
            JSONObject o = new JSONObject(true);
            o.put(name, k[0]);
            o.put(value, v + (k[1].equals("u_height") ? "cm" : ""));
            list.add(o);
        }
        return list;
    }

    /** Flips the like; answers the new status ("1" liked), the liked user's count and whether it is mutual. */
    private JSONObject likeuser(Req r) {
        Account a = r.user();
        int other = r.other("buid").id;
        if (other == a.id) throw fail("该用户不存在");
        Like l = like(a.id, other);
        if (l != null) {
            likes.remove(l);
        } else {
            l = new Like();
            l.id = ++lastId;
            l.uid = a.id;
            l.likeuid = other;
            l.time = Server.now();
            likes.add(0, l);
        }
        boolean on = like(a.id, other) != null;
        JSONObject d = new JSONObject(true);
        d.put("status", on ? 1 : 0);
        d.put("number", String.valueOf(likers(other)));
        d.put("matching", on && likes(other, a.id) ? "1" : "0");
        return ok(d);
    }

    private int likers(int uid) {
        int n = 0;
        for (Like l : likes) if (l.likeuid == uid) n++;
        return n;
    }

    // ---- jisu and greetings ----

    private JSONObject sendjisu(Req r) {
        Account a = r.user();
        Account b = r.other("vuid");
        String content = r.need("content", "请输入内容");
        int left = a.p.getIntValue("u_jisu");
        if (left <= 0) return msg(info(""), "请先购买极速联络");
        a.p.put("u_jisu", left - 1);
        jisus.add(new int[]{a.id, b.id});
        jisuText.add(content);
        return msg(info(""), "发送成功");
    }

    private JSONObject msguser(Req r) {
        Account me = r.user();
        JSONArray list = new JSONArray();
        for (Account a : s.users.values()) {
            if (a.id == me.id || a.p.getString("u_name") == null || greeted(me.id, a.id) || s.me.blocked(a.id, me.id)
                    || str(a, "u_sex").equals(me.p.getString("u_sex")) || list.size() >= 18) continue;
            JSONObject o = new JSONObject(true);
            o.put("u_id", a.id);
            o.put("u_photo", a.p.getString("u_photo"));
            o.put("u_name", a.p.getString("u_name"));
            list.add(o);
        }
        return info(list);
    }

    private boolean greeted(int from, int to) {
        for (int[] g : greets) if (g[0] == from && g[1] == to) return true;
        return false;
    }

    /** Greets each id of a comma list once; a user who is not a member greets at most wc_chat_greet (5) a day. */
    private JSONObject greet(Req r, String ids) {
        Account me = r.user();
        List<Account> to = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            Account b = id.trim().isEmpty() ? null : s.users.get(Integer.parseInt(id.trim()));
            if (b != null && b.id != me.id && !greeted(me.id, b.id)) to.add(b);
        }
        if (to.isEmpty()) throw fail(ids != null && !ids.replace(",", "").isEmpty() ? "已经和TA打过招呼了" : "请选择要打招呼的人");
        String today = Server.now().substring(0, 10);
        if (!today.equals(me.p.getString("greet_day"))) {
            me.p.put("greet_day", today);
            me.p.put("greet_count", 0);
        }
        if (!me.paid() && me.p.getIntValue("greet_count") + to.size() > 5) throw fail("今日打招呼次数已用完，开通会员可无限打招呼");
        String content = r.str("content");
        for (Account b : to) {
            greets.add(new int[]{me.id, b.id});
            greetText.add(empty(content) ? "你好，很高兴认识你！" : content);
        }
        me.p.put("greet_count", me.p.getIntValue("greet_count") + to.size());
        return msg(info(""), "打招呼成功");
    }

    // ---- gifts and contact ways ----

    private JSONObject gift(String[] g) {
        JSONObject o = new JSONObject(true);
        o.put("g_id", g[0]);
        o.put("g_name", g[1]);
        o.put("g_img", s.url("static/gift" + g[0] + ".png"));
        o.put("g_price", g[2]);
        return o;
    }

    /** Takes the beans and gives the gift, or says the balance is short. */
    private JSONObject giftgive(Req r) {
        Account a = r.user();
        Account b = r.other("buid");
        String[] g = null;
        for (String[] x : GIFTS) if (x[0].equals(r.str("gid"))) g = x;
        if (g == null) throw fail("该礼物不存在");
        int price = Integer.parseInt(g[2]);
        double balance = Double.parseDouble(bean(a));
        if (balance < price) return msg(info(""), "金豆不足，请先充值");
        a.p.put("u_bean", String.valueOf((int) (balance - price)));
        gifts.computeIfAbsent(b.id, k -> new LinkedHashMap<>()).merge(g[0], 1, Integer::sum);
        s.me.spent(a.id, b.id, g[1], g[0], price);
        return msg(info(""), "赠送成功");
    }

    private JSONObject reducecontact(Req r) {
        Account a = r.user();
        Account b = r.other("buid");
        double balance = Double.parseDouble(bean(a));
        if (balance < CONTACT_PRICE) throw fail("金豆不足，请先充值");
        a.p.put("u_bean", String.valueOf((int) (balance - CONTACT_PRICE)));
        unlocked.computeIfAbsent(a.id, k -> new HashSet<>()).add(b.id + ":" + r.num("type", 0));
        s.me.spent(a.id, b.id, "查看联系方式", null, CONTACT_PRICE);
        return msg(info(""), "购买成功");
    }

    // ---- coupons ----

    /** Offers the first coupon of this pay type the user has not been offered yet (info "" = none). */
    private JSONObject couponShow(Req r) {
        Account a = r.user();
        String type = r.str("pay_type");
        Set<String> seen = shown.computeIfAbsent(a.id, k -> new HashSet<>());
        for (String[] c : OFFERS) {
            if ((type == null || type.equals(c[1]) || "0".equals(c[1])) && seen.add(c[0])) {
                JSONObject o = new JSONObject(true);
                o.put("c_id", c[0]);
                o.put("pay_type", c[1]);
                o.put("money", c[2]);
                o.put("title", "满" + c[3] + "元可用");
                o.put("title_two", c[2] + "元优惠券");
                o.put("days", "7天");
                o.put("days_fw", "领取后7天内有效");
                return info(o);
            }
        }
        return info("");
    }

    private JSONObject couponGet(Req r) {
        Account a = r.user();
        String[] offer = null;
        for (String[] c : OFFERS) if (c[0].equals(r.str("coupon_id"))) offer = c;
        if (offer == null) return msg(info(""), "优惠券不存在");
        for (Coupon c : coupons) if (c.uid == a.id && c.offer == Integer.parseInt(offer[0])) return msg(info(""), "您已领取过该优惠券");
        Coupon c = new Coupon();
        c.id = ++lastId;
        c.offer = Integer.parseInt(offer[0]);
        c.uid = a.id;
        c.payType = offer[1];
        c.money = Integer.parseInt(offer[2]);
        c.title = offer[2] + "元优惠券";
        c.time = Server.now();
        coupons.add(c);
        return msg(info(""), "领取成功");
    }

    /** a may use c on a payment of money for pay_type type: a's own, unused, for this type or any, money reaching its minimum. */
    boolean usable(Coupon c, Account a, String type, double money) {
        return c.uid == a.id && !c.used && ("0".equals(c.payType) || c.payType.equals(type))
                && money >= Double.parseDouble(OFFERS[c.offer - 1][3]);
    }

    /** The coupon applied to a payment of money for pay_type: the chosen one, else the best usable one. */
    private JSONObject payDialog(Req r) {
        Account a = r.user();
        double money = Double.parseDouble(r.need("money", "缺少金额"));
        String type = r.str("pay_type");
        Coupon best = null;
        for (Coupon c : coupons) {
            if (!usable(c, a, type, money)) continue;
            if (String.valueOf(c.id).equals(r.str("my_coupon_id"))) {
                best = c;
                break;
            }
            if (best == null || c.money > best.money) best = c;
        }
        if (best == null) return info("");
        JSONObject o = new JSONObject(true);
        o.put("my_coupon_id", String.valueOf(best.id));
        o.put("c_id", String.valueOf(best.offer));
        o.put("title", best.title);
        o.put("real_pay", String.valueOf((int) Math.max(0, money - best.money)));
        return info(o);
    }
}

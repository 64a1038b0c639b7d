package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Server.Account;
import backend.Server.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Server.fail;
import static backend.Server.ok;

/**
 * Stand-in backend, me area: profile and partner-wish edits, certifications (ID, house, car,
 * education), black list, feedback, greeting text, unregistering, the user's own contact ways, the
 * coupon list, orders (made, never paid), the wallet (bean packages) and its records (gifts given
 * and received, beans spent; Home reports each spending through {@link #spent}). Certifications are reviewed at
 * once by a plain rule: they pass when every picture they name was uploaded to this server by the
 * same user. Part of the backend stand-in (see Server); registers its endpoints in the constructor.
 */
public class Me {
    /** user/edituser keys stored under a name other than "u_" + key. */
    private static final Map<String, String> FIELDS = new HashMap<>();
    /** user/edituser keys kept as the extended profile ("ui_" + key). */
    private static final Set<String> EXTENDED = new LinkedHashSet<>(Arrays.asList("parents_situation", "parents_health",
            "parents_economy", "parents", "hometown", "wedding", "housework", "emotion", "edu", "shape", "looks",
            "importance", "registered", "school", "blood", "rendezvous", "life", "love_plan"));

    /** The server's option lists for the keys the profile sends as a 1-based position; User reads their text. */
    private static final Map<String, String[]> OPTIONS = new HashMap<>();
    /** The places of the app's location picker by id: a user's place and mate wishes are sent as ids and read as names. */
    static final Map<String, String> PLACES = new HashMap<>();

    static {
        String[] places = ("110000 北京 110100 北京市 110101 东城区 110102 西城区 110105 朝阳区 310000 上海 310100 上海市 310101 黄浦区 "
                + "310104 徐汇区 310115 浦东新区 330000 浙江省 330100 杭州市 330102 上城区 330106 西湖区 330108 滨江区 330200 宁波市 "
                + "330203 海曙区 330212 鄞州区 440000 广东省 440100 广州市 440104 越秀区 440106 天河区 440300 深圳市 440304 福田区 "
                + "440305 南山区").split(" ");
        for (int i = 0; i < places.length; i += 2) PLACES.put(places[i], places[i + 1]);
        OPTIONS.put("income", new String[]{"3000元以下", "3000-5000元", "5000-8000元", "8000-12000元", "12000-20000元", "20000-50000元", "50000元以上"});
        OPTIONS.put("expect_time", new String[]{"半年内", "一年内", "两年内", "三年内", "时机成熟就结婚"});
        OPTIONS.put("wine", new String[]{"不喝酒", "偶尔喝", "经常喝", "正在戒酒"});
        OPTIONS.put("smoke", new String[]{"不吸烟", "偶尔吸烟", "经常吸烟", "正在戒烟"});
        OPTIONS.put("feel_experience", new String[]{"没谈过恋爱", "谈过一次", "谈过两次", "谈过多次"});
        OPTIONS.put("marriage", new String[]{"未婚", "离异", "丧偶"});
        OPTIONS.put("faith", new String[]{"无宗教信仰", "佛教", "道教", "基督教", "天主教", "伊斯兰教", "其他"});
        OPTIONS.put("blood", new String[]{"A型", "B型", "AB型", "O型", "其他"});
        OPTIONS.put("shape", new String[]{"偏瘦", "匀称", "运动型", "微胖", "丰满"});
        OPTIONS.put("rendezvous", new String[]{"吃饭", "看电影", "逛街", "喝咖啡", "户外运动", "旅行"});
        OPTIONS.put("importance", new String[]{"非常重要", "比较重要", "一般", "不太重要"});
        OPTIONS.put("wedding", new String[]{"传统中式", "西式婚礼", "旅行结婚", "简单办", "不办婚礼"});
        OPTIONS.put("parents", new String[]{"愿意", "不愿意", "视情况而定"});
        OPTIONS.put("housework", new String[]{"我来承担", "对方承担", "一起分担", "请家政"});
        OPTIONS.put("ischildren", new String[]{"想要", "不想要", "视情况而定"});
        // The education certificate's degree, stored as its position (CertAcademic reads ue_high so).
        OPTIONS.put("high", new String[]{"高中及以下", "中专", "大专", "本科", "硕士", "博士"});
        FIELDS.put("photo", "u_img");
        FIELDS.put("username", "u_name");
        FIELDS.put("myinfo", "u_info");
        FIELDS.put("provinceid", "u_province");
        FIELDS.put("cityid", "u_city");
        FIELDS.put("quyuid", "u_quyu");
        FIELDS.put("ischildren", "u_children");
    }

    /** A house, car or education certificate; kind is its field prefix (uh, uc, ue). */
    static class Cert {
        int id, uid, status;
        String kind, note = "", time;
        final JSONObject fields = new JSONObject(true);
        List<String> imgs;
    }

    private final Server s;
    final List<Cert> certs = new ArrayList<>();
    /** uid → the users that uid has blacklisted, in order. */
    public final Map<Integer, Set<Integer>> black = new HashMap<>();
    /** A bean movement: uid spent price beans on name (a gift or a contact way) for other. */
    static class Spending {
        int uid, other;
        String name, gift, price, time;
    }

    /** Bean packages of the wallet: b_id, beans, price in yuan, recommended. */
    static final String[][] BEANS = {{"1", "60", "6", "0"}, {"2", "300", "30", "1"}, {"3", "980", "98", "0"}};

    final List<Spending> spendings = new ArrayList<>();
    /** Orders index/paytype made, oldest first; each stays "unpaid" (PayManager ends it so). */
    public final List<JSONObject> orders = new ArrayList<>();
    /** Feedback and help questions, kept for the operator. */
    public final List<JSONObject> feedback = new ArrayList<>();
    private int lastId;

    Me(Server s) {
        this.s = s;
        s.route("two/user/edituser", this::edituser);
        s.route("two/user/mateinfo", r -> ok(mate(r.user())));
        s.route("two/user/editmate", r -> {
            Account a = r.user();
            for (String k : r.params.keySet()) {
                if (!Server.SIGNING.contains(k)) a.p.put("um_" + k, option(k, r.num(k, 0), r.str(k)));
            }
            return ok("");
        });
        s.route("two/user/authphoto", r -> {
            JSONArray a = new JSONArray();
            int type = r.num("type", 1);
            for (String name : type == 1 ? new String[]{"证件正面", "手持证件"} : new String[]{"证件照片", "本人与证件合照"}) {
                JSONObject e = new JSONObject();
                e.put("ap_name", name);
                e.put("ap_img", s.url("static/example_" + type + "_" + a.size() + ".png"));
                a.add(e);
            }
            return ok(a);
        });
        s.route("two/index/authuser", this::authuser);
        s.route("two/user/house", r -> cert(r, "uh", "uhid", "location", "isbuy"));
        s.route("two/user/car", r -> cert(r, "uc", "ucid", "brand", "isbuy"));
        s.route("two/user/edu", r -> cert(r, "ue", "ueid", "school", "high"));
        s.route("two/user/houselist", r -> ok(certList(r.user(), "uh")));
        s.route("two/user/carlist", r -> ok(certList(r.user(), "uc")));
        s.route("two/user/edulist", r -> ok(certList(r.user(), "ue")));
        s.route("two/index/blackuser", r -> {
            Account a = r.user();
            int other = r.other("buid").id;
            if (other == a.id) throw fail("该用户不存在");
            black.computeIfAbsent(a.id, k -> new LinkedHashSet<>()).add(other);
            return ok(new JSONObject());
        });
        s.route("two/index/cancelblack", r -> unblack(r.user(), r.num("buid", 0)));
        s.route("two/user/blackdel", r -> unblack(r.user(), r.num("bid", 0)));
        s.route("two/user/blacklist", r -> {
            Account a = r.user();
            JSONArray list = new JSONArray();
            for (int id : Server.page(new ArrayList<>(black.getOrDefault(a.id, new LinkedHashSet<>())), r.num("page", 1))) {
                list.add(s.entry.card(s.users.get(id)));
            }
            return ok(list);
        });
        s.route("two/user/feedback", r -> keep(r, "img", r.user()));
        // The look-through help screen posts this for a visitor who has no account yet.
        s.route("two/index/guestpost", r -> keep(r, null, r.userOrNull()));
        s.route("Greet/setcontent", r -> {
            Account a = r.user();
            a.p.put("greet_content", r.str("content") == null ? "" : r.str("content"));
            return ok("");
        });
        // Payments: orders are made, but nobody becomes paid (PayManager ends each unpaid; only test code: BackendRule.setPaid).
        s.route("two/index/paytype", this::paytype);
        s.route("two/index/vipmoney", r -> {
            r.user();
            JSONObject d = new JSONObject(true);
            d.put("vlist", catalogue("2"));
            JSONArray profits = new JSONArray();
            for (String t : new String[]{"主动聊天", "查看访客", "不限匹配"}) {
                JSONObject p = new JSONObject(true);
                p.put("j_id", profits.size() + 1);
                p.put("j_little_title", t);
                p.put("j_img", s.url("static/profit_" + (profits.size() + 1) + ".png"));
                p.put("j_url", s.url("two/web/help.html"));
                profits.add(p);
            }
            d.put("jlist", profits);
            return ok(d);
        });
        s.route("two/Index/jisupay", r -> {
            r.user();
            return Server.info(catalogue(r.num("type", 1) == 2 ? "4" : "3")); // 2: pull-wire packages
        });
        s.route("two/Coupon/user_coupon", this::userCoupon);
        s.route("two/Gift/bean", r -> {
            Account a = r.user();
            JSONObject d = new JSONObject(true);
            d.put("u_bean", Home.bean(a));
            d.put("wc_bean_desc", "金豆可用于赠送礼物、查看联系方式，1元=10金豆");
            d.put("lists", catalogue("5"));
            return Server.info(d);
        });
        s.route("two/Gift/paydetail", this::payDetail);
        s.route("two/Gift/giftdetail", this::giftDetail);
        // Empty values leave a contact way as it is (the profile editor sends one way at a time).
        s.route("two/Gift/contact", r -> {
            Account a = r.user();
            String[][] ways = {{"tel", "u_contact_tel"}, {"vx", "u_vx"}, {"qq", "u_qq"}};
            for (String[] w : ways) {
                String v = r.str(w[0]);
                if (v != null && !v.trim().isEmpty()) a.p.put(w[1], v.trim());
            }
            return Server.msg(Server.info(""), "联系方式保存成功");
        });
        // "Don't remind me": Gift/iscontact stops asking for contact ways.
        s.route("two/Gift/nocontact", r -> {
            r.user().p.put("contact_notip", 1);
            return Server.info("");
        });
        s.route("two/user/signout", r -> {
            Account a = r.user();
            s.users.remove(a.id);
            System.out.println("user " + a.id + " unregistered, reason " + r.str("type"));
            return ok("");
        });
    }

    /** What a kind of purchase (PayDialog's cate) offers: 2 VIP, 3 speed-recommend, 4 pull-wire packages, 5 bean packages (1, the pay page's plan: Pages). */
    private JSONArray catalogue(String cate) {
        if ("2".equals(cate)) return plans("cv", new String[]{"1个月会员", "3个月会员", "12个月会员"}, new int[]{98, 198, 498});
        if ("3".equals(cate)) return plans("j", new String[]{"急速推荐1天", "急速推荐3天", "急速推荐7天"}, new int[]{18, 48, 98});
        if ("4".equals(cate)) return s.message.wirePlans();
        JSONArray list = new JSONArray();
        for (String[] b : "5".equals(cate) ? BEANS : new String[0][]) {
            JSONObject o = new JSONObject(true);
            o.put("b_id", b[0]);
            o.put("b_num", b[1]);
            o.put("b_price", b[2]);
            o.put("b_recommend", b[3]);
            list.add(o);
        }
        return list;
    }

    /**
     * An order of what PayDialog sent (cate 1 the pay page's plan, else the catalogue's item cvid,
     * jisuid or beanid; the chosen coupon; paytype 1 Alipay, 2 WeChat Pay), kept in {@link #orders}
     * and answered as that payment app takes it: Alipay the order string, WeChat Pay the prepay
     * fields. It stays unpaid: no payment app reports back here, and no order grants anything.
     */
    private JSONObject paytype(Req r) {
        Account a = r.user();
        String cate = r.need("cate", "商品不存在"), item = r.str("5".equals(cate) ? "beanid" : "2".equals(cate) ? "cvid" : "jisuid");
        int price = "1".equals(cate) ? Integer.parseInt(Pages.plan(a)[1]) : -1;
        String k = "2".equals(cate) ? "cv_" : "5".equals(cate) ? "b_" : "j_";
        for (Object p : catalogue(cate)) {
            if (((JSONObject) p).getString(k + "id").equals(item)) price = ((JSONObject) p).getIntValue(k + "price");
        }
        if (price < 0) throw fail("商品不存在");
        Home.Coupon coupon = null;
        for (Home.Coupon c : s.home.coupons) if (String.valueOf(c.id).equals(r.str("my_coupon_id")) && s.home.usable(c, a, cate, price)) coupon = c;
        if (coupon == null && r.str("my_coupon_id") != null && !r.str("my_coupon_id").isEmpty()) throw fail("该优惠券不可用");
        JSONObject o = new JSONObject(true);
        String no = Server.now().replaceAll("\\D", "") + (orders.size() + 1);
        o.put("out_trade_no", no);
        o.put("uid", a.id);
        o.put("cate", cate);
        o.put("item", item);
        o.put("paytype", r.num("paytype", 1));
        o.put("price", price);
        o.put("my_coupon_id", coupon == null ? "" : String.valueOf(coupon.id));
        o.put("total", Math.max(0, price - (coupon == null ? 0 : coupon.money)));
        o.put("status", "unpaid");
        o.put("time", Server.now());
        orders.add(o);
        if (r.num("paytype", 1) == 1) {
            String order = "out_trade_no=" + no + "&total_amount=" + o.get("total") + "&seller_id=lovematch";
            return ok(order + "&sign=" + Server.md5(order));
        }
        JSONObject w = new JSONObject(true);
        w.put("appid", "wxlovematch");
        w.put("partnerid", "lovematch");
        w.put("prepayid", "wx" + no);
        w.put("package", "Sign=WXPay");
        w.put("noncestr", Server.md5(no + s.random.nextInt()).substring(0, 16));
        w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.put("sign", Server.md5(w.toJSONString()).toUpperCase());
        return ok(w);
    }

    /** A price list (VIP "cv" or speed-recommend "j" plans) of the stand-in's catalogue. */
    private static JSONArray plans(String k, String[] names, int[] prices) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject p = new JSONObject(true);
            p.put(k + "_id", i + 1);
            p.put(k + "_name", names[i]);
            p.put(k + "_price", prices[i]);
            p.put(k + "_oprice", prices[i] * 2);
            p.put(k + "_istime", false);
            p.put(k + "_recommend", i == 1);
            p.put(k.equals("j") ? "j_day" : "cv_abbreviation1", k.equals("j") ? String.valueOf(new int[]{1, 3, 7}[i]) : names[i]);
            p.put(k + "_desc", "");
            a.add(p);
        }
        return a;
    }

    private JSONObject edituser(Req r) {
        Account a = r.user();
        for (String k : r.params.keySet()) {
            if (Server.SIGNING.contains(k) || k.equals("teltype")) continue;
            String field = FIELDS.containsKey(k) ? FIELDS.get(k) : EXTENDED.contains(k) ? "ui_" + k : "u_" + k;
            String text = option(k, r.num(k, 0), null);
            if (text != null) a.p.put(field + "_id", r.num(k, 0));
            a.p.put(field, text != null ? text : r.str(k));
            if (k.equals("photo")) {
                a.p.put("u_photo", r.str(k));
                a.p.put("u_photo_status", 1);
            }
        }
        a.p.put("u_updatetime", Server.now());
        Entry.derive(a);
        return ok(s.entry.userJson(a));
    }

    /** The option text for a key sent as a 1-based position, else def. */
    static String option(String key, int n, String def) {
        String[] names = OPTIONS.get(key);
        return names != null && n >= 1 && n <= names.length ? names[n - 1] : def;
    }

    private JSONObject mate(Account a) {
        JSONObject m = new JSONObject(true);
        for (String k : a.p.keySet()) {
            if (k.startsWith("um_")) m.put(k, a.p.get(k));
        }
        String[][] names = {{"provinceid", "c_name"}, {"cityid", "c_cityname"}, {"quyuid", "c_quyuname"},
                {"household_province", "householdprovincename"}, {"household_city", "householdcityname"}, {"household_quyu", "householdquyu"}};
        for (String[] n : names) if (m.containsKey("um_" + n[0])) m.put(n[1], PLACES.get(m.getString("um_" + n[0])));
        return m;
    }

    /** The images were uploaded to this server by this user. */
    private boolean own(Account a, List<String> imgs) {
        if (imgs.isEmpty()) return false;
        for (String i : imgs) {
            Server.Upload u = i.startsWith(s.url("uploads/")) ? s.uploads.get(i.substring(s.url("uploads/").length())) : null;
            if (u == null || u.owner != a.id) return false;
        }
        return true;
    }

    private JSONObject authuser(Req r) {
        Account a = r.user();
        String front = r.need("zimg", "请上传证件照片");
        List<String> imgs = new ArrayList<>(Arrays.asList(front));
        if (r.str("simg") != null && !r.str("simg").isEmpty()) imgs.add(r.str("simg"));
        boolean pass = own(a, imgs);
        a.p.put("u_credentials_type", r.num("type", 1));
        a.p.put("u_credentials_img1", front);
        a.p.put("u_credentials_img2", r.str("simg"));
        a.p.put("u_credentials_addtime", Server.now());
        a.p.put("u_credentials_time", Server.now());
        a.p.put("u_credentials_status", pass ? 1 : 4);
        a.p.put("authsf_status", pass ? 1 : 4);
        a.p.put("authsf", pass ? "已认证" : "认证失败");
        s.message.notify(a.id, 1, "身份认证", pass ? "您的身份认证已通过" : "您的身份认证未通过，请重新上传证件照片");
        return ok("");
    }

    private JSONObject cert(Req r, String kind, String idKey, String k1, String k2) {
        Account a = r.user();
        List<String> imgs = new ArrayList<>();
        boolean bought = kind.equals("ue") || r.num(k2, 0) == 2;
        String all = bought ? r.need("imgs", "请上传证明照片") : r.str("imgs") == null ? "" : r.str("imgs");
        for (String i : all.split(",")) if (!i.isEmpty()) imgs.add(i);
        Cert c = null;
        int id = r.num(idKey, -1);
        for (Cert x : certs) if (x.id == id && x.uid == a.id) c = x;
        if (c == null) {
            if (id != -1) throw fail("该认证不存在");
            c = new Cert();
            c.id = ++lastId;
            c.uid = a.id;
            c.kind = kind;
            certs.add(c);
        }
        c.fields.put(kind + "_" + k1, r.str(k1));
        c.fields.put(kind + "_" + k2, kind.equals("ue") ? String.valueOf(Arrays.asList(OPTIONS.get(k2)).indexOf(r.str(k2)) + 1) : (Object) r.num(k2, 0));
        c.imgs = imgs;
        c.time = Server.now();
        c.status = !bought || own(a, imgs) ? 1 : 2;
        c.note = c.status == 1 ? "" : "照片无效，请重新上传";
        s.message.notify(a.id, 1, "资料认证", c.status == 1 ? "您的认证已通过" : "您的认证未通过：" + c.note);
        String name = kind.equals("uh") ? "authhouse" : kind.equals("uc") ? "authcar" : "authedu";
        int best = 4;
        for (Cert x : certs) if (x.uid == a.id && x.kind.equals(kind) && x.status == 1) best = 1;
        a.p.put(name + "_status", best);
        a.p.put(name, best == 1 ? "已认证" : "认证失败");
        return ok("");
    }

    private JSONObject certList(Account a, String kind) {
        JSONArray items = new JSONArray();
        for (Cert c : certs) {
            if (c.uid != a.id || !c.kind.equals(kind)) continue;
            JSONObject i = new JSONObject(true);
            i.put(kind + "_id", c.id);
            i.putAll(c.fields);
            i.put(kind + "_updatetime", c.time);
            i.put(kind + "_note", c.note);
            i.put(kind + "_status", c.status);
            i.put(kind + "_adopt_type", c.status == 1 ? "已通过" : "未通过");
            i.put(kind + "_img", c.imgs);
            items.add(i);
        }
        JSONObject d = new JSONObject(true);
        String name = kind.equals("uh") ? "authhouse" : kind.equals("uc") ? "authcar" : "authedu";
        d.put("name", kind.equals("ue") ? (a.p.getString(name) == null ? "未认证" : a.p.getString(name)) : situation(a, kind));
        d.put("count", items.size());
        d.put("lists", items);
        return d;
    }

    /** The house or car situation the list shows: from the latest record's isbuy (1 none, 2 bought, 3 planned). */
    private String situation(Account a, String kind) {
        Cert last = null;
        for (Cert c : certs) if (c.uid == a.id && c.kind.equals(kind)) last = c;
        int buy = last == null ? 0 : last.fields.getIntValue(kind + "_isbuy");
        String[] names = kind.equals("uh") ? new String[]{"未填写", "暂无房产", "已购房", "计划购房"} : new String[]{"未填写", "暂无车产", "已购车", "计划购车"};
        return names[buy >= 0 && buy < 4 ? buy : 0];
    }

    /** Home calls this when uid spends beans: on a gift (gift is its id) or a contact way (gift null). */
    public synchronized void spent(int uid, int other, String name, String gift, int price) {
        Spending x = new Spending();
        x.uid = uid;
        x.other = other;
        x.name = name;
        x.gift = gift;
        x.price = String.valueOf(price);
        x.time = Server.now();
        spendings.add(0, x);
    }

    /** Bean records: type 1 income (only payments add beans, and none is ever made here), 2 spending. */
    private JSONObject payDetail(Req r) {
        Account a = r.user();
        List<JSONObject> all = new ArrayList<>();
        for (Spending x : spendings) {
            if (x.uid != a.id || r.num("type", 1) != 2) continue;
            Account b = s.users.get(x.other);
            JSONObject o = new JSONObject(true);
            o.put("bd_name", x.name);
            o.put("bd_name_t", b == null ? "" : (x.gift == null ? "查看 " : "送给 ") + b.p.getString("u_name"));
            o.put("bd_price", "-" + x.price);
            o.put("bd_addtime", x.time);
            all.add(o);
        }
        return Server.info(Server.page(all, r.num("page", 1)));
    }

    /** Gifts received (type 1, with their count) or given (type 2), newest first. */
    private JSONObject giftDetail(Req r) {
        Account a = r.user();
        boolean received = r.num("type", 1) == 1;
        List<JSONObject> all = new ArrayList<>();
        for (Spending x : spendings) {
            if (x.gift == null || (received ? x.other : x.uid) != a.id) continue;
            Account b = s.users.get(received ? x.uid : x.other);
            if (b == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("u_id", String.valueOf(b.id));
            o.put("u_name", b.p.getString("u_name"));
            o.put("u_photo", b.p.getString("u_img"));
            o.put("u_yx_user", b.p.getString("u_yx_user"));
            o.put("g_img", s.url("static/gift" + x.gift + ".png"));
            o.put("bd_price", x.price + "金豆");
            o.put("bd_name", x.name);
            o.put("bd_addtime", x.time);
            all.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("giftcount", String.valueOf(all.size()));
        d.put("lists", Server.page(all, r.num("page", 1)));
        return Server.info(d);
    }

    /** Coupons claimed, flag 1 usable (for money and pay_type when given), flag 2 used or expired. */
    private JSONObject userCoupon(Req r) {
        Account a = r.user();
        boolean valid = "1".equals(r.str("flag"));
        String money = r.str("money"), type = r.str("pay_type");
        List<JSONObject> all = new ArrayList<>();
        for (Home.Coupon c : s.home.coupons) {
            if (c.uid != a.id) continue;
            String[] offer = Home.OFFERS[c.offer - 1];
            String end = end(c.time);
            boolean expired = end.compareTo(Server.now()) < 0;
            String status = c.used ? "1" : expired ? "2" : "0";
            if (valid != "0".equals(status)) continue;
            if (valid && money != null && !money.isEmpty() && (Double.parseDouble(money) < Double.parseDouble(offer[3])
                    || type != null && !"0".equals(c.payType) && !c.payType.equals(type))) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", String.valueOf(c.id));
            o.put("c_id", offer[0]);
            o.put("title", "满" + offer[3] + "元可用");
            o.put("title_two", c.title);
            o.put("msg", "0".equals(c.payType) ? "全场通用，每次支付限用一张" : "仅限" + PAY_NAMES.getOrDefault(c.payType, "指定服务") + "使用，每次支付限用一张");
            o.put("discount_type", "1");
            o.put("valid_day", "7");
            o.put("money", String.valueOf(c.money));
            o.put("start_date", c.time.substring(0, 10));
            o.put("end_date", end.substring(0, 10));
            o.put("money_msg", c.money + "元");
            o.put("days", "7天");
            o.put("days_fw", c.time.substring(0, 10) + " 至 " + end.substring(0, 10));
            o.put("status", status);
            o.put("pay_type", c.payType);
            all.add(o);
        }
        return Server.info(Server.page(all, r.num("page", 1)));
    }

    private static final Map<String, String> PAY_NAMES = new HashMap<>();

    static {
        PAY_NAMES.put("2", "会员");
        PAY_NAMES.put("3", "急速推荐");
        PAY_NAMES.put("4", "红娘牵线");
        PAY_NAMES.put("5", "金豆充值");
    }

    /** A claimed coupon is valid for 7 days. */
    private static String end(String time) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new java.util.Date(f.parse(time).getTime() + 7L * 24 * 3600 * 1000));
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private JSONObject unblack(Account a, int other) {
        Set<Integer> set = black.get(a.id);
        if (set == null || !set.remove(other)) throw fail("该用户不在黑名单中");
        return ok("");
    }

    /** True when `a` has blacklisted `other` (areas hide such users from each other). */
    public boolean blocked(int a, int other) {
        return black.getOrDefault(a, new LinkedHashSet<>()).contains(other);
    }

    private JSONObject keep(Req r, String imgKey, Account a) {
        JSONObject d = new JSONObject(true);
        d.put("uid", a == null ? 0 : a.id);
        d.put("path", r.path);
        d.put("content", r.need("content", "请输入内容"));
        if (imgKey != null && r.str(imgKey) != null) d.put("imgs", Arrays.asList(r.str(imgKey).split(",")));
        d.put("time", Server.now());
        feedback.add(d);
        return ok("");
    }
}

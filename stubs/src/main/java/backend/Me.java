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
 * education), black list, feedback, greeting text, unregistering. Certifications are reviewed at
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

    static {
        FIELDS.put("photo", "u_img");
        FIELDS.put("username", "u_name");
        FIELDS.put("myinfo", "u_info");
        FIELDS.put("provinceid", "u_province");
        FIELDS.put("cityid", "u_city");
        FIELDS.put("quyuid", "u_quyu");
        FIELDS.put("ischildren", "u_children");
        FIELDS.put("income", "u_income_id");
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
    final Map<Integer, Set<Integer>> black = new HashMap<>();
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
                if (!Server.SIGNING.contains(k)) a.p.put("um_" + k, r.str(k));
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
            int other = r.num("buid", 0);
            if (!s.users.containsKey(other) || other == a.id) throw fail("该用户不存在");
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
        // Payments: no order is ever made here, so nobody becomes paid (only test code: Server.setPaid).
        s.route("two/index/paytype", r -> {
            r.user();
            throw fail("在线支付暂未开通，本次未扣款");
        });
        s.route("two/index/vipmoney", r -> {
            r.user();
            JSONObject d = new JSONObject(true);
            d.put("vlist", plans("cv", new String[]{"1个月会员", "3个月会员", "12个月会员"}, new int[]{98, 198, 498}));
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
            return Server.info(plans("j", new String[]{"急速推荐1天", "急速推荐3天", "急速推荐7天"}, new int[]{18, 48, 98}));
        });
        s.route("two/user/signout", r -> {
            Account a = r.user();
            s.users.remove(a.id);
            System.out.println("user " + a.id + " unregistered, reason " + r.str("type"));
            return ok("");
        });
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
            a.p.put(field, r.str(k));
            if (k.equals("photo")) {
                a.p.put("u_photo", r.str(k));
                a.p.put("u_photo_status", 1);
            }
        }
        a.p.put("u_updatetime", Server.now());
        return ok(s.entry.userJson(a));
    }

    private JSONObject mate(Account a) {
        JSONObject m = new JSONObject(true);
        for (String k : a.p.keySet()) {
            if (k.startsWith("um_")) m.put(k, a.p.get(k));
        }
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
        for (String i : r.need("imgs", "请上传证明照片").split(",")) if (!i.isEmpty()) imgs.add(i);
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
        c.fields.put(kind + "_" + k2, kind.equals("ue") ? r.str(k2) : (Object) r.num(k2, 0));
        c.imgs = imgs;
        c.time = Server.now();
        c.status = own(a, imgs) ? 1 : 4;
        c.note = c.status == 1 ? "" : "照片无效，请重新上传";
        s.message.notify(a.id, 1, "资料认证", c.status == 1 ? "您的认证已通过" : "您的认证未通过：" + c.note);
        String name = kind.equals("uh") ? "authhouse" : kind.equals("uc") ? "authcar" : "authedu";
        int best = 4;
        for (Cert x : certs) if (x.uid == a.id && x.kind.equals(kind)) best = Math.min(best, x.status);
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
        d.put("name", a.p.getString(name) == null ? "未认证" : a.p.getString(name));
        d.put("count", items.size());
        d.put("lists", items);
        return d;
    }

    private JSONObject unblack(Account a, int other) {
        Set<Integer> set = black.get(a.id);
        if (set == null || !set.remove(other)) throw fail("该用户不在黑名单中");
        return ok(new JSONObject());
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

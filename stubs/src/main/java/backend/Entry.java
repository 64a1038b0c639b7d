package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Server.Account;
import backend.Server.Req;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Server.fail;
import static backend.Server.ok;

/**
 * Stand-in backend, entry area: public settings, SMS code, sign-up, sign-in, password reset, the
 * user's own profile (user/userinfo, index/edituserinfo), push id, ID-check state, uploads, online
 * reminders and logout. Part of the backend stand-in (see Server).
 */
public class Entry {
    /** The IM account of the service desk, listed in wc_kefus. */
    public static final String SERVICE_ACCOUNT = "kefu1";
    private final Server s;
    /** publicinfo's auditMode_android: "1" while the app store reviews the app (no pay page then); test code may set it. */
    public String auditMode = "0";
    /** The home screen's notice (Index/notice: title, eciton, eciton_red1, eciton_red2); none until the operator (test code) sets one. */
    public JSONObject notice;
    /** uid → users whose coming online that uid asked to be reminded of (user/online). */
    final java.util.Map<Integer, Set<Integer>> reminders = new java.util.HashMap<>();

    Entry(Server s) {
        this.s = s;
        s.route("two/index/publicinfo", this::publicinfo);
        s.route("two/index/sendcode", this::sendcode);
        s.route("two/Index/notice", r -> notice == null ? ok("") : Server.info(notice));
        s.route("two/index/checktel", r -> {
            JSONObject d = new JSONObject();
            d.put("status", s.byMobile(r.need("mobile", "请输入手机号")) != null ? 1 : 0);
            return ok(d);
        });
        s.route("two/index/register", this::register);
        s.route("two/index/login", this::login);
        s.route("two/index/forget", this::forget);
        s.route("two/user/userinfo", r -> ok(userJson(r.user())));
        s.route("two/index/edituserinfo", this::edituserinfo);
        s.route("two/index/updateuser", r -> {
            Account a = r.user();
            a.p.put("u_updatetime", Server.now());
            a.p.put("version", r.str("version"));
            return ok("");
        });
        s.route("two/index/push", r -> {
            r.user().p.put("pushid", r.need("pushid", "缺少推送标识"));
            return ok("");
        });
        s.route("two/index/idauth", r -> {
            JSONObject o = ok("");
            o.put("info", r.user().p.getIntValue("u_credentials_status") == 1 ? 1 : 0);
            return o;
        });
        s.route("two/index/uploadimg", r -> {
            Account a = r.user();
            Server.Upload u = r.file("img");
            if (u == null || u.bytes.length == 0) throw fail("请选择图片");
            return Server.info(s.store(u, a.id)); // PublishPresenter reads the URL from "info"
        });
        s.route("two/user/online", this::online);
        s.route("two/index/looklist", this::looklist);
        // the look-through cards of a signed-in user: the home list's search
        s.route("two/index/recommendlist", r -> s.home.homeindex(r));
        s.route("two/user/logout", r -> {
            Account a = r.user();
            a.p.put("u_online", "0");
            a.p.put("pushid", "");
            return ok("");
        });
    }

    private JSONObject publicinfo(Req r) {
        JSONObject d = new JSONObject(true);
        d.put("wc_hand_img", s.url("static/hand.png"));
        d.put("wc_tel", "400-000-0000");
        d.put("wc_email", "service@lovematch.example");
        d.put("wc_url", s.url(""));
        d.put("wc_company", "良缘（本地替身服务器）");
        d.put("u_yx_user", SERVICE_ACCOUNT);
        d.put("wc_dui", s.home.couples());
        d.put("wc_chat_num", 3);
        d.put("wc_chat_greet", 5);
        d.put("wc_fqx_title", "牵线申请已提交");
        d.put("wc_fqx_content", "月老会尽快联系对方，了解TA的意愿后为你们牵线，结果请留意牵线消息");
        d.put("wc_jisu_content1", "急速推荐，让更多人看到你");
        d.put("wc_jisu_content2", "会员急速推荐");
        d.put("auditMode_android", auditMode);
        d.put("wc_qx_content", "购买说明：每次牵线由红娘一对一联系对方，了解双方意愿后为你们牵线。");
        d.put("wc_qx_content2", "月老已为你们牵线成功，确认后即可与对方交换联系方式。");
        d.put("wc_vip_title", "开通会员");
        d.put("wc_vip_content", "会员享有聊天、查看访客等权益");
        JSONArray kefus = new JSONArray();
        kefus.add(SERVICE_ACCOUNT);
        d.put("wc_kefus", kefus);
        d.put("qiubite_yx", SERVICE_ACCOUNT);
        d.put("hongniang_yx", SERVICE_ACCOUNT);
        d.put("version_msg", "");
        d.put("version_status", "0");
        d.put("android_url", s.url("two/web/download"));
        return ok(d);
    }

    /** "Sends" a 4-digit code: the run reads it on stdout (tests: Server.sentCode). */
    private JSONObject sendcode(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%04d", s.random.nextInt(10000));
        s.codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": code " + code);
        return ok("");
    }

    /** Checks and uses up the code last sent to this mobile. */
    private void checkCode(Req r, String mobile) {
        String code = r.need("checkcode", "请输入验证码");
        if (!code.equals(s.codes.get(mobile))) throw fail("验证码错误");
        s.codes.remove(mobile);
    }

    private JSONObject register(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        String password = r.need("password", "请输入密码");
        if (s.byMobile(mobile) != null) throw fail("该手机号已注册，请直接登录");
        checkCode(r, mobile);
        Account a = s.newUser(mobile, password);
        a.p.put("u_time", Server.now());
        a.p.put("u_yx_user", "lm" + a.id);
        a.p.put("u_yx_token", Server.md5("im" + a.id));
        a.p.put("u_pushid_t", "lm" + a.id);
        a.p.put("u_credentials_status", 3);
        a.p.put("channel", r.str("channel"));
        JSONObject d = new JSONObject();
        d.put("u_id", a.id);
        return ok(d);
    }

    private JSONObject login(Req r) {
        Account a = s.byMobile(r.need("mobile", "请输入手机号"));
        if (a == null) throw fail("该手机号未注册");
        if (!a.password.equals(r.str("password"))) throw fail("密码错误");
        a.p.put("u_online", "1");
        a.p.put("u_updatetime", Server.now());
        return ok(a.id);
    }

    private JSONObject forget(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        String password = r.need("password", "请输入新密码");
        Account a = s.byMobile(mobile);
        if (a == null) throw fail("该手机号未注册");
        checkCode(r, mobile);
        a.password = password;
        return ok("");
    }

    private JSONObject edituserinfo(Req r) {
        Account a = r.user();
        String name = r.need("username", "请填写昵称");
        String sex = r.need("sex", "请选择性别");
        String[] city = r.need("cityid", "请选择所在地").split("-");
        a.p.put("u_img", r.str("img"));
        a.p.put("u_photo", r.str("img"));
        a.p.put("u_photo_status", r.str("img") == null || r.str("img").isEmpty() ? 0 : 1);
        a.p.put("u_name", name);
        a.p.put("u_sex", sex);
        a.p.put("u_province", city[0]);
        a.p.put("u_city", city.length > 1 ? city[1] : "");
        a.p.put("u_quyu", r.str("quyuid"));
        a.p.put("u_birthday", r.str("birthday"));
        a.p.put("u_income_id", r.num("income", 0));
        a.p.put("u_income", Me.option("income", r.num("income", 0), ""));
        a.p.put("u_info", r.str("myinfo"));
        a.p.put("u_updatetime", Server.now());
        derive(a);
        return ok("");
    }

    /** The star sign that begins in each month, on the day EDGES gives (as the app's own table); the zodiac from a year divisible by 12. */
    private static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "魔羯座"}, ZODIAC = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    private static final int[] EDGES = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * What the server keeps beside the ids and the birthday a user gives: the place's names
     * (c_name, c_cityname, c_quyuname) and the birthday's star sign and zodiac, named as the app names them.
     */
    static void derive(Account a) {
        String[][] places = {{"u_province", "c_name"}, {"u_city", "c_cityname"}, {"u_quyu", "c_quyuname"}};
        for (String[] k : places) a.p.put(k[1], Me.PLACES.get(a.p.getString(k[0])));
        String birth = a.p.getString("u_birthday");
        if (birth == null || !birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) return;
        String[] ymd = birth.split("\\D");
        int month = Integer.parseInt(ymd[1]) - 1, sign = Integer.parseInt(ymd[2]) < EDGES[month] ? month - 1 : month;
        a.p.put("u_constellation", SIGNS[sign < 0 ? 11 : sign]);
        a.p.put("u_zodiac_sign", ZODIAC[Integer.parseInt(ymd[0]) % 12]);
    }

    /**
     * People a visitor without account may look through (the look-through list and cards): users
     * who have filled their basic data, of the sex asked for (any when none), newest first, one page.
     */
    private JSONObject looklist(Req r) {
        Account me = r.userOrNull();
        String sex = r.str("sex");
        List<Account> found = new ArrayList<>();
        for (Account a : s.users.values()) {
            if ((me == null || a.id != me.id) && a.p.getString("u_name") != null
                    && (sex == null || sex.isEmpty() || sex.equals(a.p.getString("u_sex")))) {
                found.add(0, a);
            }
        }
        JSONArray list = new JSONArray();
        for (Account a : Server.page(found, 1)) list.add(s.home.simple(a, me, 1));
        return ok(list);
    }

    /** Turns the reminder for ouid coming online on or off; answers 1 when it is now on. */
    private JSONObject online(Req r) {
        Account a = r.user();
        int other = r.other("ouid").id;
        Set<Integer> set = reminders.computeIfAbsent(a.id, k -> new HashSet<>());
        boolean on = set.add(other) || !set.remove(other);
        return ok(on ? 1 : 0);
    }

    /**
     * The profile as bean.User reads it. u_mark routes the app: 1 basic data missing, 2 ID check
     * not yet submitted, 3 not a member (pay page), 4 member.
     */
    public JSONObject userJson(Account a) {
        JSONObject u = new JSONObject(true);
        u.putAll(a.p);
        u.remove("pushid");
        u.remove("version");
        u.remove("channel");
        u.put("u_id", a.id);
        u.put("uid", a.id);
        u.put("u_token", Server.token(a.id));
        u.put("u_mobile", a.p.containsKey("u_contact_tel") ? a.p.getString("u_contact_tel") : a.mobile);
        u.put("u_tel", a.mobile);
        u.put("u_vip", a.paid() ? 1 : 0);
        u.put("u_bean", Home.bean(a));  // the bean (金豆) balance; the detail screen parses it
        String name = a.p.getString("u_name");
        int mark = name == null || name.isEmpty() ? 1 : a.p.getIntValue("u_credentials_status") == 3 ? 2 : a.paid() ? 4 : 3;
        u.put("u_mark", mark);
        int liked = 0, fresh = 0, visitors = 0;
        for (Home.Like l : s.home.likes) {
            if (l.likeuid != a.id) continue;
            liked++;
            if (!l.seen) fresh++;
        }
        for (Home.Visit v : s.home.visits) if (v.uid == a.id) visitors++;
        u.put("likecount", String.valueOf(liked));
        u.put("newlikecount", String.valueOf(fresh));
        u.put("isnewlike", fresh > 0 ? "1" : "0");
        u.put("visitorcount", String.valueOf(visitors));
        int coupons = 0;
        for (Home.Coupon c : s.home.coupons) if (c.uid == a.id && !c.used) coupons++;
        u.put("coupon_num", String.valueOf(coupons));
        Integer years = birthYears(a);
        if (years != null) u.put("u_age", years);
        u.putIfAbsent("u_height", 0); // what the user never gave, as the rows skip it
        for (String k : new String[]{"u_income", "u_marriage", "u_constellation", "u_zodiac_sign"}) u.putIfAbsent(k, "");
        return u;
    }

    /** The age as userJson shows it: by the birthday, else the profile's own u_age (null when neither). */
    public Integer age(Account a) {
        Integer years = birthYears(a);
        return years != null ? years : a.p.getInteger("u_age");
    }

    /** This year less the birthday's year, or null without such a birthday. */
    private static Integer birthYears(Account a) {
        String birth = a.p.getString("u_birthday");
        return birth != null && birth.matches("\\d{4}.*")
                ? java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4)) : null;
    }

    /** What other users see of a user in lists and details: the profile without keys, login data and contact ways. */
    public JSONObject card(Account a) {
        JSONObject u = userJson(a);
        for (String k : new String[]{"u_token", "u_mobile", "u_tel", "u_yx_token", "u_weixin", "u_vx", "u_qq", "u_mark",
                "u_realname", "u_credentials_num", "u_credentials_img1", "u_credentials_img2", "u_password"}) {
            u.remove(k);
        }
        u.put("u_city", Home.str(a, "c_cityname")); // the lists show the city's name
        return u;
    }
}

package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Server.Account;
import backend.Server.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.fail;
import static backend.Server.info;
import static backend.Server.ok;

/**
 * Stand-in backend, matching area: the candidates of the matching tab (New/omatching) and the
 * matchmaker ("月老") who picks one to chat with (New/surplus, New/matchmaker). Members get
 * {@link #DAILY} matchmaker picks a day; others none (they are offered VIP). Part of the backend
 * stand-in (see Server); registers its endpoints in the constructor. The picks are the user's
 * matches (User/matchinglist); Greet/sendCustomMsg keeps the custom messages sent.
 */
public class Matching {
    public static final int DAILY = 3;
    private final Server s;
    /** uid → the day ("yyyy-MM-dd") and how many matchmaker picks were used that day. */
    public final Map<Integer, String[]> used = new HashMap<>();
    /** The matchmaker's picks, oldest first: {m_id, uid1 (who asked), uid2 (picked), time}; listed by User/matchinglist. */
    public final List<String[]> matches = new ArrayList<>();
    /** Custom messages sent through Greet/sendCustomMsg: {from, to, text}. */
    public final List<String[]> customMsgs = new ArrayList<>();

    Matching(Server s) {
        this.s = s;
        s.route("two/New/omatching", r -> {
            Account a = r.user();
            List<Account> found = candidates(a, r.str("city"), r.str("age"));
            boolean fits = !found.isEmpty();
            if (!fits) found = candidates(a, null, null);
            JSONArray lists = new JSONArray();
            for (Account c : found) {
                JSONObject d = new JSONObject(true);
                d.put("u_id", String.valueOf(c.id));
                d.put("u_name", c.p.getString("u_name"));
                d.put("u_str", years(c) + "岁");
                lists.add(d);
            }
            JSONObject info = new JSONObject(true);
            info.put("ident", fits ? "1" : "0");
            info.put("lists", lists);
            return info(info);
        });
        s.route("two/New/surplus", r -> info(String.valueOf(left(r.user()))));
        s.route("two/New/matchmaker", r -> {
            Account a = r.user();
            if (left(a) <= 0) throw fail("今日月老牵线次数已用完");
            List<Account> found = candidates(a, r.str("city"), r.str("age"));
            if (found.isEmpty()) return info("");
            String[] day = used.get(a.id);
            day[1] = String.valueOf(Integer.parseInt(day[1]) + 1);
            Collections.shuffle(found, s.random);
            matches.add(new String[]{String.valueOf(matches.size() + 1), String.valueOf(a.id), String.valueOf(found.get(0).id), Server.now()});
            return info(found.get(0).p.getString("u_yx_user"));
        });
        s.route("two/User/matchinglist", r -> {
            Account a = r.user();
            JSONArray list = new JSONArray();
            for (int i = matches.size() - 1; i >= 0; i--) {
                String[] m = matches.get(i);
                String me = String.valueOf(a.id);
                Account b = m[1].equals(me) ? s.users.get(Integer.parseInt(m[2])) : m[2].equals(me) ? s.users.get(Integer.parseInt(m[1])) : null;
                if (b == null) continue;
                JSONObject d = s.entry.userJson(b);
                d.put("m_id", Integer.parseInt(m[0]));
                d.put("m_uid1", Integer.parseInt(m[1]));
                d.put("m_uid2", Integer.parseInt(m[2]));
                d.put("m_time", m[3]);
                d.put("m_isread", "0");
                list.add(d);
            }
            return info(Server.page(list, r.num("page", 1)));
        });
        s.route("Greet/sendCustomMsg", r -> {
            Account a = r.user();
            Account to = r.other("touid");
            customMsgs.add(new String[]{String.valueOf(a.id), String.valueOf(to.id), r.need("msg", "请输入消息内容")});
            return Server.msg(ok(""), "发送成功");
        });
    }


    /** Matchmaker picks left today. */
    public int left(Account a) {
        String today = Server.now().substring(0, 10);
        String[] day = used.get(a.id);
        if (day == null || !day[0].equals(today)) used.put(a.id, day = new String[]{today, "0"});
        return a.paid() ? DAILY - Integer.parseInt(day[1]) : 0;
    }

    /** The age the profile shows, 0 when unknown. */
    private int years(Account c) {
        Integer age = s.entry.age(c);
        return age == null ? 0 : age;
    }

    /** Users of the other sex with a profile, not blacklisted either way, in the place ("p-c") and age range ("20岁 - 30岁"). */
    private List<Account> candidates(Account a, String city, String age) {
        List<Account> list = new ArrayList<>();
        String sex = a.p.getString("u_sex");
        for (Account c : s.users.values()) {
            String csex = c.p.getString("u_sex");
            if (c == a || csex == null || csex.equals(sex) || s.me.blocked(a.id, c.id) || s.me.blocked(c.id, a.id)) continue;
            if (city != null && !city.isEmpty() && !city.equals(c.p.getString("u_province") + "-" + c.p.getString("u_city"))) continue;
            if (age != null && age.replace("岁", "").matches("\\d+ - \\d+")) {
                int years = years(c);
                String[] range = age.replace("岁", "").split(" - ");
                if (years < Integer.parseInt(range[0]) || years > Integer.parseInt(range[1])) continue;
            }
            list.add(c);
        }
        return list;
    }
}

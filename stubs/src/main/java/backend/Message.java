package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Home.Like;
import backend.Home.Visit;
import backend.Server.Account;
import backend.Server.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.fail;
import static backend.Server.info;
import static backend.Server.ok;

/**
 * Stand-in backend, message area: who liked me and whom I like, visitors, notifications, chat
 * (accounts, contact ways, counts and limits) and pull wires. Part of the backend stand-in (see
 * Server); registers its endpoints in the constructor.
 */
public class Message {
    /** A notification (user/pushlist) of a type (the tab that lists it). */
    public static class Note {
        public int id, uid, type;
        public String title, content;
        public long time;
        public boolean read;
    }

    /** A pull-wire request (User/qianxian): uid asks the matchmaker to connect them with quid. */
    public static class Wire {
        public int id, uid, quid;
        /** 0 waiting for the matchmaker, 1 under way, 2 failed (type 1 refused, 2 no answer, 3 given up), 4 done and to be confirmed, 3 confirmed. */
        public String status = "0", type = "0", time, updatetime, read = "0";
    }

    private static final String[] GREETINGS = {"你好，看了你的资料觉得很有眼缘，可以认识一下吗？", "嗨，我们的兴趣好像挺合得来，想和你聊聊。",
            "你好呀，周末一般喜欢做些什么呢？", "很高兴遇见你，希望我们能成为朋友。"};
    private final Server s;
    public final List<Note> notes = new ArrayList<>();
    public final List<Wire> wires = new ArrayList<>();
    /** "uid-buid" → how many messages uid has sent buid, as the app reports them (index/chatlimit). */
    final Map<String, Integer> sent = new java.util.HashMap<>();
    private int lastId;

    Message(Server s) {
        this.s = s;
        s.route("two/user/blike", this::likedMe);
        s.route("two/user/mylike", this::myLikes);
        s.route("two/user/likedel", r -> {
            Account a = r.user();
            int id = r.num("lid", 0);
            if (!s.home.likes.removeIf(l -> l.id == id && (l.uid == a.id || l.likeuid == a.id))) throw fail("该记录不存在");
            return ok("");
        });
        s.route("two/user/visitor", r -> {
            Account a = r.user();
            List<Visit> mine = new ArrayList<>();
            for (Visit v : s.home.visits) if (v.uid == a.id && s.users.containsKey(v.vuid)) mine.add(v);
            JSONArray list = new JSONArray();
            for (Visit v : Server.page(mine, r.num("page", 1))) {
                JSONObject d = s.entry.card(s.users.get(v.vuid));
                d.put("v_id", v.id);
                d.put("v_uid", v.vuid);
                d.put("v_time", v.time);
                d.put("v_num", String.valueOf(v.count));
                list.add(d);
            }
            return ok(list);
        });
        s.route("two/user/visitordel", r -> {
            Account a = r.user();
            int id = r.num("vid", 0);
            if (!s.home.visits.removeIf(v -> v.id == id && v.uid == a.id)) throw fail("该记录不存在");
            return ok("");
        });
        s.route("two/user/pushlist", r -> {
            Account a = r.user();
            int type = r.num("type", 1);
            List<Note> mine = new ArrayList<>();
            for (Note n : notes) if (n.uid == a.id && n.type == type) mine.add(n);
            JSONArray list = new JSONArray();
            for (Note n : Server.page(mine, r.num("page", 1))) {
                JSONObject d = new JSONObject(true);
                d.put("pl_id", n.id);
                d.put("pl_title", n.title);
                d.put("pl_content", n.content);
                d.put("pl_time", n.time);
                d.put("pl_isread", n.read);
                list.add(d);
            }
            return ok(list);
        });
        s.route("two/user/getuserid", r -> {
            JSONObject d = new JSONObject();
            d.put("u_id", byIm(r).id);
            return info(d);
        });
        // The chat's contact bar: the partner's contact ways and which of them this user has bought.
        s.route("two/Gift/yxcontact", r -> {
            Account me = r.user();
            Account b = byIm(r);
            JSONObject d = new JSONObject(true);
            s.home.contacts(d, me, b);
            return info(d);
        });
        // Chat rules: a mutual like lets two users chat freely (New/ischat "1"); otherwise the app
        // counts a non-member's messages per partner against wc_chat_num through these two.
        s.route("two/New/ischat", r -> {
            Account a = r.user();
            int other = r.num("buid", 0);
            return info(s.home.like(a.id, other) != null && s.home.like(other, a.id) != null ? "1" : "0");
        });
        s.route("two/index/chatlimitquery", r -> info(sent.getOrDefault(r.user().id + "-" + r.num("buid", 0), 0)));
        s.route("two/index/chatlimit", r -> {
            sent.put(r.user().id + "-" + r.num("buid", 0), r.num("number", 0));
            return ok("");
        });
        s.route("two/index/chatcount", r -> {
            Account a = r.user();
            a.p.put("u_chatcount", a.p.getIntValue("u_chatcount") + Math.max(0, r.num("count", 1)));
            return info(a.p.getIntValue("u_chatcount"));
        });
        s.route("two/User/randommsg", r -> info(GREETINGS[s.random.nextInt(GREETINGS.length)]));
        s.route("two/User/qianxian", this::qianxian);
        s.route("two/User/qxlist", r -> {
            Account a = r.user();
            List<Wire> mine = new ArrayList<>();
            for (Wire w : wires) if (w.uid == a.id && s.users.containsKey(w.quid)) mine.add(w);
            JSONArray list = new JSONArray();
            for (Wire w : Server.page(mine, r.num("page", 1))) {
                JSONObject d = s.entry.card(s.users.get(w.quid));
                d.put("q_id", w.id);
                d.put("q_uid", w.uid);
                d.put("q_quid", String.valueOf(w.quid));
                d.put("q_hid", "");
                d.put("q_time", w.time);
                d.put("q_note", "");
                d.put("q_status", w.status);
                d.put("q_hn_status", w.status);
                d.put("q_type", w.type);
                d.put("q_cate", "1");
                d.put("q_isread", w.read);
                d.put("q_updatetime", w.updatetime);
                list.add(d);
                w.read = "1";
            }
            return info(list);
        });
        s.route("two/User/confirmqx", r -> {
            Account a = r.user();
            for (Wire w : wires) {
                if (w.id != r.num("qid", 0) || w.uid != a.id) continue;
                if (!w.status.equals("4")) throw fail("该牵线无需确认");
                w.status = "3";
                w.updatetime = Server.now();
                JSONObject d = new JSONObject();
                d.put("q_updatetime", w.updatetime);
                return info(d);
            }
            throw fail("该牵线不存在");
        });
        s.route("two/user/pushread", r -> {
            note(r).read = true;
            return ok("");
        });
        s.route("two/user/pushdel", r -> {
            notes.remove(note(r));
            return ok("");
        });
    }


    /** Pull wires use the user's bought count (u_matching); answers 1 made, 5 none left, 0 a message. */
    private JSONObject qianxian(Req r) {
        Account a = r.user();
        int other = r.other("quid").id;
        if (other == a.id) throw fail("该用户不存在");
        if (a.p.getIntValue("u_matching") <= 0) throw new Server.Fail(5, "您的牵线次数不足，请先购买");
        for (Wire w : wires) {
            if (w.uid == a.id && w.quid == other && "014".contains(w.status)) throw fail("已为您向月老申请牵线，请耐心等待");
        }
        Wire w = new Wire();
        w.id = ++lastId;
        w.uid = a.id;
        w.quid = other;
        w.time = w.updatetime = Server.now();
        wires.add(0, w);
        a.p.put("u_matching", a.p.getIntValue("u_matching") - 1);
        return Server.msg(ok(""), "已为您向月老申请牵线");
    }

    /** The pull-wire packages (Index/jisupay type 2); j_day is "pull wires,speed-recommend days" bought. */
    JSONArray wirePlans() {
        String[][] plans = {{"牵线1次", "99", "0", "1,0"}, {"牵线3次", "269", "297", "3,1"}, {"牵线5次", "399", "495", "5,3"}};
        JSONArray list = new JSONArray();
        for (int i = 0; i < plans.length; i++) {
            JSONObject p = new JSONObject(true);
            p.put("j_id", i + 1);
            p.put("j_name", plans[i][0]);
            p.put("j_price", plans[i][1]);
            p.put("j_oprice", plans[i][2]);
            p.put("j_istime", "0");
            p.put("j_recommend", i == 1 ? "1" : "0");
            p.put("j_day", plans[i][3]);
            p.put("j_desc", "红娘一对一联系对方" + (i > 0 ? "，另送急速推荐" + plans[i][3].split(",")[1] + "天" : ""));
            list.add(p);
        }
        return list;
    }

    /** The matchmaker's (operator's or test code's) decision on a pull wire. */
    public synchronized void matchmake(int qid, String status, String type) {
        for (Wire w : wires) {
            if (w.id != qid) continue;
            w.status = status;
            w.type = type;
            w.updatetime = Server.now();
            w.read = "0";
        }
    }

    /** Sends a notification to a user (other areas call this on events). */
    public synchronized void notify(int uid, int type, String title, String content) {
        Note n = new Note();
        n.id = ++lastId;
        n.uid = uid;
        n.type = type;
        n.title = title;
        n.content = content;
        n.time = System.currentTimeMillis(); // the app formats pl_time as a Date's milliseconds
        notes.add(0, n);
    }

    /** The user whose chat account the request names (yxuser). */
    private Account byIm(Req r) {
        String im = r.need("yxuser", "缺少聊天账号");
        for (Account a : s.users.values()) {
            if (im.equals(a.p.getString("u_yx_user"))) return a;
        }
        throw fail("该用户不存在");
    }

    private Note note(Req r) {
        Account a = r.user();
        int id = r.num("pushid", 0);
        for (Note n : notes) if (n.id == id && n.uid == a.id) return n;
        throw fail("该消息不存在");
    }

    /** A like with the other user's card; `other` is the one shown. */
    private JSONObject likeJson(Like l, Account me, int other) {
        JSONObject d = s.entry.card(s.users.get(other));
        d.put("l_id", l.id);
        d.put("l_uid", l.uid);
        d.put("l_likeuid", l.likeuid);
        d.put("l_time", l.time);
        d.put("l_status", l.seen ? 1 : 0);
        d.put("islike", s.home.like(me.id, other) != null ? "1" : "0");
        d.put("q_status", wireStatus(me.id, other));
        return d;
    }

    /** The status of uid's latest pull wire to quid; "5" (one may be asked for) when there is none. */
    private String wireStatus(int uid, int quid) {
        for (Wire w : wires) if (w.uid == uid && w.quid == quid) return w.status;
        return "5";
    }

    private JSONObject likedMe(Req r) {
        Account a = r.user();
        List<Like> mine = new ArrayList<>();
        for (Like l : s.home.likes) if (l.likeuid == a.id && s.users.containsKey(l.uid)) mine.add(l);
        JSONArray list = new JSONArray();
        for (Like l : Server.page(mine, r.num("page", 1))) {
            list.add(likeJson(l, a, l.uid));
            l.seen = true;
        }
        return ok(list);
    }

    /** The users I like, grouped by the day of the like: [{date, data: [...]}]. */
    private JSONObject myLikes(Req r) {
        Account a = r.user();
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (Like l : s.home.likes) {
            if (l.uid != a.id || !s.users.containsKey(l.likeuid)) continue;
            days.computeIfAbsent(l.time.substring(0, 10), k -> new JSONArray()).add(likeJson(l, a, l.likeuid));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> e : days.entrySet()) {
            JSONObject d = new JSONObject(true);
            d.put("date", e.getKey());
            d.put("data", e.getValue());
            list.add(d);
        }
        return ok(Server.page(list, r.num("page", 1)));
    }
}

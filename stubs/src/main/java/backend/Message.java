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
 * Stand-in backend, message area: who liked me and whom I like, visitors, notifications (chat,
 * counts and limits, pull wires to come). Part of the backend stand-in (see Server); registers its
 * endpoints in the constructor.
 */
public class Message {
    /** A notification (user/pushlist) of a type (the tab that lists it). */
    static class Note {
        int id, uid, type;
        String title, content;
        long time;
        boolean read;
    }

    private final Server s;
    final List<Note> notes = new ArrayList<>();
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
            String im = r.need("yxuser", "缺少聊天账号");
            for (Account a : s.users.values()) {
                if (im.equals(a.p.getString("u_yx_user"))) {
                    JSONObject d = new JSONObject();
                    d.put("u_id", a.id);
                    return info(d);
                }
            }
            throw fail("该用户不存在");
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
        s.route("two/user/pushread", r -> {
            note(r).read = true;
            return ok("");
        });
        s.route("two/user/pushdel", r -> {
            notes.remove(note(r));
            return ok("");
        });
    }


    /** Sends a notification to a user (other areas call this on events). */
    public synchronized void notify(int uid, int type, String title, String content) {
        Note n = new Note();
        n.id = ++lastId;
        n.uid = uid;
        n.type = type;
        n.title = title;
        n.content = content;
        n.time = System.currentTimeMillis() / 1000;
        notes.add(0, n);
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
        return d;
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

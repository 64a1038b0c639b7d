package backend;

import com.alibaba.fastjson.JSONObject;

import backend.Server.Account;

import java.util.ArrayList;
import java.util.List;

import static backend.Server.fail;
import static backend.Server.ok;

/**
 * Stand-in backend, home area: recommended lists, search, user detail, likes, ads, speed-recommend.
 * Part of the backend stand-in (see Server); registers its endpoints in the constructor.
 */
public class Home {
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

    private final Server s;
    public final List<Like> likes = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    private int lastId;

    Home(Server s) {
        this.s = s;
        s.route("two/index/likeuser", r -> {
            Account a = r.user();
            int other = r.num("buid", 0);
            if (!s.users.containsKey(other) || other == a.id) throw fail("该用户不存在");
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
            JSONObject d = new JSONObject();
            d.put("status", like(a.id, other) != null ? 1 : 0);
            return ok(d);
        });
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
}

/*
 * Keeps the feed in memory: the constructor binds each path to a handler on Server, and the
 * handlers read and change the shared lists of posts, topics, reminders and reports. Topics, posts
 * and comments take ids from one counter, seeded so the three starting topics get 1, 3 and 4 and
 * later items follow from 5. New posts and reminders go to the front of their lists, so pages list
 * them newest first. Liking or commenting adds a reminder for the post's owner, and a reply one
 * for the replied-to author, unless that is the acting user; the reminder page marks what it
 * returns read.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Server.Account;
import backend.Server.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Server.fail;
import static backend.Server.ok;

/**
 * Stand-in backend, dynamic area: the feed (posts with pictures, likes, comments and replies),
 * topics, the reminders of likes and comments, and reports. Part of the backend stand-in (see
 * Server); registers its endpoints in the constructor.
 */
public class Dynamic {
    static class Item {
        int id;
    }

    static class Post extends Item {
        int uid, tid;
        String content, time;
        List<String> imgs = new ArrayList<>();
        final Map<Integer, Long> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment extends Item {
        int uid;
        Comment replyTo;
        String content, time;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A topic; the server starts with those the certification forms open, the operator (test code: {@link #addTopic}) adds more. */
    public static class Topic extends Item {
        String title, img, time;

        public int id() {
            return id;
        }
    }

    static class Remind {
        int to, from, postId;
        String content, time;
        boolean read;
    }

    private final Server s;
    final List<Post> posts = new ArrayList<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Remind> reminds = new ArrayList<>();
    /** Reports of posts and users (dynamic/against, index/against), kept for the operator. */
    public final List<JSONObject> reports = new ArrayList<>();
    private int lastId;

    Dynamic(Server s) {
        this.s = s;
        s.route("two/dynamic/dynamiclist", this::list);
        // A post that is gone is answered "没有数据", which the app's detail reads as deleted.
        s.route("two/dynamic/dynamicview", r -> {
            Post p = find(posts, r.num("tpid", 0));
            if (p == null) throw fail("没有数据");
            return ok(detail(p, r.userOrNull()));
        });
        s.route("two/dynamic/guestlist", this::comments);
        s.route("two/dynamic/partzan", this::like);
        s.route("two/dynamic/guestzan", r -> {
            Account a = r.user();
            Comment c = comment(r);
            boolean on = c.likes.add(a.id) || !c.likes.remove(a.id);
            return ok(on ? 1 : 0);
        });
        s.route("two/dynamic/dynamicguest", this::addComment);
        s.route("two/dynamic/guestdel", this::deleteComment);
        s.route("two/user/photodel", r -> {
            Account a = r.user();
            Post p = post(r);
            if (p.uid != a.id) throw fail("只能删除自己的动态");
            posts.remove(p);
            reminds.removeIf(m -> m.postId == p.id);
            return ok("");
        });
        s.route("two/dynamic/dynamicmsg", this::reminds);
        s.route("two/dynamic/topiclist", r -> {
            JSONArray a = new JSONArray();
            for (Topic t : Server.page(topics, r.num("page", 1))) a.add(topic(t));
            return ok(a);
        });
        s.route("two/dynamic/topicview", this::topicview);
        s.route("two/dynamic/topicpart", r -> {
            Topic t = find(topics, r.num("tid", 0));
            if (t == null) throw fail("该话题不存在");
            publish(r.user(), r.str("content"), r.str("img"), t.id);
            return ok("发布成功");
        });
        s.route("two/index/userdynamic", r -> {
            publish(r.user(), r.str("content"), r.str("imgs"), 0);
            return ok("发布成功");
        });
        s.route("two/index/userphoto", r -> {
            publish(r.user(), "", r.need("img", "请选择图片"), 0);
            return ok("");
        });
        s.route("two/user/photolist", r -> photos(r, r.num("uid", 0), false));  // also another user's (entry/all sends just uid)
        s.route("two/user/zan", r -> photos(r, r.user().id, true));
        s.route("two/dynamic/against", r -> report(r, "tpid"));
        s.route("two/index/against", r -> report(r, "buid"));
        // The topics a certification form opens after its submission, by the ids the app asks for.
        for (String[] t : new String[][]{{"1", "晒晒我的房子"}, {"3", "晒晒我的爱车"}, {"4", "晒晒我的学历"}}) {
            lastId = Integer.parseInt(t[0]) - 1;
            addTopic(t[1]);
        }
    }

    /** A user's posts with pictures, or the posts with pictures the user liked, as PhotoItems. */
    private JSONObject photos(Req r, int uid, boolean liked) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (!p.imgs.isEmpty() && (liked ? p.likes.containsKey(uid) : p.uid == uid)) list.add(p);
        }
        JSONArray a = new JSONArray();
        for (Post p : Server.page(list, r.num("page", 1))) {
            JSONObject d = new JSONObject(true);
            d.put("tp_id", p.id);
            d.put("tp_img", p.imgs.get(0));
            d.put("u_id", p.uid);
            a.add(d);
        }
        return ok(a);
    }

    /** Operator/test code: adds a topic the app can list and join. */
    public synchronized Topic addTopic(String title) {
        Topic t = new Topic();
        t.id = ++lastId;
        t.title = title;
        t.img = s.url("static/topic.png");
        t.time = Server.now();
        topics.add(t);
        return t;
    }

    /** Posts a dynamic for a user (also operator/test code); imgs is a comma-separated URL list. Returns its id. */
    public synchronized int publish(Account a, String content, String imgs, int tid) {
        List<String> list = new ArrayList<>();
        if (imgs != null) {
            for (String i : imgs.split(",")) if (!i.trim().isEmpty()) list.add(i.trim());
        }
        if ((content == null || content.trim().isEmpty()) && list.isEmpty()) throw fail("请输入内容或选择图片");
        Post p = new Post();
        p.id = ++lastId;
        p.uid = a.id;
        p.tid = tid;
        p.content = content == null ? "" : content;
        p.imgs = list;
        p.time = Server.now();
        posts.add(0, p);
        a.p.put("part_count", a.p.getIntValue("part_count") + 1);
        return p.id;
    }

    private static <T extends Item> T find(List<T> list, int id) {
        for (T t : list) if (t.id == id) return t;
        return null;
    }

    private Post post(Req r) {
        Post p = find(posts, r.num("tpid", 0));
        if (p == null) throw fail("该动态不存在");
        return p;
    }

    private Comment comment(Req r) {
        int id = r.num("tpgid", 0);
        for (Post p : posts) {
            Comment c = find(p.comments, id);
            if (c != null) return c;
        }
        throw fail("该评论已删除");
    }

    private Post postOf(Comment c) {
        for (Post p : posts) if (p.comments.contains(c)) return p;
        return null;
    }

    private JSONObject list(Req r) {
        Account me = r.userOrNull();
        JSONObject d = new JSONObject(true);
        d.put("dynamic", simple(posts, r.num("page", 1), me));
        JSONArray t = new JSONArray();
        for (Topic x : topics) t.add(topic(x));
        d.put("topic", t);
        boolean unread = false;
        for (Remind m : reminds) unread |= me != null && m.to == me.id && !m.read;
        d.put("msgstatus", unread ? 1 : 0);
        return ok(d);
    }

    private JSONArray simple(List<Post> all, int page, Account me) {
        JSONArray a = new JSONArray();
        for (Post p : Server.page(all, page)) {
            JSONObject d = author(p.uid);
            d.put("tp_id", p.id);
            d.put("tp_uid", p.uid);
            d.put("tp_tid", p.tid);
            Topic t = find(topics, p.tid);
            d.put("t_title", t == null ? "" : t.title);
            d.put("tp_content", p.content);
            d.put("tp_img", JSON.toJSONString(p.imgs));
            d.put("tp_img_thumb", JSON.toJSONString(p.imgs));
            d.put("tp_time", p.time);
            d.put("tp_like", p.likes.size());
            d.put("tp_comment", p.comments.size());
            d.put("islike", me != null && p.likes.containsKey(me.id) ? 1 : 0);
            d.put("share", s.url("two/web/share/" + p.id));
            a.add(d);
        }
        return a;
    }

    /** The author's card with the int fields the feed beans read. */
    private JSONObject author(int uid) {
        Account a = s.users.get(uid);
        JSONObject d = s.entry.card(a);
        d.put("u_income", a.p.getIntValue("u_income_id"));
        d.put("u_height", a.p.getIntValue("u_height"));
        return d;
    }

    private JSONObject detail(Post p, Account me) {
        JSONObject d = new JSONObject(true);
        d.put("tp_id", p.id);
        d.put("tp_content", p.content);
        d.put("tp_time", p.time);
        d.put("tp_like", p.likes.size());
        d.put("tp_comment", p.comments.size());
        d.put("islike", me != null && p.likes.containsKey(me.id));
        d.put("user", author(p.uid));
        d.put("tp_img", p.imgs);
        JSONArray likes = new JSONArray();
        for (Map.Entry<Integer, Long> e : p.likes.entrySet()) {
            Account a = s.users.get(e.getKey());
            JSONObject l = new JSONObject(true);
            l.put("u_id", a.id);
            l.put("u_zimg", a.p.getString("u_photo"));
            l.put("u_sex", a.p.getString("u_sex"));
            l.put("tpl_time", e.getValue());
            l.put("u_vip", a.paid() ? 1 : 0);
            l.put("u_photo_status", a.p.getIntValue("u_photo_status"));
            likes.add(l);
        }
        d.put("likelist", likes);
        d.put("share", s.url("two/web/share/" + p.id));
        return d;
    }

    private JSONObject like(Req r) {
        Account a = r.user();
        Post p = post(r);
        boolean on = !p.likes.containsKey(a.id);
        if (on) {
            p.likes.put(a.id, System.currentTimeMillis() / 1000);
            remind(p.uid, a, p, "TYPE_THUMB_UP");
        } else {
            p.likes.remove(a.id);
        }
        JSONObject d = new JSONObject();
        d.put("islike", on ? 1 : 0);
        d.put("tp_like", p.likes.size());
        return ok(d);
    }

    private JSONObject comments(Req r) {
        Account me = r.userOrNull();
        JSONArray a = new JSONArray();
        Post p = find(posts, r.num("tpid", 0));
        if (p != null) for (Comment c : Server.page(p.comments, r.num("page", 1))) a.add(commentJson(c, me));  // a post that is gone has none
        return ok(a);
    }

    private JSONObject commentJson(Comment c, Account me) {
        Account a = s.users.get(c.uid);
        JSONObject d = new JSONObject(true);
        d.put("tpg_id", c.id);
        d.put("tpg_content", c.content);
        d.put("tpg_time", c.time);
        d.put("tpg_like", c.likes.size());
        d.put("islike", me != null && c.likes.contains(me.id));
        d.put("u_id", a.id);
        d.put("u_name", a.p.getString("u_name"));
        d.put("u_photo", a.p.getString("u_photo"));
        d.put("u_sex", a.p.getString("u_sex"));
        JSONObject reply = new JSONObject();
        if (c.replyTo != null) {
            reply.put("u_rname", s.users.get(c.replyTo.uid).p.getString("u_name"));
            reply.put("u_rcontent", c.replyTo.content);
        }
        d.put("reply", reply);
        return d;
    }

    private JSONObject addComment(Req r) {
        Account a = r.user();
        Post p = post(r);
        Comment c = new Comment();
        c.content = r.need("content", "请输入评论内容");
        c.uid = a.id;
        c.time = Server.now();
        int reply = r.num("replyid", 0);
        if (reply != 0) {
            c.replyTo = find(p.comments, reply);
            if (c.replyTo == null) throw fail("该评论已删除");
            remind(c.replyTo.uid, a, p, "回复了你：" + c.content);
        }
        c.id = ++lastId;
        p.comments.add(c);
        remind(p.uid, a, p, "评论了你的动态：" + c.content);
        return ok(commentJson(c, a));
    }

    private JSONObject deleteComment(Req r) {
        Account a = r.user();
        Comment c = comment(r);
        Post p = postOf(c);
        if (c.uid != a.id && p.uid != a.id) throw fail("只能删除自己的评论");
        p.comments.remove(c);
        for (Comment o : p.comments) if (o.replyTo == c) o.replyTo = null;
        return ok(1);
    }

    private void remind(int to, Account from, Post p, String content) {
        if (to == from.id) return;
        Remind m = new Remind();
        m.to = to;
        m.from = from.id;
        m.postId = p.id;
        m.content = content;
        m.time = Server.now();
        reminds.add(0, m);
    }

    private JSONObject reminds(Req r) {
        Account me = r.user();
        List<Remind> mine = new ArrayList<>();
        for (Remind m : reminds) if (m.to == me.id) mine.add(m);
        JSONArray a = new JSONArray();
        for (Remind m : Server.page(mine, r.num("page", 1))) {
            m.read = true;
            Account from = s.users.get(m.from);
            Post p = find(posts, m.postId);
            JSONObject d = new JSONObject(true);
            d.put("tp_id", m.postId);
            d.put("u_photo", from.p.getString("u_photo"));
            d.put("u_name", from.p.getString("u_name"));
            d.put("tp_img", p == null || p.imgs.isEmpty() ? "" : p.imgs.get(0));
            d.put("tm_time", m.time);
            d.put("tm_content", m.content);
            a.add(d);
        }
        return ok(a);
    }

    private JSONObject topic(Topic t) {
        JSONObject d = new JSONObject(true);
        d.put("t_id", t.id);
        d.put("t_title", t.title);
        d.put("t_img", t.img);
        d.put("t_time", t.time);
        d.put("t_status", "1");
        d.put("t_sorts", topics.indexOf(t) + 1);
        Set<String> photos = new LinkedHashSet<>();
        int n = 0;
        for (Post p : posts) {
            if (p.tid != t.id) continue;
            n++;
            if (photos.size() < 3) photos.add(s.users.get(p.uid).p.getString("u_photo"));
        }
        d.put("t_number", n);
        d.put("t_photo", new ArrayList<>(photos));
        return d;
    }

    private JSONObject topicview(Req r) {
        Topic t = find(topics, r.num("tid", 0));
        if (t == null) throw fail("该话题不存在");
        List<Post> in = new ArrayList<>();
        for (Post p : posts) if (p.tid == t.id) in.add(p);
        JSONObject d = new JSONObject(true);
        d.put("topic", topic(t));
        d.put("dynamic", simple(in, r.num("page", 1), r.userOrNull()));
        return ok(d);
    }

    private JSONObject report(Req r, String key) {
        Account a = r.user();
        if (key.equals("tpid")) post(r);
        else r.other(key);
        JSONObject d = new JSONObject(true);
        d.put("uid", a.id);
        d.put(key, r.num(key, 0));
        d.put("type", r.num("type", 0));
        d.put("content", r.str("content"));
        d.put("imgs", r.str("imgs") == null ? new ArrayList<>() : Arrays.asList(r.str("imgs").split(",")));
        d.put("time", Server.now());
        reports.add(d);
        return ok("");
    }
}

/*
 * Stands in for the IM cloud service behind the IM SDK stand-in (stubs/com/tencent/imsdk): the IM
 * side of the replacement server, on the same Store as the app's HTTP API.
 *
 * A client logs in with the user sig the app's login issued (im/login) and then long-polls
 * im/events?after=<seq>. Events are what changed in the Store since the client last looked, for
 * that user: friend requests to them, friends added, removed or renamed, members entering and
 * leaving their groups, group name / notice / face changes, dismissed groups, requests to join the
 * groups they own and the answers to their own, members' profile changes (REST custom data
 * "profile_<uid>"), voice messages sent to them (by anyone, through /msg/send), their own profile,
 * a child account logging in ("child_account_login:<id>"), and a kick-off when the same user logs
 * in to IM elsewhere or a sig expiry. Whatever changes the Store (these routes or the app's) shows
 * up, since every route wakes the waiting polls.
 */
package hornserver;

import hornserver.HornServer.Call;
import hornserver.HornServer.Refusal;
import hornserver.Store.FriendRequest;
import hornserver.Store.Group;
import hornserver.Store.Message;
import hornserver.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static hornserver.HornServer.obj;

final class ImRoutes {

    /** Friend application types as the SDK names them. */
    private static final int COME_IN = 1, SEND_OUT = 2;
    /** Group application answers as the SDK names them (0 while pending). */
    private static final int AGREE = 1, REFUSE = 2;
    /** Group change types: name, notice (the public voice message), face url. */
    private static final int NAME = 1, NOTICE = 3, FACE = 4;
    private static final long MAX_WAIT_MS = 30_000;

    /** A request to join a group; the owner answers it. */
    private static final class JoinApp {
        String groupId, from, owner, reason = "", answer = "";
        long time = System.currentTimeMillis() / 1000;
        int result;
    }

    /** What one logged-in client has been told so far. */
    private static final class Session {
        final String sig, uid;
        final long expire;
        long seq;
        boolean ended;
        final List<Map<String, Object>> queue = new ArrayList<>();
        final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        final Set<JoinApp> answered = Collections.newSetFromMap(new IdentityHashMap<>());
        final Set<String> messages = new java.util.HashSet<>();
        Map<String, String> friends = new HashMap<>();
        Map<String, Map<String, String>> groups = new HashMap<>();
        String self = "", childId = "";

        Session(String sig, String uid, long expire) {
            this.sig = sig;
            this.uid = uid;
            this.expire = expire;
        }
    }

    private final Store st;
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<JoinApp> joinApps = new ArrayList<>();

    private ImRoutes(Store st) {
        this.st = st;
    }

    static void install(HornServer s) {
        ImRoutes im = new ImRoutes(s.store);
        s.on("/im/ping", c -> null);
        s.on("/im/login", c -> {
            User u = s.store.bySig(c.param("user_sig"));
            if (u == null || !u.id.equals(c.param("user_id"))) throw new Refusal(401, "登录已失效，请重新登录");
            for (Session other : im.sessions.values()) {
                if (other.uid.equals(u.id) && !other.ended) {
                    other.ended = true;
                    im.push(other, obj("type", "kickedOffline"));
                }
            }
            Session session = new Session(u.sig, u.id, u.sigExpire);
            im.look(session, false);
            im.sessions.put(u.sig, session);
            return null;
        });
        s.on("/im/logout", c -> {
            im.sessions.remove(c.exchange.getRequestHeaders().getFirst("User-Sig"));
            return null;
        });
        s.on("/im/events", c -> im.events(c));
        s.on("/im/friend/add", c -> {
            User me = im.me(c);
            User u = s.store.user(c.param("user_id"));
            if (u == null || u == me) throw new Refusal(404, "用户不存在");
            if (!s.store.areFriends(me.id, u.id)) s.store.requestFriend(me.id, u.id, c.param("wording"));
            return result(u.id, s.store.areFriends(me.id, u.id) ? "friends" : "pending");
        });
        s.on("/im/friend/applications", c -> {
            User me = im.me(c);
            List<Object> list = new ArrayList<>();
            for (FriendRequest r : s.store.requests) {
                if (r.status != 0) continue;
                if (r.to.equals(me.id)) list.add(application(s.store.user(r.from), r, COME_IN));
                else if (r.from.equals(me.id)) list.add(application(s.store.user(r.to), r, SEND_OUT));
            }
            return obj("friendApplicationList", list);
        });
        s.on("/im/friend/accept", c -> im.answerFriend(c, true));
        s.on("/im/friend/refuse", c -> im.answerFriend(c, false));
        s.on("/im/group/join", c -> {
            User me = im.me(c);
            Group g = s.store.groups.get(c.param("group_id"));
            if (g == null) throw new Refusal(404, "群不存在");
            if (g.members.contains(me.id)) throw new Refusal(409, "已是群成员");
            for (JoinApp a : im.joinApps) if (a.result == 0 && a.groupId.equals(g.id) && a.from.equals(me.id)) return null;
            JoinApp a = new JoinApp();
            a.groupId = g.id;
            a.from = me.id;
            a.owner = g.owner;
            a.reason = c.param("message");
            im.joinApps.add(a);
            return null;
        });
        s.on("/im/group/applications", c -> {
            User me = im.me(c);
            List<Object> list = new ArrayList<>();
            for (JoinApp a : im.joinApps) {
                Group g = s.store.groups.get(a.groupId);
                if (g == null || !g.owner.equals(me.id)) continue;
                User from = s.store.user(a.from);
                list.add(obj("groupID", a.groupId, "fromUser", a.from, "fromUserNickName", from.name(),
                        "fromUserFaceUrl", from.avatar, "toUser", g.owner, "addTime", a.time, "requestMsg", a.reason,
                        "handledMsg", a.answer, "handleStatus", a.result == 0 ? 0 : 2, "handleResult", a.result));
            }
            return obj("groupApplicationList", list);
        });
        s.on("/im/group/accept", c -> im.answerJoin(c, true));
        s.on("/im/group/refuse", c -> im.answerJoin(c, false));
    }

    /** The caller by the sig of their IM session (still valid after the app logs in again), else by the Store. */
    private User me(Call c) throws Refusal {
        Session session = sessions.get(c.exchange.getRequestHeaders().getFirst("User-Sig"));
        if (session != null && !session.ended) return st.user(session.uid);
        return c.me();
    }

    private static Map<String, Object> result(String uid, String info) {
        return obj("userID", uid, "resultCode", 0, "resultInfo", info);
    }

    private static Map<String, Object> application(User u, FriendRequest r, int type) {
        return obj("userID", u.id, "nickname", u.name(), "faceUrl", u.avatar, "addWording", r.wording, "type", type);
    }

    private Object answerFriend(Call c, boolean agree) throws Refusal {
        User me = me(c);
        String from = c.param("user_id");
        for (FriendRequest r : st.requests) {
            if (r.status == 0 && r.from.equals(from) && r.to.equals(me.id)) {
                st.answer(r, agree);
                return result(from, agree ? "friends" : "refused");
            }
        }
        throw new Refusal(404, "没有来自" + from + "的待处理好友申请");
    }

    private Object answerJoin(Call c, boolean agree) throws Refusal {
        User me = me(c);
        for (JoinApp a : joinApps) {
            if (a.result != 0 || !a.groupId.equals(c.param("group_id")) || !a.from.equals(c.param("user_id"))) continue;
            Group g = st.groups.get(a.groupId);
            if (g == null) throw new Refusal(404, "群不存在");
            if (!g.owner.equals(me.id)) throw new Refusal(403, "只有群主可以处理入群申请");
            a.result = agree ? AGREE : REFUSE;
            a.answer = c.param("reason");
            if (agree) g.members.add(a.from);
            return null;
        }
        throw new Refusal(404, "没有待处理的入群申请");
    }

    private void push(Session s, Map<String, Object> event) {
        event.put("seq", ++s.seq);
        s.queue.add(event);
    }

    /** Events after the client's seq, waiting (on the Store, whose routes all wake us) until there are some. */
    private Object events(Call c) throws Refusal {
        Session s = sessions.get(c.exchange.getRequestHeaders().getFirst("User-Sig"));
        if (s == null) throw new Refusal(401, "未登录即时通讯");
        long after = c.intParam("after", 0);
        s.queue.removeIf(e -> (long) e.get("seq") <= after);
        long deadline = System.currentTimeMillis() + Math.min(MAX_WAIT_MS, c.intParam("wait", 0));
        while (true) {
            if (!s.ended) look(s, true);
            long left = deadline - System.currentTimeMillis();
            if (!s.queue.isEmpty() || left <= 0) break;
            try {
                st.wait(left);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (s.ended && s.queue.isEmpty()) sessions.remove(s.sig);
        return new ArrayList<>(s.queue);
    }

    private static String profile(User u) {
        return u.name() + "\u0000" + u.avatar;
    }

    private static Map<String, Object> member(User u) {
        return obj("userID", u.id, "nickName", u.name(), "faceUrl", u.avatar);
    }

    private static Map<String, Object> friend(User u, String remark) {
        return obj("userID", u.id, "friendRemark", remark, "userProfile", member(u));
    }

    /** Compares the Store with what s was told; with report, the differences become events. */
    private void look(Session s, boolean report) {
        User me = st.user(s.uid);
        if (me == null) return;
        if (report && s.expire < System.currentTimeMillis() / 1000) {
            s.ended = true;
            push(s, obj("type", "sigExpired"));
            return;
        }
        // friend requests to me
        List<Object> applications = new ArrayList<>();
        for (FriendRequest r : st.requests) {
            if (r.status == 0 && r.to.equals(me.id) && s.seen.add(r)) {
                applications.add(application(st.user(r.from), r, COME_IN));
            }
        }
        if (report && !applications.isEmpty()) push(s, obj("type", "friendApplicationAdded", "applications", applications));
        // friends
        Map<String, String> friends = new HashMap<>();
        List<Object> added = new ArrayList<>(), changed = new ArrayList<>();
        for (Map.Entry<String, String> f : st.friendsOf(me.id).entrySet()) {
            User u = st.user(f.getKey());
            if (u == null) continue;
            String now = f.getValue() + "\u0000" + profile(u);
            friends.put(u.id, now);
            String before = s.friends.get(u.id);
            if (before == null) added.add(friend(u, f.getValue()));
            else if (!before.equals(now)) changed.add(friend(u, f.getValue()));
        }
        List<String> deleted = new ArrayList<>(s.friends.keySet());
        deleted.removeAll(friends.keySet());
        s.friends = friends;
        if (report && !added.isEmpty()) push(s, obj("type", "friendAdded", "friends", added));
        if (report && !deleted.isEmpty()) push(s, obj("type", "friendDeleted", "ids", deleted));
        if (report && !changed.isEmpty()) push(s, obj("type", "friendInfoChanged", "friends", changed));
        // my groups: members, profile of members, name / notice / face
        Map<String, Map<String, String>> groups = new HashMap<>();
        for (Group g : st.groups.values()) {
            if (!g.members.contains(me.id)) continue;
            Map<String, String> now = new LinkedHashMap<>();
            now.put("#name", g.name);
            now.put("#notice", g.publicMsgUrl);
            now.put("#face", g.faceUrl);
            for (String id : g.members) if (st.user(id) != null) now.put(id, profile(st.user(id)));
            groups.put(g.id, now);
            if (report) diffGroup(s, g.id, s.groups.get(g.id), now);
        }
        for (Map.Entry<String, Map<String, String>> old : s.groups.entrySet()) {
            if (groups.containsKey(old.getKey()) || !report) continue;
            Group g = st.groups.get(old.getKey());
            if (g == null) {
                push(s, obj("type", "groupDismissed", "groupID", old.getKey()));
            } else {
                push(s, obj("type", "memberLeave", "groupID", g.id, "member", member(me)));
            }
        }
        s.groups = groups;
        // requests to join my groups, and the answers to mine
        for (JoinApp a : joinApps) {
            if (a.result == 0 && a.owner.equals(me.id) && s.seen.add(a) && report) {
                push(s, obj("type", "joinApplication", "groupID", a.groupId, "member", member(st.user(a.from)),
                        "reason", a.reason));
            }
            if (a.result != 0 && a.from.equals(me.id) && s.answered.add(a) && report) {
                push(s, obj("type", "applicationProcessed", "groupID", a.groupId, "member", member(st.user(a.owner)),
                        "agree", a.result == AGREE, "reason", a.answer));
            }
        }
        // voice messages to me
        for (Message m : st.messages) {
            if (!m.receivers.contains(me.id) || !"TIMSoundElem".equals(m.kind) || !s.messages.add(m.id)) continue;
            if (!report) continue;
            User from = st.user(m.from);
            Map<String, Object> message = obj("msgID", m.id, "sender", m.from, "nickName", from == null ? "" : from.name(),
                    "faceUrl", from == null ? "" : from.avatar, "groupID", m.type == 2 ? m.to : "",
                    "timestamp", m.time / 1000, "elemType", 2,
                    "soundElem", obj("uuid", m.id, "duration", (m.durationMs + 999) / 1000));
            push(s, obj("type", "newMessage", "message", message));
        }
        // my own profile and child account
        if (report && !s.self.isEmpty() && !s.self.equals(profile(me))) {
            push(s, obj("type", "selfInfoUpdated", "user", member(me)));
        }
        s.self = profile(me);
        if (report && !me.childId.isEmpty() && !me.childId.equals(s.childId)) {
            push(s, obj("type", "customMessage", "id", "child-" + me.childId, "user", obj("userID", "administrator"),
                    "data", "child_account_login:" + me.childId));
        }
        s.childId = me.childId;
    }

    private void diffGroup(Session s, String gid, Map<String, String> before, Map<String, String> now) {
        if (before == null) {
            push(s, obj("type", "memberEnter", "groupID", gid, "members", List.of(member(st.user(s.uid)))));
            return;
        }
        List<Object> changes = new ArrayList<>(), entered = new ArrayList<>();
        int[] types = {NAME, NOTICE, FACE};
        String[] keys = {"#name", "#notice", "#face"};
        for (int i = 0; i < keys.length; i++) {
            if (!now.get(keys[i]).equals(before.get(keys[i]))) {
                changes.add(obj("type", types[i], "key", keys[i].substring(1), "value", now.get(keys[i])));
            }
        }
        for (Map.Entry<String, String> m : now.entrySet()) {
            if (m.getKey().startsWith("#")) continue;
            String old = before.get(m.getKey());
            if (old == null) entered.add(member(st.user(m.getKey())));
            else if (!old.equals(m.getValue())) {
                push(s, obj("type", "restCustomData", "groupID", gid, "data", "profile_" + m.getKey()));
            }
        }
        if (!entered.isEmpty()) push(s, obj("type", "memberEnter", "groupID", gid, "members", entered));
        for (String id : before.keySet()) {
            if (id.startsWith("#") || now.containsKey(id)) continue;
            User u = st.user(id);
            push(s, obj("type", "memberLeave", "groupID", gid, "member", u != null ? member(u) : obj("userID", id)));
        }
        if (!changes.isEmpty()) push(s, obj("type", "groupInfoChanged", "groupID", gid, "changes", changes));
    }
}

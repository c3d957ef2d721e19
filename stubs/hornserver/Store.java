/*
 * Stands in for the app backend's database: the replacement server's whole state, in memory and
 * shared by every route set (the app's HTTP API in AppRoutes and the IM side). Routes run holding
 * this object's lock (see HornServer), so plain collections do; waiters use wait()/notifyAll().
 */
package hornserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    public static final class User {
        public final String id;
        public String sig, device = "", wxCode = "", nick, avatar = "", phone = "", city = "", province = "";
        public String carName = "", carPlate = "", vin = "", flavor = "";
        public long sigExpire, vipExpire, lastSeen;
        public int vipType, carModel;
        public String childId = "";     // the child account bound to this one ("" for none)
        public double lat, lng;         // last uploaded location (0 = none)
        public boolean sameCity;        // joined the same-city speech

        User(String id) {
            this.id = id;
            this.nick = "车友" + id;
        }

        /** The name the app shows: the car name once one is set, else the nickname. */
        public String name() {
            return carName.isEmpty() ? nick : carName;
        }

        public boolean online() {
            return sig != null && System.currentTimeMillis() - lastSeen < 60_000;
        }
    }

    public static final class Group {
        public final String id;
        public String name, owner, faceUrl = "", publicMsgUrl = "";
        public String fakeId = "";      // the group number users see ("群ID") and search by
        public final Set<String> members = new LinkedHashSet<>();
        public long createTime = System.currentTimeMillis();

        Group(String id) {
            this.id = id;
        }
    }

    public static final class FriendRequest {
        public String from, to, wording = "";
        public long time = System.currentTimeMillis();
        public int status;              // 0 pending, 1 agreed, 2 refused
    }

    /** A voice message (also location voice messages and TTS items): stored for its receiver(s). */
    public static final class Message {
        public String id, from, to;     // to: a user id or a group id
        public int type = 1;            // the receiver's ContactUser type: 1 user, 2 group, 3 assistant, 4 same-city
        public int durationMs, trackId = -1;
        public boolean real;            // real-time (PCM) speech
        public String kind = "TIMSoundElem", text = "";
        public byte[] audio;
        public long time = System.currentTimeMillis();
        public double lat, lng;         // location voice messages
        public final List<String> receivers = new ArrayList<>();
    }

    /** A QR code handed out: kind login, child, self, avatar or group; scanned by another user. */
    public static final class Qr {
        public String authCode, kind, owner, target = "", scanner = "";
        public long expire;             // seconds
    }

    /** A subscription order (billing stand-in): nothing here ever marks one paid. */
    public static final class Order {
        public String outTradeNo, owner, goodsId;
        public long expire;             // seconds
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Qr> qrs = new HashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    /** phone -> {code, uid, expire millis} of the last SMS code sent */
    public final Map<String, String[]> smsCodes = new HashMap<>();
    /** chat key -> users sharing their location in that chat */
    public final Map<String, Set<String>> sharing = new HashMap<>();
    /** uid -> (speech item id -> time it was deleted from the speech list) */
    public final Map<String, Map<String, Long>> hidden = new HashMap<>();
    public final List<String> operateEvents = new ArrayList<>();
    /** uid -> (friend uid -> remark) */
    public final Map<String, Map<String, String>> friends = new HashMap<>();
    public final List<FriendRequest> requests = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    private int nextUser = 10001, nextGroup = 1, nextMsg = 1;

    public User newUser() {
        User u = new User(String.valueOf(nextUser++));
        users.put(u.id, u);
        return u;
    }

    public User user(String id) {
        return id == null ? null : users.get(id);
    }

    public User bySig(String sig) {
        if (sig == null || sig.isEmpty()) return null;
        for (User u : users.values()) if (sig.equals(u.sig) && u.sigExpire > System.currentTimeMillis() / 1000) return u;
        return null;
    }

    public Map<String, String> friendsOf(String uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    public boolean areFriends(String a, String b) {
        return friendsOf(a).containsKey(b);
    }

    public void befriend(String a, String b) {
        friendsOf(a).putIfAbsent(b, "");
        friendsOf(b).putIfAbsent(a, "");
    }

    public void unfriend(String a, String b) {
        friendsOf(a).remove(b);
        friendsOf(b).remove(a);
    }

    /** A pending request from -> to; a request the other way already pending makes them friends. */
    public FriendRequest requestFriend(String from, String to, String wording) {
        for (FriendRequest r : requests) {
            if (r.status == 0 && r.from.equals(to) && r.to.equals(from)) {
                answer(r, true);
                return r;
            }
            if (r.status == 0 && r.from.equals(from) && r.to.equals(to)) return r;
        }
        FriendRequest r = new FriendRequest();
        r.from = from;
        r.to = to;
        r.wording = wording == null ? "" : wording;
        requests.add(r);
        return r;
    }

    public void answer(FriendRequest r, boolean agree) {
        r.status = agree ? 1 : 2;
        if (agree) befriend(r.from, r.to);
    }

    public Group newGroup(String owner, String name) {
        Group g = new Group("G" + nextGroup);
        g.fakeId = String.valueOf(600000 + nextGroup++);
        g.owner = owner;
        g.name = name;
        g.members.add(owner);
        groups.put(g.id, g);
        return g;
    }

    public Message newMessage(String from, String to, int type) {
        Message m = new Message();
        m.id = "M" + (nextMsg++);
        m.from = from;
        m.to = to;
        m.type = type;
        messages.add(m);
        return m;
    }

    public Message message(String id) {
        for (Message m : messages) if (m.id.equals(id)) return m;
        return null;
    }
}

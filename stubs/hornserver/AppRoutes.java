/*
 * Stands in for the app backend's HTTP API: every call of the app's net layer (net.api.* and
 * AppApiImpl), with real logic on the Store. Billing is a stand-in: orders stay unpaid, nothing
 * here can mark one paid. SMS is a stand-in: the code is printed on the console.
 */
package hornserver;

import hornserver.HornServer.Call;
import hornserver.HornServer.Refusal;
import hornserver.Store.User;

import hornserver.Store.Group;
import hornserver.Store.Message;
import hornserver.Store.Order;
import hornserver.Store.Qr;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import static hornserver.HornServer.obj;

final class AppRoutes {
    private static final long SIG_LIFETIME_S = 7 * 24 * 3600;
    private static final long QR_LIFETIME_S = 300, ORDER_LIFETIME_S = 900, SMS_LIFETIME_MS = 300_000;
    private static final int NAME_MAX = 16, PAGE = 20, NEAR_M = 1000, SAME_CITY_M = 50_000;
    private static final String ASSISTANT_ID = "123456", SAME_CITY_ID = "100002";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] JOKES = {
            "为什么汽车从不迷路？因为它总是有方向盘。",
            "我的喇叭坏了，它现在只会沉默是金。",
            "停着的车讲笑话叫什么？怠速喜剧演员。"};
    private static final Object[][] GOODS = {
            {"vip_month", 1500, "1个月", "月度会员", 31}, {"vip_quarter", 4000, "3个月", "季度会员", 92},
            {"vip_year", 12800, "12个月", "年度会员", 366}};

    private AppRoutes() {
    }

    static void install(HornServer s) {
        Store st = s.store;
        // ---- account ----
        s.on("/login/device", c -> {
            String sign = c.param("user_sign");
            User u;
            if (!sign.isEmpty()) {
                u = st.bySig(sign);
                if (u == null) throw new Refusal(401, "登录已失效，请重新登录");
            } else {
                u = device(st, c.param("unique_id"));
                u.flavor = c.param("flavor");
            }
            return login(u);
        });
        s.on("/login/wx", c -> {
            String code = c.param("code");
            if (code.isEmpty()) throw new Refusal(400, "缺少微信授权码");
            User u = null;
            for (User x : st.users.values()) if (code.equals(x.wxCode)) u = x;
            if (u == null) {
                u = st.newUser();
                u.wxCode = code;
            }
            return login(u);
        });
        s.on("/logout", c -> {
            User u = c.me();
            u.sig = null;
            u.lastSeen = 0;
            return null;
        });
        s.on("/account/child/exit", c -> {
            User me = c.me();
            if (me.childId.isEmpty()) {
                for (User x : st.users.values()) if (me.id.equals(x.childId)) x.childId = "";
            }
            me.childId = "";
            return null;
        });
        s.on("/sms/send", c -> {
            User me = c.me();
            String phone = c.param("phone");
            if (!phone.matches("1\\d{10}")) throw new Refusal(400, "手机号格式不正确");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            st.smsCodes.put(phone, new String[]{code, me.id, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME_MS)});
            HornServer.log("SMS to " + phone + ": verification code " + code);
            return null;
        });
        s.on("/sms/verify", c -> {
            User me = c.me();
            String[] sent = st.smsCodes.get(c.param("phone"));
            if (sent == null || !sent[1].equals(me.id) || Long.parseLong(sent[2]) < System.currentTimeMillis()) {
                throw new Refusal(403, "验证码已失效，请重新获取");
            }
            if (!sent[0].equals(c.param("code"))) throw new Refusal(402, "验证码错误");
            st.smsCodes.remove(c.param("phone"));
            for (User x : st.users.values()) if (c.param("phone").equals(x.phone)) x.phone = "";
            me.phone = c.param("phone");
            return account(me);
        });
        s.on("/car/config", c -> {
            // sent once the car's VIN is read, before the device login that uses the VIN as its unique id
            String sig = c.exchange.getRequestHeaders().getFirst("User-Sig");
            User me = sig == null || sig.isEmpty() ? device(st, c.param("vin_code")) : c.me();
            me.vin = c.param("vin_code");
            me.carModel = c.intParam("car_model", 0);
            me.flavor = c.param("flavor");
            return account(me);
        });
        s.on("/car/info", c -> {
            User me = c.me();
            if (c.params.containsKey("car_nickname")) me.carName = c.param("car_nickname");
            if (c.params.containsKey("car_plate")) me.carPlate = c.param("car_plate");
            return null;
        });
        s.on("/app/config", c -> config());
        s.on("/operate/upload", c -> {
            st.operateEvents.add(c.me().id + ":" + c.param("event_id") + ":" + c.param("event_type"));
            return null;
        });
        // ---- users and friends ----
        s.on("/user/find", c -> {
            User me = c.me();
            String k = c.param("keyword").trim();
            List<Object> list = new ArrayList<>();
            if (!k.isEmpty()) for (User u : st.users.values()) {
                if (u.id.equals(k) || u.phone.equals(k) || u.nick.contains(k)) list.add(contact(st, me, u));
            }
            return obj("user_list", list);
        });
        s.on("/user/profile", c -> {
            User me = c.me();
            Map<String, Object> map = new LinkedHashMap<>();
            for (String id : ids(c.param("uids"))) {
                User u = st.user(id);
                if (u != null) map.put(id, userInfo(u, st.friendsOf(me.id).get(id)));
                // the same-city speech is a channel the talk/join answer names like a user
                else if (SAME_CITY_ID.equals(id)) map.put(id, obj("v2x_id", id, "nick_name", "同城对讲", "type", 1));
            }
            return obj("user_info", map);
        });
        s.on("/user/state", c -> {
            c.me();
            Map<String, Object> map = new LinkedHashMap<>();
            for (String id : ids(c.param("uids"))) {
                User u = st.user(id);
                map.put(id, u != null && u.online() ? "online" : "offline");
            }
            return obj("login_status", map);
        });
        s.on("/friend/add", c -> {
            User me = c.me();
            User u = other(st, me, c.param("uid"));
            if (!st.areFriends(me.id, u.id)) st.requestFriend(me.id, u.id, "");
            return obj("user_list", List.of(contact(st, me, u)));
        });
        s.on("/friend/delete", c -> {
            User me = c.me();
            String id = c.param("uid");
            if (st.areFriends(me.id, id)) st.unfriend(me.id, id);
            else if (st.groups.containsKey(id) && st.groups.get(id).members.contains(me.id)) leave(st, st.groups.get(id), me.id);
            else throw new Refusal(404, "好友或群不存在");
            return null;
        });
        s.on("/friend/list", c -> {
            User me = c.me();
            List<Object> list = new ArrayList<>();
            for (String id : st.friendsOf(me.id).keySet()) list.add(contact(st, me, st.user(id)));
            return obj("has_more", false, "friends_list", list);
        });
        s.on("/friend/remark", c -> {
            User me = c.me();
            String id = c.param("uid"), remark = c.param("remark");
            if (!st.areFriends(me.id, id)) throw new Refusal(126, "只能修改好友的备注");
            if (remark.length() > NAME_MAX) throw new Refusal(50004, "备注过长");
            st.friendsOf(me.id).put(id, remark);
            return null;
        });
        // ---- groups ----
        s.on("/group/create", c -> {
            User me = c.me();
            List<String> names = new ArrayList<>(List.of(me.nick));
            Set<String> members = new TreeSet<>();
            for (String id : ids(c.param("user_ids"))) {
                User u = st.user(id);
                if (u != null && !u.id.equals(me.id) && members.add(u.id)) names.add(u.nick);
            }
            if (members.isEmpty()) throw new Refusal(400, "请选择群成员");
            String name = c.param("group_name").trim();
            if (name.length() > NAME_MAX) throw new Refusal(50004, "群名称过长");
            Group g = st.newGroup(me.id, name.isEmpty() ? String.join(", ", names) : name);
            g.members.addAll(members);
            return group(st, g, me.id);
        });
        s.on("/group/find", c -> {
            User me = c.me();
            String k = c.param("keyword").trim();
            List<Object> list = new ArrayList<>();
            if (!k.isEmpty()) for (Group g : st.groups.values()) {
                if (g.id.equals(k) || g.fakeId.equals(k) || g.name.contains(k)) list.add(group(st, g, me.id));
            }
            return obj("user_list", list);
        });
        s.on("/group/list", c -> {
            User me = c.me();
            List<Object> list = new ArrayList<>();
            for (Group g : st.groups.values()) if (g.members.contains(me.id)) list.add(group(st, g, me.id));
            return obj("group_list", list, "group_total", list.size());
        });
        s.on("/group/info", c -> {
            User me = c.me();
            Group g = group(st, c.param("group_id"));
            return obj("group_list", obj(g.id, group(st, g, me.id)));
        });
        s.on("/group/rename", c -> {
            Group g = member(st, c, c.me());
            String name = c.param("group_name").trim();
            if (name.isEmpty()) throw new Refusal(400, "请输入群名称");
            if (name.length() > NAME_MAX) throw new Refusal(50004, "群名称过长");
            g.name = name;
            return null;
        });
        s.on("/group/members/add", c -> {
            User me = c.me();
            Group g = member(st, c, me);
            if (!g.owner.equals(me.id)) throw new Refusal(125, "只有群主可以邀请成员");
            int added = 0;
            for (String id : ids(c.param("member_ids"))) if (st.user(id) != null && g.members.add(id)) added++;
            if (added == 0) throw new Refusal(400, "没有新成员");
            return null;
        });
        s.on("/group/members/delete", c -> {
            User me = c.me();
            Group g = member(st, c, me);
            if (!g.owner.equals(me.id)) throw new Refusal(403, "只有群主可以移除成员");
            for (String id : ids(c.param("member_ids"))) if (!id.equals(g.owner)) g.members.remove(id);
            return null;
        });
        s.on("/group/exit", c -> {
            User me = c.me();
            leave(st, member(st, c, me), me.id);
            return null;
        });
        s.on("/group/destroy", c -> {
            User me = c.me();
            Group g = member(st, c, me);
            if (!g.owner.equals(me.id)) throw new Refusal(403, "只有群主可以解散群");
            st.groups.remove(g.id);
            return null;
        });
        s.on("/group/qr", c -> {
            User me = c.me();
            return qr(st, "group", me.id, member(st, c, me).id);
        });
        s.on("/group/public_msg", c -> {
            User me = c.me();
            Group g = member(st, c, me);
            if (!g.owner.equals(me.id)) throw new Refusal(403, "只有群主可以设置群公告");
            Message m = voice(st, c, me, g.id, 2, "audio_file");
            m.kind = "public";
            m.receivers.addAll(g.members);
            m.receivers.remove(me.id);
            g.publicMsgUrl = url(c, m);
            return null;
        });
        // ---- speech ----
        s.on("/msg/send", c -> {
            User me = c.me();
            int type = c.intParam("type", 1);
            List<String> receivers = receivers(st, me, c.param("peer_id"), type); // a refused send stores nothing
            Message m = voice(st, c, me, c.param("peer_id"), type, "audio_file");
            m.real = c.intParam("real_speech", 0) == 1;
            m.durationMs = c.intParam("duration", 0);
            m.receivers.addAll(receivers);
            return null;
        });
        s.on("/msg/pcm", c -> {
            User me = c.me();
            int track = c.intParam("track_id", 0), type = c.intParam("type", 1);
            byte[] pcm = c.files.getOrDefault("pcm_file", new byte[0]);
            Message m = null;
            for (Message x : st.messages) if (x.kind.equals("pcm") && x.from.equals(me.id) && x.to.equals(c.param("peer_id"))) m = x;
            if (track == 0 || m == null || m.trackId != track - 1) {
                if (track != 0) throw new Refusal(409, "语音分段" + track + "顺序错误");
                List<String> receivers = receivers(st, me, c.param("peer_id"), type);
                m = st.newMessage(me.id, c.param("peer_id"), type);
                m.real = true;
                m.kind = "pcm";
                m.audio = new byte[0];
                m.receivers.addAll(receivers);
            }
            byte[] all = new byte[m.audio.length + pcm.length];
            System.arraycopy(m.audio, 0, all, 0, m.audio.length);
            System.arraycopy(pcm, 0, all, m.audio.length, pcm.length);
            m.audio = all;
            m.trackId = track;
            m.durationMs = c.intParam("duration", 0) * 1000; // seconds so far
            return null;
        });
        s.raw("/files/", ex -> {
            Message m;
            synchronized (st) {
                m = st.message(ex.getRequestURI().getPath().substring("/files/".length()));
            }
            HornServer.log("GET " + ex.getRequestURI().getPath() + " -> " + (m == null ? 404 : 200));
            if (m == null || m.audio == null) HornServer.send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else HornServer.send(ex, 200, m.kind.equals("pcm") ? "application/octet-stream" : "audio/amr", m.audio);
            ex.close();
        });
        s.on("/speech/list", c -> {
            User me = c.me();
            Map<String, Map<String, Object>> items = new LinkedHashMap<>();
            for (String id : st.friendsOf(me.id).keySet()) items.put(id, contact(st, me, st.user(id)));
            for (Group g : st.groups.values()) if (g.members.contains(me.id)) items.put(g.id, group(st, g, me.id));
            for (Message m : st.messages) {
                if (m.type != 1) continue;
                String peer = m.from.equals(me.id) ? m.to : m.receivers.contains(me.id) ? m.from : null;
                if (peer != null && !items.containsKey(peer) && st.user(peer) != null) items.put(peer, contact(st, me, st.user(peer)));
            }
            Map<String, Long> hidden = st.hidden.getOrDefault(me.id, Map.of());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : items.entrySet()) {
                long t = (Long) e.getValue().get("msg_time");
                if (!hidden.containsKey(e.getKey()) || t > hidden.get(e.getKey())) list.add(e.getValue());
            }
            list.sort((a, b) -> Long.compare((Long) b.get("msg_time"), (Long) a.get("msg_time")));
            return obj("has_more", false, "time_stamp", System.currentTimeMillis() / 1000, "start_index", 0,
                    "top_time_stamp", 0, "top_start_index", 0, "talk_list", list);
        });
        s.on("/speech/delete", c -> {
            st.hidden.computeIfAbsent(c.me().id, k -> new LinkedHashMap<>()).put(c.param("id"), System.currentTimeMillis() / 1000);
            return null;
        });
        s.on("/speech/msgs", c -> {
            User me = c.me();
            String peer = c.param("friend_id");
            long max = c.param("max_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.param("max_time"));
            List<Message> list = new ArrayList<>();
            for (Message m : st.messages) {
                boolean between = m.type == 1 && (m.from.equals(me.id) && m.to.equals(peer) || m.from.equals(peer) && m.to.equals(me.id));
                if (between && m.time / 1000 <= max && !m.id.equals(c.param("last_msg_key"))) list.add(m);
            }
            return history(st, c, me, list);
        });
        s.on("/speech/group_msgs", c -> {
            User me = c.me();
            Group g = member(st, c, me);
            int seq = c.param("req_msg_seq").isEmpty() ? Integer.MAX_VALUE : c.intParam("req_msg_seq", Integer.MAX_VALUE);
            List<Message> list = new ArrayList<>();
            for (Message m : st.messages) {
                if (m.to.equals(g.id) && Integer.parseInt(m.id.substring(1)) < seq) list.add(m);
            }
            return history(st, c, me, list);
        });
        s.on("/tts/joke", c -> {
            User me = c.me();
            boolean toGroup = !c.param("group_id").isEmpty();
            String to = toGroup ? c.param("group_id") : c.param("user_id");
            Message m = st.newMessage(ASSISTANT_ID, to, toGroup ? 2 : c.intParam("type", 1));
            m.kind = "tts";
            m.text = JOKES[RANDOM.nextInt(JOKES.length)];
            if (toGroup) m.receivers.addAll(member(st, c, me).members);
            else m.receivers.addAll(List.of(me.id, other(st, me, to).id));
            return null;
        });
        s.on("/speech/same_city", c -> {
            User me = c.me();
            if (me.lat == 0 && me.lng == 0) throw new Refusal(400, "位置未知，请先上传位置");
            me.sameCity = true;
            return null;
        });
        s.on("/talk/join", c -> {
            User me = c.me();
            int type = c.intParam("type", 1);
            if (type == 2) {
                Group room = null;
                for (Group g : st.groups.values()) if (g.name.startsWith("组队对讲") && g.members.size() < 10) room = g;
                if (room == null) room = st.newGroup(me.id, "组队对讲");
                room.members.add(me.id);
                return obj("peer_id", room.id, "type", 2);
            }
            if (type == 4) {
                me.sameCity = true;
                return obj("peer_id", SAME_CITY_ID, "type", 4);
            }
            for (User u : st.users.values()) {
                if (!u.id.equals(me.id) && u.online() && !st.areFriends(me.id, u.id)) return obj("peer_id", u.id, "type", 1);
            }
            throw new Refusal(404, "暂时没有可对讲的人");
        });
        // ---- location ----
        s.on("/location/upload", c -> {
            User me = c.me();
            double lat = c.doubleParam("latitude"), lng = c.doubleParam("longitude");
            if (!validLocation(lat, lng)) throw new Refusal(400, "位置无效");
            me.lat = lat;
            me.lng = lng;
            return null;
        });
        s.on("/location/chat", c -> {
            User me = c.me();
            Set<String> sharers = st.sharing.computeIfAbsent(chatKey(st, c, me), k -> new HashSet<>());
            sharers.add(me.id);
            Map<String, Object> geo = new LinkedHashMap<>();
            for (String id : sharers) {
                User u = st.user(id);
                if (u.lat != 0 || u.lng != 0) geo.put(id, obj("latitude", u.lat, "longitude", u.lng));
            }
            return obj("geo_info", geo);
        });
        s.on("/location/chat/delete", c -> {
            User me = c.me();
            Set<String> sharers = st.sharing.get(chatKey(st, c, me));
            if (sharers != null) sharers.remove(me.id);
            return null;
        });
        s.on("/location/msg", c -> {
            User me = c.me();
            double lat = c.doubleParam("latitude"), lng = c.doubleParam("longitude");
            byte[] audio = c.files.get("audio_file");
            if (!validLocation(lat, lng) || audio == null || audio.length == 0) {
                throw new Refusal(129, "位置消息需要有效的位置和录音");
            }
            int type = c.intParam("type", 1);
            List<String> receivers = receivers(st, me, c.param("peer_id"), type);
            Message m = voice(st, c, me, c.param("peer_id"), type, "audio_file");
            m.kind = "location";
            m.durationMs = c.intParam("duration", 0);
            m.lat = lat;
            m.lng = lng;
            m.receivers.addAll(receivers);
            return null;
        });
        s.on("/location/msg/list", c -> {
            User me = c.me();
            boolean toGroup = c.intParam("type", 1) == 2;
            String peer = toGroup ? c.param("group_id") : c.param("peer_id");
            if (toGroup) member(st, c, me);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Object> list = new ArrayList<>();
            for (Message m : st.messages) {
                if (!m.kind.equals("location")) continue;
                boolean in = toGroup ? m.to.equals(peer)
                        : m.from.equals(me.id) && m.to.equals(peer) || m.from.equals(peer) && m.to.equals(me.id);
                if (in) list.add(obj("send_v2x_id", m.from, "group_id", toGroup ? peer : "", "type", m.type,
                        "url", url(c, m), "range", NEAR_M, "latitude", m.lat, "longitude", m.lng,
                        "create_time", fmt.format(new Date(m.time))));
            }
            return obj("location_msg_list", list);
        });
        s.on("/horn/tip", c -> {
            User me = c.me();
            if (me.lat == 0 && me.lng == 0) throw new Refusal(400, "位置未知，请先上传位置");
            Message m = null;
            for (User u : st.users.values()) {
                if (u == me || !u.online() || (u.lat == 0 && u.lng == 0) || distance(me, u) > NEAR_M) continue;
                if (m == null) {
                    m = st.newMessage(me.id, "", 1);
                    m.kind = "tip";
                    m.text = c.param("direction");
                }
                m.receivers.add(u.id);
            }
            if (m == null) throw new Refusal(116, "附近没有人");
            return null;
        });
        // ---- QR codes ----
        s.on("/qr/login", c -> qr(st, "login", c.me().id, ""));
        s.on("/qr/child", c -> qr(st, "child", c.me().id, ""));
        s.on("/qr/self", c -> qr(st, "self", c.me().id, ""));
        s.on("/qr/avatar", c -> qr(st, "avatar", c.me().id, ""));
        s.on("/qr/poll", c -> {
            User me = c.me();
            Qr q = st.qrs.get(c.param("auth_code"));
            if (q == null || !q.owner.equals(me.id)) throw new Refusal(404, "二维码不存在");
            if (q.scanner.isEmpty() && q.expire < System.currentTimeMillis() / 1000) throw new Refusal(203, "二维码已过期");
            if (q.scanner.isEmpty()) throw new Refusal(202, "等待扫码");
            return contact(st, me, st.user(q.scanner));
        });
        // Scanning is done by the phone side (another user), not by this app; the avatar QR takes the avatar_url.
        s.on("/qr/scan", c -> {
            User me = c.me();
            Qr q = st.qrs.get(c.param("auth_code"));
            if (q == null || q.expire < System.currentTimeMillis() / 1000) throw new Refusal(203, "二维码已过期");
            if (!q.scanner.isEmpty() || q.owner.equals(me.id)) throw new Refusal(409, "二维码已被使用");
            User owner = st.user(q.owner);
            switch (q.kind) {
                case "login": me.childId = owner.id; break;
                case "child": owner.childId = me.id; break;
                case "self": st.requestFriend(me.id, owner.id, "QR code"); break;
                case "avatar": owner.avatar = c.param("avatar_url"); break;
                case "group": st.groups.get(q.target).members.add(me.id); break;
                default: break;
            }
            q.scanner = me.id;
            return null;
        });
        // ---- VIP subscription (billing stand-in: orders stay unpaid) ----
        s.on("/subscribe/goods", c -> {
            c.me();
            List<Object> list = new ArrayList<>();
            for (Object[] g : GOODS) list.add(obj("goods_id", g[0], "price", g[1], "goods_name", g[2], "sub_name", g[3]));
            return obj("goods_list", list);
        });
        s.on("/subscribe/qr", c -> {
            User me = c.me();
            boolean known = false;
            for (Object[] g : GOODS) known |= g[0].equals(c.param("goods_id"));
            if (!known) throw new Refusal(404, "商品不存在");
            Order o = new Order();
            o.outTradeNo = "T" + System.currentTimeMillis() + RANDOM.nextInt(1000);
            o.owner = me.id;
            o.goodsId = c.param("goods_id");
            o.expire = System.currentTimeMillis() / 1000 + ORDER_LIFETIME_S;
            st.orders.put(o.outTradeNo, o);
            return obj("qrcode", qrImage("horn-pay:" + o.outTradeNo), "out_trade_no", o.outTradeNo, "expire_time", o.expire);
        });
        s.on("/subscribe/order", c -> {
            User me = c.me();
            Order o = st.orders.get(c.param("out_trade_no"));
            if (o == null || !o.owner.equals(me.id)) throw new Refusal(404, "订单不存在");
            return obj("pay_status", false, "out_trade_no", o.outTradeNo, "vip_expires_time", me.vipExpire, "vip_type", me.vipType);
        });
    }

    /** Answers the Account with its user sig: the one still valid, else a fresh one. */
    static Map<String, Object> login(User u) {
        if (u.sig == null || u.sigExpire <= System.currentTimeMillis() / 1000) {
            u.sig = "sig-" + u.id + "-" + Long.toHexString(RANDOM.nextLong());
            u.sigExpire = System.currentTimeMillis() / 1000 + SIG_LIFETIME_S;
        }
        u.lastSeen = System.currentTimeMillis();
        return account(u);
    }

    /** The user of a device (its unique id), made on its first call. */
    private static User device(Store st, String device) throws Refusal {
        if (device.isEmpty()) throw new Refusal(400, "缺少设备标识");
        for (User x : st.users.values()) if (device.equals(x.device)) return x;
        User u = st.newUser();
        u.device = device;
        return u;
    }

    static Map<String, Object> account(User u) {
        return obj("v2x_id", u.id, "user_sig", u.sig, "user_sig_expire", u.sigExpire,
                "car_nickname", u.carName, "car_plate", u.carPlate, "avatar_url", u.avatar,
                "bind_phone", u.phone, "is_free_user", u.vipExpire <= System.currentTimeMillis() / 1000,
                "vip_expires_time", u.vipExpire, "vip_type", u.vipType, "vin_code", u.vin,
                "child_v2x_id", u.childId.isEmpty() ? 0 : Integer.parseInt(u.childId));
    }

    static Map<String, Object> userInfo(User u, String remark) {
        return obj("v2x_id", u.id, "nick_name", u.name(), "city", u.city,
                "province", u.province, "avatar_url", u.avatar, "bind_phone", u.phone, "type", 1,
                "remark", remark == null ? "" : remark);
    }

    /** A user as the viewer sees it (ContactUser JSON). */
    static Map<String, Object> contact(Store st, User viewer, User u) {
        boolean mine = st.areFriends(viewer.id, u.id);
        long last = 0;
        for (Message m : st.messages) {
            if (m.type == 1 && (m.from.equals(viewer.id) && m.to.equals(u.id) || m.from.equals(u.id) && m.to.equals(viewer.id))) {
                last = m.time / 1000;
            }
        }
        return obj("v2x_id", u.id, "user_info", userInfo(u, st.friendsOf(viewer.id).get(u.id)), "add_time", "",
                "friend_type", mine ? 3 : 0, "in_black_list", false, "is_top_flag", false, "msg_time", last, "type", 1);
    }

    /** A group as the viewer sees it (ContactUser JSON of type 2, with its members and roles). */
    static Map<String, Object> group(Store st, Group g, String viewer) {
        List<Object> members = new ArrayList<>();
        for (String id : g.members) {
            Map<String, Object> m = contact(st, st.user(viewer), st.user(id));
            m.put("role", id.equals(g.owner) ? "Owner" : "Member");
            members.add(m);
        }
        long last = g.createTime / 1000;
        for (Message m : st.messages) if (m.to.equals(g.id)) last = m.time / 1000;
        return obj("group_id", g.id, "group_fake_id", g.fakeId, "group_name", g.name, "face_url", g.faceUrl, "type", 2,
                "member_list", members, "role", g.owner.equals(viewer) ? "Owner" : "Member",
                "friend_type", g.members.contains(viewer) ? 3 : 0, "msg_time", last, "display_location_msg", true);
    }

    /**
     * The app config; -Dhorn.map.type=1 names the Tencent map instead of AMap (0). The operator's
     * banner: -Dhorn.operate.img=<image url> shows it, -Dhorn.operate.url=<link> is opened on a tap.
     */
    static Map<String, Object> config() {
        String img = System.getProperty("horn.operate.img", "");
        return obj("volume", 8,
                "operate", obj("img", img, "url", System.getProperty("horn.operate.url", ""), "display", !img.isEmpty(),
                        "event_id", img.isEmpty() ? 0 : 1, "event_enum", img.isEmpty() ? "none" : "click"),
                "plus", obj("version", 1, "option", List.of(
                        obj("name", "组队对讲", "icon", "", "attr", "", "args", obj("type", 2)),
                        obj("name", "同城对讲", "icon", "", "attr", "location", "args", obj("type", 4)),
                        obj("name", "青角", "icon", "", "attr", "bluehorn", "args", obj("type", 0)))),
                "profile", obj("child_title", "子账号", "child_subtitle", "扫码绑定子账号",
                        "child_mid_title", "未绑定", "child_mid_active_title", "已绑定",
                        "child_mid_active_subtitle", "点击解绑",
                        "subscribe_slogan", "开通会员，畅享全部功能", "subscribe_time", "有效期"),
                "audio_toast", "音频通道被占用", "map_type", Integer.getInteger("horn.map.type", 0));
    }

    private static Map<String, Object> history(Store st, Call c, User me, List<Message> list) {
        int from = Math.max(0, list.size() - PAGE);
        List<Object> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= from; i--) {
            Message m = list.get(i);
            User sender = st.user(m.from), to = st.user(m.to);
            out.add(obj("from_v2x_id", m.from, "from_user_info", sender == null ? null : userInfo(sender, null),
                    "to_v2x_id", m.to, "to_user_info", to == null ? null : userInfo(to, null),
                    "msg_body", obj("msg_type", m.kind.equals("tts") ? "TIMTextElem" : "TIMSoundElem",
                            "msg_content", m.kind.equals("tts") ? m.text : url(c, m), "msg_second", m.durationMs / 1000),
                    "msg_time", m.time / 1000, "is_self_send", m.from.equals(me.id), "msg_id", m.id));
        }
        Message oldest = list.isEmpty() ? null : list.get(from);
        return obj("has_more", from > 0, "last_msg_time", oldest == null ? "" : String.valueOf(oldest.time / 1000),
                "last_msg_key", oldest == null ? "" : oldest.id, "message_list", out);
    }

    private static Message voice(Store st, Call c, User me, String to, int type, String part) throws Refusal {
        byte[] audio = c.files.get(part);
        if (audio == null || audio.length == 0) throw new Refusal(400, "缺少录音");
        if (to.isEmpty()) throw new Refusal(400, "缺少接收方");
        Message m = st.newMessage(me.id, to, type);
        m.audio = audio;
        return m;
    }

    /** Who gets a message sent to `to` as ContactUser type `type`. */
    private static List<String> receivers(Store st, User me, String to, int type) throws Refusal {
        List<String> out = new ArrayList<>();
        if (type == 2) {
            Group g = st.groups.get(to);
            if (g == null || !g.members.contains(me.id)) throw new Refusal(403, "你不是该群成员");
            out.addAll(g.members);
            out.remove(me.id);
        } else if (SAME_CITY_ID.equals(to)) {
            for (User u : st.users.values()) if (u != me && u.sameCity && distance(me, u) <= SAME_CITY_M) out.add(u.id);
        } else if (!ASSISTANT_ID.equals(to)) {
            out.add(other(st, me, to).id);
        }
        return out;
    }

    private static String chatKey(Store st, Call c, User me) throws Refusal {
        if ("2".equals(c.param("type"))) return "g:" + member(st, c, me).id;
        String peer = other(st, me, c.param("peer_id")).id;
        return me.id.compareTo(peer) < 0 ? me.id + ":" + peer : peer + ":" + me.id;
    }

    private static void leave(Store st, Group g, String uid) {
        g.members.remove(uid);
        if (g.members.isEmpty()) st.groups.remove(g.id);
        else if (g.owner.equals(uid)) g.owner = g.members.iterator().next();
    }

    private static User other(Store st, User me, String id) throws Refusal {
        User u = st.user(id);
        if (u == null) throw new Refusal(404, "用户不存在");
        if (u == me) throw new Refusal(400, "不能对自己操作");
        return u;
    }

    private static Group group(Store st, String id) throws Refusal {
        Group g = st.groups.get(id);
        if (g == null) throw new Refusal(404, "群不存在");
        return g;
    }

    private static Group member(Store st, Call c, User me) throws Refusal {
        Group g = group(st, c.param("group_id"));
        if (!g.members.contains(me.id)) throw new Refusal(403, "你不是该群成员");
        return g;
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : list.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private static String url(Call c, Message m) {
        return c.base() + "files/" + m.id;
    }

    private static boolean validLocation(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }

    /** Metres between two users' last locations (haversine). */
    static double distance(User a, User b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static Map<String, Object> qr(Store st, String kind, String owner, String target) {
        Qr q = new Qr();
        q.authCode = Long.toHexString(RANDOM.nextLong());
        q.kind = kind;
        q.owner = owner;
        q.target = target;
        q.expire = System.currentTimeMillis() / 1000 + QR_LIFETIME_S;
        st.qrs.put(q.authCode, q);
        return obj("qr_code", qrImage("horn://" + kind + "/" + q.authCode), "expire_time", q.expire, "auth_code", q.authCode);
    }

    /** "data:image/png;base64,<png>" of a QR code for text (zxing encodes, a plain PNG writer draws). */
    static String qrImage(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(bits));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BitMatrix bits) {
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) img.getRaster().setSample(x, y, 0, bits.get(x, y) ? 0 : 255);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

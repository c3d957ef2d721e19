/*
 * Stands in for the app backend's HTTP API: every call of the app's net layer (net.api.* and
 * AppApiImpl), with real logic on the Store. Billing is a stand-in: orders stay unpaid, nothing
 * here can mark one paid. SMS is a stand-in: the code is printed on the console.
 */
package hornserver;

import hornserver.HornServer.Call;
import hornserver.HornServer.Refusal;
import hornserver.Store.User;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static hornserver.HornServer.obj;

final class AppRoutes {
    private static final long SIG_LIFETIME_S = 7 * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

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
                if (u == null) throw new Refusal(401, "user sig invalid or expired");
            } else {
                String device = c.param("unique_id");
                if (device.isEmpty()) throw new Refusal(400, "unique_id missing");
                u = null;
                for (User x : st.users.values()) if (device.equals(x.device)) u = x;
                if (u == null) {
                    u = st.newUser();
                    u.device = device;
                }
                u.flavor = c.param("flavor");
            }
            return login(u);
        });
        s.on("/login/wx", c -> {
            String code = c.param("code");
            if (code.isEmpty()) throw new Refusal(400, "code missing");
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
    }

    /** Issues a fresh user sig and answers the Account. */
    static Map<String, Object> login(User u) {
        u.sig = "sig-" + u.id + "-" + Long.toHexString(RANDOM.nextLong());
        u.sigExpire = System.currentTimeMillis() / 1000 + SIG_LIFETIME_S;
        u.lastSeen = System.currentTimeMillis();
        return account(u);
    }

    static Map<String, Object> account(User u) {
        return obj("v2x_id", u.id, "user_sig", u.sig, "user_sig_expire", u.sigExpire,
                "car_nickname", u.carName, "car_plate", u.carPlate, "avatar_url", u.avatar,
                "bind_phone", u.phone, "is_free_user", u.vipExpire <= System.currentTimeMillis() / 1000,
                "vip_expires_time", u.vipExpire, "vip_type", u.vipType, "vin_code", u.vin,
                "child_v2x_id", u.childId.isEmpty() ? 0 : Integer.parseInt(u.childId));
    }
}

/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The connection to the server: form POSTs in the server's envelope, signed by the "User-Sig"
 * header, and one thread that long-polls im/events and hands each event to the listeners on the
 * main thread. The server's address is the app's API base: the system property horn.api.base,
 * else the app's string resource api_base_url.
 */
final class IMClient {

    /**
     * These two negative codes belong to this client alone, whereas the IM SDK reports network
     * failures and invalid parameters with its own positive error codes.
     */
    static final int NETWORK_ERROR = -1;
    static final int INVALID_PARAMETERS = -2;
    private static final String BASE_URL_PROPERTY = "horn.api.base";
    private static final int POLL_WAIT_MS = 20000;
    private static final IMClient INSTANCE = new IMClient();

    static final Gson GSON = new Gson();

    final CopyOnWriteArrayList<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<V2TIMFriendshipListener> friendshipListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "IMClient");
        t.setDaemon(true);
        return t;
    });
    private Context context;
    volatile String userSig;
    private volatile Thread poller;

    static IMClient get() {
        return INSTANCE;
    }

    static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One pushed event; which fields are set depends on type. */
    static final class Event {
        long seq;
        String type;
        String id;
        String groupID;
        String reason;
        String data;
        boolean agree;
        List<String> ids;
        List<V2TIMFriendApplication> applications;
        List<V2TIMFriendInfo> friends;
        List<V2TIMGroupMemberInfo> members;
        V2TIMGroupMemberInfo member;
        List<V2TIMGroupChangeInfo> changes;
        V2TIMMessage message;
        V2TIMUserFullInfo user;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String baseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null && context != null) {
            int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
            if (id != 0) base = context.getString(id);
        }
        if (base == null) throw new IllegalStateException("no server address: set " + BASE_URL_PROPERTY);
        return base.endsWith("/") ? base : base + "/";
    }

    HttpURLConnection open(String pathAndQuery) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + pathAndQuery).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(POLL_WAIT_MS + 20000);
        String sig = userSig;
        if (sig != null) conn.setRequestProperty("User-Sig", sig);
        return conn;
    }

    /** POSTs the form kv (name, value, ...) and returns the envelope's data, or throws its refusal. */
    JsonElement call(String path, Object... kv) throws Failure, IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            if (form.length() > 0) form.append('&');
            form.append(enc(String.valueOf(kv[i]))).append('=').append(enc(String.valueOf(kv[i + 1])));
        }
        HttpURLConnection conn = open(path);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) body.write(buf, 0, n);
        }
        JsonObject envelope = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            throw new Failure(code, envelope.has("msg") ? envelope.get("msg").getAsString() : "");
        }
        return envelope.get("data");
    }

    void async(Runnable r) {
        executor.execute(r);
    }

    void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    <T> void request(String path, Class<T> type, V2TIMValueCallback<T> callback, Object... kv) {
        async(() -> {
            try {
                JsonElement data = call(path, kv);
                T result = data == null || data.isJsonNull() ? type.getDeclaredConstructor().newInstance()
                        : GSON.fromJson(data, type);
                main(() -> callback.onSuccess(result));
            } catch (Failure f) {
                main(() -> callback.onError(f.code, f.getMessage()));
            } catch (IOException | ReflectiveOperationException | RuntimeException e) {
                main(() -> callback.onError(NETWORK_ERROR, String.valueOf(e)));
            }
        });
    }

    void request(String path, V2TIMCallback callback, Object... kv) {
        async(() -> {
            try {
                call(path, kv);
                main(callback::onSuccess);
            } catch (Failure f) {
                main(() -> callback.onError(f.code, f.getMessage()));
            } catch (IOException | RuntimeException e) {
                main(() -> callback.onError(NETWORK_ERROR, String.valueOf(e)));
            }
        });
    }

    synchronized void startPolling() {
        Thread thread = new Thread(this::pollLoop, "IMClient-events");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    synchronized void stopPolling() {
        Thread thread = poller;
        poller = null;
        if (thread != null) thread.interrupt();
    }

    private void pollLoop() {
        long after = 0;
        while (poller == Thread.currentThread()) {
            try {
                Event[] events = GSON.fromJson(call("im/events", "after", after, "wait", POLL_WAIT_MS), Event[].class);
                if (poller != Thread.currentThread()) return;
                for (Event event : events) {
                    after = Math.max(after, event.seq);
                    main(() -> dispatch(event));
                }
            } catch (Failure | IOException | RuntimeException e) {
                if (poller != Thread.currentThread()) return;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private void dispatch(Event e) {
        switch (e.type) {
            case "friendApplicationAdded":
                for (V2TIMFriendshipListener l : friendshipListeners) l.onFriendApplicationListAdded(e.applications);
                break;
            case "friendAdded":
                for (V2TIMFriendshipListener l : friendshipListeners) l.onFriendListAdded(e.friends);
                break;
            case "friendDeleted":
                for (V2TIMFriendshipListener l : friendshipListeners) l.onFriendListDeleted(e.ids);
                break;
            case "friendInfoChanged":
                for (V2TIMFriendshipListener l : friendshipListeners) l.onFriendInfoChanged(e.friends);
                break;
            case "memberEnter":
                for (V2TIMGroupListener l : groupListeners) l.onMemberEnter(e.groupID, e.members);
                break;
            case "memberLeave":
                for (V2TIMGroupListener l : groupListeners) l.onMemberLeave(e.groupID, e.member);
                break;
            case "groupInfoChanged":
                for (V2TIMGroupListener l : groupListeners) l.onGroupInfoChanged(e.groupID, e.changes);
                break;
            case "groupDismissed":
                for (V2TIMGroupListener l : groupListeners) l.onGroupDismissed(e.groupID, e.member);
                break;
            case "joinApplication":
                for (V2TIMGroupListener l : groupListeners) l.onReceiveJoinApplication(e.groupID, e.member, e.reason);
                break;
            case "applicationProcessed":
                for (V2TIMGroupListener l : groupListeners) l.onApplicationProcessed(e.groupID, e.member, e.agree, e.reason);
                break;
            case "restCustomData":
                byte[] data = e.data.getBytes(StandardCharsets.UTF_8);
                for (V2TIMGroupListener l : groupListeners) l.onReceiveRESTCustomData(e.groupID, data);
                break;
            case "newMessage":
                for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(e.message);
                break;
            case "customMessage":
                byte[] custom = e.data.getBytes(StandardCharsets.UTF_8);
                for (V2TIMSimpleMsgListener l : simpleMsgListeners) l.onRecvC2CCustomMessage(e.id, e.user, custom);
                break;
            case "kickedOffline":
                stopPolling();
                userSig = null;
                for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
                break;
            case "sigExpired":
                stopPolling();
                userSig = null;
                for (V2TIMSDKListener l : sdkListeners) l.onUserSigExpired();
                break;
            case "selfInfoUpdated":
                for (V2TIMSDKListener l : sdkListeners) l.onSelfInfoUpdated(e.user);
                break;
            default:
                break;
        }
    }
}

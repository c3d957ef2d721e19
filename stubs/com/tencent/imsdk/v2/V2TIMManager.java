/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

/**
 * The SDK's entry: connection, login and the per-topic managers.
 */
public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        IMClient.get().sdkListeners.addIfAbsent(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        IMClient.get().groupListeners.addIfAbsent(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        IMClient.get().simpleMsgListeners.addIfAbsent(listener);
    }

    /**
     * Connects to the server; the SDK listeners hear onConnecting, then onConnectSuccess or
     * onConnectFailed.
     */
    public boolean initSDK(Context context) {
        IMClient client = IMClient.get();
        client.init(context);
        for (V2TIMSDKListener l : client.sdkListeners) l.onConnecting();
        client.request("im/ping", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                for (V2TIMSDKListener l : client.sdkListeners) l.onConnectSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                for (V2TIMSDKListener l : client.sdkListeners) l.onConnectFailed(code, desc);
            }
        });
        return true;
    }

    /** Ends the session and its event stream. */
    public void unInitSDK() {
        IMClient.get().stopPolling();
        IMClient.get().userSig = null;
    }

    /** Logs in with the user sig the server issued; events for the user then start arriving. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        IMClient client = IMClient.get();
        client.stopPolling();
        client.userSig = userSig;
        client.request("im/login", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                client.startPolling();
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                client.userSig = null;
                callback.onError(code, desc);
            }
        }, "user_id", userID, "user_sig", userSig);
    }

    public void logout(V2TIMCallback callback) {
        IMClient client = IMClient.get();
        client.stopPolling();
        client.request("im/logout", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                client.userSig = null;
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Asks to join a group; its owner decides. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        IMClient.get().request("im/group/join", callback, "group_id", groupID, "message", message);
    }
}

/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMFriendshipManager {

    V2TIMFriendshipManager() {
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        IMClient.get().friendshipListeners.addIfAbsent(listener);
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        IMClient.get().request("im/friend/add", V2TIMFriendOperationResult.class, callback,
                "user_id", application.getUserID(), "wording", application.getAddWording(),
                "source", application.getAddSource(), "remark", application.getFriendRemark(),
                "group", application.getFriendGroup());
    }

    /** Agrees to the request of application.getUserID(), who becomes a friend. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        IMClient.get().request("im/friend/accept", V2TIMFriendOperationResult.class, callback,
                "user_id", application.getUserID(), "response_type", responseType);
    }

    public void refuseFriendApplication(V2TIMFriendApplication application,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        IMClient.get().request("im/friend/refuse", V2TIMFriendOperationResult.class, callback,
                "user_id", application.getUserID());
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        IMClient.get().request("im/friend/applications", V2TIMFriendApplicationResult.class, callback);
    }
}

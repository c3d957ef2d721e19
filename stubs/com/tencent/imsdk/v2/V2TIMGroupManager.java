/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /** Requests to join the groups I own. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        IMClient.get().request("im/group/applications", V2TIMGroupApplicationResult.class, callback);
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        answer("im/group/accept", application, reason, callback);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        answer("im/group/refuse", application, reason, callback);
    }

    private void answer(String path, V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        if (application == null) {
            IMClient.get().main(() -> callback.onError(IMClient.INVALID_PARAMETERS, "no such application"));
            return;
        }
        IMClient.get().request(path, callback, "group_id", application.getGroupID(),
                "user_id", application.getFromUser(), "reason", reason);
    }
}

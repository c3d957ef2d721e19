/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

/** A friend request; type tells whether it came to me, went out from me, or both. */
public class V2TIMFriendApplication {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;
    public static final int V2TIM_FRIEND_APPLICATION_BOTH = 3;

    String userID;
    String nickname;
    String faceUrl;
    String addWording;
    int type;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "V2TIMFriendApplication(" + getUserID() + ", type " + type + ")";
    }
}

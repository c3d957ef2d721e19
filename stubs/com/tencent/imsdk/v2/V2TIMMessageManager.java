/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMClient.get().msgListeners.addIfAbsent(listener);
    }

    /** A voice message of the local file at soundPath, duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        message.soundElem = new V2TIMSoundElem();
        message.soundElem.path = soundPath;
        message.soundElem.duration = duration;
        return message;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.text = text;
        return message;
    }

    private V2TIMMessage newMessage(int elemType) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = elemType;
        message.timestamp = System.currentTimeMillis() / 1000;
        return message;
    }
}

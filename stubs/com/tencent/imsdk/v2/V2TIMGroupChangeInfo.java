/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

/** One changed field of a group: type 1 name, 3 notice, 4 face url. */
public class V2TIMGroupChangeInfo {
    int type;
    String key;
    String value;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "V2TIMGroupChangeInfo(" + type + "=" + value + ")";
    }
}

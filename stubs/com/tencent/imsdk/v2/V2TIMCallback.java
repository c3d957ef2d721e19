/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

/** Outcome of a call without a result; called on the main thread. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}

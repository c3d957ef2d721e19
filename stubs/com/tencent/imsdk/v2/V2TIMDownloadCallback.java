/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}

/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.group;

/** How a request to join a group was answered; a pending one has neither value. */
public class GroupApplication {
    public static final int RESPONSE_TYPE_AGREE = 1;
    public static final int RESPONSE_TYPE_REFUSE = 2;
}

package com.bradetro.horn.net;

/**
 * The outcome of one server call, delivered on the main thread: onStart when the call is
 * subscribed, then either onSuccess with the reply's data (Unit for calls without data) or onFail
 * with an error code (the server's own, or one of ErrorCode's) and its message.
 */
public interface ICallback<T> {

    void onStart();

    void onSuccess(T t);

    void onFail(int errCode, String errMsg);
}

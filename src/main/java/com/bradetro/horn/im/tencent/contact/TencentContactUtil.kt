/*
 * Each helper wraps the call in TaskExecutor.uiNonPost and accepts a null callback, whose result
 * is then dropped. Both error forms call the data-less onError, the second with a null module.
 */
package com.bradetro.horn.im.tencent.contact

import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.im.contact.IMContactCallback

/**
 * Hands SDK results to an [IMContactCallback] on the main thread.
 */
internal object TencentContactUtil {

    fun <T> callbackOnSuccess(callback: IMContactCallback<T>?, data: T) {
        TaskExecutor.uiNonPost { callback?.onSuccess(data) }
    }

    fun <T> callbackOnError(callback: IMContactCallback<T>?, module: String, code: Int, desc: String?) {
        TaskExecutor.uiNonPost { callback?.onError(module, code, desc) }
    }

    fun <T> callbackOnError(callback: IMContactCallback<T>?, code: Int, desc: String?) {
        TaskExecutor.uiNonPost { callback?.onError(null, code, desc) }
    }
}

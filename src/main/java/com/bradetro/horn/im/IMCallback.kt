/*
 * Generic result callback with separate success, error and combined completion hooks.
 */
package com.bradetro.horn.im

interface IMCallback<T> {
    fun onSuccess(data: T)
    fun onError(errCode: Int, errMsg: String)
    fun onComplete(errCode: Int, desc: String, data: T)
}

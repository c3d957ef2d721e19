package com.bradetro.horn.im.contact

/**
 * Result of a contact operation, delivered on the main thread. Every method has a body, so a
 * caller overrides only what it needs.
 */
interface IMContactCallback<in T> {
    fun onSuccess(data: T) {}

    /** A failure reported by a module (e.g. the IM service) without data. */
    fun onError(module: String?, errCode: Int, errMsg: String?) {}

    fun onError(errCode: Int, errMsg: String?, data: T) {}

    fun onProgress(data: Any?) {}
}

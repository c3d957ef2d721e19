/*
 * Declares the contract an IM backend implements: initialise with a callback, log in and out, then
 * release.
 */
package com.bradetro.horn.im.server

import android.content.Context

interface IMServerManager {

    fun init(context: Context, serverCallback: IMServerUserInfoCallback) : Boolean
    fun release()
    fun login(userId: String, userSig: String)
    fun logout()
}

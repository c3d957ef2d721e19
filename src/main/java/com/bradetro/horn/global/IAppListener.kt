package com.bradetro.horn.global

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserState

/**
 * Listens to the app-wide view model: presence updates and group speeches created on the fly.
 */
interface IAppListener {

    fun userState(userState: UserState) {}

    fun dynamicCreateSpeech(user: ContactUser) {}
}

/*
 * Exposes the current skin name and follow-system flag as read-only LiveData backed by private
 * MutableResult values. Each setter writes to SkinManager first, then refresh reads both values
 * back. The page therefore shows what SkinManager reports, not the argument that was passed.
 */
package com.bradetro.horn.profile.skin.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.skin.SkinManager

/**
 * The skin page's choice over SkinManager: follow the system, or a fixed "night" / "light" skin.
 */
class ProfileSkinViewModel(app: Application) : BaseContentViewModel(app) {

    private val skinManager = SkinManager.get()
    /**
     * Both values are seeded from SkinManager at creation, so the page opens on the stored choice.
     */
    private val skinName = MutableResult<String>(skinManager.skinName())
    private val followSystemState = MutableResult<Boolean>(skinManager.isFollowSystem())

    val skin: LiveData<String> get() = skinName
    val followSystem: LiveData<Boolean> get() = followSystemState

    fun setSkin(name: String) {
        skinManager.setUserSetSkin(name)
        refresh()
    }

    fun setFollowSystem() {
        skinManager.setFollowSystem()
        refresh()
    }

    private fun refresh() {
        skinName.value = skinManager.skinName()
        followSystemState.value = skinManager.isFollowSystem()
    }
}

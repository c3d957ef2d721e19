package com.bradetro.horn.skin

import android.content.ComponentCallbacks
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.bradetro.horn.common.runtime.skins.Skin
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the current skin: the one the user set ("night" or "light") or, while following the
 * system, the one matching the system's night mode. Listeners hear each change of skin.
 */
class SkinManager private constructor() {

    interface OnSkinChangedListener {
        fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?)
    }

    companion object {
        const val SKIN_NIGHT = "night"
        const val SKIN_LIGHT = "light"
        private const val PREFS = "skin"
        private const val KEY_SKIN = "user_set_skin"
        private const val KEY_FOLLOW_SYSTEM = "follow_system"

        private val instance by lazy { SkinManager() }

        @JvmStatic
        fun get(): SkinManager = instance
    }

    private val listeners = CopyOnWriteArrayList<OnSkinChangedListener>()
    private var prefs: SharedPreferences? = null
    private var systemNight = false
    private var followSystem = true
    private var userSetSkin = SKIN_LIGHT

    var currentSkin: Skin? = null
        private set

    /** The application context given to [init], for lookups that have no context of their own. */
    var appContext: Context? = null
        private set

    /** Loads the saved choice and follows the system's night mode from then on. */
    fun init(context: Context) {
        val app = context.applicationContext
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).also {
            followSystem = it.getBoolean(KEY_FOLLOW_SYSTEM, true)
            userSetSkin = it.getString(KEY_SKIN, SKIN_LIGHT) ?: SKIN_LIGHT
        }
        systemNight = isNight(app.resources.configuration)
        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                onSystemConfigurationChanged(newConfig)
            }

            override fun onLowMemory() {}
        })
        appContext = app
        update()
    }

    fun setUserSetSkin(name: String) {
        followSystem = false
        userSetSkin = name
        prefs?.edit()?.putBoolean(KEY_FOLLOW_SYSTEM, false)?.putString(KEY_SKIN, name)?.apply()
        update()
    }

    fun setFollowSystem() {
        followSystem = true
        prefs?.edit()?.putBoolean(KEY_FOLLOW_SYSTEM, true)?.apply()
        update()
    }

    fun isFollowSystem(): Boolean = followSystem

    /** The name of the skin in use: "night" or "light". */
    fun skinName(): String = currentSkin?.name ?: SKIN_LIGHT

    fun onSystemConfigurationChanged(config: Configuration) {
        systemNight = isNight(config)
        update()
    }

    fun addListener(listener: OnSkinChangedListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: OnSkinChangedListener) {
        listeners.remove(listener)
    }

    private fun isNight(config: Configuration) =
        config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private fun update() {
        val name = if (followSystem) (if (systemNight) SKIN_NIGHT else SKIN_LIGHT) else userSetSkin
        val oldSkin = currentSkin
        if (oldSkin?.name == name) return
        val newSkin = Skin(name)
        currentSkin = newSkin
        listeners.forEach { it.onSkinChanged(oldSkin, newSkin) }
    }
}

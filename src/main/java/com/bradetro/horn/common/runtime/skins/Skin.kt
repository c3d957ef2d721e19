package com.bradetro.horn.common.runtime.skins

/**
 * One skin of the app, handed to SkinManager.OnSkinChangedListener. [name] is "night" or
 * "light"; resources of a skin carry "_<name>" after their base name.
 */
data class Skin(val name: String)

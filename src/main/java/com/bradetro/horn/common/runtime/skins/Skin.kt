package com.bradetro.horn.common.runtime.skins

/**
 * A skin, known by its name ("night", "light").
 */
data class Skin(val name: String)

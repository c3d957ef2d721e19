package com.bradetro.horn.utils

/**
 * Whether the overlay-permission settings page could be opened.
 */
interface ISettingListener {
    fun canEnter()

    fun noEnter()
}

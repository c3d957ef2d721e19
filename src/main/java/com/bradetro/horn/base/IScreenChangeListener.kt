/*
 * Callback that receives the new screen orientation whenever the screen changes.
 */
package com.bradetro.horn.base

interface IScreenChangeListener {

    fun onScreenChange(orientation: Int)
}

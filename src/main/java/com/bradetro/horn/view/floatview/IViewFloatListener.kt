/*
 * Callback contract with two actions for a float view: expand and dismiss.
 */
package com.bradetro.horn.view.floatview

interface IViewFloatListener {
    fun expand()
    fun dismiss()
}

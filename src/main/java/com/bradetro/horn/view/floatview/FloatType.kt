/*
 * Names three states: recording, playing and idle.
 */
package com.bradetro.horn.view.floatview

enum class FloatType {
    RECORDING,
    PLAYING,
    IDLE,
}

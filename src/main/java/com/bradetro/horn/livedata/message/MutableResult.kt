package com.bradetro.horn.livedata.message

import androidx.lifecycle.MutableLiveData

/**
 * The app's observable result: a [MutableLiveData] that view models publish and bindings,
 * activities and fragments observe.
 */
open class MutableResult<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    /** Drops the value held, so no observer receives it again. */
    fun clean() {
        value = null
    }

    class Builder<T> {
        fun create(): MutableResult<T> = MutableResult()
    }
}

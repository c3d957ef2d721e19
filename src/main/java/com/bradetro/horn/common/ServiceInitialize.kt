package com.bradetro.horn.common

import android.content.Context

/**
 * A service set up once at application start.
 */
abstract class ServiceInitialize {
    abstract fun init(context: Context)
}

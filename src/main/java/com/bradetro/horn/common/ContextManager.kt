/*
 * Keeps the application Context for static access. init must run before get, or get throws
 * UninitializedPropertyAccessException.
 */
package com.bradetro.horn.common

import android.content.Context

class ContextManager {

    companion object {

        private lateinit var context: Context

        fun init(context: Context) {
            Companion.context = context.applicationContext
        }

        @JvmStatic
        fun get(): Context {
            return context
        }
    }
}

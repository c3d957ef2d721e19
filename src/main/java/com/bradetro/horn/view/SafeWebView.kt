package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView without the script interfaces the platform adds on old versions, and without file
 * access from pages.
 */
open class SafeWebView : WebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")
        settings.allowFileAccess = false
    }
}

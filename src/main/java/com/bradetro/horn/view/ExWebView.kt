/*
 * A SafeWebView with the three standard view constructors, so it can be created in code or
 * inflated from XML.
 */
package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet

class ExWebView : SafeWebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}

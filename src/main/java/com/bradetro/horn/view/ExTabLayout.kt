/*
 * A tab layout whose tab selection first asks an optional interceptor; when it returns true for a
 * tab, the selection is dropped, otherwise normal selection runs.
 */
package com.bradetro.horn.view

import android.content.Context
import android.util.AttributeSet
import com.bradetro.horn.skin.design.widget.SkinMaterialTabLayout
import com.google.android.material.tabs.TabLayout

class ExTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SkinMaterialTabLayout(context, attrs) {

    /**
     * 返回true时拦截该tab的选中
     */
    private var interceptor: ((TabLayout.Tab) -> Boolean)? = null

    override fun selectTab(tab: TabLayout.Tab?) {
        // A null tab skips the interceptor and goes straight to the default selection.
        if (tab != null && interceptor?.invoke(tab) == true) {
            return
        }
        super.selectTab(tab)
    }

}

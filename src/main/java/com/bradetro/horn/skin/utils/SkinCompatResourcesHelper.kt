package com.bradetro.horn.skin.utils

import android.content.Context
import com.bradetro.horn.skin.SkinManager

/**
 * Maps a resource to its variant for the current skin: "<name>_<skin>" of the same type (e.g.
 * font_color_title_night), or the resource itself where the skin has no variant.
 */
object SkinCompatResourcesHelper {

    private val cache = HashMap<String, Int>()

    @JvmStatic
    fun getTargetResId(context: Context?, resId: Int): Int {
        if (resId == 0) return resId
        val ctx = context ?: SkinManager.get().appContext ?: return resId
        val skin = SkinManager.get().skinName()
        val key = "$resId:$skin"
        synchronized(cache) { cache[key] }?.let { return it }
        val res = ctx.resources
        val target = try {
            res.getIdentifier(
                res.getResourceEntryName(resId) + "_" + skin,
                res.getResourceTypeName(resId),
                res.getResourcePackageName(resId)
            ).takeIf { it != 0 } ?: resId
        } catch (e: Exception) {
            resId
        }
        synchronized(cache) { cache[key] = target }
        return target
    }
}

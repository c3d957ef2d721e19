/*
 * A versioned list of plus-menu options, parsed by Gson from the version and option keys.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class PlusMenu(
     @SerializedName("version")  /// 配置版本号
     val version: Int,
     @SerializedName("option")  /// 选项列表
     val options: List<PlusOption>
)

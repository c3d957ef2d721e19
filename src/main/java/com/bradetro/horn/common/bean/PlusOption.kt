/*
 * One menu option: its name, its icon, an optional check state and nested arguments.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * attr is null when the JSON omits it.
 */
data class PlusOption(
     @SerializedName("name")    /// 选项名
     val optionMenu: String,
     @SerializedName("icon")    /// 图标
     val optionMenuIcon: String,
     @SerializedName("attr")    /// 勾选状态，选填
     val attr: String? = null,
     @SerializedName("args")    /// 选项参数
     val optionArgs: PlusOptionsArgs
)

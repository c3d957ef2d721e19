/*
 * Room row of user_info keyed by userId; avatar, nickname and remark are var, so a row can be
 * edited in place and written back.
 */
package com.bradetro.horn.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_info")
data class UserInfo(
    @PrimaryKey val userId: String,
    @ColumnInfo(name = "avatar_url") var avatarUrl: String?,
    @ColumnInfo(name = "nick_name") var nickName: String?,
    var remark: String?,
    @ColumnInfo(name = "bind_phone") val bindPhone: String?
)

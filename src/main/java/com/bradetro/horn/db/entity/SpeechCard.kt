package com.bradetro.horn.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the speech (chat) list: a single chat (type 1) or a group (type 2).
 */
@Entity(tableName = "speech_list")
data class SpeechCard(
    @PrimaryKey @ColumnInfo(name = "unique_id") val uniqueId: String,
    @ColumnInfo(name = "is_top") val isTop: Boolean,
    val uids: String,
    val remark: String,
    val type: Int,
    @ColumnInfo(name = "timestamp") val timeStamp: Long,
    val groupOwnerId: String,
    @ColumnInfo(name = "avatar_url") val avatarUrl: String?,
    @ColumnInfo(name = "group_fake_id") val groupFakeId: String?
)

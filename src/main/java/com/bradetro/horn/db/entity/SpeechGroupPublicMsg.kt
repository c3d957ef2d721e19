package com.bradetro.horn.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A group's public voice message, one per group.
 */
@Entity(tableName = "speech_group_public_msg")
data class SpeechGroupPublicMsg(
    @PrimaryKey @ColumnInfo(name = "user_id") val groupId: String,
    @ColumnInfo(name = "group_public_msg_id") val groupPublicMsgId: String,
    @ColumnInfo(name = "group_public_msg") val groupPublicMsgPath: String,
    @ColumnInfo(name = "group_public_msg_dur") val groupPublicMsgDuration: Int
)

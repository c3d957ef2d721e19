package com.bradetro.horn.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A voice message of a conversation; userId is the conversation (user or group) id.
 */
@Entity(tableName = "speech_msg_list")
data class SpeechMsg(
    @PrimaryKey @ColumnInfo(name = "msg_id") val msgId: String,
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "sender_id") val senderId: String,
    @ColumnInfo(name = "to_id") val toId: String,
    val duration: Int,
    val time: Long,
    @ColumnInfo(name = "audio_path") val audioPath: String,
    @ColumnInfo(name = "msg_status") val msgStatus: Int
)

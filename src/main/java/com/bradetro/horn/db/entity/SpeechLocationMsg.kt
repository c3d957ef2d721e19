package com.bradetro.horn.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A location voice message, one per user or group.
 */
@Entity(tableName = "speech_location_msg")
data class SpeechLocationMsg(
    @PrimaryKey @ColumnInfo(name = "user_id") val userOrGroupId: String,
    @ColumnInfo(name = "location_send_uid") val locationSendUid: String,
    @ColumnInfo(name = "location_msg_id") val locationMsgId: String,
    @ColumnInfo(name = "location_msg_loc") val locationMsgLoc: String,
    @ColumnInfo(name = "location_msg") val locationMsgPath: String,
    @ColumnInfo(name = "location_msg_dur") val locationMsgDuration: Int
)

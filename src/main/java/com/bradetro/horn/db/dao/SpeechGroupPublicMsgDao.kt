/*
 * Reads and writes speech_group_public_msg, whose user_id column holds a group id, so lookups pass
 * a group id to it.
 */
package com.bradetro.horn.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bradetro.horn.db.entity.SpeechGroupPublicMsg

@Dao
interface SpeechGroupPublicMsgDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(msg: SpeechGroupPublicMsg)

    @Query("SELECT * FROM speech_group_public_msg WHERE user_id = :groupId")
    fun obtainGroupPublicMsg(groupId: String): SpeechGroupPublicMsg?
}

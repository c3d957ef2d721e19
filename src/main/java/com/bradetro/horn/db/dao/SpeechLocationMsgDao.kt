/*
 * Writes speech_location_msg rows, replacing conflicting ones, and deletes them by
 * location_msg_id.
 */
package com.bradetro.horn.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bradetro.horn.db.entity.SpeechLocationMsg

@Dao
interface SpeechLocationMsgDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg msg: SpeechLocationMsg)

    /**
     * Removes every row with that id; an id with no rows changes nothing.
     */
    @Query("delete from speech_location_msg where location_msg_id = :locationMsgId")
    fun delLocationMsg(locationMsgId: String)
}

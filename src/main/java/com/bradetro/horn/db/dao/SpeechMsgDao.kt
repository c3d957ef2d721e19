/*
 * Declares writes and reads on speech_msg_list. Whole messages are inserted or updated, a status
 * can change on its own by msg_id, and history is read in pages of 20 per user. Passing the oldest
 * loaded message's time fetches the next older page.
 */
package com.bradetro.horn.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bradetro.horn.db.entity.SpeechMsg

@Dao
interface SpeechMsgDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg params: SpeechMsg)

    @Update
    fun updateSpeechMsg(vararg msg: SpeechMsg)

    /**
     * Changes only msg_status on rows with this msg_id and leaves the other columns untouched.
     */
    @Query("update speech_msg_list set msg_status=:msgStatus where msg_id = :msgId")
    fun updateSpeechMsg(msgStatus: Int, msgId: String)

    /**
     * Empties the table for all users at once.
     */
    @Query("DELETE FROM speech_msg_list")
    fun clearData()

    /** The 20 messages of [userId] just older than [time], oldest first. */
    @Query("select * from (select * from speech_msg_list where user_id = :userId and time < :time order by time DESC limit 20) order by time ASC")
    fun speechMsgList(userId: String, time: Long): List<SpeechMsg>
}

/*
 * Declares the reads and writes on speech_list, whose rows are addressed by unique_id. The list is
 * ordered by is_top and then timestamp, so moving or pinning a card means rewriting those columns.
 */
package com.bradetro.horn.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bradetro.horn.db.entity.SpeechCard

@Dao
interface SpeechListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg card: SpeechCard)

    @Delete
    fun deleteSpeechCard(vararg card: SpeechCard)

    @Update
    fun updateSpeechCard(vararg speechCard: SpeechCard)

    /**
     * Moves a card by giving it a new timestamp, the sort key within each pin group.
     */
    @Query("update speech_list set timestamp = :timeStamp WHERE unique_id = :uniqueId")
    fun updateSpeechCardPosition(uniqueId: String, timeStamp: Long)

    @Query("update speech_list set uids = :uids where unique_id = :uniqueId")
    fun updateSpeechCardGroupMember(uniqueId: String, uids: String)

    /**
     * Pinning also sets the timestamp, so the card's place among the pinned cards follows that new
     * time.
     */
    @Query("update speech_list set is_top = :isTop, timestamp = :timeStamp where unique_id = :uniqueId")
    fun updateSpeechCardTop(isTop: Boolean, uniqueId: String, timeStamp: Long)

    @Query("DELETE FROM speech_list WHERE unique_id = :uniqueId")
    fun deleteSpeechCard(uniqueId: String)

    @Query("DELETE FROM speech_list")
    fun clearData()

    /**
     * Room stores Boolean as 1 or 0, so pinned cards come first. For example, pinned t=10, pinned
     * t=30 and unpinned t=50 come out in the order 30, 10, 50.
     */
    @Query("SELECT * FROM speech_list ORDER BY is_top DESC, timestamp DESC")
    fun getSpeechList(): List<SpeechCard>

    @Query("SELECT * FROM speech_list WHERE unique_id = :uniqueId")
    fun getSpeechCard(uniqueId: String): SpeechCard?
}

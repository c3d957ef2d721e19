/*
 * Declares the operations on contact_list, whose only column is user_id; ContactDao_Impl carries
 * them out.
 */
package com.bradetro.horn.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bradetro.horn.db.entity.Contact

@Dao
interface ContactDao {

    /**
     * On a constraint conflict the stored row is replaced rather than the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg contact: Contact)

    @Delete
    fun delete(vararg contact: Contact)

    @Query("DELETE FROM contact_list WHERE user_id = :userId")
    fun delContact(userId: String)

    @Query("SELECT count(*) FROM contact_list WHERE user_id = :userId")
    fun getContactCount(userId: String): Int

    @Query("SELECT * FROM contact_list")
    fun getContactList(): List<Contact>

    /**
     * Returns the first matching row, or null when none match.
     */
    @Query("SELECT * FROM contact_list WHERE user_id = :userId")
    fun getContact(userId: String): Contact?
}

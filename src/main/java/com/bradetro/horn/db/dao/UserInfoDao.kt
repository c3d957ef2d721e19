/*
 * Room DAO for the user_info table: insert, update, a lookup by userId and a nickname-only update.
 */
package com.bradetro.horn.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bradetro.horn.db.entity.UserInfo

@Dao
interface UserInfoDao {

    /**
     * An existing row with the same userId is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg userInfo: UserInfo)

    /**
     * Rows are matched by primary key; objects with no stored row change nothing.
     */
    @Update
    fun updateUserInfo(vararg userInfo: UserInfo)

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM user_info WHERE userId = :userId")
    fun getUserInfo(userId: String): UserInfo?

    @Query("update user_info set nick_name = :nickName where userId = :userId")
    fun updateNickName(userId: String, nickName: String)
}

/*
 * Room row of contact_list holding only a user id, its primary key.
 */
package com.bradetro.horn.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact_list")
data class Contact(
    @PrimaryKey @ColumnInfo(name = "user_id") val userId: String
)

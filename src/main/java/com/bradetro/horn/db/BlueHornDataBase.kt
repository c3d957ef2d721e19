/*
 * Declares the app's Room database: seven entity tables at schema version 9, with one abstract
 * getter per DAO for the database implementation to fill in. exportSchema = false means Room
 * writes no schema file to track the version history.
 */
package com.bradetro.horn.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.bradetro.horn.db.dao.ContactDao
import com.bradetro.horn.db.dao.SpeechGroupPublicMsgDao
import com.bradetro.horn.db.dao.SpeechListDao
import com.bradetro.horn.db.dao.SpeechLocationMsgDao
import com.bradetro.horn.db.dao.SpeechMsgDao
import com.bradetro.horn.db.dao.UsbMusicDao
import com.bradetro.horn.db.dao.UserInfoDao
import com.bradetro.horn.db.entity.Contact
import com.bradetro.horn.db.entity.SpeechCard
import com.bradetro.horn.db.entity.SpeechGroupPublicMsg
import com.bradetro.horn.db.entity.SpeechLocationMsg
import com.bradetro.horn.db.entity.SpeechMsg
import com.bradetro.horn.db.entity.UsbMusic
import com.bradetro.horn.db.entity.UserInfo

/**
 * The app's local database. Room finds [BlueHornDataBase_Impl] by name when it is built.
 */
@Database(
    entities = [SpeechCard::class, UserInfo::class, Contact::class, SpeechMsg::class,
        SpeechGroupPublicMsg::class, SpeechLocationMsg::class, UsbMusic::class],
    version = 9,
    exportSchema = false
)
/**
 * Room compares the entities' schema with the one recorded in an existing database file. Changing
 * any entity without raising the version therefore makes opening fail.
 */
abstract class BlueHornDataBase : RoomDatabase() {

    abstract fun speechListDao(): SpeechListDao

    abstract fun userInfoDao(): UserInfoDao

    abstract fun contactDao(): ContactDao

    abstract fun speechMsgDao(): SpeechMsgDao

    abstract fun speechPublicMsgDao(): SpeechGroupPublicMsgDao

    abstract fun speechLocationMsgDao(): SpeechLocationMsgDao

    abstract fun usbMusicDao(): UsbMusicDao
}

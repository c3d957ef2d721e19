/*
 * Implements the abstract BlueHornDataBase on Room with seven tables, and gives out one lazily
 * created DAO for each table. Room's open helper uses the callback built in createOpenHelper in
 * one of two ways. For a new file it runs createAllTables. For an older file it runs the migration
 * hooks and then onValidateSchema. In both cases onOpen runs last, storing the connection and
 * starting invalidation tracking. The table names in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables must be edited together, or
 * validation, change notification or clearing will miss a table. The DAO getters share this
 * instance's monitor, so each DAO is built at most once per database object.
 */
package com.bradetro.horn.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bradetro.horn.db.dao.ContactDao;
import com.bradetro.horn.db.dao.ContactDao_Impl;
import com.bradetro.horn.db.dao.SpeechGroupPublicMsgDao;
import com.bradetro.horn.db.dao.SpeechGroupPublicMsgDao_Impl;
import com.bradetro.horn.db.dao.SpeechListDao;
import com.bradetro.horn.db.dao.SpeechListDao_Impl;
import com.bradetro.horn.db.dao.SpeechLocationMsgDao;
import com.bradetro.horn.db.dao.SpeechLocationMsgDao_Impl;
import com.bradetro.horn.db.dao.SpeechMsgDao;
import com.bradetro.horn.db.dao.SpeechMsgDao_Impl;
import com.bradetro.horn.db.dao.UsbMusicDao;
import com.bradetro.horn.db.dao.UsbMusicDao_Impl;
import com.bradetro.horn.db.dao.UserInfoDao;
import com.bradetro.horn.db.dao.UserInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlueHornDataBase_Impl extends BlueHornDataBase {
  // Cached DAO, null until its getter first runs. This field and the six below are volatile so
  // that a thread reading a non-null value without the lock also sees a fully constructed object.
  private volatile SpeechListDao _speechListDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile ContactDao _contactDao;

  private volatile SpeechMsgDao _speechMsgDao;

  private volatile SpeechGroupPublicMsgDao _speechGroupPublicMsgDao;

  private volatile SpeechLocationMsgDao _speechLocationMsgDao;

  private volatile UsbMusicDao _usbMusicDao;

  // Room calls this while initialising the database. The returned helper opens the file and runs
  // the inline delegate for creation, migration, validation and opening.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 9 is the schema version, which Room compares with the file's stored version to decide
    // between creating, migrating or just opening. The two strings passed after the delegate are
    // the identity hash and the legacy hash that Room checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only avatar_url and group_fake_id may be null in speech_list. Every other column must be
        // given a value on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speech_list` (`unique_id` TEXT NOT NULL, `is_top` INTEGER NOT NULL, `uids` TEXT NOT NULL, `remark` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `groupOwnerId` TEXT NOT NULL, `avatar_url` TEXT, `group_fake_id` TEXT, PRIMARY KEY(`unique_id`))");
        // In user_info only the key userId is NOT NULL. The profile fields may all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`userId` TEXT NOT NULL, `avatar_url` TEXT, `nick_name` TEXT, `remark` TEXT, `bind_phone` TEXT, PRIMARY KEY(`userId`))");
        // A single primary-key column, so each user id can appear at most once in contact_list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_list` (`user_id` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speech_msg_list` (`msg_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `to_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `time` INTEGER NOT NULL, `audio_path` TEXT NOT NULL, `msg_status` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        // Keyed by user_id, so this table holds at most one group public message per user id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speech_group_public_msg` (`user_id` TEXT NOT NULL, `group_public_msg_id` TEXT NOT NULL, `group_public_msg` TEXT NOT NULL, `group_public_msg_dur` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // Also keyed by user_id, so each user id has at most one stored location message.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speech_location_msg` (`user_id` TEXT NOT NULL, `location_send_uid` TEXT NOT NULL, `location_msg_id` TEXT NOT NULL, `location_msg_loc` TEXT NOT NULL, `location_msg` TEXT NOT NULL, `location_msg_dur` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // The text columns of usb_music are nullable, but music_album_cover, music_favorite and
        // music_duration are INTEGER NOT NULL and must always be written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usb_music` (`music_id` TEXT NOT NULL, `music_title` TEXT, `music_title_py` TEXT, `music_subtitle` TEXT, `music_path` TEXT, `music_album` TEXT, `music_album_id` TEXT, `music_album_cover` INTEGER NOT NULL, `music_favorite` INTEGER NOT NULL, `music_duration` INTEGER NOT NULL, PRIMARY KEY(`music_id`))");
        // room_master_table stores the identity hash that Room reads on later opens to detect a
        // schema that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one hash row, even if table creation
        // runs more than once.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cdc9f763d262eedde8d15b9abb37234d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `speech_list`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_list`");
        _db.execSQL("DROP TABLE IF EXISTS `speech_msg_list`");
        _db.execSQL("DROP TABLE IF EXISTS `speech_group_public_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `speech_location_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `usb_music`");
        // Callbacks are told only after all seven tables are gone. mCallbacks is null when none
        // were registered, which is why it is checked first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored before tracker set-up and callbacks, because RoomDatabase
        // and the InvalidationTracker work through mDatabase.
        mDatabase = _db;
        // Sets up Room's change tracking on this connection before any callback can run a query.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migration SQL runs, so the migration
        // cannot fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column holds a name, a SQL type, notNull, the position in the primary key (1 for
        // the single key column, 0 for columns outside it), a null default, and an entity origin.
        // unique_id, for example, is TEXT, not null, and position 1.
        final HashMap<String, TableInfo.Column> _columnsSpeechList = new HashMap<String, TableInfo.Column>(9);
        _columnsSpeechList.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechList.put("is_top", new TableInfo.Column("is_top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechList.put("uids", new TableInfo.Column("uids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechList.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechList.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechList.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechList.put("groupOwnerId", new TableInfo.Column("groupOwnerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here matches the plain TEXT declaration in createAllTables. If the two
        // disagree, validation fails on every open.
        _columnsSpeechList.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechList.put("group_fake_id", new TableInfo.Column("group_fake_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty, so a file whose table has gained an index or
        // foreign key no longer equals the expected schema.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeechList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeechList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeechList = new TableInfo("speech_list", _columnsSpeechList, _foreignKeysSpeechList, _indicesSpeechList);
        final TableInfo _existingSpeechList = TableInfo.read(_db, "speech_list");
        if (!_infoSpeechList.equals(_existingSpeechList)) {
          // The message names the table and its entity class, then prints both schemas so the
          // differing column can be found.
          return new RoomOpenHelper.ValidationResult(false, "speech_list(com.bradetro.horn.db.entity.SpeechCard).\n"
                  + " Expected:\n" + _infoSpeechList + "\n"
                  + " Found:\n" + _existingSpeechList);
        }
        // All user_info columns except the key are nullable here, as in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsUserInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("bind_phone", new TableInfo.Column("bind_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.bradetro.horn.db.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // contact_list has one key column and nothing else to compare.
        final HashMap<String, TableInfo.Column> _columnsContactList = new HashMap<String, TableInfo.Column>(1);
        _columnsContactList.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactList = new TableInfo("contact_list", _columnsContactList, _foreignKeysContactList, _indicesContactList);
        final TableInfo _existingContactList = TableInfo.read(_db, "contact_list");
        if (!_infoContactList.equals(_existingContactList)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_list(com.bradetro.horn.db.entity.Contact).\n"
                  + " Expected:\n" + _infoContactList + "\n"
                  + " Found:\n" + _existingContactList);
        }
        // All eight speech_msg_list columns are NOT NULL, and msg_id is the sole key.
        final HashMap<String, TableInfo.Column> _columnsSpeechMsgList = new HashMap<String, TableInfo.Column>(8);
        _columnsSpeechMsgList.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechMsgList.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechMsgList.put("sender_id", new TableInfo.Column("sender_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechMsgList.put("to_id", new TableInfo.Column("to_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechMsgList.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechMsgList.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechMsgList.put("audio_path", new TableInfo.Column("audio_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechMsgList.put("msg_status", new TableInfo.Column("msg_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeechMsgList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeechMsgList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeechMsgList = new TableInfo("speech_msg_list", _columnsSpeechMsgList, _foreignKeysSpeechMsgList, _indicesSpeechMsgList);
        final TableInfo _existingSpeechMsgList = TableInfo.read(_db, "speech_msg_list");
        if (!_infoSpeechMsgList.equals(_existingSpeechMsgList)) {
          return new RoomOpenHelper.ValidationResult(false, "speech_msg_list(com.bradetro.horn.db.entity.SpeechMsg).\n"
                  + " Expected:\n" + _infoSpeechMsgList + "\n"
                  + " Found:\n" + _existingSpeechMsgList);
        }
        // user_id is the key here as well, which matches the one-row-per-user table definition.
        final HashMap<String, TableInfo.Column> _columnsSpeechGroupPublicMsg = new HashMap<String, TableInfo.Column>(4);
        _columnsSpeechGroupPublicMsg.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechGroupPublicMsg.put("group_public_msg_id", new TableInfo.Column("group_public_msg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechGroupPublicMsg.put("group_public_msg", new TableInfo.Column("group_public_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechGroupPublicMsg.put("group_public_msg_dur", new TableInfo.Column("group_public_msg_dur", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeechGroupPublicMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeechGroupPublicMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeechGroupPublicMsg = new TableInfo("speech_group_public_msg", _columnsSpeechGroupPublicMsg, _foreignKeysSpeechGroupPublicMsg, _indicesSpeechGroupPublicMsg);
        final TableInfo _existingSpeechGroupPublicMsg = TableInfo.read(_db, "speech_group_public_msg");
        if (!_infoSpeechGroupPublicMsg.equals(_existingSpeechGroupPublicMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "speech_group_public_msg(com.bradetro.horn.db.entity.SpeechGroupPublicMsg).\n"
                  + " Expected:\n" + _infoSpeechGroupPublicMsg + "\n"
                  + " Found:\n" + _existingSpeechGroupPublicMsg);
        }
        // All six location columns are required, with user_id as the key.
        final HashMap<String, TableInfo.Column> _columnsSpeechLocationMsg = new HashMap<String, TableInfo.Column>(6);
        _columnsSpeechLocationMsg.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechLocationMsg.put("location_send_uid", new TableInfo.Column("location_send_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechLocationMsg.put("location_msg_id", new TableInfo.Column("location_msg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechLocationMsg.put("location_msg_loc", new TableInfo.Column("location_msg_loc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechLocationMsg.put("location_msg", new TableInfo.Column("location_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechLocationMsg.put("location_msg_dur", new TableInfo.Column("location_msg_dur", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeechLocationMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeechLocationMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeechLocationMsg = new TableInfo("speech_location_msg", _columnsSpeechLocationMsg, _foreignKeysSpeechLocationMsg, _indicesSpeechLocationMsg);
        final TableInfo _existingSpeechLocationMsg = TableInfo.read(_db, "speech_location_msg");
        if (!_infoSpeechLocationMsg.equals(_existingSpeechLocationMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "speech_location_msg(com.bradetro.horn.db.entity.SpeechLocationMsg).\n"
                  + " Expected:\n" + _infoSpeechLocationMsg + "\n"
                  + " Found:\n" + _existingSpeechLocationMsg);
        }
        final HashMap<String, TableInfo.Column> _columnsUsbMusic = new HashMap<String, TableInfo.Column>(10);
        _columnsUsbMusic.put("music_id", new TableInfo.Column("music_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_title", new TableInfo.Column("music_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_title_py", new TableInfo.Column("music_title_py", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_subtitle", new TableInfo.Column("music_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_path", new TableInfo.Column("music_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_album", new TableInfo.Column("music_album", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_album_id", new TableInfo.Column("music_album_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_album_cover", new TableInfo.Column("music_album_cover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_favorite", new TableInfo.Column("music_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsbMusic.put("music_duration", new TableInfo.Column("music_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsbMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsbMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsbMusic = new TableInfo("usb_music", _columnsUsbMusic, _foreignKeysUsbMusic, _indicesUsbMusic);
        final TableInfo _existingUsbMusic = TableInfo.read(_db, "usb_music");
        if (!_infoUsbMusic.equals(_existingUsbMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "usb_music(com.bradetro.horn.db.entity.UsbMusic).\n"
                  + " Expected:\n" + _infoUsbMusic + "\n"
                  + " Found:\n" + _existingUsbMusic);
        }
        // Reached only when every table matched, so the database may be opened.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cdc9f763d262eedde8d15b9abb37234d", "3bac09ed6bfda2108d79bff90a09be9a");
    // configuration.name is the file name given to the Room builder. When it is null,
    // SupportSQLiteOpenHelper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The seven names listed are the tables whose writes notify observers. Both maps are empty
  // because there are no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "speech_list","user_info","contact_list","speech_msg_list","speech_group_public_msg","speech_location_msg","usb_music");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure partway leaves every table unchanged. The
      // order does not matter because there are no foreign keys.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `speech_list`");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `contact_list`");
      _db.execSQL("DELETE FROM `speech_msg_list`");
      _db.execSQL("DELETE FROM `speech_group_public_msg`");
      _db.execSQL("DELETE FROM `speech_location_msg`");
      _db.execSQL("DELETE FROM `usb_music`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so a failed delete is rolled back because setTransactionSuccessful was
      // never reached.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log content into the main file. The returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // the file is left unshrunk rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SpeechListDao.class, SpeechListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpeechMsgDao.class, SpeechMsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpeechGroupPublicMsgDao.class, SpeechGroupPublicMsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpeechLocationMsgDao.class, SpeechLocationMsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsbMusicDao.class, UsbMusicDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist. Upgrading a file from an older version relies on migrations given
    // to the builder or on a destructive fallback.
    return Arrays.asList();
  }

  @Override
  public SpeechListDao speechListDao() {
    if (_speechListDao != null) {
      return _speechListDao;
    } else {
      // All seven getters lock the same database instance. First calls to different getters
      // therefore briefly wait on each other, and so do any other callers that synchronize on this
      // object.
      synchronized(this) {
        if(_speechListDao == null) {
          _speechListDao = new SpeechListDao_Impl(this);
        }
        return _speechListDao;
      }
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public SpeechMsgDao speechMsgDao() {
    if (_speechMsgDao != null) {
      return _speechMsgDao;
    } else {
      synchronized(this) {
        if(_speechMsgDao == null) {
          _speechMsgDao = new SpeechMsgDao_Impl(this);
        }
        return _speechMsgDao;
      }
    }
  }

  @Override
  public SpeechGroupPublicMsgDao speechPublicMsgDao() {
    if (_speechGroupPublicMsgDao != null) {
      return _speechGroupPublicMsgDao;
    } else {
      synchronized(this) {
        if(_speechGroupPublicMsgDao == null) {
          _speechGroupPublicMsgDao = new SpeechGroupPublicMsgDao_Impl(this);
        }
        return _speechGroupPublicMsgDao;
      }
    }
  }

  @Override
  public SpeechLocationMsgDao speechLocationMsgDao() {
    if (_speechLocationMsgDao != null) {
      return _speechLocationMsgDao;
    } else {
      synchronized(this) {
        if(_speechLocationMsgDao == null) {
          _speechLocationMsgDao = new SpeechLocationMsgDao_Impl(this);
        }
        return _speechLocationMsgDao;
      }
    }
  }

  @Override
  public UsbMusicDao usbMusicDao() {
    if (_usbMusicDao != null) {
      return _usbMusicDao;
    } else {
      synchronized(this) {
        if(_usbMusicDao == null) {
          _usbMusicDao = new UsbMusicDao_Impl(this);
        }
        return _usbMusicDao;
      }
    }
  }
}

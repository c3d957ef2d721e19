/*
 * Stores and reads voice message rows in the speech_msg_list table through Room's RoomDatabase.
 * The constructor builds four write paths once and they are reused for the object's lifetime: an
 * insert-or-replace adapter, a whole-row update keyed by msg_id, a status-only update and a
 * delete-all statement. Each of the five data methods first asserts it is not inside a suspending
 * transaction, then opens a transaction and ends it in a finally block, so an exception leaves the
 * transaction unmarked and it is rolled back rather than committed. The one query, speechMsgList,
 * pages backwards through one user's history in chunks of at most 20 rows older than a given time,
 * handed back oldest first.
 */
package com.bradetro.horn.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradetro.horn.db.entity.SpeechMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpeechMsgDao_Impl implements SpeechMsgDao {
  // Shared by every adapter and statement below; the transactions begun on it enclose the
  // statements those adapters execute.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpeechMsg> __insertionAdapterOfSpeechMsg;

  private final EntityDeletionOrUpdateAdapter<SpeechMsg> __updateAdapterOfSpeechMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSpeechMsg;

  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public SpeechMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that conflicts on a unique or primary key is replaced instead of
    // making the insert fail.
    this.__insertionAdapterOfSpeechMsg = new EntityInsertionAdapter<SpeechMsg>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `speech_msg_list` (`msg_id`,`user_id`,`sender_id`,`to_id`,`duration`,`time`,`audio_path`,`msg_status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 8 follow the column order in the query above; nullable strings become
      // SQL NULL, while duration, time and msgStatus are primitives bound as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, SpeechMsg value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSenderId());
        }
        if (value.getToId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToId());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getTime());
        if (value.getAudioPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioPath());
        }
        stmt.bindLong(8, value.getMsgStatus());
      }
    };
    // OR ABORT makes a constraint violation abort this statement and throw, so the surrounding
    // transaction is never marked successful.
    this.__updateAdapterOfSpeechMsg = new EntityDeletionOrUpdateAdapter<SpeechMsg>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `speech_msg_list` SET `msg_id` = ?,`user_id` = ?,`sender_id` = ?,`to_id` = ?,`duration` = ?,`time` = ?,`audio_path` = ?,`msg_status` = ? WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeechMsg value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSenderId());
        }
        if (value.getToId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToId());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getTime());
        if (value.getAudioPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioPath());
        }
        stmt.bindLong(8, value.getMsgStatus());
        // Placeholder 9 is the WHERE key, so a row is matched by the entity's current msgId; a
        // null id binds NULL and matches nothing, because `= NULL` is never true in SQL.
        if (value.getMsgId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsgId());
        }
      }
    };
    // A SharedSQLiteStatement is compiled once and handed out by acquire; each acquire must be
    // paired with release, as the methods below do in finally.
    this.__preparedStmtOfUpdateSpeechMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update speech_msg_list set msg_status=? where msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech_msg_list";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SpeechMsg... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpeechMsg.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSpeechMsg(final SpeechMsg... msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpeechMsg.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSpeechMsg(final int msgStatus, final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpeechMsg.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, msgStatus);
    _argIndex = 2;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    // Parameters are bound before the transaction starts; release runs after endTransaction in
    // finally so the statement goes back for reuse even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSpeechMsg.release(_stmt);
    }
  }

  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public List<SpeechMsg> speechMsgList(String userId, long time) {
    // The inner select takes the 20 newest rows strictly older than time, and the outer select
    // re-sorts them ascending; e.g. with rows at times 1 to 30 and time = 25, the inner select
    // picks 24 down to 5 and the method returns 5 through 24, and passing 5 on the next call
    // fetches the page before it.
    final String _sql = "select * from (select * from speech_msg_list where user_id = ? and time < ? order by time DESC limit 20) order by time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
        final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
        final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
        // getCount sizes the list up front so it never grows while rows are added.
        final List<SpeechMsg> _result = new ArrayList<SpeechMsg>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SpeechMsg _item;
          final String _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
          }
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpSenderId;
          if (_cursor.isNull(_cursorIndexOfSenderId)) {
            _tmpSenderId = null;
          } else {
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
          }
          final String _tmpToId;
          if (_cursor.isNull(_cursorIndexOfToId)) {
            _tmpToId = null;
          } else {
            _tmpToId = _cursor.getString(_cursorIndexOfToId);
          }
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          final String _tmpAudioPath;
          if (_cursor.isNull(_cursorIndexOfAudioPath)) {
            _tmpAudioPath = null;
          } else {
            _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
          }
          final int _tmpMsgStatus;
          _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
          // Arguments must follow the SpeechMsg constructor's parameter order; swapping two string
          // columns here would compile but mix up the fields.
          _item = new SpeechMsg(_tmpMsgId,_tmpUserId,_tmpSenderId,_tmpToId,_tmpDuration,_tmpTime,_tmpAudioPath,_tmpMsgStatus);
          _result.add(_item);
        }
        // Marked successful only after every row has been read, so a failure while mapping rolls
        // back the read transaction instead of committing it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the RoomSQLiteQuery for reuse whether mapping succeeded or
        // threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
  
  // Returns an empty list, since every column here maps to a String, int or long without any type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

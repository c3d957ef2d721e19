/*
 * Implements SpeechGroupPublicMsgDao over speech_group_public_msg. It maps the group id to
 * user_id, the message id to group_public_msg_id, the path to group_public_msg and the duration to
 * group_public_msg_dur. The insert adapter binds fields in that column order, and the read
 * rebuilds the object by column name, passing values to the constructor in the same order. Both
 * methods assert that no suspending transaction is open and run in a transaction that rolls back
 * if an exception escapes.
 */
package com.bradetro.horn.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradetro.horn.db.entity.SpeechGroupPublicMsg;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the speech_group_public_msg table, keyed by group id. Each method runs in its own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpeechGroupPublicMsgDao_Impl implements SpeechGroupPublicMsgDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpeechGroupPublicMsg> __insertionAdapterOfSpeechGroupPublicMsg;

  public SpeechGroupPublicMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeechGroupPublicMsg = new EntityInsertionAdapter<SpeechGroupPublicMsg>(__db) {
      @Override
      public String createQuery() {
        // A group's new public message replaces its old one.
        return "INSERT OR REPLACE INTO `speech_group_public_msg` (`user_id`,`group_public_msg_id`,`group_public_msg`,`group_public_msg_dur`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeechGroupPublicMsg value) {
        // Parameters 1 to 4 follow the INSERT column list; reordering one side without the other
        // writes values into the wrong columns. Null strings are bound as SQL NULL.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupPublicMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupPublicMsgId());
        }
        if (value.getGroupPublicMsgPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupPublicMsgPath());
        }
        // The duration is a primitive int, so it needs no null check.
        stmt.bindLong(4, value.getGroupPublicMsgDuration());
      }
    };
  }

  @Override
  public void insert(final SpeechGroupPublicMsg msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single row is written in its own transaction and committed only if the adapter returns
      // normally.
      __insertionAdapterOfSpeechGroupPublicMsg.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SpeechGroupPublicMsg obtainGroupPublicMsg(final String groupId) {
    final String _sql = "SELECT * FROM speech_group_public_msg WHERE user_id = ?";
    // A pooled query sized for one argument, handed back by release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so their order in the table does not matter; a missing
        // column throws.
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfGroupPublicMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_public_msg_id");
        final int _cursorIndexOfGroupPublicMsgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "group_public_msg");
        final int _cursorIndexOfGroupPublicMsgDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "group_public_msg_dur");
        final SpeechGroupPublicMsg _result;
        // Only the first row is used; a group with no stored row gives null.
        if(_cursor.moveToFirst()) {
          final String _tmpGroupId;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          final String _tmpGroupPublicMsgId;
          if (_cursor.isNull(_cursorIndexOfGroupPublicMsgId)) {
            _tmpGroupPublicMsgId = null;
          } else {
            _tmpGroupPublicMsgId = _cursor.getString(_cursorIndexOfGroupPublicMsgId);
          }
          final String _tmpGroupPublicMsgPath;
          if (_cursor.isNull(_cursorIndexOfGroupPublicMsgPath)) {
            _tmpGroupPublicMsgPath = null;
          } else {
            _tmpGroupPublicMsgPath = _cursor.getString(_cursorIndexOfGroupPublicMsgPath);
          }
          final int _tmpGroupPublicMsgDuration;
          // Read without a null check: on the Android SQLite cursor, a NULL duration reads as 0.
          _tmpGroupPublicMsgDuration = _cursor.getInt(_cursorIndexOfGroupPublicMsgDuration);
          _result = new SpeechGroupPublicMsg(_tmpGroupId,_tmpGroupPublicMsgId,_tmpGroupPublicMsgPath,_tmpGroupPublicMsgDuration);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

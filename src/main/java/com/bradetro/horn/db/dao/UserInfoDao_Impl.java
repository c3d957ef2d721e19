/*
 * Implements UserInfoDao on top of one RoomDatabase. The constructor builds three reusable pieces
 * against that database: an insert adapter, an update adapter and a shared nickname statement.
 * Each DAO method checks that no suspending transaction is open, then binds its arguments and runs
 * the SQL. A null Java argument or property is bound as SQL NULL rather than as text. A thrown
 * exception skips setTransactionSuccessful, so endTransaction rolls the work back.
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

import com.bradetro.horn.db.entity.UserInfo;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the user_info table. Each method runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  // The database every adapter, statement and transaction here is bound to.
  private final RoomDatabase __db;

  // Built once and reused for every insert call.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  // Built once and reused for every update call.
  private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  // A compiled statement handed out by acquire() and given back by release(); the two calls must
  // stay paired.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNickName;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row with the same userId and writes the new one;
        // bindUserInfo fills the five placeholders.
        return "INSERT OR REPLACE INTO `user_info` (`userId`,`avatar_url`,`nick_name`,`remark`,`bind_phone`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        bindUserInfo(stmt, value);
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Setting userId to the same id the WHERE clause matches leaves the key unchanged. OR
        // ABORT makes a constraint failure abort this statement.
        return "UPDATE OR ABORT `user_info` SET `userId` = ?,`avatar_url` = ?,`nick_name` = ?,`remark` = ?,`bind_phone` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        bindUserInfo(stmt, value);
        // Placeholder 6 feeds the WHERE clause with the same id as placeholder 1.
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfUpdateNickName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user_info set nick_name = ? where userId = ?";
        return _query;
      }
    };
  }

  // Placeholders 1 to 5 follow the column order of both queries above.
  private static void bindUserInfo(SupportSQLiteStatement stmt, UserInfo value) {
    if (value.getUserId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUserId());
    }
    if (value.getAvatarUrl() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAvatarUrl());
    }
    if (value.getNickName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getNickName());
    }
    if (value.getRemark() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getRemark());
    }
    if (value.getBindPhone() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getBindPhone());
    }
  }

  @Override
  public void insert(final UserInfo... userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs rows go in one transaction. If row 3 of 5 fails, rows 1 and 2 are rolled back
      // too.
      __insertionAdapterOfUserInfo.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserInfo(final UserInfo... userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per object. An object whose userId has no row updates zero rows and
      // raises no error.
      __updateAdapterOfUserInfo.handleMultiple(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfo getUserInfo(final String userId) {
    final String _sql = "SELECT * FROM user_info WHERE userId = ?";
    // Takes a pooled query sized for one argument; the inner finally releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL gives WHERE userId = NULL, which SQL never treats as true, so a null id returns
    // null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name once, so the column order of SELECT * does not matter; a
        // missing column throws.
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
        final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
        final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
        final int _cursorIndexOfBindPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_phone");
        final UserInfo _result;
        // Only the first row is read; with userId as the primary key there is at most one.
        if(_cursor.moveToFirst()) {
          final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
          final String _tmpAvatarUrl = _cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl);
          final String _tmpNickName = _cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName);
          final String _tmpRemark = _cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark);
          final String _tmpBindPhone = _cursor.isNull(_cursorIndexOfBindPhone) ? null : _cursor.getString(_cursorIndexOfBindPhone);
          _result = new UserInfo(_tmpUserId,_tmpAvatarUrl,_tmpNickName,_tmpRemark,_tmpBindPhone);
        } else {
          _result = null;
        }
        // Marked successful before returning. The finally blocks close the cursor and release the
        // query before the outer finally ends the transaction.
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

  @Override
  public void updateNickName(final String userId, final String nickName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNickName.acquire();
    // nickName fills placeholder 1 and userId placeholder 2, following the SQL text rather than
    // the parameter order.
    int _argIndex = 1;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; an unknown userId changes nothing and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the compiled statement can be reused by the next
      // call.
      __preparedStmtOfUpdateNickName.release(_stmt);
    }
  }

  // The entity uses only String columns, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

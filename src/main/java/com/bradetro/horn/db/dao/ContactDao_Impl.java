/*
 * Implements ContactDao against a RoomDatabase for contact_list. Writes go through insert and
 * delete adapters and one shared DELETE statement, all built in the constructor. Reads take a
 * pooled RoomSQLiteQuery, bind the id and map cursor rows to Contact. Each DAO method asserts that
 * no suspending transaction is open, then runs between begin and end, so an exception skips
 * setTransactionSuccessful and endTransaction rolls back.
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

import com.bradetro.horn.db.entity.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the contact_list table. Each method runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  private final SharedSQLiteStatement __preparedStmtOfDelContact;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds user_id as the single parameter, with a null id going in as SQL NULL. OR REPLACE
    // deletes any row that violates a uniqueness constraint before writing the new one.
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contact_list` (`user_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // Deletes by user_id. A Contact with a null id binds NULL, and because user_id = NULL is never
    // true in SQLite, it removes nothing.
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contact_list` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // Compiled once and reused by delContact: acquire hands the statement out and release returns
    // it.
    this.__preparedStmtOfDelContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_list WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Contact... contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs once per contact inside this single transaction, so either all of them are written
      // or, on an exception, none are.
      __insertionAdapterOfContact.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Contact... contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per contact; a contact with no matching row changes nothing.
      __deletionAdapterOfContact.handleMultiple(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delContact(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelContact.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement is returned even when
      // the delete throws.
      __preparedStmtOfDelContact.release(_stmt);
    }
  }

  @Override
  public int getContactCount(final String userId) {
    final String _sql = "SELECT count(*) FROM contact_list WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reads run in a transaction too. false asks DBUtil not to copy the cursor, and null means
      // there is no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // count(*) yields exactly one row; an unknown id reads 0 from that row, so the else branch
        // covers only an empty cursor.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed before the query object goes back to the pool.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Contact> getContactList() {
    final String _sql = "SELECT * FROM contact_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Finds the column by name and throws if user_id is absent from the result.
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        // Sized from the row count; an empty table yields an empty list, not null.
        final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          _result.add(new Contact(_tmpUserId));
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

  @Override
  public Contact getContact(final String userId) {
    final String _sql = "SELECT * FROM contact_list WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final Contact _result;
        // Only the first row is mapped. An unknown id gives null rather than a Contact holding a
        // null id.
        if(_cursor.moveToFirst()) {
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          _result = new Contact(_tmpUserId);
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

  // No type converters are involved, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

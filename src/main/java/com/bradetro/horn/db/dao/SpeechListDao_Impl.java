/*
 * Stores SpeechCard objects as rows of the speech_list table through a RoomDatabase and reads them
 * back. The constructor builds every statement holder once, and all of them share the same
 * database. Every DAO method except getRequiredConverters asserts that no suspending transaction
 * is active, runs its statement inside a transaction and marks it successful only if nothing
 * threw. Writes either go through entity adapters that bind a whole card, or through
 * single-purpose statements keyed by unique_id. Reads map each cursor row back into a SpeechCard
 * through its nine-argument constructor.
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

import com.bradetro.horn.db.entity.SpeechCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SpeechListDao_Impl implements SpeechListDao {
    /**
     * The one database that every adapter, shared statement and query in this class runs against;
     * its begin/end transaction calls bracket every DAO method.
     */
    private final RoomDatabase __db;

    /**
     * Binds a whole card into the insert statement; the insert adapter reuses one compiled
     * statement for each card in a call.
     */
    private final EntityInsertionAdapter<SpeechCard> insertionAdapterOfSpeechCard;

    private final EntityDeletionOrUpdateAdapter<SpeechCard> deletionAdapterOfSpeechCard;

    /**
     * Rewrites all nine columns of the row whose unique_id matches the card's own unique_id.
     */
    private final EntityDeletionOrUpdateAdapter<SpeechCard> updateAdapterOfSpeechCard;

    private final SharedSQLiteStatement preparedStmtOfUpdateSpeechCardPosition;

    private final SharedSQLiteStatement preparedStmtOfUpdateSpeechCardGroupMember;

    private final SharedSQLiteStatement preparedStmtOfUpdateSpeechCardTop;

    private final SharedSQLiteStatement preparedStmtOfDeleteSpeechCard;

    private final SharedSQLiteStatement preparedStmtOfClearData;

    public SpeechListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a new row that conflicts on a unique constraint deletes the old
        // row and takes its place, so inserting a card twice keeps one row holding the later
        // values.
        this.insertionAdapterOfSpeechCard = new EntityInsertionAdapter<SpeechCard>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `speech_list` (`unique_id`,`is_top`,`uids`,`remark`,`type`,`timestamp`,`groupOwnerId`,`avatar_url`,`group_fake_id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SpeechCard value) {
                // Parameters are bound in the order of the column list in createQuery, so any new
                // column must be added in both places at the same position. Nullable text fields
                // get bindNull, because Android's bindString rejects null.
                if (value.getUniqueId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUniqueId());
                }
                final int _tmp;
                // The boolean is stored as 1 or 0; the read paths turn any non-zero value back
                // into true.
                _tmp = value.isTop() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.getUids() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUids());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRemark());
                }
                // type and timestamp are primitives, so they are bound directly with no null
                // branch.
                stmt.bindLong(5, value.getType());
                stmt.bindLong(6, value.getTimeStamp());
                if (value.getGroupOwnerId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupOwnerId());
                }
                if (value.getAvatarUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvatarUrl());
                }
                if (value.getGroupFakeId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGroupFakeId());
                }
            }
        };
        // Deletion looks only at unique_id; every other field of the passed card is ignored, so a
        // card built from just its id is enough.
        this.deletionAdapterOfSpeechCard = new EntityDeletionOrUpdateAdapter<SpeechCard>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `speech_list` WHERE `unique_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SpeechCard value) {
                if (value.getUniqueId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUniqueId());
                }
            }
        };
        // OR ABORT makes a constraint conflict throw instead of replacing a row. The throw leaves
        // the surrounding transaction unmarked, so earlier cards in the same call roll back too.
        this.updateAdapterOfSpeechCard = new EntityDeletionOrUpdateAdapter<SpeechCard>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `speech_list` SET `unique_id` = ?,`is_top` = ?,`uids` = ?,`remark` = ?,`type` = ?,`timestamp` = ?,`groupOwnerId` = ?,`avatar_url` = ?,`group_fake_id` = ? WHERE `unique_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SpeechCard value) {
                if (value.getUniqueId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUniqueId());
                }
                final int _tmp;
                _tmp = value.isTop() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.getUids() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUids());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRemark());
                }
                stmt.bindLong(5, value.getType());
                stmt.bindLong(6, value.getTimeStamp());
                if (value.getGroupOwnerId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupOwnerId());
                }
                if (value.getAvatarUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvatarUrl());
                }
                if (value.getGroupFakeId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGroupFakeId());
                }
                // Parameter 10 is the WHERE key and comes from the same getUniqueId as parameter
                // 1. An update therefore writes unique_id back to its current value and can never
                // move a row to another key.
                if (value.getUniqueId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUniqueId());
                }
            }
        };
        // Each holder compiles its SQL on first acquire and hands the same statement out again
        // after release, instead of preparing it on every call.
        this.preparedStmtOfUpdateSpeechCardPosition = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update speech_list set timestamp = ? WHERE unique_id = ?";
                return _query;
            }
        };
        this.preparedStmtOfUpdateSpeechCardGroupMember = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update speech_list set uids = ? where unique_id = ?";
                return _query;
            }
        };
        this.preparedStmtOfUpdateSpeechCardTop = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Pinning and timestamp are set together, so pinning or unpinning a card also sets
                // where it sorts within its group in getSpeechList.
                final String _query = "update speech_list set is_top = ?, timestamp = ? where unique_id = ?";
                return _query;
            }
        };
        this.preparedStmtOfDeleteSpeechCard = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM speech_list WHERE unique_id = ?";
                return _query;
            }
        };
        this.preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the table with no condition.
                final String _query = "DELETE FROM speech_list";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SpeechCard... card) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertionAdapterOfSpeechCard.insert(card);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSpeechCard(final SpeechCard... card) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the number of rows it deleted, which is dropped here; a card
            // whose unique_id matches no row is passed over without error.
            deletionAdapterOfSpeechCard.handleMultiple(card);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSpeechCard(final SpeechCard... speechCard) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Cards whose unique_id matches no row change nothing and raise no error.
            updateAdapterOfSpeechCard.handleMultiple(speechCard);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSpeechCardPosition(final String uniqueId, final long timeStamp) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding and released in the finally block, so it goes
        // back to its holder even when the update throws.
        SupportSQLiteStatement _stmt = preparedStmtOfUpdateSpeechCardPosition.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeStamp);
        _argIndex = 2;
        // A null id is bound as NULL; in SQL, unique_id = NULL is never true, so no row is
        // touched.
        if (uniqueId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfUpdateSpeechCardPosition.release(_stmt);
        }
    }

    @Override
    public void updateSpeechCardGroupMember(final String uniqueId, final String uids) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = preparedStmtOfUpdateSpeechCardGroupMember.acquire();
        int _argIndex = 1;
        if (uids == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uids);
        }
        _argIndex = 2;
        if (uniqueId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfUpdateSpeechCardGroupMember.release(_stmt);
        }
    }

    @Override
    public void updateSpeechCardTop(final boolean isTop, final String uniqueId,
                                    final long timeStamp) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = preparedStmtOfUpdateSpeechCardTop.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The flag is bound as 1 or 0 to match how the adapters store is_top.
        _tmp = isTop ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, timeStamp);
        _argIndex = 3;
        if (uniqueId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfUpdateSpeechCardTop.release(_stmt);
        }
    }

    @Override
    public void deleteSpeechCard(final String uniqueId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = preparedStmtOfDeleteSpeechCard.acquire();
        int _argIndex = 1;
        if (uniqueId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfDeleteSpeechCard.release(_stmt);
        }
    }

    @Override
    public void clearData() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = preparedStmtOfClearData.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfClearData.release(_stmt);
        }
    }

    @Override
    public List<SpeechCard> getSpeechList() {
        final String _sql = "SELECT * FROM speech_list ORDER BY is_top DESC, timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The two trailing arguments ask DBUtil.query for no cursor copy and no cancellation
            // signal; the rows are read straight from this cursor.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Because the query is SELECT *, each column is located by name;
                // getColumnIndexOrThrow throws if the table lacks one of the nine.
                final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
                final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
                final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                final int _cursorIndexOfGroupOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupOwnerId");
                final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                final int _cursorIndexOfGroupFakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_fake_id");
                // The list is sized from the row count up front, so adding the rows does not make
                // it grow.
                final List<SpeechCard> _result = new ArrayList<SpeechCard>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SpeechCard _item;
                    final String _tmpUniqueId;
                    // Text columns are checked with isNull first, so a NULL comes back as a null
                    // field rather than a string.
                    _tmpUniqueId = _cursor.isNull(_cursorIndexOfUniqueId) ? null : _cursor.getString(_cursorIndexOfUniqueId);
                    final boolean _tmpIsTop;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsTop);
                    _tmpIsTop = _tmp != 0;
                    final String _tmpUids;
                    _tmpUids = _cursor.isNull(_cursorIndexOfUids) ? null : _cursor.getString(_cursorIndexOfUids);
                    final String _tmpRemark;
                    _tmpRemark = _cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final long _tmpTimeStamp;
                    _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                    final String _tmpGroupOwnerId;
                    _tmpGroupOwnerId = _cursor.isNull(_cursorIndexOfGroupOwnerId) ? null : _cursor.getString(_cursorIndexOfGroupOwnerId);
                    final String _tmpAvatarUrl;
                    _tmpAvatarUrl = _cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl);
                    final String _tmpGroupFakeId;
                    _tmpGroupFakeId = _cursor.isNull(_cursorIndexOfGroupFakeId) ? null : _cursor.getString(_cursorIndexOfGroupFakeId);
                    _item = new SpeechCard(_tmpUniqueId,_tmpIsTop,_tmpUids,_tmpRemark,_tmpType,_tmpTimeStamp,_tmpGroupOwnerId,_tmpAvatarUrl,_tmpGroupFakeId);
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row has been copied. The
                // inner finally then closes the cursor and releases the query before the outer
                // finally ends the transaction.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // release hands the query object back to Room's pool; it must not be used after
                // this point.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SpeechCard getSpeechCard(final String uniqueId) {
        final String _sql = "SELECT * FROM speech_list WHERE unique_id = ?";
        // The second argument reserves one bind slot, which must match the single placeholder in
        // _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
                final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
                final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                final int _cursorIndexOfGroupOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupOwnerId");
                final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                final int _cursorIndexOfGroupFakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_fake_id");
                final SpeechCard _result;
                // moveToFirst is false when no row matched, which leads to the null result below.
                if (_cursor.moveToFirst()) {
                    final String _tmpUniqueId;
                    _tmpUniqueId = _cursor.isNull(_cursorIndexOfUniqueId) ? null : _cursor.getString(_cursorIndexOfUniqueId);
                    final boolean _tmpIsTop;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsTop);
                    _tmpIsTop = _tmp != 0;
                    final String _tmpUids;
                    _tmpUids = _cursor.isNull(_cursorIndexOfUids) ? null : _cursor.getString(_cursorIndexOfUids);
                    final String _tmpRemark;
                    _tmpRemark = _cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final long _tmpTimeStamp;
                    _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                    final String _tmpGroupOwnerId;
                    _tmpGroupOwnerId = _cursor.isNull(_cursorIndexOfGroupOwnerId) ? null : _cursor.getString(_cursorIndexOfGroupOwnerId);
                    final String _tmpAvatarUrl;
                    _tmpAvatarUrl = _cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl);
                    final String _tmpGroupFakeId;
                    _tmpGroupFakeId = _cursor.isNull(_cursorIndexOfGroupFakeId) ? null : _cursor.getString(_cursorIndexOfGroupFakeId);
                    _result = new SpeechCard(_tmpUniqueId,_tmpIsTop,_tmpUids,_tmpRemark,_tmpType,_tmpTimeStamp,_tmpGroupOwnerId,_tmpAvatarUrl,_tmpGroupFakeId);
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

    /**
     * Returns an empty list because every column maps directly to a String, int, long or boolean,
     * so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

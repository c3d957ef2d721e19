/*
 * Saves SpeechLocationMsg objects into the speech_location_msg table and deletes them by message
 * id, through the given RoomDatabase. The constructor builds one insert adapter and one shared
 * delete statement. Both DAO methods assert that no suspending transaction is active and run
 * inside a transaction that commits only when nothing threw.
 */
package com.bradetro.horn.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradetro.horn.db.entity.SpeechLocationMsg;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SpeechLocationMsgDao_Impl implements SpeechLocationMsgDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SpeechLocationMsg> insertionAdapterOfSpeechLocationMsg;

    private final SharedSQLiteStatement preparedStmtOfDelLocationMsg;

    public SpeechLocationMsgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE lets a row that conflicts on a unique constraint replace the stored
        // one instead of failing.
        this.insertionAdapterOfSpeechLocationMsg = new EntityInsertionAdapter<SpeechLocationMsg>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `speech_location_msg` (`user_id`,`location_send_uid`,`location_msg_id`,`location_msg_loc`,`location_msg`,`location_msg_dur`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SpeechLocationMsg value) {
                // The user_id column gets getUserOrGroupId, and the location_msg column gets
                // getLocationMsgPath further down; the getter names differ from the column names,
                // so both lists must stay in step.
                if (value.getUserOrGroupId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserOrGroupId());
                }
                if (value.getLocationSendUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLocationSendUid());
                }
                if (value.getLocationMsgId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLocationMsgId());
                }
                if (value.getLocationMsgLoc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocationMsgLoc());
                }
                if (value.getLocationMsgPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocationMsgPath());
                }
                // The duration is a primitive and is bound directly, so it can never be NULL.
                stmt.bindLong(6, value.getLocationMsgDuration());
            }
        };
        this.preparedStmtOfDelLocationMsg = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from speech_location_msg where location_msg_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SpeechLocationMsg... msg) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every message in the varargs array is inserted in one transaction; an exception on
            // any of them rolls back the ones before it.
            insertionAdapterOfSpeechLocationMsg.insert(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delLocationMsg(final String locationMsgId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = preparedStmtOfDelLocationMsg.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and location_msg_id = NULL matches no row, so nothing is deleted.
        if (locationMsgId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, locationMsgId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release runs after endTransaction in the same finally, so the shared statement is
            // returned even when the delete throws.
            preparedStmtOfDelLocationMsg.release(_stmt);
        }
    }

    /**
     * Empty, because all six columns map directly to String or long without converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

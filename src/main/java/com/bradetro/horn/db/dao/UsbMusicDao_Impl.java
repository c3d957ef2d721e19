/*
 * Persists and queries music track rows in the usb_music table through Room's RoomDatabase. A
 * single insert-or-replace adapter, built in the constructor, writes whole rows; five read methods
 * each run a SELECT inside their own transaction. Three of them (usbMusicList, usbMusicByAlbumId
 * and getMusic) decode rows column by column into UsbMusic objects in the same way, usbMusicCount
 * reads a single integer, and usbMusicAlbum hands a raw grouped Cursor back to the caller, who
 * then owns it and must close it. Every method that builds a RoomSQLiteQuery through DBUtil closes
 * its cursor and releases the query in finally before the transaction ends.
 */
package com.bradetro.horn.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradetro.horn.db.entity.UsbMusic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsbMusicDao_Impl implements UsbMusicDao {
  // Database that all queries here run against and on which every transaction is begun and ended.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insert call.
  private final EntityInsertionAdapter<UsbMusic> __insertionAdapterOfUsbMusic;

  public UsbMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsbMusic = new EntityInsertionAdapter<UsbMusic>(__db) {
      @Override
      public String createQuery() {
        // Ten columns in a fixed order that bind below must match position by position; a clashing
        // row is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `usb_music` (`music_id`,`music_title`,`music_title_py`,`music_subtitle`,`music_path`,`music_album`,`music_album_id`,`music_album_cover`,`music_favorite`,`music_duration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 7 are nullable strings bound as NULL when absent; 8 to 10 come from
      // primitive getters and are always bound as integers.
      @Override
      public void bind(SupportSQLiteStatement stmt, UsbMusic value) {
        if (value.getMusicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMusicId());
        }
        if (value.getMusicTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicTitle());
        }
        if (value.getMusicTitlePy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicTitlePy());
        }
        if (value.getMusicSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMusicSubtitle());
        }
        // The musicAudioPath property is stored in the music_path column, so the property name and
        // the column name differ here and in every read below.
        if (value.getMusicAudioPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMusicAudioPath());
        }
        if (value.getMusicAlbum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMusicAlbum());
        }
        if (value.getMusicAlbumId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMusicAlbumId());
        }
        stmt.bindLong(8, value.getMusicAlbumCover());
        stmt.bindLong(9, value.getMusicFavorite());
        stmt.bindLong(10, value.getMusicDuration());
      }
    };
  }

  @Override
  public void insert(final UsbMusic... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsbMusic.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UsbMusic> usbMusicList() {
    final String _sql = "SELECT * FROM usb_music";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow throws if the column is missing from the result, so a schema
        // change fails here instead of silently reading the wrong column.
        final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
        final int _cursorIndexOfMusicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title");
        final int _cursorIndexOfMusicTitlePy = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title_py");
        final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
        // Property musicAudioPath is read from column music_path.
        final int _cursorIndexOfMusicAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_path");
        final int _cursorIndexOfMusicAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album");
        final int _cursorIndexOfMusicAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album_id");
        final int _cursorIndexOfMusicAlbumCover = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album_cover");
        final int _cursorIndexOfMusicFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "music_favorite");
        final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
        // Presized with the row count; an empty table yields an empty list, never null.
        final List<UsbMusic> _result = new ArrayList<UsbMusic>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final UsbMusic _item;
          final String _tmpMusicId;
          if (_cursor.isNull(_cursorIndexOfMusicId)) {
            _tmpMusicId = null;
          } else {
            _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
          }
          final String _tmpMusicTitle;
          if (_cursor.isNull(_cursorIndexOfMusicTitle)) {
            _tmpMusicTitle = null;
          } else {
            _tmpMusicTitle = _cursor.getString(_cursorIndexOfMusicTitle);
          }
          final String _tmpMusicTitlePy;
          if (_cursor.isNull(_cursorIndexOfMusicTitlePy)) {
            _tmpMusicTitlePy = null;
          } else {
            _tmpMusicTitlePy = _cursor.getString(_cursorIndexOfMusicTitlePy);
          }
          final String _tmpMusicSubtitle;
          if (_cursor.isNull(_cursorIndexOfMusicSubtitle)) {
            _tmpMusicSubtitle = null;
          } else {
            _tmpMusicSubtitle = _cursor.getString(_cursorIndexOfMusicSubtitle);
          }
          final String _tmpMusicAudioPath;
          if (_cursor.isNull(_cursorIndexOfMusicAudioPath)) {
            _tmpMusicAudioPath = null;
          } else {
            _tmpMusicAudioPath = _cursor.getString(_cursorIndexOfMusicAudioPath);
          }
          final String _tmpMusicAlbum;
          if (_cursor.isNull(_cursorIndexOfMusicAlbum)) {
            _tmpMusicAlbum = null;
          } else {
            _tmpMusicAlbum = _cursor.getString(_cursorIndexOfMusicAlbum);
          }
          final String _tmpMusicAlbumId;
          if (_cursor.isNull(_cursorIndexOfMusicAlbumId)) {
            _tmpMusicAlbumId = null;
          } else {
            _tmpMusicAlbumId = _cursor.getString(_cursorIndexOfMusicAlbumId);
          }
          // Cover, favorite and duration are read as primitives, so a NULL in these columns would
          // come back as 0 instead of null.
          final int _tmpMusicAlbumCover;
          _tmpMusicAlbumCover = _cursor.getInt(_cursorIndexOfMusicAlbumCover);
          final int _tmpMusicFavorite;
          _tmpMusicFavorite = _cursor.getInt(_cursorIndexOfMusicFavorite);
          final long _tmpMusicDuration;
          _tmpMusicDuration = _cursor.getLong(_cursorIndexOfMusicDuration);
          // Argument order must match the UsbMusic constructor; the seven string fields are
          // positional and a swap would compile unnoticed.
          _item = new UsbMusic(_tmpMusicId,_tmpMusicTitle,_tmpMusicTitlePy,_tmpMusicSubtitle,_tmpMusicAudioPath,_tmpMusicAlbum,_tmpMusicAlbumId,_tmpMusicAlbumCover,_tmpMusicFavorite,_tmpMusicDuration);
          _result.add(_item);
        }
        // Committed only after every row is mapped, so an exception during mapping rolls the read
        // transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs even when mapping throws, closing the cursor and returning the query object for
        // reuse.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int usbMusicCount() {
    final String _sql = "SELECT count(*) FROM usb_music";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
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
  public Cursor usbMusicAlbum() {
    // count(music_album) skips NULL album names, so an album id with three tracks, one of them
    // lacking a name, reports 2; music_album and music_album_cover are not aggregated, so SQLite
    // takes their values from one row of the group.
    final String _sql = "SELECT music_album, music_album_id, music_album_cover, count(music_album) FROM usb_music group by music_album_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      // Uses __db.query directly rather than DBUtil.query, and the statement is not released here
      // because the returned cursor still reads from it.
      final Cursor _result = __db.query(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UsbMusic> usbMusicByAlbumId(String albumId) {
    final String _sql = "SELECT * FROM usb_music where music_album_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (albumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, albumId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Mapping below repeats usbMusicList column for column, so a change to the UsbMusic columns
      // has to be made in all three decoding methods.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
        final int _cursorIndexOfMusicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title");
        final int _cursorIndexOfMusicTitlePy = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title_py");
        final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
        final int _cursorIndexOfMusicAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_path");
        final int _cursorIndexOfMusicAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album");
        final int _cursorIndexOfMusicAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album_id");
        final int _cursorIndexOfMusicAlbumCover = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album_cover");
        final int _cursorIndexOfMusicFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "music_favorite");
        final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
        final List<UsbMusic> _result = new ArrayList<UsbMusic>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final UsbMusic _item;
          final String _tmpMusicId;
          if (_cursor.isNull(_cursorIndexOfMusicId)) {
            _tmpMusicId = null;
          } else {
            _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
          }
          final String _tmpMusicTitle;
          if (_cursor.isNull(_cursorIndexOfMusicTitle)) {
            _tmpMusicTitle = null;
          } else {
            _tmpMusicTitle = _cursor.getString(_cursorIndexOfMusicTitle);
          }
          final String _tmpMusicTitlePy;
          if (_cursor.isNull(_cursorIndexOfMusicTitlePy)) {
            _tmpMusicTitlePy = null;
          } else {
            _tmpMusicTitlePy = _cursor.getString(_cursorIndexOfMusicTitlePy);
          }
          final String _tmpMusicSubtitle;
          if (_cursor.isNull(_cursorIndexOfMusicSubtitle)) {
            _tmpMusicSubtitle = null;
          } else {
            _tmpMusicSubtitle = _cursor.getString(_cursorIndexOfMusicSubtitle);
          }
          final String _tmpMusicAudioPath;
          if (_cursor.isNull(_cursorIndexOfMusicAudioPath)) {
            _tmpMusicAudioPath = null;
          } else {
            _tmpMusicAudioPath = _cursor.getString(_cursorIndexOfMusicAudioPath);
          }
          final String _tmpMusicAlbum;
          if (_cursor.isNull(_cursorIndexOfMusicAlbum)) {
            _tmpMusicAlbum = null;
          } else {
            _tmpMusicAlbum = _cursor.getString(_cursorIndexOfMusicAlbum);
          }
          final String _tmpMusicAlbumId;
          if (_cursor.isNull(_cursorIndexOfMusicAlbumId)) {
            _tmpMusicAlbumId = null;
          } else {
            _tmpMusicAlbumId = _cursor.getString(_cursorIndexOfMusicAlbumId);
          }
          final int _tmpMusicAlbumCover;
          _tmpMusicAlbumCover = _cursor.getInt(_cursorIndexOfMusicAlbumCover);
          final int _tmpMusicFavorite;
          _tmpMusicFavorite = _cursor.getInt(_cursorIndexOfMusicFavorite);
          final long _tmpMusicDuration;
          _tmpMusicDuration = _cursor.getLong(_cursorIndexOfMusicDuration);
          _item = new UsbMusic(_tmpMusicId,_tmpMusicTitle,_tmpMusicTitlePy,_tmpMusicSubtitle,_tmpMusicAudioPath,_tmpMusicAlbum,_tmpMusicAlbumId,_tmpMusicAlbumCover,_tmpMusicFavorite,_tmpMusicDuration);
          _result.add(_item);
        }
        // Commits only after all matching rows are mapped into the list.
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
  public UsbMusic getMusic(String albumId, String titlePy) {
    final String _sql = "SELECT * FROM usb_music where music_album_id = ? and music_title_py = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (albumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, albumId);
    }
    _argIndex = 2;
    if (titlePy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titlePy);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passing false for the cancellation flag and null for the signal means this query cannot be
      // cancelled partway.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
        final int _cursorIndexOfMusicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title");
        final int _cursorIndexOfMusicTitlePy = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title_py");
        final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
        final int _cursorIndexOfMusicAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_path");
        final int _cursorIndexOfMusicAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album");
        final int _cursorIndexOfMusicAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album_id");
        final int _cursorIndexOfMusicAlbumCover = CursorUtil.getColumnIndexOrThrow(_cursor, "music_album_cover");
        final int _cursorIndexOfMusicFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "music_favorite");
        final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
        final UsbMusic _result;
        // Only the first matching row is read; if several tracks share the same album id and
        // title_py, which one is returned is not fixed, since the query has no ORDER BY.
        if(_cursor.moveToFirst()) {
          final String _tmpMusicId;
          if (_cursor.isNull(_cursorIndexOfMusicId)) {
            _tmpMusicId = null;
          } else {
            _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
          }
          final String _tmpMusicTitle;
          if (_cursor.isNull(_cursorIndexOfMusicTitle)) {
            _tmpMusicTitle = null;
          } else {
            _tmpMusicTitle = _cursor.getString(_cursorIndexOfMusicTitle);
          }
          final String _tmpMusicTitlePy;
          if (_cursor.isNull(_cursorIndexOfMusicTitlePy)) {
            _tmpMusicTitlePy = null;
          } else {
            _tmpMusicTitlePy = _cursor.getString(_cursorIndexOfMusicTitlePy);
          }
          final String _tmpMusicSubtitle;
          if (_cursor.isNull(_cursorIndexOfMusicSubtitle)) {
            _tmpMusicSubtitle = null;
          } else {
            _tmpMusicSubtitle = _cursor.getString(_cursorIndexOfMusicSubtitle);
          }
          final String _tmpMusicAudioPath;
          if (_cursor.isNull(_cursorIndexOfMusicAudioPath)) {
            _tmpMusicAudioPath = null;
          } else {
            _tmpMusicAudioPath = _cursor.getString(_cursorIndexOfMusicAudioPath);
          }
          final String _tmpMusicAlbum;
          if (_cursor.isNull(_cursorIndexOfMusicAlbum)) {
            _tmpMusicAlbum = null;
          } else {
            _tmpMusicAlbum = _cursor.getString(_cursorIndexOfMusicAlbum);
          }
          final String _tmpMusicAlbumId;
          if (_cursor.isNull(_cursorIndexOfMusicAlbumId)) {
            _tmpMusicAlbumId = null;
          } else {
            _tmpMusicAlbumId = _cursor.getString(_cursorIndexOfMusicAlbumId);
          }
          final int _tmpMusicAlbumCover;
          _tmpMusicAlbumCover = _cursor.getInt(_cursorIndexOfMusicAlbumCover);
          final int _tmpMusicFavorite;
          _tmpMusicFavorite = _cursor.getInt(_cursorIndexOfMusicFavorite);
          final long _tmpMusicDuration;
          _tmpMusicDuration = _cursor.getLong(_cursorIndexOfMusicDuration);
          _result = new UsbMusic(_tmpMusicId,_tmpMusicTitle,_tmpMusicTitlePy,_tmpMusicSubtitle,_tmpMusicAudioPath,_tmpMusicAlbum,_tmpMusicAlbumId,_tmpMusicAlbumCover,_tmpMusicFavorite,_tmpMusicDuration);
        } else {
          // No match returns null rather than throwing, so callers must check the result before
          // use.
          _result = null;
        }
        // Commits the read transaction after the single row, or null, has been produced.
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
  
  // Empty list, since every usb_music column maps straight to a String, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

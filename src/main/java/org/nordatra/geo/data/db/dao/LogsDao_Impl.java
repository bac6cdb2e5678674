/*
 * Reads and writes the LogEntity table that LogDatabase_Impl creates. It holds an insertion
 * adapter, a delete-by-id adapter and a reusable DELETE-all statement, and each write runs in its
 * own transaction. selectAll maps every row to a LogEntity through column positions it looks up by
 * name.
 */
package org.nordatra.geo.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.nordatra.geo.common.logger.LogEntity;

@SuppressWarnings("unchecked")
public final class LogsDao_Impl implements LogsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the AUTOINCREMENT key is assigned. For example,
        // LogEntity(id = 0, ...) gets the next free id, while id = 5 is written as 5 and aborts
        // the insert if row 5 already exists.
        return "INSERT OR ABORT INTO `LogEntity` (`id`,`pid`,`date`,`version`,`type`,`className`,`methodName`,`text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        stmt.bindLong(1, value.getId());
        // pid is bound with bindLong and read back with getLong, so its full 64-bit value survives
        // the round trip.
        stmt.bindLong(2, value.getPid());
        // A null string field is bound as NULL, which the NOT NULL columns of LogEntity reject, so
        // that insert aborts and the transaction rolls back.
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersion());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClassName());
        }
        if (value.getMethodName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMethodName());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
      }
    };
    this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only. The other fields of the entity passed in are ignored, and
        // an id with no matching row deletes nothing.
        return "DELETE FROM `LogEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Removes every row with a plain DELETE, so the AUTOINCREMENT counter in sqlite_sequence keeps
    // its value and new ids continue after the last one. Unlike LogDatabase_Impl.clearAllTables,
    // it does not checkpoint or vacuum.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LogEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LogEntity log) {
    // Throws inside a suspending transaction. Otherwise the insert runs in its own transaction,
    // which commits only if the adapter returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogEntity.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the shared delete statement and runs it. If it throws,
      // setTransactionSuccessful is skipped and the delete rolls back.
      __deletionAdapterOfLogEntity.handle(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LogEntity> selectAll() {
    final String _sql = "SELECT * FROM LogEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A live cursor is returned rather than a copy, so the finally block must close it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up once by name, so SELECT * works whatever the physical column
      // order. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "methodName");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        final int _tmpId;
        // id is read with getInt and pid with getLong, matching the types the LogEntity
        // constructor takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final String _tmpDate;
        // Each string column goes through the same isNull check, so a NULL cell is passed to
        // LogEntity as null.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final String _tmpMethodName;
        if (_cursor.isNull(_cursorIndexOfMethodName)) {
          _tmpMethodName = null;
        } else {
          _tmpMethodName = _cursor.getString(_cursorIndexOfMethodName);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        // The arguments follow the constructor's order: id, pid, date, version, type, className,
        // methodName, text.
        _item = new LogEntity(_tmpId,_tmpPid,_tmpDate,_tmpVersion,_tmpType,_tmpClassName,_tmpMethodName,_tmpText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to its pool only after the cursor is closed.
      _statement.release();
    }
  }
}

/*
 * Stores and reads error records in a Room-backed SQLite table named ErrorEntity. Each record
 * holds a creation time, session data, optional activity and battery snapshots and a serialized
 * GeoException. On the way in, four converter objects turn dates, the command list, the activity
 * map and the exception into long or text columns. Reads turn each cursor row back into an
 * ErrorEntity through the same converters. Every write runs inside its own database transaction,
 * and every read closes its cursor and releases its query object in a finally block.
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.nordatra.geo.common.GeoException;
import org.nordatra.geo.data.db.converter.ActivityTypesWithConfidencesMapConverter;
import org.nordatra.geo.data.db.converter.DateConverter;
import org.nordatra.geo.data.db.converter.GeoExceptionConverter;
import org.nordatra.geo.data.db.converter.SessionCommandsTypesListConverter;
import org.nordatra.geo.data.db.model.ErrorEntity;
import org.nordatra.geo.data.model.ActivityType;
import org.nordatra.geo.data.model.CommandType;

/**
 * Room DAO implementation built around one RoomDatabase. Insert, delete by id, delete-all, count
 * and two list queries all go through that database, and the insert adapter and the readers share
 * the same converter instances.
 */
public final class ErrorsDao_Impl implements ErrorsDao {
  /**
   * Database handle used to open transactions, run queries and check whether the caller is inside
   * a suspending transaction; the adapters and the shared statement are also bound to it.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ErrorEntity> __insertionAdapterOfErrorEntity;

  /**
   * Converts Date to a long and back; writes use from() and both select methods use to(), so the
   * stored column format depends on this converter alone.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final SessionCommandsTypesListConverter __sessionCommandsTypesListConverter = new SessionCommandsTypesListConverter();

  private final ActivityTypesWithConfidencesMapConverter __activityTypesWithConfidencesMapConverter = new ActivityTypesWithConfidencesMapConverter();

  private final GeoExceptionConverter __geoExceptionConverter = new GeoExceptionConverter();

  private final EntityDeletionOrUpdateAdapter<ErrorEntity> __deletionAdapterOfErrorEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ErrorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose bind() must fill the fourteen placeholders in the same order as the
    // column list in createQuery(); reordering one side without the other would put values in the
    // wrong columns.
    this.__insertionAdapterOfErrorEntity = new EntityInsertionAdapter<ErrorEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row throw instead of replacing anything. nullif(?, 0)
        // stores an id of 0 as NULL, so when id is an INTEGER PRIMARY KEY, SQLite picks the key
        // itself.
        return "INSERT OR ABORT INTO `ErrorEntity` (`id`,`create`,`sessionIndex`,`sessionCreate`,`sessionIsRealtime`,`sessionCommandsTypes`,`activityExist`,`activityElapsedRealtimeMillis`,`activityTime`,`activityActivitiesWithConfidences`,`batteryExist`,`batteryIsCharging`,`batteryLevel`,`geoException`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorEntity value) {
        // A zero id here becomes NULL through the nullif in the SQL; any other id is inserted as
        // given.
        stmt.bindLong(1, value.getId());
        // The Date is bound as the long the converter returns, so the column holds a number rather
        // than text.
        final long _tmp = __dateConverter.from(value.getCreate());
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getSessionIndex());
        final long _tmp_1 = __dateConverter.from(value.getSessionCreate());
        stmt.bindLong(4, _tmp_1);
        // Booleans are stored as 1 or 0; the readers treat any non-zero value as true.
        final int _tmp_2 = value.getSessionIsRealtime() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final String _tmp_3 = __sessionCommandsTypesListConverter.from(value.getSessionCommandsTypes());
        // When the converter yields null for the command list, the column is set to SQL NULL
        // instead of a string.
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final int _tmp_4 = value.getActivityExist() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        // Nullable Long fields bind NULL when absent, so a missing reading stays distinct from 0.
        if (value.getActivityElapsedRealtimeMillis() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getActivityElapsedRealtimeMillis());
        }
        if (value.getActivityTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getActivityTime());
        }
        final String _tmp_5 = __activityTypesWithConfidencesMapConverter.from(value.getActivityActivitiesWithConfidences());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final int _tmp_6 = value.getBatteryExist() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        // The battery charging flag has three states: null binds NULL, true binds 1 and false
        // binds 0.
        final Integer _tmp_7;
        if (value.getBatteryIsCharging() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getBatteryIsCharging() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_7);
        }
        if (value.getBatteryLevel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getBatteryLevel());
        }
        final String _tmp_8 = __geoExceptionConverter.from(value.getGeoException());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
      }
    };
    // Deletes by primary key only: bind() uses just the entity's id, so the other fields of the
    // passed entity play no part in matching.
    this.__deletionAdapterOfErrorEntity = new EntityDeletionOrUpdateAdapter<ErrorEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ErrorEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One reusable compiled statement that empties the whole table; deleteAll acquires it and must
    // release it afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ErrorEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ErrorEntity errorEntity) {
    // Runs before the transaction is opened, so a call from inside a suspending Room transaction
    // fails before any change is made.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfErrorEntity.insert(errorEntity);
      // Marking success is the last step in the try block; if insert throws, this line is skipped
      // and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, committing only when setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ErrorEntity errorEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the DELETE for this entity's id; an id with no matching row deletes nothing
      // and raises no error.
      __deletionAdapterOfErrorEntity.handle(errorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // one compiled statement can be reused across calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the finally block, so the shared statement is handed
      // back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int getRowCount() {
    // COUNT(id) counts only rows whose id is not NULL, and an empty table still yields one row
    // with value 0.
    final String _sql = "SELECT COUNT(id) FROM ErrorEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ErrorEntity> selectOnline(final long sessionIndex, final long nowTime) {
    // Returns rows of the given session whose stored sessionCreate is within 60000 units before
    // nowTime. For example, nowTime 1000000 keeps sessionCreate 950000 (difference 50000) and
    // drops 930000 (difference 70000). A sessionCreate later than nowTime gives a negative
    // difference and is also kept. The units are those the date converter stores.
    final String _sql = "SELECT * FROM ErrorEntity WHERE sessionIndex = ? AND ? - sessionCreate < 60000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionIndex);
    _argIndex = 2;
    _statement.bindLong(_argIndex, nowTime);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first and null means no cancellation
    // signal, so the open cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // before any row is read, so SELECT * needs every listed column to exist.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "create");
      final int _cursorIndexOfSessionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIndex");
      final int _cursorIndexOfSessionCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCreate");
      final int _cursorIndexOfSessionIsRealtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIsRealtime");
      final int _cursorIndexOfSessionCommandsTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCommandsTypes");
      final int _cursorIndexOfActivityExist = CursorUtil.getColumnIndexOrThrow(_cursor, "activityExist");
      final int _cursorIndexOfActivityElapsedRealtimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "activityElapsedRealtimeMillis");
      final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTime");
      final int _cursorIndexOfActivityActivitiesWithConfidences = CursorUtil.getColumnIndexOrThrow(_cursor, "activityActivitiesWithConfidences");
      final int _cursorIndexOfBatteryExist = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryExist");
      final int _cursorIndexOfBatteryIsCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryIsCharging");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfGeoException = CursorUtil.getColumnIndexOrThrow(_cursor, "geoException");
      // Capacity is set from the row count up front, so adding items in the loop does not make the
      // list grow.
      final List<ErrorEntity> _result = new ArrayList<ErrorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ErrorEntity _item;
        final int _tmpId;
        // The id is read as an int, so a stored id above the int range would not survive the read.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpCreate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreate);
        _tmpCreate = __dateConverter.to(_tmp);
        final long _tmpSessionIndex;
        _tmpSessionIndex = _cursor.getLong(_cursorIndexOfSessionIndex);
        final Date _tmpSessionCreate;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfSessionCreate);
        _tmpSessionCreate = __dateConverter.to(_tmp_1);
        final boolean _tmpSessionIsRealtime;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSessionIsRealtime);
        // Any non-zero stored value reads as true, matching the 1/0 written by the insert adapter.
        _tmpSessionIsRealtime = _tmp_2 != 0;
        final List<CommandType> _tmpSessionCommandsTypes;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSessionCommandsTypes);
        _tmpSessionCommandsTypes = __sessionCommandsTypesListConverter.to(_tmp_3);
        final boolean _tmpActivityExist;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityExist);
        _tmpActivityExist = _tmp_4 != 0;
        final Long _tmpActivityElapsedRealtimeMillis;
        // The NULL check comes before getLong so that a missing value becomes null rather than a
        // number.
        if (_cursor.isNull(_cursorIndexOfActivityElapsedRealtimeMillis)) {
          _tmpActivityElapsedRealtimeMillis = null;
        } else {
          _tmpActivityElapsedRealtimeMillis = _cursor.getLong(_cursorIndexOfActivityElapsedRealtimeMillis);
        }
        final Long _tmpActivityTime;
        if (_cursor.isNull(_cursorIndexOfActivityTime)) {
          _tmpActivityTime = null;
        } else {
          _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
        }
        final Map<ActivityType, Integer> _tmpActivityActivitiesWithConfidences;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfActivityActivitiesWithConfidences);
        _tmpActivityActivitiesWithConfidences = __activityTypesWithConfidencesMapConverter.to(_tmp_5);
        final boolean _tmpBatteryExist;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBatteryExist);
        _tmpBatteryExist = _tmp_6 != 0;
        final Boolean _tmpBatteryIsCharging;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBatteryIsCharging)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfBatteryIsCharging);
        }
        // Restores the three-state flag: NULL gives null, 0 gives false and any other value gives
        // true.
        _tmpBatteryIsCharging = _tmp_7 == null ? null : _tmp_7 != 0;
        final Integer _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        }
        final GeoException _tmpGeoException;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfGeoException);
        _tmpGeoException = __geoExceptionConverter.to(_tmp_8);
        // Constructor arguments follow the column order used in the insert, so every field written
        // by the adapter comes back in the same slot.
        _item = new ErrorEntity(_tmpId,_tmpCreate,_tmpSessionIndex,_tmpSessionCreate,_tmpSessionIsRealtime,_tmpSessionCommandsTypes,_tmpActivityExist,_tmpActivityElapsedRealtimeMillis,_tmpActivityTime,_tmpActivityActivitiesWithConfidences,_tmpBatteryExist,_tmpBatteryIsCharging,_tmpBatteryLevel,_tmpGeoException);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ErrorEntity> select(final int limit) {
    // LIMIT without ORDER BY leaves the choice of rows to SQLite; a limit of 0 returns an empty
    // list, and in SQLite a negative limit means no limit.
    final String _sql = "SELECT * FROM ErrorEntity LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to a long for binding, so any int value is accepted.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "create");
      final int _cursorIndexOfSessionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIndex");
      final int _cursorIndexOfSessionCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCreate");
      final int _cursorIndexOfSessionIsRealtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIsRealtime");
      final int _cursorIndexOfSessionCommandsTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCommandsTypes");
      final int _cursorIndexOfActivityExist = CursorUtil.getColumnIndexOrThrow(_cursor, "activityExist");
      final int _cursorIndexOfActivityElapsedRealtimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "activityElapsedRealtimeMillis");
      final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTime");
      final int _cursorIndexOfActivityActivitiesWithConfidences = CursorUtil.getColumnIndexOrThrow(_cursor, "activityActivitiesWithConfidences");
      final int _cursorIndexOfBatteryExist = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryExist");
      final int _cursorIndexOfBatteryIsCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryIsCharging");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfGeoException = CursorUtil.getColumnIndexOrThrow(_cursor, "geoException");
      // Row mapping from here on matches selectOnline, so a change to columns or converters must
      // be made in both methods.
      final List<ErrorEntity> _result = new ArrayList<ErrorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ErrorEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpCreate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreate);
        _tmpCreate = __dateConverter.to(_tmp);
        final long _tmpSessionIndex;
        _tmpSessionIndex = _cursor.getLong(_cursorIndexOfSessionIndex);
        final Date _tmpSessionCreate;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfSessionCreate);
        _tmpSessionCreate = __dateConverter.to(_tmp_1);
        final boolean _tmpSessionIsRealtime;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSessionIsRealtime);
        _tmpSessionIsRealtime = _tmp_2 != 0;
        final List<CommandType> _tmpSessionCommandsTypes;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSessionCommandsTypes);
        _tmpSessionCommandsTypes = __sessionCommandsTypesListConverter.to(_tmp_3);
        final boolean _tmpActivityExist;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActivityExist);
        _tmpActivityExist = _tmp_4 != 0;
        final Long _tmpActivityElapsedRealtimeMillis;
        if (_cursor.isNull(_cursorIndexOfActivityElapsedRealtimeMillis)) {
          _tmpActivityElapsedRealtimeMillis = null;
        } else {
          _tmpActivityElapsedRealtimeMillis = _cursor.getLong(_cursorIndexOfActivityElapsedRealtimeMillis);
        }
        final Long _tmpActivityTime;
        if (_cursor.isNull(_cursorIndexOfActivityTime)) {
          _tmpActivityTime = null;
        } else {
          _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
        }
        final Map<ActivityType, Integer> _tmpActivityActivitiesWithConfidences;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfActivityActivitiesWithConfidences);
        _tmpActivityActivitiesWithConfidences = __activityTypesWithConfidencesMapConverter.to(_tmp_5);
        final boolean _tmpBatteryExist;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBatteryExist);
        _tmpBatteryExist = _tmp_6 != 0;
        final Boolean _tmpBatteryIsCharging;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBatteryIsCharging)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfBatteryIsCharging);
        }
        _tmpBatteryIsCharging = _tmp_7 == null ? null : _tmp_7 != 0;
        final Integer _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        }
        final GeoException _tmpGeoException;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfGeoException);
        _tmpGeoException = __geoExceptionConverter.to(_tmp_8);
        _item = new ErrorEntity(_tmpId,_tmpCreate,_tmpSessionIndex,_tmpSessionCreate,_tmpSessionIsRealtime,_tmpSessionCommandsTypes,_tmpActivityExist,_tmpActivityElapsedRealtimeMillis,_tmpActivityTime,_tmpActivityActivitiesWithConfidences,_tmpBatteryExist,_tmpBatteryIsCharging,_tmpBatteryLevel,_tmpGeoException);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when a converter or column lookup
      // throws mid-loop.
      _cursor.close();
      _statement.release();
    }
  }
}

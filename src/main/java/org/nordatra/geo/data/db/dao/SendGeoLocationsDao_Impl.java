/*
 * Stores and reads SendGeoLocationEntity rows through Room on top of SQLite. Writes go through an
 * insertion adapter that binds all 44 columns in a fixed order; dates, lists, maps and the
 * location source are turned into long or text by the converter fields. Reads run SELECT * and
 * rebuild each entity, applying the matching to() conversion to each of those columns. Each write
 * method checks the transaction state and then runs inside its own begin/end transaction on the
 * shared RoomDatabase. Each read acquires a pooled query, binds its arguments, walks the cursor,
 * and then closes the cursor and releases the query in a finally block.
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

import org.nordatra.geo.data.db.converter.ActivityTypesWithConfidencesMapConverter;
import org.nordatra.geo.data.db.converter.DateConverter;
import org.nordatra.geo.data.db.converter.ExtensionsConverter;
import org.nordatra.geo.data.db.converter.GpsInfoSatellitesInfosListConverter;
import org.nordatra.geo.data.db.converter.LocationSourceConverter;
import org.nordatra.geo.data.db.converter.SessionCommandsTypesListConverter;
import org.nordatra.geo.data.db.model.SendGeoLocationEntity;
import org.nordatra.geo.data.model.ActivityType;
import org.nordatra.geo.data.model.CommandType;
import org.nordatra.geo.data.model.GpsInfo;
import org.nordatra.geo.data.model.LocationSource;

/**
 * Implements SendGeoLocationsDao over a single RoomDatabase. Every public method first calls
 * assertNotSuspendingTransaction. That is Room's check that this blocking call is not being made
 * inside a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SendGeoLocationsDao_Impl implements SendGeoLocationsDao {
  // Database shared by every statement, query and transaction in this class. Each write method
  // pairs beginTransaction with endTransaction in a finally block, so no transaction is left open
  // when an exception is thrown.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binder that maps an entity's getters onto the 44 numbered
  // placeholders. Its bind order must match the column list in that text.
  private final EntityInsertionAdapter<SendGeoLocationEntity> __insertionAdapterOfSendGeoLocationEntity;

  // One instance serves both directions. from() turns the create and sessionCreate dates into a
  // long for binding, and to() rebuilds a Date from the stored long when rows are read.
  private final DateConverter __dateConverter = new DateConverter();

  // from() turns the command type list into text for column 6, and to() turns the text back into
  // the list on read. A null text from from() is stored as SQL NULL.
  private final SessionCommandsTypesListConverter __sessionCommandsTypesListConverter = new SessionCommandsTypesListConverter();

  // Converts LocationSource to and from the text held in the locationSource column. A null result
  // on write is stored as NULL.
  private final LocationSourceConverter __locationSourceConverter = new LocationSourceConverter();

  // Turns the GpsInfo.SatelliteInfo list into the text held in gpsInfoSatellites and back again.
  // The reads pass the column text straight to to() with no null check.
  private final GpsInfoSatellitesInfosListConverter __gpsInfoSatellitesInfosListConverter = new GpsInfoSatellitesInfosListConverter();

  // Serialises the ActivityType-to-Integer map into the activityActivitiesWithConfidences column
  // and parses it back on read.
  private final ActivityTypesWithConfidencesMapConverter __activityTypesWithConfidencesMapConverter = new ActivityTypesWithConfidencesMapConverter();

  // Handles the free-form String-to-String extensions map, stored as text in the last column.
  private final ExtensionsConverter __extensionsConverter = new ExtensionsConverter();

  // Delete adapter keyed only on id. It is used by delete(), which runs it inside a transaction.
  private final EntityDeletionOrUpdateAdapter<SendGeoLocationEntity> __deletionAdapterOfSendGeoLocationEntity;

  // Reusable statement for deleteAll. Each call must acquire it and later release it so that the
  // shared statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires up the three statement holders, each bound to the given database. Each holder
  // supplies its SQL through createQuery.
  public SendGeoLocationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSendGeoLocationEntity = new EntityInsertionAdapter<SendGeoLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 44 placeholders are matched by position, so bind() must use
        // index n for the n-th column named here. nullif(?, 0) turns an id of 0 into NULL and
        // leaves any other id as given. For example, id 0 is written as NULL and id 7 is written
        // as 7. OR ABORT makes a constraint conflict fail this statement with an exception.
        return "INSERT OR ABORT INTO `SendGeoLocationEntity` (`id`,`create`,`sessionIndex`,`sessionCreate`,`sessionIsRealtime`,`sessionCommandsTypes`,`locationLatitude`,`locationLongitude`,`locationProvider`,`locationTime`,`locationAltitude`,`locationAccuracy`,`locationBearing`,`locationElapsedRealtimeUncertaintyNanos`,`locationSpeed`,`locationSpeedAccuracyMetersPerSecond`,`locationVerticalAccuracyMeters`,`locationBearingAccuracyDegrees`,`locationElapsedRealtimeNanos`,`locationSource`,`locationDefineIndex`,`calculatedLocationExist`,`calculatedLocationLatitude`,`calculatedLocationLongitude`,`calculatedLocationAltitude`,`calculatedLocationSpeed`,`gpsInfoExist`,`gpsInfoTimeToFirstFix`,`gpsInfoMaxSatellites`,`gpsInfoSatellites`,`activityExist`,`activityElapsedRealtimeMillis`,`activityTime`,`activityActivitiesWithConfidences`,`batteryExist`,`batteryIsCharging`,`batteryLevel`,`wifiExist`,`wifiSsid`,`wifiMac`,`wifiLevel`,`sendReason`,`sendIndex`,`extensions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendGeoLocationEntity value) {
        // This value is the one nullif examines. An entity whose id is still 0 reaches the table
        // with NULL in the id column.
        stmt.bindLong(1, value.getId());
        // Both dates are bound as the long that the converter returns. That converter's from() has
        // a primitive long result, so these columns are never bound as NULL here.
        final long _tmp = __dateConverter.from(value.getCreate());
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getSessionIndex());
        final long _tmp_1 = __dateConverter.from(value.getSessionCreate());
        stmt.bindLong(4, _tmp_1);
        // Booleans are stored as 1 or 0. The read side treats any non-zero value as true, so a
        // stored 2 also reads back as true.
        final int _tmp_2 = value.getSessionIsRealtime() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // Converter output is bound as text when present and as NULL when the converter returns
        // null. The to() call on read must accept that null.
        final String _tmp_3 = __sessionCommandsTypesListConverter.from(value.getSessionCommandsTypes());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // Latitude and longitude are primitive doubles, so they are always bound and never written
        // as NULL, unlike the boxed location fields that follow.
        stmt.bindDouble(7, value.getLocationLatitude());
        stmt.bindDouble(8, value.getLocationLongitude());
        // A nullable string is written as NULL rather than as an empty string. This keeps a
        // missing provider distinct from an empty one.
        if (value.getLocationProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationProvider());
        }
        // locationTime is a primitive long and is always bound. It has no null branch.
        stmt.bindLong(10, value.getLocationTime());
        // The boxed numeric fields follow one pattern. A null getter result becomes SQL NULL;
        // otherwise the value is unboxed and bound. This keeps an unknown value apart from a real
        // 0.
        if (value.getLocationAltitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLocationAltitude());
        }
        // Accuracy is a Float; it is widened to double for bindDouble and narrowed back with
        // getFloat on read. For example, 3.5f is stored as 3.5 and read back as 3.5f.
        if (value.getLocationAccuracy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLocationAccuracy());
        }
        if (value.getLocationBearing() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getLocationBearing());
        }
        // This field is a Double, not a Float, so it is read back with getDouble.
        if (value.getLocationElapsedRealtimeUncertaintyNanos() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getLocationElapsedRealtimeUncertaintyNanos());
        }
        if (value.getLocationSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getLocationSpeed());
        }
        if (value.getLocationSpeedAccuracyMetersPerSecond() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLocationSpeedAccuracyMetersPerSecond());
        }
        if (value.getLocationVerticalAccuracyMeters() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getLocationVerticalAccuracyMeters());
        }
        if (value.getLocationBearingAccuracyDegrees() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLocationBearingAccuracyDegrees());
        }
        // A Long field is bound with bindLong. On read it is restored as a Long only when the
        // column is not NULL.
        if (value.getLocationElapsedRealtimeNanos() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLocationElapsedRealtimeNanos());
        }
        // The enum-like LocationSource goes through its converter. A null result is stored as
        // NULL.
        final String _tmp_4 = __locationSourceConverter.from(value.getLocationSource());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        // locationDefineIndex is a primitive long and is always bound.
        stmt.bindLong(21, value.getLocationDefineIndex());
        // The calculatedLocationExist flag is stored on its own; nothing here ties it to whether
        // the four calculated values that follow are null.
        final int _tmp_5 = value.getCalculatedLocationExist() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        if (value.getCalculatedLocationLatitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getCalculatedLocationLatitude());
        }
        if (value.getCalculatedLocationLongitude() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getCalculatedLocationLongitude());
        }
        if (value.getCalculatedLocationAltitude() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getCalculatedLocationAltitude());
        }
        if (value.getCalculatedLocationSpeed() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getCalculatedLocationSpeed());
        }
        // gpsInfoExist is stored as 1/0 separately from the nullable GPS fields after it.
        final int _tmp_6 = value.getGpsInfoExist() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        // The time to first fix and the maximum satellite count are nullable Integers, bound as
        // longs when present.
        if (value.getGpsInfoTimeToFirstFix() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getGpsInfoTimeToFirstFix());
        }
        if (value.getGpsInfoMaxSatellites() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getGpsInfoMaxSatellites());
        }
        // The satellite list is written as converter text in column 30.
        final String _tmp_7 = __gpsInfoSatellitesInfosListConverter.from(value.getGpsInfoSatellites());
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_7);
        }
        // activityExist is stored as 1/0. The two activity times and the confidence map that
        // follow are nullable on their own.
        final int _tmp_8 = value.getActivityExist() ? 1 : 0;
        stmt.bindLong(31, _tmp_8);
        if (value.getActivityElapsedRealtimeMillis() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getActivityElapsedRealtimeMillis());
        }
        if (value.getActivityTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getActivityTime());
        }
        // The activity confidence map becomes text in column 34, or NULL if the converter returns
        // null.
        final String _tmp_9 = __activityTypesWithConfidencesMapConverter.from(value.getActivityActivitiesWithConfidences());
        if (_tmp_9 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_9);
        }
        // batteryExist is a plain boolean flag written as 1/0.
        final int _tmp_10 = value.getBatteryExist() ? 1 : 0;
        stmt.bindLong(35, _tmp_10);
        // A nullable Boolean needs three states. null is written as NULL, true as 1 and false as
        // 0. The read loops undo this with an isNull check first, so NULL comes back as null and
        // not as false.
        final Integer _tmp_11;
        if (value.getBatteryIsCharging() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getBatteryIsCharging() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_11);
        }
        // The battery level is a nullable Integer, bound as a long when present.
        if (value.getBatteryLevel() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getBatteryLevel());
        }
        // wifiExist is a 1/0 flag. The SSID, MAC and signal level that follow are each nullable.
        final int _tmp_12 = value.getWifiExist() ? 1 : 0;
        stmt.bindLong(38, _tmp_12);
        // The SSID and MAC are plain nullable strings with no converter. Null is stored as NULL.
        if (value.getWifiSsid() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getWifiSsid());
        }
        if (value.getWifiMac() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getWifiMac());
        }
        if (value.getWifiLevel() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getWifiLevel());
        }
        // sendReason is a nullable string stored as given.
        if (value.getSendReason() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSendReason());
        }
        // sendIndex is a primitive long and is always bound.
        stmt.bindLong(43, value.getSendIndex());
        // The extensions map goes last, at placeholder 44, matching the last column in the INSERT
        // text.
        final String _tmp_13 = __extensionsConverter.from(value.getExtensions());
        if (_tmp_13 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_13);
        }
      }
    };
    // The delete adapter matches rows by primary key alone, whatever the entity's other fields
    // hold.
    this.__deletionAdapterOfSendGeoLocationEntity = new EntityDeletionOrUpdateAdapter<SendGeoLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // A single-row delete by id. An id with no matching row deletes nothing and raises no
        // error.
        return "DELETE FROM `SendGeoLocationEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendGeoLocationEntity value) {
        // There is no nullif here. An entity whose id is still 0 matches only a row actually
        // stored with id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // The delete-all statement is shared and reused across calls, with acquire and release managed
    // by deleteAll().
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM SendGeoLocationEntity";
        return _query;
      }
    };
  }

  // Writes one entity in its own transaction. Any exception, such as an OR ABORT constraint
  // failure, propagates to the caller.
  @Override
  public void insert(SendGeoLocationEntity sendGeoLocationEntity) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped. endTransaction in finally then rolls
    // the transaction back instead of committing it.
    __db.beginTransaction();
    try {
      // The adapter's insert result is not used, so the caller does not learn the row id the
      // database assigned.
      __insertionAdapterOfSendGeoLocationEntity.insert(sendGeoLocationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals the entity's id, inside a transaction that commits only if
  // handle returns normally.
  @Override
  public void delete(SendGeoLocationEntity sendGeoLocationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it removed, but that count is discarded, so a missing row is
      // silent.
      __deletionAdapterOfSendGeoLocationEntity.handle(sendGeoLocationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table inside a transaction, using the shared prepared statement.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released only after
    // endTransaction, inside the finally block, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored. An already empty table completes the same way.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the number of stored rows, read from the first column of a single-row COUNT query.
  @Override
  public int getRowCount() {
    // COUNT(id) counts only rows whose id is not NULL, unlike COUNT(*), which counts every row.
    final String _sql = "SELECT COUNT(id) FROM SendGeoLocationEntity";
    // acquire takes the SQL and its argument count (none here). The query comes from a pool and
    // must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT yields exactly one row, so moveToFirst normally succeeds. The 0 branch covers a
      // cursor with no rows.
      if(_cursor.moveToFirst()) {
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

  // Returns every row of one session whose sessionCreate lies less than 60000 below nowTime, in
  // whatever unit the date converter stores. A row whose sessionCreate is later than nowTime gives
  // a negative difference and is included too.
  @Override
  public List<SendGeoLocationEntity> selectOnline(long sessionIndex, long nowTime) {
    // The first ? is sessionIndex and the second is nowTime. For example, with nowTime 100000, a
    // row whose sessionCreate is 50000 gives 50000 < 60000 and is returned. A row whose
    // sessionCreate is 30000 gives 70000 and is skipped.
    final String _sql = "SELECT * FROM SendGeoLocationEntity WHERE sessionIndex = ? AND ? - sessionCreate < 60000";
    // Room's query pool is sized for two arguments; the two binds below fill positions 1 and 2 in
    // the order the SQL expects.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionIndex);
    _argIndex = 2;
    _statement.bindLong(_argIndex, nowTime);
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction opened here. Only the cursor and the pooled query
    // need cleanup.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. This makes the mapping
      // independent of the column order of SELECT *. A missing column throws at this point instead
      // of misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "create");
      final int _cursorIndexOfSessionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIndex");
      final int _cursorIndexOfSessionCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCreate");
      final int _cursorIndexOfSessionIsRealtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIsRealtime");
      final int _cursorIndexOfSessionCommandsTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCommandsTypes");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
      final int _cursorIndexOfLocationProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "locationProvider");
      final int _cursorIndexOfLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTime");
      final int _cursorIndexOfLocationAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAltitude");
      final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
      final int _cursorIndexOfLocationBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearing");
      final int _cursorIndexOfLocationElapsedRealtimeUncertaintyNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "locationElapsedRealtimeUncertaintyNanos");
      final int _cursorIndexOfLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeed");
      final int _cursorIndexOfLocationSpeedAccuracyMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeedAccuracyMetersPerSecond");
      final int _cursorIndexOfLocationVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationVerticalAccuracyMeters");
      final int _cursorIndexOfLocationBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearingAccuracyDegrees");
      final int _cursorIndexOfLocationElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "locationElapsedRealtimeNanos");
      final int _cursorIndexOfLocationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSource");
      final int _cursorIndexOfLocationDefineIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDefineIndex");
      final int _cursorIndexOfCalculatedLocationExist = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationExist");
      final int _cursorIndexOfCalculatedLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationLatitude");
      final int _cursorIndexOfCalculatedLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationLongitude");
      final int _cursorIndexOfCalculatedLocationAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationAltitude");
      final int _cursorIndexOfCalculatedLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationSpeed");
      final int _cursorIndexOfGpsInfoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoExist");
      final int _cursorIndexOfGpsInfoTimeToFirstFix = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoTimeToFirstFix");
      final int _cursorIndexOfGpsInfoMaxSatellites = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoMaxSatellites");
      final int _cursorIndexOfGpsInfoSatellites = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoSatellites");
      final int _cursorIndexOfActivityExist = CursorUtil.getColumnIndexOrThrow(_cursor, "activityExist");
      final int _cursorIndexOfActivityElapsedRealtimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "activityElapsedRealtimeMillis");
      final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTime");
      final int _cursorIndexOfActivityActivitiesWithConfidences = CursorUtil.getColumnIndexOrThrow(_cursor, "activityActivitiesWithConfidences");
      final int _cursorIndexOfBatteryExist = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryExist");
      final int _cursorIndexOfBatteryIsCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryIsCharging");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfWifiExist = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiExist");
      final int _cursorIndexOfWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSsid");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfWifiLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiLevel");
      final int _cursorIndexOfSendReason = CursorUtil.getColumnIndexOrThrow(_cursor, "sendReason");
      final int _cursorIndexOfSendIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sendIndex");
      final int _cursorIndexOfExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions");
      // The list is pre-sized to the cursor's row count. When no row matches, the method returns
      // an empty list, not null.
      final List<SendGeoLocationEntity> _result = new ArrayList<SendGeoLocationEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0 and the loop ends
      // after the last row.
      while(_cursor.moveToNext()) {
        final SendGeoLocationEntity _item;
        final int _tmpId;
        // id is read with getInt, while the insert side bound it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpCreate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreate);
        // The stored long is turned back into a Date by the same converter instance that wrote it.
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
        // The 1/0 flag is decoded with != 0, so any non-zero stored value reads as true.
        _tmpSessionIsRealtime = _tmp_2 != 0;
        final List<CommandType> _tmpSessionCommandsTypes;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSessionCommandsTypes);
        // The column text goes to the converter unchecked. When the column is NULL, to() receives
        // whatever getString returns for it.
        _tmpSessionCommandsTypes = __sessionCommandsTypesListConverter.to(_tmp_3);
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
        final String _tmpLocationProvider;
        // Plain string columns are read without an isNull check, unlike the boxed numeric fields
        // below.
        _tmpLocationProvider = _cursor.getString(_cursorIndexOfLocationProvider);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        final Double _tmpLocationAltitude;
        // isNull is checked before reading. A NULL column therefore becomes a null Double instead
        // of a default number, mirroring the null branch in bind().
        if (_cursor.isNull(_cursorIndexOfLocationAltitude)) {
          _tmpLocationAltitude = null;
        } else {
          _tmpLocationAltitude = _cursor.getDouble(_cursorIndexOfLocationAltitude);
        }
        final Float _tmpLocationAccuracy;
        if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
          _tmpLocationAccuracy = null;
        } else {
          // getFloat narrows the stored double back to the entity's Float type.
          _tmpLocationAccuracy = _cursor.getFloat(_cursorIndexOfLocationAccuracy);
        }
        final Float _tmpLocationBearing;
        if (_cursor.isNull(_cursorIndexOfLocationBearing)) {
          _tmpLocationBearing = null;
        } else {
          _tmpLocationBearing = _cursor.getFloat(_cursorIndexOfLocationBearing);
        }
        final Double _tmpLocationElapsedRealtimeUncertaintyNanos;
        if (_cursor.isNull(_cursorIndexOfLocationElapsedRealtimeUncertaintyNanos)) {
          _tmpLocationElapsedRealtimeUncertaintyNanos = null;
        } else {
          _tmpLocationElapsedRealtimeUncertaintyNanos = _cursor.getDouble(_cursorIndexOfLocationElapsedRealtimeUncertaintyNanos);
        }
        final Float _tmpLocationSpeed;
        if (_cursor.isNull(_cursorIndexOfLocationSpeed)) {
          _tmpLocationSpeed = null;
        } else {
          _tmpLocationSpeed = _cursor.getFloat(_cursorIndexOfLocationSpeed);
        }
        final Float _tmpLocationSpeedAccuracyMetersPerSecond;
        if (_cursor.isNull(_cursorIndexOfLocationSpeedAccuracyMetersPerSecond)) {
          _tmpLocationSpeedAccuracyMetersPerSecond = null;
        } else {
          _tmpLocationSpeedAccuracyMetersPerSecond = _cursor.getFloat(_cursorIndexOfLocationSpeedAccuracyMetersPerSecond);
        }
        final Float _tmpLocationVerticalAccuracyMeters;
        if (_cursor.isNull(_cursorIndexOfLocationVerticalAccuracyMeters)) {
          _tmpLocationVerticalAccuracyMeters = null;
        } else {
          _tmpLocationVerticalAccuracyMeters = _cursor.getFloat(_cursorIndexOfLocationVerticalAccuracyMeters);
        }
        final Float _tmpLocationBearingAccuracyDegrees;
        if (_cursor.isNull(_cursorIndexOfLocationBearingAccuracyDegrees)) {
          _tmpLocationBearingAccuracyDegrees = null;
        } else {
          _tmpLocationBearingAccuracyDegrees = _cursor.getFloat(_cursorIndexOfLocationBearingAccuracyDegrees);
        }
        final Long _tmpLocationElapsedRealtimeNanos;
        if (_cursor.isNull(_cursorIndexOfLocationElapsedRealtimeNanos)) {
          _tmpLocationElapsedRealtimeNanos = null;
        } else {
          // The elapsed-realtime value is restored as a Long only when the column holds a value.
          _tmpLocationElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfLocationElapsedRealtimeNanos);
        }
        final LocationSource _tmpLocationSource;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocationSource);
        // The stored text is mapped back to a LocationSource by its converter.
        _tmpLocationSource = __locationSourceConverter.to(_tmp_4);
        final long _tmpLocationDefineIndex;
        _tmpLocationDefineIndex = _cursor.getLong(_cursorIndexOfLocationDefineIndex);
        final boolean _tmpCalculatedLocationExist;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCalculatedLocationExist);
        // The calculatedLocationExist flag is decoded on its own. The four calculated values below
        // keep their own nulls whatever the flag says.
        _tmpCalculatedLocationExist = _tmp_5 != 0;
        final Double _tmpCalculatedLocationLatitude;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationLatitude)) {
          _tmpCalculatedLocationLatitude = null;
        } else {
          _tmpCalculatedLocationLatitude = _cursor.getDouble(_cursorIndexOfCalculatedLocationLatitude);
        }
        final Double _tmpCalculatedLocationLongitude;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationLongitude)) {
          _tmpCalculatedLocationLongitude = null;
        } else {
          _tmpCalculatedLocationLongitude = _cursor.getDouble(_cursorIndexOfCalculatedLocationLongitude);
        }
        final Double _tmpCalculatedLocationAltitude;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationAltitude)) {
          _tmpCalculatedLocationAltitude = null;
        } else {
          _tmpCalculatedLocationAltitude = _cursor.getDouble(_cursorIndexOfCalculatedLocationAltitude);
        }
        final Double _tmpCalculatedLocationSpeed;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationSpeed)) {
          _tmpCalculatedLocationSpeed = null;
        } else {
          _tmpCalculatedLocationSpeed = _cursor.getDouble(_cursorIndexOfCalculatedLocationSpeed);
        }
        final boolean _tmpGpsInfoExist;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfGpsInfoExist);
        _tmpGpsInfoExist = _tmp_6 != 0;
        final Integer _tmpGpsInfoTimeToFirstFix;
        if (_cursor.isNull(_cursorIndexOfGpsInfoTimeToFirstFix)) {
          _tmpGpsInfoTimeToFirstFix = null;
        } else {
          // Integer columns use getInt behind the same isNull guard, so NULL stays null.
          _tmpGpsInfoTimeToFirstFix = _cursor.getInt(_cursorIndexOfGpsInfoTimeToFirstFix);
        }
        final Integer _tmpGpsInfoMaxSatellites;
        if (_cursor.isNull(_cursorIndexOfGpsInfoMaxSatellites)) {
          _tmpGpsInfoMaxSatellites = null;
        } else {
          _tmpGpsInfoMaxSatellites = _cursor.getInt(_cursorIndexOfGpsInfoMaxSatellites);
        }
        final List<GpsInfo.SatelliteInfo> _tmpGpsInfoSatellites;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfGpsInfoSatellites);
        // The satellite text is parsed back into a list by the same converter that produced it on
        // insert.
        _tmpGpsInfoSatellites = __gpsInfoSatellitesInfosListConverter.to(_tmp_7);
        final boolean _tmpActivityExist;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfActivityExist);
        _tmpActivityExist = _tmp_8 != 0;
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
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfActivityActivitiesWithConfidences);
        // The activity map text is restored through its converter. Whatever that converter returns
        // for NULL text goes into the entity as is.
        _tmpActivityActivitiesWithConfidences = __activityTypesWithConfidencesMapConverter.to(_tmp_9);
        final boolean _tmpBatteryExist;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBatteryExist);
        _tmpBatteryExist = _tmp_10 != 0;
        final Boolean _tmpBatteryIsCharging;
        final Integer _tmp_11;
        // The three-state decode takes two steps. NULL gives null, 0 gives false, and any other
        // value gives true. For example, a stored 1 reads back as Boolean true.
        if (_cursor.isNull(_cursorIndexOfBatteryIsCharging)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfBatteryIsCharging);
        }
        if (_tmp_11 == null) {
          _tmpBatteryIsCharging = null;
        } else {
          _tmpBatteryIsCharging = _tmp_11 != 0;
        }
        final Integer _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        }
        final boolean _tmpWifiExist;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfWifiExist);
        _tmpWifiExist = _tmp_12 != 0;
        final String _tmpWifiSsid;
        // The SSID and MAC come back as stored, with no conversion.
        _tmpWifiSsid = _cursor.getString(_cursorIndexOfWifiSsid);
        final String _tmpWifiMac;
        _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        final Integer _tmpWifiLevel;
        if (_cursor.isNull(_cursorIndexOfWifiLevel)) {
          _tmpWifiLevel = null;
        } else {
          _tmpWifiLevel = _cursor.getInt(_cursorIndexOfWifiLevel);
        }
        final String _tmpSendReason;
        _tmpSendReason = _cursor.getString(_cursorIndexOfSendReason);
        final long _tmpSendIndex;
        // sendIndex is read as a primitive long because it was always bound.
        _tmpSendIndex = _cursor.getLong(_cursorIndexOfSendIndex);
        final Map<String, String> _tmpExtensions;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfExtensions);
        // The extensions text is turned back into the String map as the final field.
        _tmpExtensions = __extensionsConverter.to(_tmp_13);
        // Arguments are positional and follow the column order. Adding or moving a field in
        // SendGeoLocationEntity's constructor means changing this call and the matching one in
        // select().
        _item = new SendGeoLocationEntity(_tmpId,_tmpCreate,_tmpSessionIndex,_tmpSessionCreate,_tmpSessionIsRealtime,_tmpSessionCommandsTypes,_tmpLocationLatitude,_tmpLocationLongitude,_tmpLocationProvider,_tmpLocationTime,_tmpLocationAltitude,_tmpLocationAccuracy,_tmpLocationBearing,_tmpLocationElapsedRealtimeUncertaintyNanos,_tmpLocationSpeed,_tmpLocationSpeedAccuracyMetersPerSecond,_tmpLocationVerticalAccuracyMeters,_tmpLocationBearingAccuracyDegrees,_tmpLocationElapsedRealtimeNanos,_tmpLocationSource,_tmpLocationDefineIndex,_tmpCalculatedLocationExist,_tmpCalculatedLocationLatitude,_tmpCalculatedLocationLongitude,_tmpCalculatedLocationAltitude,_tmpCalculatedLocationSpeed,_tmpGpsInfoExist,_tmpGpsInfoTimeToFirstFix,_tmpGpsInfoMaxSatellites,_tmpGpsInfoSatellites,_tmpActivityExist,_tmpActivityElapsedRealtimeMillis,_tmpActivityTime,_tmpActivityActivitiesWithConfidences,_tmpBatteryExist,_tmpBatteryIsCharging,_tmpBatteryLevel,_tmpWifiExist,_tmpWifiSsid,_tmpWifiMac,_tmpWifiLevel,_tmpSendReason,_tmpSendIndex,_tmpExtensions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit rows with no filter. The mapping loop is the same as in selectOnline, so
  // both must change together when a column is added.
  @Override
  public List<SendGeoLocationEntity> select(int limit) {
    // SQLite treats a negative LIMIT as no upper bound and LIMIT 0 as no rows. Without ORDER BY,
    // SQLite does not promise which rows are chosen or in what order.
    final String _sql = "SELECT * FROM SendGeoLocationEntity LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is bound as a long at position 1.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The query runs with the same cursor options as selectOnline and the same cleanup in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based lookups keep the reads independent of the table's physical column order. A
      // renamed column fails here with an exception.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "create");
      final int _cursorIndexOfSessionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIndex");
      final int _cursorIndexOfSessionCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCreate");
      final int _cursorIndexOfSessionIsRealtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionIsRealtime");
      final int _cursorIndexOfSessionCommandsTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCommandsTypes");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLongitude");
      final int _cursorIndexOfLocationProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "locationProvider");
      final int _cursorIndexOfLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTime");
      final int _cursorIndexOfLocationAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAltitude");
      final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
      final int _cursorIndexOfLocationBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearing");
      final int _cursorIndexOfLocationElapsedRealtimeUncertaintyNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "locationElapsedRealtimeUncertaintyNanos");
      final int _cursorIndexOfLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeed");
      final int _cursorIndexOfLocationSpeedAccuracyMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeedAccuracyMetersPerSecond");
      final int _cursorIndexOfLocationVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "locationVerticalAccuracyMeters");
      final int _cursorIndexOfLocationBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearingAccuracyDegrees");
      final int _cursorIndexOfLocationElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "locationElapsedRealtimeNanos");
      final int _cursorIndexOfLocationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSource");
      final int _cursorIndexOfLocationDefineIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDefineIndex");
      final int _cursorIndexOfCalculatedLocationExist = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationExist");
      final int _cursorIndexOfCalculatedLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationLatitude");
      final int _cursorIndexOfCalculatedLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationLongitude");
      final int _cursorIndexOfCalculatedLocationAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationAltitude");
      final int _cursorIndexOfCalculatedLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedLocationSpeed");
      final int _cursorIndexOfGpsInfoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoExist");
      final int _cursorIndexOfGpsInfoTimeToFirstFix = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoTimeToFirstFix");
      final int _cursorIndexOfGpsInfoMaxSatellites = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoMaxSatellites");
      final int _cursorIndexOfGpsInfoSatellites = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInfoSatellites");
      final int _cursorIndexOfActivityExist = CursorUtil.getColumnIndexOrThrow(_cursor, "activityExist");
      final int _cursorIndexOfActivityElapsedRealtimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "activityElapsedRealtimeMillis");
      final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTime");
      final int _cursorIndexOfActivityActivitiesWithConfidences = CursorUtil.getColumnIndexOrThrow(_cursor, "activityActivitiesWithConfidences");
      final int _cursorIndexOfBatteryExist = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryExist");
      final int _cursorIndexOfBatteryIsCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryIsCharging");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfWifiExist = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiExist");
      final int _cursorIndexOfWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSsid");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfWifiLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiLevel");
      final int _cursorIndexOfSendReason = CursorUtil.getColumnIndexOrThrow(_cursor, "sendReason");
      final int _cursorIndexOfSendIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sendIndex");
      final int _cursorIndexOfExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions");
      // An empty table or limit 0 yields an empty list rather than null.
      final List<SendGeoLocationEntity> _result = new ArrayList<SendGeoLocationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SendGeoLocationEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpCreate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreate);
        // Both stored dates pass through the shared DateConverter's to().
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
        // The session realtime flag is decoded with != 0, the same way as the other flags.
        _tmpSessionIsRealtime = _tmp_2 != 0;
        final List<CommandType> _tmpSessionCommandsTypes;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSessionCommandsTypes);
        // The command types text is handed to its converter without a null check.
        _tmpSessionCommandsTypes = __sessionCommandsTypesListConverter.to(_tmp_3);
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
        final String _tmpLocationProvider;
        _tmpLocationProvider = _cursor.getString(_cursorIndexOfLocationProvider);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        final Double _tmpLocationAltitude;
        if (_cursor.isNull(_cursorIndexOfLocationAltitude)) {
          _tmpLocationAltitude = null;
        } else {
          // Altitude is restored as a Double only when the column is not NULL.
          _tmpLocationAltitude = _cursor.getDouble(_cursorIndexOfLocationAltitude);
        }
        final Float _tmpLocationAccuracy;
        if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
          _tmpLocationAccuracy = null;
        } else {
          // The Float columns are read with getFloat behind isNull guards, matching the widened
          // doubles written by bind().
          _tmpLocationAccuracy = _cursor.getFloat(_cursorIndexOfLocationAccuracy);
        }
        final Float _tmpLocationBearing;
        if (_cursor.isNull(_cursorIndexOfLocationBearing)) {
          _tmpLocationBearing = null;
        } else {
          _tmpLocationBearing = _cursor.getFloat(_cursorIndexOfLocationBearing);
        }
        final Double _tmpLocationElapsedRealtimeUncertaintyNanos;
        if (_cursor.isNull(_cursorIndexOfLocationElapsedRealtimeUncertaintyNanos)) {
          _tmpLocationElapsedRealtimeUncertaintyNanos = null;
        } else {
          _tmpLocationElapsedRealtimeUncertaintyNanos = _cursor.getDouble(_cursorIndexOfLocationElapsedRealtimeUncertaintyNanos);
        }
        final Float _tmpLocationSpeed;
        if (_cursor.isNull(_cursorIndexOfLocationSpeed)) {
          _tmpLocationSpeed = null;
        } else {
          _tmpLocationSpeed = _cursor.getFloat(_cursorIndexOfLocationSpeed);
        }
        final Float _tmpLocationSpeedAccuracyMetersPerSecond;
        if (_cursor.isNull(_cursorIndexOfLocationSpeedAccuracyMetersPerSecond)) {
          _tmpLocationSpeedAccuracyMetersPerSecond = null;
        } else {
          _tmpLocationSpeedAccuracyMetersPerSecond = _cursor.getFloat(_cursorIndexOfLocationSpeedAccuracyMetersPerSecond);
        }
        final Float _tmpLocationVerticalAccuracyMeters;
        if (_cursor.isNull(_cursorIndexOfLocationVerticalAccuracyMeters)) {
          _tmpLocationVerticalAccuracyMeters = null;
        } else {
          _tmpLocationVerticalAccuracyMeters = _cursor.getFloat(_cursorIndexOfLocationVerticalAccuracyMeters);
        }
        final Float _tmpLocationBearingAccuracyDegrees;
        if (_cursor.isNull(_cursorIndexOfLocationBearingAccuracyDegrees)) {
          _tmpLocationBearingAccuracyDegrees = null;
        } else {
          _tmpLocationBearingAccuracyDegrees = _cursor.getFloat(_cursorIndexOfLocationBearingAccuracyDegrees);
        }
        final Long _tmpLocationElapsedRealtimeNanos;
        if (_cursor.isNull(_cursorIndexOfLocationElapsedRealtimeNanos)) {
          _tmpLocationElapsedRealtimeNanos = null;
        } else {
          _tmpLocationElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfLocationElapsedRealtimeNanos);
        }
        final LocationSource _tmpLocationSource;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocationSource);
        // The location source text maps back through the same converter instance that wrote it.
        _tmpLocationSource = __locationSourceConverter.to(_tmp_4);
        final long _tmpLocationDefineIndex;
        _tmpLocationDefineIndex = _cursor.getLong(_cursorIndexOfLocationDefineIndex);
        final boolean _tmpCalculatedLocationExist;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCalculatedLocationExist);
        _tmpCalculatedLocationExist = _tmp_5 != 0;
        final Double _tmpCalculatedLocationLatitude;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationLatitude)) {
          _tmpCalculatedLocationLatitude = null;
        } else {
          _tmpCalculatedLocationLatitude = _cursor.getDouble(_cursorIndexOfCalculatedLocationLatitude);
        }
        final Double _tmpCalculatedLocationLongitude;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationLongitude)) {
          _tmpCalculatedLocationLongitude = null;
        } else {
          _tmpCalculatedLocationLongitude = _cursor.getDouble(_cursorIndexOfCalculatedLocationLongitude);
        }
        final Double _tmpCalculatedLocationAltitude;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationAltitude)) {
          _tmpCalculatedLocationAltitude = null;
        } else {
          _tmpCalculatedLocationAltitude = _cursor.getDouble(_cursorIndexOfCalculatedLocationAltitude);
        }
        final Double _tmpCalculatedLocationSpeed;
        if (_cursor.isNull(_cursorIndexOfCalculatedLocationSpeed)) {
          _tmpCalculatedLocationSpeed = null;
        } else {
          _tmpCalculatedLocationSpeed = _cursor.getDouble(_cursorIndexOfCalculatedLocationSpeed);
        }
        final boolean _tmpGpsInfoExist;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfGpsInfoExist);
        _tmpGpsInfoExist = _tmp_6 != 0;
        final Integer _tmpGpsInfoTimeToFirstFix;
        if (_cursor.isNull(_cursorIndexOfGpsInfoTimeToFirstFix)) {
          _tmpGpsInfoTimeToFirstFix = null;
        } else {
          _tmpGpsInfoTimeToFirstFix = _cursor.getInt(_cursorIndexOfGpsInfoTimeToFirstFix);
        }
        final Integer _tmpGpsInfoMaxSatellites;
        if (_cursor.isNull(_cursorIndexOfGpsInfoMaxSatellites)) {
          _tmpGpsInfoMaxSatellites = null;
        } else {
          _tmpGpsInfoMaxSatellites = _cursor.getInt(_cursorIndexOfGpsInfoMaxSatellites);
        }
        final List<GpsInfo.SatelliteInfo> _tmpGpsInfoSatellites;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfGpsInfoSatellites);
        // The satellite list is rebuilt from its text column.
        _tmpGpsInfoSatellites = __gpsInfoSatellitesInfosListConverter.to(_tmp_7);
        final boolean _tmpActivityExist;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfActivityExist);
        _tmpActivityExist = _tmp_8 != 0;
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
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfActivityActivitiesWithConfidences);
        // The confidence map is rebuilt from its text column.
        _tmpActivityActivitiesWithConfidences = __activityTypesWithConfidencesMapConverter.to(_tmp_9);
        final boolean _tmpBatteryExist;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBatteryExist);
        _tmpBatteryExist = _tmp_10 != 0;
        final Boolean _tmpBatteryIsCharging;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfBatteryIsCharging)) {
          _tmp_11 = null;
        } else {
          // The battery charging value is read into an Integer first so that NULL can be told
          // apart from 0 before turning it into a Boolean.
          _tmp_11 = _cursor.getInt(_cursorIndexOfBatteryIsCharging);
        }
        if (_tmp_11 == null) {
          _tmpBatteryIsCharging = null;
        } else {
          // Any non-zero stored value becomes true; 0 becomes false.
          _tmpBatteryIsCharging = _tmp_11 != 0;
        }
        final Integer _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        }
        final boolean _tmpWifiExist;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfWifiExist);
        _tmpWifiExist = _tmp_12 != 0;
        final String _tmpWifiSsid;
        _tmpWifiSsid = _cursor.getString(_cursorIndexOfWifiSsid);
        final String _tmpWifiMac;
        _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        final Integer _tmpWifiLevel;
        if (_cursor.isNull(_cursorIndexOfWifiLevel)) {
          _tmpWifiLevel = null;
        } else {
          // The Wi-Fi level stays null when the column is NULL, rather than becoming 0.
          _tmpWifiLevel = _cursor.getInt(_cursorIndexOfWifiLevel);
        }
        final String _tmpSendReason;
        _tmpSendReason = _cursor.getString(_cursorIndexOfSendReason);
        final long _tmpSendIndex;
        _tmpSendIndex = _cursor.getLong(_cursorIndexOfSendIndex);
        final Map<String, String> _tmpExtensions;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfExtensions);
        // The extensions text is parsed back into a map by its converter.
        _tmpExtensions = __extensionsConverter.to(_tmp_13);
        // The same positional argument order as in selectOnline applies here and must stay in step
        // with the entity constructor.
        _item = new SendGeoLocationEntity(_tmpId,_tmpCreate,_tmpSessionIndex,_tmpSessionCreate,_tmpSessionIsRealtime,_tmpSessionCommandsTypes,_tmpLocationLatitude,_tmpLocationLongitude,_tmpLocationProvider,_tmpLocationTime,_tmpLocationAltitude,_tmpLocationAccuracy,_tmpLocationBearing,_tmpLocationElapsedRealtimeUncertaintyNanos,_tmpLocationSpeed,_tmpLocationSpeedAccuracyMetersPerSecond,_tmpLocationVerticalAccuracyMeters,_tmpLocationBearingAccuracyDegrees,_tmpLocationElapsedRealtimeNanos,_tmpLocationSource,_tmpLocationDefineIndex,_tmpCalculatedLocationExist,_tmpCalculatedLocationLatitude,_tmpCalculatedLocationLongitude,_tmpCalculatedLocationAltitude,_tmpCalculatedLocationSpeed,_tmpGpsInfoExist,_tmpGpsInfoTimeToFirstFix,_tmpGpsInfoMaxSatellites,_tmpGpsInfoSatellites,_tmpActivityExist,_tmpActivityElapsedRealtimeMillis,_tmpActivityTime,_tmpActivityActivitiesWithConfidences,_tmpBatteryExist,_tmpBatteryIsCharging,_tmpBatteryLevel,_tmpWifiExist,_tmpWifiSsid,_tmpWifiMac,_tmpWifiLevel,_tmpSendReason,_tmpSendIndex,_tmpExtensions);
        _result.add(_item);
      }
      // Rows come back in cursor order, which has no set order because the SQL has no ORDER BY.
      return _result;
    } finally {
      // Cleanup runs on both normal return and exception, so neither the cursor nor the pooled
      // query is left open.
      _cursor.close();
      _statement.release();
    }
  }
}

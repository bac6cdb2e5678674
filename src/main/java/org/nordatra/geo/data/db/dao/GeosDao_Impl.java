/*
 * Persists GeoEntity rows through Room. The constructor prepares an insert adapter, a delete-by-id
 * adapter and a reusable delete-all statement, all bound to the shared RoomDatabase, and each
 * write method wraps its work in a transaction. One GeoConverter turns Geo values into a nullable
 * string column on insert and back again in select. Every method first checks that it is not
 * running inside a suspending transaction.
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

import org.nordatra.geo.data.model.Geo;
import org.nordatra.geo.data.db.converter.GeoConverter;
import org.nordatra.geo.data.db.model.GeoEntity;

@SuppressWarnings("unchecked")
public final class GeosDao_Impl implements GeosDao {
  private final RoomDatabase __db;

  /**
   * The insert binder and select share this converter, so rows are read back through the same
   * conversion that wrote them.
   */
  private final GeoConverter __geoConverter = new GeoConverter();

  private final EntityInsertionAdapter<GeoEntity> __insertionAdapterOfGeoEntity;

  private final EntityDeletionOrUpdateAdapter<GeoEntity> __deletionAdapterOfGeoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GeosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoEntity = new EntityInsertionAdapter<GeoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the id is 0 and stores any other id as given. OR ABORT
        // makes a constraint conflict throw, and insert's transaction then ends without being
        // marked successful.
        return "INSERT OR ABORT INTO `GeoEntity` (`id`,`geo`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __geoConverter.fromGeo(value.getGeo());
        // A null from the converter is bound as SQL NULL instead of being passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfGeoEntity = new EntityDeletionOrUpdateAdapter<GeoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GeoEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoEntity value) {
        // Only the id is bound, so rows match on id alone and the argument's geo value plays no
        // part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GeoEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GeoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoEntity.insert(entity);
      // If the insert throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GeoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGeoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back only after it ends, in the
    // finally block, so it returns to the shared pool even when the delete throws.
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
  public List<GeoEntity> select(int limit) {
    final String _sql = "SELECT * FROM GeoEntity LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is a bound parameter, so select(5) yields at most 5 rows. With no ORDER BY, SQLite
    // decides which rows those are.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, and the list is sized to the
      // cursor's row count.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGeo = CursorUtil.getColumnIndexOrThrow(_cursor, "geo");
      final List<GeoEntity> _result = new ArrayList<GeoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        // A NULL geo column reaches toGeo as null, not as an empty string.
        if (_cursor.isNull(_cursorIndexOfGeo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGeo);
        }
        final Geo _tmpGeo;
        _tmpGeo = __geoConverter.toGeo(_tmp);
        final GeoEntity _item = new GeoEntity(_tmpId,_tmpGeo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

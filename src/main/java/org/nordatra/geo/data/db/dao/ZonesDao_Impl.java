/*
 * Stores and reads ZoneEntity rows, each holding a string id, a latitude, a longitude and a
 * radius, through Room. The constructor prepares an insert adapter and a reusable delete-all
 * statement on the shared RoomDatabase. insert and deleteAll each run in their own transaction,
 * and selectAll maps every row into a new list. Each method first checks that it is not inside a
 * suspending transaction.
 */
package org.nordatra.geo.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.nordatra.geo.data.db.model.ZoneEntity;

@SuppressWarnings("unchecked")
public final class ZonesDao_Impl implements ZonesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZoneEntity> __insertionAdapterOfZoneEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ZonesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZoneEntity = new EntityInsertionAdapter<ZoneEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is written exactly as given, with no nullif mapping. OR ABORT makes a conflicting
        // insert throw, and the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `ZoneEntity` (`id`,`lat`,`lon`,`radius`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneEntity value) {
        // A null id is bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        // The float radius is widened to double for binding, and selectAll reads it back with
        // getFloat, so a value such as 150.5f round-trips unchanged.
        stmt.bindDouble(4, value.getRadius());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ZoneEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ZoneEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZoneEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken outside the transaction and released after it ends, so the pooled
    // statement comes back even when the delete throws.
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
  public List<ZoneEntity> selectAll() {
    final String _sql = "SELECT * FROM ZoneEntity";
    // The query has no bind arguments, so it is acquired with zero slots. With no ORDER BY, rows
    // come back in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final List<ZoneEntity> _result = new ArrayList<ZoneEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        // A NULL id stays null in the entity. The numeric columns are read directly, with no null
        // check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final float _tmpRadius;
        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
        final ZoneEntity _item = new ZoneEntity(_tmpId,_tmpLat,_tmpLon,_tmpRadius);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

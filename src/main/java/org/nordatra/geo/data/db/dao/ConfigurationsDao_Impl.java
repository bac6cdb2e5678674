/*
 * Implements ConfigurationsDao over the ConfigurationEntity table, turning each Configuration into
 * a text column and back with ConfigurationConverter. insert and deleteAll each run in their own
 * transaction and reuse prepared statements. selectAll reads every row into a new list.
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

import org.nordatra.geo.data.db.converter.ConfigurationConverter;
import org.nordatra.geo.data.db.model.ConfigurationEntity;
import org.nordatra.geo.data.model.Configuration;

@SuppressWarnings("unchecked")
public final class ConfigurationsDao_Impl implements ConfigurationsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigurationEntity> __insertionAdapterOfConfigurationEntity;

  private final ConfigurationConverter __configurationConverter = new ConfigurationConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConfigurationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigurationEntity = new EntityInsertionAdapter<ConfigurationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, which leaves the key for SQLite to
        // choose. An id that already exists makes OR ABORT fail the insert with a constraint
        // error.
        return "INSERT OR ABORT INTO `ConfigurationEntity` (`id`,`configuration`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigurationEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __configurationConverter.fromConfiguration(value.getConfiguration());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // This statement is built once and lent out through acquire and release, so repeated deleteAll
    // calls reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ConfigurationEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConfigurationEntity configuration) {
    // Throws when called inside a suspending transaction, which this blocking call must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert and the commit share one transaction, so a failed bind or a constraint error
      // leaves nothing written.
      __insertionAdapterOfConfigurationEntity.insert(configuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot only after the transaction ends, even when the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ConfigurationEntity> selectAll() {
    final String _sql = "SELECT * FROM ConfigurationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the live cursor rather than a copy, which is why the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration");
      // The list is sized from the row count, so an empty table gives an empty list and never
      // null.
      final List<ConfigurationEntity> _result = new ArrayList<ConfigurationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigurationEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Configuration _tmpConfiguration;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfConfiguration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConfiguration);
        }
        // A NULL column reaches the converter as null; what that becomes is up to
        // ConfigurationConverter.
        _tmpConfiguration = __configurationConverter.toConfiguration(_tmp);
        _item = new ConfigurationEntity(_tmpId,_tmpConfiguration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release returns the query object to a shared pool, so it must not be touched after this.
      _statement.release();
    }
  }
}

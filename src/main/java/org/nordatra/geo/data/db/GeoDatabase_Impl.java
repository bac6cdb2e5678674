/*
 * Implements the Room database behind GeoDatabase on SQLite, with five tables: single-text-column
 * GeoEntity and ConfigurationEntity rows, ZoneEntity rows of latitude, longitude and radius keyed
 * by a text id, wide SendGeoLocationEntity location records, and ErrorEntity records.
 * createOpenHelper hands Room a delegate that creates, drops and validates these tables and
 * reports open and create events to registered callbacks. createInvalidationTracker registers the
 * same five tables for change notification, and clearAllTables empties them. The five DAO
 * accessors each build their DAO once, passing this database to it. The same table names recur in
 * the DDL, validation, tracker and delete lists, and all of them must agree.
 */
package org.nordatra.geo.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.nordatra.geo.data.db.dao.ConfigurationsDao;
import org.nordatra.geo.data.db.dao.ConfigurationsDao_Impl;
import org.nordatra.geo.data.db.dao.ErrorsDao;
import org.nordatra.geo.data.db.dao.ErrorsDao_Impl;
import org.nordatra.geo.data.db.dao.GeosDao;
import org.nordatra.geo.data.db.dao.GeosDao_Impl;
import org.nordatra.geo.data.db.dao.SendGeoLocationsDao;
import org.nordatra.geo.data.db.dao.SendGeoLocationsDao_Impl;
import org.nordatra.geo.data.db.dao.ZonesDao;
import org.nordatra.geo.data.db.dao.ZonesDao_Impl;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so compiler warnings about
 * Room API use here are hidden rather than shown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoDatabase_Impl extends GeoDatabase {
  // Each DAO field starts null and is filled at most once by its accessor; volatile makes the
  // unlocked first read in the accessor see an instance that was written inside the lock.
  private volatile GeosDao _geosDao;

  private volatile ConfigurationsDao _configurationsDao;

  private volatile ZonesDao _zonesDao;

  private volatile SendGeoLocationsDao _sendGeoLocationsDao;

  private volatile ErrorsDao _errorsDao;

  // Builds the SQLite open helper whose callback drives table creation, migration checks and
  // schema validation whenever the database file is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 passed to the delegate is the schema version; Room compares it with the version
    // stored in the file to decide between create, upgrade and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // GeoEntity and ConfigurationEntity each hold one NOT NULL text payload; AUTOINCREMENT
        // makes SQLite assign ids that are never reused, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geo` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigurationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configuration` TEXT NOT NULL)");
        // Unlike the other four tables, ZoneEntity uses a TEXT primary key with no autoincrement,
        // so every row's id must come from whoever inserts it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZoneEntity` (`id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `radius` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Optional groups follow one pattern: a NOT NULL *Exist integer (calculatedLocation,
        // gpsInfo, activity, battery, wifi) sits beside nullable member columns, while session,
        // core location, send and extension columns are all NOT NULL; `create` needs backticks
        // because CREATE is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SendGeoLocationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create` INTEGER NOT NULL, `sessionIndex` INTEGER NOT NULL, `sessionCreate` INTEGER NOT NULL, `sessionIsRealtime` INTEGER NOT NULL, `sessionCommandsTypes` TEXT NOT NULL, `locationLatitude` REAL NOT NULL, `locationLongitude` REAL NOT NULL, `locationProvider` TEXT NOT NULL, `locationTime` INTEGER NOT NULL, `locationAltitude` REAL, `locationAccuracy` REAL, `locationBearing` REAL, `locationElapsedRealtimeUncertaintyNanos` REAL, `locationSpeed` REAL, `locationSpeedAccuracyMetersPerSecond` REAL, `locationVerticalAccuracyMeters` REAL, `locationBearingAccuracyDegrees` REAL, `locationElapsedRealtimeNanos` INTEGER, `locationSource` TEXT NOT NULL, `locationDefineIndex` INTEGER NOT NULL, `calculatedLocationExist` INTEGER NOT NULL, `calculatedLocationLatitude` REAL, `calculatedLocationLongitude` REAL, `calculatedLocationAltitude` REAL, `calculatedLocationSpeed` REAL, `gpsInfoExist` INTEGER NOT NULL, `gpsInfoTimeToFirstFix` INTEGER, `gpsInfoMaxSatellites` INTEGER, `gpsInfoSatellites` TEXT, `activityExist` INTEGER NOT NULL, `activityElapsedRealtimeMillis` INTEGER, `activityTime` INTEGER, `activityActivitiesWithConfidences` TEXT, `batteryExist` INTEGER NOT NULL, `batteryIsCharging` INTEGER, `batteryLevel` INTEGER, `wifiExist` INTEGER NOT NULL, `wifiSsid` TEXT, `wifiMac` TEXT, `wifiLevel` INTEGER, `sendReason` TEXT NOT NULL, `sendIndex` INTEGER NOT NULL, `extensions` TEXT NOT NULL)");
        // ErrorEntity repeats the session, activity and battery column groups of
        // SendGeoLocationEntity with identical names and types, and adds a NOT NULL geoException
        // text instead of the location data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ErrorEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create` INTEGER NOT NULL, `sessionIndex` INTEGER NOT NULL, `sessionCreate` INTEGER NOT NULL, `sessionIsRealtime` INTEGER NOT NULL, `sessionCommandsTypes` TEXT NOT NULL, `activityExist` INTEGER NOT NULL, `activityElapsedRealtimeMillis` INTEGER, `activityTime` INTEGER, `activityActivitiesWithConfidences` TEXT, `batteryExist` INTEGER NOT NULL, `batteryIsCharging` INTEGER, `batteryLevel` INTEGER, `geoException` TEXT NOT NULL)");
        // room_master_table holds one row with id 42; on later opens RoomOpenHelper reads the
        // stored hash back and compares it with the identity hash passed to its constructor, so
        // the two strings must stay identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66e81ca6e9d3c4ea30fb711667c64f58')");
      }

      // Runs when Room falls back to a destructive migration: all five tables are dropped first,
      // and only then are callbacks told, so they see an empty schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `GeoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigurationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ZoneEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SendGeoLocationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ErrorEntity`");
        // mCallbacks may be null, and the loop is guarded for that case; callbacks run in the
        // order they appear in the list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Fires only when the file is newly created, after createAllTables has run, so callbacks can
      // seed rows into existing tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after create or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live handle on the database object before anything else, so that the tracker
        // setup and the callbacks that follow work against the opened connection.
        mDatabase = _db;
        // Sets up change tracking on this connection before user callbacks run, so writes made
        // inside onOpen callbacks are still observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any of Room's FTS content-sync triggers before migration steps run; none of the
      // five tables declared here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty: no post-migration work is needed because no FTS tables or triggers
      // have to be rebuilt.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in a fixed order (Geo, Configuration, Zone, SendGeoLocation, Error) and
      // returns at the first mismatch, so a report names only one table even if several differ;
      // RoomOpenHelper turns a false result into an exception.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of GeoEntity; the map size hint matches its two columns.
        final HashMap<String, TableInfo.Column> _columnsGeoEntity = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and origin; position 1 marks id as the sole key column, and 0 means not part of the key.
        _columnsGeoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoEntity.put("geo", new TableInfo.Column("geo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoEntity = new TableInfo("GeoEntity", _columnsGeoEntity, _foreignKeysGeoEntity, _indicesGeoEntity);
        // TableInfo.read inspects the table as it actually exists in the file, and the expected
        // description is compared against this result.
        final TableInfo _existingGeoEntity = TableInfo.read(_db, "GeoEntity");
        // Equality covers columns, foreign keys and indices, so an extra index or a changed
        // nullability in the file fails validation just as a missing column does.
        if (!_infoGeoEntity.equals(_existingGeoEntity)) {
          // The message prints the expected and found descriptions one after the other, so a
          // maintainer can diff the two to see which column differs.
          return new RoomOpenHelper.ValidationResult(false, "GeoEntity(org.nordatra.geo.data.db.model.GeoEntity).\n"
                  + " Expected:\n" + _infoGeoEntity + "\n"
                  + " Found:\n" + _existingGeoEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsConfigurationEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsConfigurationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("configuration", new TableInfo.Column("configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigurationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigurationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigurationEntity = new TableInfo("ConfigurationEntity", _columnsConfigurationEntity, _foreignKeysConfigurationEntity, _indicesConfigurationEntity);
        final TableInfo _existingConfigurationEntity = TableInfo.read(_db, "ConfigurationEntity");
        if (!_infoConfigurationEntity.equals(_existingConfigurationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigurationEntity(org.nordatra.geo.data.db.model.ConfigurationEntity).\n"
                  + " Expected:\n" + _infoConfigurationEntity + "\n"
                  + " Found:\n" + _existingConfigurationEntity);
        }
        // ZoneEntity's expected key is the TEXT id at position 1; the three REAL columns are all
        // not null, matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsZoneEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsZoneEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZoneEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZoneEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZoneEntity = new TableInfo("ZoneEntity", _columnsZoneEntity, _foreignKeysZoneEntity, _indicesZoneEntity);
        final TableInfo _existingZoneEntity = TableInfo.read(_db, "ZoneEntity");
        if (!_infoZoneEntity.equals(_existingZoneEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ZoneEntity(org.nordatra.geo.data.db.model.ZoneEntity).\n"
                  + " Expected:\n" + _infoZoneEntity + "\n"
                  + " Found:\n" + _existingZoneEntity);
        }
        // The initial capacity equals the column count: 44 here and 14 for ErrorEntity. A column
        // added to the DDL must also be added here, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsSendGeoLocationEntity = new HashMap<String, TableInfo.Column>(44);
        _columnsSendGeoLocationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flags below must mirror the DDL exactly: for example, locationAltitude is
        // declared REAL without NOT NULL, so its flag is false, and flipping either side alone
        // breaks validation.
        _columnsSendGeoLocationEntity.put("create", new TableInfo.Column("create", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("sessionIndex", new TableInfo.Column("sessionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("sessionCreate", new TableInfo.Column("sessionCreate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("sessionIsRealtime", new TableInfo.Column("sessionIsRealtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("sessionCommandsTypes", new TableInfo.Column("sessionCommandsTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationLatitude", new TableInfo.Column("locationLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationLongitude", new TableInfo.Column("locationLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationProvider", new TableInfo.Column("locationProvider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationTime", new TableInfo.Column("locationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here through locationElapsedRealtimeNanos the optional location measurements are
        // nullable, while locationSource and locationDefineIndex that follow are again required.
        _columnsSendGeoLocationEntity.put("locationAltitude", new TableInfo.Column("locationAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationBearing", new TableInfo.Column("locationBearing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationElapsedRealtimeUncertaintyNanos", new TableInfo.Column("locationElapsedRealtimeUncertaintyNanos", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationSpeed", new TableInfo.Column("locationSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationSpeedAccuracyMetersPerSecond", new TableInfo.Column("locationSpeedAccuracyMetersPerSecond", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationVerticalAccuracyMeters", new TableInfo.Column("locationVerticalAccuracyMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationBearingAccuracyDegrees", new TableInfo.Column("locationBearingAccuracyDegrees", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationElapsedRealtimeNanos", new TableInfo.Column("locationElapsedRealtimeNanos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationSource", new TableInfo.Column("locationSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("locationDefineIndex", new TableInfo.Column("locationDefineIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each *Exist flag is registered as not null while its group's members are nullable,
        // matching the column layout in the CREATE statement.
        _columnsSendGeoLocationEntity.put("calculatedLocationExist", new TableInfo.Column("calculatedLocationExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("calculatedLocationLatitude", new TableInfo.Column("calculatedLocationLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("calculatedLocationLongitude", new TableInfo.Column("calculatedLocationLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("calculatedLocationAltitude", new TableInfo.Column("calculatedLocationAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("calculatedLocationSpeed", new TableInfo.Column("calculatedLocationSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("gpsInfoExist", new TableInfo.Column("gpsInfoExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("gpsInfoTimeToFirstFix", new TableInfo.Column("gpsInfoTimeToFirstFix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("gpsInfoMaxSatellites", new TableInfo.Column("gpsInfoMaxSatellites", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("gpsInfoSatellites", new TableInfo.Column("gpsInfoSatellites", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("activityExist", new TableInfo.Column("activityExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("activityElapsedRealtimeMillis", new TableInfo.Column("activityElapsedRealtimeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("activityTime", new TableInfo.Column("activityTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("activityActivitiesWithConfidences", new TableInfo.Column("activityActivitiesWithConfidences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("batteryExist", new TableInfo.Column("batteryExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("batteryIsCharging", new TableInfo.Column("batteryIsCharging", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("wifiExist", new TableInfo.Column("wifiExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("wifiSsid", new TableInfo.Column("wifiSsid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("wifiMac", new TableInfo.Column("wifiMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("wifiLevel", new TableInfo.Column("wifiLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("sendReason", new TableInfo.Column("sendReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("sendIndex", new TableInfo.Column("sendIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendGeoLocationEntity.put("extensions", new TableInfo.Column("extensions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendGeoLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendGeoLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendGeoLocationEntity = new TableInfo("SendGeoLocationEntity", _columnsSendGeoLocationEntity, _foreignKeysSendGeoLocationEntity, _indicesSendGeoLocationEntity);
        final TableInfo _existingSendGeoLocationEntity = TableInfo.read(_db, "SendGeoLocationEntity");
        if (!_infoSendGeoLocationEntity.equals(_existingSendGeoLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SendGeoLocationEntity(org.nordatra.geo.data.db.model.SendGeoLocationEntity).\n"
                  + " Expected:\n" + _infoSendGeoLocationEntity + "\n"
                  + " Found:\n" + _existingSendGeoLocationEntity);
        }
        // ErrorEntity is checked last; reaching it means the four earlier tables already matched.
        final HashMap<String, TableInfo.Column> _columnsErrorEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsErrorEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("create", new TableInfo.Column("create", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("sessionIndex", new TableInfo.Column("sessionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("sessionCreate", new TableInfo.Column("sessionCreate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("sessionIsRealtime", new TableInfo.Column("sessionIsRealtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("sessionCommandsTypes", new TableInfo.Column("sessionCommandsTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("activityExist", new TableInfo.Column("activityExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("activityElapsedRealtimeMillis", new TableInfo.Column("activityElapsedRealtimeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("activityTime", new TableInfo.Column("activityTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("activityActivitiesWithConfidences", new TableInfo.Column("activityActivitiesWithConfidences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("batteryExist", new TableInfo.Column("batteryExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("batteryIsCharging", new TableInfo.Column("batteryIsCharging", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorEntity.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // geoException is the only column ErrorEntity does not share with SendGeoLocationEntity.
        _columnsErrorEntity.put("geoException", new TableInfo.Column("geoException", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysErrorEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesErrorEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoErrorEntity = new TableInfo("ErrorEntity", _columnsErrorEntity, _foreignKeysErrorEntity, _indicesErrorEntity);
        final TableInfo _existingErrorEntity = TableInfo.read(_db, "ErrorEntity");
        if (!_infoErrorEntity.equals(_existingErrorEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ErrorEntity(org.nordatra.geo.data.db.model.ErrorEntity).\n"
                  + " Expected:\n" + _infoErrorEntity + "\n"
                  + " Found:\n" + _existingErrorEntity);
        }
        // A true result with a null message is reached only after all five comparisons pass.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "66e81ca6e9d3c4ea30fb711667c64f58", "a8d078b72ad57df27f1d9c109745eaf6");
    // A null configuration.name would make the helper open an in-memory database instead of a
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration chooses the concrete SQLite implementation; this
    // method only supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No shadow tables and no views are declared, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These five names are the tables observers can watch; a table created above but left off this
    // list would never notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GeoEntity","ConfigurationEntity","ZoneEntity","SendGeoLocationEntity","ErrorEntity");
  }

  // Empties every table inside one transaction, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Grouping the five deletes in one transaction means a failure in any of them rolls all of
      // them back, so tables are never left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GeoEntity`");
      _db.execSQL("DELETE FROM `ConfigurationEntity`");
      _db.execSQL("DELETE FROM `ZoneEntity`");
      _db.execSQL("DELETE FROM `SendGeoLocationEntity`");
      _db.execSQL("DELETE FROM `ErrorEntity`");
      // Marks success only after all five deletes; if one throws, this is skipped and
      // endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed before the cleanup steps
      // that follow.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file, so VACUUM can then
      // shrink the file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; when clearAllTables is called inside a
      // caller's outer transaction, endTransaction leaves that outer transaction open and the
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single GeosDao for this database, creating it on first use with double-checked
  // locking.
  @Override
  public GeosDao geosDao() {
    // Fast path without a lock once the DAO exists, which is every call after the first.
    if (_geosDao != null) {
      return _geosDao;
    } else {
      // Locks on this database; the second null check stops two threads that both saw null from
      // each creating a DAO.
      synchronized(this) {
        if(_geosDao == null) {
          _geosDao = new GeosDao_Impl(this);
        }
        return _geosDao;
      }
    }
  }

  // Same lazy, locked construction as geosDao, for the configurations DAO.
  @Override
  public ConfigurationsDao configurationsDao() {
    if (_configurationsDao != null) {
      return _configurationsDao;
    } else {
      synchronized(this) {
        if(_configurationsDao == null) {
          _configurationsDao = new ConfigurationsDao_Impl(this);
        }
        return _configurationsDao;
      }
    }
  }

  // Same lazy, locked construction as geosDao, for the zones DAO.
  @Override
  public ZonesDao zonesDao() {
    if (_zonesDao != null) {
      return _zonesDao;
    } else {
      synchronized(this) {
        if(_zonesDao == null) {
          _zonesDao = new ZonesDao_Impl(this);
        }
        return _zonesDao;
      }
    }
  }

  // Same lazy, locked construction as geosDao, for the SendGeoLocationEntity DAO.
  @Override
  public SendGeoLocationsDao sendGeoLocationsDao() {
    if (_sendGeoLocationsDao != null) {
      return _sendGeoLocationsDao;
    } else {
      synchronized(this) {
        if(_sendGeoLocationsDao == null) {
          _sendGeoLocationsDao = new SendGeoLocationsDao_Impl(this);
        }
        return _sendGeoLocationsDao;
      }
    }
  }

  // Same lazy, locked construction as geosDao, for the errors DAO; all five accessors share the
  // same lock, so first-time creation of different DAOs is serialized.
  @Override
  public ErrorsDao errorsDao() {
    if (_errorsDao != null) {
      return _errorsDao;
    } else {
      synchronized(this) {
        if(_errorsDao == null) {
          _errorsDao = new ErrorsDao_Impl(this);
        }
        return _errorsDao;
      }
    }
  }
}

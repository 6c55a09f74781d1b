/*
 * Builds and serves a Room database of eight tables at schema version 4. The open helper created
 * here holds the SQL that creates and drops those tables and a schema check that compares each
 * table on disk with its expected columns. It also forwards create, open and destructive-migration
 * events to any registered callbacks. Once the database is open it is stored in mDatabase, and the
 * invalidation tracker watches the same eight tables. Each DAO accessor lazily builds one
 * implementation, handing it this database to run its queries through, and clearAllTables empties
 * every table in one transaction before compacting the file.
 */
package com.zenronix.us.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import android.content.Context;

import app.dao.BiorhythmsDao;
import app.dao.BlankStatementDao;
import app.dao.DailyHoroscopeDao;
import app.dao.FavoriteDao;
import app.dao.ForecastDao;
import app.dao.SelvelinArticleDao;
import app.dao.PlanetArticleDao;
import app.dao.ReportDao;
import app.dao.SelvitecDaoImpl;
import app.dao.BlankStatementDaoImpl;
import app.dao.DailyDaoImpl;
import app.dao.SelvelinArticleDaoImpl;
import app.dao.PlanetArticleDaoImpl;
import app.dao.ReportDaoImpl;
import app.dao.StatementHolderDaoImpl;
import app.dao.ZodiacSignDescriptionDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database: every abstract DAO accessor and Room hook of AppRoomDatabaseService is
 * answered here, and the class is final so these answers cannot be overridden.
 */
public final class AppRoomDatabaseService_Impl extends AppRoomDatabaseService {
  /**
   * Each DAO field starts null and is filled once by its accessor below; volatile lets a thread
   * that skips the lock still see a fully built instance.
   */
  public volatile FavoriteDao monthlyDao;

  public volatile BlankStatementDao weeklyDao;

  public volatile DailyHoroscopeDao dailyDao;

  public volatile ReportDao reportDao;

  public volatile ForecastDao zodiacSignDescriptionDao;

  public volatile SelvelinArticleDao selvelinArticleDao;

  public volatile PlanetArticleDao planetArticleDao;

  public volatile BiorhythmsDao biorhythmsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 given to the Delegate is the schema version Room migrates to. The two strings after
    // the delegate are the identity hash checked against room_master_table and a legacy hash
    // accepted in its place.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs only on a brand-new database. IF NOT EXISTS keeps a second run from failing. The
        // AUTOINCREMENT tables let SQLite assign ids that are never reused, while weekly, monthly
        // and zodiac_sign_description declare plain INTEGER primary keys instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zodiacSign` TEXT NOT NULL, `number` INTEGER NOT NULL, `prediction` TEXT NOT NULL, `date` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weekly` (`id` INTEGER NOT NULL, `zodiacSign` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `prediction` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `monthly` (`id` INTEGER NOT NULL, `zodiacSign` TEXT NOT NULL, `month` INTEGER NOT NULL, `prediction` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `typeReport` TEXT NOT NULL, `report` TEXT NOT NULL, `other` TEXT NOT NULL, `etc` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `zodiac_sign_description` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `planet_article` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zodiacSign` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `selvelin_article` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zodiacSign` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `biorhythms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emotionalValue` INTEGER NOT NULL, `physicalValue` INTEGER NOT NULL, `intellectualValue` INTEGER NOT NULL, `averageValue` INTEGER NOT NULL)");
        // room_master_table records which schema built the file so Room can detect a mismatch on
        // later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. The hash must equal the identity
        // hash passed to RoomOpenHelper, or a later open will report a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89ddb3539b13212a179658c887320cf9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration: every table is dropped so createAllTables can rebuild
        // them empty. A table added to createAllTables must also be dropped here, or its old data
        // and layout survive.
        db.execSQL("DROP TABLE IF EXISTS `daily`");
        db.execSQL("DROP TABLE IF EXISTS `weekly`");
        db.execSQL("DROP TABLE IF EXISTS `monthly`");
        db.execSQL("DROP TABLE IF EXISTS `report`");
        db.execSQL("DROP TABLE IF EXISTS `zodiac_sign_description`");
        db.execSQL("DROP TABLE IF EXISTS `planet_article`");
        db.execSQL("DROP TABLE IF EXISTS `selvelin_article`");
        db.execSQL("DROP TABLE IF EXISTS `biorhythms`");
        // mCallbacks is null when no callbacks were registered. Callbacks are told only after all
        // drops have run, so they see the emptied database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Room calls this after createAllTables, so callbacks run against tables that already
        // exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker starts, because the tracker and the DAOs reach
        // the open database through it.
        mDatabase = db;
        // Sets up the change tracking used to notify observers of the eight tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing has to happen before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // After migrations, any FTS sync triggers Room placed in the database are removed. No FTS
        // tables are declared here, so this only clears leftovers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // on disk. The first table that differs returns a failure, so Room will not open the
        // database, and tables after it are not checked. In each Column the arguments are name,
        // SQL type, not-null flag, position in the primary key, default value and origin. For
        // example, daily.id has position 1 and is therefore the sole key column, while its other
        // four columns have 0.
        final HashMap<String, TableInfo.Column> _columnsDaily = new HashMap<String, TableInfo.Column>(5);
        _columnsDaily.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDaily.put("zodiacSign", new TableInfo.Column("zodiacSign", "TEXT", true, 0, null, 1));
        _columnsDaily.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsDaily.put("prediction", new TableInfo.Column("prediction", "TEXT", true, 0, null, 1));
        _columnsDaily.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        // Empty sets declare that no foreign keys and no indices are expected on daily. The same
        // holds for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDaily = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDaily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDaily = new TableInfo("daily", _columnsDaily, _foreignKeysDaily, _indicesDaily);
        final TableInfo _existingDaily = TableInfo.read(db, "daily");
        // A mismatch in column name, type, nullability or key position fails validation, for
        // example if an older file still has daily.date as INTEGER.
        if (! _infoDaily.equals(_existingDaily)) {
          // The message names the table and its entity class and prints both layouts, so the
          // differing column can be read straight off the error.
          return new RoomOpenHelper.ValidationResult(false, "daily(com.zenronix.us.data.database.entity.prognosis.DailyEntity).\n"
                  + " Expected:\n" + _infoDaily + "\n"
                  + " Found:\n" + _existingDaily);
        }
        // The map capacity of 7 matches the seven columns that the weekly CREATE statement
        // declares.
        final HashMap<String, TableInfo.Column> _columnsWeekly = new HashMap<String, TableInfo.Column>(7);
        _columnsWeekly.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWeekly.put("zodiacSign", new TableInfo.Column("zodiacSign", "TEXT", true, 0, null, 1));
        _columnsWeekly.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsWeekly.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsWeekly.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsWeekly.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsWeekly.put("prediction", new TableInfo.Column("prediction", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeekly = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeekly = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeekly = new TableInfo("weekly", _columnsWeekly, _foreignKeysWeekly, _indicesWeekly);
        final TableInfo _existingWeekly = TableInfo.read(db, "weekly");
        if (! _infoWeekly.equals(_existingWeekly)) {
          return new RoomOpenHelper.ValidationResult(false, "weekly(com.zenronix.us.data.database.entity.prognosis.WeeklyEntity).\n"
                  + " Expected:\n" + _infoWeekly + "\n"
                  + " Found:\n" + _existingWeekly);
        }
        // monthly is checked for four columns with id as its only key column, matching its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsMonthly = new HashMap<String, TableInfo.Column>(4);
        _columnsMonthly.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMonthly.put("zodiacSign", new TableInfo.Column("zodiacSign", "TEXT", true, 0, null, 1));
        _columnsMonthly.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsMonthly.put("prediction", new TableInfo.Column("prediction", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthly = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonthly = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonthly = new TableInfo("monthly", _columnsMonthly, _foreignKeysMonthly, _indicesMonthly);
        final TableInfo _existingMonthly = TableInfo.read(db, "monthly");
        if (! _infoMonthly.equals(_existingMonthly)) {
          return new RoomOpenHelper.ValidationResult(false, "monthly(com.zenronix.us.data.database.entity.prognosis.MonthlyEntity).\n"
                  + " Expected:\n" + _infoMonthly + "\n"
                  + " Found:\n" + _existingMonthly);
        }
        // report holds six columns. The order of put calls does not matter because comparison goes
        // by column name.
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(6);
        _columnsReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReport.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsReport.put("typeReport", new TableInfo.Column("typeReport", "TEXT", true, 0, null, 1));
        _columnsReport.put("report", new TableInfo.Column("report", "TEXT", true, 0, null, 1));
        _columnsReport.put("other", new TableInfo.Column("other", "TEXT", true, 0, null, 1));
        _columnsReport.put("etc", new TableInfo.Column("etc", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("report", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(db, "report");
        if (! _infoReport.equals(_existingReport)) {
          return new RoomOpenHelper.ValidationResult(false, "report(com.zenronix.us.data.database.entity.report.ReportEntity).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        // zodiac_sign_description has just an id key and a non-null description.
        final HashMap<String, TableInfo.Column> _columnsZodiacSignDescription = new HashMap<String, TableInfo.Column>(2);
        _columnsZodiacSignDescription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsZodiacSignDescription.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZodiacSignDescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZodiacSignDescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZodiacSignDescription = new TableInfo("zodiac_sign_description", _columnsZodiacSignDescription, _foreignKeysZodiacSignDescription, _indicesZodiacSignDescription);
        final TableInfo _existingZodiacSignDescription = TableInfo.read(db, "zodiac_sign_description");
        if (! _infoZodiacSignDescription.equals(_existingZodiacSignDescription)) {
          return new RoomOpenHelper.ValidationResult(false, "zodiac_sign_description(com.zenronix.us.data.database.entity.description_zodiac.ZodiacSignEntity).\n"
                  + " Expected:\n" + _infoZodiacSignDescription + "\n"
                  + " Found:\n" + _existingZodiacSignDescription);
        }
        // planet_article and selvelin_article below share the same four-column layout but are
        // checked as separate tables.
        final HashMap<String, TableInfo.Column> _columnsPlanetArticle = new HashMap<String, TableInfo.Column>(4);
        _columnsPlanetArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlanetArticle.put("zodiacSign", new TableInfo.Column("zodiacSign", "TEXT", true, 0, null, 1));
        _columnsPlanetArticle.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPlanetArticle.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanetArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanetArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanetArticle = new TableInfo("planet_article", _columnsPlanetArticle, _foreignKeysPlanetArticle, _indicesPlanetArticle);
        final TableInfo _existingPlanetArticle = TableInfo.read(db, "planet_article");
        if (! _infoPlanetArticle.equals(_existingPlanetArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "planet_article(com.zenronix.us.data.database.entity.article.PlanetArticleEntity).\n"
                  + " Expected:\n" + _infoPlanetArticle + "\n"
                  + " Found:\n" + _existingPlanetArticle);
        }
        final HashMap<String, TableInfo.Column> _columnsSelvelinArticle = new HashMap<String, TableInfo.Column>(4);
        _columnsSelvelinArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSelvelinArticle.put("zodiacSign", new TableInfo.Column("zodiacSign", "TEXT", true, 0, null, 1));
        _columnsSelvelinArticle.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSelvelinArticle.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelvelinArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelvelinArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelvelinArticle = new TableInfo("selvelin_article", _columnsSelvelinArticle, _foreignKeysSelvelinArticle, _indicesSelvelinArticle);
        final TableInfo _existingSelvelinArticle = TableInfo.read(db, "selvelin_article");
        if (! _infoSelvelinArticle.equals(_existingSelvelinArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "selvelin_article(com.zenronix.us.data.database.entity.article.SelvelinArticleEntity).\n"
                  + " Expected:\n" + _infoSelvelinArticle + "\n"
                  + " Found:\n" + _existingSelvelinArticle);
        }
        // Both the per-column values and their averageValue are stored as NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsBiorhythms = new HashMap<String, TableInfo.Column>(5);
        _columnsBiorhythms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBiorhythms.put("emotionalValue", new TableInfo.Column("emotionalValue", "INTEGER", true, 0, null, 1));
        _columnsBiorhythms.put("physicalValue", new TableInfo.Column("physicalValue", "INTEGER", true, 0, null, 1));
        _columnsBiorhythms.put("intellectualValue", new TableInfo.Column("intellectualValue", "INTEGER", true, 0, null, 1));
        _columnsBiorhythms.put("averageValue", new TableInfo.Column("averageValue", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBiorhythms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBiorhythms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBiorhythms = new TableInfo("biorhythms", _columnsBiorhythms, _foreignKeysBiorhythms, _indicesBiorhythms);
        final TableInfo _existingBiorhythms = TableInfo.read(db, "biorhythms");
        if (! _infoBiorhythms.equals(_existingBiorhythms)) {
          return new RoomOpenHelper.ValidationResult(false, "biorhythms(com.zenronix.us.data.database.entity.biorhythms.SelvitecEntity).\n"
                  + " Expected:\n" + _infoBiorhythms + "\n"
                  + " Found:\n" + _existingBiorhythms);
        }
        // Success is reached only after all eight tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "89ddb3539b13212a179658c887320cf9", "3964a651fef95cb8c0ef7a7d220440dc");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Without a context the SQLite helper cannot be built, so creation fails early with a clear
    // message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured name becomes the database name. The callback built above is what gives the
    // helper its create, migrate and open behaviour.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // Creation is delegated to the factory in the configuration, so the actual SQLite helper
    // implementation is chosen by whoever built that configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the tables is an FTS table with shadow tables and no
    // views are declared. Only the eight names passed after them are tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "daily","weekly","monthly","report","zodiac_sign_description","planet_article","selvelin_article","biorhythms");
  }

  @Override
  public void clearAllTables() {
    // Wiping the tables and running VACUUM is blocking disk work, so it is refused on the main
    // thread.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      super.assertNotMainThread();
      // All eight DELETE statements share one transaction, so either every table is emptied or, if
      // one fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `daily`");
      _db.execSQL("DELETE FROM `weekly`");
      _db.execSQL("DELETE FROM `monthly`");
      _db.execSQL("DELETE FROM `report`");
      _db.execSQL("DELETE FROM `zodiac_sign_description`");
      _db.execSQL("DELETE FROM `planet_article`");
      _db.execSQL("DELETE FROM `selvelin_article`");
      _db.execSQL("DELETE FROM `biorhythms`");
      // Marks the transaction for commit; if any DELETE throws, this is skipped and endTransaction
      // rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing only if setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // A full WAL checkpoint writes the committed deletes from the log into the main database
      // file before compaction. The cursor is closed immediately because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped when a caller still
      // has an outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter registered on
    // the database builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DailyHoroscopeDao.class, Collections.emptyList());
    _typeConvertersMap.put(BlankStatementDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReportDao.class, Collections.emptyList());
    _typeConvertersMap.put(ForecastDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlanetArticleDao.class, Collections.emptyList());
    _typeConvertersMap.put(SelvelinArticleDao.class, Collections.emptyList());
    _typeConvertersMap.put(BiorhythmsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined. Moving an existing file to version 4 therefore relies on
    // migrations supplied when the database is built, or on the destructive path in dropAllTables.
    return Arrays.asList();
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Fast path without locking once the DAO exists. Every call after the first returns this same
    // instance.
    if (monthlyDao != null) {
      return monthlyDao;
    } else {
      // Two threads can both find the field null. The second check inside the lock makes the later
      // thread reuse the DAO the first one built instead of creating another.
      synchronized(this) {
        if(monthlyDao == null) {
          // The implementation is given this database, through which it runs its queries.
          monthlyDao = new StatementHolderDaoImpl(this);
        }
        return monthlyDao;
      }
    }
  }

  @Override
  public BlankStatementDao blankStatementDao() {
    if (weeklyDao != null) {
      return weeklyDao;
    } else {
      synchronized(this) {
        if(weeklyDao == null) {
          // Same double-checked pattern: the lock is taken only until weeklyDao is first assigned.
          weeklyDao = new BlankStatementDaoImpl(this);
        }
        return weeklyDao;
      }
    }
  }

  @Override
  public DailyHoroscopeDao dailyHoroscopeDao() {
    if (dailyDao != null) {
      return dailyDao;
    } else {
      synchronized(this) {
        if(dailyDao == null) {
          // Built once and shared, so any state the implementation keeps is shared by every caller
          // of dailyHoroscopeDao.
          dailyDao = new DailyDaoImpl(this);
        }
        return dailyDao;
      }
    }
  }

  @Override
  public ReportDao reportDao() {
    if (reportDao != null) {
      return reportDao;
    } else {
      synchronized(this) {
        if(reportDao == null) {
          // Locking on this means all eight accessors share one monitor, so a first-time creation
          // here briefly blocks first-time creation of the others.
          reportDao = new ReportDaoImpl(this);
        }
        return reportDao;
      }
    }
  }

  @Override
  public ForecastDao zodiacSignDescriptionDao() {
    if (zodiacSignDescriptionDao != null) {
      return zodiacSignDescriptionDao;
    } else {
      synchronized(this) {
        if(zodiacSignDescriptionDao == null) {
          // The field is typed ForecastDao while ZodiacSignDescriptionDao_Impl is what gets stored
          // and returned.
          zodiacSignDescriptionDao = new ZodiacSignDescriptionDao_Impl(this);
        }
        return zodiacSignDescriptionDao;
      }
    }
  }

  @Override
  public SelvelinArticleDao selvelinArticleDao() {
    if (selvelinArticleDao != null) {
      return selvelinArticleDao;
    } else {
      synchronized(this) {
        if(selvelinArticleDao == null) {
          // Created on first demand, so a caller that never uses articles never builds this DAO.
          selvelinArticleDao = new SelvelinArticleDaoImpl(this);
        }
        return selvelinArticleDao;
      }
    }
  }

  @Override
  public PlanetArticleDao planetArticleDao() {
    if (planetArticleDao != null) {
      return planetArticleDao;
    } else {
      synchronized(this) {
        if(planetArticleDao == null) {
          // As with the other accessors, the unlocked read above is only safe because
          // planetArticleDao is volatile.
          planetArticleDao = new PlanetArticleDaoImpl(this);
        }
        return planetArticleDao;
      }
    }
  }

  @Override
  public BiorhythmsDao biorhythmsDao() {
    if (biorhythmsDao != null) {
      return biorhythmsDao;
    } else {
      synchronized(this) {
        if(biorhythmsDao == null) {
          // biorhythmsDao is backed by SelvitecDaoImpl, constructed once with this database.
          biorhythmsDao = new SelvitecDaoImpl(this);
        }
        return biorhythmsDao;
      }
    }
  }
}

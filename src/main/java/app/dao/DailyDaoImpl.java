/*
 * Stores and loads Daily records in the daily table of a Room database, running each operation as
 * coroutine work through CoroutinesRoom. Inserts go through one EntityInsertionAdapter whose
 * INSERT OR REPLACE is bound column by column from each entity. Reads map every row of a SELECT *
 * back into Daily objects. The delete path hands a shared DELETE statement to
 * DailyDeleteAllCallable. The list insert and the delete each open their own database transaction,
 * while the transactional insert wraps the interface's default body in a suspending transaction.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import horoscope.Daily;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DailyDaoImpl implements DailyHoroscopeDao {
    /**
     * Shared with DailyDeleteAllCallable, which opens and ends its transaction on this same
     * database object.
     */
    public final RoomDatabase database;

    /**
     * Compiles its INSERT once and reuses it for each entity of a list, filling placeholders from
     * the bind method below.
     */
    public final EntityInsertionAdapter<Daily> insertionAdapter;

    /**
     * Public so DailyDeleteAllCallable can acquire and release it; a SharedSQLiteStatement reuses
     * its one compiled statement while idle and compiles a fresh one when that one is already in
     * use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public DailyDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Daily>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into SQL NULL, so SQLite assigns the key for a new
                // entity; a nonzero id such as 7 targets row 7, and OR REPLACE overwrites any row
                // that already holds it.
                return "INSERT OR REPLACE INTO `daily` (`id`,`zodiacSign`,`number`,`prediction`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final Daily entity) {
                // Positions 1 to 5 follow the column list of the INSERT text, so reordering one
                // side without the other writes values into the wrong columns.
                statement.bindLong(1, entity.id);
                // A null string is bound as SQL NULL through its own branch rather than passed to
                // bindString.
                if (entity.zodiacSign == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.zodiacSign);
                }
                statement.bindLong(3, entity.number);
                if (entity.prediction == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.prediction);
                }
                if (entity.date == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.date);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM daily";
                return _query;
            }
        };
    }

    @Override
    public Object insertDailyHoroscopeRaw(final List<Daily> daily,
                                          final Continuation<? super Unit> continuation) {
        // The true flag marks this as transactional work, so CoroutinesRoom runs it on the
        // database's transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Throws when this thread runs in a coroutine context inherited from a suspending
                // transaction that is not active on it.
                database.assertNotSuspendingTransaction();
                // All rows of the list commit together: if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls every row back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(daily);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * withTransaction opens a suspending transaction and passes its continuation into the default
     * body, so any DAO calls made from that body join it and commit or roll back as one unit.
     */
    @Override
    public Object insertDailyHoroscope(final List<Daily> daily,
                                       final Continuation<? super Unit> continuation) {
        // Runs the interface's default insert inside a transaction.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> DailyHoroscopeDao.DefaultImpls.insertDailyHoroscope(DailyDaoImpl.this, daily, __cont), continuation);
    }

    @Override
    public Object getDailyHoroscopes(final Continuation<? super List<Daily>> continuation) {
        // No ORDER BY, so rows come back in whatever order SQLite produces.
        final String _sql = "SELECT * FROM daily";
        // Takes zero bind arguments; the query object comes from a pool and goes back through
        // release in the finally block, after which it must not be used.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets CoroutinesRoom stop the query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks a plain read outside a transaction, run on the query dispatcher.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<Daily>>() {
                    @Override
                    public List<Daily> call() throws Exception {
                        // The false flag returns the cursor directly instead of first copying its
                        // rows into memory.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Column positions are resolved by name once before the loop; a
                            // missing column throws IllegalArgumentException instead of reading
                            // the wrong field.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfZodiacSign = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiacSign");
                            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                            final int _cursorIndexOfPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "prediction");
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            // Presized to the row count; an empty table gives an empty list, never
                            // null.
                            final List<Daily> _result = new ArrayList<Daily>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Daily _item;
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpZodiacSign;
                                // Each text column is checked for NULL first so a missing value
                                // becomes a null field.
                                if (_cursor.isNull(_cursorIndexOfZodiacSign)) {
                                    _tmpZodiacSign = null;
                                } else {
                                    _tmpZodiacSign = _cursor.getString(_cursorIndexOfZodiacSign);
                                }
                                final int _tmpNumber;
                                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                                final String _tmpPrediction;
                                if (_cursor.isNull(_cursorIndexOfPrediction)) {
                                    _tmpPrediction = null;
                                } else {
                                    _tmpPrediction = _cursor.getString(_cursorIndexOfPrediction);
                                }
                                final String _tmpDate;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmpDate = null;
                                } else {
                                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                                }
                                // Argument order must match the Daily constructor: id, zodiacSign,
                                // number, prediction, date.
                                _item = new Daily(_tmpId, _tmpZodiacSign, _tmpNumber, _tmpPrediction, _tmpDate);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed and the pooled query released even when mapping
                            // a row throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation
        );
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // Uses the same transactional dispatch as the list insert; the transaction itself is
        // opened inside the callable.
        return CoroutinesRoom.execute(database, true, new DailyDeleteAllCallable(this), continuation);
    }
}

/*
 * Room persistence for Report entities in the report table, with every call run as coroutine work
 * by CoroutinesRoom. Inserting a list binds each Report into one reusable INSERT OR REPLACE inside
 * a single database transaction. The transactional insert instead runs the interface's default
 * body inside a suspending transaction. The read maps each row of SELECT * back into a Report, and
 * the delete path gives this DAO to ReportDeleteAllCallable, which uses its public database and
 * deleteAllStatement fields.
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
import report.Report;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReportDaoImpl implements ReportDao {
    /**
     * Shared with ReportDeleteAllCallable, which begins and ends its transaction on this same
     * database.
     */
    public final RoomDatabase database;

    /**
     * Compiled once and reused for each Report of a list, with placeholders filled by the bind
     * method.
     */
    public final EntityInsertionAdapter<Report> insertionAdapter;

    /**
     * Public so ReportDeleteAllCallable can acquire and release it; a second concurrent acquire
     * gets its own freshly compiled statement.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public ReportDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Report>(database) {
            @Override
            public String createQuery() {
                // Six columns, six placeholders; nullif makes an id of 0 NULL so SQLite assigns
                // the key, while a Report with id 3 overwrites the existing row 3 through OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `report` (`id`,`number`,`typeReport`,`report`,`other`,`etc`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final Report entity) {
                // Indices 1 to 6 follow the INSERT column list, so a change to one needs the same
                // change to the other.
                statement.bindLong(1, entity.id);
                // number and etc are numeric and take no null branch; they are bound through
                // bindLong.
                statement.bindLong(2, entity.number);
                // Text fields check for null and bind SQL NULL in that case.
                if (entity.typeReport == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.typeReport);
                }
                if (entity.report == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.report);
                }
                if (entity.other == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.other);
                }
                statement.bindLong(6, entity.etc);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM report";
                return _query;
            }
        };
    }

    @Override
    public Object insertReportRaw(final List<Report> entities,
                                  final Continuation<? super Unit> continuation) {
        // The true flag selects the transaction dispatcher for this work.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Throws when this thread sits in a coroutine context inherited from a suspending
                // transaction that is not active here.
                database.assertNotSuspendingTransaction();
                // Either the whole list is stored or none of it: an exception from insert skips
                // setTransactionSuccessful, and endTransaction rolls back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * withTransaction passes its continuation into the default body, so DAO calls made from that
     * body share one suspending transaction and commit or roll back together.
     */
    @Override
    public Object insertReport(final List<Report> entities,
                               final Continuation<? super Unit> continuation) {
        // Runs the interface's default insert inside a transaction.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> ReportDao.DefaultImpls.insertReport(ReportDaoImpl.this, entities, __cont), continuation);
    }

    @Override
    public Object getReports(final Continuation<? super List<Report>> continuation) {
        // No ORDER BY, so the order of reports follows whatever SQLite returns.
        final String _sql = "SELECT * FROM report";
        // A pooled query with zero arguments; the finally block releases it, and it must not be
        // used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Handed to CoroutinesRoom so cancelling the caller can stop the query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks a read outside any transaction, dispatched on the query dispatcher.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<Report>>() {
                    @Override
                    public List<Report> call() throws Exception {
                        // false keeps the cursor as returned instead of copying its rows first.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Each index is resolved by name before the loop; a missing column
                            // throws IllegalArgumentException.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                            final int _cursorIndexOfTypeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "typeReport");
                            final int _cursorIndexOfReport = CursorUtil.getColumnIndexOrThrow(_cursor, "report");
                            final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
                            final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
                            // Presized to the row count; an empty table gives an empty list.
                            final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Report _item;
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final int _tmpNumber;
                                // number is read as an int, matching the int the Report
                                // constructor takes.
                                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                                final String _tmpTypeReport;
                                // Nullable text columns go through isNull so a stored NULL becomes
                                // a null field.
                                if (_cursor.isNull(_cursorIndexOfTypeReport)) {
                                    _tmpTypeReport = null;
                                } else {
                                    _tmpTypeReport = _cursor.getString(_cursorIndexOfTypeReport);
                                }
                                final String _tmpReport;
                                if (_cursor.isNull(_cursorIndexOfReport)) {
                                    _tmpReport = null;
                                } else {
                                    _tmpReport = _cursor.getString(_cursorIndexOfReport);
                                }
                                final String _tmpOther;
                                if (_cursor.isNull(_cursorIndexOfOther)) {
                                    _tmpOther = null;
                                } else {
                                    _tmpOther = _cursor.getString(_cursorIndexOfOther);
                                }
                                final int _tmpEtc;
                                _tmpEtc = _cursor.getInt(_cursorIndexOfEtc);
                                // Argument order must match the Report constructor: id, number,
                                // typeReport, report, other, etc.
                                _item = new Report(_tmpId, _tmpNumber, _tmpTypeReport, _tmpReport, _tmpOther, _tmpEtc);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Runs even if mapping throws, closing the cursor and returning the
                            // query to its pool.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                },
                continuation
        );
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // Transactional dispatch; the callable opens and ends the transaction itself.
        return CoroutinesRoom.execute(database, true, new ReportDeleteAllCallable(this), continuation);
    }
}

/*
 * Stores and reads SelvitecEntity values in the biorhythms table through Room, with each call run
 * as coroutine work by CoroutinesRoom. Unlike the list-based DAOs, both inserts take a single
 * entity; the plain one binds its five numeric fields into a reusable INSERT OR REPLACE inside one
 * transaction. The other insert runs the interface's default body inside a suspending transaction.
 * The read rebuilds each row as a SelvitecEntity, and SelvitecDeleteAllCallable clears the table
 * using this DAO's public database and deleteAllStatement fields.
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
import db.SelvitecEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SelvitecDaoImpl implements BiorhythmsDao {
    /**
     * Shared with SelvitecDeleteAllCallable, which runs its transaction on the same database.
     */
    public final RoomDatabase database;

    /**
     * Compiled once and reused across calls; it binds every column with bindLong.
     */
    public final EntityInsertionAdapter<SelvitecEntity> insertionAdapter;

    /**
     * Public so SelvitecDeleteAllCallable can acquire and release it; a concurrent second acquire
     * compiles its own statement.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public SelvitecDaoImpl(
            final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SelvitecEntity>(database) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif so SQLite assigns the key; an entity with
                // id 2 overwrites the existing row 2 through OR REPLACE.
                return "INSERT OR REPLACE INTO `biorhythms` (`id`,`emotionalValue`,`physicalValue`,`intellectualValue`,`averageValue`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final SelvitecEntity entity) {
                // All five columns are numeric, so none has a null branch; indices 1 to 5 follow
                // the INSERT column list.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.emotionalValue);
                statement.bindLong(3, entity.physicalValue);
                statement.bindLong(4, entity.intellectualValue);
                statement.bindLong(5, entity.averageValue);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM biorhythms";
                return _query;
            }
        };
    }

    @Override
    public Object insertBiorhythmsRaw(final SelvitecEntity selvitec,
                                      final Continuation<? super Unit> continuation) {
        // The true flag selects the transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Throws when this thread is in a coroutine context inherited from a suspending
                // transaction that is not active on it.
                database.assertNotSuspendingTransaction();
                // A failing insert skips setTransactionSuccessful, so endTransaction discards the
                // row.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(selvitec);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * withTransaction passes its continuation to the default body, so any DAO calls made there
     * share one suspending transaction.
     */
    @Override
    public Object insertBiorhythms(final SelvitecEntity selvitec,
                                   final Continuation<? super Unit> continuation) {
        // Runs the interface's default insert inside a transaction.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> BiorhythmsDao.DefaultImpls.insertBiorhythms(SelvitecDaoImpl.this, selvitec, __cont), continuation);
    }

    @Override
    public Object getBiorhythms(final Continuation<? super List<SelvitecEntity>> continuation) {
        // Returns all rows with no ORDER BY, in whatever order SQLite produces.
        final String _sql = "SELECT * FROM biorhythms";
        // A pooled zero-argument query, released once in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets CoroutinesRoom stop the query when the caller is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks a read outside a transaction, dispatched on the query dispatcher.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<SelvitecEntity>>() {
                    @Override
                    public List<SelvitecEntity> call() throws Exception {
                        // false returns the cursor without copying it into memory.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Indices are resolved by name once; a missing column throws
                            // IllegalArgumentException.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfEmotionalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionalValue");
                            final int _cursorIndexOfPhysicalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalValue");
                            final int _cursorIndexOfIntellectualValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intellectualValue");
                            final int _cursorIndexOfAverageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "averageValue");
                            // Presized to the row count; an empty table gives an empty list.
                            final List<SelvitecEntity> _result = new ArrayList<SelvitecEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final SelvitecEntity _item;
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final int _tmpEmotionalValue;
                                // The four value columns are read as ints, matching the int
                                // arguments of the SelvitecEntity constructor.
                                _tmpEmotionalValue = _cursor.getInt(_cursorIndexOfEmotionalValue);
                                final int _tmpPhysicalValue;
                                _tmpPhysicalValue = _cursor.getInt(_cursorIndexOfPhysicalValue);
                                final int _tmpIntellectualValue;
                                _tmpIntellectualValue = _cursor.getInt(_cursorIndexOfIntellectualValue);
                                final int _tmpAverageValue;
                                _tmpAverageValue = _cursor.getInt(_cursorIndexOfAverageValue);
                                // Argument order must match the constructor: id, emotional,
                                // physical, intellectual, average.
                                _item = new SelvitecEntity(_tmpId, _tmpEmotionalValue, _tmpPhysicalValue, _tmpIntellectualValue, _tmpAverageValue);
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
        return CoroutinesRoom.execute(database, true, new SelvitecDeleteAllCallable(this), continuation);
    }
}

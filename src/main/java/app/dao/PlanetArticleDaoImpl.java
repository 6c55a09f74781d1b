/*
 * Persists PlanetArticle rows in the planet_article table through Room, with each call run as
 * coroutine work by CoroutinesRoom. A list insert binds each article into a reusable INSERT OR
 * REPLACE inside one database transaction. The second insert runs the interface's default body
 * inside a suspending transaction. A full-table read turns each cursor row into a PlanetArticle.
 * The delete path passes this DAO to PlanetArticleDeleteAllCallable, which uses the public
 * database and deleteAllStatement fields.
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
import article.PlanetArticle;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlanetArticleDaoImpl implements PlanetArticleDao {
    /**
     * Read by PlanetArticleDeleteAllCallable, which runs its transaction on this same instance.
     */
    public final RoomDatabase database;

    /**
     * One compiled INSERT reused for every article in a list; the anonymous bind method fills its
     * four placeholders.
     */
    public final EntityInsertionAdapter<PlanetArticle> insertionAdapter;

    /**
     * Public so PlanetArticleDeleteAllCallable can acquire and release it; when its statement is
     * already in use, acquire compiles a separate one instead of sharing it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public PlanetArticleDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PlanetArticle>(database) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif, so SQLite picks the key; an article with
                // id 12 replaces any existing row 12 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `planet_article` (`id`,`zodiacSign`,`description`,`image`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                             final PlanetArticle value) {
                // Placeholder indices 1 to 4 must stay in step with the column order in the INSERT
                // text.
                stmt.bindLong(1, value.id);
                // Null text fields take the bindNull branch, storing SQL NULL in that column.
                if (value.zodiacSign == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.zodiacSign);
                }
                if (value.description == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.description);
                }
                if (value.image == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.image);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM planet_article";
                return _query;
            }
        };
    }

    @Override
    public Object insertPlanetArticleRaw(final List<PlanetArticle> articles,
                                         final Continuation<? super Unit> continuation) {
        // The true flag sends this work to the transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Throws if this thread is in a coroutine context inherited from a suspending
                // transaction that is not open on it.
                database.assertNotSuspendingTransaction();
                // The whole list is one unit: an exception from insert skips
                // setTransactionSuccessful, and endTransaction then rolls back the rows already
                // written.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(articles);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Because withTransaction hands its continuation to the default body, DAO calls made from that
     * body run in one suspending transaction and commit together or not at all.
     */
    @Override
    public Object insertPlanetArticle(final List<PlanetArticle> articles,
                                      final Continuation<? super Unit> continuation) {
        // Runs the interface's default insert inside a transaction.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> PlanetArticleDao.DefaultImpls.insertPlanetArticle(PlanetArticleDaoImpl.this, articles, __cont), continuation);
    }

    @Override
    public Object getPlanetArticles(final Continuation<? super List<PlanetArticle>> continuation) {
        // Returns every row with no ORDER BY, so the list order is whatever SQLite yields.
        final String _sql = "SELECT * FROM planet_article";
        // The pooled query has no arguments and must be released exactly once, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passed to CoroutinesRoom so that cancelling the caller can stop the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means a read outside any transaction, dispatched on the query dispatcher.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<PlanetArticle>>() {
                    @Override
                    public List<PlanetArticle> call() throws Exception {
                        // Passes false so the cursor is not copied into memory before mapping.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Indices are found by column name once; an absent column throws
                            // IllegalArgumentException.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfZodiacSign = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiacSign");
                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                            // Sized to the cursor's row count; zero rows gives an empty list.
                            final List<PlanetArticle> _result = new ArrayList<PlanetArticle>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final PlanetArticle _item;
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpZodiacSign;
                                // Text columns are tested with isNull so a stored NULL maps to a
                                // null field.
                                if (_cursor.isNull(_cursorIndexOfZodiacSign)) {
                                    _tmpZodiacSign = null;
                                } else {
                                    _tmpZodiacSign = _cursor.getString(_cursorIndexOfZodiacSign);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpImage;
                                if (_cursor.isNull(_cursorIndexOfImage)) {
                                    _tmpImage = null;
                                } else {
                                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                                }
                                // Argument order must match the PlanetArticle constructor: id,
                                // zodiacSign, description, image.
                                _item = new PlanetArticle(_tmpId, _tmpZodiacSign, _tmpDescription, _tmpImage);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Runs even when mapping throws, so the cursor is closed and the query
                            // returned to its pool.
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
        return CoroutinesRoom.execute(database, true, new PlanetArticleDeleteAllCallable(this), continuation);
    }
}

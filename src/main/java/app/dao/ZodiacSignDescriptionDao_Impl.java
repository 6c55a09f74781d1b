/*
 * Implements the DAO's suspend methods over Room by hand. Each method runs a Callable through
 * CoroutinesRoom.execute, which resumes the given Continuation with the Callable's result. The
 * insertion adapter built in the constructor holds the INSERT OR REPLACE statement and binds an
 * entity's id and description to it. insert runs that adapter inside a transaction, and getAll
 * reads every row back into new entities.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import zodiac.ZodiacSignEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the zodiac_sign_description table. The row's id defaults to 1, so an insert
 * replaces the stored description.
 */
public final class ZodiacSignDescriptionDao_Impl implements ForecastDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ZodiacSignEntity> insertionAdapter;

    public ZodiacSignDescriptionDao_Impl(final RoomDatabase database) {
        this.database = database;
        // Room prepares the statement from createQuery and calls bind for each entity that is
        // inserted.
        this.insertionAdapter = new EntityInsertionAdapter<ZodiacSignEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `zodiac_sign_description` (`id`,`description`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ZodiacSignEntity entity) {
                // Statement placeholders are 1-based: 1 is id and 2 is description, matching the
                // column order in createQuery.
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.description);
            }
        };
    }

    @Override
    public Object insert(final ZodiacSignEntity forecast, final Continuation<? super Unit> continuation) {
        // The true argument asks for a transaction context; the explicit begin and end calls below
        // still wrap the insert.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(forecast);
                    // Without this call, endTransaction in the finally block rolls the insert
                    // back, so an exception from insert discards the row.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<ZodiacSignEntity>> continuation) {
        // The query has no bind arguments, hence 0; the pooled statement is released in the
        // finally block once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM zodiac_sign_description", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // A read needs no transaction, so false is passed; the cancellation signal lets Room stop
        // the query when the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ZodiacSignEntity>>() {
            @Override
            public List<ZodiacSignEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    // The list is presized from the row count; an empty table yields an empty
                    // list, not null.
                    final List<ZodiacSignEntity> _result = new ArrayList<ZodiacSignEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new ZodiacSignEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfDescription)));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released even when a column lookup
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

/*
 * Clears the biorhythms table with the DAO's shared DELETE statement when CoroutinesRoom calls it,
 * returning Unit on success.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

// Deletes every row of the table inside a transaction.
public class SelvitecDeleteAllCallable implements Callable {
    public final SelvitecDaoImpl dao;

    public SelvitecDeleteAllCallable(SelvitecDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // returns to the DAO even when the delete throws; the deleted-row count is discarded.
        final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();

        Object result;
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(_stmt);
        }

        return result;
    }
}

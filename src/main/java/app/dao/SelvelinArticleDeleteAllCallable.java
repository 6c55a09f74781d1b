/*
 * Empties selvelin_article through the DAO's shared DELETE statement when CoroutinesRoom calls it,
 * returning Unit after the transaction succeeds.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

// Deletes every row of the table inside a transaction.
public class SelvelinArticleDeleteAllCallable implements Callable {
    public final SelvelinArticleDaoImpl dao;

    public SelvelinArticleDeleteAllCallable(SelvelinArticleDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        // Acquired before beginTransaction and released in finally after endTransaction, so the
        // DAO gets its statement back even when the delete throws; the row count is ignored.
        final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
        dao._db.assertNotSuspendingTransaction();
        dao._db.beginTransaction();

        Object result;
        try {
            _stmt.executeUpdateDelete();
            dao._db.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao._db.endTransaction();
            dao.deleteAllStatement.release(_stmt);
        }

        return result;
    }
}

/*
 * Implements BlankStatementDao with no methods; its constructor accepts a RoomDatabase and stores
 * no field.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BlankStatementDaoImpl implements BlankStatementDao {
    public BlankStatementDaoImpl(final RoomDatabase __db) {
        new AtomicBoolean(false);
    }
}

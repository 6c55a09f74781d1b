/*
 * Suspend-style contract, through Continuation parameters, for storing one ZodiacSignEntity and
 * reading all of them, on top of ZodiacSignDescriptionDao.
 */
package app.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import zodiac.ZodiacSignEntity;

import java.util.List;

public interface ForecastDao extends ZodiacSignDescriptionDao {
    Object insert(final ZodiacSignEntity forecast,
                  final Continuation<? super Unit> continuation);

    Object getAll(final Continuation<? super List<ZodiacSignEntity>> continuation);
}

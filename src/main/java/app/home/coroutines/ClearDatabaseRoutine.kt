package app.home.coroutines

import com.zenronix.us.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception from clearing but a cancellation is turned into a user message instead of
 * reaching the caller.
 */
class ClearDatabaseRoutine(private val viewModel: HomeViewModel) {
    suspend fun CoroutineScope.run() {
        try {
            withContext(Dispatchers.IO) { ClearDatabaseAction(viewModel).run() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.messages.show(R.string.error_clear_database)
        }
    }
}

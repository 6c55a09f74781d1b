/*
 * Suspending wrapper that calls clearAll on the view model's repository database.
 */
package app.home.coroutines

class ClearDatabaseAction(private val viewModel: HomeViewModel) {
    suspend fun run() {
        viewModel.repository.database.clearAll()
    }
}

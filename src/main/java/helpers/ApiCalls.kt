package helpers

import app.network.successMessage
import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Runs a worker's API call in its own scope, so a failed child fails only this call.
suspend fun <T> withApiCall(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

fun successMessage(response: PushesApiSuccessfullyResponse): String = response.successMessage()

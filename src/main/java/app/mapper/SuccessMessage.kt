/*
 * Plain-function form of successMessage: the response's message, or empty text.
 */
package app.mapper

import app.network.successMessage
import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse

/**
 * Delegates to the extension, so a null message also gives "".
 */
fun getSuccessMessage(response: PushesApiSuccessfullyResponse): String = response.successMessage()

/*
 * Gives a push API success response's message through successMessage.
 */
package extensions

import app.network.successMessage
import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse

fun PushesApiSuccessfullyResponse.extractMessage(): String = successMessage()

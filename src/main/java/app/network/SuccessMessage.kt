/*
 * Reads a pushes success response's message, with null read as empty.
 */
package app.network

import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse

fun PushesApiSuccessfullyResponse.successMessage(): String = message ?: ""

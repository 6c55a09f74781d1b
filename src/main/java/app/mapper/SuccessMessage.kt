package app.mapper

import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse

fun getSuccessMessage(response: PushesApiSuccessfullyResponse): String = response.message ?: ""

/*
 * Holds the single message string read from a pushes reply; nullable.
 */
package com.zenronix.us.data.network.dto.pushes

import com.google.gson.annotations.SerializedName

data class PushesApiSuccessfullyResponse(
    @SerializedName("message") val message: String? = null
)

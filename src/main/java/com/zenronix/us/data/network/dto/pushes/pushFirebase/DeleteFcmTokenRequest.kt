package com.zenronix.us.data.network.dto.pushes.pushFirebase

import ka.b_2

/**
 * Holds only the token; unlike the upload request, no app version goes with it.
 */
data class DeleteFcmTokenRequest(
    @b_2("token")
    val token: String
)

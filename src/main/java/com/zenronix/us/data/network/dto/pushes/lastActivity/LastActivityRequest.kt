/*
 * Gson request body whose lastActivityTime property is written under JSON key lastActivityAt.
 */
package com.zenronix.us.data.network.dto.pushes.lastActivity

import com.google.gson.annotations.SerializedName as b_2

data class LastActivityRequest(
    @b_2("lastActivityAt")
    val lastActivityTime: String
)

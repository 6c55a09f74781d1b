/*
 * Gson request body pairing a token string with appVer, which is serialized as JSON key app_ver.
 */
package com.zenronix.us.data.network.dto.pushes.pushFirebase

import com.google.gson.annotations.SerializedName as b_2

data class UploadFcmTokenRequest(
    @b_2("token")
    val token: String,
    @b_2("app_ver")
    val appVer: String
)

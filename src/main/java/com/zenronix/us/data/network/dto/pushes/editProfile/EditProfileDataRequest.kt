/*
 * Gson request body for editing a profile: name and birthday as strings, integer gender, float
 * latitude and longitude.
 */
package com.zenronix.us.data.network.dto.pushes.editProfile

import com.google.gson.annotations.SerializedName as b_2

data class EditProfileDataRequest(
    @b_2("name")
    val name: String,
    @b_2("birthday")
    val birthday: String,
    @b_2("gender")
    val gender: Int,
    @b_2("geoLatitude")
    val geoLatitude: Float,
    @b_2("geoLongitude")
    val geoLongitude: Float,
)

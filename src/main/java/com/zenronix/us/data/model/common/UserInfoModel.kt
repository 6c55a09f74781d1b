package com.zenronix.us.data.model.common

/** The home header: HomeRepository writes the first names, HomeStateObserver reads the short ones. */
data class UserInfoModel(
    val userName: String,
    val zodiacSign: String,
    val birthDate: String,
    val zodiacImageResId: Int
) {
    val name: String get() = userName
    val sign: String get() = zodiacSign
    val date: String get() = birthDate
    val resImage: Int get() = zodiacImageResId
}

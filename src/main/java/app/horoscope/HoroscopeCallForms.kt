package app.horoscope

import app.storage.UserInfoStore

// The names and forms LoadUserPeriodicHoroscopeCoroutine calls the sign lookups by.

/** The stored sign's English name. */
fun UserInfoStore.getSavedSign(): String = zodiacSign

/** The sign's image id, the value SuccessState carries. */
val Triple<String, String, Int>.index: Int get() = third

package app.horoscope

import app.storage.UserInfoStore

// The names and forms LoadUserPeriodicHoroscopeCoroutine calls the sign lookups by.

/** The stored sign's English name. */
fun UserInfoStore.getSavedSign(): String = zodiacSign

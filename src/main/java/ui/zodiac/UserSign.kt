package ui.zodiac

import app.storage.UserInfoStore

/** The name ZodiacSignsViewModel reads the stored sign by. */
fun UserInfoStore.getUserSign(): String = zodiacSign

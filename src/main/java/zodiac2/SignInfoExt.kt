package zodiac2

/** The sign's (name, date range, image) triple (ZodiacSignKt.getSignInfo), in the extension form some callers use. */
fun String.getSignInfo(): Triple<String, String, Int> = ZodiacSignKt.getSignInfo(this)

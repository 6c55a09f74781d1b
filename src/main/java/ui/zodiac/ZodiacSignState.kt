package ui.zodiac

/** What the sign description screen shows: loading, the description with the sign's (name, range, icon), or the failure. */
sealed class ZodiacSignState {
    object Loading : ZodiacSignState()
    data class Success(val description: String, val sign: Triple<String, String, Int>) : ZodiacSignState()
    data class Error(val error: Exception) : ZodiacSignState()
}

package zodiac3

/** What the compatibility screen shows: loading, the report with its percent and both signs, or the failure. */
sealed class ReportState {
    object Loading : ReportState()

    /** Each sign is (translated name, "dd.mm-dd.mm" range, icon) from CompatibilityRepository.getZodiacSignInfo. */
    data class Success(
        val report: String,
        val percent: Int,
        val firstSign: Triple<String, String, Int>,
        val secondSign: Triple<String, String, Int>
    ) : ReportState()

    data class Error(val error: Exception) : ReportState()
}

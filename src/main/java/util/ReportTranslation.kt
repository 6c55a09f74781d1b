package util

import com.zenronix.us.data.model.home.report.ReportModel

/** Puts the translated text into the report; an empty translation keeps the original. */
fun applyTranslation(model: ReportModel, translated: String) {
    if (translated.isNotEmpty()) model.report = translated
}

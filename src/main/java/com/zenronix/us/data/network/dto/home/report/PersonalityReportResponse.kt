/*
 * Gson-mapped personality report whose text is a string array, with nullable spiritual lesson and
 * key quality.
 */
package com.zenronix.us.data.network.dto.home.report

import com.google.gson.annotations.SerializedName as b_2

data class PersonalityReportResponse (
    @b_2("report")
    val report: List<String>? = null,
    @b_2("spiritual_lesson")
    val spiritualLesson: String? = null,
    @b_2("key_quality")
    val keyQuality: String? = null
)

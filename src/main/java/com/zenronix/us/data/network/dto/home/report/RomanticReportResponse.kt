/*
 * Gson-mapped romantic report; its text arrives as a nullable string list.
 */
package com.zenronix.us.data.network.dto.home.report

import com.google.gson.annotations.SerializedName as b_2

data class RomanticReportResponse (
    @b_2("report")
    val report: List<String>? = null
)

/*
 * Gson-mapped ascendant report; either JSON key may be absent, leaving that field null.
 */
package com.zenronix.us.data.network.dto.home.report

import com.google.gson.annotations.SerializedName as b_2

data class AscendantReportResponse (
    @b_2("ascendant")
    val ascendant: String? = null,
    @b_2("report")
    val report: String? = null
)

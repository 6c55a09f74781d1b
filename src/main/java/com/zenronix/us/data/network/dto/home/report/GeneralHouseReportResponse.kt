/*
 * Gson-mapped house report for one planet: its name, house number and text, each nullable.
 */
package com.zenronix.us.data.network.dto.home.report

import com.google.gson.annotations.SerializedName as b_2

data class GeneralHouseReportResponse (
    @b_2("planet_name")
    val planetName: String? = null,
    @b_2("house")
    val house: Int? = null,
    @b_2("report")
    val report: String? = null
)

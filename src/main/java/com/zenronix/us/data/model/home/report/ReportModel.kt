/*
 * Holds one report record; only report can be changed after construction, the other fields stay
 * fixed.
 */
package com.zenronix.us.data.model.home.report

data class ReportModel(
    val typeReport: String,
    val date: Int,
    var report: String,
    val other: String,
    val etc: Int
)

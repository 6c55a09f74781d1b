/*
 * Groups four strings for one report into an immutable value that compares by content.
 */
package com.zenronix.us.data.model.home.report

data class LifeReportModel(
    val title: String,
    val topReport: String,
    val image: String,
    val bottomReport: String
)

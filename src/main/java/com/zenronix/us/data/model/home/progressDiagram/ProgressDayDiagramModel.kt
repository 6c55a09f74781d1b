/*
 * Holds four per-day integer rates as one immutable value that compares by content.
 */
package com.zenronix.us.data.model.home.progressDiagram

data class ProgressDayDiagramModel(
    val successRateOfDay: Int,
    val loveRateOfDay: Int,
    val healthRateOfDay: Int,
    val businessRateOfDay: Int
)

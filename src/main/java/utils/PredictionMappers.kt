/*
 * Forwards to the ReportUtilsKt helpers and gives the prediction mapping an extension form on the
 * response.
 */
package utils

import com.zenronix.us.data.network.dto.prediction.PredictionListResponse
import v7.ReportUtilsKt

fun PredictionListResponse.toPredictionModel(position: Int) = ReportUtilsKt.toPredictionModel(this, position)

fun randomPercent(): Int = ReportUtilsKt.randomPercent()

/*
 * Gson decodes four nested percent-and-trend objects here; each stays null when its key is
 * missing.
 */
package com.zenronix.us.data.network.dto.biorhythms

import com.google.gson.annotations.SerializedName as b_2

data class SelvitecResponse(
    @b_2("physical")
    val physical: PhysicalResponse?,
    @b_2("emotional")
    val emotional: EmotionalResponse?,
    @b_2("intellectual")
    val intellectual: IntellectualResponse?,
    @b_2("average")
    val average: AverageResponse?
)

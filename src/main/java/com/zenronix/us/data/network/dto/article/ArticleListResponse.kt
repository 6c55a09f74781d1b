package com.zenronix.us.data.network.dto.article

import com.google.gson.annotations.SerializedName as b_2

/**
 * To convert zodiac sign articles response
 *
 * @property data list of zodiac sign articles
 */
data class ArticleListResponse(
    @b_2("data")
    val data: List<ZodiacSignArticleResponse>? = null
)

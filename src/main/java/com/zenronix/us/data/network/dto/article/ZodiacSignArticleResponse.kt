package com.zenronix.us.data.network.dto.article

import com.google.gson.annotations.SerializedName as b_2

/**
 * To convert zodiac sign article response
 *
 * @property idSign Id of sign
 * @property nameSign Name of sign
 * @property articles List of articles
 */
data class ZodiacSignArticleResponse(
    @b_2("idSign")
    val idSign: Int? = null,

    @b_2("nameSign")
    val nameSign: String? = null,

    @b_2("articles")
    val articles: List<ArticleResponse>? = null
)

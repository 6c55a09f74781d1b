package com.zenronix.us.data.network.dto.selvelin

import com.zenronix.us.data.network.dto.article.ArticleResponse
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both idSelvelin and articles may be null; articles may also be empty.
 */
data class SelvelinArticleResponse (
    @b_2("idSelvelin")
    val idSelvelin: Int? = null,
    @b_2("articles")
    val articles: List<ArticleResponse>? = null
)

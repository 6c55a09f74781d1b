package app.article

import com.zenronix.us.data.network.dto.article.ArticleResponse
import mapper.toArticleModel as mapArticle

fun ArticleResponse.toArticleModel(zodiacSign: String, image: String) = mapArticle(zodiacSign, image)

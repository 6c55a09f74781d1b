/*
 * Holds one article for a zodiac sign; only its description can change.
 */
package com.zenronix.us.data.model.article

data class ArticleModel(
    val zodiacSign: String,
    val id: Int,
    var description: String,
    val image: String,
)

/*
 * Gson fills id, description and image from matching JSON keys; any key absent from the JSON
 * leaves null.
 */
package com.zenronix.us.data.network.dto.article

import com.google.gson.annotations.SerializedName as b_2

data class ArticleResponse(
    @b_2("id")
    val id: Int? = null,

    @b_2("description")
    val description: String? = null,

    @b_2("image")
    val image: String? = null
)

/*
 * Groups three integer rates for one diagram: success, friendship and luck.
 */
package com.zenronix.us.data.model.article

data class SelvelinDiagramModel(
    val successRate: Int,
    val friendshipRate: Int,
    val luckRate: Int
)

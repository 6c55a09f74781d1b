/*
 * Pairs two immutable strings, keyApi and valueApi, into one value object.
 */
package com.zenronix.us.data.model.splash

data class CredentialModel(
    val keyApi: String,
    val valueApi: String
)

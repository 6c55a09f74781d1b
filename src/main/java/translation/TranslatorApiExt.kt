/*
 * Gives TranslatorApi a one-argument translate that passes this API and the text on.
 */
package translation

import app.network.TranslatorApi

suspend fun TranslatorApi.translate(text: String): String = translate(this, text)

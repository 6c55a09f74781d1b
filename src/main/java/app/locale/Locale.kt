@file:JvmName("LocaleKt")

package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Returns a context whose resources use [language]; the default locale follows it.
 */
fun wrapBaseContext(context: Context, language: String): Context {
    val locale = Locale(language)
    Locale.setDefault(locale)
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration)
}

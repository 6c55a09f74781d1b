package app.language

import kotlinx.coroutines.CoroutineScope

/** The Next button's coroutine: restarts the app in the chosen language. */
class RestartAppCoroutine(private val fragment: LanguageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.restartApp()
    }
}

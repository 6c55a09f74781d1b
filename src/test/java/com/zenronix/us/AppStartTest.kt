/*
 * Starts the app under Robolectric with the stub server. It checks the dependency component the
 * app installs and the language it applies at attach time.
 */
package com.zenronix.us

import android.content.Context
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StubServerTest
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartTest : StubServerTest() {
    @Test
    fun startsWithTheComponentWhoseRepositoryReadsTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // The installed component must be the implementation class and the same object that both
        // holder properties return.
        val component = ComponentHolder.appComponent as AppComponentImpl
        assertSame(component, ComponentHolder.instance)
        // The splash repository's credentials come from the stand-in's access.json.
        val credential = runBlocking { component.getSplashRepository().credential() }
        assertEquals("stub-user", credential.keyApi)
        assertEquals("stub-key-0123456789", credential.valueApi)
    }

    @Test
    fun appliesTheSavedLanguageToTheBaseContext() {
        val context = RuntimeEnvironment.getApplication()
        // Written with commit before the App is attached, so attachBaseContext can already read
        // it.
        context.getSharedPreferences("PREF_LANG_STORE", Context.MODE_PRIVATE).edit()
            .putString("PREF_KEY_LANG", "de").commit()
        // Locale's default is shared by the whole test process, so it is restored whatever the
        // attach changed.
        val defaultLocale = Locale.getDefault()
        try {
            val app = App()
            app.attachBaseContext(context)
            assertEquals("de", app.resources.configuration.locales[0].language)
        } finally {
            Locale.setDefault(defaultLocale)
        }
    }
}

/*
 * Sets up process-wide services when the application starts: the saved UI language, the dependency
 * graph, Firebase, two analytics trackers, ThreeTen time zone data and Timber logging.
 * attachBaseContext runs before onCreate and wraps the base context in the language read from
 * private preferences. onCreate fills ComponentHolder before anything else because the app
 * initializer is fetched through it.
 */
package com.zenronix.us

import android.content.Context
import app.base.BaseApplication
import app.inject.AppComponentImpl
import app.inject.AppModule
import app.inject.ComponentHolder
import app.locale.wrapBaseContext
import app.storage.LanguageStore
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.kochava.base.Tracker
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import timber.log.Timber

class App : BaseApplication() {
    public override fun attachBaseContext(context: Context) {
        // LanguageStore is initialized here because attachBaseContext runs before onCreate, and
        // the saved language must be readable when the context is wrapped.
        super.attachBaseContext(context.run {
            LanguageStore.init(getSharedPreferences("PREF_LANG_STORE", MODE_PRIVATE))
            wrapBaseContext(this, LanguageStore.getLanguage())
        })
    }

    override fun onCreate() {
        super.onCreate()

        val componentInstance = AppComponentImpl(AppModule(this))
        // Both holder fields point to the same component instance.
        ComponentHolder.appComponent = componentInstance
        ComponentHolder.instance = componentInstance
        FirebaseApp.initializeApp(this)

        ComponentHolder.appComponent.appInitializer.get().initialize()

        val config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        val kochavaConfiguration = Tracker.Configuration(applicationContext)
            .setAppGuid("YOUR_KOCHAVA_APP_GUID")
            .setLogLevel(3)
        Tracker.configure(kochavaConfiguration)

        AndroidThreeTen.init(this)

        Timber.plant(Timber.DebugTree())

        LanguageStore.init(getSharedPreferences("PREF_LANG_STORE", MODE_PRIVATE))
    }
}

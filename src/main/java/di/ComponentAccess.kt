@file:JvmName("ComponentAccessKt")

package di

import app.inject.AppComponent
import app.inject.ComponentHolder

/** The application's component, as App stored it in [ComponentHolder]. */
val appComponent: AppComponent
    get() = ComponentHolder.appComponent

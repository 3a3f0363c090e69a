package com.sistema.rumberoextremoapp

import android.app.Application
import app.handlers.AppComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application (named in the manifest). It owns the dependency graph: activities and
 * fragments reach [appComponent] through `(application as GeneratedComponentManager<*>).generatedComponent()`,
 * and from it the activity, fragment and view-model components (ChatViewModel is built by ChatViewModelProvider).
 */
class RumberoExtremoApp : Application(), GeneratedComponentManager<Any> {

    /** The singleton component, built on first use. */
    val appComponent: AppComponent by lazy { AppComponent() }

    override fun generatedComponent(): Any = appComponent
}

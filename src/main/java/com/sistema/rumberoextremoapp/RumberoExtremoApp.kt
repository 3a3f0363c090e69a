package com.sistema.rumberoextremoapp

import android.app.Application
import app.handlers.AppComponent

/**
 * The app's Application (named in the manifest). It owns the dependency graph: activities and
 * fragments reach [appComponent] through `(application as e5.b_2).c()`, and from it the activity,
 * fragment and view-model components (ChatViewModel is built by ChatViewModelProvider).
 */
class RumberoExtremoApp : Application(), e5.b_2 {

    /** The singleton component, built on first use. */
    val appComponent: AppComponent by lazy { AppComponent() }

    override fun c(): Any = appComponent
}

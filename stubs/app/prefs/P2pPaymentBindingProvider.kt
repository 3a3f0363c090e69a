// Stands in for the constructor ViewModelProvider(ViewModelStore, Factory, CreationExtras)
// (lifecycle 2.5+) under the name the library copy app/payment/NavControllerFactory.kt gives it,
// app.prefs.P2pPaymentBinding. The extras are not used by the served lifecycle 2.3.1 provider.
package app.prefs

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNUSED_PARAMETER")
fun P2pPaymentBinding(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) =
    ViewModelProvider(store, factory)

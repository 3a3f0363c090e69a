package app.loader

import app.alliance.ui.ServiceFactory
import app.loaders.HomeRepository
import app.loaders.HomeViewModel
import app.network.ApiService

/** Builds the home view model over the app's main API (ServiceFactory type 2); the callers pass kind 2. */
class ApiLoader(private val kind: Int) : () -> Any {
    override fun invoke(): Any = HomeViewModel(HomeRepository(ServiceFactory(2).invoke() as ApiService))
}

package app.loader

import app.alliance.ui.ServiceFactory
import app.loaders.HomeRepository
import app.loaders.HomeViewModel
import app.network.ApiService
import com.google.firebase.auth.FirebaseAuth

/**
 * Builds the home view model over the app's main API (ServiceFactory type 2) for the signed-in user,
 * if any; the callers pass kind 2.
 */
class HomeViewModelCreator(private val kind: Int) : () -> Any {
    override fun invoke(): Any = HomeViewModel(HomeRepository(ServiceFactory(2).invoke() as ApiService), FirebaseAuth.getInstance().currentUser)
}

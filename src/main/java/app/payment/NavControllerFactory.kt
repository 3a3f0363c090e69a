/*
 * Creates navigation objects on demand from a stored target, chosen by kind: 0 and 2 return the
 * fragment, 1 and 3 unwrap a nested factory as a ViewModelStoreOwner, 4 makes a NavInflater, 5
 * builds a deep link from a URI pattern, and any other kind assembles a full NavController for a
 * NavHostFragment. The controller path runs in a fixed order: move the lifecycle observer, bind
 * the view model from the host's store, add the dialog and fragment navigators, restore saved
 * state, register savers under the same keys it just consumed, and finally set the graph.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.payment

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDeepLink
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.model.ClassNames
import app.prefs.P2pPaymentBinding
import com.sistema.rumberoextremoapp.R
import com.sistema.rumberoextremoapp.fragments.ChatFragment
import com.sistema.rumberoextremoapp.fragments.HomeFragment

class NavControllerFactory(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> target as ChatFragment
        // The target must be another NavControllerFactory; with a nested kind 0 its ChatFragment
        // must also implement ViewModelStoreOwner or the cast throws.
        1 -> (target as NavControllerFactory).invoke() as ViewModelStoreOwner
        2 -> target as HomeFragment
        3 -> (target as NavControllerFactory).invoke() as ViewModelStoreOwner
        4 -> {
            val navController = target as NavController
            NavInflater(navController.context, navController.navigatorProvider)
        }
        5 -> NavDeepLink.Builder.fromUriPattern(target as String).build()
        else -> {
            val navHostFragment = target as NavHostFragment
            // Context is null before attach, so this fails at once rather than building a
            // controller without one.
            val context = navHostFragment.context ?: error("NavController cannot be created before the fragment is attached")
            val navController = NavController(context)
            // Move the controller's lifecycle observer over to the host fragment
            if (navHostFragment != navController.lifecycleOwner) {
                val owner = navController.lifecycleOwner
                val dispatcher = navController.lifecycleObserver
                owner?.lifecycle?.removeObserver(dispatcher)
                navController.lifecycleOwner = navHostFragment
                navHostFragment.lifecycle.addObserver(dispatcher)
            }

            val viewModelStore = navHostFragment.viewModelStore
            val currentViewModel = navController.viewModel
            val factory = NavControllerViewModelFactory
            val extras = CreationExtras.Empty
            val viewModelClass = NavControllerViewModel::class
            val className = ClassNames.getClassName(viewModelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The stored NavControllerViewModel is looked up under the default key formed from the
            // class name, and the controller's view model is replaced only when it is not that
            // instance.
            if (currentViewModel !=
                P2pPaymentBinding(viewModelStore, factory, extras)
                    .get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className") as NavControllerViewModel
            ) {
                // check throws IllegalStateException when the back queue already has entries, so
                // this must run before any graph is set.
                check(navController.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                val newClassName = ClassNames.getClassName(viewModelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                navController.viewModel =
                    P2pPaymentBinding(viewModelStore, factory, extras)
                        .get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$newClassName") as NavControllerViewModel
            }

            // Both navigators share the host's child fragment manager, so dialog and fragment
            // destinations are managed by the same manager.
            navController.navigatorProvider.addNavigator(
                DialogFragmentNavigator(
                    navHostFragment.requireContext(),
                    navHostFragment.childFragmentManager,
                ),
            )
            val navigatorProvider = navController.navigatorProvider
            val navHostContext = navHostFragment.requireContext()
            val navHostFragmentManager = navHostFragment.childFragmentManager
            val navHostContainerId = navHostFragment.id
            // An id of 0 or NO_ID is not a usable container, so for example a host with id 0
            // places its fragments in R.id.nav_host_container.
            val resolvedContainerId =
                if (navHostContainerId == 0 || navHostContainerId == View.NO_ID) R.id.nav_host_container else navHostContainerId
            navigatorProvider.addNavigator(
                FragmentNavigator(
                    navHostContext,
                    navHostFragmentManager,
                    resolvedContainerId,
                ),
            )

            // Restore the controller state saved with the fragment
            val navState = navHostFragment.savedStateRegistry
                .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            // A null bundle means nothing was saved under this key, so the controller keeps its
            // empty state.
            if (navState != null) {
                navState.setClassLoader(context.classLoader)
                navController.navigatorStateToRestore = navState.getBundle("android-support-nav:controller:navigatorState")
                navController.backStackToRestore = navState.getParcelableArray("android-support-nav:controller:backStack")
                // Existing states are cleared so only the restored ids remain in the map.
                navController.backStackStates.clear()
                val destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                // The arrays are paired by position, destIds[0] with backStackIds[0] and so on;
                // backStackIds must be at least as long as destIds or the lookup throws
                // IndexOutOfBoundsException.
                if (destIds != null && backStackIds != null) {
                    var index = 0
                    for (destId in destIds) {
                        navController.backStackMap[destId] = backStackIds[index++]
                    }
                }
                val backStackStates = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (backStackStates != null) {
                    // Each listed id has its own parcelable array under the prefixed key; ids with
                    // no array are skipped.
                    for (backStackId in backStackStates) {
                        val backStackStateArray = navState.getParcelableArray(
                            "android-support-nav:controller:backStackStates:" + backStackId,
                        )
                        if (backStackStateArray != null) {
                            // Entries are appended in array order, so the deque's first element is
                            // the array's first entry.
                            val stateDeque = ArrayDeque<NavBackStackEntryState>(backStackStateArray.size)
                            for (parcelable in backStackStateArray) {
                                stateDeque.addLast(parcelable as NavBackStackEntryState)
                            }
                            navController.backStackStates[backStackId] = stateDeque
                        }
                    }
                }
                navController.deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }

            // Registering after the restore means the next save writes under the same key that was
            // just consumed.
            navHostFragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:navControllerState",
                StateSaverLambda(navController, 2),
            )

            val graphId = navHostFragment.savedStateRegistry
                .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (graphId != null) {
                // A saved graph id overrides the fragment's current one before the graph is chosen
                // below.
                navHostFragment.graphId = graphId.getInt("android-support-nav:fragment:graphId")
            }
            navHostFragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:graphId",
                StateSaverLambda(navHostFragment, 3),
            )

            // Inflate the graph from the saved id, else from the fragment arguments
            val fragmentGraphId = navHostFragment.graphId
            // A nonzero graphId wins; otherwise the id and start arguments come from the fragment
            // arguments.
            if (fragmentGraphId != 0) {
                navController.setGraph(navController.navInflater.inflate(fragmentGraphId), null)
            } else {
                // Missing arguments or a missing key both give 0, in which case no graph is set
                // and the controller is returned without one.
                val startId = navHostFragment.arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startArgs = navHostFragment.arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (startId != 0) {
                    navController.setGraph(navController.navInflater.inflate(startId), startArgs)
                }
            }
            navController
        }
    }
}

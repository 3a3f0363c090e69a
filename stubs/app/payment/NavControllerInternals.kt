// Stands in for the NavController / NavHostFragment internals (navigation 2.4+ private members,
// NavControllerViewModel.FACTORY, and ViewModelProvider.get(KClass, key) of lifecycle 2.5+) that
// the library copy app/payment/NavControllerFactory.kt reads and writes; the served navigation
// 2.3.5 and lifecycle 2.3.1 have none of them public. Plain per-object state under the names the
// copy uses; nothing in the app runs that copy.
package app.payment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.util.WeakHashMap
import kotlin.reflect.KClass

private class NavControllerState {
    var lifecycleOwner: LifecycleOwner? = null
    val lifecycleObserver: LifecycleObserver = LifecycleEventObserver { _, _ -> }
    var viewModel: ViewModel? = null
    val backQueue = ArrayDeque<NavBackStackEntry>()
    var navigatorStateToRestore: Bundle? = null
    var backStackToRestore: Array<Parcelable>? = null
    val backStackStates = mutableMapOf<String, ArrayDeque<out Parcelable>>()
    val backStackMap = mutableMapOf<Int, String?>()
    var deepLinkHandled = false
}

private val controllerStates = WeakHashMap<NavController, NavControllerState>()
private val graphIds = WeakHashMap<NavHostFragment, Int>()

private val NavController.state: NavControllerState
    get() = controllerStates.getOrPut(this) { NavControllerState() }

internal val NavController.context: Context
    get() = NavController::class.java.getDeclaredMethod("getContext").also { it.isAccessible = true }
        .invoke(this) as Context

internal var NavController.lifecycleOwner: LifecycleOwner?
    get() = state.lifecycleOwner
    set(value) {
        state.lifecycleOwner = value
    }

internal val NavController.lifecycleObserver: LifecycleObserver
    get() = state.lifecycleObserver

internal var NavController.viewModel: ViewModel?
    get() = state.viewModel
    set(value) {
        state.viewModel = value
    }

internal val NavController.backQueue: ArrayDeque<NavBackStackEntry>
    get() = state.backQueue

internal var NavController.navigatorStateToRestore: Bundle?
    get() = state.navigatorStateToRestore
    set(value) {
        state.navigatorStateToRestore = value
    }

internal var NavController.backStackToRestore: Array<Parcelable>?
    get() = state.backStackToRestore
    set(value) {
        state.backStackToRestore = value
    }

internal val NavController.backStackStates: MutableMap<String, ArrayDeque<out Parcelable>>
    get() = state.backStackStates

internal val NavController.backStackMap: MutableMap<Int, String?>
    get() = state.backStackMap

internal var NavController.deepLinkHandled: Boolean
    get() = state.deepLinkHandled
    set(value) {
        state.deepLinkHandled = value
    }

internal var NavHostFragment.graphId: Int
    get() = graphIds[this] ?: 0
    set(value) {
        graphIds[this] = value
    }

/** ViewModelProvider.get(key, modelClass) with the copy's argument order. */
internal fun <T : ViewModel> ViewModelProvider.get(modelClass: KClass<T>, key: String): T = get(key, modelClass.java)

/**
 * NavControllerViewModel.FACTORY (private in navigation): makes the view model by its no-argument
 * constructor, which is not public.
 */
internal object NavControllerViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
}

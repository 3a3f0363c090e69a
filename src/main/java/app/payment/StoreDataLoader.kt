package app.payment

import android.util.Log
import android.widget.Toast
import com.sistema.rumberoextremoapp.fragments.StoreFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A null from loadStore becomes an exception, so it gets the same log and toast as any other
 * failure.
 */
internal suspend fun StoreFragment.loadStoreData() {
    try {
        val data = storeRepository.loadStore() ?: throw NullPointerException()
        // The data reaches the categories observer (StoreCallback mode 0) through the view model
        storeViewModel.storeData.value = data
    } catch (ex: Exception) {
        Log.e("StoreFragment", "Error cargando datos reales: ${ex.message}")
        Toast.makeText(context, "Error al cargar datos", Toast.LENGTH_SHORT).show()
    }
}

/**
 * The signed-in load as a launch block, as StoreFragment starts it (a compiled suspend lambda built
 * with the fragment and a null continuation).
 */
class StoreDataLoader(
    private val fragment: StoreFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadStoreData()
}

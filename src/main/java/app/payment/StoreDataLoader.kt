package app.payment

import android.util.Log
import android.widget.Toast
import com.sistema.rumberoextremoapp.fragments.StoreFragment

/**
 * A null from loadAllies becomes an exception, so it gets the same log and toast as any other
 * failure.
 */
internal suspend fun StoreFragment.loadStoreData() {
    try {
        database.loadAllies() ?: throw NullPointerException()
        // The loaded data is not in a usable form; this always ends in the handler below
        throw ClassCastException()
    } catch (ex: Exception) {
        Log.e("StoreFragment", "Error cargando datos reales: ${ex.message}")
        Toast.makeText(context, "Error al cargar datos", Toast.LENGTH_SHORT).show()
    }
}

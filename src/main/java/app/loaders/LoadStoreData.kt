/*
 * Fetches store data. On success it stores the data and clears the error; on any exception it
 * clears the data and records the message or a default text. Loading is set to false in either
 * case.
 */
package app.loaders

import android.util.Log

suspend fun StoreViewModel.loadStoreData() {
    try {
        val data = repository.getStoreData()
        storeData.value = data
        errorMessage.value = null
        Log.d(tag, "Datos de tienda cargados exitosamente")
    } catch (e: Exception) {
        errorMessage.value = e.message ?: "Error al cargar datos de la tienda"
        storeData.value = null
        Log.e(tag, "Error al cargar datos: ${e.message}", e)
    } finally {
        loading.value = false
    }
}

/*
 * Fetches home data. On success it stores the data and clears the error; on any exception it
 * clears the data and records the message or a default text. Loading is set to false in either
 * case.
 */
package app.loaders

import android.util.Log

suspend fun HomeViewModel.loadHomeData() {
    try {
        val data = repository.getHomeData()
        homeData.value = data
        errorMessage.value = null
        Log.d(tag, "Datos de home cargados exitosamente")
    } catch (e: Exception) {
        errorMessage.value = e.message ?: "Error desconocido al cargar datos de Home"
        homeData.value = null
        Log.e(tag, "Error al cargar datos de la Home: ${e.message}", e)
    } finally {
        loading.value = false
    }
}

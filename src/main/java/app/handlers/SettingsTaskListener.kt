/*
 * Reports the outcome of a notification topic change with a toast: kind 0 for subscribing, any
 * other value for unsubscribing. Only success or failure is shown; the task's exception is not
 * read, and the stored preference is left as it is.
 */
package app.handlers

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * Unified OnCompleteListener for SettingsActivity subscribe/unsubscribe tasks.
 */
class SettingsTaskListener(
    private val activity: SettingsActivity,
    private val kind: Int,
) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        when (kind) {
            0 -> {
                val msg = if (task.isSuccessful) "Notificaciones activadas" else "Error al activar notificaciones"
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val msg = if (task.isSuccessful) "Notificaciones desactivadas" else "Error al desactivar notificaciones"
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

package app.callbacks

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.sistema.rumberoextremoapp.RecoverUsernameActivity
import com.sistema.rumberoextremoapp.RegisterActivity

/**
 * Success or failure listener of a Firebase task. Kinds 4, 6
 * and 13 hand the task's result to [target], a `(result) -> Unit` function; kind 5 reports a
 * failed user lookup on RecoverUsernameActivity and kind 7 a failed profile write on
 * RegisterActivity.
 */
class TaskResultListener(
    private val target: Any,
    private val kind: Int,
) : OnSuccessListener<Any?>, OnFailureListener {

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            5 -> Toast.makeText(
                target as RecoverUsernameActivity,
                "Error al buscar el usuario: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
            else -> (target as RegisterActivity).showToast("Error al guardar los datos: ${e.message}")
        }
    }
}

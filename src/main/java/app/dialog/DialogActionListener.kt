/*
 * Routes a dialog button press to one of four outcomes chosen by the integer action code:
 * finishing a dialog's activity, signing out from settings, clearing a guest session, or starting
 * a QR scan for a payment. Each code casts the stored target to the type it expects, so pairing a
 * target with the wrong code throws a ClassCastException on click.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import app.payment.P2pPaymentDetailsFragment
import com.google.zxing.integration.android.IntentIntegrator
import java.util.Arrays

class DialogActionListener(
    private val target: Any,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> (target as ActivityDialog).activity.finish()
            1 -> {
                val activity = target as com.sistema.rumberoextremoapp.SettingsActivity
                activity.auth.signOut()
                Toast.makeText(activity, "Sesión cerrada exitosamente", Toast.LENGTH_SHORT).show()
                val intent = android.content.Intent(activity, com.sistema.rumberoextremoapp.LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the existing back stack, so Back cannot return
                // to settings after signing out.
                intent.flags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                activity.finish()
                dialog.dismiss()
            }
            2 -> {
                val fragment = target as com.sistema.rumberoextremoapp.fragments.AllyDetailFragment
                // Removes every key from the guest session preferences; apply writes them out
                // asynchronously.
                fragment.guestSessionManager.prefs.edit().clear().apply()
                // No task flags are set here, so only the host activity is finished and the rest
                // of the back stack stays.
                val intent = Intent(fragment.requireContext(), com.sistema.rumberoextremoapp.LoginActivity::class.java)
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            }
            else -> {
                val fragment = target as P2pPaymentDetailsFragment
                try {
                    // The busy state is set before scanning and reset only if starting the scanner
                    // throws; a successful start leaves it set.
                    fragment.setProcessing(true)
                    // Configure the QR scanner through its extras map and start the scan
                    val integrator = IntentIntegrator.forSupportFragment(fragment)
                    integrator.addExtra("PROMPT_MESSAGE", "Escanee el código QR del aliado ${fragment.allyName}")
                    integrator.addExtra("SCAN_ORIENTATION_LOCKED", true)
                    integrator.addExtra("BEEP_ENABLED", true)
                    // Limits decoding to QR codes only.
                    integrator.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"))
                    integrator.addExtra("SCAN_CAMERA_ID", 0)
                    integrator.initiateScan()
                } catch (e: Exception) {
                    fragment.setProcessing(false)
                    fragment.showToast("Error al iniciar escáner QR: ${e.message}")
                }
            }
        }
    }
}

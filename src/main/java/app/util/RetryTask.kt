package app.util

import com.sistema.rumberoextremoapp.fragments.AllyDetailFragment

/**
 * Posted by AllyPaymentClickListener 500 ms after it relaunched the ally load for a "Pagar" tap
 * that found no ally: once the ally is there, the payment goes on as the tap would have taken it
 * (guest or signed-in). If it is still missing, the loader has already said why. Kind 17 is the
 * only one posted.
 */
class RetryTask(
    private val fragment: AllyDetailFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val ally = fragment.currentAlly ?: return
        if (fragment.guestSessionManager.isGuest()) {
            fragment.startGuestPayment()
        } else {
            fragment.startPayment(ally)
        }
    }
}

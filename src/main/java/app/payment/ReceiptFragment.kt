package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.sistema.rumberoextremoapp.R
import java.text.DecimalFormat

/**
 * Receipt of an approved P2P payment (destination receiptFragment). It shows the arguments that
 * P2pPaymentDetailsFragment puts when the backend approves the validation: the server's
 * withdrawalAmount, commission and remainingBalance with the order's own data.
 */
class ReceiptFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_receipt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val amount = DecimalFormat("#,##0.00")
        view.findViewById<TextView>(R.id.receiptDetails).text =
            """
            Aliado: ${args.getString("allyName")} (ID ${args.getInt("allyId")})
            Método: ${args.getString("paymentMethod")}
            N° de Orden: ${args.getString("orderNumber")}
            Referencia: ${args.getString("reference")}
            Monto Base: $${amount.format(args.getDouble("baseAmountInDollars"))}
            Descuento: ${args.getDouble("allyDiscount").toInt()}%
            Tasa BCV: Bs. ${amount.format(args.getDouble("bcvRate"))}
            Total Pagado: Bs. ${amount.format(args.getDouble("totalAmountPay"))}
            Monto Liquidado: Bs. ${amount.format(args.getDouble("withdrawalAmount"))}
            Comisión: Bs. ${amount.format(args.getDouble("commission"))}
            Saldo Restante: Bs. ${amount.format(args.getDouble("remainingBalance"))}
            """.trimIndent()
    }

    companion object {
        private const val SCREENS = "p2pScreens"

        /**
         * P2pPaymentDetailsFragment navigates with findNavController() by
         * R.id.action_p2pPaymentFragment_to_receiptFragment, but it is added by a plain fragment
         * transaction, with no NavHost around it. This gives its view a NavController whose graph
         * holds that route: the start destination is the P2P screen already on display, and the
         * action replaces it with this receipt, in the same container and on the back stack.
         */
        fun attachRoute(screen: Fragment, view: View) {
            val navController = NavController(screen.requireContext())
            val provider = navController.navigatorProvider
            provider.addNavigator(SCREENS, ScreenNavigator(screen))
            val p2p = NavDestination(SCREENS).apply {
                id = R.id.p2pPaymentFragment
                putAction(R.id.action_p2pPaymentFragment_to_receiptFragment, R.id.receiptFragment)
            }
            val receipt = NavDestination(SCREENS).apply { id = R.id.receiptFragment }
            navController.graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
                addDestinations(p2p, receipt)
                startDestination = R.id.p2pPaymentFragment
            }
            Navigation.setViewNavController(view, navController)
        }
    }

    /** The P2P screen is already shown; the receipt replaces it, with the action's arguments. */
    private class ScreenNavigator(private val screen: Fragment) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(SCREENS)

        override fun navigate(
            destination: NavDestination,
            args: Bundle?,
            navOptions: NavOptions?,
            navigatorExtras: Extras?,
        ): NavDestination {
            if (destination.id == R.id.receiptFragment) {
                screen.parentFragmentManager.beginTransaction()
                    .replace(screen.id, ReceiptFragment().apply { arguments = args })
                    .addToBackStack(null)
                    .commit()
            }
            return destination
        }

        override fun popBackStack() = true
    }
}

/*
 * Shows the detail screen for one ally, chosen by an integer id in the fragment arguments. When
 * the view is created, it builds the repository from apiService, looks the ally up on the IO
 * dispatcher by walking the whole category tree, and then fills the text fields, logo and product
 * carousel. The contact fields open the dialer, maps or a browser. The pay button opens
 * PaymentMethodsFragment for logged-in users and a login prompt otherwise. onAttach must set
 * apiService before onViewCreated reads it, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.sistema.rumberoextremoapp.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.sistema.rumberoextremoapp.R
import com.sistema.rumberoextremoapp.RumberoExtremoApp
import com.sistema.rumberoextremoapp.PrimaryActivity
import app.alliance.ui.SectionAdapter
import app.payment.AllyContactClickListener
import app.data.AllyDatabase
import app.model.Ally
import app.network.ApiService
import app.prefs.PrefsStore
import app.store.StoreRepository
import com.sistema.rumberoextremoapp.databinding.AllyDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AllyDetailFragment : Fragment() {
    private var _binding: AllyDetailBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so view work
     * that runs late must check _binding instead.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var apiService: ApiService
    /**
     * These three are lateinit and are only assigned in onViewCreated, so reading database or
     * guestSessionManager earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var allyDatabase: AllyDatabase
    private lateinit var storeRepository: StoreRepository
    private lateinit var prefs: PrefsStore

    private var ally: Ally? = null
    lateinit var productImageAdapter: SectionAdapter

    // What the ally helpers (AllyDetailLoader, AllyPaymentClickListener, AuthCallbackHandler,
    // DialogActionListener) read: the same state and steps as this fragment's own load and pay.
    val guestSessionManager: PrefsStore get() = prefs
    val database: AllyDatabase get() = allyDatabase
    var currentAlly: Ally?
        get() = ally
        set(value) {
            ally = value
        }

    /**
     * Runs the same lookup as loadAllyDetails on the IO dispatcher, but leaves ally unchanged; a
     * caller must set currentAlly itself.
     */
    suspend fun getGuestAlly(id: Int): Ally? = withContext(Dispatchers.IO) { getAllyById(id) }
    fun showAllyDetails(ally: Ally) = bindAlly(ally)
    /**
     * A view keeps a single click listener, so calling this after bindAlly replaces the
     * openPhone/openMaps/openWebsite lambdas set there; 0, 1 and 2 are passed for phone, address
     * and website respectively.
     */
    fun setupAllyActions(ally: Ally) {
        binding.tvContactPhone.setOnClickListener(AllyContactClickListener(ally, this, 0))
        binding.tvContactAddress.setOnClickListener(AllyContactClickListener(ally, this, 1))
        binding.tvContactWebsite.setOnClickListener(AllyContactClickListener(ally, this, 2))
    }
    /**
     * Refreshes only the logo and carousel; the text fields still need showAllyDetails.
     */
    fun updateAllyUi(ally: Ally) {
        loadLogo(ally)
        bindProductImages(ally)
    }
    /**
     * Both skip the logged-in check that the pay button's own listener makes.
     */
    fun startGuestPayment() = showLoginRequired()
    fun startPayment(ally: Ally) = openPaymentMethods(ally)

    companion object {
        private const val TAG = "AllyDetailFragment"
        private const val ALLY_ID_ARG = "allyId"
    }

    /** Hilt's generated base would inject apiService here; the app's own graph gives it. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the service from the application's appComponent provider and casts it; a provider
        // of another type makes this throw ClassCastException.
        apiService = (requireActivity().application as RumberoExtremoApp).appComponent.apiServiceProvider.get() as ApiService
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AllyDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on every view creation from the apiService set in onAttach.
        allyDatabase = AllyDatabase(apiService)
        storeRepository = StoreRepository(apiService)

        prefs = PrefsStore(requireContext())

        productImageAdapter = SectionAdapter(emptyList())
        binding.vpProductCarousel.adapter = productImageAdapter
        binding.vpProductCarousel.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // A missing bundle or key both give -1, and any id of zero or below is treated as invalid
        // and never loaded.
        val allyId = arguments?.getInt(ALLY_ID_ARG, -1) ?: -1
        Log.d(TAG, "Received Ally ID: $allyId")

        if (allyId > 0) {
            // Tied to the view lifecycle, so the load is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                loadAllyDetails(allyId)
            }
        } else {
            Log.e(TAG, "Error: Ally ID not received or invalid ($allyId).")
            Toast.makeText(requireContext(), "No se pudieron cargar los detalles del aliado. ID inválido.", Toast.LENGTH_LONG).show()
        }

        binding.btnPayNow.setOnClickListener {
            // Read at click time. The value is null while loading is still running or after a
            // failed lookup, and in that case the click is only logged.
            val currentAlly = ally
            if (currentAlly == null) {
                Log.e(TAG, "Ally not loaded for ID: $allyId")
            } else if (prefs.isLoggedIn()) {
                openPaymentMethods(currentAlly)
            } else {
                showLoginRequired()
            }
        }
    }

    private suspend fun loadAllyDetails(allyId: Int) {
        ally = withContext(Dispatchers.IO) { getAllyById(allyId) }

        // ally is a mutable property, so Kotlin cannot smart-cast it; the !! calls rely on nothing
        // else changing it between these lines on the main thread.
        if (ally != null) {
            Log.d(TAG, "Ally found: ${ally!!.name}")
            bindAlly(ally!!)
            loadLogo(ally!!)
            bindProductImages(ally!!)
        } else {
            Log.e(TAG, "Ally not found with ID: $allyId")
            // Guards the toast in case the view has already gone by the time the lookup returns.
            _binding?.let {
                Toast.makeText(requireContext(), "Aliado no encontrado.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun getAllyById(id: Int): Ally? {
        // Fetches every category for a single lookup, and any exception propagates to the caller;
        // both callers run it on Dispatchers.IO.
        val categories = storeRepository.getCategories().categories

        // Flattens categories into subcategories and then into allies, skipping null ally lists.
        // The first ally with a matching id wins, and null comes back when none matches.
        return categories
            .flatMap { it.subcategories }
            .flatMap {
                it.allies ?: emptyList()
            }
            .firstOrNull { it.id == id }
    }

    private fun bindAlly(ally: Ally) {
        binding.tvFeaturedName.text = ally.discount
        binding.tvStoreName.text = ally.name

        // For example, "12345678-9" becomes "J-12345678-9", while "J-1" stays unchanged;
        // openPaymentMethods applies the same rule.
        val rifToShow = if (!ally.rif.startsWith("J-")) "J-${ally.rif}" else ally.rif
        binding.tvStoreRif.text = rifToShow

        binding.tvDescription.text = ally.description
        binding.tvContactPhone.text = ally.phone
        binding.tvContactAddress.text = ally.address
        binding.tvContactWebsite.text = ally.website

        // These listeners are set even for placeholder text, because each open method ignores its
        // own placeholder value.
        binding.tvContactPhone.setOnClickListener { openPhone(ally.phone) }
        binding.tvContactAddress.setOnClickListener { openMaps(ally.address) }
        binding.tvContactWebsite.setOnClickListener { openWebsite(ally.website) }

        val linkColor = ContextCompat.getColor(requireContext(), R.color.primary_blue)
        // Only values that differ from the placeholder strings are styled as links. Flags are
        // OR-ed in and never cleared, so a later bind with a placeholder keeps any earlier
        // styling.
        if (ally.phone != "Teléfono no disponible") {
            binding.tvContactPhone.setTextColor(linkColor)
            binding.tvContactPhone.paintFlags = binding.tvContactPhone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        if (ally.address != "Dirección no disponible") {
            binding.tvContactAddress.setTextColor(linkColor)
            binding.tvContactAddress.paintFlags = binding.tvContactAddress.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        if (ally.website != "Sitio web no disponible") {
            binding.tvContactWebsite.setTextColor(linkColor)
            binding.tvContactWebsite.paintFlags = binding.tvContactWebsite.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun loadLogo(ally: Ally) {
        val logoUrl = ally.logoUrl
        Log.d(TAG, "Cargando logo desde: $logoUrl")
        // isBlank covers both empty and whitespace-only URLs, which get the local drawable without
        // a Glide request.
        if (logoUrl.isBlank()) {
            Log.e(TAG, "URL de imagen nula o vacía")
            binding.ivFeaturedLogo.setImageResource(R.drawable.ic_toallas)
        } else {
            Glide.with(requireContext())
                .load(logoUrl)
                .placeholder(R.drawable.ic_toallas)
                .error(R.drawable.ic_add_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(binding.ivFeaturedLogo)
        }
    }

    private fun bindProductImages(ally: Ally) {
        val images = ally.productImages
        if (images.isNotEmpty()) {
            binding.cardProductCarousel.visibility = View.VISIBLE
            binding.tvNoProductImage.visibility = View.GONE
            // The whole list is swapped in, so a full notifyDataSetChanged refresh follows.
            productImageAdapter.images = images
            productImageAdapter.notifyDataSetChanged()

            if (images.size > 1) {
                binding.tabIndicator.visibility = View.VISIBLE
                // The empty configuration lambda leaves each tab without text. The mediator keeps
                // the tab count in step with the pager pages.
                TabLayoutMediator(binding.tabIndicator, binding.vpProductCarousel) { _, _ -> }.attach()
            } else {
                binding.tabIndicator.visibility = View.GONE
            }

            // With 1 image the label is singular; 2 or 3 images give, for example, "3 productos
            // destacados"; 4 or more give the gallery label.
            val productText = when {
                images.size == 1 -> "1 producto destacado"
                images.size <= 3 -> "${images.size} productos destacados"
                else -> "Galería de productos"
            }
            binding.tvProductsLabel.text = productText
            // Set after the images, so taps go to the full-screen viewer for the tapped URL.
            productImageAdapter.onImageClickListener = { url ->
                showFullScreenImage(url)
            }
        } else {
            binding.cardProductCarousel.visibility = View.GONE
            binding.tvNoProductImage.visibility = View.VISIBLE
        }
    }

    private fun showFullScreenImage(imageUrl: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.fullscreen_image_layout)
        // Cancelable, so the back button closes the dialog as well as the two click listeners
        // below.
        dialog.setCancelable(true)

        val imageView = dialog.findViewById<PhotoView>(R.id.photoView)
        val closeButton = dialog.findViewById<ImageButton>(R.id.btnCloseFullscreen)

        Glide.with(requireContext())
            .load(imageUrl)
            .placeholder(R.drawable.ic_add_image)
            .error(R.drawable.ic_add_image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter()
            .into(imageView)

        closeButton.setOnClickListener { dialog.dismiss() }
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun openPaymentMethods(ally: Ally) {
        val dialogFragment = PaymentMethodsFragment()
        val args = Bundle().apply {
            putInt("allyId", ally.id)
            putString("allyName", ally.name)
            putString("allyDiscount", ally.discount)
            // The RIF is normalized again here, so the payment screen receives the same value that
            // is shown on this screen.
            putString("allyRif", if (!ally.rif.startsWith("J-")) "J-${ally.rif}" else ally.rif)
        }
        dialogFragment.arguments = args
        // Swaps the payment screen into fragment_container of the parent manager. The back-stack
        // entry lets back navigation return to this detail view.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, dialogFragment)
            .addToBackStack("ally_detail")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    private fun openPhone(phone: String) {
        if (phone != "Teléfono no disponible") {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            val intent = Intent(Intent.ACTION_DIAL, ("tel:$phone").toUri())
            try {
                startActivity(intent)
            } catch (_: Exception) {
                Toast.makeText(requireContext(), "No se puede abrir la aplicación de teléfono", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openMaps(address: String) {
        if (address != "Dirección no disponible") {
            // Encoding keeps spaces and symbols in the address intact inside the geo query.
            val encodedAddress = Uri.encode(address)
            val mapUri = "geo:0,0?q=$encodedAddress".toUri()
            val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
            // Restricting the intent to the Maps package makes startActivity throw when that app
            // is absent, which the catch turns into a toast.
            mapIntent.setPackage("com.google.android.apps.maps")
            try {
                startActivity(mapIntent)
            } catch (_: Exception) {
                Toast.makeText(requireContext(), "Google Maps no está instalado", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openWebsite(url: String) {
        if (url != "Sitio web no disponible") {
            val finalUrl = if (url.startsWith("http")) {
                url
            } else {
                "https://$url"
            }
            val intent = Intent(Intent.ACTION_VIEW, finalUrl.toUri())
            try {
                startActivity(intent)
            } catch (_: Exception) {
                Toast.makeText(requireContext(), "No se puede abrir el sitio web", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showLoginRequired() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Inicio de sesión requerido")
            .setMessage("Para realizar pagos necesitas iniciar sesión. ¿Quieres hacerlo ahora?")
            .setPositiveButton("Iniciar sesión") { _, _ ->
                val intent = Intent(requireContext(), PrimaryActivity::class.java)
                // Starts PrimaryActivity and then finishes the hosting activity, so back does not
                // return to this screen; the negative button just closes the dialog.
                startActivity(intent)
                requireActivity().finish()
            }
            .setNegativeButton("Seguir como invitado", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any later binding access
        // throws until onCreateView runs again.
        _binding = null
    }
}

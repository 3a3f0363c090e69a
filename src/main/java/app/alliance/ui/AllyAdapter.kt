/*
 * Shows Ally items as cards in a list: each row's child views are looked up and checked once when
 * the row is created, then filled from its Ally on every bind, with the logo loaded through Glide
 * and taps passed to the StoreCallback. The ListAdapter diffs with kind 0, so rows are matched by
 * ally id and rebound when any Ally field changes.
 */
package app.alliance.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.databinding.ItemAllyBinding
import app.model.Ally
import app.payment.StoreCallback
import com.bumptech.glide.Glide
import java.util.Locale
import com.sistema.rumberoextremoapp.R

class AllyAdapter(private val onAllyClick: StoreCallback) :
    ListAdapter<Any, AllyHolder>(ItemDiffCallback(0)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ally, parent, false)
        // Every child view is required; the first missing one is reported by its resource name
        var missingId = R.id.allyLogo
        val allyLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.allyLogo)
        if (allyLogo != null) {
            missingId = R.id.allyAddress
            val allyAddress = ViewBindings.findChildViewById<TextView>(view, R.id.allyAddress)
            if (allyAddress != null) {
                missingId = R.id.allyCategory
                val allyCategory = ViewBindings.findChildViewById<TextView>(view, R.id.allyCategory)
                if (allyCategory != null) {
                    missingId = R.id.allyName
                    val allyName = ViewBindings.findChildViewById<TextView>(view, R.id.allyName)
                    if (allyName != null) {
                        missingId = R.id.allyPhone
                        val allyPhone = ViewBindings.findChildViewById<TextView>(view, R.id.allyPhone)
                        if (allyPhone != null) {
                            missingId = R.id.allyRating
                            val allyRating = ViewBindings.findChildViewById<TextView>(view, R.id.allyRating)
                            if (allyRating != null) {
                                missingId = R.id.allyRif
                                val allyRif = ViewBindings.findChildViewById<TextView>(view, R.id.allyRif)
                                if (allyRif != null) {
                                    missingId = R.id.allyStatus
                                    val allyStatus = ViewBindings.findChildViewById<TextView>(view, R.id.allyStatus)
                                    if (allyStatus != null) {
                                        // The root of item_ally has to be a CardView for this cast
                                        // to succeed.
                                        val binding = ItemAllyBinding(
                                            view as CardView, allyLogo, allyAddress, allyCategory, allyName,
                                            allyPhone, allyRating, allyRif, allyStatus
                                        )
                                        return AllyHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: AllyHolder, position: Int) {
        // Items are held as Any, so each item submitted must be an Ally or this cast throws.
        val ally = getItem(position) as Ally
        val binding = holder.binding
        binding.allyName.text = ally.name
        binding.allyRif.text = "RIF: ${ally.rif}"
        binding.allyCategory.text = ally.category
        // The rating is shown in its plain toString form, without rounding or a suffix.
        binding.allyRating.text = ally.rating.toString()
        binding.allyAddress.text = ally.address
        binding.allyPhone.text = ally.phone
        // The status label is fixed; its background follows the status value
        val statusView = binding.allyStatus
        val status = "active"
        statusView.text = status
        val logoView = binding.allyLogo
        val context = logoView.context
        val logoUrl = ally.logoUrl
        // An empty URL loads the bundled logo directly; any other URL shows that same drawable
        // while loading and again if the load fails.
        if (logoUrl.isEmpty()) {
            Glide.with(context)
                .load(R.drawable.ic_ally_logo)
                .centerCrop()
                .into(logoView)
        } else {
            Glide.with(context)
                .load(logoUrl)
                .placeholder(R.drawable.ic_ally_logo)
                .error(R.drawable.ic_ally_logo)
                .centerCrop()
                .into(logoView)
        }
        // Since status is always "active", lowercasing keeps "active" and the first branch picks
        // status_active_bg; English and Spanish spellings share drawables, and any other value
        // falls back to the active one.
        val statusBackground = when (status.lowercase(Locale.ROOT)) {
            "active", "activo" -> R.drawable.status_active_bg
            "inactive", "inactivo" -> R.drawable.status_inactive_bg
            "pending", "pendiente" -> R.drawable.status_pending_bg
            else -> R.drawable.status_active_bg
        }
        statusView.setBackgroundResource(statusBackground)
        // A new listener is set on every bind so a recycled row reports the ally it now shows
        // rather than one bound earlier.
        binding.root.setOnClickListener(AllyClickListener(ally, onAllyClick, holder))
    }
}

/*
 * One RecyclerView adapter serves two lists, fixed by the constructor used: product image URLs
 * loaded with Glide into PhotoHolder rows, or CategoryItem subcategories shown in
 * SubcategoryHolder rows with an ally count. items is untyped, and each bind casts its element to
 * the type its mode expects. clickHandler carries the tap target. For subcategories it is the
 * StoreCallback given at construction; for images it is the ImageClickHandler that
 * onImageClickListener wraps around a URL callback.
 */
package app.alliance.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TextRowBinding
import app.gallery.ImageClickHandler
import app.model.CategoryItem
import app.payment.StoreCallback
import com.bumptech.glide.Glide
import com.sistema.rumberoextremoapp.R

class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0 shows image URLs, 1 shows subcategories
    val mode: Int
    /**
     * ImageClickListener reads this at tap time; when it is null, image taps do nothing.
     */
    var clickHandler: Function<*>? = null
    /**
     * Holds Strings in mode 0 and CategoryItem in mode 1. Any other element makes the cast in
     * onBindViewHolder throw ClassCastException.
     */
    var items: List<*>

    constructor(listener: StoreCallback?) : super() {
        mode = 1
        clickHandler = listener
        items = emptyList<Any>()
    }

    /**
     * clickHandler stays null until onImageClickListener is set.
     */
    constructor(imageUrls: List<String>) : super() {
        mode = 0
        items = imageUrls
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is a single view type; mode alone chooses the layout.
        if (mode == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_image, parent, false)
            return PhotoHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subcategory, parent, false)
            var missingId = R.id.subcategoryIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.subcategoryIcon) != null) {
                missingId = R.id.subcategoryArrow
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.subcategoryArrow) != null) {
                    missingId = R.id.countView
                    val countView = ViewBindings.findChildViewById<TextView>(view, R.id.countView)
                    if (countView != null) {
                        missingId = R.id.subcategoryName
                        val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.subcategoryName)
                        if (nameView != null) {
                            // subcategoryIcon and subcategoryArrow only have to exist; the binding
                            // keeps the root and the two text views.
                            val binding = TextRowBinding(view as LinearLayout, countView, nameView)
                            return SubcategoryHolder(this, binding)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mode == 0) {
            val holder = holder as PhotoHolder
            val item = items[position] as String
            // Glide shows the placeholder while loading and the error drawable if the load fails,
            // center-cropped into the view.
            Glide.with(holder.imageView.context)
                .load(item)
                .placeholder(R.drawable.ic_product_placeholder)
                .error(R.drawable.ic_image_error)
                .centerCrop()
                .into(holder.imageView)
            // A new listener is set on each bind, carrying that bind's position and URL.
            holder.imageView.setOnClickListener(ImageClickListener(this, position, item))
        } else {
            val holder = holder as SubcategoryHolder
            val category = items[position] as CategoryItem
            val binding = holder.binding
            binding.primaryText.text = category.name
            val allyCount = category.allies.size
            binding.secondaryText.apply {
                // The count shows as "(3)" for three allies and is hidden when there are
                // none.
                text = "($allyCount)"
                isVisible = allyCount > 0
            }
        }
    }

    /** The product image URLs (mode 0), as AllyDetailFragment calls them. */
    @Suppress("UNCHECKED_CAST")
    var images: List<String>
        get() = items as List<String>
        set(value) {
            // Setting replaces items without notifying the RecyclerView, so the caller must call a
            // notify method afterwards.
            items = value
        }

    /** Called with the URL of a tapped product image (mode 0), through ImageClickListener. */
    var onImageClickListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            // Assigning null clears clickHandler as well. A non-null callback is wrapped so that
            // ImageClickListener can invoke it with a position and a URL.
            clickHandler = value?.let { ImageClickHandler(it) }
        }

    /** A subcategory row (mode 1); a tap sends its name on (DelegatingClickListener). */
    class SubcategoryHolder(adapter: SectionAdapter, val binding: TextRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder at creation.
            binding.root.setOnClickListener(DelegatingClickListener(4, this, adapter))
        }
    }
}

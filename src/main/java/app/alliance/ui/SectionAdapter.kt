package app.alliance.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FragmentBinding
import app.gallery.ImageClickHandler
import app.model.CategoryItem
import app.payment.StoreCallback
import com.bumptech.glide.Glide

/**
 * The constructor fixes the mode. The mode decides the layout, the holder type and what items must
 * contain.
 */
class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0 shows image URLs, 1 shows subcategories
    val mode: Int
    /**
     * In image mode ImageClickListener casts this to ImageClickHandler, so anything assigned then
     * must be that type or null.
     */
    var clickHandler: Function<*>? = null
    var items: List<*>

    constructor(listener: StoreCallback?) : super() {
        mode = 1
        clickHandler = listener
        // This starts empty, so the count is 0 until items is assigned.
        items = emptyList<Any>()
    }

    constructor(imageUrls: List<String>) : super() {
        mode = 0
        items = imageUrls
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mode == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(2131558476, parent, false)
            return PhotoHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(2131558478, parent, false)
            var missingId = 2131362174
            // The first two images are only tested for presence. Neither goes into the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362174) != null) {
                missingId = 2131362175
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362175) != null) {
                    missingId = 2131362491
                    val countView = ViewBindings.findChildViewById<TextView>(view, 2131362491)
                    if (countView != null) {
                        missingId = 2131362527
                        val nameView = ViewBindings.findChildViewById<TextView>(view, 2131362527)
                        if (nameView != null) {
                            val binding = FragmentBinding(view as LinearLayout, countView, nameView)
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
            // In mode 0 every item must be a String URL, or this cast throws.
            val item = items[position] as String
            Glide.with(holder.imageView.context)
                .load(item)
                .placeholder(2131231015)
                .error(2131231007)
                .centerCrop()
                .into(holder.imageView)
            // The listener is rebuilt on each bind so the position and URL it captures match the
            // current item.
            holder.imageView.setOnClickListener(ImageClickListener(this, position, item))
        } else {
            val holder = holder as SubcategoryHolder
            // In mode 1 every item must be a CategoryItem, or this cast throws.
            val category = items[position] as CategoryItem
            val binding = holder.binding
            binding.primaryText.text = category.name
            val subcategoryCount = category.subcategories.size
            binding.secondaryText.apply {
                // The count shows as "(3)" for three subcategories and is hidden when there are
                // none.
                text = "($subcategoryCount)"
                isVisible = subcategoryCount > 0
            }
        }
    }

    /** The product image URLs (mode 0), as AllyDetailFragment calls them. */
    @Suppress("UNCHECKED_CAST")
    var images: List<String>
        get() = items as List<String>
        set(value) {
            items = value
        }

    /** Called with the URL of a tapped product image (mode 0), through ImageClickListener. */
    var onImageDoubleClickListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            clickHandler = value?.let { ImageClickHandler(it) }
        }

    /** A subcategory row (mode 1); a tap sends its name on (DelegatingClickListener). */
    class SectionHolder(adapter: SectionAdapter, val binding: FragmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(DelegatingClickListener(4, this, adapter))
        }
    }
}

/** The name this file gives SectionAdapter.SectionHolder. */
typealias SubcategoryHolder = SectionAdapter.SectionHolder

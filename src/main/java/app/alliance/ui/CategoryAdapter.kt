/*
 * Renders a list of categories as expandable cards. Items arrive through ListAdapter, diffed by
 * ItemDiffCallback(1). Each bind fills the name, an icon picked from that name, and the expanded
 * state, which sets the arrow drawable and whether the nested subcategory list is visible. Holders
 * are created from item_category only after every required child view is found. Each holder owns
 * its own SectionAdapter for the subcategories and a header click listener. The expanded flag is
 * read from CategoryUiModel on every bind, so a card always follows whatever the current model
 * says.
 */
package app.alliance.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.store.StoreRepository
import app.itembinding.CategoryItemBinding
import app.payment.StoreCallback
import com.sistema.rumberoextremoapp.R

/**
 * This class reads neither listener nor repository itself; the holder passes the whole adapter on
 * to StoreCallback and DelegatingClickListener.
 */
class CategoryAdapter(
    val listener: StoreCallback,
    val repository: StoreRepository
) : ListAdapter<CategoryUiModel, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder either returns a CategoryHolder or throws.
        val categoryHolder = holder as CategoryHolder
        val uiModel = getItem(position)!!
        val binding = categoryHolder.binding
        val nameText = binding.nameView
        val category = uiModel.category
        nameText.text = category.name
        // For example, a category named "Salud" gets the health icon, and a name not listed in
        // getIconForCategory gets the default one.
        val icon = getIconForCategory(category.name)
        binding.iconView.setImageResource(icon)
        val expanded = uiModel.isExpanded
        binding.subcategoryLayout.visibility = if (!expanded) View.GONE else View.VISIBLE
        binding.arrowView.setImageResource(if (expanded) R.drawable.ic_arrow_expanded else R.drawable.ic_arrow_collapsed)
        // Subcategories are pushed to the nested adapter only while the card is expanded, so a
        // collapsed card keeps its last list, hidden. notifyDataSetChanged is needed because
        // assigning SectionAdapter.items has no setter that notifies the nested RecyclerView.
        if (expanded) {
            categoryHolder.subcategoryAdapter.apply {
                items = category.subcategories
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false so that RecyclerView can add the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        // The root must be a CardView. Any other root type fails here with ClassCastException
        // before the child checks run.
        val cardView = view as CardView
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.categoryDivider
        // categoryDivider and subcategoryCountLabel only have to exist; neither is kept in the
        // binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.categoryDivider) != null) {
            missingId = R.id.headerLayout
            val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerLayout)
            if (headerLayout != null) {
                missingId = R.id.subcategoryLayout
                val subcategoryLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.subcategoryLayout)
                if (subcategoryLayout != null) {
                    missingId = R.id.arrowView
                    val arrowView = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowView)
                    if (arrowView != null) {
                        missingId = R.id.iconView
                        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)
                        if (iconView != null) {
                            missingId = R.id.subcategoryRecycler
                            val subcategoryRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.subcategoryRecycler)
                            if (subcategoryRecycler != null) {
                                missingId = R.id.subcategoryCountLabel
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.subcategoryCountLabel) != null) {
                                    missingId = R.id.nameView
                                    val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.nameView)
                                    if (nameView != null) {
                                        val binding = CategoryItemBinding(
                                            cardView, headerLayout, subcategoryLayout,
                                            arrowView, iconView, subcategoryRecycler, nameView
                                        )
                                        return CategoryHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message names the exact
        // id that is absent, and the exception stops holder creation.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        // Unknown or missing category names fall back to the default icon
        private fun getIconForCategory(categoryName: String?): Int {
            // The lowercased name is compared against the exact spellings listed, so "Tiendas"
            // matches "tiendas". A spelling not in the list, such as an unaccented form where only
            // the accented one appears, gets the default.
            val icon = when (categoryName?.lowercase()) {
                "restaurantes", "comida gourmet" -> R.drawable.ic_category_restaurants
                "tiendas" -> R.drawable.ic_category_stores
                "supermercados" -> R.drawable.ic_category_supermarkets
                "educación", "educacion" -> R.drawable.ic_category_education
                "salud y bienestar", "salud", "farmacias" -> R.drawable.ic_category_health
                "servicios" -> R.drawable.ic_category_services
                "electrónica", "electronica" -> R.drawable.ic_category_electronics
                "computadoras", "tecnologia", "tecnología", "celulares" -> R.drawable.ic_category_technology
                "deportes", "gimnasios" -> R.drawable.ic_category_sports
                "hogar" -> R.drawable.ic_category_home
                "ropa" -> R.drawable.ic_category_clothes
                "mascotas" -> R.drawable.ic_category_pets
                "spas", "belleza" -> R.drawable.ic_category_beauty
                "pizzerías", "comida rápida" -> R.drawable.ic_category_fast_food
                "cafeterías" -> R.drawable.ic_category_coffee
                "entretenimiento" -> R.drawable.ic_category_entertainment
                else -> 0
            }
            // 0 marks no match. Android resource ids are never 0, so this value cannot collide
            // with a real drawable.
            return if (icon == 0) R.drawable.ic_category_default else icon
        }
    }

    /** DelegatingClickListener (type 1) reads the row's model from outside the adapter. */
    public override fun getItem(position: Int): CategoryUiModel = super.getItem(position)

    /**
     * A category row. A tap on its header toggles it (DelegatingClickListener type 1); its nested
     * list shows the subcategories, whose taps reach [listener] through StoreCallback's adapter mode.
     */
    class CategoryHolder(adapter: CategoryAdapter, val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // There is one nested adapter per holder, in subcategory mode because it is built from a
        // StoreCallback. It is reused across binds, and only its items change.
        val subcategoryAdapter = SectionAdapter(StoreCallback(adapter, 5))

        init {
            // The nested RecyclerView needs a layout manager before it lays out any rows. Setting
            // it and the adapter in init does this once per holder rather than on every bind.
            binding.subcategoryRecycler.layoutManager = LinearLayoutManager(binding.root.context)
            binding.subcategoryRecycler.adapter = subcategoryAdapter
            // The click listener is attached once here, not on each bind.
            binding.headerLayout.setOnClickListener(DelegatingClickListener(1, this, adapter))
        }
    }
}

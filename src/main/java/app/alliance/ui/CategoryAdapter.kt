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
import app.database.AppDatabase
import app.itembinding.CategoryItemBinding
import app.payment.StoreCallback

/**
 * Binds category rows. An expanded row lists its subcategories through a nested adapter kept on
 * the row's holder.
 */
class CategoryAdapter(
    val listener: StoreCallback,
    val database: AppDatabase
) : ListAdapter<CategoryUiModel, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever returns CategoryHolder, so this cast holds for every row.
        val categoryHolder = holder as CategoryHolder
        val uiModel = getItem(position)!!
        val context = categoryHolder.binding
        val nameText = context.nameView as TextView
        val category = uiModel.category
        nameText.text = category.name
        val icon = getIconForCategory(category.name)
        (context.iconView as ImageView).setImageResource(icon)
        // One flag drives three things: subcategory visibility, the arrow image and whether the
        // nested list is refreshed.
        val expanded = uiModel.isExpanded
        (context.subcategoryLayout as LinearLayout).visibility = if (!expanded) View.GONE else View.VISIBLE
        (context.arrowView as ImageView).setImageResource(if (expanded) 2131230955 else 2131230951)
        // A collapsed row leaves the nested adapter's items as they were, hidden by GONE.
        if (expanded) {
            categoryHolder.subcategoryAdapter.apply {
                items = category.subcategories
                // The whole list is replaced with no diff, so a full refresh is needed for the new
                // items to show.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558472, parent, false)
        val cardView = view as CardView
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = 2131362027
        // This view and the one checked seventh are only tested for presence. Neither is passed
        // into the binding.
        if (ViewBindings.findChildViewById<View>(view, 2131362027) != null) {
            missingId = 2131362085
            val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362085)
            if (firstLayout != null) {
                missingId = 2131362131
                val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362131)
                if (secondLayout != null) {
                    missingId = 2131362169
                    val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362169)
                    if (firstImage != null) {
                        missingId = 2131362173
                        val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362173)
                        if (secondImage != null) {
                            missingId = 2131362336
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362336)
                            if (recyclerView != null) {
                                missingId = 2131362511
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362511) != null) {
                                    missingId = 2131362512
                                    val nameView = ViewBindings.findChildViewById<TextView>(view, 2131362512)
                                    if (nameView != null) {
                                        val binding = CategoryItemBinding(
                                            cardView, firstLayout, secondLayout,
                                            firstImage, secondImage, recyclerView, nameView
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
        // getResourceName turns the id into a readable "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        // Unknown or missing category names fall back to the default icon
        private fun getIconForCategory(categoryName: String?): Int {
            // Matching is exact after lowercasing, so accented and unaccented spellings are listed
            // separately. A null name becomes null and lands in else.
            val icon = when (categoryName?.lowercase()) {
                "restaurantes", "comida gourmet" -> 2131231069
                "tiendas" -> 2131231085
                "supermercados" -> 2131231088
                "educación", "educacion" -> 2131231001
                "salud y bienestar", "salud", "farmacias" -> 2131231011
                "servicios" -> 2131231078
                "electrónica", "electronica" -> 2131231002
                "computadoras", "tecnologia", "tecnología", "celulares" -> 2131231089
                "deportes", "gimnasios" -> 2131231083
                "hogar" -> 2131231013
                "ropa" -> 2131230986
                "mascotas" -> 2131231054
                "spas", "belleza" -> 2131230959
                "pizzerías", "comida rápida" -> 2131231009
                "cafeterías" -> 2131230998
                "entretenimiento" -> 2131231004
                else -> 0
            }
            // 0 is never a valid resource id, so it marks "no match" here.
            return if (icon == 0) 2131230977 else icon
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
        val subcategoryAdapter = SectionAdapter(StoreCallback(adapter, 5))

        init {
            binding.subcategoryRecycler.layoutManager = LinearLayoutManager(binding.root.context)
            binding.subcategoryRecycler.adapter = subcategoryAdapter
            binding.headerLayout.setOnClickListener(DelegatingClickListener(1, this, adapter))
        }
    }
}

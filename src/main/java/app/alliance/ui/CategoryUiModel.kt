/*
 * Pairs a category with an expanded flag that row clicks flip.
 */
package app.alliance.ui

import app.model.CategoryDisplayItem

data class CategoryUiModel(val category: CategoryDisplayItem, var isExpanded: Boolean = false)

package app.ui.search

import androidx.recyclerview.widget.RecyclerView
import app.core.shared.SearchCategoryBinding
import app.ui.list.ItemClickListener
import categories.CategoryAdapter

/** One type chip of the search screen; a tap toggles the chip in its adapter. */
class CategoryTypeViewHolder(val adapter: CategoryAdapter, val binding: SearchCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener is set once here rather than on each bind, so a recycled holder keeps one
     * listener.
     */
    init {
        binding.root.setOnClickListener(ItemClickListener(13, this, adapter))
    }
}

package app.ui.search

// ItemClickListener's name for the search chip holder.
typealias SearchCategoryViewHolder = CategoryTypeViewHolder

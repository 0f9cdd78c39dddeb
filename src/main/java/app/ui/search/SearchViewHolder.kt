package app.ui.search

import androidx.recyclerview.widget.RecyclerView
import databinding.SearchResultBinding

/** One result cell of the in-type search grid. */
class SearchViewHolder(val binding: SearchResultBinding) : RecyclerView.ViewHolder(binding.root)

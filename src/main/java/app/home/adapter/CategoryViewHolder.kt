package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import widgets.ItemTabChipBinding

/** One category-type tab chip of the Categories tab. */
class CategoryViewHolder(val binding: ItemTabChipBinding) : RecyclerView.ViewHolder(binding.root)

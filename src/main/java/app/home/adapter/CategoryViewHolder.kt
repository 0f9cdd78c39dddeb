package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import widgets.ActivityHelpBinding

/** One category-type tab chip of the Categories tab. */
class CategoryViewHolder(val binding: ActivityHelpBinding) : RecyclerView.ViewHolder(binding.root)

package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.HomeSectionBinding

/** One category row: a title and a horizontal strip of videos. */
class SectionViewHolder(val binding: HomeSectionBinding) : RecyclerView.ViewHolder(binding.root)

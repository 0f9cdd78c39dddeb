package tv

import androidx.recyclerview.widget.RecyclerView
import widgets.ItemTabChipBinding

/** One tv-type tab chip. */
class TvChannelViewHolder(val binding: ItemTabChipBinding) : RecyclerView.ViewHolder(binding.root)

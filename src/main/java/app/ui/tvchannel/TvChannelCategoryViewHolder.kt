package app.ui.tvchannel

import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelCategoryBinding

/** One tv channel category row: name, "see all" and its channels. */
class TvChannelCategoryViewHolder(val binding: ChannelCategoryBinding) : RecyclerView.ViewHolder(binding.root)

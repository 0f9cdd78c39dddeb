package tv

import androidx.recyclerview.widget.RecyclerView
import widgets.ActivityHelpBinding

/** One tv-type tab chip. */
class TvChannelViewHolder(val binding: ActivityHelpBinding) : RecyclerView.ViewHolder(binding.root)

package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.SectionRowBinding

/** A titled row with a horizontal strip of video cards. */
class SectionRowViewHolder(val binding: SectionRowBinding) : RecyclerView.ViewHolder(binding.root)

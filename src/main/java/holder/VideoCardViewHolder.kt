package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.VideoGridBinding

/** One video card of a home playlist row. */
class VideoCardViewHolder(val binding: VideoGridBinding) : RecyclerView.ViewHolder(binding.root)

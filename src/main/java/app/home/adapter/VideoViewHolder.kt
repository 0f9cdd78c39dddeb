package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.VideoItemBinding

/** One video card inside a category row. */
class VideoViewHolder(val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root)

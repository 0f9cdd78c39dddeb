package holder

import androidx.recyclerview.widget.RecyclerView
import slider.SearchActivityBinding

/** One hero banner slide of the home carousel. */
class BannerViewHolder(val binding: SearchActivityBinding) : RecyclerView.ViewHolder(binding.root)

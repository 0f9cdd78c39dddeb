package holder

import androidx.recyclerview.widget.RecyclerView
import slider.ItemBannerBinding

/** One hero banner slide of the home carousel. */
class BannerViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

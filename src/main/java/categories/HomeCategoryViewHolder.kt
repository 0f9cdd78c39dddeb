package categories

import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeSectionBinding

/** One home playlist row: name, "see all" and the row's videos. */
class HomeCategoryViewHolder(val binding: HomeSectionBinding) : RecyclerView.ViewHolder(binding.root)

package holder

import androidx.recyclerview.widget.RecyclerView
import binding.TypesCardBinding

/** One content-type card on the home tab. */
class TypesViewHolder(val binding: TypesCardBinding) : RecyclerView.ViewHolder(binding.root)

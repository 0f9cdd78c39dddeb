/*
 * Binds recommended videos into cells with a name and a Glide image, and keeps a single selection.
 * A click stores the tapped position and slug, rebinds the previously and newly selected cells so
 * only one shows as selected, then calls onItemClick.
 */
package app.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prilano.flix.R
import com.prilano.flix.features.video.domain.VideoRecommendedData

/** The videos recommended on the video screen; a tap selects one and hands it to onItemClick. */
class VideoRecommendAdapter(val context: Context) : RecyclerView.Adapter<VideoRecommendAdapter.Holder>() {

    var videos: List<VideoRecommendedData> = emptyList()
    /**
     * Set only by clicks; currentSlug is not read when binding.
     */
    var selectedPosition = -1
    var currentSlug: String? = null
    var onItemClick: ((VideoRecommendedData) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.recommendedImage)
        val name: TextView = view.findViewById(R.id.recommendedName)
    }

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommended_channel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = videos[position]
        holder.name.text = video.name
        holder.itemView.isSelected = position == selectedPosition
        Glide.with(context).load(video.image).placeholder(R.drawable.placeholder).into(holder.image)
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            // Taken from the holder at click time, so it matches the cell's current place in
            // videos.
            selectedPosition = holder.bindingAdapterPosition
            currentSlug = video.slug
            // Rebinding the previous position clears its selected state; -1 means there is no
            // earlier cell.
            if (previous != -1) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            // Runs last, with the video bound to this cell.
            onItemClick?.invoke(video)
        }
    }
}

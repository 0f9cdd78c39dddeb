/*
 * Binds recommended live channels into cells with a name and a Glide image, and marks the cell at
 * selectedPosition as selected. A click moves the selection to the tapped cell, rebinds the old
 * and new cells, records the channel's slug and then hands the channel on.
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
import com.prilano.flix.features.video.domain.LiveRecommendData

/**
 * The channels recommended on the live screen, three to a row. channels is what is shown (the
 * search box filters allChannels into it); a tap selects the channel and hands it to
 * onChannelSelected.
 */
class LiveRecommendAdapter(
    val context: Context,
    var selectedSlug: String?
) : RecyclerView.Adapter<LiveRecommendAdapter.Holder>() {

    var allChannels: List<LiveRecommendData> = emptyList()
    var channels: List<LiveRecommendData> = emptyList()
    /**
     * -1 means no selection. The value is an index into channels, not allChannels.
     */
    var selectedPosition = -1
    var onChannelSelected: ((LiveRecommendData) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.recommendedImage)
        val name: TextView = view.findViewById(R.id.recommendedName)
    }

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommended_channel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = channels[position]
        holder.name.text = channel.name
        // Sets the view's selected state, which rebinding after a click turns on or off.
        holder.itemView.isSelected = position == selectedPosition
        Glide.with(context).load(channel.image).placeholder(R.drawable.placeholder).into(holder.image)
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            // bindingAdapterPosition is read at click time rather than using the bound position,
            // so it follows moves that happen after the bind.
            selectedPosition = holder.bindingAdapterPosition
            selectedSlug = channel.slug
            // Rebinding the old cell drops its highlight; this is skipped when nothing was
            // selected before.
            if (previous != -1) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            // Called after both cells are redrawn, with the channel bound to this cell.
            onChannelSelected?.invoke(channel)
        }
    }
}

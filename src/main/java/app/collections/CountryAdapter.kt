package app.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.PlaylistEntity
import app.ui.list.ItemClickListener
import app.ui.search.ProgressViewHolder
import com.bumptech.glide.Glide
import com.prilano.flix.R
import com.prilano.flix.features.auth.domain.Country
import com.prilano.flix.features.tv_channel.domain.TvChannel

/**
 * Three small lists in one adapter, told apart by their rows: the saved playlist rows of the banner
 * detail sheet (a tap hands the row to [target], a (PlaylistEntity) -> Unit), and the channels of
 * one live TV category (a tap goes through ItemClickListener kind 15 to [target], a
 * TvItemClickHandler), and the country picker's rows (a tap goes through ItemClickListener kind
 * 2, [target] a DialogClickTarget holding the dialog).
 */
class CountryAdapter(val items: List<*>, var target: Any? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Only TvChannel rows get type 1; country and playlist rows share type 0 and one holder class.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is TvChannel) 1 else 0

    /**
     * Type 1 uses a plain holder over item_channel; type 0 a ProgressViewHolder over
     * item_allfeature_moderm.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)) {}
        else ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_allfeature_moderm, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only type 1 makes a holder that is not a ProgressViewHolder, so this row is a TvChannel.
        if (holder !is ProgressViewHolder) {
            val channel = items[position] as TvChannel
            holder.itemView.findViewById<TextView>(R.id.channelName).text = channel.name
            // Placeholder and error image are both transparent, so a missing or failed image
            // leaves the slot blank.
            Glide.with(holder.itemView.context).load(channel.image)
                .placeholder(R.drawable.transparent_imageview).error(R.drawable.transparent_imageview)
                .into(holder.itemView.findViewById<ImageView>(R.id.channelImage))
            // Kind 15 hands the tapped channel to target, which must then be a TvItemClickHandler.
            holder.itemView.setOnClickListener(ItemClickListener(15, this, channel))
            return
        }
        val vh = holder
        // as? gives null for a row that is not a Country, which then falls through to the playlist
        // case.
        val country = items[position] as? Country
        if (country != null) {
            // The country picker's rows: name and dialing code; a tap goes to ItemClickListener kind 2.
            vh.titleText.text = country.name
            vh.subtitleText.text = "+" + country.countryCode
            vh.statusIcon.visibility = View.GONE
            vh.progressBar.visibility = View.GONE
            vh.thumbnail.visibility = View.GONE
            vh.itemView.setOnClickListener(ItemClickListener(2, this, country))
            return
        }
        // Any row that is neither TvChannel nor Country must be a PlaylistEntity, or this cast
        // throws.
        val item = items[position] as PlaylistEntity
        vh.titleText.text = item.name
        vh.subtitleText.text = item.type
        vh.statusIcon.visibility = View.GONE
        vh.progressBar.visibility = View.GONE
        Glide.with(vh.itemView.context).load(item.image)
            .placeholder(R.drawable.transparent_imageview).error(R.drawable.transparent_imageview)
            .into(vh.thumbnail)
        // The cast runs at tap time, so a target that is not a function fails with
        // ClassCastException only when a row is tapped.
        vh.itemView.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (target as (PlaylistEntity) -> Unit).invoke(item)
        }
    }
}

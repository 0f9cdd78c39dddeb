/*
 * Binds paged radio stations into item_radio cells. Each bind shows or hides the paid icon, loads
 * the station image with Glide behind a progress spinner, and installs a click listener built from
 * the adapter's kind.
 */
package app.ui.list

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prilano.flix.R
import com.prilano.flix.features.audio.domain.RadioItem

/**
 * The paged radio stations: kind 0 is the radio screen's grid, kind 1 the music screen's row of
 * other stations. A tap goes through ItemClickListener(kind), which hands the station to [onItemClick].
 */
class RadioAdapter(
    diffCallback: DiffUtil.ItemCallback<RadioItem>,
    val kind: Int
) : PagingDataAdapter<RadioItem, ItemViewHolder>(diffCallback) {

    /** RadioActivityCallback (kind 0) or MusicActivityCallback (kind 1). */
    @JvmField
    var onItemClick: ((RadioItem) -> Unit)? = null

    companion object {
        /**
         * A shared ItemDiffCallback instance in mode 0 that callers can pass as diffCallback.
         */
        val DIFF_CALLBACK = ItemDiffCallback<RadioItem>(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_radio, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Paging gives null for a placeholder slot that is not loaded yet; such a cell keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        // isPaid 0 hides the icon; any other value, not just 1, shows it.
        holder.icon.visibility = if (item.isPaid == 0) View.GONE else View.VISIBLE
        // The spinner is reset on each bind because a recycled holder may have hidden it for an
        // earlier station.
        holder.progressBar.visibility = View.VISIBLE
        Glide.with(holder.itemView.context).load(item.image)
            .listener(object : RequestListener<Drawable> {
                // Both outcomes hide the spinner and return false, so Glide still sets the error
                // drawable or the loaded image itself.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    holder.progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    holder.progressBar.visibility = View.GONE
                    return false
                }
            })
            .placeholder(R.drawable.transparent_imageview).error(R.drawable.transparent_imageview)
            .into(holder.thumbnail)
        // Each bind replaces the listener, so a recycled cell opens the station it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(ItemClickListener(kind, this, item))
    }
}

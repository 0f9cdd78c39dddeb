/*
 * Binds paged global search results into ProgressViewHolder rows. Each bind fills the text, sets a
 * paid-status icon, loads a thumbnail with Glide and wires taps through ItemClickListener.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ImageLoadTarget
import app.ui.list.ItemClickListener
import app.ui.list.ItemDiffCallback
import com.bumptech.glide.Glide
import com.prilano.flix.R
import com.prilano.flix.features.search.domain.GlobalSearchItem
import com.prilano.flix.features.search.presentation.ui.SearchActivityCallback

class GlobalSearchAdapter(
    diffCallback: DiffUtil.ItemCallback<GlobalSearchItem>
) : PagingDataAdapter<GlobalSearchItem, RecyclerView.ViewHolder>(diffCallback) {

    var clickListener: SearchActivityCallback? = null

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<GlobalSearchItem>(2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ProgressViewHolder.
        val vh = holder as ProgressViewHolder
        val ctx = vh.itemView
        val statusIcon = vh.statusIcon
        // Null items, such as paging placeholders, bind nothing, so a recycled row keeps its
        // previous content.
        getItem(position)?.let { item ->
            vh.titleText.text = item.name
            vh.subtitleText.text = "Published: ${item.createdAt}"
            // The icon is hidden only when isPaid prints as "0"; any other value shows it.
            if (item.isPaid.toString() == "0"){
                statusIcon.visibility = View.GONE
            }else{
                statusIcon.visibility = View.VISIBLE
            }
            // This is set on every bind because recycled holders keep whatever visibility an
            // earlier row left.
            vh.progressBar.visibility = View.VISIBLE
            Glide.with(ctx.context).load(item.image)
                .listener(ImageLoadTarget(11, vh)).placeholder(R.drawable.transparent_imageview)
                .error(R.drawable.transparent_imageview).into(vh.thumbnail)

            // The listener is replaced on each bind, so a recycled row reports its current item.
            ctx.setOnClickListener(ItemClickListener(12, this, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_allfeature_moderm, parent, false)
        return ProgressViewHolder(view)
    }
}

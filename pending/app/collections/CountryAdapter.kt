package app.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.database.PlaylistEntity
import app.ui.search.ProgressViewHolder
import com.bumptech.glide.Glide
import com.prilano.flix.R

/**
 * The saved playlist rows of the banner detail sheet; a tap hands the row to [target], a
 * (PlaylistEntity) -> Unit.
 */
class CountryAdapter(val items: List<*>, val target: Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_allfeature_moderm, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ProgressViewHolder
        val item = items[position] as PlaylistEntity
        vh.titleText.text = item.name
        vh.subtitleText.text = item.type
        vh.statusIcon.visibility = View.GONE
        vh.progressBar.visibility = View.GONE
        Glide.with(vh.itemView.context).load(item.image)
            .placeholder(R.drawable.transparent_imageview).error(R.drawable.transparent_imageview)
            .into(vh.thumbnail)
        vh.itemView.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (target as (PlaylistEntity) -> Unit).invoke(item)
        }
    }
}

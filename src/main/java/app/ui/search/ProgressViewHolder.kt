/*
 * Caches a search row's name, published text, image, progress bar and status icon views once at
 * construction; each id must exist in the inflated layout.
 */
package app.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilano.flix.R

class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.name_txt)
    val subtitleText: TextView = view.findViewById(R.id.published_txt)
    val thumbnail: ImageView = view.findViewById(R.id.image_view)
    val progressBar: ProgressBar = view.findViewById(R.id.progress)
    val statusIcon: ImageView = view.findViewById(R.id.statusIcon)
}

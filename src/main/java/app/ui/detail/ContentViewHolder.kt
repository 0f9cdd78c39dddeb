/*
 * Holds a row's title, subtitle, date and thumbnail views, looked up once when the holder is
 * built; a missing id fails construction.
 */
package app.ui.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilano.flix.R

class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.titleText)
    val subtitleText: TextView = view.findViewById(R.id.subtitleText)
    val dateText: TextView = view.findViewById(R.id.dateText)
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
}

/*
 * Holds a row's thumbnail, progress bar and icon, found once by id when the holder is made. A
 * missing id throws, because each property is non-null.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.prilano.flix.R
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
     @JvmField val thumbnail: ImageView = view.findViewById(R.id.iv_thumbnail)
     @JvmField val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
     @JvmField val icon: ImageView = view.findViewById(R.id.icon)
}

package app.ui.player

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import com.prilano.flix.R

/** One row of the player settings list: icon, title and current value. */
class TextImageViewHolder(val fragment: PlayerControlView, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The three views are looked up once per holder, so binding a row needs no findViewById.
     */
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val image: ImageView = view.findViewById(R.id.image)
}

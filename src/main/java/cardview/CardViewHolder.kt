package cardview

import android.graphics.drawable.Drawable
import android.view.View

/** The card view a rounded background draws for: its view, its background, and its padding. */
interface CardViewHolder {
    /**
     * May be null, so drawing code must handle a card with no background.
     */
    val background: Drawable?
    val cardView: View

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}

package listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the search screen's type chips apart (8 dp after each chip). */
class TypeChipSpacingDecoration(val kind: Int, val owner: Any) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // dp to px, truncated; for example density 2.75 gives 22 px. The last chip gets the gap
        // too.
        outRect.right = (8 * view.resources.displayMetrics.density).toInt()
    }
}

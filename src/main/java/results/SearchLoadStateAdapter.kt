/*
 * Builds and updates the spinner row of the paged search list. onCreateViewHolder wraps one
 * centred progress bar in a frame that is full width and wraps its height, held by an anonymous
 * holder, and onBindViewHolder shows that bar only for a Loading state.
 */
package results

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** Header and footer of the paged search results: a spinner while a page loads. */
class SearchLoadStateAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        frame.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        return object : RecyclerView.ViewHolder(frame) {}
    }

    /**
     * Child 0 is the progress bar added in onCreateViewHolder; NotLoading and Error both hide it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        (holder.itemView as FrameLayout).getChildAt(0).visibility =
            if (loadState is LoadState.Loading) android.view.View.VISIBLE else android.view.View.GONE
    }
}

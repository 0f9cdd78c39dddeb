/*
 * The adapter draws the home screen's list of sections and, nested inside each one, a horizontal
 * strip of video cards. The public constructor chosen fixes the kind: with only a context it shows
 * section rows from items, and with a video list it shows those videos. Each section row builds a
 * child SectionAdapter of the video kind and hands it the parent's itemListener, so a tap on any
 * card reaches the listener set on the outer adapter. Loading overlays are shown on bind and
 * hidden when Glide finishes.
 */
package app.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.HomeSectionBinding
import databinding.VideoItemBinding
import model.SectionData
import model.VideoData

/**
 * The constructor is private, so viewType can only be one of the two kinds the public constructors
 * choose.
 */
class SectionAdapter private constructor(
    private val context: Context,
    var items: List<Any>,
    private val viewType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private companion object {
        private const val TYPE_SECTION = 0
        private const val TYPE_VIDEO = 1
    }

    /**
     * The value is copied into each nested adapter when a section row binds, so a listener set
     * later does not reach rows that are already bound until they bind again.
     */
    var itemListener: ((VideoData) -> Unit)? = null

    constructor(context: Context) : this(context, emptyList(), TYPE_SECTION)

    constructor(context: Context, videos: List<VideoData>) : this(context, videos, TYPE_VIDEO)

    override fun getItemCount(): Int {
        return when (viewType) {
            TYPE_VIDEO -> items.size
            else -> items.size
        }
    }

    /**
     * RecyclerView's viewType argument is ignored, and every holder is of the single kind this
     * instance was built for.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            TYPE_VIDEO -> VideoViewHolder(VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> SectionViewHolder(HomeSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            TYPE_VIDEO -> {
                val viewHolder = holder as VideoViewHolder
                val video = items[position] as VideoData
                with(viewHolder.binding) {
                    // The card is 40% of the screen width by 23% of the height, which is 432 × 552
                    // pixels on a 1080 × 2400 display.
                    val metrics = context.resources.displayMetrics
                    val width = (metrics.widthPixels * 0.4).toInt()
                    val height = (metrics.heightPixels * 0.23).toInt()
                    container.layoutParams = ViewGroup.LayoutParams(width, height)
                    // The badge shows for any isPaid whose string form is not exactly "0".
                    if (video.isPaid.toString() == "0") {
                        paidBadge.visibility = View.GONE
                    } else {
                        paidBadge.visibility = View.VISIBLE
                    }
                    // The overlay is made visible again for this request because a recycled holder
                    // may carry an overlay hidden by an earlier load.
                    overlay.visibility = View.VISIBLE
                    Glide
                        .with(viewHolder.itemView.context)
                        .load(video.image)
                        .listener(hideWhenLoaded(overlay))
                        .placeholder(2131231259)
                        .error(2131231259)
                        .into(poster)
                    root.setOnClickListener {
                        itemListener?.invoke(video)
                    }
                }
            }
            else -> {
                val viewHolder = holder as SectionViewHolder
                val data = items[position] as SectionData
                with(viewHolder.binding) {
                    title.setText(data.name)
                    // A new horizontal layout manager and a new video-kind adapter are made on
                    // each bind, so recycled rows never show another section's videos.
                    recyclerView.apply {
                        layoutManager =
                            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                        adapter =
                            SectionAdapter(
                                context,
                                data.videos,
                            ).apply {
                                itemListener = this@SectionAdapter.itemListener
                            }
                    }
                }
            }
        }
    }

    // Hides the loading indicator once the image request has finished.
    private fun hideWhenLoaded(indicator: View): RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                indicator.visibility = View.GONE
                // Returning false leaves Glide to show its error drawable in the target as usual.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                indicator.visibility = View.GONE
                // Returning false leaves Glide to put the loaded image into the target itself.
                return false
            }
        }
}

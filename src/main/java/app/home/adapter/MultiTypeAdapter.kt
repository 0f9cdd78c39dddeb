/*
 * One RecyclerView adapter draws one of several row kinds, and the kind is fixed per instance by
 * viewType: category chips, an endlessly scrolling banner, video cards, horizontal section rows,
 * type cards, search results or tv channel chips. Each secondary constructor picks the kind and
 * fills payload, items and itemListener. Binding then casts payload to the Context,
 * TypeVideoActivity or selected id that the kind expects, and casts itemListener to the matching
 * callback type. setData replaces the items and rebinds the whole list. Image rows start with
 * their overlay or progress view shown, and hideWhenLoaded hides it when Glide finishes, whether
 * the load succeeds or fails.
 */
package app.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.SliderListener
import binding.TypesCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prilano.flix.features.category.domain.CategoryType
import com.prilano.flix.features.home.domain.response.BannerData
import com.prilano.flix.features.home.domain.response.Types
import com.prilano.flix.features.home.domain.response.Video
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity
import com.prilano.flix.features.home.presentation.ui.fragment.HomeEventHandler
import com.prilano.flix.features.search.domain.SearchData
import com.prilano.flix.features.tv_channel.domain.TvType
import databinding.SearchResultBinding
import databinding.SectionRowBinding
import databinding.VideoGridBinding
import holder.BannerViewHolder
import holder.SectionRowViewHolder
import holder.TypesViewHolder
import holder.VideoCardViewHolder
import listener.HomeActionListener
import model.SectionData
import app.ui.search.SearchViewHolder
import app.ui.list.ItemClickListener
import slider.ItemBannerBinding
import tv.TvChannelViewHolder
import widgets.ItemTabChipBinding

/**
 * viewType is the row kind for the whole adapter, not for each position. When the adapter is built
 * directly through this constructor, items stays uninitialised until setData is called, and
 * getItemCount throws before then.
 */
class MultiTypeAdapter(
    private val viewType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the row kinds each secondary constructor passes. Any value not listed falls to the
     * tv channel branch in both create and bind.
     */
    private companion object {
        private const val TYPE_CATEGORY = 0
        private const val TYPE_BANNER = 1
        private const val TYPE_VIDEO = 2
        private const val TYPE_SECTION = 3
        private const val TYPE_TYPES = 4
        private const val TYPE_SEARCH = 5
    }

    // Context, activity or selected id, depending on the view type
    var payload: Any? = null
    /**
     * Elements are cast at bind time to the class the kind expects (CategoryType, BannerData,
     * Video, SectionData, Types, SearchData or TvType), so a mismatched list throws
     * ClassCastException when that row binds.
     */
    lateinit var items: List<Any>
    /**
     * Its real type depends on the kind: SliderListener for banners, HomeEventHandler for type
     * cards, and a function taking the row's item for video and search rows.
     */
    var itemListener: Any? = null
    // The same listener under the name ItemClickListener and the screens use.
    var listener: Any?
        get() = itemListener
        set(value) { itemListener = value }

    // Replaces the items and redraws the list.
    fun setData(list: List<Any>) {
        items = list
        // Every row is rebound with no diffing, so this suits swapping the whole list.
        notifyDataSetChanged()
    }

    /**
     * Another name for setData with the same effect.
     */
    fun updateData(list: List<Any>) = setData(list)

    // Banner Adapter
    constructor(
        context: Context,
        sliderModels: List<BannerData>,
        listener: SliderListener,
    ) : this(TYPE_BANNER) {
        payload = context
        items = sliderModels
        itemListener = listener
    }

    // Video Adapter
    constructor(
        context: Context,
        videos: List<Video>,
    ) : this(TYPE_VIDEO) {
        payload = context
        items = videos
    }

    /**
     * Search result list. payload holds the activity because binding reads the screen height from
     * its resources, and the list stays empty until setData.
     */
    constructor(
        activity: TypeVideoActivity,
    ) : this(TYPE_SEARCH) {
        payload = activity
        items = emptyList()
    }

    // Section Adapter
    constructor(
        context: Context,
    ) : this(TYPE_SECTION) {
        payload = context
        items = emptyList()
    }

    // Types Adapter
    constructor(
        context: Context,
        listener: HomeEventHandler,
    ) : this(TYPE_TYPES) {
        payload = context
        items = emptyList()
        itemListener = listener
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            TYPE_CATEGORY -> items.size
            // The banner count is effectively endless so the user can keep swiping in one
            // direction, and binding maps each position back with a modulo. With no slides the
            // count is 0, which also keeps that modulo from dividing by zero.
            TYPE_BANNER -> if (items.isEmpty()) 0 else Int.MAX_VALUE
            TYPE_VIDEO -> items.size
            TYPE_SECTION -> items.size
            TYPE_TYPES -> items.size
            TYPE_SEARCH -> items.size
            else -> items.size
        }
    }

    /**
     * RecyclerView's viewType argument is unused here, because this.viewType picks the layout, so
     * every holder in one adapter is of the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (this.viewType) {
            TYPE_CATEGORY -> CategoryViewHolder(ItemTabChipBinding.inflate(inflater, parent))
            TYPE_BANNER -> BannerViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
            TYPE_VIDEO -> VideoCardViewHolder(VideoGridBinding.inflate(inflater, parent, false))
            TYPE_SECTION -> SectionRowViewHolder(SectionRowBinding.inflate(inflater, parent, false))
            TYPE_TYPES -> TypesViewHolder(TypesCardBinding.inflate(inflater, parent, false))
            TYPE_SEARCH -> SearchViewHolder(SearchResultBinding.inflate(inflater, parent, false))
            else -> TvChannelViewHolder(ItemTabChipBinding.inflate(inflater, parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            TYPE_CATEGORY -> {
                val viewHolder = holder as CategoryViewHolder
                val type = items[position] as CategoryType
                with(viewHolder.binding) {
                    title.text = type.name
                    // For category chips, payload is the selected category id, and null means no
                    // chip shows its indicator.
                    val selectedId = payload as Long?
                    if (selectedId == null || type.id != selectedId) {
                        indicator.visibility = View.GONE
                    } else {
                        indicator.visibility = View.VISIBLE
                    }
                }
                viewHolder.itemView.setOnClickListener(ItemClickListener(4, this, type))
            }
            TYPE_VIDEO -> {
                val viewHolder = holder as VideoCardViewHolder
                val video = items[position] as Video
                with(viewHolder.binding) {
                    // The card is a fixed share of the screen: on a 1080 by 2400 pixel display it
                    // is 1080 × 0.4 = 432 wide and 2400 × 0.23 = 552 high, truncated by toInt.
                    val metrics = (payload as Context).resources.displayMetrics
                    val width = (metrics.widthPixels * 0.4).toInt()
                    val height = (metrics.heightPixels * 0.23).toInt()
                    container.layoutParams = ViewGroup.LayoutParams(width, height)
                    // The badge hides only when the string form of isPaid is exactly "0", and any
                    // other value shows it.
                    if (video.isPaid.toString() == "0") {
                        paidBadge.visibility = View.GONE
                    } else {
                        paidBadge.visibility = View.VISIBLE
                    }
                    // The overlay is shown again on every bind because a recycled holder may still
                    // have it hidden from an earlier load, and hideWhenLoaded clears it for this
                    // request.
                    overlay.visibility = View.VISIBLE
                    Glide
                        .with(viewHolder.itemView.context)
                        .load(video.image)
                        .listener(hideWhenLoaded(overlay))
                        .placeholder(2131231259)
                        .error(2131231259)
                        .into(poster)
                    // itemListener is cast to a function of Video at tap time, and when it is null
                    // the tap does nothing.
                    root.setOnClickListener {
                        @Suppress("UNCHECKED_CAST")
                        (itemListener as ((Video) -> Unit)?)?.invoke(video)
                    }
                }
            }
            TYPE_SECTION -> {
                val viewHolder = holder as SectionRowViewHolder
                val data = items[position] as SectionData
                with(viewHolder.binding) {
                    title.setText(data.name)
                    recyclerView.apply {
                        // A new layout manager and a new nested adapter are built on each bind, so
                        // a recycled row never keeps the previous section's videos.
                        layoutManager =
                            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                        adapter =
                            SectionAdapter(
                                payload as Context,
                                data.videos,
                            ).apply {
                                itemListener = (this@MultiTypeAdapter.itemListener as HomeActionListener?)
                                }
                    }
                }
            }
            TYPE_TYPES -> {
                val viewHolder = holder as TypesViewHolder
                val data = items[position] as Types
                with(viewHolder.binding) {
                    val metrics = (payload as Context).resources.displayMetrics
                    // On a 1080 × 2400 screen this gives 1080 × 0.465 = 502 by 2400 × 0.11 = 264
                    // pixels, which is about two cards across the screen.
                    val width = (metrics.widthPixels * 0.465).toInt()
                    val height = (metrics.heightPixels * 0.11).toInt()
                    root.layoutParams = ViewGroup.LayoutParams(width, height)
                    // Color.parseColor throws IllegalArgumentException when bgColor is not a
                    // colour string it can read, so each Types entry needs a valid value.
                    card.setCardBackgroundColor(Color.parseColor(data.bgColor))
                    title.text = data.name
                    progress.visibility = View.VISIBLE
                    image.loadShapeDrawable(4)
                    Glide
                        .with(viewHolder.itemView.context)
                        .load(data.imageUrl)
                        .listener(hideWhenLoaded(progress))
                        .placeholder(2131231259)
                        .error(2131231259)
                        .into(image)
                    // This cast is non-null, so a HomeEventHandler must be set before any type
                    // card is tapped.
                    root.setOnClickListener {
                        (itemListener as HomeEventHandler).invoke(data)
                    }
                }
            }
            TYPE_SEARCH -> {
                val viewHolder = holder as SearchViewHolder
                val video = items[position] as SearchData
                with(viewHolder.binding) {
                    // Result rows fill the width and take 18% of the screen height, which is 432
                    // pixels on a display 2400 pixels high.
                    val height = ((payload as TypeVideoActivity).resources.displayMetrics.heightPixels * 0.18).toInt()
                    container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    if (video.isPaid.toString() == "0") {
                        paidBadge.visibility = View.GONE
                    } else {
                        paidBadge.visibility = View.VISIBLE
                    }
                    overlay.visibility = View.VISIBLE
                    Glide
                        .with(viewHolder.itemView.context)
                        .load(video.image)
                        .listener(hideWhenLoaded(overlay))
                        .placeholder(2131231259)
                        .error(2131231259)
                        .into(poster)
                    root.setOnClickListener {
                        // This uses the same nullable cast as the video cards, here to a function
                        // of SearchData.
                        @Suppress("UNCHECKED_CAST")
                        (itemListener as ((SearchData) -> Unit)?)?.invoke(video)
                    }
                }
            }
            TYPE_BANNER -> {
                val viewHolder = holder as BannerViewHolder
                val context = payload as Context
                val height = context.resources.displayMetrics.heightPixels
                with(viewHolder.binding) {
                    // The existing layout params are changed in place and then assigned back,
                    // because going through the setter makes the view lay itself out again. The
                    // height is 0.67 of the screen, 1608 pixels on a display 2400 pixels high.
                    banner.layoutParams =
                        banner.layoutParams.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = (height * 0.67).toInt()
                        }
                    // The position wraps over the real slide list: with 3 slides, position 7 gives
                    // 7 % 3 = 1, which is the second slide.
                    val slide = items[position % items.size] as BannerData
                    title.apply {
                        // The title text is set even when hidden, and both the title and the
                        // button appear only for slides with isButton set.
                        visibility = if (slide.isButton) View.VISIBLE else View.GONE
                        text = slide.title
                    }
                    button.visibility = if (slide.isButton) View.VISIBLE else View.GONE
                    Glide
                        .with(context)
                        .load(slide.image)
                        .placeholder(2131231259)
                        .error(2131231259)
                        .into(poster)
                    (itemListener as SliderListener).bindSlide(slide, content, icon, footer)
                }
            }
            else -> {
                val viewHolder = holder as TvChannelViewHolder
                val type = items[position] as TvType
                with(viewHolder.binding) {
                    title.text = type.name
                    // For tv chips, payload is an Int id, unlike the Long that category chips use,
                    // so a stored Long would fail this cast.
                    val selectedId = payload as Int?
                    if (selectedId == null || type.id != selectedId) {
                        indicator.visibility = View.GONE
                    } else {
                        indicator.visibility = View.VISIBLE
                    }
                }
                // The tv type tap is ItemClickListener's last case (any kind it does not name).
                viewHolder.itemView.setOnClickListener(ItemClickListener(16, this, type))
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
                // Returning false lets Glide go on to put its error drawable into the target as
                // usual.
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
                // Returning false lets Glide set the loaded drawable on the target itself, so the
                // listener only hides the indicator.
                return false
            }
        }
}

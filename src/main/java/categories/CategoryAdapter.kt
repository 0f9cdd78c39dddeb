/*
 * Backs four kinds of list, and the constructor used picks one for good: home rows that each hold
 * a horizontal video list, selectable search chips, TV channel rows that show their channels as a
 * row or a grid, and player setting rows with a title, an optional subtitle and an optional icon.
 * getItemCount, onCreateViewHolder and onBindViewHolder all branch on the same fixed viewType, so
 * every holder one adapter creates belongs to its own mode. Callers fill that mode's list or
 * arrays after construction. Home and TV rows pass baseFragment to the nested adapters they build
 * on each bind.
 */
package categories

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.media3.common.Player
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.collections.CountryAdapter
import app.binding.ChannelCategoryBinding
import app.binding.HomeSectionBinding
import app.core.shared.SearchCategoryBinding
import app.home.adapter.MultiTypeAdapter
import app.ui.list.ItemClickListener
import androidx.media3.ui.PlayerControlView
import app.ui.player.TextImageViewHolder
import app.ui.search.CategoryTypeViewHolder
import app.ui.tvchannel.TvChannelCategoryViewHolder

import com.prilano.flix.R
import com.prilano.flix.features.category.domain.CategoryType
import com.prilano.flix.features.home.domain.response.HomeVideoCategory
import com.prilano.flix.features.home.presentation.ui.fragment.HomeEventHandler
import com.prilano.flix.features.search.presentation.ui.SearchActivity
import com.prilano.flix.features.tv_channel.domain.TvChannelCategory
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvItemClickHandler

/** Adapter shared by several lists; [viewType] selects which list it renders. */
class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Fixed by the constructor: 0 home, 1 search, 2 TV channels, 3 player settings. It is separate
     * from the viewType parameter RecyclerView passes to onCreateViewHolder, which is ignored.
     */
    val viewType: Int
    /**
     * Only the home constructor sets this, and mode 0 binding reads it with !! to build each
     * nested MultiTypeAdapter.
     */
    private var context: Context? = null
    /**
     * Search chips for mode 1; a null entry throws at bind time when its id is read.
     */
    var categories: List<CategoryType?>? = null
    /**
     * Ids of the selected chips; membership alone decides whether a chip is drawn as checked.
     */
    var checkedCategories: MutableSet<Long?>? = null
    /**
     * Only the search constructor sets this; mode 1 binding takes its colors and drawables from
     * it.
     */
    private var searchActivity: SearchActivity? = null

    /**
     * Row labels for mode 3; its length sets both the item count and the size of items.
     */
    private var titles: Array<String?>? = null
    /**
     * Subtitles in the same order as titles; a null entry hides that row's subtitle.
     */
    var items: Array<String?>? = null
    /**
     * Read at the same position as titles, so in mode 3 it must be non-null and at least as long
     * as titles; a null entry hides the row's image.
     */
    var icons: Array<Drawable?>? = null
    /**
     * Cast to HomeEventHandler, TvItemClickHandler or PlayerControlView depending on the mode. Only the
     * titled-row constructor sets it, so in the other modes it is null unless assigned later.
     */
    var baseFragment: Any? = null

    /**
     * What a row's own click (ItemClickListener kinds 6 and 14, "see all") reaches: the search
     * chips' selected ids in mode 1, else its own handler, apart from [baseFragment], which the
     * videos or channels inside the row call.
     */
    var listener: Any? = null
        get() = if (viewType == 1) checkedCategories else field

    /** Told the selected ids after a search chip is toggled. */
    var selectionListener: Any? = null

    /**
     * Rebinds just this position, so onBindViewHolder reads items, icons or checkedCategories
     * again for that row.
     */
    fun refreshItem(position: Int) = notifyItemChanged(position)

    /**
     * Rows for mode 0, one nested video list per entry.
     */
    var homeCategories: List<HomeVideoCategory?>? = null
    /**
     * Rows for mode 2, one nested channel list per entry.
     */
    var tvChannelCategories: List<TvChannelCategory?>? = null
    /**
     * In mode 2, exactly "All" gives each row a horizontal list; any other value, null included,
     * gives a three-column grid.
     */
    private var type: String? = null

    /**
     * Home mode: the list starts empty, so the count is 0 until homeCategories is assigned.
     */
    constructor(context: Context) {
        viewType = 0
        this.context = context
        this.homeCategories = emptyList()
    }

    /**
     * Search mode: the selection starts empty, so no chip is checked at first.
     */
    constructor(activity: SearchActivity) {
        viewType = 1
        this.searchActivity = activity
        this.categories = emptyList()
        this.checkedCategories = LinkedHashSet<Long?>()
    }

    /**
     * TV channel mode: stores the type that picks the nested layout.
     */
    constructor(context: Context?, type: String?) {
        viewType = 2
        this.type = type
        this.tvChannelCategories = emptyList()
    }

    /**
     * Player settings mode: every subtitle starts null, so none shows until items is filled.
     */
    constructor(fragment: PlayerControlView, titles: Array<String?>, icons: Array<Drawable?>?) {
        viewType = 3
        this.baseFragment = fragment
        this.titles = titles
        this.items = arrayOfNulls(titles.size)
        this.icons = icons
    }

    /**
     * Counts only the current mode's list, and the !! throws if a caller set that list to null.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> homeCategories!!.size
            1 -> categories!!.size
            2 -> tvChannelCategories!!.size
            else -> titles!!.size
        }
    }

    /**
     * Only mode 3 uses the position as the id; the other modes keep RecyclerView's default.
     */
    override fun getItemId(position: Int): Long {
        if (viewType != 3) {
            return super.getItemId(position)
        }
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                // A null entry here makes the !! on the next id lookup throw.
                val type: CategoryType? = categories?.get(position)

                val holder = holder as CategoryTypeViewHolder

                // This one flag sets text color, background, tick visibility and tick tint
                // together.
                val isChecked = checkedCategories!!.contains(type!!.id)

                val binding = holder.binding
                val imgTick = binding.imgTick
                binding.category.text = type.name
                imgTick.visibility = if (isChecked) View.VISIBLE else View.GONE
                binding.category.setTextColor(
                    searchActivity!!.getColor(
                        if (isChecked) R.color.white else R.color.black
                    )
                )
                binding.root.background = searchActivity!!.getDrawable(
                    if (isChecked) R.drawable.bg_blue_capsule else R.drawable.border_capsule
                )
                // The tint is cleared when unchecked because a recycled holder may still carry it
                // from a checked row.
                if (isChecked) imgTick.setColorFilter(
                    searchActivity!!.getColor(R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                else imgTick.clearColorFilter();
            }

            0 -> {
                // Home row: a title, a see-all click and a nested horizontal video list.
                val category: HomeVideoCategory? = homeCategories?.get(position)

                val baseHolder = holder as HomeCategoryViewHolder

                val binding = baseHolder.binding
                binding?.tvCategoryName?.text = category!!.name
                // The see-all click is sent as kind 6 with this adapter and the row's category.
                binding?.llSeeAll?.setOnClickListener(ItemClickListener( 6, this, category))
                // Every bind makes a new layout manager and nested adapter, so the nested list is
                // rebuilt each time the row is rebound.
                binding.rvVideos.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = MultiTypeAdapter(this.context!!, category!!.videos)
                // The cast throws ClassCastException if baseFragment holds some other type; null
                // passes through.
                adapter.listener = baseFragment as HomeEventHandler?
                binding.rvVideos.adapter = adapter
            }

            2 -> {
                val category: TvChannelCategory? = tvChannelCategories?.get(position)

                // TV row: a title, a see-all click and a nested list of channels.
                val baseHolder = holder as TvChannelCategoryViewHolder

                val binding = baseHolder.binding

                val tvTitle = binding.tvCategoryName
                val rvChannels = binding.rvChannels

                tvTitle.setText(category!!.name)
                // The see-all click is sent as kind 14 with this adapter and the row's category.
                binding.llSeeAll.setOnClickListener(ItemClickListener(14, this, category))

                // Both branches build the same CountryAdapter with the same target; only the
                // layout manager differs.
                if (type == "All") {
                    binding.rvChannels.layoutManager =
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    rvChannels.adapter =
                        CountryAdapter(category.channels).also {
                            it.target = baseFragment as TvItemClickHandler?
                        }
                } else {
                    binding.rvChannels.layoutManager =
                        GridLayoutManager(holder.itemView.context, 3)
                    rvChannels.adapter =
                        CountryAdapter(category.channels).also {
                            it.target = baseFragment as TvItemClickHandler?
                        }
                }
            }

            else -> {
                // Settings row: its visibility depends on the player's commands, then title,
                // subtitle and icon are bound.
                val holder = holder as TextImageViewHolder
                val itemView = holder.itemView

                // An unsupported row shrinks to 0×0 instead of being removed, so positions still
                // match indexes in titles, items and icons.
                if (isFeatureSupported(position)) {
                    itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }

                val title = holder.title
                val image = holder.image
                val subtitle = holder.subtitle

                title.text = titles!![position]
                val item = items!![position]
                // Visibility is set in both branches because a recycled holder may carry the
                // previous row's state.
                if (item == null) {
                    subtitle.visibility = View.GONE
                } else {
                    subtitle.visibility = View.VISIBLE
                    subtitle.text = item
                }

                val icon = icons!![position]

                // As with the subtitle, both branches set visibility so a reused holder shows no
                // stale image.
                if (icon == null) {
                    image.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    image.setImageDrawable(icon)
                }
            }

        }
    }

    /**
     * Branches on this.viewType, not the parameter, since the mode is fixed per adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            1 -> {
                val itemView: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)

                // Records which required child is missing. It starts as the tick and switches to
                // the label once the tick is found, so a missing label is the one named in the
                // error.
                var missingId = R.id.imgTick
                val imgTick = ViewBindings.findChildViewById<ImageView?>(itemView, R.id.imgTick)
                if (imgTick != null) {
                    missingId = R.id.category
                    val category =
                        ViewBindings.findChildViewById<TextView?>(itemView, R.id.category)
                    if (category != null) {
                        // The binding is built by hand from the row root, the tick and the label;
                        // the root is passed twice.
                        val binding = SearchCategoryBinding(
                            itemView as LinearLayout, imgTick, itemView, category, 9
                        )
                        return CategoryTypeViewHolder(this, binding)
                    }
                }
                // Reached only when the tick or the label is missing; the resource name makes the
                // error readable.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                // Inflated into parent without attaching, as RecyclerView requires.
                val binding = HomeSectionBinding.inflate(inflater, parent, false)
                return HomeCategoryViewHolder(binding)
            }

            2 -> {
                val inflater = LayoutInflater.from(parent.context)
                // Inflated into parent without attaching, as for home rows.
                val binding = ChannelCategoryBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                return TvChannelCategoryViewHolder(binding)
            }

            else -> {
                // Requires baseFragment to be a PlayerControlView attached to a context. Otherwise the
                // !! below throws.
                val fragment: PlayerControlView? = this.baseFragment as PlayerControlView?
                val context = fragment!!.context
                // Inflates with the player view's context, while parent still supplies layout
                // params and the view stays unattached.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_setting, parent, false)
                return TextImageViewHolder(fragment, view)
            }
        }
    }

    // Without a player no row is shown; rows 0 and 1 also need their player commands.
    fun isFeatureSupported(position: Int): Boolean {
        // The !! throws if baseFragment is null, so this is only valid in mode 3.
        val fragment = baseFragment as PlayerControlView?
        val player = fragment!!.player ?: return false
        // Position 0 needs speed and pitch control, position 1 needs both track commands, and any
        // later position is shown whenever a player exists; for example, a player without
        // COMMAND_GET_TRACKS collapses row 1.
        return when (position) {
            0 -> player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)
            1 -> player.isCommandAvailable(Player.COMMAND_GET_TRACKS) && fragment.player!!.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)
            else -> true
        }
    }

}

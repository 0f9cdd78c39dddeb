/*
 * Handles clicks for many lists and screens, choosing the action by kind. Target is usually an
 * adapter or host, and value is the item bound to the clicked row. Most branches read a callback
 * from the adapter when the click happens and pass it the item; a null callback ignores the click.
 * Kind 4 and the fallback branch instead save the choice to shared preferences, set the adapter's
 * payload to the item id, redraw the list and reload data through a view model. Kind 13 toggles an
 * id in a selection set.
 */
package app.ui.list

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.database.PlaylistEntity
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.SectionAdapter
import app.navigation.NavigationItem
import app.net.ActivityTransitionHelper
import categories.CategoryAdapter
import app.collections.CountryAdapter
import app.net.DialogClickTarget
import countrypicker.CountryPickerDialog
import app.ui.search.GlobalSearchAdapter
import app.ui.search.CategoryTypeViewHolder
import com.prilano.flix.R
import com.prilano.flix.features.audio.domain.RadioItem
import com.prilano.flix.features.audio.presentation.ui.activity.MusicActivity
import com.prilano.flix.features.audio.presentation.ui.activity.RadioActivityCallback
import com.prilano.flix.features.auth.domain.Country
import com.prilano.flix.features.category.domain.CategoryType
import com.prilano.flix.features.category.presentation.ui.fragment.CategoryFragment
import com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
import com.prilano.flix.features.home.domain.response.HomeVideoCategory
import com.prilano.flix.features.home.domain.response.Types
import com.prilano.flix.features.home.domain.response.Video
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoResultHandler
import com.prilano.flix.features.home.presentation.ui.fragment.HomeEventHandler
import com.prilano.flix.features.search.domain.GlobalSearchItem
import com.prilano.flix.features.search.domain.SearchData
import com.prilano.flix.features.search.presentation.ui.SearchActivityCallback
import com.prilano.flix.features.tv_channel.domain.TvChannel
import com.prilano.flix.features.tv_channel.domain.TvChannelCategory
import com.prilano.flix.features.tv_channel.domain.TvType
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvChannelFragment
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvItemClickHandler
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel
import app.core.ComponentState
import androidx.media3.common.MediaMetadata

public class ItemClickListener : View.OnClickListener {
    /**
     * Picks the branch in onClick. Any kind not listed falls to the tv type branch, so target and
     * value must then be a MultiTypeAdapter and a TvType, or the casts throw.
     */
    @JvmField
    public val kind: Int
    @JvmField
    public val target: Any?
    @JvmField
    public val value: Any?

    public constructor(kind: Int, target: Any?, value: Any?) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    override fun onClick(view: View?) {
        when (kind) {
            15 -> {
                val adapter = target as CountryAdapter
                val channel = value as TvChannel
                // The callback is read from the adapter on each click, so a callback set on the
                // adapter after this listener was built still takes effect.
                val callback = adapter.target as TvItemClickHandler?
                callback?.invoke(channel)
            }

            11 -> {
                val adapter = target as MultiTypeAdapter
                val data = value as SearchData
                val callback = adapter.listener as TypeVideoResultHandler?
                callback?.invoke(data)
            }

            7 -> {
                val adapter = target as MultiTypeAdapter
                val video = value as Video
                val listener = adapter.listener as HomeEventHandler?
                listener?.invoke(video)
            }

            9 -> {
                val adapter = target as MultiTypeAdapter
                val types = value as Types
                // This cast is not nullable, unlike kind 7, so a null listener throws here instead
                // of the click being ignored.
                val listener = adapter.listener as HomeEventHandler
                listener.invoke(types)
            }

            6 -> {
                val adapter = target as CategoryAdapter
                val category = value as HomeVideoCategory
                val listener = adapter.listener as HomeEventHandler?
                listener?.invoke(category)
            }

            14 -> {
                val adapter = target as CategoryAdapter
                val category = value as TvChannelCategory
                val listener = adapter.listener as TvItemClickHandler?
                listener?.invoke(category)
            }

            10 -> {
                val adapter = target as ComponentState
                val item = value as NavigationItem
                adapter.selectItem(item)
            }

            0 -> {
                val radioAdapter = target as RadioAdapter
                val radioItem = value as RadioItem

                val callback = radioAdapter.onItemClick
                callback?.invoke(radioItem)
            }

            // Kind 1 does the same as kind 0: the radio adapter's onItemClick, if set, gets the
            // item.
            1 -> {
                val radioAdapter = target as RadioAdapter
                val radioItem = value as RadioItem

                val callback = radioAdapter.onItemClick
                callback?.invoke(radioItem)
            }

            2 -> {
                val adapter = target as CountryAdapter
                val country = value as Country
                // The dialog is reached through the adapter's target. The toast uses the dialog's
                // context and shows the country's name.
                val clickTarget = adapter.target as DialogClickTarget
                val dialog = clickTarget.dialog as CountryPickerDialog
                Toast.makeText(dialog.getToastContext(), "Clicked on ${country.name}", Toast.LENGTH_SHORT).show()
            }

            8 -> {
                val adapter = target as CountryAdapter
                val playlist = value as PlaylistEntity
                // The adapter's target must be a function that takes a PlaylistEntity. The cast is
                // unchecked, so a function of another type fails only when it is invoked.
                val callback = adapter.target as (PlaylistEntity) -> Unit
                callback.invoke(playlist)
            }

            4 -> {
                val adapter = target as MultiTypeAdapter
                val item = value as CategoryType
                val fragment = adapter.listener as CategoryFragment?
                if (fragment != null) {
                    // The type id and slug are written together and saved with apply, so other
                    // screens can read the last chosen type.
                    val editor = fragment.getSharedPref().edit()
                    editor.putLong("selected_type_id", item.id)
                    editor.putString("selected_type_slug", item.slug)
                    editor.apply()
                    val typeAdapter = fragment.categoryTypeAdapter
                    typeAdapter.payload = item.id
                    // Every row rebinds, so each row is compared against the new payload id and
                    // not just the clicked one.
                    typeAdapter.notifyDataSetChanged()
                    val categoryViewModel = fragment.categoryVideosViewModel.value
                    // Categories reload for the chosen type's slug, always in descending order.
                    categoryViewModel.loadFilteredCategories(
                        type = item.slug,
                        orderBy =  "DESC"
                    )
                }
            }

            12 -> {
                val adapter = target as GlobalSearchAdapter
                val item = value as GlobalSearchItem
                val listener = adapter.clickListener
                listener?.invoke(item)
            }

            13 -> {
                val viewHolder = target as CategoryTypeViewHolder
                val adapter = value as CategoryAdapter

                val position = viewHolder.getPosition()
                // -1: the holder is not bound to a position
                if (position == -1) return

                // The adapter position indexes straight into the adapter's categories list, so
                // that list must stay in step with the rows shown.
                val category = (adapter.categories as List<*>)[position] as CategoryType
                val categoryId = category.id

                val selected = adapter.listener as LinkedHashSet<Long>
                // The set is toggled: with {3, 5} selected, clicking id 5 leaves {3}, and clicking
                // id 7 gives {3, 7}. LinkedHashSet keeps the ids in the order they were added.
                if (selected.contains(categoryId)) {
                    selected.remove(categoryId)
                } else {
                    selected.add(categoryId)
                }

                // Only the clicked row is refreshed. The callback then gets the whole current
                // selection, not just the id that changed.
                adapter.refreshItem(position)
                val onSelectionChanged = adapter.selectionListener as SearchActivityCallback?
                onSelectionChanged?.invoke(selected)
            }

            5 -> {
                val adapter = target as SectionAdapter
                val item = value as app.video.model.Video
                val listener = adapter.itemListener
                listener?.invoke(item)
            }

            3 -> {
                val act = target as MainActivity
                val item = value as MediaMetadata

                val intent = Intent(act, MusicActivity::class.java).apply {
                    putExtra("name", item.title)
                    // A null artworkUri is written into the template as the text "null", not left
                    // out.
                    putExtra("image", "${item.artworkUri}")
                }

                val options = ActivityTransitionHelper.makeOptions(act).options as ActivityOptions

                // The transition options come from the helper and are cast to ActivityOptions. The
                // zoom animations are set right after startActivity so they apply to this launch.
                act.startActivity(intent, options.toBundle())
                act.overridePendingTransition(
                    R.anim.animate_zoom_in_enter,
                    R.anim.animate_zoom_out_exit
                )
            }

            else -> {
                val adapter = target as MultiTypeAdapter
                val item = value as TvType
                val fragment = adapter.listener as TvChannelFragment?
                if (fragment != null) {
                    val editor = fragment.getPrefs().edit()

                    // Inside this scope block, the bare apply() is the editor's own save method,
                    // not the scope function, so the id, slug and name are saved together.
                    editor.apply {
                        putInt("selected_category_id", item.id)
                        putString("selected_category_slug", item.slug)
                        putString("selected_category", item.name)
                        apply()
                    }

                    val channelAdapter = fragment.adapter
                    // The tv type list reads its payload as the Int id.
                    channelAdapter.payload = item.id
                    channelAdapter.notifyDataSetChanged()

                    val viewModel = fragment.categoryViewModel as TvChannelCategoryViewModel
                    viewModel.loadChannels(item.slug)

                    // The title is set to the tv type's name after its channels start loading.
                    fragment.updateTitle(item.name)
                }
            }
        }
    }


}

/*
 * Builds the search screen from an inflated layout, checking each required child view and throwing
 * NullPointerException with the missing resource name before anything is wired. Only when every
 * lookup succeeds are the views wrapped in SearchActivityBinding and wired up. The type chips come
 * from CategoryViewModel in a horizontal list, and paged results go through GlobalSearchAdapter in
 * a vertical list with load state rows. Text changes are handed to a SearchQueryWatcher and
 * pull-to-refresh to a RefreshListener. Each search runs in its own lifecycleScope coroutine
 * started by performSearch. Injection setup runs in a set order: an init listener, then
 * injectOnCreate at the start of onCreate, then releaseResources from onDestroy, which clears the
 * saved state holder.
 */
package com.prilano.flix.features.search.presentation.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import categories.CategoryAdapter
import clicks.ClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.audio.presentation.ui.activity.ComponentInjector
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryViewModel
import com.prilano.flix.features.profile.presentation.ui.activity.RefreshListener
import com.prilano.flix.features.search.viewmodel.SearchViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.datastore.core.StateCollector
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import components.ComponentManagerProvider
import emptystate.LayoutEmptyStateBinding
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import listeners.TypeChipSpacingDecoration
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.support.AuthPrefs
import app.ui.search.GlobalSearchAdapter
import results.SearchLoadStateAdapter
import searchbinding.SearchActivityBinding
import shimmerlayout.LayoutShimmerBinding

/**
 * Implements ComponentManagerProvider by handing generatedComponent to the lazily built
 * ActivityComponentManager below.
 */
class SearchActivity : AppCompatActivity(), ComponentManagerProvider {

    /**
     * Created on first access through the factory returned by the defaultViewModelProviderFactory
     * override, so it shares the activity's injection setup.
     */
    val searchViewModel by viewModels<SearchViewModel>()
    /**
     * Built the same way as searchViewModel; onCreate calls loadCategories on it right after
     * starting the collector for the type chips.
     */
    val categoryViewModel by viewModels<CategoryViewModel>()
    /**
     * Assigned in onCreate only after every required view was found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchActivityBinding
    /**
     * lateinit, so reading it or tokenManager before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authPrefs: AuthPrefs
    /**
     * Holds no value of its own and returns whatever authPrefs holds at the moment of reading.
     */
    val tokenManager: AuthPrefs get() = authPrefs
    /**
     * Built in onCreate with GlobalSearchAdapter.DIFF_CALLBACK, which compares old and new items
     * so only changed rows rebind; it also gets the click and load state listeners.
     */
    lateinit var searchAdapter: GlobalSearchAdapter
    /**
     * Feeds the horizontal type chip list; its selectionListener reports chip picks back to this
     * activity.
     */
    lateinit var searchTypeAdapter: CategoryAdapter
    // The one watcher on the query; choosing types swaps it for one with the new ids.
    internal var queryWatcher: SearchQueryWatcher? = null

    /**
     * injectOnCreate must come first, because it makes the super.onCreate call that any view setup
     * relies on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated with no parent and attachToRoot false, so the tree stays detached until
        // setContentView(root) below.
        val root = layoutInflater.inflate(2131558441, null, false)
        // Each required view is searched among root's children; a miss throws with the text
        // "Missing required view with ID: " followed by the entry name from getResourceName.
        val shimmerLayoutView = ViewBindings.findChildViewById<View>(root, R.id.shimmerLayout) as View?
        if (shimmerLayoutView == null) {
            // getResourceName returns the full package:type/entry form of the id, so the message
            // names the exact view that is absent.
            val resourceName = root.resources.getResourceName(R.id.shimmerLayout)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // Binds the included shimmer layout so its own child views are looked up as well.
        LayoutShimmerBinding.bind(shimmerLayoutView)
        val countryLayout = ViewBindings.findChildViewById<View>(root, R.id.countryLayout) as LinearLayout?
        if (countryLayout == null) {
            val resourceName = root.resources.getResourceName(R.id.countryLayout)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val filterIcon = ViewBindings.findChildViewById<View>(root, R.id.filterIcon) as ImageView?
        if (filterIcon == null) {
            val resourceName = root.resources.getResourceName(R.id.filterIcon)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val movingIcon = ViewBindings.findChildViewById<View>(root, R.id.movingIcon) as ImageView?
        if (movingIcon == null) {
            val resourceName = root.resources.getResourceName(R.id.movingIcon)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val searchIcon = ViewBindings.findChildViewById<View>(root, R.id.searchIcon) as ImageView?
        if (searchIcon == null) {
            val resourceName = root.resources.getResourceName(R.id.searchIcon)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val btnLayout = ViewBindings.findChildViewById<View>(root, R.id.btnLayout) as LinearLayout?
        if (btnLayout == null) {
            val resourceName = root.resources.getResourceName(R.id.btnLayout)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // From here each found view opens the next nested check, and the matching else branch at
        // the bottom throws for that id.
        val countryNameLayout = ViewBindings.findChildViewById<View>(root, R.id.countryNameLayout) as LinearLayout?
        if (countryNameLayout != null) {
            val buttonContainer = ViewBindings.findChildViewById<View>(root, R.id.buttonContainer) as LinearLayout?
            if (buttonContainer != null) {
                // Casts root directly, so a layout whose root is not a ConstraintLayout throws
                // ClassCastException here.
                val rootLayout = root as ConstraintLayout
                val emptyStateView = ViewBindings.findChildViewById<View>(root, R.id.emptyStateLayout) as View?
                if (emptyStateView != null) {
                    // The empty-state view is an included layout, so it is bound to its own
                    // binding class before being passed on.
                    val emptyStateBinding = LayoutEmptyStateBinding.bind(emptyStateView)
                    val searchResultsRecyclerView = ViewBindings.findChildViewById<View>(root, R.id.searchResultsRecyclerView) as RecyclerView?
                    if (searchResultsRecyclerView != null) {
                        val searchInput = ViewBindings.findChildViewById<View>(root, R.id.searchInput) as EditText?
                        if (searchInput != null) {
                            val shimmerViewContainer = ViewBindings.findChildViewById<View>(root, R.id.shimmerViewContainer) as ShimmerFrameLayout?
                            if (shimmerViewContainer != null) {
                                val swipeRefresh = ViewBindings.findChildViewById<View>(root, R.id.swipeRefresh) as SwipeRefreshLayout?
                                if (swipeRefresh != null) {
                                    val titleLabel = ViewBindings.findChildViewById<View>(root, R.id.titleLabel) as TextView?
                                    if (titleLabel != null) {
                                        val typeList = ViewBindings.findChildViewById<View>(root, R.id.typeList) as RecyclerView?
                                        if (typeList != null) {
                                            val view1 = ViewBindings.findChildViewById<View>(root, R.id.view1) as View?
                                            if (view1 != null) {
                                                // Reached only when every nested lookup succeeded;
                                                // the arguments are positional, so their order must
                                                // match the SearchActivityBinding constructor.
                                                val searchBinding = SearchActivityBinding(
                                                    rootLayout, searchIcon, emptyStateBinding, searchResultsRecyclerView, searchInput, shimmerViewContainer, swipeRefresh,
                                                    typeList, view1
                                                )
                                                // Stored before setContentView so that all the
                                                // wiring below can go through binding.
                                                binding = searchBinding
                                                setContentView(root)
                                                // topBar is looked up through the window after
                                                // setContentView, when root is part of the window's
                                                // hierarchy.
                                                ViewCompat.setOnApplyWindowInsetsListener(
                                                    findViewById<View>(R.id.topBar),
                                                    InsetsAndLogListener(24)
                                                )
                                                // False asks for light status bar icons, which suit
                                                // a dark background behind the edge-to-edge bar.
                                                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
                                                // Registered with this activity as the
                                                // LifecycleOwner, so the dispatcher drops the
                                                // callback when the activity is destroyed.
                                                onBackPressedDispatcher.addCallback(
                                                    this@SearchActivity,
                                                    BackPressCallback(this@SearchActivity, 16)
                                                )
                                                // Sets the enter and exit animations used for the
                                                // transition that is currently showing this
                                                // activity.
                                                overridePendingTransition(
                                                    2130771996,
                                                    2130772022
                                                )
                                                // The back button and the BackPressCallback above
                                                // are separate listeners, each built with this
                                                // activity.
                                                binding.backButton.setOnClickListener(
                                                    ClickListener(
                                                        8,
                                                        this@SearchActivity
                                                    )
                                                )
                                                // Initialize category adapter
                                                searchTypeAdapter =
                                                    CategoryAdapter(this@SearchActivity)
                                                // The type list scrolls horizontally; picking a
                                                // type goes through callback variant 2.
                                                searchTypeAdapter.selectionListener =
                                                    SearchActivityCallback(this@SearchActivity, 2)
                                                // Lays the type chips out in a row from left to
                                                // right, without reversing their order.
                                                binding.typeList.setLayoutManager(
                                                    LinearLayoutManager(
                                                        this@SearchActivity, LinearLayoutManager.HORIZONTAL, false
                                                    )
                                                )
                                                binding.typeList.setAdapter(searchTypeAdapter)
                                                // Fixed size lets RecyclerView skip a full relayout
                                                // when adapter contents change, since the list's own
                                                // size does not depend on them.
                                                binding.typeList.setHasFixedSize(true)
                                                // lifecycleScope dispatches on
                                                // Dispatchers.Main.immediate, so the collector
                                                // starts at once and runs to its first suspension
                                                // before loadCategories is called; it is cancelled
                                                // on destroy.
                                                lifecycleScope.launch { CategoryLifecycleCoroutine(this@SearchActivity).run() }
                                                categoryViewModel.loadCategories()
                                                // Adds spacing between chips; the decoration is
                                                // attached to this fresh RecyclerView once per
                                                // onCreate.
                                                binding.typeList.addItemDecoration(
                                                    TypeChipSpacingDecoration(
                                                        1,
                                                        this@SearchActivity
                                                    )
                                                )

                                                // Initialize search adapter
                                                searchAdapter = GlobalSearchAdapter(GlobalSearchAdapter.DIFF_CALLBACK)
                                                // Results scroll vertically, with
                                                // load state rows shown above and below the paged
                                                // items.
                                                binding.resultsList.setLayoutManager(
                                                    LinearLayoutManager(
                                                        this@SearchActivity, LinearLayoutManager.VERTICAL, false
                                                    )
                                                )
                                                // As with the type list, a fixed size avoids a
                                                // relayout of the RecyclerView on every page of
                                                // results that arrives.
                                                binding.resultsList.setHasFixedSize(true)
                                                // withLoadStateHeaderAndFooter returns a
                                                // ConcatAdapter whose header follows the prepend
                                                // load state and footer the append state, so the
                                                // list's adapter is that wrapper, not searchAdapter
                                                // itself.
                                                binding.resultsList.setAdapter(
                                                    searchAdapter.withLoadStateHeaderAndFooter(
                                                        SearchLoadStateAdapter(),
                                                        SearchLoadStateAdapter()
                                                    )
                                                )

                                                // Set listeners for search adapter
                                                searchAdapter.clickListener = SearchActivityCallback(this@SearchActivity, 0)
                                                // Called with CombinedLoadStates on every change of
                                                // refresh, prepend or append state, including the
                                                // first load started by the empty search below.
                                                searchAdapter.addLoadStateListener(SearchActivityCallback(this@SearchActivity, 1))

                                                // Perform initial search
                                                performSearch("", "")

                                                // Setup swipe refresh
                                                binding.swipeRefresh.setOnRefreshListener(RefreshListener(2, this@SearchActivity))
                                                // The refresh spinner cycles through these four
                                                // colors in order while refreshing.
                                                binding.swipeRefresh.setColorSchemeColors(
                                                    getColor(2131099703),
                                                    getColor(2131099704),
                                                    getColor(2131099705),
                                                    getColor(2131099706)
                                                )
                                                // Setup search input
                                                queryWatcher = SearchQueryWatcher(this@SearchActivity, "")
                                                // Kept in queryWatcher because
                                                // removeTextChangedListener only removes the exact
                                                // instance that was added.
                                                binding.searchInput.addTextChangedListener(queryWatcher)
                                            } else {
                                                // These else branches unwind the nesting from the
                                                // inside out, each throwing for the one view whose
                                                // lookup failed at that level.
                                                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view1)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.typeList)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.titleLabel)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.swipeRefresh)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.shimmerViewContainer)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.searchInput)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.searchResultsRecyclerView)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.emptyStateLayout)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.buttonContainer)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.countryNameLayout)))
        }
    }

    /**
     * Each call starts a separate coroutine; nothing here cancels an earlier one, and all of them
     * end when lifecycleScope is cancelled on destroy.
     */
    fun performSearch(searchTerm: String, searchType: String) {
        lifecycleScope.launch { SearchFlowLifecycleCoroutine(this@SearchActivity, searchTerm, searchType).run() }
    }
    /**
     * Calls super.onDestroy through releaseResources.
     */
    override fun onDestroy() {
        releaseResources()
    }

    // The search chips' type list results, drawn by StateCollector's code 9.
    suspend fun handleState(result: Any?) = StateCollector(9, this).emit(result)


    /**
     * Set in injectOnCreate only when the application is a ComponentManagerProvider; otherwise it
     * stays null and releaseResources skips clearing it.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    /**
     * Monitor used only by getComponentManager so that at most one manager is ever created.
     */
    val lock = Any()

    @JvmField var injected = false

    /**
     * getComponentManager always assigns a manager before it returns, so the !! here cannot throw.
     */
    override fun generatedComponent(): Any {
        return getComponentManager()!!.generatedComponent()
    }

    /**
     * Wraps the superclass factory, and both viewModels delegates above resolve their ViewModels
     * through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
        }

    /**
     * Double-checked locking: the outer check avoids locking once a manager exists, and the inner
     * check stops two threads that both saw null from creating two managers.
     */
    fun getComponentManager(): ActivityComponentManager? {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager
    }

    /**
     * ComponentActivity dispatches context availability inside its onCreate, so this listener
     * fires during the super.onCreate call in injectOnCreate, before any view work.
     */
    init { addOnContextAvailableListener(ComponentInjector(this, 11)) }

    /**
     * Must run at the very start of onCreate, since it performs the super.onCreate call and sets
     * up savedStateHandleHolder before the ViewModels are first used.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only an application that provides components gets a holder from the manager; otherwise
        // savedStateHandleHolder stays null.
        if (getApplication() is ComponentManagerProvider) {
            val manager = getComponentManager()
            val result = manager!!.savedStateHandleHolder
            savedStateHandleHolder = result

            if (result!!.isInvalid) {
                // Creation extras are attached only while the holder has no saved state handle yet.
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Runs super.onDestroy first and only then clears the holder, so its saved state handle data
     * is dropped once the activity is destroyed.
     */
    fun releaseResources() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            val holder = savedStateHandleHolder
            holder!!.clear()
        }
    }
}

/*
 * Home screen fragment that builds the banner carousel, the two-column type grid, the category
 * list, swipe-to-refresh, the unseen-notification listener and the toolbar actions. onAttach reads
 * the session from the Hilt component before onViewCreated uses it in the Firestore query.
 * onViewCreated starts the view model collections and observers and schedules the auto-scroll
 * runnable on a main-looper Handler. onResume posts that runnable again and onPause removes it.
 * onDestroyView clears the handler, drops the binding and removes the snapshot listener, so view
 * access through _binding is only valid between onCreateView and onDestroyView.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.adapter.MultiTypeAdapter
import app.support.AuthPrefs
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.category.presentation.ui.fragment.FragmentSnapshotListener
import com.prilano.flix.features.home.presentation.viewmodel.ContentCollector
import com.prilano.flix.features.home.presentation.viewmodel.HomeItemsViewModel
import com.prilano.flix.features.home.presentation.viewmodel.HomeViewModel
import com.prilano.flix.features.home.presentation.viewmodel.HomeTypesViewModel
import com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.FragmentComponent
import databinding.FragmentHomeBinding
import homecategory.HomeCategoryAdapter
import homesection.HomeTypeAdapter
import java.util.ArrayList
import kotlinx.coroutines.launch
import app.net.ActivityTransitionHelper

@AndroidEntryPoint
class HomeFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Obtained when the fragment object is constructed, before any lifecycle callback runs.
     */
    @JvmField
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Set in onViewCreated and removed in onDestroyView, so snapshots stop once the view is gone.
     */
    var notificationRegistration: ListenerRegistration? = null

    /**
     * Set to true in onResume and to false in onPause.
     */
    private var isResumed = true

    /**
     * Each viewModels delegate is scoped to this fragment and built through the overridden
     * defaultViewModelProviderFactory.
     */
    private val bannerViewModel by viewModels<HomeViewModel>()
    val typesViewModel by viewModels<HomeTypesViewModel>()
    val sectionViewModel by viewModels<HomeItemsViewModel>()
    val viewModel by viewModels<RefreshViewModel>()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var typeAdapter: HomeTypeAdapter
    private lateinit var secondaryAdapter: HomeTypeAdapter
    /**
     * lateinit like the adapter, and first assigned in onViewCreated, which runs before the first
     * onResume that posts to it.
     */
    lateinit var scrollHandler: Handler
    lateinit var scrollRunnable: ScrollRunnable
    private var pageIndex = 0
    private var pageCount = 0
    lateinit var homeCategoryAdapter: HomeCategoryAdapter

    // Hero banner carousel: its adapter, slide count, start position, dots and current page.
    var bannerAdapter: MultiTypeAdapter? = null
    var bannerCount = 0
    var bannerScrollPosition = 0
    var currentPage = 0
    var autoScroll = true
    val bannerIndicators: MutableList<ImageView> = ArrayList()
    /**
     * Read-only view of bannerIndicators, so callers see the same list without being able to add
     * to it.
     */
    val indicators: List<ImageView> get() = bannerIndicators
    val indicatorCount: Int get() = bannerCount

    // The header gets its background once the page is scrolled.
    var scrolled = false
    /**
     * The drawable loads on the first read, which needs an attached context; the !! throws if the
     * drawable cannot be loaded.
     */
    val scrollBackground: Lazy<Drawable> = lazy { requireContext().getDrawable(R.drawable.bg_solid)!! }

    lateinit var sessionManager: AuthPrefs
    private var isFirstLaunch: Boolean = false

    @JvmField
    var binding: FragmentHomeBinding? = null
    /**
     * Non-null accessor that throws a NullPointerException between onDestroyView and the next
     * onCreateView.
     */
    private val _binding get() = binding!!

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    fun getSession(): AuthPrefs = sessionManager

    /**
     * The component manager is created at most once: the second null check inside the lock stops
     * two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(this) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory with Hilt's fragment factory, so the viewModels delegates above
     * get injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Runs before onViewCreated, so sessionManager is set before the notification query reads
     * getNumber().
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The session comes from the app component, as the screens' injectors hand it out.
        sessionManager = (generatedComponent() as FragmentComponent).singletonComponent.authPrefsProvider.get() as AuthPrefs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs in the view model's own scope, not the view lifecycle, so it continues after
        // the view is destroyed.
        typesViewModel.viewModelScope.launch(block = ContentCollector(typesViewModel, "0", null))

        // Setup main adapter
        typeAdapter = HomeTypeAdapter(requireContext(), HomeEventHandler(this, 2))
        _binding.typeRecyclerView.apply {
            setHasFixedSize(true)
            // A two-column vertical staggered grid; GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets
            // items shift between columns to close gaps left by uneven heights.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = typeAdapter
            // A null animator turns off item change animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll step recomputes which indicator is highlighted.
                    updateIndicators()
                }
            })
        }

        // Both collections run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and never touch a null binding.
        viewLifecycleOwner.lifecycleScope.launch { ObserveLifecycleCoroutine(this@HomeFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { sectionViewModel.state.collect(StateCollector(this@HomeFragment, 1)) }

        // Observed with the view as lifecycle owner, so the observer goes with this view and the
        // handler never runs while binding is null.
        bannerViewModel.refreshTopTrendingContent("", "0", "DESC", 1, 100, "")
            .observe(viewLifecycleOwner) { result ->
                HomeEventHandler(this, 0).invoke(result)
            }

        // The handler uses the main looper, so ScrollRunnable runs on the UI thread; the first run
        // comes 12000 ms, or 12 seconds, after the view is created.
        scrollHandler = Handler(Looper.getMainLooper())
        scrollRunnable = ScrollRunnable(0, this)
        scrollHandler.postDelayed(scrollRunnable, 12000)

        _binding.scrollView.setOnScrollChangeListener(HomeScrollListener(this))

        homeCategoryAdapter = HomeCategoryAdapter(requireContext())
        homeCategoryAdapter.baseFragment = HomeEventHandler(this, 1)
        // "See all" on a section reaches HomeEventHandler's last case.
        homeCategoryAdapter.listener = HomeEventHandler(this, 3)

        _binding.categoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = homeCategoryAdapter
            setHasFixedSize(true)
        }

        // Results arrive through the sectionViewModel.state collection started above.
        sectionViewModel.fetchItems()

        _binding.swipeRefreshLayout.setOnRefreshListener(UnseenNotificationListener(this))
        // The refresh spinner cycles through these four colours.
        _binding.swipeRefreshLayout.setColorSchemeColors(
            requireContext().getColor(R.color.grey_120),
            requireContext().getColor(R.color.grey_130),
            requireContext().getColor(R.color.stroke_color),
            requireContext().getColor(R.color.clr_primary)
        )
        // Live listener on this user's unseen notifications; it is removed in onDestroyView.
        notificationRegistration = firestore.collection("notifications")
            .whereEqualTo("user_id", sessionManager.getNumber())
            .whereEqualTo("viewType", "unseen")
            .addSnapshotListener(FragmentSnapshotListener(1, this))

        _binding.toolbarTitle.setOnClickListener(HomeActionClickListener(this, 0))
        _binding.toolbarIcon.setOnClickListener(HomeActionClickListener(this, 1))
        _binding.actionIcon.setOnClickListener(HomeActionClickListener(this, 2))
    }


    /**
     * Opens the login screen.
     */
    fun showLogin() {
        // Both launch methods call requireContext(), which throws if the fragment is not attached.
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.putExtra("ACTIVITY_BACK", "home")
        val transition = ActivityTransitionHelper.create(requireContext())
        // The transition's c must be an ActivityOptions; any other type makes this cast throw
        // ClassCastException.
        requireContext().startActivity(intent, (transition.c as ActivityOptions).toBundle())
    }

    /**
     * Opens NotificationActivity with the same back extra and transition bundle as showLogin.
     */
    fun showContent() {
        requireContext().startActivity(Intent(requireContext(), NotificationActivity::class.java).apply {
            putExtra("ACTIVITY_BACK", "home")
        }, (ActivityTransitionHelper.create(requireContext()).c as ActivityOptions).toBundle())
    }

    /**
     * Restarts the delayed auto-scroll when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        autoScroll = true
        // onPause removed the runnable, so posting it here restarts the auto-scroll after a pause.
        scrollHandler.postDelayed(scrollRunnable, 12000)
    }

    /**
     * Stops the delayed auto-scroll while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        scrollHandler.removeCallbacks(scrollRunnable)
    }

    /**
     * Clears resources when fragment view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message on this handler; this happens
        // before binding is cleared, so no queued scroll can run against a destroyed view.
        scrollHandler.removeCallbacksAndMessages(null)
        binding = null
        notificationRegistration?.remove()
    }

    /**
     * Converts dp value to pixels based on screen density.
     */
    fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    /**
     * Updates position indicator based on main scroll adapter's position.
     */
    fun updateIndicators() {
        val layoutManager = _binding.typeRecyclerView.layoutManager as StaggeredGridLayoutManager
        // With two spans this returns one position per column, and the maximum is taken. A column
        // with no fully visible item reports -1 (NO_POSITION); the elvis branch only covers an
        // empty array.
        val itemCount = layoutManager.findFirstCompletelyVisibleItemPositions(null).maxOrNull() ?: 0
        // Each group of four positions maps to one dot. For example, positions [5, 8] give 8 / 4 =
        // 2, so the third dot is selected, and [-1, -1] gives 0. If the result is at or beyond
        // childCount, no dot is selected.
        val position = itemCount / 4

        for (i in 0 until _binding.indicatorLayout.childCount) {
            _binding.indicatorLayout.getChildAt(i).setBackgroundResource(
                if (i == position) R.drawable.selected_indicator_bg_v2 else R.drawable.unselected_indicator_bg_v2
            )
        }
    }
}

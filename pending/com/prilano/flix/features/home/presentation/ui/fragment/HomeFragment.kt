package com.prilano.flix.features.home.presentation.ui.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.category.presentation.ui.fragment.FragmentSnapshotListener
import com.prilano.flix.features.home.presentation.viewmodel.ContentViewModel
import com.prilano.flix.features.home.presentation.viewmodel.HomeViewModel
import com.prilano.flix.features.home.presentation.viewmodel.PagerViewModel
import com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHomeBinding
import homecategory.HomeCategoryAdapter
import homesection.HomeTypeAdapter
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch
import tokens.TokenManager
import transition.ActivityTransition

@AndroidEntryPoint
class HomeFragment : Fragment() {

    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val notificationList = ArrayList<Notifications>()

    private var isResumed = true

    private val homeState by viewModels<HomeViewModel>()
    private val contentState by viewModels<ContentViewModel>()
    private val pagerState by viewModels<PagerViewModel>()
    private val refreshState by viewModels<RefreshViewModel>()

    private lateinit var typeAdapter: HomeTypeAdapter
    private lateinit var secondaryAdapter: HomeTypeAdapter
    private lateinit var scrollHandler: Handler
    private lateinit var scrollRunnable: ScrollRunnable
    private var pageIndex = 0
    private var pageCount = 0
    private lateinit var homeCategoryAdapter: HomeCategoryAdapter

    @Inject
    lateinit var tokenManager: TokenManager
    private var isFirstLaunch: Boolean = false

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        homeState.loadHomeScreenData("0")

        // Setup main adapter
        typeAdapter = HomeTypeAdapter(requireContext()) { screen, type ->
            handleItemClick(screen, type)
        }
        binding.typeRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = typeAdapter
            // Animations are off, so submitted lists swap in place without item animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    setPositionIndicator()
                }
            })
        }

        lifecycleScope.launch { observeLifecycleCoroutines() }

        // Shows the shimmer and hides the content until the first response arrives.
        if (_binding != null) {
            binding.scrollView.visibility = View.INVISIBLE
            binding.profileShimmer.visibility = View.VISIBLE
            binding.profileShimmer.startShimmer()
        }

        // Observed with the activity as lifecycle owner, so the observer stays registered after
        // this view is destroyed and handleResponse can run while binding is null.
        refreshState.refreshTopTrendingContent("", "0", "DESC", 1, 100, "")
            .observe(requireActivity()) { result ->
                handleResponse(result)
            }

        scrollHandler = Handler(Looper.getMainLooper())
        scrollRunnable = ScrollRunnable(0, this)
        // The first auto-scroll tick fires after 12 seconds; onResume posts the same runnable
        // again.
        scrollHandler.postDelayed(scrollRunnable, 12000)

        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, _, _, _, _ ->
            val childView: View = v.getChildAt(0)
            // Zero only when the content's bottom edge meets the viewport's bottom, so the next
            // page loads once scrolling reaches the end.
            val bottomDetector: Int = childView.bottom - (v.height + v.scrollY)
            if (bottomDetector == 0) {
                lifecycleScope.launch { contentState.fetchMoreTopTrendingContent() }
            }
        }

        homeCategoryAdapter = HomeCategoryAdapter(requireContext())
        homeCategoryAdapter.onItemClick = { position ->
            navigateToCategoryFragment(position)
        }
        homeCategoryAdapter.shufflePlayClick = { click ->
            handleShuffleClick(click)
        }

        binding.categoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = homeCategoryAdapter
            setHasFixedSize(true)
        }

        lifecycleScope.launch { handleExpiry() }

        pagerState.loadData()

        binding.swipeRefreshLayout.setOnRefreshListener(UnseenNotificationListener(this))
        binding.swipeRefreshLayout.setColorSchemeColors(
            requireContext().getColor(R.color.grey_120),
            requireContext().getColor(R.color.grey_130),
            requireContext().getColor(R.color.stroke_color),
            requireContext().getColor(R.color.clr_primary)
        )
        // Live listener on this user's unseen notifications; it is not removed in onDestroyView.
        db.collection("notifications")
            .whereEqualTo("user_id", tokenManager.getNumber())
            .whereEqualTo("viewType", "unseen")
            .addSnapshotListener(FragmentSnapshotListener(1, this))

        binding.toolbarTitle.setOnClickListener(HomeActionClickListener(this, 0))
        binding.toolbarIcon.setOnClickListener(HomeActionClickListener(this, 1))
        binding.actionIcon.setOnClickListener(HomeActionClickListener(this, 2))
    }


    /**
     * Observes API response and updates UI accordingly.
     */
    private fun handleResponse(result: BaseStatus<DataSync>?) {
        when (result?.status) {
            // Loading leaves the UI unchanged; a null result or status matches no branch and is
            // ignored.
            AppConstants.LOADING -> {}
            AppConstants.SUCCESS -> {
                handleSuccessResponse(result.content)
                handleResponseTokenInfo(result.content)
            }
            AppConstants.ERROR -> handleErrorResponse()
        }
    }

    private fun handleShuffleClick(click: SortDataSection) {
        // Shuffle requires both a non-empty access token and a registered user; otherwise login
        // opens instead.
        if (tokenManager.getAccessToken().isNotEmpty() && tokenManager.isUserRegistered()) {
            lifecycleScope.launch { shuffleClick(click) }
        } else {
            navigateToLogin()
        }
    }

    /**
     * Navigates to the category screen for the selected category.
     */
    private fun navigateToCategoryFragment(item: SortDataSection) {
        val searchRef = Bundle().apply {
            putBoolean("showToolbar", true)
            putParcelable("categoryData", item)
            putBoolean("showExpandedToolbar", true)
        }
        findNavController().navigate(R.id.categoryScreen, searchRef)
    }

    /**
     * Shows the home sections of a successful response.
     */
    private fun handleSuccessResponse(content: DataSync?) {
        // A null response counts as not a first launch, so categories and indicators stay visible.
        val inFirstLaunch = content?.inFirstLaunch ?: false

        // Update first launch state in ViewModel
        pagerState.updateFirstLaunch(inFirstLaunch)

        // Update UI visibility based on first launch state
        binding.categoryRecyclerView.visibility = if (inFirstLaunch) View.GONE else View.VISIBLE
        binding.indicatorLayout.visibility = if (inFirstLaunch) View.GONE else View.VISIBLE

        // Submit list to adapter
        typeAdapter.submitList(content?.data)
    }

    /**
     * Starts a new home data sync after an error.
     */
    private fun handleErrorResponse() {
        lifecycleScope.launch { syncHome(tokenManager, "0") }
    }

    /**
     * Handles click events for main section items and navigates to corresponding fragments.
     */
    private fun handleItemClick(item: Screen, type: String) {
        val action = when (type) {
            // Banners pick a screen by item type; unknown types fall back to the carousel screen.
            AppConstants.BANNER_TYPE -> when (item.itemType) {
                AppConstants.ONE -> R.id.singleBannerScreen
                AppConstants.ONE_GRID_MULTIPLE -> R.id.gridLayoutScreen
                AppConstants.CAROUSEL -> R.id.carouselLayoutScreen
                else -> R.id.carouselLayoutScreen
            }

            AppConstants.TOP_TRENDING -> R.id.topTrendingScreen
            else -> R.id.leaderBoardScreen
        }

        findNavController().navigate(action, Bundle().apply {
            putParcelable("data", item)
            putBoolean("showToolbar", true)
        })
    }

    /**
     * Opens the login screen.
     */
    fun navigateToLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.putExtra("ACTIVITY_BACK", "home")
        val transition = ActivityTransition.fromContext(requireContext())
        requireContext().startActivity(intent, (transition.options as ActivityOptions).toBundle())
    }

    /**
     * Handles login/unregistered state, triggering intent or sync call based on user state.
     */
    private fun handleResponseTokenInfo(content: DataSync?) {
        // A first launch sends the user to login and skips the other token branches.
        if (content?.inFirstLaunch == true) {
            navigateToLogin()
        } else if (content?.responseTokenInfo?.isLogin == false) {
            tokenManager.clearUserData()
            tokenManager.registerForNumberLogin("+91")
        } else if (content != null && tokenManager.getLastUpdate() != 0L) {
            lifecycleScope.launch { refreshJob(content.responseTokenInfo) }
        }
    }

    fun navigateToNotificationScreen() {
        requireContext().startActivity(Intent(requireContext(), NotificationActivity::class.java).apply {
            putExtra("ACTIVITY_BACK", "home")
        }, (ActivityTransition.fromContext(requireContext()).options as ActivityOptions).toBundle())
    }

    /**
     * Restarts the delayed auto-scroll when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        // The runnable is posted in onViewCreated and again here on first resume, so it can be
        // queued twice until onPause removes it.
        scrollHandler.postDelayed(scrollRunnable, 12000)
    }

    /**
     * Stops the delayed auto-scroll while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        // Removes every queued copy of the runnable, so no scroll tick runs while paused.
        scrollHandler.removeCallbacks(scrollRunnable)
    }

    /**
     * Clears resources when fragment view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears all pending callbacks before the binding goes away, so no queued tick touches a
        // null binding.
        scrollHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Converts dp value to pixels based on screen density.
     */
    fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    /**
     * Updates position indicator based on main scroll adapter's position.
     */
    private fun setPositionIndicator() {
        val layoutManager = binding.typeRecyclerView.layoutManager as StaggeredGridLayoutManager
        // With two spans this returns one position per span; the larger one is used, and an empty
        // result falls back to 0.
        val itemCount = layoutManager.findFirstCompletelyVisibleItemPositions(null).maxOrNull() ?: 0
        // Maps the furthest first fully visible item to an indicator dot, four items per dot: item
        // 9 gives dot 2. An empty list gives 0.
        val position = itemCount / 4

        for (i in 0 until binding.indicatorLayout.childCount) {
            binding.indicatorLayout.getChildAt(i).setBackgroundResource(
                if (i == position) R.drawable.selected_indicator_bg_v2 else R.drawable.unselected_indicator_bg_v2
            )
        }
    }
}

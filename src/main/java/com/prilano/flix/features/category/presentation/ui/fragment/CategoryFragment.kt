/*
 * Builds the Categories screen once its view exists. It sets up a horizontal tab list and a
 * sectioned video list, starts two collectors that run while the view is STARTED, and makes the
 * initial loads of the types and of the stored type's videos. It also attaches a Firestore
 * listener on the user's unseen notifications. Helper listener classes receive the fragment and
 * reach back through its public fields and open methods, which is why binding, adapters and view
 * models are public. onAttach must run before onViewCreated because the preferences and session
 * fields are filled there.
 */
package com.prilano.flix.features.category.presentation.ui.fragment

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.SectionAdapter
import app.support.AuthPrefs
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryViewModel
import com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.FragmentCategoryBinding
import di.FragmentComponent
import kotlinx.coroutines.launch
import app.net.ActivityTransitionHelper

/**
 * The Categories tab: a row of type tabs and the selected type's videos grouped by category, with
 * pull to refresh, the unseen-notification badge, the bell, search and a newest-first reload.
 */
@AndroidEntryPoint
class CategoryFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Non-null only between onCreateView and onDestroyView. Code that may run later, such as
     * updateToolbarBackground, returns early on null.
     */
    @JvmField
    var binding: FragmentCategoryBinding? = null

    @JvmField
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Kept so that onDestroyView can stop the snapshot listener along with the view.
     */
    var notificationRegistration: ListenerRegistration? = null

    /**
     * Assigned in onViewCreated; reading either adapter before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryTypeAdapter: MultiTypeAdapter
    lateinit var categoryVideoAdapter: SectionAdapter

    /**
     * Exposed as Lazy fields so outside classes can use them. Each view model is created on the
     * first .value and is scoped to this fragment.
     */
    @JvmField
    val categoryTypesViewModel: Lazy<CategoryViewModel> = viewModels()

    @JvmField
    val categoryVideosViewModel: Lazy<FilteredCategoryViewModel> = viewModels()

    private lateinit var sharedPref: SharedPreferences
    private lateinit var tokenManager: AuthPrefs

    /**
     * First needed by generatedComponent, which is called in onAttach.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The selected type lives in "category_prefs"; the session comes from the app component.
        val app = (generatedComponent() as FragmentComponent).singletonComponent
        // Each cast throws ClassCastException if its provider returns a different type.
        sharedPref = app.preferencesProvider.get() as SharedPreferences
        tokenManager = app.authPrefsProvider.get() as AuthPrefs
    }

    /**
     * Both getters throw if they are called before onAttach has assigned the fields.
     */
    fun getSharedPref(): SharedPreferences = sharedPref

    fun getTokenManager(): AuthPrefs = tokenManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        // Type tabs: the selected id is the payload; a tap goes through ItemClickListener kind 4.
        categoryTypeAdapter = MultiTypeAdapter(0).apply {
            items = emptyList()
            listener = this@CategoryFragment
        }
        binding.typeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.typeList.adapter = categoryTypeAdapter

        categoryVideoAdapter = SectionAdapter(requireContext())
        // A verified session opens the video screen with the tapped video's details; any other
        // session goes to login first.
        categoryVideoAdapter.itemListener = { video ->
            val intent = if (tokenManager.isOtpVerified()) {
                Intent(requireContext(), com.prilano.flix.features.video.presentation.ui.activity.VideoActivity::class.java)
                    .putExtra("name", video.name).putExtra("created_at", video.createdAt)
                    .putExtra("image", video.image).putExtra("type", video.type)
                    .putExtra("category_slug", video.slug)
            } else {
                Intent(requireContext(), LoginActivity::class.java)
            }
            startActivity(intent, (ActivityTransitionHelper.create(requireContext()).c as ActivityOptions).toBundle())
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = categoryVideoAdapter
        binding.recyclerView.addOnScrollListener(CategoryScrollListener(this, 0))

        // Collection stops when the view drops below STARTED and restarts when it returns. Both
        // jobs end with the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeCategoryState() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categoryVideosViewModel.value.uiState.collect(CategoryStateCollector(this@CategoryFragment, 1))
            }
        }
        categoryTypesViewModel.value.loadCategories()
        // When no slug has been stored, the videos of "music" are requested.
        sharedPref.getString("selected_type_slug", "music")?.let {
            categoryVideosViewModel.value.loadFilteredCategories(it, "DESC")
        }

        binding.swipeRefreshLayout.setOnRefreshListener(UnseenNotificationsListener(this))
        // Listens only to this user's documents whose viewType is "unseen". The listener receives
        // every new snapshot until it is removed.
        notificationRegistration = firestore.collection("notifications")
            .whereEqualTo("user_id", tokenManager.getUserId())
            .whereEqualTo("viewType", "unseen")
            .addSnapshotListener(FragmentSnapshotListener(0, this))

        // The kind number, 0 to 3, tells the shared listener class which header view was tapped.
        binding.sortIcon.setOnClickListener(CategoryClickListener(this, 0))
        binding.loadingIcon.setOnClickListener(CategoryClickListener(this, 1))
        binding.loadingText.setOnClickListener(CategoryClickListener(this, 2))
        binding.searchIcon.setOnClickListener(CategoryClickListener(this, 3))
    }

    /**
     * Both launches pass ACTIVITY_BACK = "category" and use the same transition options as the
     * video taps.
     */
    fun openNotifications() {
        val intent = Intent(requireContext(), NotificationActivity::class.java).putExtra("ACTIVITY_BACK", "category")
        startActivity(intent, (ActivityTransitionHelper.create(requireContext()).c as ActivityOptions).toBundle())
    }

    fun openLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java).putExtra("ACTIVITY_BACK", "category")
        startActivity(intent, (ActivityTransitionHelper.create(requireContext()).c as ActivityOptions).toBundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; helpers that still hold the fragment
        // see null from here on.
        binding = null
        // The ?. covers a view that was torn down before the listener was registered.
        notificationRegistration?.remove()
    }

    companion object {
        // The header gets a solid background once the list is scrolled away from its top.
        @JvmStatic
        fun updateToolbarBackground(fragment: CategoryFragment) {
            val binding = fragment.binding ?: return
            // canScrollVertically(-1) is true when there is content above. At the very top it is
            // false, and the background is cleared.
            binding.toolbar.background =
                if (binding.recyclerView.canScrollVertically(-1)) fragment.requireContext().getDrawable(R.drawable.bg_solid) else null
        }
    }
}

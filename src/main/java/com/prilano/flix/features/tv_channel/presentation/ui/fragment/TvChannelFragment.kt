/*
 * Hosts a TV-channel screen: a horizontal tab list fed by a MultiTypeAdapter, a vertical category
 * list fed by a CategoryAdapter, a login prompt, pull-to-refresh and a notification badge. The
 * Hilt component and view-model factory are wired by hand, and onAttach pulls SharedPreferences
 * and TokenManager from the singleton component before any view code reads them. onViewCreated
 * restores the last selection from preferences, starts the view models loading and launches
 * collectors in separate helper classes. The helpers reach back through the public accessors and
 * the binding. A Firestore snapshot listener drives the badge until onDestroyView removes it.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import categories.CategoryAdapter
import app.home.adapter.MultiTypeAdapter as CategoryTabAdapter
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelCategoryViewModel
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.FragmentComponent
import app.databinding.FragmentTvChannelBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.net.ActivityTransitionHelper as LaunchOptions
import app.support.AuthPrefs as TokenManager

@AndroidEntryPoint
class TvChannelFragment : Fragment(), GeneratedComponentManager<Any> {

    @JvmField var binding: FragmentTvChannelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the helpers read it null-checked.
     */
    @JvmField val tvChannelViewModelLazy: Lazy<TvChannelViewModel> = viewModels()
    @JvmField val categoryViewModelLazy: Lazy<TvChannelCategoryViewModel> = viewModels()
    /**
     * Delegates to the lazy above, so the view model is created on first read, which in
     * onViewCreated is the loadTvTypes call.
     */
    val tvChannelViewModel by tvChannelViewModelLazy
    val categoryViewModel by categoryViewModelLazy
    lateinit var adapter: CategoryTabAdapter
    lateinit var categoryAdapter: CategoryAdapter
    val firestore = FirebaseFirestore.getInstance()
    /**
     * Same instance as firestore under a second name, so both refer to one client.
     */
    @JvmField val database = firestore
    var notificationRegistration: ListenerRegistration? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var tokenManager: TokenManager

    // Hilt's part, written out as no annotation processor runs: the component and the injection.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory so view models obtained through viewModels() are built by Hilt's
     * factory for this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run in onAttach, before onViewCreated, because every later step reads
        // sharedPreferences or tokenManager and the lateinit fields would throw if still unset.
        val app = (generatedComponent() as FragmentComponent).singletonComponent
        sharedPreferences = app.preferencesProvider.get() as SharedPreferences
        tokenManager = app.authPrefsProvider.get() as TokenManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvChannelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding!!

        adapter = CategoryTabAdapter(6).apply {
            items = emptyList()
        }
        adapter.listener = this
        // The stored -1 marks no selection and becomes a null payload; a stored 4 becomes payload
        // 4.
        adapter.payload = sharedPreferences.getInt("selected_category_id", -1).takeIf { it != -1 }
        adapter.notifyDataSetChanged()

        binding.recyclerView1.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView1.adapter = adapter
        binding.recyclerView1.setHasFixedSize(true)

        // Runs in the view's lifecycle scope, so this job is cancelled at onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectorJob(this@TvChannelFragment).run()
        }

        (binding.loginPrompt.btnLogin).setOnClickListener {
            openLogin()
        }

        tvChannelViewModel.loadTvTypes()
        // A missing key yields the empty-string default, so the adapter starts with "" as its
        // selection.
        loadCategories(sharedPreferences.getString("selected_category", "").toString())
        // Unlike the job above, this uses the fragment's own lifecycle scope, which outlives the
        // view until the fragment is destroyed.
        lifecycleScope.launch {
            CategoryStateCollector(this@TvChannelFragment).collect()
        }

        // The block runs only on a non-null string; with a missing key the "" default is passed to
        // loadChannels.
        sharedPreferences.getString("selected_category_slug", "")?.apply {
            categoryViewModel.loadChannels(this)
        }

        binding.swipeRefreshLayout.setOnRefreshListener(UnseenNotificationListener(this))
        binding.swipeRefreshLayout.setColorSchemeColors(
            requireContext().getColor(R.color.violet_1),
            requireContext().getColor(R.color.violet_2),
            requireContext().getColor(R.color.violet_3),
            requireContext().getColor(R.color.violet_4)
        )

        binding.categoryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })


        // The registration is kept so onDestroyView can detach the listener; the callback captures
        // the local binding from onViewCreated, not the field.
        notificationRegistration = firestore.collection("notifications")
            .whereEqualTo("user_id", tokenManager.getUserId())
            .whereEqualTo("viewType", "unseen")
            .addSnapshotListener { value, error ->
                if (error != null) {
                    binding.notificationBadge.visibility = View.GONE
                    return@addSnapshotListener
                }
                // An empty or null snapshot means no unseen notifications, so the badge is hidden
                // in the else branch.
                if (value != null && !value.isEmpty) {
                    val notIds = value.documents.map { doc ->
                        doc.get("not_id", Int::class.java)
                    }
                    // Any document whose not_id is 0 hides the badge: ids [3, 0] give GONE, while
                    // [3, 5] give VISIBLE.
                    if (notIds.any { notId -> notId == 0 }) {
                        binding.notificationBadge.visibility = View.GONE
                    } else {
                        binding.notificationBadge.visibility = View.VISIBLE
                    }

                } else {
                    binding.notificationBadge.visibility = View.GONE

                }
            }

        (binding.notificationBell).setOnClickListener(TvChannelClickListener(this, 1))

        (binding.userAvatar).setOnClickListener {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected; helpers that read the field
        // null-checked then see null.
        binding = null
        notificationRegistration?.remove()
    }

    /**
     * Accessors used by the helper classes created in onViewCreated, which call back into this
     * fragment.
     */
    fun getPrefs(): SharedPreferences = sharedPreferences
    fun getUserSession(): TokenManager = tokenManager
    fun navigateToLogin() = openLogin()
    fun updateTitle(name: String) { activity?.title = name }

    /**
     * The ACTIVITY_BACK extra tells the launched screen which screen it came from, and the options
     * bundle carries the activity transition.
     */
    private fun openLogin(){
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.putExtra("ACTIVITY_BACK", "tv_channel")
        val options = LaunchOptions.create(requireActivity())
        requireContext().startActivity(intent, options.toBundle())
    }
    fun openNotifications(){
        val intent = Intent(requireContext(), NotificationActivity::class.java)
        intent.putExtra("ACTIVITY_BACK", "tv_channel")
        val options = LaunchOptions.create(requireActivity())
        requireContext().startActivity(intent, options.toBundle())
    }
    /**
     * Builds a fresh CategoryAdapter on each call, seeded with the selected category name, and
     * replaces the list's adapter with it.
     */
    private fun loadCategories(selected: String){
        val binding = this.binding!!
        categoryAdapter = CategoryAdapter(requireContext(), selected)
        // The mode-1 handler receives item clicks through baseFragment, separate from the "See
        // all" listener below.
        categoryAdapter.baseFragment = TvItemClickHandler(this, 1)
        // "See all" on a category goes to the mode-0 handler, which only shows a toast.
        categoryAdapter.listener = TvItemClickHandler(this, 0)
        binding.categoryRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.categoryRecyclerView.adapter = categoryAdapter
        binding.categoryRecyclerView.setHasFixedSize(true)

        categoryAdapter.notifyDataSetChanged()

    }
}

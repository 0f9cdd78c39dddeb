/*
 * Shows the videos of one category in a full-screen bottom sheet. onCreate reads the category type
 * from the "key_type" argument. onViewCreated shows that type as the title, starts observeUiState
 * in the view's lifecycle scope and asks FilteredCategoryViewModel to load the category in "ASC"
 * order. A MultiTypeAdapter lists the videos, and tapping one opens VideoActivity or LoginActivity
 * depending on the OTP flag in AuthPrefs. The view model is built through Hilt's factory, and
 * AuthPrefs is taken from the fragment component in onAttach.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.FragmentCategoryVideoBinding
import app.home.adapter.MultiTypeAdapter
import app.support.AuthPrefs
import com.prilano.flix.R
import app.video.model.Video
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity
import com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.FragmentComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.net.ActivityTransitionHelper

@AndroidEntryPoint
class CategoryVideoFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! dereferences are valid only
     * between those two calls.
     */
    var binding: FragmentCategoryVideoBinding? = null
    /**
     * Null when there are no arguments or no "key_type"; then the title is empty and no load is
     * started.
     */
    private var categoryType: String? = null
    @Inject
    lateinit var tokenManager : AuthPrefs
    /**
     * Assigned in onViewCreated, so each recreated view gets a fresh adapter.
     */
    lateinit var categoryVideoAdapter : MultiTypeAdapter
    /**
     * Resolved through defaultViewModelProviderFactory below, which wraps the default factory with
     * Hilt's so an injected view model can be created.
     */
    val viewModel: FilteredCategoryViewModel by viewModels()
    /**
     * Lazy, so the component manager is built on first use, which is the generatedComponent call
     * in onAttach.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Filled by hand from the singleton component after super.onAttach, so it is set before
        // onCreate and before the item click listener can read it.
        tokenManager = (generatedComponent() as FragmentComponent).singletonComponent.authPrefsProvider.get() as AuthPrefs
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let {
            // design_bottom_sheet is the Material sheet container; on each start it is forced to
            // STATE_EXPANDED at content height, so it opens fully instead of stopping at the peek
            // height.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                it.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryType = it.getString("key_type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCategoryVideoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.FullScreenBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.appBarLayout.setOnClickListener {
            dismiss()
        }


         // A video opens the video screen once OTP is verified, otherwise the login screen.
         categoryVideoAdapter = MultiTypeAdapter(requireContext()).apply {
            // The tapped Video's name, createdAt, image, type and slug go in as extras; the login
            // intent carries none. Both start with ActivityTransitionHelper's value cast to
            // ActivityOptions and turned into a bundle.
            listener = { content: Video ->
                val intent = if (tokenManager.isOtpVerified()) {
                    Intent(requireContext(), VideoActivity::class.java)
                        .putExtra("name", content.name).putExtra("created_at", content.createdAt)
                        .putExtra("image", content.image).putExtra("type", content.type)
                        .putExtra("category_slug", content.slug)
                } else Intent(requireContext(), LoginActivity::class.java)
                requireContext().startActivity(intent, (ActivityTransitionHelper.create(requireContext()).c as ActivityOptions).toBundle())
            }
        }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = categoryVideoAdapter
            // Tells the RecyclerView that adapter changes do not change its own size, so it can
            // skip re-measuring for them.
            setHasFixedSize(true)
        }


        // Observe the filtered categories
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycleScope, so collection stops with the view that the
            // renderer draws into.
            observeUiState()
        }
        binding!!.title.text = categoryType ?: ""


        // For example, "key_type" = "Movies" requests that category sorted "ASC"; a null type
        // sends no request.
        categoryType?.let { type ->
            viewModel.loadFilteredCategories(
                type,
                "ASC"
            ) // Start API call
        }
    }
}

package com.prilano.flix.features.home.presentation.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.TypesCardBinding
import app.home.adapter.MultiTypeAdapter
import app.support.AuthPrefs
import com.prilano.flix.R
import com.prilano.flix.core.network.NetworkResponse
import com.prilano.flix.core.utils.CustomDefaultClass
import com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Bottom sheet that lists the videos of one category, opened with the category under "key_type".
 */
@AndroidEntryPoint
class CategoryVideoFragment : BottomSheetDialogFragment() {

    private var binding: TypesCardBinding? = null
    private var categoryType: String? = null
    @Inject
    lateinit var tokenManager : AuthPrefs
    private lateinit var categoryVideoAdapter : MultiTypeAdapter
    private val viewModel: FilteredCategoryViewModel by viewModels()

    /**
     * Runs after the dialog exists, so the sheet view can be found and forced open at full content
     * height.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                it.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * A missing "key_type" leaves categoryType null, and then no load is ever started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryType = it.getString("key_type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TypesCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The binding is dropped with the view; later flow emissions reach it only through safe calls.
     */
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


         // Items with a big image open the video screen; the rest navigate to the player with
         // their fields as arguments.
         categoryVideoAdapter = MultiTypeAdapter(requireContext()).apply {
            listener = { content, _ ->
                if(content.bigImage.isNotEmpty())
                {
                    CustomDefaultClass.openVideo(
                        requireActivity() ,
                        name = content.name,
                        createdAt = content.createdAt,
                        image = content.activeImage,
                        type = categoryType.toString() ,
                        tokenManager = tokenManager ,
                        slug = content.slug
                    )
                }else {
                    val navController = findNavController()
                    navController.navigate(R.id.player_fragment,bundleOf("key_type" to content.type ,"key_image" to content.activeImage,"key_name" to content.name , "key_url" to content.url,"key_category_name" to content.categoryName ,"key_slug" to content.slug , "key_created" to content.createdAt))
                }
            }
        }

        // Fixed size is set because the list fills the sheet and item changes need no relayout of
        // the parent.
        binding!!.recyclerCategories.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = categoryVideoAdapter
            setHasFixedSize(true)
        }


        // Observe the filtered categories
        lifecycleScope.launch {
            // Collected in the fragment's lifecycleScope, so collection outlives the view; that is
            // why every view access here goes through binding?.
            viewModel.filteredCategories.collect { data ->
                when (data) {
                    is NetworkResponse.Loading -> {
                        binding?.let {
                            it.shimmerViewContainer.visibility = View.VISIBLE
                            it.shimmerViewContainer.startShimmer()
                            it.recyclerCategories.visibility = View.GONE
                        }
                    }
                    is NetworkResponse.Success -> {
                        binding?.let {
                            it.shimmerViewContainer.stopShimmer()
                            it.shimmerViewContainer.visibility = View.GONE
                        }

                        // On Success, data.data!! throws if the response carries no list.
                        if (data != null) {
                            binding?.recyclerCategories?.visibility =
                                if (data.data!!.isNotEmpty()) View.VISIBLE else View.GONE
                            categoryVideoAdapter.setData(data.data!!)
                            binding?.let {  filterVideo ->
                                filterVideo.title.text = categoryType ?: ""
                            }
                        }

                    }
                    is NetworkResponse.Error -> Unit
                    else ->  Unit
                }
            }
        }


        // The request is sent after the collector starts, so the Loading state is observed.
        categoryType?.let { type ->
            viewModel.loadFilteredCategories(
                type = type ,
                sort = "ASC"
            ) // Start API call
        }
    }
}

package com.prilano.flix.features.home.presentation.ui.fragment

import app.home.adapter.MultiTypeAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.prilano.flix.features.audio.presentation.ui.activity.RadioActivity
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.home.domain.response.BannerResponse
import com.prilano.flix.features.home.domain.response.HomeVideoCategory
import com.prilano.flix.features.home.domain.response.Types
import com.prilano.flix.features.home.domain.response.Video
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import banner.SliderListener
import app.net.ActivityTransitionHelper

/**
 * Callback that dispatches on type: 0 handles the banner result, 1 opens a video, 2 opens a
 * content type, and anything else shows a category toast.
 */
class HomeEventHandler(val f: HomeFragment, val type: Int) : Function1<Any?, Unit> {
   override fun invoke(p1: Any?) {
      when (type) {
         0 -> { val it = p1 as ApiResult<*>
            if (it is SuccessResult<*>) {
               // The result can arrive after the view is destroyed; a null binding means nothing
               // is drawn.
               if (f.binding != null) {
                  val data = it.value as BannerResponse
                  f.bannerCount = data.bannerData.size
                  val bannerAdapter = MultiTypeAdapter(
                     f.requireContext(),
                     data.bannerData,
                     SliderListener(1, f)
                  )
                  f.bannerAdapter = bannerAdapter
                  val binding = f.binding!!
                  val recycler = binding.bannerRecycler
                  recycler.setLayoutManager(LinearLayoutManager(f.requireContext(), 0, false))
                  recycler.setAdapter(f.bannerAdapter)
                  // Starts far into the list so the user can scroll back as well as forward, e.g.
                  // 4 banners start at position 2000. This assumes the adapter reports many more
                  // items than there are banners.
                  f.bannerScrollPosition = f.bannerCount * 500
                  recycler.scrollToPosition(f.bannerScrollPosition)
                  androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recycler)
                  recycler.addOnScrollListener(PagerScrollListener(f, 0))
                  val count = f.bannerCount
                  val indicators = f.bannerIndicators
                  // Clears existing indicators so a repeated success does not add a second row of
                  // dots.
                  indicators.clear()
                  f.binding!!.indicatorContainer.removeAllViews()
                  val iterator = (0 until count).iterator()
                  while (iterator.hasNext()) {
                     iterator.nextInt()
                     val imageView = ImageView(f.requireContext())
                     imageView.setImageResource(2131231062)
                     val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                        -2,
                        -2
                     )
                     // Margins are in raw pixels, not dp, so the spacing changes with screen
                     // density.
                     params.setMargins(8, 0, 8, 0)
                     imageView.setLayoutParams(params)
                     indicators.add(imageView)
                     f.binding!!.indicatorContainer.addView(imageView)
                  }

                  if (indicators.isNotEmpty()) {
                     (indicators.get(0) as ImageView).setImageResource(2131231062)
                  }

                  binding.bannerLayout.setVisibility(0)
                  binding.shimmerLayout.setVisibility(8)
                  binding.shimmerLayout.stopShimmer()
               }
            } else if (it is ErrorResponse2) {
               // As on the success and loading paths, a null binding means nothing is drawn.
               val errorBinding = f.binding
               if (errorBinding != null) {
                  errorBinding.bannerLayout.setVisibility(4)
                  errorBinding.shimmerLayout.setVisibility(8)
                  errorBinding.shimmerLayout.stopShimmer()
               }
               Log.d("banner_item", "error: ${it.errors}")
            } else {
               // Only LoadingState is left; any other result type throws.
               if (it != LoadingState) {
                  throw NoWhenBranchMatchedException()
               }
               val loadingBinding = f.binding
               if (loadingBinding != null) {
                  loadingBinding.bannerLayout.setVisibility(4)
                  loadingBinding.shimmerLayout.setVisibility(0)
                  // Starts the shimmer animation; the other paths stop it.
                  loadingBinding.shimmerLayout.startShimmer()
               }
            }
         }
         1 -> {
            val version = p1 as Video
            // Watching a video requires a login; otherwise the login screen opens with the same
            // transition.
            if (f.sessionManager.isLoggedIn()) {
               val i = Intent(f.requireContext(), VideoActivity::class.java)
               i.putExtra("name", version.name)
               i.putExtra("created_at", version.createdAt)
               i.putExtra("image", version.image)
               i.putExtra("type", version.type)
               i.putExtra("category_slug", version.slug)
               val options = ActivityTransitionHelper.create(f.requireContext())
               f.requireContext().startActivity(i, (options.c as ActivityOptions).toBundle())
               f.requireActivity().overridePendingTransition(2130771996, 2130772022)
            } else {
               val i = Intent(f.requireActivity(), LoginActivity::class.java)
               val options = ActivityTransitionHelper.create(f.requireContext())
               f.requireActivity().startActivity(i, (options.c as ActivityOptions).toBundle())
               f.requireActivity().overridePendingTransition(2130771996, 2130772022)
            }
         }
         2 -> {
            val type = p1 as Types
            val slug = type.slug
            // Radio and tv slugs go to their own screens; every other slug opens the generic type
            // list.
            if (slug == "radio") {
               val i = Intent(f.requireContext(), RadioActivity::class.java)
               i.putExtra("name", type.name)
               val options = ActivityTransitionHelper.create(f.requireContext())
               f.requireContext().startActivity(i, (options.c as ActivityOptions).toBundle())
               f.requireActivity().overridePendingTransition(2130771996, 2130772022)
            } else if (slug == "tv") {
               val i = Intent(f.requireContext(), MainActivity::class.java)
               i.putExtra("BACK", "tv_type")
               val options = ActivityTransitionHelper.create(f.requireContext())
               f.requireContext().startActivity(i, (options.c as ActivityOptions).toBundle())
               f.requireActivity().overridePendingTransition(2130771996, 2130772022)
            } else {
               val i = Intent(f.requireContext(), TypeVideoActivity::class.java)
               i.putExtra("type_slug", type.slug)
               i.putExtra("name", type.name)
               val options = ActivityTransitionHelper.create(f.requireContext())
               f.requireContext().startActivity(i, (options.c as ActivityOptions).toBundle())
               f.requireActivity().overridePendingTransition(2130771996, 2130772022)
            }
         }
         else -> {
            val slug = p1 as HomeVideoCategory
            Toast.makeText(f.requireContext(), "Category clicked: ${slug.name}", 0).show()
         }
      }
   }
}

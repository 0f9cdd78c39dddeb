/*
 * Dispatches home-screen callbacks by a type code fixed at construction, casting the untyped value
 * to what that code expects. Type 0 draws the banner API result. On success it builds a
 * horizontal, paging banner list with one dot indicator per banner. On error or loading it hides
 * the banner area and stops or starts the shimmer placeholder. Types 1 and 2 open screens for a
 * tapped video or content type, with a login check for videos. Any other type shows a toast for a
 * category. Every launch uses the same transition helper and pending-transition animations.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import app.home.adapter.MultiTypeAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.util.Log
import android.view.View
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
 * A value whose class does not match the code makes the cast in invoke throw ClassCastException.
 */
class HomeEventHandler(val fragment: HomeFragment, val type: Int) : Function1<Any?, Unit> {
   override fun invoke(value: Any?) {
      when (type) {
         0 -> { val result = value as ApiResult<*>
            if (result is SuccessResult<*>) {
               // A success that arrives after the view is gone is dropped without touching the
               // fragment's banner fields.
               if (fragment.binding != null) {
                  val data = result.value as BannerResponse
                  // The stored count sets both the start position and how many indicator dots are
                  // made.
                  fragment.bannerCount = data.bannerData.size
                  val bannerAdapter = MultiTypeAdapter(
                     fragment.requireContext(),
                     data.bannerData,
                     SliderListener(1, fragment)
                  )
                  fragment.bannerAdapter = bannerAdapter
                  val binding = fragment.binding!!
                  val recycler = binding.bannerRecycler
                  recycler.setLayoutManager(LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false))
                  recycler.setAdapter(fragment.bannerAdapter)
                  // The start position is the banner count times 500. For example, 4 banners give
                  // position 2000, a multiple of 4, and 0 banners give position 0.
                  fragment.bannerScrollPosition = fragment.bannerCount * 500
                  recycler.scrollToPosition(fragment.bannerScrollPosition)
                  // The snap helper makes each swipe settle on a single banner, so the list
                  // behaves like a pager.
                  androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recycler)
                  recycler.addOnScrollListener(PagerScrollListener(fragment, 0))
                  val count = fragment.bannerCount
                  val indicators = fragment.bannerIndicators
                  // The list and the container are both emptied first, so a repeated result
                  // replaces the dots instead of adding a second row.
                  indicators.clear()
                  fragment.binding!!.indicatorContainer.removeAllViews()
                  val iterator = (0 until count).iterator()
                  while (iterator.hasNext()) {
                     // The index is not used; the loop only runs once per banner.
                     iterator.nextInt()
                     val imageView = ImageView(fragment.requireContext())
                     imageView.setImageResource(2131231062)
                     val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                     )
                     // Margins are in pixels: 8 on the left and the right, none above or below.
                     params.setMargins(8, 0, 8, 0)
                     imageView.setLayoutParams(params)
                     indicators.add(imageView)
                     fragment.binding!!.indicatorContainer.addView(imageView)
                  }

                  // With zero banners no dot exists, so the first-dot update is skipped.
                  if (indicators.isNotEmpty()) {
                     (indicators.get(0) as ImageView).setImageResource(2131231062)
                  }

                  // The carousel is shown and the shimmer placeholder is hidden and stopped.
                  binding.bannerLayout.setVisibility(View.VISIBLE)
                  binding.shimmerLayout.setVisibility(View.GONE)
                  binding.shimmerLayout.stopShimmer()
               }
            } else if (result is ErrorResponse2) {
               // As on the success and loading paths, a null binding means nothing is drawn.
               val errorBinding = fragment.binding
               if (errorBinding != null) {
                  // INVISIBLE hides the banner area but keeps its space in the layout.
                  errorBinding.bannerLayout.setVisibility(View.INVISIBLE)
                  errorBinding.shimmerLayout.setVisibility(View.GONE)
                  errorBinding.shimmerLayout.stopShimmer()
               }
               Log.d("banner_item", "error: ${result.errors}")
            } else {
               // Any ApiResult other than a success, an error or LoadingState ends in
               // NoWhenBranchMatchedException.
               if (result != LoadingState) {
                  throw NoWhenBranchMatchedException()
               }
               val loadingBinding = fragment.binding
               if (loadingBinding != null) {
                  loadingBinding.bannerLayout.setVisibility(View.INVISIBLE)
                  loadingBinding.shimmerLayout.setVisibility(View.VISIBLE)
                  // Starts the shimmer animation; the other paths stop it.
                  loadingBinding.shimmerLayout.startShimmer()
               }
            }
         }
         1 -> {
            val video = value as Video
            // A signed-out user is sent to the login screen instead of the player, and the video's
            // data is dropped.
            if (fragment.sessionManager.isLoggedIn()) {
               val intent = Intent(fragment.requireContext(), VideoActivity::class.java)
               intent.putExtra("name", video.name)
               intent.putExtra("created_at", video.createdAt)
               intent.putExtra("image", video.image)
               intent.putExtra("type", video.type)
               intent.putExtra("category_slug", video.slug)
               val options = ActivityTransitionHelper.create(fragment.requireContext())
               fragment.requireContext().startActivity(intent, (options.c as ActivityOptions).toBundle())
               fragment.requireActivity().overridePendingTransition(2130771996, 2130772022)
            } else {
               val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
               val options = ActivityTransitionHelper.create(fragment.requireContext())
               fragment.requireActivity().startActivity(intent, (options.c as ActivityOptions).toBundle())
               fragment.requireActivity().overridePendingTransition(2130771996, 2130772022)
            }
         }
         2 -> {
            val contentType = value as Types
            val slug = contentType.slug
            // Two slugs get their own screens: radio opens RadioActivity with the type name, and
            // tv opens MainActivity with BACK set to tv_type. Every other slug opens
            // TypeVideoActivity with the slug and the name.
            if (slug == "radio") {
               val intent = Intent(fragment.requireContext(), RadioActivity::class.java)
               intent.putExtra("name", contentType.name)
               val options = ActivityTransitionHelper.create(fragment.requireContext())
               fragment.requireContext().startActivity(intent, (options.c as ActivityOptions).toBundle())
               fragment.requireActivity().overridePendingTransition(2130771996, 2130772022)
            } else if (slug == "tv") {
               val intent = Intent(fragment.requireContext(), MainActivity::class.java)
               intent.putExtra("BACK", "tv_type")
               val options = ActivityTransitionHelper.create(fragment.requireContext())
               fragment.requireContext().startActivity(intent, (options.c as ActivityOptions).toBundle())
               fragment.requireActivity().overridePendingTransition(2130771996, 2130772022)
            } else {
               val intent = Intent(fragment.requireContext(), TypeVideoActivity::class.java)
               intent.putExtra("type_slug", contentType.slug)
               intent.putExtra("name", contentType.name)
               val options = ActivityTransitionHelper.create(fragment.requireContext())
               fragment.requireContext().startActivity(intent, (options.c as ActivityOptions).toBundle())
               fragment.requireActivity().overridePendingTransition(2130771996, 2130772022)
            }
         }
         else -> {
            // A category only shows a toast with its name; no screen is opened.
            val category = value as HomeVideoCategory
            Toast.makeText(fragment.requireContext(), "Category clicked: ${category.name}", Toast.LENGTH_SHORT).show()
         }
      }
   }
}

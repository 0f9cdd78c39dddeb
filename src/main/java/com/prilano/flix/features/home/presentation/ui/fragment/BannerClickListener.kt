/*
 * Handles a click on a home banner item, choosing one of three behaviours from the type code given
 * at construction. Every branch first stops the banner carousel so it does not keep moving under
 * the screen it opens. Type 0 starts two coroutines in the fragment's view model scope, one with
 * the banner id and one with a NewItem built from the banner, and then shows an item detail sheet.
 * Type 1 shows a category sheet. Any other type plays the trailer in a player sheet, or opens the
 * full video screen, or opens the login screen when no user is signed in.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.home.domain.response.BannerData
import com.prilano.flix.features.home.presentation.viewmodel.RemoveItemCoroutine
import com.prilano.flix.features.home.presentation.viewmodel.SaveNewItemCoroutine
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity
import banner.NewItem
import kotlinx.coroutines.launch
import app.net.ActivityTransitionHelper

class BannerClickListener(val fragment: HomeFragment, val banner: BannerData, val type: Int) : View.OnClickListener {
   override fun onClick(v: View?) {
      when (type) {
         0 -> {
            // Stopping takes two steps: the flag is cleared, and any scroll step already posted to
            // the handler is removed.
            fragment.autoScroll = false
            fragment.scrollHandler.removeCallbacks(fragment.scrollRunnable)
            val removeViewModel = fragment.viewModel
            val id = banner.id
            // The remove and save coroutines are launched separately, so nothing here orders the
            // save after the removal.
            removeViewModel.viewModelScope.launch(block = RemoveItemCoroutine(removeViewModel, id, null))
            val newItem = NewItem(banner.id, banner.title, banner.image, banner.type, banner.createdAt)
            val saveViewModel = fragment.viewModel
            saveViewModel.viewModelScope.launch(block = SaveNewItemCoroutine(saveViewModel, newItem, null))
            val sheet = ItemDetailSheetFragment()
            val bundle = Bundle()
            // ItemDetailSheetFragment reads key_image and key_name in its onCreate to fill its
            // title and image.
            bundle.putString("key_type", banner.type)
            bundle.putString("key_image", banner.image)
            bundle.putString("key_name", banner.title)
            sheet.arguments = bundle
            sheet.show(fragment.requireActivity().supportFragmentManager, ItemDetailSheetFragment::class.java.getSimpleName())
         }
         1 -> {
            fragment.autoScroll = false
            fragment.scrollHandler.removeCallbacks(fragment.scrollRunnable)
            val categorySheet = CategoryVideoFragment()
            val bundle = Bundle()
            bundle.putString("key_type", banner.type)
            categorySheet.arguments = bundle
            categorySheet.show(fragment.requireActivity().supportFragmentManager, CategoryVideoFragment::class.java.getSimpleName())
         }
         else -> {
            fragment.autoScroll = false
            fragment.scrollHandler.removeCallbacks(fragment.scrollRunnable)
            // An empty trailer URL sends the click to the full video screen, which needs a login.
            // A non-empty one plays in a sheet with no login check.
            if (banner.trailerUrl.length == 0) {
               if (fragment.sessionManager.isLoggedIn()) {
                  val intent = Intent(fragment.requireContext(), VideoActivity::class.java)
                  intent.putExtra("name", banner.title)
                  intent.putExtra("created_at", banner.createdAt)
                  intent.putExtra("image", banner.image)
                  intent.putExtra("type", banner.type)
                  // The banner URL goes into category_slug, the key that HomeEventHandler fills
                  // from a video's slug.
                  intent.putExtra("category_slug", banner.url)
                  val options = ActivityTransitionHelper.create(fragment.requireContext())
                  // The helper's options become the start bundle. overridePendingTransition then
                  // sets the enter and exit animations by resource id.
                  fragment.requireContext().startActivity(intent, (options.c as ActivityOptions).toBundle())
                  fragment.requireActivity().overridePendingTransition(2130771996, 2130772022)
               } else {
                  // A signed-out user gets only the login screen; no banner data is passed along.
                  val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                  val options = ActivityTransitionHelper.create(fragment.requireContext())
                  fragment.requireActivity().startActivity(intent, (options.c as ActivityOptions).toBundle())
                  fragment.requireActivity().overridePendingTransition(2130771996, 2130772022)
               }
            } else {
               val player = VideoPlayerFragment()
               val bundle = Bundle()
               bundle.putString("key_name", banner.title)
               bundle.putString("key_image", banner.image)
               bundle.putString("key_slug", banner.url)
               // The player sheet gets the trailer URL, the banner URL as slug, and the category
               // name, with the creation time stored as a long.
               bundle.putString("key_url", banner.trailerUrl)
               bundle.putLong("key_created", banner.createdAt)
               bundle.putString("key_category_name", banner.categoryName)
               bundle.putString("key_type", banner.type)
               player.arguments = bundle
               player.show(fragment.requireActivity().supportFragmentManager, VideoPlayerFragment::class.java.getSimpleName())
            }
         }
      }
   }
}

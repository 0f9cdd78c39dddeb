/*
 * Handles taps on the video screen's controls according to an integer type: 0 opens STBActivity
 * with a transition, 1 retries the recommended list, 2 to 6 save a playback speed, 7 enters
 * picture-in-picture, and any other value opens the main settings menu. The menu lists resize,
 * speed and quality with their stored values. Each entry passes this menu popup to a
 * PopupMenuClickListener of type 0, 1 or 2, which closes the menu and opens the matching submenu.
 * The menu popup is kept in activity.speedPopup, the same field the submenus use.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.prilano.flix.features.home.presentation.ui.activity.PopupDismissListener
import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity
import app.net.ActivityTransitionHelper

class VideoMenuClickListener(val activity: VideoActivity,
                             val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(type){
            0 -> {
               activity.startActivity(
                    Intent(
                        activity,
                        STBActivity::class.java
                    ),
                    (ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle()
                )
                // The pending transition is set right after startActivity, so the slide and zoom
                // animations apply to this launch.
                activity.overridePendingTransition(
                    com.prilano.flix.R.anim.slide_left,
                    com.prilano.flix.R.anim.zoom_out
                )
            }
            1 -> {
                // The reload runs only when categorySlug is non-null, and the load itself is keyed
                // by videoType.
                activity.categorySlug?.let { activity.loadRecommendedVideos(activity.videoType) }
            }
            2 ->{
                // Types 2 to 6 map to 0.5x, 1.0x, 1.25x, 1.5x and 2.0x, in the order the speed
                // sheet assigns them.
                activity.saveSpeedPreference(0.5f)
            }
            3 ->{
                activity.saveSpeedPreference(1.0f)
            }
            4 ->{
                activity.saveSpeedPreference(1.25f)
            }
            5 ->{
                activity.saveSpeedPreference(1.5f)
            }
            6 ->{
                activity.saveSpeedPreference(2.0f)
            }
            7 ->{
                VideoActivity.enterPictureInPicture(activity)
            }
            else ->{
                val orientation = activity.resources.configuration.orientation
                // Landscape gets the horizontal menu, and every other orientation value gets the
                // vertical one.
                val layout = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    com.prilano.flix.R.layout.menu_layout_horizontal
                } else {
                    com.prilano.flix.R.layout.menu_layout_vertical
                }
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(layout, null)
                val container = popupView.findViewById<FrameLayout>(com.prilano.flix.R.id.menuContainer)
                val resizeMenuItem = popupView.findViewById<LinearLayout>(com.prilano.flix.R.id.resizeContainerLayout)
                val speedMenuItem = popupView.findViewById<LinearLayout>(com.prilano.flix.R.id.speedContainerLayout)
                val qualityMenuItem = popupView.findViewById<LinearLayout>(com.prilano.flix.R.id.qualityMenuItem)
                val speedTextView = popupView.findViewById<TextView>(com.prilano.flix.R.id.speedTextView)
                val resizeTextView = popupView.findViewById<TextView>(com.prilano.flix.R.id.resizeTextView)
                val quality = popupView.findViewById<TextView>(com.prilano.flix.R.id.qualityTextView)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                val focusable = true
                // Like the submenus, the menu is focusable, accepts outside touches and has a
                // transparent background, so an outside tap or the back key dismisses it.
                val popupWindow = PopupWindow(popupView, width, height, focusable)
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                popupWindow.elevation = 10f
                popupWindow.setOnDismissListener(
                    (PopupDismissListener(popupWindow, 3)))
                // Dismiss popup when tapping outside
                container.setOnClickListener(
                    VideoPopupDismissListener(
                        popupWindow,
                        2
                    )
                )


                // The stored mode is shown as it is, in brackets, e.g. "(zoom)".
                var resizeMode = activity.getVideoPreferences().getResizeMode()
                resizeTextView.text = "($resizeMode)"
                // Passing this menu as window lets the submenu listener dismiss it before opening
                // the next sheet.
                resizeMenuItem.setOnClickListener((PopupMenuClickListener(
                    popupWindow,
                    activity,
                    0
                )))
                // Show current playback speed
                val speed = activity.getVideoPreferences()
                // The float is shown as Kotlin prints it, e.g. "(1.25x)", or "(0.0x)" when no
                // speed is stored.
                speedTextView.text = "(${speed.prefs.getFloat("speed", 0.0f)}x)"

                speedMenuItem.setOnClickListener((PopupMenuClickListener(
                    popupWindow,
                    activity,
                    1
                )))

                val resolveQuality = activity.getVideoPreferences()
                // 720p is the default when the key is missing, and the elvis below also covers a
                // stored null; the label comes only from preferences, not from the player's
                // tracks.
                var resolution = resolveQuality.prefs.getString("quality", "720p")
                quality.text = "(${resolution ?: "720p"})"

                qualityMenuItem.setOnClickListener((PopupMenuClickListener(
                    popupWindow,
                    activity,
                    2
                )))

                // This points at whichever popup these listeners showed last, because the submenus
                // write to the same field.
                activity.speedPopup = popupWindow
                // Show popup at the bottom of the screen
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

}

/*
 * Builds and drives the video player's settings submenus, with the behaviour chosen by the integer
 * type given at construction. Types 0 and 1 close the menu popup passed in as window, inflate a
 * resize or speed sheet for the current orientation, highlight the stored choice, and wire each
 * option to a new listener. Type 2 closes the menu and lists the player's current video tracks in
 * a dialog. Types 3, 4 and any other value save and apply the fit, zoom or fill resize mode and
 * close their sheet. Every sheet made here is also stored in activity.speedPopup and shown at the
 * bottom of the clicked view's window.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilano.flix.features.home.presentation.ui.activity.PopupDismissListener
import androidx.media3.common.Format

class PopupMenuClickListener(
    val window: PopupWindow,
    val activity: VideoActivity,
    val type: Int
) : View.OnClickListener {

    /**
     * Same listener with the first two arguments swapped; the resize options below use this form,
     * while the main menu uses the primary constructor.
     */
    constructor(activity: VideoActivity, window: PopupWindow, type: Int) : this(window, activity, type)

    override fun onClick(view: View?) {
        when(type){
            0 ->{
                // The menu popup is closed before the resize sheet opens, so only one of them is
                // on screen at a time.
                window.dismiss()
                val orientation = activity.resources.configuration.orientation
                // Landscape gets the horizontal layout, and portrait or any other orientation
                // value falls to the vertical one.
                val layout = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    com.prilano.flix.R.layout.resize_menu_horizontal
                } else {
                    com.prilano.flix.R.layout.resize_menu_vertical
                }
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(layout, null)
                val container = popupView.findViewById<FrameLayout>(com.prilano.flix.R.id.resizeContainerLayout)
                val resizeFitMode = popupView.findViewById<TextView>(com.prilano.flix.R.id.fit)
                val resizeZoomMode = popupView.findViewById<TextView>(com.prilano.flix.R.id.zoom)
                val resizeFillMode = popupView.findViewById<TextView>(com.prilano.flix.R.id.fill)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                val focusable = true
                // The sheet is focusable, has a transparent background and accepts outside
                // touches, so a tap outside it or the back key dismisses it.
                val popupWindow = PopupWindow(popupView, width, height, focusable)
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                popupWindow.elevation = 10f
                popupWindow.setOnDismissListener(
                    (PopupDismissListener(popupWindow, 5)))
                // Only an exact match of fit, zoom or fill is highlighted in yellow; any other
                // stored value leaves all three options in their layout colour.
                var resizeMode = activity.getVideoPreferences().getResizeMode()

                when (resizeMode) {
                    "fit" -> resizeFitMode.setTextColor(activity.getColor(com.prilano.flix.R.color.yellow))
                    "zoom" -> resizeZoomMode.setTextColor(activity.getColor(com.prilano.flix.R.color.yellow))
                    "fill" -> resizeFillMode.setTextColor(activity.getColor(com.prilano.flix.R.color.yellow))
                }

                // Handle resize mode selection
                resizeFitMode.setOnClickListener((PopupMenuClickListener(
                    activity,
                    popupWindow,
                    3
                )))

                resizeZoomMode.setOnClickListener((PopupMenuClickListener(
                    activity,
                    popupWindow,
                    4
                )))

                // Each option gets a listener that holds this new sheet as its window, so types 3
                // to 5 dismiss the sheet rather than the menu that is already closed; type 5 is
                // handled by the else branch.
                resizeFillMode.setOnClickListener((PopupMenuClickListener(
                    activity,
                    popupWindow,
                    5
                )))

                // Dismiss popup when tapping outside
                container.setOnClickListener(
                    VideoPopupDismissListener(
                        popupWindow,
                        4
                    )
                )
                // This field is shared by every popup these listeners show, so it holds whichever
                // sheet or menu was shown last.
                activity.speedPopup = popupWindow
                // Show popup at the bottom of the screen
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            1 ->{
                // This is the same construction as the resize branch, but it uses the speed
                // layouts and different type arguments for the two dismiss listeners.
                window.dismiss()
                val orientation = activity.resources.configuration.orientation
                val layout = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    com.prilano.flix.R.layout.speed_menu_horizontal
                } else {
                    com.prilano.flix.R.layout.speed_menu_vertical
                }
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(layout, null)
                val container = popupView.findViewById<FrameLayout>(com.prilano.flix.R.id.speedContainerLayout)
                val speed0_5x = popupView.findViewById<TextView>(com.prilano.flix.R.id.speed0_5x)
                val speed1_0x = popupView.findViewById<TextView>(com.prilano.flix.R.id.speed1_0x)
                val speed1_25x = popupView.findViewById<TextView>(com.prilano.flix.R.id.speed1_25x)
                val speed1_5x = popupView.findViewById<TextView>(com.prilano.flix.R.id.speed1_5x)
                val speed2_0x = popupView.findViewById<TextView>(com.prilano.flix.R.id.speed2_0x)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                val focusable = true
                val popupWindow = PopupWindow(popupView, width, height, focusable)
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                popupWindow.elevation = 10f
                popupWindow.setOnDismissListener(
                    (PopupDismissListener(popupWindow, 4)))
                // Dismiss popup when tapping outside
                container.setOnClickListener(
                    VideoPopupDismissListener(
                        popupWindow,
                        3
                    )
                )
                // Handle speed selection
                var preSpeed = activity.getVideoPreferences().prefs.getFloat("speed", 0.0f)
                // The stored float is matched by its string form, e.g. 1.25f gives "1.25"; the
                // 0.0f default when no speed is stored gives "0.0", which matches no option, so
                // nothing is highlighted.
                when (preSpeed.toString()) {
                    "0.5" -> activity.highlightSpeedOption(0.5f, speed0_5x)
                    "1.0" -> activity.highlightSpeedOption(1.0f, speed1_0x)
                    "1.25" -> activity.highlightSpeedOption(1.25f, speed1_25x)
                    "1.5" -> activity.highlightSpeedOption(1.5f, speed1_5x)
                    "2.0" -> activity.highlightSpeedOption(2.0f, speed2_0x)
                }
                // Speed options 0.5x to 2.0x map to VideoMenuClickListener types 2 to 6, each of
                // which saves its speed through the activity.
                speed0_5x.setOnClickListener((VideoMenuClickListener(activity, 2)))
                speed1_0x.setOnClickListener((VideoMenuClickListener(activity, 3)))
                speed1_25x.setOnClickListener((VideoMenuClickListener(activity, 4)))
                speed1_5x.setOnClickListener((VideoMenuClickListener(activity, 5)))
                speed2_0x.setOnClickListener((VideoMenuClickListener(activity, 6)))
                activity.speedPopup = popupWindow
                // Show popup at the bottom of the screen
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            2 ->{
                window.dismiss()
                // The qualities and labels lists are filled in step, so dialog item i corresponds
                // to qualities[i].
                val qualities = arrayListOf<Format>()
                val labels = mutableListOf<String>()

                // With no player, or with no current tracks, nothing is collected and the dialog
                // opens with an empty list.
                activity.player?.currentTracks?.groups?.forEach { group ->
                    if (group.type == androidx.media3.common.C.TRACK_TYPE_VIDEO) {
                        // Every track of each video group is added, with no filtering or sorting.
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            qualities.add(format)
                            labels.add(
                                buildString {
                                    // For example, height 720 and bitrate 2500000 give "720p
                                    // (2500kbps)"; integer division drops any remainder below
                                    // 1000.
                                    append("${format.height}p")
                                    // -1 means the bitrate is unknown
                                    if (format.bitrate != -1) append(" (${format.bitrate / 1000}kbps)")
                                }
                            )
                        }
                    }
                }

                AlertDialog.Builder(activity)
                    .setTitle("Available Qualities")
                    .setItems(labels.toTypedArray(), (TrackSelectionClickListener(activity, qualities)))
                    .create()
                    .show()
            }
            // Types 3 to 5 save the resize mode before applying it, then close the sheet held as
            // window.
            3 ->{
                activity.getVideoPreferences().setResizeMode("fit")
                activity.applyResizeMode("fit")
                window.dismiss()
            }
            4 ->{
                activity.getVideoPreferences().setResizeMode("zoom")
                activity.applyResizeMode("zoom")
                window.dismiss()
            }
            else ->{
                // Every type outside 0 to 4 lands here, not just 5, and selects fill.
                activity.getVideoPreferences().setResizeMode("fill")
                activity.applyResizeMode("fill")
                window.dismiss()
            }
        }

    }
}

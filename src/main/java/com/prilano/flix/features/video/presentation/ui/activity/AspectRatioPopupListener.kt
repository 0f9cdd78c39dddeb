/*
 * Handles clicks for the aspect-ratio menu of LiveChannelActivity, with action choosing the role
 * of each instance. Action 0 is attached to a row of an existing popup. It dismisses that popup
 * and builds a second popup whose three options each get their own instance, with actions 1 to 3.
 * Those instances store the chosen resize mode in the activity's video preferences, apply it and
 * then close the sub-popup. The activity's popupWindow field is pointed at the popup that is
 * currently shown.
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
import com.prilano.flix.R
import com.prilano.flix.features.home.presentation.ui.activity.PopupDismissListener

class AspectRatioPopupListener(
    val activity: LiveChannelActivity,
    val popup: PopupWindow,
    val action: Int,
) : View.OnClickListener {

    /**
     * Convenience form used for the menu row; it fixes action to 0, so a click opens the option
     * popup.
     */
    constructor(popup: PopupWindow, activity: LiveChannelActivity) : this(activity, popup, 0)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                popup.dismiss()
                // Fails with a NullPointerException when no view is passed, since the sub-popup
                // needs v as its anchor below.
                v!!

                // Both layouts must contain popup_root and option1 to option3, because the views
                // found here are used without null checks.
                val layoutId = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    R.layout.popup_layout_2 else R.layout.popup_layout_2_port
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(layoutId, null)

                val outsideArea = popupView.findViewById<FrameLayout>(R.id.popup_root)
                val option1 = popupView.findViewById<TextView>(R.id.option1)
                val option2 = popupView.findViewById<TextView>(R.id.option2)
                val option3 = popupView.findViewById<TextView>(R.id.option3)

                // highlight current mode
                when (activity.getVideoPreferences().getResizeMode()) {
                    "fit" -> option1.setTextColor(activity.getColor(R.color.white))
                    "zoom" -> option2.setTextColor(activity.getColor(R.color.white))
                    "fill" -> option3.setTextColor(activity.getColor(R.color.white))
                }

                // create popup
                val subPopup = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )

                // transparent background
                subPopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                subPopup.isOutsideTouchable = true
                subPopup.elevation = 10f

                subPopup.setOnDismissListener(PopupDismissListener(subPopup, 2))

                // Option rows map 1 to fit, 2 to zoom and 3 to fill; the else branch below also
                // treats any other action value as fill.
                option1.setOnClickListener(AspectRatioPopupListener(activity, subPopup, 1))
                option2.setOnClickListener(AspectRatioPopupListener(activity, subPopup, 2))
                option3.setOnClickListener(AspectRatioPopupListener(activity, subPopup, 3))
                outsideArea.setOnClickListener(VideoPopupDismissListener(subPopup, 1))

                // Stored on the activity so it refers to the popup now on screen rather than the
                // parent that was just dismissed.
                activity.popupWindow = subPopup
                subPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0)
            }

            1 -> {
                // Saving before applying keeps the stored mode and the applied mode the same; the
                // strings must match those checked when highlighting the current option.
                activity.getVideoPreferences().saveResizeMode("fit")
                activity.applyResizeMode("fit")
                popup.dismiss()
            }

            2 -> {
                activity.getVideoPreferences().saveResizeMode("zoom")
                activity.applyResizeMode("zoom")
                popup.dismiss()
            }

            else -> {
                activity.getVideoPreferences().saveResizeMode("fill")
                activity.applyResizeMode("fill")
                popup.dismiss()
            }
        }
    }

}

/*
 * Routes clicks on LiveChannelActivity controls by the action code given at construction. Action 0
 * replays the current channel, 1 opens STBActivity with a custom transition and 2 hands off to the
 * activity. Any other value opens a bottom settings popup. That popup's aspect-ratio row is wired
 * to an AspectRatioPopupListener, which replaces it with the resize-mode choices.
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

class LiveChannelClickListener(
    val activity: LiveChannelActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Nothing happens when no channel is selected; otherwise playback starts again at
                // currentChannelIndex.
                if (activity.currentChannel != null) {
                    activity.playChannel(activity.currentChannelIndex)
                }
            }

            1 -> {
                // Open the STB screen with a custom transition
                activity.startActivity(
                    Intent(activity, STBActivity::class.java),
                    (app.net.ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle()
                )
                // Called right after startActivity so the given enter and exit animations replace
                // the default transition.
                activity.overridePendingTransition(2130771996, 2130772022)
            }

            2 -> activity.handleControlClick()

            else -> {
                // A null view throws here, because the popup is anchored to it.
                view!!
                val layoutId = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    2131558617 else 2131558616
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(layoutId, null)

                val outsideArea = popupView.findViewById<FrameLayout>(2131362541)
                val aspectRatioRow = popupView.findViewById<LinearLayout>(2131362488)
                val modeLabel = popupView.findViewById<TextView>(2131362489)

                // The last argument makes the popup focusable, so it takes input such as back
                // presses while shown.
                val popup = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popup.isOutsideTouchable = true
                popup.elevation = 10f
                popup.setOnDismissListener(PopupDismissListener(popup, 1))
                outsideArea.setOnClickListener(VideoPopupDismissListener(popup, 0))

                // show the current resize mode
                modeLabel.text = "(" + activity.getVideoPreferences().getResizeMode() + ")"
                aspectRatioRow.setOnClickListener(AspectRatioPopupListener(popup, activity))

                // Recorded on the activity before showing, so the activity can reach the open
                // popup.
                activity.popupWindow = popup
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        }
    }
}

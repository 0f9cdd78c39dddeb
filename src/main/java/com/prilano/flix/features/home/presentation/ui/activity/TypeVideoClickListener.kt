/*
 * Click handler for the type-video screen: in mode 0 it opens a sort-order popup anchored below
 * the clicked view, and in any other mode it finishes the activity. The popup's two radio buttons
 * are preset from a stored boolean preference, and each gets a SortOptionClickListener holding
 * itself and the opposite button. A PopupDismissListener receives the popup window.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import com.prilano.flix.R

class TypeVideoClickListener(
    val activity: TypeVideoActivity,
    val mode: Int // 0 = filterBtn, otherwise backBtn
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (mode) {
            0 -> {
                val popupView =
                    LayoutInflater.from(it.context).inflate(R.layout.custom_sort_order, null)
                val oldest = popupView.findViewById<RadioButton>(R.id.oldest)
                val latest = popupView.findViewById<RadioButton>(R.id.latest)
                // A missing preference reads as true, so on first open "oldest" is checked and
                // "latest" is not.
                val isOldestSelected = activity.sharedPref.getBoolean("sort_order_selected", true)

                oldest.isChecked = isOldestSelected
                latest.isChecked = !isOldestSelected

                // Mode 0 goes to the oldest option and mode 1 to the latest; each listener also
                // receives the other button, in reversed order for the second one.
                oldest.setOnClickListener(
                    SortOptionClickListener(
                        activity, oldest, latest,
                        0
                    )
                )
                latest.setOnClickListener(
                    SortOptionClickListener(
                        activity, latest, oldest,
                        1
                    )
                )

                val popupWindow =
                    PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                // The transparent background, outside-touchable flag and focusable constructor
                // argument let a touch outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                popupWindow.elevation = 10f

                popupWindow.setOnDismissListener(
                    PopupDismissListener(popupWindow, 0)
                )
                // The popup opens directly under the clicked view.
                popupWindow.showAsDropDown(it)
            }

            else -> {
                activity.finish()
            }
        }
    }
}

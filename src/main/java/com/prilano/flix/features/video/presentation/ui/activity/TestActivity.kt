/*
 * Shows a screen with a fixed-height top panel and a bottom sheet that starts hidden and is
 * toggled by a close button. onCreate inflates the layout and binds its views by hand, checking
 * each required child in turn before it builds TestLayoutBinding. Only when all of them are
 * present does it set the content, size the panels and attach the sheet behavior. The binding is
 * cleared in onDestroy.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import binding.TestLayoutBinding
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.appcompat.app.AppCompatActivity

class TestActivity : AppCompatActivity() {
    /**
     * Non-null only between a successful onCreate and onDestroy.
     */
    private var binding: TestLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated without a parent so the root can become the content view.
        val root = layoutInflater.inflate(2131558446, null, false)

        // Bind the required child views; the id of the first missing one is reported
        var missingId = 2131361911
        val firstLayout = ViewBindings.findChildViewById<View>(root, 2131361911) as LinearLayout?
        if (firstLayout != null) {
            // Each nested check sets missingId before looking up that id, so on failure it names
            // exactly the view that was null.
            missingId = 2131362020
            val closeButton = ViewBindings.findChildViewById<View>(root, 2131362020) as TextView?
            if (closeButton != null) {
                // The cast throws ClassCastException unless the root is a CoordinatorLayout.
                val container = root as CoordinatorLayout
                missingId = 2131362634
                // These two TextViews must exist but are not kept in the binding.
                if (ViewBindings.findChildViewById<View>(root, 2131362634) as TextView? != null) {
                    missingId = 2131362650
                    if (ViewBindings.findChildViewById<View>(root, 2131362650) as TextView? != null) {
                        missingId = 2131362727
                        val lastLayout = ViewBindings.findChildViewById<View>(root, 2131362727) as LinearLayout?
                        if (lastLayout != null) {
                            binding = TestLayoutBinding(container, firstLayout, closeButton, lastLayout)
                            setContentView(container)

                            // Apply window insets to the video container
                            val videoContainer = findViewById<View>(R.id.video_container)
                            ViewCompat.setOnApplyWindowInsetsListener(videoContainer, InsetsAndLogListener(26))

                            // Both heights derive from this; with 2000 pixels the top panel gets
                            // 600 and the sheet 1320.
                            val screenHeight = resources.displayMetrics.heightPixels

                            // Top panel height = 30% of screen
                            val topPanelLayoutParams = binding!!.topPanel.layoutParams
                            topPanelLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            topPanelLayoutParams.height = (screenHeight * 0.30).toInt()
                            binding!!.topPanel.layoutParams = topPanelLayoutParams

                            // BottomSheet height = 66% of screen
                            val bottomSheetLayoutParams = binding!!.bottomSheet.layoutParams
                            bottomSheetLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            bottomSheetLayoutParams.height = (screenHeight * 0.66).toInt()
                            binding!!.bottomSheet.layoutParams = bottomSheetLayoutParams

                            // Throws IllegalArgumentException if the sheet's layout params carry
                            // no BottomSheetBehavior.
                            val behavior = BottomSheetBehavior.from(binding!!.bottomSheet)

                            // Start hidden
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                            val stateChangeListener = BottomSheetStateLogger()

                                            // The behavior keeps the logger once even if it is added again.
                            behavior.addBottomSheetCallback(stateChangeListener)
                            // The listener receives the same behavior instance, so it acts on the
                            // sheet state set here.
                            binding!!.closeButton.setOnClickListener(BottomSheetToggleListener(behavior, 0))
                            // Returning here skips the throw that reports a missing view.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, so the message identifies the missing
        // view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

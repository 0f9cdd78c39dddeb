/*
 * Builds the help screen by inflating its layout by hand, checking that each expected child view
 * exists, and wrapping four of those views in an ActivityHelpBinding held in binding. Once the
 * content is set, it installs inset handling, light status bar icons, a closing animation and a
 * back-press callback. It then wires three views of the binding to HelpOptionClickListener
 * instances told apart by index 0, 1 and 2. If a view is missing, onCreate ends with a
 * NullPointerException that names that view's resource, and onDestroy drops the binding.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import databinding.ActivityHelpBinding
import androidx.viewbinding.ViewBindings

class HelpActivity : AppCompatActivity() {

    /**
     * Null until onCreate binds the views and null again after onDestroy; the click setup
     * dereferences it with !!, so it must be assigned before those calls run.
     */
    var binding: ActivityHelpBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the content is set, so the window is laid out edge to edge from the start.
        enableEdgeToEdge()
        // Inflated without a parent, so the layout's own root is returned and can be handed
        // straight to setContentView.
        val root = layoutInflater.inflate(R.layout.activity_help, null, false)
        // id of the child view looked up last; named in the error if it is missing
        var missingId = R.id.callLayout
        // Each lookup first stores its id in missingId, so when findChildViewById yields null and
        // return@bind leaves this block, the throw below names exactly that view. For example, if
        // icon3 is absent, missingId still holds R.id.icon3 and the message names it.
        run bind@{
            val callLayout = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = R.id.emailLayout
            val emailLayout = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = R.id.icon1
            // The icon, links and text views are only checked for presence; their results are
            // neither kept nor passed to the binding.
            ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.icon2
            ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.icon3
            ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.icon4
            ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.icon5
            ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.icon6
            ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.linksLayout
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            // The root must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException instead of the missing-view error.
            val rootLayout = root as ConstraintLayout
            missingId = R.id.textView1
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = R.id.textView3
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = R.id.textView4
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = R.id.textView5
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = R.id.textView6
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = R.id.textView7
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = R.id.whatsappLayout
            val whatsappLayout = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            binding = ActivityHelpBinding(rootLayout, callLayout, emailLayout, whatsappLayout, 17)
            setContentView(rootLayout)
            // Looked up only after setContentView, because findViewById searches the content that
            // was just set.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsAndLogListener(14))
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = false
                overridePendingTransition(R.anim.hold, R.anim.slide_down)
                // Registered with the activity as lifecycle owner, so the callback is removed when
                // the activity is destroyed.
                onBackPressedDispatcher.addCallback(this@HelpActivity, BackPressCallback(this@HelpActivity, 8))
            }
            // All three targets use the same listener class; only the index passed in tells them
            // apart.
            binding!!.firstOption.setOnClickListener(
                HelpOptionClickListener(
                    this@HelpActivity,
                    0
                )
            )
            binding!!.contentView.setOnClickListener(
                HelpOptionClickListener(
                    this@HelpActivity,
                    1
                )
            )
            binding!!.secondOption.setOnClickListener(
                HelpOptionClickListener(
                    this@HelpActivity,
                    2
                )
            )
            // Returning here skips the throw, which is reached only when a lookup above came back
            // null.
            return
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the destroyed activity no longer holds the view
        // hierarchy.
        binding = null
        super.onDestroy()
    }
}

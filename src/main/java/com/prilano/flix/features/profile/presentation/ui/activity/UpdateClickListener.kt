/*
 * Dispatches clicks on UpdateActivity's views by index. Index 0 opens a non-cancelable popup whose
 * close button gets a second instance with index 1, and it starts a Firestore read whose success
 * goes to TextResultListener along with the popup's sti view. Index 1 dismisses that popup. Index
 * 2 returns to MainActivity and finishes, index 3 opens PrivacyActivity, and any other index opens
 * TermsActivity, each with the same transition options and closing animation.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import app.net.ActivityTransitionHelper

class UpdateClickListener(private val activity: UpdateActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Each click replaces activity.popup, so the index 1 listener dismisses whichever
                // dialog was created most recently.
                activity.popup = Dialog(activity).apply {
                    setContentView(R.layout.popup_language)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    show()
                    // This still applies even though it comes after show(): back presses and
                    // outside touches leave the popup open, and here only the close button is
                    // wired to dismiss it.
                    setCancelable(false)
                }
                // Both views are read after setContentView; an id missing from popup_language
                // makes the assignment to a non-null type throw.
                val closeButton: ImageView = activity.popup.findViewById(R.id.image_back1)
                val sti: TextView = activity.popup.findViewById(R.id.sti)
                closeButton.setOnClickListener(UpdateClickListener(activity, 1))
                val doc = activity.firestore.collection("gamma").document("fix").get()
                doc.addOnSuccessListener(TextResultListener(0, sti))
                // A failure goes only to InsetsAndLogListener, so this code leaves sti unchanged
                // in that case.
                doc.addOnFailureListener(InsetsAndLogListener(21))
            }
            1 -> {
                activity.popup.dismiss()
            }
            2 -> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("ACTIVITY_BACK", "profile")
                activity.startActivity(
                    intent,
                    (ActivityTransitionHelper.create(activity).options as ActivityOptions).toBundle()
                )
                activity.overridePendingTransition(R.anim.hold, R.anim.slide_down)
                // Unlike the other two navigations, this one finishes UpdateActivity so it does
                // not stay on the back stack.
                activity.finish()
            }
            3 -> {
                activity.startActivity(
                    Intent(activity, PrivacyActivity::class.java),
                    (ActivityTransitionHelper.create(activity).options as ActivityOptions).toBundle()
                )
                activity.overridePendingTransition(R.anim.hold, R.anim.slide_down)
            }
            else -> {
                activity.startActivity(
                    Intent(activity, TermsActivity::class.java),
                    (ActivityTransitionHelper.create(activity).options as ActivityOptions).toBundle()
                )
                activity.overridePendingTransition(R.anim.hold, R.anim.slide_down)
            }
        }
    }
}

package com.prilano.flix.features.profile.presentation.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The help screen's options (kind 0, 1, 2); the app names no other contact address than its help
 * page, so each option opens that page in the browser.
 */
class HelpOptionClickListener(private val activity: HelpActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If no app can handle the view intent, startActivity throws ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/help.html")))
    }
}

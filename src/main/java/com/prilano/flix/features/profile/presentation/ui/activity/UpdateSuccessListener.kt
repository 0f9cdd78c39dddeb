package com.prilano.flix.features.profile.presentation.ui.activity

import android.view.View
import android.widget.Button
import app.support.UpdateClickListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.prilano.flix.R

/**
 * Kind 1: the update screen's read of gamma/update. The loading text goes; a version other than the
 * installed "1.0.6" shows the download button for the document's url, saved as apk_name.
 */
class UpdateSuccessListener(val kind: Int, val activity: UpdateActivity) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(document: DocumentSnapshot) {
        // Returns early if the activity has already been destroyed.
        val binding = activity.binding ?: return
        // The loading text goes away whether or not an update exists.
        binding.loadingText.visibility = View.GONE
        val version = document.getString("version")
        // exists() is checked because a missing document gives a null version, which would also
        // differ from "1.0.6". Any other string counts as an update, including "1.0.5", since this
        // is an equality test, not an ordering.
        if (document.exists() && "1.0.6" != version) {
            val updateButton = activity.findViewById<Button>(R.id.updateButton)
            updateButton.text = "Download version $version"
            updateButton.visibility = View.VISIBLE
            updateButton.setOnClickListener(
                UpdateClickListener(activity, document.getString("url"), document.getString("apk_name"))
            )
        }
    }
}

/*
 * Handles the buttons of UpdateActivity's dialogs by index and ignores the which argument. Index 0
 * opens this app's system details settings, and index 2 passes the activity to
 * PermissionHelper.request. Index 1 and any other index close the dialog and finish the activity
 * stack.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import permissions.PermissionHelper

class UpdateDialogListener(private val activity: UpdateActivity, private val index: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package scheme with this app's package name is the URI form the
                    // details-settings screen uses to pick which app to show.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
                activity.finish()
                // finishAffinity also finishes the activities below this one that share its
                // affinity, so the whole stack closes, not just this screen.
                activity.finishAffinity()
            }
            2 -> {
                PermissionHelper.request(activity, activity)
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                activity.finish()
                activity.finishAffinity()
            }
        }
    }
}

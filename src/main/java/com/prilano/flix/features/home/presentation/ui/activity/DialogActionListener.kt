/*
 * Runs one follow-up action when a button on a MainActivity dialog is pressed. The action is fixed
 * once by actionType at construction, so one class can serve several dialogs. Every branch also
 * dismisses the dialog, either before or after its own step.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import permissions.PermissionHelper

class DialogActionListener(
    private val activity: MainActivity,
    private val actionType: Int
) : DialogInterface.OnClickListener {
    /**
     * actionType selects the behaviour: 0 opens this app's system settings page, 1 and any unknown
     * value close the whole task, 2 hands off to PermissionHelper.request.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
                // finish() ends this activity, and finishAffinity() also ends the activities below
                // it that share its affinity, so the app closes instead of returning to an earlier
                // screen.
                activity.finish()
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

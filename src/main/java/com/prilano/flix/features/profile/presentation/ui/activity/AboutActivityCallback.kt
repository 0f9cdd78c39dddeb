/*
 * Feeds results from permission and activity launches back into an AboutActivity's web file
 * chooser, and mode chooses which kind of result an instance handles: 0 is a permission grant, 1
 * is a document-picker result, and anything else is a camera result. The picker and camera paths
 * each pass filePathCallback a value or null and then clear it. A pending chooser request from the
 * web view is therefore answered once, and the next one can be stored. reload restarts the page in
 * the activity's web view.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.widget.Toast
import java.io.File
import refresh.RefreshListener
import results.ResultCallback
import androidx.activity.result.ActivityResult

class AboutActivityCallback(val activity: AboutActivity, val mode: Int) :
    ResultCallback, RefreshListener {

    override fun onResult(result: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if an instance with mode 0 is given anything but a Boolean.
                val isGranted = result as Boolean
                if (isGranted) {
                    // Without a pending chooser request there is nothing to answer, so the picker
                    // is not opened.
                    if (activity.filePathCallback != null) {
                        val intent = Intent("android.intent.action.GET_CONTENT").apply {
                            addCategory("android.intent.category.OPENABLE")
                            type = "*/*"
                        }
                        activity.fileLauncher.launch(intent)
                    }
                } else {
                    Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                val fileActivityResult = result as ActivityResult
                if (fileActivityResult.resultCode == Activity.RESULT_OK) {
                    val data = fileActivityResult.data
                    if (data != null) {
                        val results = WebChromeClient.FileChooserParams.parseResult(
                            fileActivityResult.resultCode, data
                        )
                        activity.filePathCallback?.onReceiveValue(results)
                        activity.filePathCallback = null
                    } else {
                        // Passing null tells the web view the chooser was cancelled, which lets
                        // the page open it again.
                        activity.filePathCallback?.onReceiveValue(null)
                        activity.filePathCallback = null
                    }
                } else {
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                }
            }

            else -> {
                val photoActivityResult = result as ActivityResult
                if (photoActivityResult.resultCode == Activity.RESULT_OK) {
                    // The !! requires currentPhotoPath to be set before the camera is launched.
                    val resultUri = arrayOf(Uri.fromFile(File(activity.currentPhotoPath!!)))
                    activity.filePathCallback?.onReceiveValue(resultUri)
                    activity.filePathCallback = null
                } else {
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                    activity.currentPhotoPath?.let { File(it).delete() }
                }
            }
        }
    }

    override fun reload() {
        activity.binding!!.webView.reload()
    }
}

/*
 * Handles the permission, file chooser and photo results behind TermsActivity's WebView file
 * uploads, and reloads its contentView. The index given at construction decides how onResult reads
 * its value: 0 expects a Boolean grant, 1 expects the chooser's ActivityResult, and any other
 * index expects an ActivityResult whose output is at activity.currentPhotoPath. Every result
 * branch hands its outcome to activity.filePathCallback and then clears it.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.widget.Toast
import java.io.File
import refresh.RefreshListener
import androidx.activity.result.ActivityResult
import results.OutcomeCallback

class TermsCallback(
    private val activity: TermsActivity,
    private val index: Int
) : OutcomeCallback, RefreshListener {

    /**
     * Reloads contentView whatever the index is; binding must be non-null, or the !! throws.
     */
    override fun reloadWebView() {
        with(activity.binding!!){
            contentView.reload()
        }
    }

    override fun onResult(value: Any) {
        when(index){
            0->{
                // The value must be a Boolean here; any other type fails the cast.
                val isGranted = value as Boolean
                if (isGranted) {
                    // When no file request is pending, a grant is ignored and no chooser opens.
                    activity.filePathCallback?.let { _ ->
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            // Accepts any MIME type, and CATEGORY_OPENABLE limits the choices to
                            // content that can be opened as a stream.
                            type = "*/*"
                        }
                        activity.fileChooserLauncher.launch(intent)
                    }
                } else {
                    Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }
            1->{
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // Converts the returned intent into the Uri array that the WebView
                        // callback expects.
                        val results =
                            WebChromeClient.FileChooserParams.parseResult(result.resultCode, data)
                        activity.filePathCallback?.onReceiveValue(results)
                        // Cleared after each delivery so a later result cannot answer the same
                        // request twice; every branch below does the same.
                        activity.filePathCallback = null
                    } else {
                        activity.filePathCallback?.onReceiveValue(null)
                        activity.filePathCallback = null
                    }
                } else {
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                }
            }
            else->{
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // currentPhotoPath must be set when the result is OK, or the !! throws; the
                    // path goes to Uri.parse exactly as stored.
                    val results = arrayOf(Uri.parse(activity.currentPhotoPath!!))
                    activity.filePathCallback?.onReceiveValue(results)
                    activity.filePathCallback = null
                } else {
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                    // On cancel or failure, the file prepared at currentPhotoPath is deleted so
                    // the unused file does not remain.
                    activity.currentPhotoPath?.let { File(it).delete() }
                }
            }
        }
    }
}
